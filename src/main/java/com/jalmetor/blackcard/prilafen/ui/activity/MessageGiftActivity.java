/*
 * Lists, page by page, the gifts the current user has received, and lets the user send a gift back
 * to a sender through GiftGivingPopup, including an overlay for typing a custom count. initData
 * shows a loader and requests page 1 with request code 1, plus a read-status update. Refresh uses
 * code 2 and replaces the list, and load-more uses code 3 and appends to it. All responses pass
 * through onSuccessfulListener, which also refreshes the popup's balance and gift list. The data
 * list is shared with MessageGiftAdapter, so changing it and calling setNewData updates the
 * screen. clickPosition ties a tap on an item's thanks button to the later custom-count
 * confirmation, which reopens the popup for the same sender.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity;
import com.jalmetor.blackcard.prilafen.model.MessageGiftBean;
import com.jalmetor.blackcard.prilafen.ui.adapter.MessageGiftAdapter;
import com.jalmetor.blackcard.prilafen.util.EventBusUtil;
import com.jalmetor.blackcard.prilafen.util.business.GiftGivingPopup;
import com.jalmetor.blackcard.prilafen.util.business.RedDiamondShortageDialog;
import com.jalmetor.blackcard.prilafen.util.business.SendRedDiamondSucessDialog;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageGiftActivity extends MBaseMVPActivity implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener, OnNetResultListener, View.OnClickListener {
    @BindView(R.id.activity_message_gift_back)
    ImageView ivBack;
    @BindView(R.id.fragment_gift_records)
    RecyclerView rcGift;
    @BindView(R.id.refresh_lay)
    SmartRefreshLayout refreshLay;

    private RedDiamondShortageDialog redDiamondShortageDialog;
    private SendRedDiamondSucessDialog sendRedDiamondSucessDialog;
    private GiftGivingPopup giftGivingPopup;
    private MessageGiftAdapter giftRecordsAdapter;
    /**
     * Shared with the adapter. When no gifts were returned, it holds a single placeholder item of
     * itemType 1.
     */
    private List<MessageGiftBean> data = new ArrayList<>();
    /**
     * Page for the next request. It is rolled back when a load-more request (code 3) fails or hits
     * a network error.
     */
    private int page = 1;

    private String strDate;

    private RelativeLayout view_custom;
    private EditText ed_customGifCount;
    private TextView tvBtn_customGifCount;
    Unbinder unbinder;

    /**
     * Index into data of the sender whose thanks button was tapped last. It is read again when the
     * custom count is confirmed.
     */
    private int clickPosition;

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_messsage_gift;
    }

    @NonNull
    @Override
    public IBasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void initView() {

        refreshLay.setOnRefreshLoadmoreListener(this);

        giftRecordsAdapter = new MessageGiftAdapter(data);
        giftRecordsAdapter.setOnItemChildClickListener(this);
        giftRecordsAdapter.setGiftType("2");
        rcGift.setLayoutManager(new LinearLayoutManager(MessageGiftActivity.this));
        rcGift.setAdapter(giftRecordsAdapter);

        giftGivingPopup = new GiftGivingPopup(MessageGiftActivity.this, new GiftGivingPopup.OnWindowClickListener() {
            @Override
            public void toRecharge() {
                giftGivingPopup.dismiss();
                // 7003 is the same code that receiveStickyEvent matches, so a sticky event
                // carrying it refreshes the popup's balance.
                NavigationUtil.getInstance().toRechargeActvity(MessageGiftActivity.this, 7003);

            }

            @Override
            public void customCountBtn() {
                // The overlay appears after a 200 ms delay instead of at once, and the keyboard is
                // then raised for the count field.
                CommontUtil.lateTime(200, new TimerListener() {
                    @Override
                    public void onTimerListener() {
                        view_custom.setVisibility(View.VISIBLE);
                        CommontUtil.showKeyboard(ed_customGifCount);
                    }
                });
            }

            @Override
            public void giftGivingSucess(int code, String GifGivingCount) {
                sendRedDiamondSucessDialog.showDialog(GifGivingCount);

                // After a successful gift, the list reloads from page 1 as a refresh (code 2),
                // which replaces the pages loaded so far.
                page = 1;
                TurnClassHttpForJava.queryGift(page, 2, MessageGiftActivity.this, MessageGiftActivity.this);
            }

            @Override
            public void gifGivingfaild(String msg) {

                ToastUtils.show(MessageGiftActivity.this, msg);
            }

            @Override
            public void gifBalanceInsufficient() {
                redDiamondShortageDialog.showDialog(7003);
            }
        });
        sendRedDiamondSucessDialog = new SendRedDiamondSucessDialog(MessageGiftActivity.this);
        redDiamondShortageDialog = new RedDiamondShortageDialog(MessageGiftActivity.this);
        // Captured once here, so getDate returns the month as of initView, not as of the call.
        strDate = new SimpleDateFormat("yyyy-MM").format(new Date());

        view_custom = (RelativeLayout) findViewById(R.id.view_custom);
        ed_customGifCount = (EditText) view_custom.findViewById(R.id.ed_customGifCount);
        tvBtn_customGifCount = (TextView) view_custom.findViewById(R.id.tvBtn_customGifCount);
        view_custom.findViewById(R.id.bg_gary).setOnClickListener(this);
        tvBtn_customGifCount.setOnClickListener(this);

        pushCmdMessage(getSpUid());
    }

    @Override
    protected void initData() {
        getStateLayout().showSuccessView();
        showLoadingView();

        TurnClassHttpForJava.queryGift(page, 1, this, this);
        TurnClassHttpForJava.settingRead(5, 4, this, this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder=ButterKnife.bind(this);
    }

    public void pushCmdMessage(String uid) {
        TurnClassHttpForJava.pushCmdMessage(uid, "4");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate, after the superclass has finished its own
        // teardown.
        unbinder.unbind();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advanced before the request and undone for code 3 on failure or network error. For
        // example, a failed request for page 3 leaves page at 2.
        page++;
        TurnClassHttpForJava.queryGift(page, 3, this, this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        TurnClassHttpForJava.queryGift(page, 2, this, MessageGiftActivity.this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bg_gary:
                CommontUtil.hintKeyBoard(this);
                view_custom.setVisibility(View.GONE);
                break;
            case R.id.tvBtn_customGifCount:
                String customCount = ed_customGifCount.getText().toString();
                // Empty input shows a prompt and leaves the overlay open, so the user can type
                // again.
                if (TextUtils.isEmpty(customCount)) {
                    showToast("请输入赠送礼物的数值");
                } else {
                    // Read here, before the text field is cleared a few lines below. A value
                    // outside the int range gets the same prompt as empty input.
                    final int lastCount;
                    try {
                        lastCount = Integer.parseInt(customCount);
                    } catch (NumberFormatException e) {
                        showToast("请输入赠送礼物的数值");
                        break;
                    }

                    CommontUtil.hintKeyBoard(this);
                    view_custom.setVisibility(View.GONE);
                    ed_customGifCount.setText("");

                    // The popup reopens 400 ms after the overlay closes, for the sender at
                    // clickPosition, with the typed count filled in. For example, typing 12 sets
                    // the popup's count to "12".
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            giftGivingPopup.show(data.get(clickPosition).getUserId(),4,0);
                            giftGivingPopup.setGiftCount(String.valueOf(lastCount));

                            giftGivingPopup.setGiftType("回礼给",data.get(clickPosition).getNickName());
                        }
                    }, 400);
                }
                break;


        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_gift_record_logo:
                // The sender's user id is turned into a string to open that user's profile.
                NavigationUtil.getInstance().toPerson(String.valueOf(data.get(position).getUserId()), context);
                break;
            case R.id.item_gift_record_iv_thanks:
              // Stored so the custom-count path can find this sender again after the popup has
              // closed.
              clickPosition=position;
                giftGivingPopup.show(data.get(position).getUserId(), 4, 0);
                giftGivingPopup.setGiftType("回礼给",data.get(clickPosition).getNickName());
                break;
        }
    }

    /**
     * 当前年月（yyyy-MM）
     */
    public String getDate() {
        return strDate;
    }


    @Override
    public void onSuccessfulListener(String resultMessage, int requestCode) {
        Type type = new TypeToken<BaseBeanForJava<List<MessageGiftBean>>>() {
        }.getType();
        BaseBeanForJava<List<MessageGiftBean>> bab = GsonSingle.getGson().fromJson(resultMessage, type);


        // A refresh clears the list only when the response carries data, so a refresh that returns
        // null data keeps the old rows on screen.
        if (requestCode == 2 && bab.getData() != null) {
            data.clear();
        }
        if (bab.getData() != null) {
            data.addAll(bab.getData());
        }

        hideLoadingView();
        // With no rows, a placeholder item of type 1 is added so the adapter has an item to show
        // for the empty case. For example, a first page with zero gifts leaves data holding
        // exactly that one item.
        if (data.size() <= 0) {
            MessageGiftBean messageGiftBean = new MessageGiftBean();
            messageGiftBean.setItemType(1);
            data.add(messageGiftBean);
        }

        giftRecordsAdapter.setNewData(data);
        // 加载更多
        if (requestCode == 3) {
            refreshLay.finishLoadmore();
        }

        // 刷新
        if (requestCode == 2) {
            refreshLay.finishRefresh();
        }
        // Runs after every successful response. parseInt throws if the stored uid is not a decimal
        // integer string.
        giftGivingPopup.getBalance(Integer.parseInt(getSpUid()));
        giftGivingPopup.querylist(Integer.parseInt(getSpUid()));
    }

    @Override
    public void onFailureListener(String message, int requestCode) {
        ToastUtils.show(MessageGiftActivity.this, message);
        // Only load-more rolls the page back. A failed refresh just stops its spinner, and code 1
        // gets no extra handling here.
        if (requestCode == 3) {
            page--;
            refreshLay.finishLoadmore();
        }
        if (requestCode == 2) {
            refreshLay.finishRefresh();
        }
    }

    @Override
    public void onNetworkErrorListener(int requestCode) {
        getStateLayout().showNoNetWokView();
        // Code 3 is rolled back here as well, so a later load-more asks for the same page again.
        if (requestCode == 3) {
            page--;
        }
    }


    @Override
    protected void receiveStickyEvent(Event event) {
        // 7003 matches the code given to the recharge screen and the shortage dialog. The sticky
        // event is removed in every case so it is not delivered again.
        if (event.getCode() == 7003) {
            giftGivingPopup.getBalance(Integer.parseInt(getSpUid()));
        }
        EventBusUtil.removeSticky(event);
    }

    @OnClick(R.id.activity_message_gift_back)
    public void onViewClicked() {
        finish();
    }
}
