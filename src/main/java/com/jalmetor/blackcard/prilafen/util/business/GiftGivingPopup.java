/*
 * Bottom popup for sending gifts to another user: it shows the balance, the chosen count, the
 * total price and the recipient, and sends the reward request. The host calls querylist to load
 * the gift type and unit price, which also runs upUi with count 1. It calls getBalance to load the
 * balance, setGiftType for the name and description, and then show with the target ids. price_P
 * and rankBalance_P must hold numbers before upUi or the send button runs, because both parse
 * them. Picking a count from the drop-down list or through setGiftCount updates rewardCount_P and
 * the totals. Sending compares price times count with the balance and either reports the shortfall
 * or calls the reward endpoint, with every outcome going to OnWindowClickListener.
 */
package com.jalmetor.blackcard.prilafen.util.business;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.MyApp;
import com.jalmetor.blackcard.prilafen.model.BalanceBean;
import com.jalmetor.blackcard.prilafen.model.GivingSucess;
import com.jalmetor.blackcard.prilafen.model.GlifListBean;
import com.jalmetor.blackcard.prilafen.model.QuerylistBean;
import com.jalmetor.blackcard.prilafen.ui.adapter.SendGiftTypeAdapter;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.TextViewUtil;

import java.util.List;

public class GiftGivingPopup extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private View parentView;
    private TextView tv_giftCount;//礼物总价
    private TextView far_count;//礼物数量
    private TextView tv_balance;//余额
    private TextView tvBtn_sendCount;//礼物数量按钮
    private ImageView ig_upOrDown;
    private RelativeLayout ll_gift_list;
    private List<GlifListBean> listBeans;
    private SendGiftTypeAdapter sendGiftTypeAdapter;
    private OnWindowClickListener onWindowClickListener;
    /**
     * Row index of the selected count option, handed to the adapter each time the list opens; it
     * starts at 5 and each item click replaces it.
     */
    int seletPsiong = 5;
    private Activity activity;
    /**
     * Balance kept as text. getBalance sets it, or sets "0" on any failure; a successful send
     * replaces it with the diamonds the server returns.
     */
    private String rankBalance_P;
    /**
     * Set only by querylist, which falls back to "10"; upUi and senGiftAction parse it as an int,
     * so it must be set and numeric before either runs.
     */
    private String price_P;//奖励单价
    /**
     * Count that the send button uses; only upUi assigns it.
     */
    private int rewardCount_P;
    private int giftType_P;
    private int otherID_P;
    private int rewardPosition_P;
    private long forumId_P;
    private TextView tvGiftDesc;
    private TextView tvName;

    public GiftGivingPopup(Activity activity, OnWindowClickListener onWindowClickListener) {
        this.onWindowClickListener = onWindowClickListener;
        this.activity = activity;
        initViewSetting(activity);
        this.setContentView(parentView);//设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置弹出窗体的宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置弹出窗体的高
        this.setFocusable(true);//设置弹出窗体可点击
        this.setAnimationStyle(R.style.pupup_shair_style);//设置窗体的动画
        this.setOnDismissListener(this);
        // Touches that no child consumes reach this listener; an up event above the content's
        // bottom edge closes the popup, and returning true consumes every touch that gets here.
        parentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = parentView.getHeight();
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

    /**
     * 初始化界面视图
     *
     * @param activity
     */
    private void initViewSetting(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        parentView = inflater.inflate(R.layout.popup_gift_giving, null);
        tv_giftCount = parentView.findViewById(R.id.tv_giftCount);
        far_count = parentView.findViewById(R.id.far_count);
        tv_balance = parentView.findViewById(R.id.tv_balance);
        TextView tv_goShop = parentView.findViewById(R.id.tv_goShop);
        tv_goShop.setOnClickListener(this);
        tvBtn_sendCount = parentView.findViewById(R.id.tvBtn_sendCount);
        ig_upOrDown = parentView.findViewById(R.id.ig_upOrDown);
        tvBtn_sendCount.setOnClickListener(this);
        TextView tv_btnSend = parentView.findViewById(R.id.tv_btnSend);
        tv_btnSend.setOnClickListener(this);
        ll_gift_list = parentView.findViewById(R.id.ll_gift_list);
        ll_gift_list.setOnClickListener(this);
        TextView tv_coustm = parentView.findViewById(R.id.tv_btn_coustm);
        tv_coustm.setOnClickListener(this);
        RecyclerView rv_giftlist = parentView.findViewById(R.id.rv_giftlist);
        (parentView.findViewById(R.id.ll_gift_window)).setOnClickListener(this);

        // The count options come from the app-wide list in MyApp; onItemClick indexes this same
        // list by the adapter position.
        listBeans = MyApp.getInstance().glifListBeanList();
        sendGiftTypeAdapter = new SendGiftTypeAdapter(R.layout.item_sendgifttype, listBeans);
        rv_giftlist.setLayoutManager(new LinearLayoutManager(activity));
        rv_giftlist.setAdapter(sendGiftTypeAdapter);
        sendGiftTypeAdapter.setOnItemClickListener(this);
        tvGiftDesc = parentView.findViewById(R.id.tv_gift_desc);
        tvName = parentView.findViewById(R.id.tv_gift_to_name);
    }

    @Override
    public void onDismiss() {
        // Collapses the count list so the next show starts with it closed, then restores the
        // activity window alpha that show dimmed to 0.5.
        if (ll_gift_list.getVisibility() == View.VISIBLE) {
            ll_gift_list.setVisibility(View.GONE);
            ig_upOrDown.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_giftdown));
        }
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 1;
        activity.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_gift_list://隐藏
                closeGifList();
                break;
            // The case is empty, but the registered click listener makes this view consume taps,
            // so they never reach the dismissing touch listener on parentView.
            case R.id.ll_gift_window://空置
                break;
            case R.id.tvBtn_sendCount://打开小列表
                openGiftList();
                break;
            case R.id.tv_btnSend://执行 发送礼物
                // Uses the ids stored by show and the count from the last upUi. The popup
                // dismisses at once, before any network reply, so results reach the host only
                // through the listener.
                senGiftAction(otherID_P, rewardCount_P, rewardPosition_P, forumId_P);
                dismiss();
                break;
            case R.id.tv_goShop://去购买
                onWindowClickListener.toRecharge();
                dismiss();
                break;
            case R.id.tv_btn_coustm:
                // The popup closes before customCountBtn runs; a number the host collects can come
                // back through setGiftCount.
                dismiss();
                onWindowClickListener.customCountBtn();
                break;

        }
    }

    /*
    * 打开礼物列表
    * */
    private void openGiftList() {
        // Hands over the remembered selection so the adapter can mark that row when the list
        // appears.
        sendGiftTypeAdapter.setPs(seletPsiong);
        ig_upOrDown.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_giftup));
        ll_gift_list.setVisibility(View.VISIBLE);
    }

    /*
    *
    * 关闭礼物列表
    * */
    private void closeGifList() {
        ig_upOrDown.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_giftdown));
        ll_gift_list.setVisibility(View.GONE);
    }

    /*
    * 奖励列表点击
    * */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Remembers the row for the next openGiftList, applies that option's count and collapses
        // the list.
        seletPsiong = position;
        upUi(String.valueOf(listBeans.get(position).getCount()));
        closeGifList();

    }

    private void upUi(String giftCount) {
        // The count is parsed first, so a non-numeric string throws before any view changes.
        // Example: count "10" with price_P "10" shows 10 on the button, "10玫瑰花" and a total of
        // 100, all passed through formatBigNum.
        rewardCount_P = Integer.parseInt(giftCount.trim());
        tvBtn_sendCount.setText(TextViewUtil.formatBigNum(giftCount));
        far_count.setText(TextViewUtil.formatBigNum(giftCount) + "玫瑰花");
        tv_giftCount.setText(TextViewUtil.formatBigNum(String.valueOf(rewardCount_P * Integer.parseInt(price_P.trim()))));
    }


    /*
    * 发送礼物
    * 首先判断礼物价格*数量<余额
    * */
    public void senGiftAction(int otherID, int rewardCount, int rewardPosition, long forumId) {
        // Example: price 10, count 5 and balance "30" give 50 > 30, so gifBalanceInsufficient
        // fires and no request is sent; a balance of exactly 50 proceeds. The rewardCount argument
        // is used here, not rewardCount_P.
        if (Integer.parseInt(price_P.trim()) * rewardCount > Integer.parseInt(rankBalance_P.trim())) {//礼物余额不足
            onWindowClickListener.gifBalanceInsufficient();
        } else {//执行送礼
            actionToGiving(otherID, rewardCount, giftType_P, rewardPosition, forumId);
        }
    }

    /**
     * Stores the target ids for the send button, then anchors the popup to the bottom of the decor
     * view.
     */
    public void show(int otherID, int rewardPosition, long forumId) {
        this.otherID_P = otherID;
        this.rewardPosition_P = rewardPosition;
        this.forumId_P = forumId;
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int windowHeight = activity.getWindow().getDecorView().getHeight();
        // The y offset is the decor height minus the bottom of the visible frame, which is the
        // height covered at the bottom. Example: a decor height of 1920 and a visible bottom of
        // 1200 lift the popup by 720 pixels, so it sits above the covered area.
        this.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, windowHeight - rect.bottom);
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // Dims the activity to half alpha while the popup is open; onDismiss sets it back to 1.
        layoutParams.alpha = 0.5f;
        activity.getWindow().setAttributes(layoutParams);
    }

    private void actionToGiving(int otherID, int rewardCount, int giftType, int rewardPosition, long forumId) {
        TurnClassHttpForJava.getEeward(otherID, rewardCount, giftType, rewardPosition, forumId, 1, activity, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String result, int state) {
                GivingSucess givingSucess = GsonSingle.getGson().fromJson(result, GivingSucess.class);
                if (givingSucess.isSuccess()) {
                    // On success the server's diamond count replaces rankBalance_P and the label.
                    // The listener receives the field rewardCount_P, not the rewardCount argument,
                    // together with that balance, and then pushCmdMessage is called with the
                    // recipient id.
                    rankBalance_P = String.valueOf(givingSucess.getData().getDiamonds());
                    tv_balance.setText(rankBalance_P);
                    onWindowClickListener.giftGivingSucess(rewardCount_P, rankBalance_P);
                    TurnClassHttpForJava.pushCmdMessage(String.valueOf(otherID),"2");
                } else {
                    onWindowClickListener.gifGivingfaild(givingSucess.getMsg());
                }
            }

            @Override
            public void onFailureListener(String result, int state) {
                onWindowClickListener.gifGivingfaild(result);
            }

            @Override
            public void onNetworkErrorListener(int state) {
                onWindowClickListener.gifGivingfaild("网络链接错误哦~");
            }
        });
    }

    /*
    * 刷新余额
    * */
    public void refreshBalance(String banlace) {
        tv_balance.setText(banlace);
    }

    /*
    * 拿礼物余额
    * */
    public void getBalance(int queryUserId) {
        // Every failure path resets rankBalance_P to "0", so a later send with a positive price
        // and count reports insufficient balance instead of failing to parse; a network error does
        // this without notifying the listener.
        TurnClassHttpForJava.getBalance(queryUserId, 2, activity, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String result, int state) {
                BalanceBean balanceBean = GsonSingle.getGson().fromJson(result, BalanceBean.class);
                if (balanceBean.isSuccess()) {
                    rankBalance_P = String.valueOf(balanceBean.getData());
                    refreshBalance(rankBalance_P);
                } else {
                    rankBalance_P = "0";
                    onWindowClickListener.gifGivingfaild(balanceBean.getMsg());
                }
            }

            @Override
            public void onFailureListener(String result, int state) {
                rankBalance_P = "0";
                onWindowClickListener.gifGivingfaild(result);
            }

            @Override
            public void onNetworkErrorListener(int state) {
                rankBalance_P = "0";
            }
        });
    }

    /*
    * 设置礼物货币和计价
    * */
    public void setGiftCount(String giftCount) {
        upUi(giftCount);
    }

    /*
    * 拿礼物类型
    * */
    public void querylist(int hintType) {
        TurnClassHttpForJava.querylist(hintType, 3, activity, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String result, int state) {
                QuerylistBean querylistBean = GsonSingle.getGson().fromJson(result, QuerylistBean.class);

                if (querylistBean.isSuccess()) {
                    if (querylistBean.getData() != null && querylistBean.getData().size() > 0) {
                        // Only the first returned gift type is used. An empty list or an
                        // unsuccessful reply falls back to type 1 at price "10", and every
                        // success-path branch ends with upUi("1"), which resets the count to 1. A
                        // failure or network error leaves giftType_P and price_P as they were.
                        giftType_P = Integer.parseInt(querylistBean.getData().get(0).getGiftType().trim());
                        price_P = querylistBean.getData().get(0).getPrice();
                        upUi("1");
                    } else {
                        giftType_P = 1;
                        price_P = "10";
                        upUi("1");
                    }
                } else {

                    giftType_P = 1;
                    price_P = "10";
                    upUi("1");
                }
            }

            @Override
            public void onFailureListener(String result, int state) {
                onWindowClickListener.gifGivingfaild(result);
            }

            @Override
            public void onNetworkErrorListener(int state) {

            }
        });
    }

    /*
    * 设置当前打赏对象和打赏描述
    *
    * */
    public void setGiftType(String action, String nickName) {
        // nickName goes to tvName. A non-empty action is shown in tvGiftDesc; otherwise that view is
        // hidden.
        tvName.setText(nickName);
        if (!TextUtils.isEmpty(action)) {
            tvGiftDesc.setText(action);
            tvGiftDesc.setVisibility(View.VISIBLE);
        } else {
            tvGiftDesc.setVisibility(View.GONE);
        }
    }

    /*
    * 打赏弹窗监听回调接口
    * */
    public interface OnWindowClickListener {

        public void gifBalanceInsufficient();//礼物余额不足

        public void giftGivingSucess(int rewardCount,String balance);//礼物打赏成功

        public void gifGivingfaild(String descr);//礼物打赏失败

        public void customCountBtn();//礼物点击自定义数量按钮

        public void toRecharge();//跳转充值按钮
    }

}
