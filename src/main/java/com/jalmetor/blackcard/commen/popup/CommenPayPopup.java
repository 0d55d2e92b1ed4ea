/*
 * A PopupWindow that is its own click and dismiss listener. Every row click reports a position and
 * then dismisses. Every dismissal, by button, outside touch or back key, goes through onDismiss,
 * which restores the alpha that show lowered. Positions are fixed in onClick, not row indexes, so
 * hiding the balance row leaves Alipay at 1 and WeChat at 2.
 */
package com.jalmetor.blackcard.commen.popup;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.blackcard.R;

/**
 * 底部支付方式选择弹窗，打开时背景变暗。
 * 点击的位置交给 OnPopWindowClickListener：0 余额（平安）支付，1 支付宝，2 微信。
 * payType 为 1 时三种方式都显示；为 2 时不显示余额支付，只有支付宝和微信。
 */
public class CommenPayPopup extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * 余额、支付宝、微信
     */
    public static final int TYPE_ALL = 1;
    /**
     * 只有支付宝、微信
     */
    public static final int TYPE_NO_BALANCE = 2;

    private final Activity activity;
    private final OnPopWindowClickListener listener;
    private View mMenuView;

    public CommenPayPopup(Activity activity, OnPopWindowClickListener listener, int payType) {
        this.activity = activity;
        this.listener = listener;
        // Inflated without a parent; the popup's own width and height set below decide its size.
        mMenuView = LayoutInflater.from(activity).inflate(R.layout.popup_commen_pay, null);
        RelativeLayout rl_payBalance = (RelativeLayout) mMenuView.findViewById(R.id.rl_payBalance);
        RelativeLayout rl_payAli = (RelativeLayout) mMenuView.findViewById(R.id.rl_payAli);
        RelativeLayout rl_payWechat = (RelativeLayout) mMenuView.findViewById(R.id.rl_payWechat);
        TextView tv_payCancel = (TextView) mMenuView.findViewById(R.id.tv_payCancel);
        // Only TYPE_NO_BALANCE hides the row. TYPE_ALL or any other value shows all three.
        rl_payBalance.setVisibility(payType == TYPE_NO_BALANCE ? View.GONE : View.VISIBLE);
        rl_payBalance.setOnClickListener(this);
        rl_payAli.setOnClickListener(this);
        rl_payWechat.setOnClickListener(this);
        // Cancel matches no case in onClick, so it just dismisses without calling the listener.
        tv_payCancel.setOnClickListener(this);

        setContentView(mMenuView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets the back key and taps outside close the
        // popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.pupup_shair_style);
        setOnDismissListener(this);
    }

    /**
     * 在可见区域底部弹出，并把页面调暗
     */
    public void show() {
        Rect visibleFrame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        int totalHeight = activity.getWindow().getDecorView().getHeight();
        // The y offset lifts the popup above anything covering the window bottom. For example, a
        // decor height of 1920 with a visible bottom of 1776 gives 144, so it sits just above a
        // 144-pixel navigation bar.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, totalHeight - visibleFrame.bottom);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the whole activity window to half opacity while the popup is open.
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_payBalance:
                listener.onPopWindowClickListener(v, 0);
                break;
            case R.id.rl_payAli:
                listener.onPopWindowClickListener(v, 1);
                break;
            case R.id.rl_payWechat:
                listener.onPopWindowClickListener(v, 2);
                break;
        }
        // 选了方式或点了取消都关闭弹窗
        dismiss();
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Restored on every dismissal path, since each one ends in onDismiss.
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    public interface OnPopWindowClickListener {

        /**
         * @param view     点击的那一行
         * @param position 0 余额支付，1 支付宝，2 微信
         */
        void onPopWindowClickListener(View view, int position);
    }
}
