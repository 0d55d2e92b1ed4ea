/*
 * Bottom-anchored share picker built on PopupWindow: it inflates a layout with five platform rows
 * and a cancel label, and reports the tapped row to an OnPopWindowClickListener as a ShareSDK
 * platform NAME. show() places it at the bottom of the activity's visible display frame. When
 * showGary is true the activity window is dimmed to half opacity during construction and restored
 * in onDismiss, so dimming starts as soon as the object is built, not when it is shown. Every
 * click, including cancel, ends in dismiss(), which in turn fires the listener's dismiss callback.
 */
package com.jalmetor.blackcard.commen.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalmetor.blackcard.R;

public class CommenShairPopup extends PopupWindow implements View.OnClickListener,OnDismissListener {

    private View mMenuView;
    private RelativeLayout rl_toWechat;
    private RelativeLayout rl_toCircle;
    private RelativeLayout rl_toWeiBo;
    private RelativeLayout rl_toQQfriend;
    private RelativeLayout rl_toDingDing;
    private TextView tv_canso;
    private OnPopWindowClickListener listener;
    /**
     * Read inside initView, so it must hold its final value before initView runs; true dims the
     * host window.
     */
    boolean showGary = true;

    /**
     * 当前点击分享的平台
     */
    private String platform;
    /**
     * Host whose decor view anchors show() and whose window alpha is dimmed and restored.
     */
    private Activity activity;

    public CommenShairPopup(Activity activity, OnPopWindowClickListener listener) {
        this.activity = activity;
        initView(activity,listener);
    }

    /**
     * @param showGary :背景是否灰色
     */
    public CommenShairPopup(Activity activity, OnPopWindowClickListener listener,boolean showGary) {
        this.activity = activity;
        // Assigned before initView because initView reads showGary to decide on dimming and on the
        // touch handler.
        this.showGary = showGary;
        initView(activity,listener);
    }

    public void show(){
        Rect visibleFrame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        //设备UI的总高度
        int totalHeight = activity.getWindow().getDecorView().getHeight();
        // Height of the decor view hidden below the visible frame; e.g. a decor height of 2340
        // with a visible bottom of 2214 gives 126, so the popup is lifted 126 px to sit just above
        // that hidden strip.
        int statusbarHeight = totalHeight-visibleFrame.bottom;
        //在可见区域的底部弹出
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, statusbarHeight);
    }

    private void initView(Activity activity, OnPopWindowClickListener listener) {
        this.listener = listener;
        initViewSetting(activity);
        // 设置弹出窗体的内容
        setContentView(mMenuView);
        // 设置弹出窗体的宽度
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高度
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 加载动画
        setAnimationStyle(R.style.pupup_shair_style);
        // 设置外部点击不消失
        this.setOutsideTouchable(false);
        // The popup is its own dismiss listener so onDismiss can undo the dimming and notify the
        // caller.
        this.setOnDismissListener(this);

        if (showGary){
            // Dims the whole activity window to half opacity right away; onDismiss sets it back to
            // 1.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.5f;
            activity.getWindow().setAttributes(lp);
            // 为弹出窗体View设置触摸监听器
            mMenuView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only touches that no clickable row consumed reach here; a release above the
                    // content's bottom edge (y is in the content view's coordinates) dismisses,
                    // and returning true swallows every event.
                    int height = mMenuView.getHeight();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }
    }

    private void initViewSetting(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout root's own size params are dropped and the
        // width and height set in initView size the window instead.
        mMenuView = inflater.inflate(R.layout.comment_shair_popup, null);

        rl_toWechat = (RelativeLayout) mMenuView.findViewById(R.id.rl_toWechat);
        rl_toCircle = (RelativeLayout) mMenuView.findViewById(R.id.rl_toCircle);
        rl_toWeiBo = (RelativeLayout) mMenuView.findViewById(R.id.rl_toWeiBo);
        rl_toQQfriend = (RelativeLayout) mMenuView.findViewById(R.id.rl_toQQfriend);
        rl_toDingDing = (RelativeLayout) mMenuView.findViewById(R.id.rl_toDingDing);
        tv_canso = (TextView) mMenuView.findViewById(R.id.tv_canso);

        rl_toWechat.setOnClickListener(this);
        rl_toCircle.setOnClickListener(this);
        rl_toWeiBo.setOnClickListener(this);
        rl_toQQfriend.setOnClickListener(this);
        rl_toDingDing.setOnClickListener(this);
        tv_canso.setOnClickListener(this);

        //设置默认值为空，防止分享未提供平台源
        platform = "";

    }

    @Override
    public void onClick(View v) {
        // The cancel label has no case, so it stores no platform and notifies nothing before the
        // dismiss below.
        switch (v.getId()) {
            case R.id.rl_toWechat://微信
                platform = Wechat.NAME;
                // The listener is called without a null check, so the constructor's listener must
                // be non-null.
                listener.onShirdClick(platform);
                break;
            case R.id.rl_toCircle://朋友圈
                platform = WechatMoments.NAME;
                listener.onShirdClick(platform);
                break;
            case R.id.rl_toWeiBo://微博
                platform = SinaWeibo.NAME;
                listener.onShirdClick(platform);
                break;
            case R.id.rl_toQQfriend://QQ
                platform = QQ.NAME;
                listener.onShirdClick(platform);
                break;
            case R.id.rl_toDingDing://钉钉
                platform = Dingding.NAME;
                listener.onShirdClick(platform);
                break;
        }

        // Runs for every click, so choosing a platform also closes the popup and triggers
        // onDismiss.
        dismiss();

    }

    @Override
    public void onDismiss() {
        // Only undoes the dimming that initView applied when showGary was true.
        if (showGary){
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        }

        // Fires after every dismissal, whether from a platform tap, cancel or the touch handler.
        listener.OnDismissListener();
    }

    public interface OnPopWindowClickListener{

        /**
         *
         * @param platform ：点击的平台标识
         */
        void onShirdClick(String platform);
        /**
         * Called from onDismiss, after any platform callback for the same tap.
         */
        void OnDismissListener();
    }
}
