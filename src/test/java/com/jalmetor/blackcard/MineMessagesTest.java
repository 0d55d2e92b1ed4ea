/*
 * Drives the message centre under Robolectric. Before each test, member 10001 is logged in,
 * rlmessage on FrActivity's Mine fragment is clicked, the started intent is checked to target
 * XiaoXiActivity, and that activity is built from it. The helpers list and click find a page's
 * RecyclerView by its fragment class and click one row, returning the intent that click started.
 * Tests move between pages through the tv_xitong and tv_xinwen tabs and clear interactions through
 * iv_clear and the dialog's second button. After clearing, the server's store is checked.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.jalmetor.blackcard.activity.FrActivity;
import com.jalmetor.blackcard.newmain.xiaoxi.HuDongFragment;
import com.jalmetor.blackcard.newmain.xiaoxi.XiTongFragment;
import com.jalmetor.blackcard.newmain.xiaoxi.XiaoXiActivity;
import com.jalmetor.blackcard.newmain.xiaoxi.XinWenFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The message centre, opened from the Mine page: its three lists, where rows lead, and clearing. */
public class MineMessagesTest extends AppTest {
    /**
     * Set by openFromMine before each test; every helper reads this activity's fragment manager
     * and started intents.
     */
    private FragmentActivity messages;

    @Before
    public void openFromMine() {
        logInAs("10001");
        FragmentActivity home = Robolectric.buildActivity(FrActivity.class).setup().get();
        // Robolectric does not launch activities on startActivity: the click only records the
        // intent, so the next lines read it back and build the screen from it by hand.
        home.getSupportFragmentManager().findFragmentById(R.id.Mine).getView().findViewById(R.id.rlmessage).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(XiaoXiActivity.class.getName(), open.getComponent().getClassName());
        messages = Robolectric.buildActivity(XiaoXiActivity.class, open).setup().get();
    }

    private RecyclerView list(Class<? extends Fragment> page) {
        for (Fragment f : messages.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                // All three pages use the same recycler id, so the fragment class alone picks the
                // page.
                return f.getView().findViewById(R.id.hudong_recycler);
            }
        }
        // Fails the test instead of returning null when no fragment of that class is attached.
        throw new AssertionError(page + " is not shown");
    }

    /** Clicks the row at position of the page's list and answers the activity it started. */
    private Intent click(Class<? extends Fragment> page, int position) throws Exception {
        RecyclerView rows = list(page);
        // A row has a view holder only once it is laid out, so the condition waited for is a
        // holder at that position before it is clicked.
        await(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each click's
        // intent is read once.
        return shadowOf(messages).getNextStartedActivity();
    }

    @Test
    public void rowsOpenThePostTheOrderOrTheNewsItem() throws Exception {
        // The interactions page is expected to hold two rows; position 0 is the one followed
        // below.
        await(() -> list(HuDongFragment.class).getAdapter().getItemCount() == 2);
        assertTrue(withText(list(HuDongFragment.class), "赞了你的动态") != null);
        Intent post = click(HuDongFragment.class, 0);
        assertEquals("com.jalmetor.blackcard.newfind.FindXiangQingActivity", post.getComponent().getClassName());
        assertEquals("301", post.getStringExtra("id"));
        assertEquals("10002", post.getStringExtra("uid"));

        // list() looks the fragments up again on each call, so a page attached only after this tab
        // click is still found.
        messages.findViewById(R.id.tv_xitong).performClick();
        await(() -> list(XiTongFragment.class).getAdapter().getItemCount() == 2);
        Intent trip = click(XiTongFragment.class, 0);
        assertEquals("com.jalmetor.blackcard.dingdan.OrderAllActivity", trip.getComponent().getClassName());
        assertEquals("5001", trip.getStringExtra("id"));
        // Rows 0 and 1 of the same list open different screens, so a row's target depends on the
        // row, not only on the page.
        Intent welfare = click(XiTongFragment.class, 1);
        assertEquals("com.jalmetor.blackcard.activity.FuLiDingDanActivity", welfare.getComponent().getClassName());
        assertEquals("7001", welfare.getStringExtra("id"));

        messages.findViewById(R.id.tv_xinwen).performClick();
        await(() -> list(XinWenFragment.class).getAdapter().getItemCount() == 1);
        Intent news = click(XinWenFragment.class, 0);
        assertEquals("com.jalmetor.blackcard.newzhuanxiang.FuLiXiangQingActivity", news.getComponent().getClassName());
        assertEquals("http://www.members.example/mobile.php/News/detail?id=1", news.getStringExtra("wel_url"));
    }

    @Test
    public void clearingEmptiesTheInteractionsOnTheServer() throws Exception {
        await(() -> list(HuDongFragment.class).getAdapter().getItemCount() == 2);
        messages.findViewById(R.id.iv_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.jalmetor_dialog_button2).performClick();
        // The count is read right after confirming, with no wait, so the adapter must already be
        // empty before the toast is awaited.
        assertEquals(0, list(HuDongFragment.class).getAdapter().getItemCount());
        await(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Every entry that stored returns must have kind 1, while the raw list must still hold two
        // entries afterwards.
        for (JsonElement m : stored("mine_messages")) {
            assertEquals("1", m.getAsJsonObject().get("kind").getAsString());
        }
        assertEquals(2, server.store().list("mine_messages").size());
    }
}
