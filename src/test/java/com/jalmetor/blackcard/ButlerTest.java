/*
 * Drives the older butler screens through Robolectric as member 10001, checking what each screen
 * shows and what reaches the test server or the calling screen. Each test builds its activity from
 * an explicit Intent, taps views by id, and then reads toasts, started intents, result codes or
 * the requests recorded by server.received. Screens that chain are linked by hand: the test takes
 * the intent the first screen started, builds the second screen from it, and, where a result is
 * expected, feeds that result back with receiveResult. Network answers arrive asynchronously, so
 * assertions that depend on them sit behind await.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalmetor.blackcard.activity.DaShangActivity;
import com.jalmetor.blackcard.activity.Evaluate_Activity;
import com.jalmetor.blackcard.activity.GuanJiaActivity;
import com.jalmetor.blackcard.activity.LiyouActivity;
import com.jalmetor.blackcard.activity.ManYiDuActivity;
import com.jalmetor.blackcard.activity.PayActivity;
import com.jalmetor.blackcard.newmain.TouSuActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** My butler in the older screens: the butler's page and rating, a complaint, a tip, rating a session. */
public class ButlerTest extends AppTest {

    /**
     * The application context is used only to build explicit intents for the screens under test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each screen starts from a session for member 10001.
     */
    @Before
    public void logIn() {
        logInAs("10001");
    }

    /**
     * The three impression labels come from the server, so the first is awaited before the others
     * are read. Submitting a rating with no tag only toasts, while two tags plus the butler's name
     * from the launching intent reach the evaluate request.
     */
    @Test
    public void theButlersPageShowsTheTopImpressionsAndARatingReachesTheServer() throws Exception {
        // These are the extras the butler page is launched with: name, number and a
        // protocol-relative photo address.
        Intent open = new Intent(context, GuanJiaActivity.class).putExtra("name", "test1")
                .putExtra("num", "GJ0001").putExtra("url", "//cdn.example/butler/test1.png");
        Activity page = Robolectric.buildActivity(GuanJiaActivity.class, open).setup().get();
        await(() -> "热情周到".equals(text(page, R.id.tv_biao1)));
        assertEquals("细致耐心", text(page, R.id.tv_biao2));
        assertEquals("专业高效", text(page, R.id.tv_biao3));

        // The rating link starts the satisfaction screen instead of rating inline, so the started
        // intent is captured and used to build that screen.
        page.findViewById(R.id.tv_pingjia).performClick();
        Intent rate = shadowOf(page).getNextStartedActivity();
        assertEquals(ManYiDuActivity.class.getName(), rate.getComponent().getClassName());
        Activity rating = Robolectric.buildActivity(ManYiDuActivity.class, rate).setup().get();
        // Submitting with no tag selected stops at the toast and sends nothing.
        rating.findViewById(R.id.tv_tijiao).performClick();
        assertEquals("请选择印象标签", ShadowToast.getTextOfLatestToast());

        rating.findViewById(R.id.tv_biao3).performClick();
        rating.findViewById(R.id.tv_biao5).performClick();
        rating.findViewById(R.id.tv_tijiao).performClick();
        await(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // The chosen tags reach the server as ids, each followed by a comma, so two taps give two
        // ids and a trailing comma.
        assertEquals("1,5,", server.received("evaluate").get(0).get("e_tagid"));
        assertEquals("test1", server.received("evaluate").get(0).get("name"));
        // After the success toast, the rating screen closes itself.
        assertTrue(rating.isFinishing());
    }

    /**
     * As the final count shows, the store starts with two photos for test1. Adding four more (i =
     * 3 to 6) must give the pager an adapter of six items.
     */
    @Test
    public void aButlerWithMorePhotosThanDotsShowsThemAll() throws Exception {
        changeStore(() -> {
            JsonArray photos = server.store().find("butlers", "name", "test1").getAsJsonArray("photo");
            for (int i = 3; i <= 6; i++) {
                JsonObject photo = new JsonObject();
                photo.addProperty("bp_pic", "http://cdn.example/butler/test1-" + i + ".png");
                photos.add(photo);
            }
        });
        Intent open = new Intent(context, GuanJiaActivity.class).putExtra("name", "test1")
                .putExtra("num", "GJ0001").putExtra("url", "//cdn.example/butler/test1.png");
        ViewPager photos = Robolectric.buildActivity(GuanJiaActivity.class, open).setup().get()
                .findViewById(R.id.guanJia_viewPager);
        // The pager gets its adapter only once the butler's data has loaded.
        await(() -> photos.getAdapter() != null);
        assertEquals(6, photos.getAdapter().getCount());
    }

    /**
     * A complaint cannot be filed without a reason. The reason list is loaded from the server,
     * chosen on its own screen and returned with result code 10. The filed complaint carries the
     * chosen reason's id and the typed text.
     */
    @Test
    public void aComplaintTakesAReasonFromTheServersListAndIsFiled() throws Exception {
        Activity complaint = Robolectric.buildActivity(TouSuActivity.class).setup().get();
        complaint.findViewById(R.id.faright).performClick();
        assertEquals("请选择投诉理由", ShadowToast.getTextOfLatestToast());

        // The reason row opens the list for a result, so the request intent is kept both to build
        // the list screen and to deliver its answer back.
        complaint.findViewById(R.id.rl_liyou).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(complaint).getNextStartedActivityForResult();
        assertEquals(LiyouActivity.class.getName(), pick.intent.getComponent().getClassName());
        Activity reasons = Robolectric.buildActivity(LiyouActivity.class, pick.intent).setup().get();
        ListView list = reasons.findViewById(R.id.tousushow);
        // The list is ready once the server's four reasons are in the adapter.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // Submitting on the list screen before a row is picked leaves that screen open.
        reasons.findViewById(R.id.tijiao).performClick();
        assertFalse(reasons.isFinishing());
        // Picking the second reason (position 1) sets result code 10 and a result intent that
        // carries it.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(10, shadowOf(reasons).getResultCode());
        // The result is handed back by hand with the original request intent, because the two
        // screens are separate Robolectric controllers.
        shadowOf(complaint).receiveResult(pick.intent, 10, shadowOf(reasons).getResultIntent());
        assertEquals("服务态度差", text(complaint, R.id.tv_liyou));

        ((EditText) complaint.findViewById(R.id.neirong)).setText("昨晚的餐厅没有订上");
        complaint.findViewById(R.id.faright).performClick();
        await(() -> "投诉已提交，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        // The id sent for the second reason is "2", and the free text goes as comment.
        assertEquals("2", server.received("complain").get(0).get("complaint_id"));
        assertEquals("昨晚的餐厅没有订上", server.received("complain").get(0).get("comment"));
        assertTrue(complaint.isFinishing());
    }

    /**
     * A zero amount toasts and keeps the confirm panel hidden. A real amount shows the panel, and
     * confirming creates an unpaid reward order on the server before the screen hands over to
     * payment.
     */
    @Test
    public void aZeroTipIsRefusedAndARealTipOpensPaymentWithTheServersPrepayData() throws Exception {
        Activity tip = Robolectric.buildActivity(DaShangActivity.class,
                new Intent(context, DaShangActivity.class).putExtra("guanjia", "test1")).setup().get();
        // The confirm panel appears only after an amount passes the zero check.
        View confirm = tip.findViewById(R.id.rela_yincang);
        ((EditText) tip.findViewById(R.id.ed_money)).setText("0");
        tip.findViewById(R.id.tv_dashang).performClick();
        assertEquals("亲，0元是无法打赏的哦", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, confirm.getVisibility());

        ((EditText) tip.findViewById(R.id.ed_money)).setText("20");
        ((EditText) tip.findViewById(R.id.ed_text)).setText("辛苦了");
        tip.findViewById(R.id.tv_dashang).performClick();
        assertEquals(View.VISIBLE, confirm.getVisibility());
        tip.findViewById(R.id.tv_queding).performClick();
        // The tip screen finishes once the prepay answer has been handled, so the order and the
        // payment intent can be read after this wait.
        await(tip::isFinishing);

        JsonObject order = server.store().list("rewards").get(0).getAsJsonObject();
        // The amount is stored in hundredths: 20 typed becomes a total_fee of 2000.
        assertEquals("2000", order.get("total_fee").getAsString());
        assertEquals("test1", order.get("guanjia").getAsString());
        assertEquals("辛苦了", order.get("body").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        Intent pay = shadowOf(tip).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets the prepay id that the server stored on the order.
        assertEquals(order.get("prepayid").getAsString(), pay.getStringExtra("prepayid"));
        assertEquals("YOUR_WECHAT_APP_ID", pay.getStringExtra("appid"));
        // Building the payment screen from that intent checks that it can start with those extras.
        Robolectric.buildActivity(PayActivity.class, pay).setup();
    }

    /**
     * Submitting without stars only toasts. With four stars and a text, the screen returns result
     * code 10 with the rating as a string and the text, then finishes.
     */
    @Test
    public void rateASessionReturnsTheStarsAndTheTextToTheChat() {
        Activity evaluate = Robolectric.buildActivity(Evaluate_Activity.class,
                new Intent(context, Evaluate_Activity.class).putExtra("name", "test1")
                        .putExtra("img", "http://cdn.example/butler/test1.png")).setup().get();
        evaluate.findViewById(R.id.etj).performClick();
        assertEquals("评价等级不能为空", ShadowToast.getTextOfLatestToast());

        // A tap on the fourth drawn star (the bar's drawable is one star wide).
        RatingBar stars = evaluate.findViewById(R.id.star_bar);
        // Idling the main looper first lets the bar be laid out, so its padding and drawable width
        // are set before the touch coordinates are computed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The tap lands 0.8 of a star into the fourth star: left padding plus 3.8 star widths. The
        // bar turns that position into a rating that is returned as "4.0".
        float x = stars.getPaddingLeft() + 3.8f * stars.getProgressDrawable().getIntrinsicWidth();
        // A down event and then an up event at the same point make a tap, because the bar's rating
        // follows touch events rather than a click.
        stars.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        stars.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, 10, 0));
        ((EditText) evaluate.findViewById(R.id.eeit)).setText("安排得很周到");
        evaluate.findViewById(R.id.etj).performClick();
        assertEquals(10, shadowOf(evaluate).getResultCode());
        // The rating travels as a string under the extra named start.
        assertEquals("4.0", shadowOf(evaluate).getResultIntent().getStringExtra("start"));
        assertEquals("安排得很周到", shadowOf(evaluate).getResultIntent().getStringExtra("text"));
        assertTrue(evaluate.isFinishing());
    }
}
