/*
 * Drives the goods shop screens under Robolectric against the in-process server that AppTest
 * exposes as server, checking what each screen shows and what it sends or stores. The screens
 * covered are the shop fragment, the all-goods grid, search, a product page, its spec popup, the
 * cart and the order form. Each test builds its activity from the Intent the previous screen
 * started, so one flow passes from page to page the way the app does. Assertions read both the
 * views and the server's store or received requests. logIn runs before every test and stores user
 * 10001's uid and token in the "uerSp" preferences that the screens read. flushClicks runs after
 * every test and idles the main looper.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalmetor.blackcard.commen.ui.GoodthingsActivity;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.goodthings.spcard.activity.ShoppingCardActivity;
import com.jalmetor.blackcard.goodthings.ui.HaoWuXianDanActivity;
import com.jalmetor.blackcard.goodthings.ui.NewAllgoodsListActivity;
import com.jalmetor.blackcard.goodthings.ui.NewSelectionFragment;
import com.jalmetor.blackcard.goodthings.ui.SearchGoodsActivity;
import com.jalmetor.blackcard.goodthings.ui.SearchListActivity;
import com.jalmetor.blackcard.mtuils.SpUtil;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The goods shop: the shop page, all goods, search, a product, the cart and buying. */
public class ShopGoodsTest extends AppTest {

    /** Runs what the last clicks posted (ButterKnife re-enables clicks through a posted task). */
    @After
    public void flushClicks() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Every test acts as user 10001, and cart() and the seeded orders are keyed by that uid, so
     * this must run before any screen is built.
     */
    @Before
    public void logIn() {
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001").commit();
    }

    /**
     * peekNextStartedActivity leaves the Intent in place so the wait can poll it, and
     * getNextStartedActivity then consumes it. Use this where the start happens after a network
     * reply rather than inside the click.
     */
    private static Intent next(Activity activity) throws InterruptedException {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns user 10001's cart entries from the store's "carts" object. The copy is taken while
     * holding the store's monitor, and deepCopy detaches it, so the caller can loop over a
     * snapshot that later store changes cannot alter.
     */
    private JsonArray cart() {
        synchronized (server.store()) {
            return server.store().data.getAsJsonObject("carts").getAsJsonArray("10001").deepCopy();
        }
    }

    @Test
    public void theShopShowsItsTabsTheRecommendedRowAndTheCartBadge() throws Exception {
        // A bare FragmentActivity hosts the shop fragment, and commitNow attaches it at once so
        // its views can be looked up on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewSelectionFragment()).commitNow();
        RecyclerView tabs = host.findViewById(R.id.rv_type);
        // The tab list fills after the server replies, so this waits until it holds exactly one
        // row per stored goods type before the rows are read.
        await(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == server.store().list("goods_types").size());
        boolean watches = false;
        for (int i = 0; i < tabs.getAdapter().getItemCount(); i++) {
            // The |= keeps the result true once any tab reads 腕表, so the tab's position does not
            // matter.
            watches |= "腕表".equals(text(row(tabs, i), R.id.tv_type_tab));
        }
        assertTrue(watches);
        // The cart badge shows only once the cart request has come back non-empty, which the
        // seeded cart for 10001 makes true.
        await(() -> host.findViewById(R.id.iv_ishasCard).getVisibility() == View.VISIBLE);

        RecyclerView recommended = host.findViewById(R.id.rv_ruijian);
        assertEquals("手工皮具", text(row(recommended, 0), R.id.tv_recomment_title));
        // The third recommended row opens the all-goods list.
        row(recommended, 2).performClick();
        assertEquals(NewAllgoodsListActivity.class.getName(), started(host));

        // After the previous click, clicks stay disabled until the posted re-enable task runs, so
        // the search click would be dropped without this idle.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        host.findViewById(R.id.rel_search).performClick();
        assertEquals(SearchGoodsActivity.class.getName(), started(host));
    }

    @Test
    public void allGoodsOpenAProduct() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.getInstance().toGDlist(from);
        // The all-goods page is built from the Intent that toGDlist started, so it gets whatever
        // extras the navigation helper puts on it.
        Activity all = Robolectric.buildActivity(NewAllgoodsListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView grid = all.findViewById(R.id.xrv_goodThing);
        // The grid should show one row per "welfare" entry in the store, so the expected count
        // comes from the store and not from a fixed number.
        int goods = server.store().list("welfare").size();
        await(() -> grid.getAdapter().getItemCount() == goods);
        View watch = row(grid, 0);
        assertEquals("限量腕表", text(watch, R.id.tv_goods_title));
        watch.performClick();
        Intent product = next(all);
        assertEquals(GoodthingsActivity.class.getName(), product.getComponent().getClassName());
        // The product page receives the clicked good's id as the w_id extra; the first row is the
        // good with id "1".
        assertEquals("1", product.getStringExtra("w_id"));
    }

    @Test
    public void aHotKeywordFindsGoodsAndAKeywordWithNoneSaysSo() throws Exception {
        Activity search = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        // The hot keywords load after the page asks the server for them, so this waits until a
        // view reading 红酒 exists inside the flow group.
        await(() -> withText(search.findViewById(R.id.flow_view_group), "红酒") != null);
        withText(search.findViewById(R.id.flow_view_group), "红酒").performClick();
        // Tapping a keyword starts the result list at once, with no request first, so no wait is
        // needed before taking the Intent.
        Intent list = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), list.getComponent().getClassName());

        Activity results = Robolectric.buildActivity(SearchListActivity.class, list).setup().get();
        RecyclerView found = results.findViewById(R.id.xrv_goodThing);
        // The keyword 红酒 matches two goods in the store.
        await(() -> found.getAdapter().getItemCount() == 2);
        assertTrue(withText(found, "珍藏红酒") != null);

        ((EditText) results.findViewById(R.id.ed_content)).setText("钢琴");
        ((EditText) results.findViewById(R.id.ed_content)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A search with no hits only shows a toast. The next assertion checks that the earlier two
        // results are still shown and not cleared.
        await(() -> "未搜到结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, found.getAdapter().getItemCount());
    }

    @Test
    public void aProductsSpecGoesIntoTheCartWhichChecksOut() throws Exception {
        // A product page needs web_url, w_id and type. Here type is empty and w_id "2" is the good
        // whose specs the popup lists.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodthingsActivity.class)
                .putExtra("web_url", "http://www.members.example/mobile.php/Welfare/detail?id=2").putExtra("w_id", "2").putExtra("type", "");
        Activity product = Robolectric.buildActivity(GoodthingsActivity.class, open).setup().get();
        // The price filling in and a welcart request reaching the server both have to happen
        // before the add. Otherwise the page's own cart reply could arrive after the add and
        // redraw the cart state being checked.
        await(() -> text(product, R.id.tv_price).startsWith("￥") && !server.received("welcart").isEmpty());
        product.findViewById(R.id.tv_addCard).performClick();
        // Tapping add-to-cart shows the spec popup, which is the latest PopupWindow the
        // application has shown.
        PopupWindow specs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View popup = specs.getContentView();
        RecyclerView kinds = popup.findViewById(R.id.recycleKind);
        // Picking the second spec (index 1) moves the popup's unit price to that spec's 1600.00.
        row(kinds, 1).performClick();
        assertEquals("价格:  ￥1600.00", text(popup, R.id.tv_danjia));
        // One tap on the plus raises the quantity from 1 to 2, and w_num "2" is asserted below.
        popup.findViewById(R.id.iv_addOne).performClick();
        popup.findViewById(R.id.tv_queding).performClick();
        await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject added = null;
        // Scans the cart snapshot for good 2; if there were several entries for it, the last one
        // would be kept.
        for (JsonElement e : cart()) {
            if (e.getAsJsonObject().get("w_id").getAsString().equals("2")) {
                added = e.getAsJsonObject();
            }
        }
        assertEquals("2", added.get("w_num").getAsString());
        // w_kindid records the chosen spec, and the second row is spec id "2".
        assertEquals("2", added.get("w_kindid").getAsString());
        // The cart holds two entries after the add, which is also the number of rows the cart page
        // should show.
        assertEquals(2, cart().size());

        // The cart page is built from the Intent the cart icon started.
        product.findViewById(R.id.rv_tocard).performClick();
        Activity cart = Robolectric.buildActivity(ShoppingCardActivity.class, shadowOf(product).getNextStartedActivity()).setup().get();
        RecyclerView rows = cart.findViewById(R.id.rv_shopping_card);
        await(() -> rows.getAdapter().getItemCount() == 2);
        // Settling before anything is ticked only toasts and starts nothing.
        cart.findViewById(R.id.tv_settle).performClick();
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        cart.findViewById(R.id.cb_all).performClick();
        // Select-all totals every row. The added line alone contributes 2 × 1600.00 = 3200.00 of
        // the 5800.00.
        assertEquals("合计：¥5800.00", text(cart.getWindow().getDecorView(), R.id.tv_total));
        cart.findViewById(R.id.tv_settle).performClick();
        assertEquals(HaoWuXianDanActivity.class.getName(), started(cart));
    }

    @Test
    public void buyingNowPlacesAnUnpaidOrder() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodthingsActivity.class)
                .putExtra("web_url", "http://www.members.example/mobile.php/Welfare/detail?id=3").putExtra("w_id", "3").putExtra("type", "");
        Activity product = Robolectric.buildActivity(GoodthingsActivity.class, open).setup().get();
        // Waits for the price to fill in, which happens after the detail reply, before any of the
        // bottom bar is checked.
        await(() -> text(product, R.id.tv_price).startsWith("￥"));
        // A good's page shows the goods bar, not the activity strip (whose 感兴趣 needs an activity's id);
        // with a good in the cart its dot shows and both buy buttons keep a width.
        await(() -> product.findViewById(R.id.iv_cart_dot).getVisibility() == View.VISIBLE);
        // Runs the main looper's pending work so that the buttons' widths read below reflect a
        // finished pass.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(product.findViewById(R.id.tv_addCard).getWidth() > 0 && product.findViewById(R.id.tv_commit).getWidth() > 0);
        assertTrue(product.findViewById(R.id.tv_commit).isShown() && !product.findViewById(R.id.be_interested).isShown());
        product.findViewById(R.id.tv_commit).performClick();
        // Buy-now also opens the spec popup, and confirming it without picking a spec goes
        // straight to the order form.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_queding).performClick();
        Intent form = shadowOf(product).getNextStartedActivity();
        assertEquals(HaoWuXianDanActivity.class.getName(), form.getComponent().getClassName());
        // Starting the order form closes the product page.
        assertTrue(product.isFinishing());

        Activity order = Robolectric.buildActivity(HaoWuXianDanActivity.class, form).setup().get();
        // The order form fills the consignee from the server's address reply, so the submit waits
        // until 张先生 is shown.
        await(() -> "张先生".equals(((EditText) order.findViewById(R.id.et_consignee)).getText().toString()));
        // The count is taken before submitting so the check below proves exactly one order was
        // added.
        int before = server.store().list("goods_orders").size();
        order.findViewById(R.id.tv_submit_order).performClick();
        await(() -> "下单成功，请在我的订单中付款".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray orders = server.store().list("goods_orders");
        assertEquals(before + 1, orders.size());
        JsonObject placed = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("珍藏红酒", placed.get("product_name").getAsString());
        assertEquals("2600.00", placed.get("order_amount").getAsString());
        // The new goods order is stored with state 0, which is the unpaid state the test name
        // refers to.
        assertEquals(0, placed.get("state").getAsInt());
    }

    @Test
    public void buyingWithoutPickingASpecOrdersTheFirstSpecAtThePriceShown() throws Exception {
        // The first spec costs less than the product's base price.
        changeStore(() -> server.store().find("welfare", "w_id", "2").getAsJsonArray("w_type").get(0).getAsJsonObject().addProperty("wtype_price", "1450.00"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodthingsActivity.class)
                .putExtra("web_url", "http://www.members.example/mobile.php/Welfare/detail?id=2").putExtra("w_id", "2").putExtra("type", "");
        Activity product = Robolectric.buildActivity(GoodthingsActivity.class, open).setup().get();
        await(() -> text(product, R.id.tv_price).startsWith("￥"));
        // Buy-now is tapped without opening the spec list, so the popup starts on the first spec.
        product.findViewById(R.id.tv_commit).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup shows the first spec's 1450.00 and not the product's base price.
        assertEquals("价格:  ￥1450.00", text(popup, R.id.tv_danjia));
        popup.findViewById(R.id.tv_queding).performClick();

        Activity order = Robolectric.buildActivity(HaoWuXianDanActivity.class, shadowOf(product).getNextStartedActivity()).setup().get();
        await(() -> "张先生".equals(((EditText) order.findViewById(R.id.et_consignee)).getText().toString()));
        order.findViewById(R.id.tv_submit_order).performClick();
        // The order request is sent after the reply that fills the form, so this waits for it to
        // reach the server before reading its fields.
        await(() -> !server.received("welorder_add").isEmpty());
        // Both the unit price and the total sent to the server follow the first spec: 1 × 1450.00
        // = 1450.00.
        assertEquals("1450.00", server.received("welorder_add").get(0).get("w_price"));
        assertEquals("1450.00", server.received("welorder_add").get(0).get("total"));
    }

    @Test
    public void aMemberAsksTheButlerAboutTheProduct() throws Exception {
        // Level "2" is stored before the page opens, and it marks the user as a member for the
        // butler button.
        SpUtil.initEditor("uerSp").putString("user_level", "2").commit();
        // Logs user 10001 into the chat client with the uid as both name and password. The error
        // callback throws an AssertionError carrying the client's message.
        com.hyphenate.chat.ChatClient.getInstance().login("10001", "10001", new com.hyphenate.helpdesk.callback.Callback() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { throw new AssertionError(error); }
            @Override public void onProgress(int progress, String status) { }
        });
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodthingsActivity.class)
                .putExtra("web_url", "http://www.members.example/mobile.php/Welfare/detail?id=2").putExtra("w_id", "2").putExtra("type", "");
        Activity product = Robolectric.buildActivity(GoodthingsActivity.class, open).setup().get();
        await(() -> text(product, R.id.tv_price).startsWith("￥"));
        product.findViewById(R.id.tv_contact_hk).performClick();
        Intent chat = shadowOf(product).getNextStartedActivity();
        // Contacting the butler opens the chat screen for the product.
        assertEquals(com.hyphenate.helpdesk.easeui.ui.ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat takes the good's name as its title and the product page's web_url as its
        // content.
        assertEquals("手工皮具", chat.getStringExtra("title"));
        assertEquals("http://www.members.example/mobile.php/Welfare/detail?id=2", chat.getStringExtra("content"));
    }
}
