/*
 * Shows gift records in two tabs, received and sent, each a fragment filtered by the month string
 * held in strDate. A popup lets the user send a gift back or send again. Selecting a tab, picking
 * a month or completing a send each call refreshData with strDate on the fragment that is showing.
 * presentGift remembers the tapped record's user id, position and reward id, so the custom-count
 * panel can reopen the popup for that same record. A sticky event with code 7003, the same code
 * handed to the recharge screen and the shortage dialog, reloads the balance.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity;
import com.jalmetor.blackcard.prilafen.model.GiftRecordsBean;
import com.jalmetor.blackcard.prilafen.presenter.GiftRecordsPresenter;
import com.jalmetor.blackcard.prilafen.ui.adapter.GiftRecordsPageAdapter;
import com.jalmetor.blackcard.prilafen.ui.fragment.GiftRecordsForPresentFragment;
import com.jalmetor.blackcard.prilafen.ui.fragment.GiftRecordsFragment;
import com.jalmetor.blackcard.prilafen.ui.view.GiftRecordsView;
import com.jalmetor.blackcard.prilafen.util.EventBusUtil;
import com.jalmetor.blackcard.prilafen.util.business.GiftGivingPopup;
import com.jalmetor.blackcard.prilafen.util.business.RedDiamondShortageDialog;
import com.jalmetor.blackcard.prilafen.util.business.SendRedDiamondSucessDialog;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.widget.MyViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 类描述：礼物记录
 */

public class GiftRecordsActivity extends MBaseMVPActivity<GiftRecordsView,GiftRecordsPresenter> implements GiftRecordsView,View.OnClickListener {

    @BindView(R.id.fragment_message_back)
    ImageView ivBack;
    @BindView(R.id.activity_gift_records_ll)
    LinearLayout llGift;
    @BindView(R.id.activity_gift_records_tablayout)
    TabLayout recordsTablayout;
    @BindView(R.id.activity_gift_records_viewpager)
    MyViewPager recordsViewpager;
    @BindView(R.id.activity_gift_records_tv_month)
    TextView tvMonth;
    @BindView(R.id.activity_gift_records_tv_gift_num)
    TextView tvGiftNum;
    @BindView(R.id.gift_records_tv)
    TextView textView;
    Unbinder unbinder;

    private GiftGivingPopup giftGivingPopup;
    private SendRedDiamondSucessDialog sendRedDiamondSucessDialog;
    private RedDiamondShortageDialog redDiamondShortageDialog;

    /**
     * Order matters: index 0 is the received fragment and index 1 the sent one, matching the tab
     * positions the listeners switch on.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private GiftRecordsFragment giftRecordsFragment;
    private GiftRecordsForPresentFragment giftRecordsPresentFragment;


    /**
     * otherId, rewardPosition and forumId are filled by presentGift and reused when the
     * custom-count panel reopens the popup; forumId holds the record's reward id, parsed as an int
     * and widened to long.
     */
    private int otherId;
    private int position;
    private long forumId;
    private int rewardPosition;
    /**
     * Custom gift-count panel, looked up by hand in initView and not bound by ButterKnife. Tapping
     * its backdrop or sending a valid count hides it.
     */
    private RelativeLayout view_custom;
    private EditText ed_customGifCount;
    private TextView tvBtn_customGifCount;

    @Override
    protected void initView() {

        getStateLayout().showSuccessView();

        giftRecordsFragment = new GiftRecordsFragment();
        giftRecordsPresentFragment = new GiftRecordsForPresentFragment();
        fragments.add(giftRecordsFragment);
        fragments.add(giftRecordsPresentFragment);

        GiftRecordsPageAdapter adapter = new GiftRecordsPageAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        recordsViewpager.setAdapter(adapter);
        recordsTablayout.setupWithViewPager(recordsViewpager); //在设置adapter之后调用

        // The empty check skips the refresh while strDate is unset; it is only assigned further
        // down in initView.
        recordsTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()){
                    case 0://收到的礼物

                        if (!TextUtils.isEmpty(strDate)){
                            giftRecordsFragment.refreshData(strDate);
                        }
                        // The label in front of the total count switches between received and sent
                        // to match the tab.
                        textView.setText("共收到");

                        break;
                    case 1://送出的礼物

                        if (!TextUtils.isEmpty(strDate)){
                            giftRecordsPresentFragment.refreshData(strDate);
                        }
                        textView.setText("共送出");

                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Starts on the received tab with the this-month label, which matches strDate being set to
        // the current month below.
        recordsViewpager.setCurrentItem(0);
        tvMonth.setText("本月");

        // The two dialogs these callbacks use are assigned just after this constructor call.
        giftGivingPopup = new GiftGivingPopup(this, new GiftGivingPopup.OnWindowClickListener() {
            @Override
            public void toRecharge() {
                giftGivingPopup.dismiss();
                // 7003 is the code receiveStickyEvent checks before reloading the balance.
                NavigationUtil.getInstance().toRechargeActvity(GiftRecordsActivity.this,7003);
            }

            @Override
            public void customCountBtn() {
                // After a 200 ms delay the custom-count panel is shown and the keyboard is opened
                // on its count field.
                CommontUtil.lateTime(200, new TimerListener() {
                    @Override
                    public void onTimerListener() {
                        view_custom.setVisibility(View.VISIBLE);
                        CommontUtil.showKeyboard(ed_customGifCount);
                    }
                });

            }

            @Override
            public void giftGivingSucess(int userCount, String userName) {
                sendRedDiamondSucessDialog.showDialog(userName);

                // Refreshes whichever tab is showing, using the current month filter.
                if (getCurrentItem()==0){
                    giftRecordsFragment.refreshData(strDate);
                }else {
                    giftRecordsPresentFragment.refreshData(strDate);
                }


            }

            @Override
            public void gifGivingfaild(String msg) {
                ToastUtils.show(GiftRecordsActivity.this,msg);
            }

            @Override
            public void gifBalanceInsufficient() {
                redDiamondShortageDialog.showDialog(7003);
            }

        });

        sendRedDiamondSucessDialog = new SendRedDiamondSucessDialog(this);
        redDiamondShortageDialog = new RedDiamondShortageDialog(this);


        // Month filter in year-dash-month form, the same pattern the month picker produces and
        // compares against.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        strDate = sdf.format(new Date());

        // The backdrop and the send button of this panel are routed to onClick.
        view_custom = findViewById(R.id.view_giftview_custom);
        ed_customGifCount = view_custom.findViewById(R.id.ed_gift_group_count);
        tvBtn_customGifCount = view_custom.findViewById(R.id.tv_pop_giftgiving_send);
        view_custom.findViewById(R.id.bg_gary).setOnClickListener(this);
        tvBtn_customGifCount.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // getSpUid must hold a decimal user id, otherwise parseInt throws. The popup then loads
        // the balance and the gift list for that user.
        giftGivingPopup.getBalance(Integer.parseInt(getSpUid()));
        giftGivingPopup.querylist(Integer.parseInt(getSpUid()));
    }

    @NonNull
    @Override
    public GiftRecordsPresenter createPresenter() {
        return new GiftRecordsPresenter(this,this);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and @OnClick handlers after super.onCreate; onDestroy
        // releases them through unbinder.
        unbinder = ButterKnife.bind(this);

    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_gift_records;
    }


    @Override
    public void onStart() {


        //解决TabLayout指示器长度跟随文字长度的问题
        //post()是将一个Runnable添加进消息队列里面，等待looper调用的时候执行，
        //我们把获得宽度的代码加入post中，然后调用post把他放进消息队列里等待Looper调用，
        //等到时意味着控件已经绘制完了，是可以获得宽度的
        recordsTablayout.post(new Runnable() {
            @Override
            public void run() {
                CommontUtil.setIndicator(recordsTablayout, 40, 40);
            }
        });
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.fragment_message_back, R.id.activity_gift_records_tv_month})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_message_back:
                finish();
                break;
            case R.id.activity_gift_records_tv_month://月筛选
                Calendar.getInstance();
                // setType enables only the first two of the picker's six columns, year and month,
                // so the result is a whole month.
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                        strDate = format.format(date);
                        // If the picked month is the current one, the label reads this month
                        // instead of a number.
                        if (strDate.equals(new SimpleDateFormat("yyyy-MM").format(new Date()))) {
                            tvMonth.setText("本月");
                        } else {
                            // substring(5) drops the year and dash and keeps the two month digits,
                            // so a picked month 03 shows as 03 followed by 月.
                            tvMonth.setText(strDate.substring(5,strDate.length()) + "月");
                        }
                        // Only the visible tab refreshes here; the other tab picks up the new
                        // strDate through the tab listener when selected.
                        if (recordsViewpager.getCurrentItem()==0){
                            giftRecordsFragment.refreshData(strDate);
                        }else {
                            giftRecordsPresentFragment.refreshData(strDate);
                        }

                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false});

                timePickerBuilder.build().show();
                break;
        }
    }
    /**
     * Current month filter, set in initView and by the month picker and read by every refresh
     * call.
     */
    private String strDate;
    /**
     * 空状态页 隐藏/显示
     *
     * @param visible
     */
    public void setEmptyVisible(final int  visible) {

        // visible is a View visibility constant such as View.VISIBLE or View.GONE, applied to
        // llGift.
        llGift.setVisibility(visible);

    }

    /**
     * 礼物数量显示
     */
    public void setTvGiftNum(String giftCount) {
        tvGiftNum.setText("* " + giftCount);
    }

    /**
     * 点击送礼物
     *  @param record  礼物记录
     * @param position  位置
     */
    public void presentGift(GiftRecordsBean.RewardRecordBean record, int position) {
        // The record's user id and reward id must be decimal integer strings or parseInt throws;
        // the reward id is stored widened to long.
        otherId = Integer.parseInt(record.getUserId());
        //位置
        rewardPosition = position;
        forumId = Integer.parseInt(record.getRewardId());
        giftGivingPopup.show(otherId, position,forumId);

        // On the sent tab (1) the popup is labeled as sending again; on the received tab it is
        // labeled as a return gift.
        if (getCurrentItem()==1){
            //继续赠送
            giftGivingPopup.setGiftType("继续送礼给",record.getNickName());
        }else {
            //回礼
            giftGivingPopup.setGiftType("回礼给",record.getNickName());
        }

    }

    public int getCurrentItem() {
        return recordsViewpager.getCurrentItem();
    }

    @Override
    protected void receiveStickyEvent(Event event) {
        // 7003 is also the code handed to the recharge screen and the shortage dialog, so
        // returning from a recharge reloads the balance.
        if (event.getCode() == 7003){//充值成功
            giftGivingPopup.getBalance(Integer.parseInt(getSpUid()));
        }
        // Removed for every code, so each sticky event is handled only once.
        EventBusUtil.removeSticky(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bg_gary://隐藏键盘
                CommontUtil.hintKeyBoard(GiftRecordsActivity.this);

                // Tapping the backdrop closes the panel and keyboard without sending anything.
                view_custom.setVisibility(View.GONE);
                break;
            case R.id.tv_pop_giftgiving_send://自定义礼物数量
                String text = ed_customGifCount.getText().toString();
                // Apart from being non-empty, the text must be a decimal int in range, or the
                // prompt is shown.
                if (TextUtils.isEmpty(text)){
                    showToast("请输入赠送礼物的数值");
                }else {
                    final int lastCount;
                    try {
                        lastCount = Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        showToast("请输入赠送礼物的数值");
                        // break leaves the switch and keeps the panel open with the entered text
                        // still in it.
                        break;
                    }
                    CommontUtil.hintKeyBoard(GiftRecordsActivity.this);
                    view_custom.setVisibility(View.GONE);
                    // Cleared so the panel starts empty the next time it opens.
                    ed_customGifCount.setText("");
                    // After 400 ms the popup reopens for the record saved by presentGift with the
                    // entered count; for example, typing 25 sets its count to 25.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            giftGivingPopup.show(otherId, rewardPosition, forumId);
                            giftGivingPopup.setGiftCount(String.valueOf(lastCount));
                        }
                    },400);
                }
                break;
        }
    }
}
