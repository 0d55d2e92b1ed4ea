/*
 * Checks the exclusive shop tab of the older home. It covers the goods and routes lists with their
 * category drawer and pull-to-refresh, a refresh that has not yet answered, and an item's page
 * with its share, butler chat and WeChat checkout bridge. Before each test, member 10001 is logged
 * in, a phone device id is granted and set, and the home is built with the shop tab opened. list
 * finds a page's list once its fragment has a view, pickCategory filters through the drawer, and
 * routePage opens a route's page as the routes list would.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmetor.blackcard.activity.ChatRoomActivity;
import com.jalmetor.blackcard.activity.FrActivity;
import com.jalmetor.blackcard.activity.ShareActivity;
import com.jalmetor.blackcard.newzhuanxiang.FuLiXiangQingActivity;
import com.jalmetor.blackcard.newzhuanxiang.HaoWuFragment;
import com.jalmetor.blackcard.newzhuanxiang.XianLuFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The exclusive shop of the older home: goods and routes with their category drawer, and an item's page. */
public class WalletShopTest extends AppTest {

    private FragmentActivity home;
    private View shop;

    @Before
    public void openTheShopTab() {
        Application app = RuntimeEnvironment.getApplication();
        logInAs("10001");
        // The phone permission is granted and a device id set, and the item page's WeChat prepay
        // sends that id as device_info.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        home = Robolectric.buildActivity(FrActivity.class).setup().get();
        // btn3 shows the shop fragment held in the Secret container.
        home.findViewById(R.id.btn3).performClick();
        shop = home.getSupportFragmentManager().findFragmentById(R.id.Secret).getView();
    }

    private RecyclerView list(Class<? extends Fragment> page) throws InterruptedException {
        // The goods and routes pages are fragments added later, so this waits for one of the given
        // class with a view.
        await(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> page.isInstance(f) && f.getView() != null));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.fuli_recyclerView);
            }
        }
        throw new AssertionError(page.getSimpleName() + " is not shown");
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Opens the category drawer and taps the category of that name. */
    private void pickCategory(String name) throws InterruptedException {
        // The drawer's rows are text items whose parent view takes the tap.
        ViewGroup drawer = shop.findViewById(R.id.lin_chouti);
        // The drawer is filled from the categories that the server sent: open it until they are in.
        await(() -> {
            shop.findViewById(R.id.fuli_gengduo).performClick();
            return withText(drawer, name) != null;
        });
        assertEquals(View.VISIBLE, drawer.getVisibility());
        // The first row is always the catch-all category, placed ahead of the server's ones.
        assertEquals("全部分类", ((TextView) drawer.getChildAt(0).findViewById(R.id.chouti_name)).getText().toString());
        ((View) withText(drawer, name).getParent()).performClick();
        // Picking a category closes the drawer.
        assertEquals(View.GONE, drawer.getVisibility());
    }

    @Test
    public void goodsAndRoutesAreBrowsedByCategoryAndARouteOpensItsPage() throws Exception {
        RecyclerView goods = list(HaoWuFragment.class);
        // Waits for a known item and checks that a row shows the in-progress state.
        await(() -> goods.getAdapter().getItemCount() > 0 && withText(goods, "瑞士机械腕表") != null);
        assertTrue(withText(goods, "进行中") != null);
        // Every goods row shows its state, whichever seed it comes from.
        await(() -> goods.getAdapter().getItemCount() == 6);
        for (int i = 0; i < 6; i++) {
            assertTrue(text(row(goods, i), R.id.fuli_state).length() > 0);
        }
        // Both category lists must have been requested before the drawer can hold the names.
        await(() -> server.received("welfare_type").size() > 0 && server.received("privilege_type").size() > 0);
        pickCategory("美酒佳酿");
        // The pick reloads the goods with that category's wt_id, which is 2 here.
        await(() -> server.received("welfare").stream().anyMatch(r -> "2".equals(r.get("wt_id"))));

        // Switches to the routes page, whose tab indicator becomes visible.
        shop.findViewById(R.id.lin_guanzhu).performClick();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.view_guanzhu).getVisibility());
        RecyclerView routes = list(XianLuFragment.class);
        await(() -> routes.getAdapter().getItemCount() == 2 && routes.findViewHolderForAdapterPosition(1) != null);
        pickCategory("文化深度游");
        // The cultural category leaves one route, shown with its title and per-person price.
        await(() -> routes.getAdapter().getItemCount() == 1 && routes.findViewHolderForAdapterPosition(0) != null);
        assertEquals("京都古寺三日", rowText(routes, 0, R.id.tv_title1));
        assertEquals("9800/位起", rowText(routes, 0, R.id.tv_price));

        routes.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(FuLiXiangQingActivity.class.getName(), page.getComponent().getClassName());
        // A route opens the item page with type 1 and its page URL.
        assertEquals(1, page.getIntExtra("type", 0));
        assertEquals("http://www.app.example/mobile.php/Privilege/line/id/32", page.getStringExtra("wel_url"));
    }

    @Test
    public void pullingTheGoodsDownLoadsThemAgain() throws Exception {
        RecyclerView goods = list(HaoWuFragment.class);
        await(() -> goods.getAdapter().getItemCount() == 6);
        // A pull starts the refresh at the end of the spinner's drop animation, which Robolectric
        // never ends on the view: the layout's refresh listener is called as that end calls it.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(goods.getParent())).onRefresh();
        // The refresh empties the list at once, before the reload answers.
        assertEquals(0, goods.getAdapter().getItemCount());
        await(() -> goods.getAdapter().getItemCount() == 6);
    }

    @Test
    public void aRouteTappedWhileTheRoutesReloadOpensNothing() throws Exception {
        shop.findViewById(R.id.lin_guanzhu).performClick();
        RecyclerView routes = list(XianLuFragment.class);
        await(() -> routes.getAdapter().getItemCount() == 2 && routes.findViewHolderForAdapterPosition(1) != null);
        // The reload's reply is held back until the rows left on screen have been tapped.
        java.util.concurrent.Semaphore held = new java.util.concurrent.Semaphore(0);
        standin.StandInServer.Endpoint privilege = server.endpointOf("privilege");
        server.onType("privilege", (r, s) -> {
            held.acquireUninterruptibly();
            return privilege.answer(r, s);
        });
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(routes.getParent())).onRefresh();
        // Lets the refresh's request go out while its reply is held.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Taps every row still on screen while the list reloads. None of them may start a screen.
        for (int i = 0; i < routes.getChildCount(); i++) {
            routes.getChildAt(i).performClick();
        }
        assertEquals(null, started(home));
        // Frees the held reply, and the routes list returns to two rows.
        held.release();
        await(() -> routes.getAdapter().getItemCount() == 2);
    }

    /** A route's page as the routes list opens it. */
    private FuLiXiangQingActivity routePage() {
        // The same extras the routes list puts on the intent for route 32.
        Intent intent = new Intent(home, FuLiXiangQingActivity.class);
        intent.putExtra("title", "京都古寺三日");
        intent.putExtra("wel_url", "http://www.app.example/mobile.php/Privilege/line/id/32");
        intent.putExtra("w_id", "32");
        intent.putExtra("img_url", "http://cdn.example/route/32.png");
        intent.putExtra("name1", "茶道体验·米其林怀石");
        intent.putExtra("type", 1);
        // The controller is kept so that a test can close the page through its lifecycle.
        routeScreen = Robolectric.buildActivity(FuLiXiangQingActivity.class, intent).setup();
        return routeScreen.get();
    }

    private ActivityController<FuLiXiangQingActivity> routeScreen;

    @Test
    public void anItemsPageSharesConsultsTheButlerAndItsWeChatPurchaseStaysUnpaid() throws Exception {
        FuLiXiangQingActivity item = routePage();
        WebView web = item.findViewById(R.id.flxq_WebView);
        ShadowWebView shadowWeb = shadowOf(web);
        // The page loads the route URL with the session's uid and token appended.
        assertEquals("http://www.app.example/mobile.php/Privilege/line/id/32?uid=10001&token=token-10001", shadowWeb.getLastLoadedUrl());

        item.findViewById(R.id.img_share).performClick();
        Intent share = shadowOf(item).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("http://www.app.example/mobile.php/Privilege/line/id/32", share.getStringExtra("shareUrl"));

        // The shop's checkout page asks the page for its order; the page hands it to the app's bridge.
        shadowWeb.getWebViewClient().onPageFinished(web, "http://www.app.example/shop/index.php?main_page=checkout_confirmation");
        assertEquals("javascript:payInfoMessage()", shadowWeb.getLastLoadedUrl());
        ((FuLiXiangQingActivity.JsInteration) shadowWeb.getJavascriptInterface("control"))
                .payInfoMessage("{\"Ordersn\":\"SP202612170001\",\"Ordername\":\"京都古寺三日\",\"Orderprice\":\"9800.00\"}");
        await(() -> server.store().find("wx_orders", "out_trade_no", "SP202612170001") != null);
        JsonObject prepay = server.store().find("wx_orders", "out_trade_no", "SP202612170001");
        // 9800.00 yuan × 100 = 980000 fen, sent with the device id set in @Before. The status
        // stays unpaid.
        assertEquals("980000", prepay.get("total_fee").getAsString());
        assertEquals("860000000000001", prepay.get("device_info").getAsString());
        assertEquals("unpaid", prepay.get("status").getAsString());

        item.findViewById(R.id.img_talk).performClick();
        // Confirming the butler dialog opens the chat for item 32 and closes the item page.
        ShadowDialog.getLatestDialog().findViewById(R.id.jalmetor_dialog_button2).performClick();
        Intent chat = shadowOf(item).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("32", chat.getStringExtra("w_id"));
        assertTrue(item.isFinishing());
    }

    @Test
    public void anItemsPageTakesTheSumItsShopPageReports() throws Exception {
        FuLiXiangQingActivity item = routePage();
        WebView web = item.findViewById(R.id.flxq_WebView);
        ShadowWebView shadowWeb = shadowOf(web);
        // Any other shop page asks the page for its sum; the page hands it to the app's bridge.
        shadowWeb.getWebViewClient().onPageFinished(web, "http://www.app.example/shop/index.php?main_page=shopping_cart");
        // Any shop page other than checkout makes the item page call onSumResult in the web page.
        assertEquals("javascript:onSumResult(\"我传onSumResult给js\")", shadowWeb.getLastLoadedUrl());
        ((FuLiXiangQingActivity.JsInteration) shadowWeb.getJavascriptInterface("control")).onSumResult(9800);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Reporting a sum leaves the item page open.
        assertTrue(!item.isFinishing());
    }

    @Test
    public void aClosedItemsPageNoLongerListensForThePayResult() {
        routePage();
        // Runs the page through pause, stop and destroy, after which no registered receiver may
        // still listen for the WeChat pay result action.
        routeScreen.pause().stop().destroy();
        for (ShadowApplication.Wrapper listening : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertTrue(!listening.getIntentFilter().hasAction("TAG_BROADCAST_WEIXIN_PAY"));
        }
    }
}
