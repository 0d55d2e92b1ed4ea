/*
 * Covers member events. The first ActionFragment lists events and routes a row to ArticleActivity,
 * VideoWebActivity or GoodthingsActivity. ArticleActivity and VideoWebActivity are also opened
 * directly and driven through their "control" JavaScript interfaces, as a page script would call
 * them: pay information opens a pay popup, and copyWechat fills the consultant id view and the
 * clipboard. The prilafen ActionFragment shows hot and latest activities. Its tests cover liking,
 * opening and listing, removal before replies arrive, and a refresh whose requests all fail. Each
 * test starts logged in with an empty user_level, and afterwards the main looper is idled.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.jalmetor.blackcard.action.ui.ActionFragment;
import com.jalmetor.blackcard.commen.ui.ArticleActivity;
import com.jalmetor.blackcard.commen.ui.GoodthingsActivity;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.mwebview.VideoWebActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Member events: the list, an event's page with its sign-up payment, an event video. */
public class ShopEventsTest extends AppTest {

    /** Runs what the last clicks posted (ButterKnife re-enables clicks through a posted task). */
    @After
    public void flushClicks() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Before
    public void logIn() {
        // user_level starts empty, so the first test can see a row click set it to "2".
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001").putString("user_level", "").commit();
    }

    @Test
    public void anEventOpensItsArticleItsVideoOrItsGoods() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ActionFragment()).commitNow();
        RecyclerView events = host.findViewById(R.id.rv_comment);
        // In the server data, row 0 is an article event, row 1 a video event and row 2 a goods
        // item.
        row(events, 0).performClick();
        // Clicking the first row leaves user_level "2" in uerSp, although the login left it empty.
        assertEquals("2", SpUtil.getString("uerSp", "user_level", ""));
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getBooleanExtra("is_action", false));
        // startsWith pins the detail URL with id 7 and the "version=" key, while leaving the
        // version value open.
        assertTrue(article.getStringExtra("web_url").startsWith("http://www.members.example/mobile.php/Action/detail?id=7?version="));

        row(events, 1).performClick();
        Intent video = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoWebActivity.class.getName(), video.getComponent().getClassName());
        // The video address travels in the "vider_url" extra.
        assertEquals("http://cdn.example/hd/8.mp4", video.getStringExtra("vider_url"));

        row(events, 2).performClick();
        // For the goods row only the started class is checked.
        assertEquals(GoodthingsActivity.class.getName(), started(host));
    }

    @Test
    public void anEventsSignUpFeePaidThroughAlipayStaysUnpaid() throws Exception {
        // The extras are those an event page needs; the detail URL is the one checked on the next
        // lines.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("is_action", true)
                .putExtra("web_url", "http://www.members.example/mobile.php/Action/detail?id=7").putExtra("title", "红酒品鉴会")
                .putExtra("img_url", "").putExtra("share_url", "").putExtra("isguanjia", "1").putExtra("actionId", "");
        Activity page = Robolectric.buildActivity(ArticleActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // The page loads web_url unchanged.
        assertEquals("http://www.members.example/mobile.php/Action/detail?id=7", shadowOf(web).getLastLoadedUrl());

        ArticleActivity.JsInteration control = (ArticleActivity.JsInteration) shadowOf(web).getJavascriptInterface("control");
        // The JSON holds the order number, name and price, in the form the page's script hands
        // over; the pay popup opens once the main looper has run.
        control.payInfoMessage("{\"Ordersn\":\"HD20261215001\",\"Ordername\":\"红酒品鉴会报名\",\"Orderprice\":\"680.00\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pay.getContentView().findViewById(R.id.rl_payAli).performClick();
        // The page shows nothing when Alipay answers (its showMessage is empty): the order stays unpaid.
        await(() -> !server.received("mobile.php/Index/new_alipay_apporder").isEmpty());
        // No toast or screen marks the end of the Alipay answer. Each of the 30 rounds advances
        // the looper by 16 ms and sleeps 10 ms, about 480 ms of looper time and 300 ms of real
        // time, so the background answer can post back.
        for (int i = 0; i < 30; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            Thread.sleep(10);
        }
        // The request's body field carries the event's order number.
        assertEquals("HD20261215001", server.received("mobile.php/Index/new_alipay_apporder").get(0).get("body"));
        // State "0" means the event order is still unpaid.
        assertEquals("0", server.store().list("event_orders").get(0).getAsJsonObject().get("state").getAsString());
    }

    @Test
    public void anEventVideoOpensItsPage() throws Exception {
        // The page address is read from "wel_url" and the video from "vider_url", so both are
        // supplied.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoWebActivity.class)
                .putExtra("wel_url", "http://www.members.example/mobile.php/Action/video?id=8").putExtra("title", "腕表鉴赏沙龙")
                .putExtra("img_url", "http://cdn.example/hd/8c.png").putExtra("share_url", "").putExtra("vider_url", "http://cdn.example/hd/8.mp4")
                .putExtra("actionId", "");
        Activity video = Robolectric.buildActivity(VideoWebActivity.class, open).setup().get();
        WebView web = video.findViewById(R.id.web_View);
        // The web view loads wel_url, not the video address.
        assertEquals("http://www.members.example/mobile.php/Action/video?id=8", shadowOf(web).getLastLoadedUrl());
    }

    private static String copied(Activity screen) {
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // If nothing was copied, getPrimaryClip is null and the test fails here.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void anEventsPageCopiesTheButlersWeChatId() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("is_action", true)
                .putExtra("web_url", "http://www.members.example/mobile.php/Action/detail?id=7").putExtra("title", "红酒品鉴会")
                .putExtra("img_url", "").putExtra("share_url", "").putExtra("isguanjia", "1").putExtra("actionId", "");
        Activity page = Robolectric.buildActivity(ArticleActivity.class, open).setup().get();
        // The member opens the consultant's panel; the page then hands over the WeChat id.
        page.findViewById(R.id.tv_shop).performClick();
        // Runs the posted work so the consultant's panel is open before the id arrives.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ArticleActivity.JsInteration control = (ArticleActivity.JsInteration) shadowOf((WebView) page.findViewById(R.id.webView))
                .getJavascriptInterface("control");
        // This id view has a fixed width: a one-line id only redraws it, which checks no thread; so see where it is set.
        Thread[] setOn = threadSettingText(page.findViewById(R.id.vip_guwen));
        // WebView calls JavaScript interface methods on a thread of its own, so copyWechat is
        // called away from the main thread here as well.
        assertEquals(null, fromScriptThread(() -> control.copyWechat("{\"id\":\"butler_wang88\"}")));
        assertEquals("butler_wang88", text(page, R.id.vip_guwen));
        // The view's text must have been set on the main looper's thread; the message describes
        // the failure.
        assertEquals("the id was set off the main thread", android.os.Looper.getMainLooper().getThread(), setOn[0]);
        // The same id also goes to the clipboard.
        assertEquals("butler_wang88", copied(page));
    }

    @Test
    public void anEventVideosPageCopiesTheButlersWeChatId() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoWebActivity.class)
                .putExtra("wel_url", "http://www.members.example/mobile.php/Action/video?id=8").putExtra("title", "腕表鉴赏沙龙")
                .putExtra("img_url", "http://cdn.example/hd/8c.png").putExtra("share_url", "").putExtra("vider_url", "http://cdn.example/hd/8.mp4")
                .putExtra("actionId", "");
        Activity video = Robolectric.buildActivity(VideoWebActivity.class, open).setup().get();
        // The member opens the consultant's panel; the page then hands over the WeChat id.
        video.findViewById(R.id.tv_shop).performClick();
        // Runs the posted work so the panel is open before the id arrives.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        VideoWebActivity.JsInteration control = (VideoWebActivity.JsInteration) shadowOf((WebView) video.findViewById(R.id.web_View))
                .getJavascriptInterface("control");
        // The same off-main call as on the article page; here only the text and the clipboard are
        // checked.
        assertEquals(null, fromScriptThread(() -> control.copyWechat("{\"id\":\"butler_wang88\"}")));
        assertEquals("butler_wang88", text(video, R.id.vip_guwen));
        assertEquals("butler_wang88", copied(video));
    }

    @Test
    public void theClubsActivitiesClosedBeforeTheirRepliesComeBackStayClosed() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // This is the prilafen ActionFragment, not the imported one.
        android.support.v4.app.Fragment club = new com.jalmetor.blackcard.prilafen.ui.fragment.ActionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, club).commitNow();
        // The fragment is removed at once, before any of its requests are answered.
        host.getSupportFragmentManager().beginTransaction().remove(club).commitNow();
        // The hot request still reaches the server after the removal.
        await(() -> server.received("api/acct/hot").size() == 1);
        // The late reply is given time to be delivered; rv_topic must still be absent afterwards,
        // so nothing was put back on screen.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(host.findViewById(R.id.rv_topic) == null);
    }

    @Test
    public void theLatestActivitiesLeftOnScreenDuringARefreshOpenNothing() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.jalmetor.blackcard.prilafen.ui.fragment.ActionFragment club = new com.jalmetor.blackcard.prilafen.ui.fragment.ActionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, club).commitNow();
        // The latest list appears only after data has arrived.
        await(() -> host.findViewById(R.id.rv_recycler) != null);
        RecyclerView latest = host.findViewById(R.id.rv_recycler);
        // Waits until rows are laid out, so there are child views to click.
        await(() -> latest.getChildCount() > 0 && !latest.isLayoutRequested());
        // Nothing that the refresh asks for comes back.
        StandInServer.Endpoint busy = (r, s) -> {
            throw new IllegalStateException("数据库忙");
        };
        server.onPath("api/acct/list", busy);
        server.onPath("api/acct/hot", busy);
        // Calls the refresh handler directly, as a pull on the refresh layout would.
        club.onRefresh((com.scwang.smartrefresh.layout.SmartRefreshLayout) host.findViewById(R.id.refreshLayout));
        // 100 ms of looper time lets the refresh start before the old rows are clicked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Every row still on screen is clicked, and none may start a screen.
        for (int i = 0; i < latest.getChildCount(); i++) {
            latest.getChildAt(i).performClick();
        }
        assertEquals(null, started(host));
    }

    @Test
    public void theClubsHotActivitiesAreLikedAndOpenedAndTheLatestListed() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.jalmetor.blackcard.prilafen.ui.fragment.ActionFragment()).commitNow();
        RecyclerView hot = host.findViewById(R.id.rv_topic);
        // Row 0 is the wine-tasting event.
        View wine = row(hot, 0);
        assertEquals("红酒品鉴会", ((android.widget.TextView) wine.findViewById(R.id.tv_title)).getText().toString());
        wine.findViewById(R.id.ll_to_like).performClick();
        // The holder is fetched again on each poll, because the row may be rebound when the like
        // count changes to "1".
        await(() -> "1".equals(((android.widget.TextView) hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price_count)).getText().toString()));
        // The like is stored against event 7.
        assertEquals("7", server.store().list("goods_likes").get(0).getAsJsonObject().get("id").getAsString());

        row(hot, 1).performClick();
        Intent video = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoWebActivity.class.getName(), video.getComponent().getClassName());
        // The second hot row is a video event with actionId "8".
        assertEquals("8", video.getStringExtra("actionId"));

        RecyclerView latest = host.findViewById(R.id.rv_recycler);
        // The latest list is filled with three activities.
        await(() -> latest.getAdapter() != null && latest.getAdapter().getItemCount() == 3);
    }
}
