/*
 * Robolectric tests of the gift records screen and of returning a gift from a row. Before each
 * test, member 10001 is signed in and two records dated now are added to the store, one received
 * from 10002 and one sent to it. GiftRecordsActivity is then opened and awaited until its list and
 * balance requests are in and the header count reads "* 20". The row helpers find the list inside
 * the fragment of the selected tab and force a layout to reach the first row. giftBack opens the
 * gift sheet from that row, and tests needing other store data finish the screen and open a fresh
 * one.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.prilafen.ui.activity.GiftRecordsActivity;
import com.jalmetor.blackcard.prilafen.util.business.RechargeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

/** My gift records (received / sent this month) and a gift of roses back from them (GiftGivingPopup). */
public class MoneyGiftTest extends AppTest {

    /**
     * Reassigned by tests that reopen the screen, so the helpers always read the current one.
     */
    private GiftRecordsActivity records;

    @Before
    public void openMyGiftRecords() throws Exception {
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001").commit();
        // Records dated now in yyyy-MM-dd HH:mm fall in the month the screen queries first.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        changeStore(() -> server.store().list("gift_records").add(gift("11", "10002", "10001", 2, now)));
        changeStore(() -> server.store().list("gift_records").add(gift("12", "10001", "10002", 5, now)));

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        from.startActivity(new Intent(from, GiftRecordsActivity.class));
        records = Robolectric.buildActivity(GiftRecordsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The header "* 20" is the received record of 2 shown as ten times its count, so it marks
        // the received data as loaded.
        await(() -> server.received("api/gift/querylist").size() == 1 && server.received("api/pay/query/balance").size() == 1
                && "* 20".equals(text(records, R.id.activity_gift_records_tv_gift_num)));
    }

    /**
     * Builds a store record in which uid is the giver and otherId the receiver, with giftType 1.
     * The screens show ten times rewardCount, so a count of 2 appears as 20.
     */
    private static JsonObject gift(String id, String from, String to, int count, String time) {
        JsonObject gift = new JsonObject();
        gift.addProperty("rewardId", id);
        gift.addProperty("uid", from);
        gift.addProperty("otherId", to);
        gift.addProperty("giftType", "1");
        gift.addProperty("rewardCount", count);
        gift.addProperty("time", time);
        return gift;
    }

    /** The first row of the list on the tab shown. */
    private View firstRow() {
        // Uses getCurrentItem as an index into the fragment manager's list, so it relies on that
        // list being in tab order.
        RecyclerView list = records.getSupportFragmentManager().getFragments().get(records.getCurrentItem())
                .getView().findViewById(R.id.fragment_gift_records);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Measured and laid out at a fixed size because rows are bound only during layout.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // Returns null rather than throwing when no row is bound yet, so rowText can be polled
        // inside await.
        return row == null ? null : row.itemView;
    }

    /** The text of a view of the first row on the tab shown, "" while the row is not there yet. */
    private String rowText(int id) {
        View row = firstRow();
        return row == null || row.findViewById(id) == null ? "" : text(row, id);
    }

    private PopupWindow giftBack() throws Exception {
        // Needs a bound first row, so callers run it only after the list has loaded.
        firstRow().findViewById(R.id.item_gift_record_iv_thanks).performClick();
        ShadowLooper.idleMainLooper();
        // The most recent PopupWindow Robolectric recorded is taken as the gift sheet just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        awaitGiftSheet(popup);
        assertTrue(popup.isShowing());
        // The balance and the price of a rose have come back.
        await(() -> !text(popup.getContentView(), R.id.tv_balance).isEmpty() && "10".equals(text(popup.getContentView(), R.id.tv_giftCount)));
        // The sheet must address the return gift to the row's giver.
        assertEquals("回礼给", text(popup.getContentView(), R.id.tv_gift_desc));
        assertEquals("会员二号", text(popup.getContentView(), R.id.tv_gift_to_name));
        return popup;
    }

    /** The showing dialog that holds the view given (loading dialogs may show beside it), or null. */
    private static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void theMonthsReceivedAndSentGiftsAreListed() throws Exception {
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // The first records query is for the current month.
        assertEquals(month, server.received("api/pay/query/giftrecord").get(0).get("monthStr"));
        assertEquals("会员二号", text(firstRow(), R.id.item_gift_record_tv_name));
        // The received record of 2 shows as 20.
        assertEquals("20 * ", text(firstRow(), R.id.item_gift_record_tv_gift_num));

        ((android.support.design.widget.TabLayout) records.findViewById(R.id.activity_gift_records_tablayout)).getTabAt(1).select();
        // Checks every giftrecord request for rewardType 1, since the first tab's query is also in
        // the list.
        await(() -> "共送出".equals(text(records, R.id.gift_records_tv)) && server.received("api/pay/query/giftrecord").stream()
                .anyMatch(r -> "1".equals(r.get("rewardType"))));
        // Drained so the second tab's list can bind before its rows are polled.
        ShadowLooper.idleMainLooper();
        // The sent record of 5 shows as 50.
        await(() -> "50 * ".equals(rowText(R.id.item_gift_record_tv_gift_num)));
    }

    @Test
    public void aGiftBackIsPaidInRedDiamondsAndTheSuccessShows() throws Exception {
        PopupWindow popup = giftBack();
        // One rose costs 10 red diamonds, so sending from 100 must leave 90 in the store and in
        // the success dialog.
        popup.getContentView().findViewById(R.id.tv_btnSend).performClick();
        await(() -> dialogWith(R.id.tv_send_balance) != null);
        assertEquals("剩余红钻：90", ((TextView) dialogWith(R.id.tv_send_balance).findViewById(R.id.tv_send_balance)).getText().toString());

        // The reward request names the receiver, rewardPosition 4, and the record's rewardId 11 as
        // forumId.
        assertEquals("10002", server.received("api/pay/reward").get(0).get("otherId"));
        assertEquals("4", server.received("api/pay/reward").get(0).get("rewardPosition"));
        assertEquals("11", server.received("api/pay/reward").get(0).get("forumId"));
        assertEquals(90, server.store().find("users", "uid", "10001").get("diamonds").getAsInt());
    }

    @Test
    public void aBalanceTooLowOpensTheShortageDialogAndItsRecharge() throws Exception {
        // With 5 red diamonds, below the 10 a rose costs, sending must open the shortage dialog
        // and make no reward request.
        changeStore(() -> server.store().find("users", "uid", "10001").addProperty("diamonds", 5));
        // The screen from @Before already read the old balance, so it is replaced; waiting for a
        // second balance request shows the new screen read the 5.
        records.finish();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        from.startActivity(new Intent(from, GiftRecordsActivity.class));
        records = Robolectric.buildActivity(GiftRecordsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        await(() -> server.received("api/pay/query/balance").size() == 2 && "* 20".equals(text(records, R.id.activity_gift_records_tv_gift_num)));

        PopupWindow popup = giftBack();
        popup.getContentView().findViewById(R.id.tv_btnSend).performClick();
        ShadowLooper.idleMainLooper();
        Dialog shortage = dialogWith(R.id.tv_shortage_recharge);
        assertTrue(shortage != null);
        assertEquals(0, server.received("api/pay/reward").size());
        shortage.findViewById(R.id.tv_shortage_recharge).performClick();
        Intent recharge = shadowOf(records).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The shortage dialog's recharge link must start RechargeActivity with callBackId 7003.
        assertEquals(7003, recharge.getIntExtra("callBackId", 0));
    }

    @Test
    public void aRefusedRecordsQueryShowsTheNoNetworkPage() throws Exception {
        // The records query answers with success false, and the screen must show its reload view.
        server.onPath("api/pay/query/giftrecord", (r, s) -> com.google.gson.JsonParser.parseString("{\"result\":\"0\",\"success\":false,\"msg\":\"x\"}"));
        records.finish();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        from.startActivity(new Intent(from, GiftRecordsActivity.class));
        records = Robolectric.buildActivity(GiftRecordsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        await(() -> records.findViewById(R.id.state_layout_reload) != null && records.findViewById(R.id.state_layout_reload).isShown());
    }

    @Test
    public void aCustomGiftCountBeyondRangeIsRefused() throws Exception {
        // Opens the custom count view from the gift sheet.
        giftBack().getContentView().findViewById(R.id.tv_btn_coustm).performClick();
        // Advanced by 300 ms, not just drained, so tasks posted with a delay up to that time also
        // run before visibility is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        View custom = records.findViewById(R.id.view_giftview_custom);
        assertEquals(View.VISIBLE, custom.getVisibility());
        ((android.widget.EditText) custom.findViewById(R.id.ed_gift_group_count)).setText("99999999999");
        custom.findViewById(R.id.tv_pop_giftgiving_send).performClick();
        assertEquals("请输入赠送礼物的数值", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, custom.getVisibility());
    }

    /**
     * Depth-first walk that collects each NumberPicker under root in child order; the month dialog
     * must yield exactly two, year then month.
     */
    private static void pickers(View root, java.util.List<android.widget.NumberPicker> found) {
        if (root instanceof android.widget.NumberPicker) {
            found.add((android.widget.NumberPicker) root);
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                pickers(((android.view.ViewGroup) root).getChildAt(i), found);
            }
        }
    }

    @Test
    public void anotherMonthPickedShowsThatMonthsGifts() throws Exception {
        java.util.Calendar month = java.util.Calendar.getInstance();
        month.add(java.util.Calendar.YEAR, -5);
        month.add(java.util.Calendar.MONTH, -1);
        String last = new SimpleDateFormat("yyyy-MM").format(month.getTime());
        // A record is added for one month earlier, five years back, so it can never share a month
        // with the records dated now.
        changeStore(() -> server.store().list("gift_records").add(gift("13", "10002", "10001", 4, last + "-15 12:00")));

        records.findViewById(R.id.activity_gift_records_tv_month).performClick();
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog picker = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        java.util.List<android.widget.NumberPicker> fields = new java.util.ArrayList<>();
        pickers(picker.getWindow().getDecorView(), fields);
        assertEquals(2, fields.size());
        fields.get(0).setValue(month.get(java.util.Calendar.YEAR));
        // Calendar months count from 0, so one is added to get the month field's value.
        fields.get(1).setValue(month.get(java.util.Calendar.MONTH) + 1);
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The label shows the month part of yyyy-MM followed by 月.
        assertEquals(last.substring(5) + "月", text(records, R.id.activity_gift_records_tv_month));
        // The added record of 4 shows as 40, with the current month's records no longer counted.
        await(() -> "* 40".equals(text(records, R.id.activity_gift_records_tv_gift_num)));
        // The last giftrecord request must carry the picked month.
        assertEquals(last, server.received("api/pay/query/giftrecord").get(server.received("api/pay/query/giftrecord").size() - 1).get("monthStr"));
        assertEquals("40 * ", rowText(R.id.item_gift_record_tv_gift_num));
    }
}
