/*
 * Drives the older home screen, FrActivity, for member 10001 and checks its tab switching, the
 * card header, the perk and elite-life lists, the hidden balance and the promotion banner. The
 * screen fills its views from server answers that arrive later, so each check first idles the main
 * looper or awaits a condition. Some tests change the store through changeStore before building a
 * new activity, so what that activity shows depends on this order.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalmetor.blackcard.activity.FrActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The home of the older screens: its tabs and the card home's perks. */
public class HomeTest extends AppTest {

    /**
     * Built after the login in the setup; tests that need other store contents build their own
     * activity instead.
     */
    private FragmentActivity home;

    @Before
    public void openHomeLoggedIn() {
        logInAs("10001");
        home = Robolectric.buildActivity(FrActivity.class).setup().get();
    }

    /**
     * Idling first applies pending fragment transactions from a tab click before the hidden flag
     * is read, so the check sees the state after the click.
     */
    private boolean shown(int fragment) {
        shadowOf(Looper.getMainLooper()).idle();
        return !home.getSupportFragmentManager().findFragmentById(fragment).isHidden();
    }

    @Test
    public void aTabShowsItsFragmentAndHidesTheOthers() {
        assertTrue(shown(R.id.talk));
        assertFalse(shown(R.id.Good));
        home.findViewById(R.id.btn2).performClick();
        assertTrue(shown(R.id.Good));
        assertFalse(shown(R.id.talk));
        assertTrue(home.findViewById(R.id.btn2).isSelected());
    }

    @Test
    public void theCardShowsTheHolderAndAPerkOpensOrTellsItsLevel() throws Exception {
        RecyclerView perks = home.findViewById(R.id.recycler_fuwu);
        // Requiring a holder at position 1, not just three items, waits until rows are laid out,
        // so the click below has a view to hit.
        await(() -> perks.getAdapter().getItemCount() == 3 && perks.findViewHolderForAdapterPosition(1) != null);
        assertEquals("88000001", ((TextView) home.findViewById(R.id.tvcardnum)).getText().toString());
        assertEquals("先生", ((TextView) home.findViewById(R.id.tvcardsex)).getText().toString());

        // Position 1 is a perk this member has, so it opens the dialog; position 2 is beyond the
        // member's level and only shows the upgrade toast.
        perks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lin_zhengchang).performClick();
        assertEquals("com.jalmetor.blackcard.newshouye.TeQuanDialogActivity", started(home));

        // Position 2 may be outside the first layout, so the list scrolls and waits for its holder
        // before the click.
        perks.scrollToPosition(2);
        await(() -> perks.findViewHolderForAdapterPosition(2) != null);
        perks.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.lin_zhengchang).performClick();
        assertEquals("升级云逸会籍后可享此特权", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPerkIsHadByTheLevelsItNames() throws Exception {
        // Raising the level in the store before building a new activity makes the same row 2 open
        // the web page instead of the toast.
        changeStore(() -> server.store().find("users", "uid", "10001").addProperty("level", "云逸会籍"));
        FragmentActivity upgraded = Robolectric.buildActivity(FrActivity.class).setup().get();
        row(upgraded.findViewById(R.id.recycler_fuwu), 2).findViewById(R.id.lin_zhengchang).performClick();
        assertEquals("com.jalmetor.blackcard.activity.TeQuanWebActivity", started(upgraded));
    }

    @Test
    public void theCardShowsTheBalanceAndAnEliteLifeRowOpensItsArticle() throws Exception {
        await(() -> "1200.00".equals(((TextView) home.findViewById(R.id.tvyutwo)).getText().toString()));
        View life = row(home.findViewById(R.id.recycler_life), 1);
        assertEquals("精英生活：私享酒庄之旅", ((TextView) life.findViewById(R.id.tv_jingying2)).getText().toString());
        life.findViewById(R.id.lin_zhengchang).performClick();
        // Row 1 passes its article id, here 1, as the w_id extra.
        assertEquals("1", shadowOf(home).getNextStartedActivity().getStringExtra("w_id"));
    }

    @Test
    public void aBalanceHiddenBeforeTheCardArrivesStaysHidden() throws Exception {
        FragmentActivity card;
        // Holding the store's monitor during setup and the click makes the card data arrive only
        // after the balance is masked; the check below shows that late data keeps the mask.
        synchronized (server.store()) {
            // The server answers nothing until the member has hidden the balance.
            card = Robolectric.buildActivity(FrActivity.class).setup().get();
            card.findViewById(R.id.yanjing).performClick();
        }
        await(() -> "88000001".equals(text(card, R.id.tvcardnum)));
        assertEquals("***", text(card, R.id.tvyutwo));
    }

    @Test
    public void thePromotionShowsOncePerPushAndOpensItsPage() throws Exception {
        await(() -> home.findViewById(R.id.rela_guanggao).getVisibility() == View.VISIBLE);
        assertEquals("会员专享", ((TextView) home.findViewById(R.id.tv_guanggao1)).getText().toString());
        home.findViewById(R.id.rela_guanggao).performClick();
        assertEquals("com.jalmetor.blackcard.newzhuanxiang.FuLiXiangQingActivity", started(home));

        FragmentActivity again = Robolectric.buildActivity(FrActivity.class).setup().get();
        // The second activity fetches the promotion again; after at least six blackcard requests,
        // twenty steps of real and looper time give its answer a chance to show before asserting
        // the banner stays gone.
        await(() -> server.received("blackcard").size() >= 6);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        assertEquals(View.GONE, again.findViewById(R.id.rela_guanggao).getVisibility());
    }
}
