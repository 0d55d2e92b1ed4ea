/*
 * Shows the user's profile summary as an MVP view. It asks MinePresenter for data and fills the
 * header, balance and coupon areas when the presenter calls back. initData shows a loading state
 * and requests the data. Pull-to-refresh requests it again without the loading state, and both the
 * success and the error callback end the refresh animation. The level value parsed from the latest
 * response is shared with the click handler, where it chooses both the presenter route for the
 * balance row and the trace label for the level icon. Every other click logs a trace event and
 * then navigates or delegates to the presenter.
 */
package com.jalmetor.blackcard.my.fragment;

import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPFragment;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.my.bean.MyBean;
import com.jalmetor.blackcard.my.presenter.MinePresenter;
import com.jalmetor.blackcard.my.view.MineView;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.view.CircleImageView;
import com.jalmetor.blackcard.widget.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 新版 个人中心
 */
public class NewLastMyfragment extends MBaseMVPFragment<MineView, MinePresenter> implements MineView, OnRefreshListener {


    /**
     * Injected from R.layout.fragment_mine_newlast once the base class binds the view. They are
     * null before that, so they must not be used before initView.
     */
    @BindView(R.id.iv_circle)
    CircleImageView ivCircle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_kind)
    ImageView tvKind;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_geren)
    TextView tvGeren;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_text_yyu)
    TextView tvTextYyu;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.rr_money)
    RelativeLayout rrMoney;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_text_tv_youhui)
    TextView tvTextTvYouhui;
    @BindView(R.id.ll_youhuiquan)
    RelativeLayout llYouhuiquan;
    @BindView(R.id.line_two)
    View lineTwo;
    @BindView(R.id.qinyou)
    ImageView qinyou;
    @BindView(R.id.l)
    TextView labelText;
    @BindView(R.id.lay_qinyou)
    RelativeLayout layQinyou;
    @BindView(R.id.tixian)
    ImageView tixian;
    @BindView(R.id.w)
    TextView walletText;
    @BindView(R.id.lay_tixian)
    RelativeLayout layTixian;
    @BindView(R.id.xinyongk)
    ImageView xinyongk;
    @BindView(R.id.lay_xinyongk)
    RelativeLayout layXinyongk;
    @BindView(R.id.shezhi)
    ImageView shezhi;
    @BindView(R.id.lay_shezhi)
    RelativeLayout layShezhi;
    @BindView(R.id.guanyu)
    ImageView guanyu;
    @BindView(R.id.lay_guanyu)
    RelativeLayout layGuanyu;
    @BindView(R.id.ssix)
    ImageView ssix;
    @BindView(R.id.o)
    TextView orderText;
    @BindView(R.id.p)
    TextView priceText;
    @BindView(R.id.ll_xiaoxi_hongdian)
    ImageView llXiaoxiHongdian;
    @BindView(R.id.lay_orderCenter)
    RelativeLayout layOrderCenter;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_huanse)
    LinearLayout llHuanse;
    @BindView(R.id.ll_yu)
    RelativeLayout llYu;
    @BindView(R.id.ll_yaoqing)
    RelativeLayout llYaoqing;
    @BindView(R.id.ll_xiaoxi)
    RelativeLayout llXiaoxi;
    @BindView(R.id.refresh_lay)
    SmartRefreshLayout refreshLay;
    @BindView(R.id.ll_renwu)
    RelativeLayout llRenwu;


    /**
     * Reassigned from GsonSingle on every response instead of being set once.
     */
    private Gson gson;
    /**
     * Starts as null until the first tag-1 response arrives. While null, "1".equals(level) is
     * false, so clicks take the else branches.
     */
    private String level;

    @Override
    protected int setLayout() {
        // The layout must contain every id in the @BindView and @OnClick lists.
        return R.layout.fragment_mine_newlast;
    }

    @Override
    protected void initView(View view) {
        //添加下拉刷新
        refreshLay.setOnRefreshListener(this);
        //点击重新加载
        getStateLayout().setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // Reloading runs the full initData path, so the loading view appears again.
                initData();
            }
        });

    }

    @Override
    protected void initData() {
        // The loading view covers the content until the presenter calls showDataFromNet or
        // showNetErrorView.
        getStateLayout().showLoadingView();
        getPresenter().getData();
    }


    @Override
    public void showDataFromNet(String data, int tag) {
        //结束刷新
        refreshLay.finishRefresh();
        // The success view is shown before the checkYiDi test. If that test fails, the loading
        // view is still replaced, but the widgets keep their previous contents.
        getStateLayout().showSuccessView();
        gson = GsonSingle.getGson();
        if(!NavigationUtil.getInstance().checkYiDi(data,getActivity())){
            return;
        }
        // Only tag 1 is parsed. Other tags end the refresh, show the success view and change
        // nothing else.
        switch (tag) {

            case 1: {
                // Every value below is read through bean.getData(), parsed from the same response
                // string.
                MyBean bean = gson.fromJson(data, MyBean.class);
                //显示昵称
                String nickname = bean.getData().getNickname();
                //显示会员卡号
                String user_card = bean.getData().getUser_card();
                //会员等级
                level = bean.getData().getLevel();
                //显示会员等级图标
                String level_ico_new = bean.getData().getLevel_ico_new();
                //显示黑卡余额
                String money = bean.getData().getMoney();
                //头像地址
                String head = bean.getData().getHead();
                //判断小红点是隐藏还是显示
                String hongdian = bean.getData().getMsg_read();
                //有效优惠券数量
                String coupon_count = bean.getData().getCoupon_count();
                //到期时间
                String time = bean.getData().getUser_viptime();
                //是否是会员
                String type = bean.getData().getIsvip();
                //是否有会员卡号
                String kaxhao = bean.getData().getIs_brc();
                //黑钥匙
                double keynum = bean.getData().getKey_num();

                //显示昵称
                tvName.setText(nickname);
                //显示头像
                GlideManager.getsInstance().loadImageToUrLHead(context, head, ivCircle);

                //会员等级图标
                GlideManager.getsInstance().loadImageToUrL(context, level_ico_new, tvKind);
                //有效优惠券数量
                tvYouhui.setText(coupon_count);

                // Only the exact string "0" selects the non-member layout. Any other isvip value,
                // including null, shows the member layout. For example, "1" shows the card and
                // balance rows.
                if ("0".equals(type)) {
                    //非会员显示
                    tvGeren.setVisibility(View.GONE);
                    tvNumber.setVisibility(View.GONE);
                    tvTime.setVisibility(View.GONE);
                    tvTextYyu.setText("黑钥匙");
                    // keynum is a double, so a key count of 5 is shown as "5.0".
                    tvYue.setText(String.valueOf(keynum));
                } else {
                    //不然就是显示为会员
                    tvGeren.setVisibility(View.VISIBLE);
                    tvNumber.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.VISIBLE);
                    tvTextYyu.setText("黑卡余额");
                    tvYue.setText(money);
                    //判断是否有会员卡号
                    if ("1".equals(kaxhao)) {
                        tvNumber.setText("卡号: "+ user_card);
                        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        tvTime.setTextColor(0xff999999);
                        tvTime.setText("到期时间:" + time);
                    } else {
                        tvNumber.setVisibility(View.GONE);
                        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        tvTime.setTextColor(0xff333333);
                        tvTime.setText("卡号: "+ user_card);
                    }
                }
                //是否显示小红点
                if ("1".equals(hongdian)) {
                    llXiaoxiHongdian.setVisibility(View.VISIBLE);
                } else {
                    llXiaoxiHongdian.setVisibility(View.GONE);
                }

                break;
            }
            default:
                break;
        }
    }

    @Override
    public void showMessage(String data) {
        showToast(data);
    }

    @Override
    public void showNetErrorView(int status) {
        //结束刷新
        refreshLay.finishRefresh();
        // Status 2 only shows a toast and leaves the current content visible. Any other status
        // replaces the content with the state layout's no-network view.
        if (status == 2) {
            showToast("网络不给力");
        } else {
            getStateLayout().showNoNetWokView();
        }

    }


    @NonNull
    @Override
    public MinePresenter createPresenter() {
        // The presenter receives this view and the host activity.
        return new MinePresenter(this,getActivity());
    }

    /**
     * One handler serves every listed id, and each case first logs a trace event with a fixed id
     * and label. The switch on R.id constants relies on those ids being compile-time constants in
     * this module.
     */
    @OnClick({R.id.iv_circle, R.id.ll_renwu, R.id.ll_yaoqing, R.id.ll_xiaoxi, R.id.tv_geren,
            R.id.lay_orderCenter, R.id.ll_yu, R.id.lay_qinyou,
            R.id.lay_tixian, R.id.lay_xinyongk, R.id.tv_kind, R.id.ll_youhuiquan, R.id.lay_shezhi,
            R.id.lay_guanyu})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            //头像
            case R.id.iv_circle:
                TraceUtils.traceEvent("103010002500010000","查看个人资料");
                NavigationUtil.getInstance().toPersonalActivity(getActivity());
                break;

            //任务中心
            case R.id.ll_renwu:
                TraceUtils.traceEvent("103010002500090000","任务中心");
                NavigationUtil.getInstance().toTaskCente(getActivity());
            break;

            //邀请好友
            case R.id.ll_yaoqing:
                TraceUtils.traceEvent("103010002500080000","邀请好友");
                NavigationUtil.getInstance().toInvitActivity(getActivity());
                break;


            //消息提示
            case R.id.ll_xiaoxi:
                TraceUtils.traceEvent("103010002500100000","消息提示");
                //设置小红点隐藏
                llXiaoxiHongdian.setVisibility(View.GONE);
                //进入消息列表
                NavigationUtil.getInstance().toMsglistActivity(getActivity());
                break;
            //个人主页
            case R.id.tv_geren:
                TraceUtils.traceEvent("103010002500040000","查看个人主页");
                NavigationUtil.getInstance().MineCircleActivity(getActivity());
                break;

            //订单中心
            case R.id.lay_orderCenter:
                TraceUtils.traceEvent("103010002500110000","我的订单");
                NavigationUtil.getInstance().toNewOrderCenterActivity(getActivity());
                break;

                //黑钥匙的余额
            case R.id.ll_yu:
                //判断是否是会员
                if ("1".equals(level)) {
                    TraceUtils.traceEvent("103010002500050000","黑钥匙");
                    //黑钥匙
                    getPresenter().toHeiyoashi();
                } else {
                    TraceUtils.traceEvent("103010002500070000","黑卡余额");
                    getPresenter().toYue();
                }
                break;


            //亲友绑定
            case R.id.lay_qinyou:
                TraceUtils.traceEvent("103010002500120000","亲友绑定");
                NavigationUtil.getInstance().toQinyouBindActivity(getActivity());
                break;

                //提现金
            case R.id.lay_tixian:
                TraceUtils.traceEvent("103010002500130000","提取现金");
                getPresenter().toXianjin();
                break;

                //信用卡
            case R.id.lay_xinyongk:
                TraceUtils.traceEvent("103010002500140000","申请信用卡");
                getPresenter().toXinyongka();
            break;

                //点击每一个会员图标进去
            case R.id.tv_kind:
                // Only the trace label depends on level. Both branches navigate to toUpVip.
                if ("1".equals(level)) {
                    TraceUtils.traceEvent("103010002500030000","开通会员（升级会员）");
                } else {
                    TraceUtils.traceEvent("103010002500020000","查看当前会籍");
                }
                NavigationUtil.getInstance().toUpVip(getActivity());
                break;

            case R.id.ll_youhuiquan:
                TraceUtils.traceEvent("103010002500060000","优惠券");
                NavigationUtil.getInstance().toBonusActivity(getActivity());
                break;

                //设置
            case R.id.lay_shezhi:
                TraceUtils.traceEvent("103010002500160000","设置");
                NavigationUtil.getInstance().toSetActivity(getActivity());
                break;

                //关于青黑卡
            case R.id.lay_guanyu:
                TraceUtils.traceEvent("103010002500150000","关于青黑");
                NavigationUtil.getInstance().toHezuoActivity(getActivity());
                break;


            default:
                break;
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Unlike initData, this path does not show the loading view. The presenter's callback to
        // showDataFromNet or showNetErrorView ends the refresh animation.
        getPresenter().getRefreshData();
    }

    //页面埋点ID
    @Override
    protected String getPageId() {
       return "1030100025";
    }

    @Override
    protected String getPageName() {
        // This name is paired with the page id above for the base class's page tracking.
        return "个人中心页";
    }
}
