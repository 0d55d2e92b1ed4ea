/*
 * Checks the older home's Mine tab as seen by member 10001. Setup only logs in; each test may
 * change the server store through changeStore and only then call open, which builds FrActivity and
 * clicks the btn4 tab. The mine and text helpers read views from the Mine fragment by id. Tests
 * check the header texts, the certification row and dots, the trips ViewPager and where a trip
 * leads, and the two toasts that refuse family binding. Store changes must come before open,
 * because the home is built only there.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmetor.blackcard.activity.FrActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab of the older home: the header, certification, trips and the menu's level gate. */
public class MinePageTest extends AppTest {
    /**
     * Null until open runs; a second open replaces it with a fresh home built from the changed
     * store.
     */
    private FragmentActivity home;

    @Before
    public void openMineTab() {
        logInAs("10001");
    }

    private void open() {
        home = Robolectric.buildActivity(FrActivity.class).setup().get();
        home.findViewById(R.id.btn4).performClick();
    }

    /** A view of the Mine fragment (the other tabs hold views of the same ids). */
    private View mine(int id) {
        // Going through the fragment avoids matching a same-id view in another tab, which
        // home.findViewById could return first.
        return home.getSupportFragmentManager().findFragmentById(R.id.Mine).getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) mine(id)).getText().toString();
    }

    @Test
    public void theMinePageShowsMyHeaderCertificationAndTrips() throws Exception {
        open();
        ViewPager trips = (ViewPager) mine(R.id.mine_Pager);
        // Waits for both the name and a two-page adapter, since the header and the trips are
        // asserted together below.
        await(() -> "会员一号".equals(text(R.id.minename)) && trips.getAdapter().getCount() == 2);
        assertEquals("简介：热爱旅行", text(R.id.mine_identify));
        assertEquals(View.VISIBLE, mine(R.id.lin_renzheng).getVisibility());
        assertEquals("企业认证", text(R.id.tv_renzheng));
        assertEquals(View.VISIBLE, mine(R.id.iv_dian2).getVisibility());
        assertEquals(View.GONE, mine(R.id.iv_dian3).getVisibility());

        trips.setCurrentItem(1);
        await(() -> withText(trips, "京都红叶温泉之旅") != null);
        ((View) withText(trips, "京都红叶温泉之旅").getParent()).performClick();
        Intent order = shadowOf(home).getNextStartedActivity();
        assertEquals("com.jalmetor.blackcard.dingdan.OrderAllActivity", order.getComponent().getClassName());
        assertEquals("5002", order.getStringExtra("id"));
    }

    @Test
    public void fourTripsAreLeafedThroughThoughOnlyThreeDotsExist() throws Exception {
        // Copies the first stored trip twice, with new order ids and product names, so the store
        // holds four trips: one more than the three dot views.
        changeStore(() -> {
            for (String id : new String[]{"5003", "5004"}) {
                JsonObject trip = server.store().list("mine_trips").get(0).getAsJsonObject().deepCopy();
                trip.addProperty("order_id", id);
                trip.addProperty("product_name", "行程" + id);
                server.store().list("mine_trips").add(trip);
            }
        });
        open();
        ViewPager trips = (ViewPager) mine(R.id.mine_Pager);
        await(() -> trips.getAdapter().getCount() == 4);
        // Moving to index 3 checks that the pager still pages past the last dot.
        trips.setCurrentItem(3);
        await(() -> withText(trips, "行程5004") != null);
    }

    @Test
    public void familyBindingIsRefusedToLevelOneAndToFamilyMembers() throws Exception {
        // At level 1 the click is refused with a toast.
        changeStore(() -> server.store().find("mine_profiles", "uid", "10001").addProperty("level", "1"));
        open();
        await(() -> "会员一号".equals(text(R.id.minename)));
        mine(R.id.rlfriend).performClick();
        assertEquals("您当前会员等级不能进行绑定操作，请联系客服", ShadowToast.getTextOfLatestToast());

        // The second refusal happens at level 5, so it comes from the new nickname, not from the
        // level.
        changeStore(() -> server.store().find("mine_profiles", "uid", "10001").addProperty("level", "5"));
        changeStore(() -> server.store().find("users", "uid", "10001").addProperty("nickname", "亲友会员"));
        open();
        await(() -> "亲友会员".equals(text(R.id.minename)));
        mine(R.id.rlfriend).performClick();
        assertEquals("您当前的身份为亲友会籍，无权进行绑定操作", ShadowToast.getTextOfLatestToast());
        // Neither refusal started an activity.
        assertEquals(null, started(home));
    }
}
