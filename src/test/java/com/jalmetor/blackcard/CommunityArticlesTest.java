/*
 * Walks from the elite life list into an article and then to its share sheet, building each screen
 * from the intent the previous one started. Sharing is checked through the list that
 * OnekeyShare.shared() returns. Each test reads its size before tapping and then expects exactly
 * one new entry, so entries added earlier do not affect the count. The sheet's share content is
 * set when the server's answer is handled, so both tests poll the private "oks" field's title by
 * reflection before tapping a platform.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.jalmetor.blackcard.activity.ShareActivity;
import com.jalmetor.blackcard.newzhuanxiang.JingYingListActivity;
import com.jalmetor.blackcard.newzhuanxiang.JingYingXiangQingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/** Elite life articles: the list, an article, and sharing it to QQ through the share sheet. */
public class CommunityArticlesTest extends AppTest {

    @Test
    public void anArticleOpensFromTheListAndIsSharedToQq() throws Exception {
        // Runs as member 10001.
        logInAs("10001");
        Activity articles = Robolectric.buildActivity(JingYingListActivity.class).setup().get();
        RecyclerView list = articles.findViewById(R.id.weiguan_recyclerView);
        // The list loads asynchronously; the test waits until both articles are in the adapter.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("精英生活：私享酒庄之旅", text(row(list, 0), R.id.tv_jingying2));
        // Row 1 may not be laid out yet, so the list is scrolled to it and the test waits until a
        // view holder exists before clicking it.
        list.scrollToPosition(1);
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tapped row's title is passed on in the intent's "title" extra.
        Intent open = shadowOf(articles).getNextStartedActivity();
        assertEquals(JingYingXiangQingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("在托斯卡纳过一个慢周末", open.getStringExtra("title"));

        Activity article = Robolectric.buildActivity(JingYingXiangQingActivity.class, open).setup().get();
        article.findViewById(R.id.img_share).performClick();
        Intent share = shadowOf(article).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());

        Activity sheet = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        // The share's content is filled in when the server's answer is handled.
        await(() -> ReflectionHelpers.getField(ReflectionHelpers.getField(sheet, "oks"), "title") != null);
        // Taken before the tap, so the check below counts only the share this tap adds.
        int before = OnekeyShare.shared().size();
        sheet.findViewById(R.id.lyqq).performClick();
        List<OnekeyShare.Shared> shared = OnekeyShare.shared();
        assertEquals(before + 1, shared.size());
        OnekeyShare.Shared last = shared.get(shared.size() - 1);
        assertEquals(QQ.NAME, last.platform);
        // The shared link and title are the ones the server gave for the second article.
        assertEquals("http://www.members.example/mobile.php/Life/detail?id=11", last.url);
        assertEquals("在托斯卡纳过一个慢周末", last.title);
    }

    @Test
    public void aTapOnTheShareSheetsWeChatEntryWhereItIsShownSharesToWeChat() throws Exception {
        logInAs("10001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), JingYingXiangQingActivity.class)
                .putExtra("title", "在托斯卡纳过一个慢周末").putExtra("wel_url", "http://www.members.example/mobile.php/Life/detail?id=11");
        Activity article = Robolectric.buildActivity(JingYingXiangQingActivity.class, open).setup().get();
        article.findViewById(R.id.img_share).performClick();
        Activity sheet = Robolectric.buildActivity(ShareActivity.class, shadowOf(article).getNextStartedActivity()).setup().get();
        await(() -> ReflectionHelpers.getField(ReflectionHelpers.getField(sheet, "oks"), "title") != null);
        // A height above zero shows that each of the four entries was laid out and is shown; a
        // GONE view measures zero.
        for (int id : new int[] {R.id.lywx, R.id.lypyq, R.id.lyqq, R.id.lyweibo}) {
            assertTrue(sheet.findViewById(id).getHeight() > 0);
        }
        View weChat = sheet.findViewById(R.id.lywx);
        assertNotNull(withText(weChat, "微信"));
        // The centre of the WeChat entry is worked out in window coordinates, so the tap can be
        // sent through the decor view.
        int[] at = new int[2];
        weChat.getLocationInWindow(at);
        float x = at[0] + weChat.getWidth() / 2f;
        float y = at[1] + weChat.getHeight() / 2f;
        int before = OnekeyShare.shared().size();
        // Sending DOWN and UP through the decor view goes through real hit testing. A view that
        // covers the entry would take the tap, which performClick would not detect.
        sheet.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        sheet.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // A release posts the view's click instead of running it at once, so the looper is idled
        // before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, OnekeyShare.shared().size());
        // Index before is the first entry this tap added.
        assertEquals(Wechat.NAME, OnekeyShare.shared().get(before).platform);
    }
}
