/*
 * Shows the privilege screen as two 2-column grids filled from a presenter response, with title
 * buttons for sign-in and the membership page. initView configures the refresh layout, the grids
 * and a reload hook, and initData shows the loading state and asks the presenter for data. The
 * presenter reports back through showDataFromNet, showMessage or showNewworkErrorView. A type 1
 * response is parsed into newPricilegeBean, which later lets onItemClick map a tapped position to
 * that item's fields before calling the presenter's toDetail. Taps on title buttons and items also
 * record trace events.
 */
package com.jalmetor.blackcard.privilege.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.action.module.NewPricilegeBean;
import com.jalmetor.blackcard.base.newbase.MBaseMVPFragment;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.privilege.adapter.NewMorePricilegeAdapter;
import com.jalmetor.blackcard.privilege.adapter.NewPricilegeAdapter;
import com.jalmetor.blackcard.privilege.presenter.NewPricilegePresenter;
import com.jalmetor.blackcard.privilege.view.NewPricilegeView;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.widget.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class NewPricilegeFragment extends MBaseMVPFragment<NewPricilegeView, NewPricilegePresenter>
        implements NewPricilegeView
        , OnRefreshLoadmoreListener,
        BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.OnItemChildClickListener
{
    @BindView(R.id.iv_imageRightOne)
    ImageView ivImageRightOne;
    @BindView(R.id.iv_imageRightTwo)
    ImageView ivImageRightTwo;
    Unbinder unbinder;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerBai)
    RecyclerView recyclerBai;
    @BindView(R.id.recyclerMore)
    RecyclerView recyclerMore;
    @BindView(R.id.refresh_lay)
    SmartRefreshLayout refreshLay;
    private boolean refresh;

    private NewPricilegeAdapter newPricilegeAdapter;
    private NewMorePricilegeAdapter newMorePricilegeAdapter;
    /**
     * Last parsed type 1 response. It stays null until the first one arrives, and onItemClick
     * indexes its first and more lists by adapter position, so they must stay the lists that were
     * handed to the adapters.
     */
    private NewPricilegeBean newPricilegeBean;

    @Override
    protected String getPageId() {
        return "1030100014";
    }

    @Override
    protected String getPageName() {
        return "特权";
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_newpricilege;
    }

    @Override
    protected void initView(View view) {
        title.setText("青黑俱乐部");
        // Only pull-to-refresh is active: load-more is switched off, even when the content does
        // not fill the screen, which is why onLoadmore is empty.
        refreshLay.setEnableLoadmoreWhenContentNotFull(false);
        refreshLay.setOnRefreshLoadmoreListener(this);
        refreshLay.setEnableLoadmore(false);
        //上面特权的布局管理器
        recyclerBai.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        newPricilegeAdapter = new NewPricilegeAdapter(R.layout.item_newpricilege);
        newPricilegeAdapter.setOnItemClickListener(this);
        recyclerBai.setAdapter(newPricilegeAdapter);
        recyclerBai.setNestedScrollingEnabled(false);
        // Only the upper grid forwards child-view clicks; onItemChildClick handles the iv_toimage
        // child.
        newPricilegeAdapter.setOnItemChildClickListener(this);
//下面特权的
        recyclerMore.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        newMorePricilegeAdapter = new NewMorePricilegeAdapter(R.layout.item_newpricilege_more);
        newMorePricilegeAdapter.setOnItemClickListener(this);
        recyclerMore.setAdapter(newMorePricilegeAdapter);
        recyclerMore.setNestedScrollingEnabled(false);
        ivImageRightTwo.setImageResource(R.drawable.titlr_huiji);
        ivImageRightOne.setImageResource(R.drawable.title_sign);
        // Retrying from the state layout reruns initData, so the loading view and both presenter
        // requests happen again.
        getStateLayout().setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // The loading view stays until a callback switches the state layout to success or to
        // no-network.
        getStateLayout().showLoadingView();
        getPresenter().getListData();
        getPresenter().dingwei();

    }

    @Override
    public void showDataFromNet(String json, int type) {
        // The success view is shown for every type, but only type 1 rebuilds the lists and the
        // stored user level.
        getStateLayout().showSuccessView();
        if (type == 1) {
            refreshLay.finishRefresh();
            newPricilegeBean = GsonSingle.getGson().fromJson(json, NewPricilegeBean.class);
            // setNewData replaces each grid's contents with the matching list of the freshly
            // parsed bean.
            newPricilegeAdapter.setNewData(newPricilegeBean.getData().getFirst());
            newMorePricilegeAdapter.setNewData(newPricilegeBean.getData().getMore());
            String user_level = newPricilegeBean.getUserinfo().getUser_level();
            String is_bind = newPricilegeBean.getUserinfo().getIs_bind();
            // The bind page is opened only when the level is not "1" and the bind flag is "0". For
            // example, level "2" with flag "0" calls toBindDetail, while level "1" skips it
            // whatever the flag is.
            if (!user_level.equals("1") && is_bind.equals("0")) {
                getPresenter().toBindDetail(getActivity());
            }
            // Saves the level under "user_level" in the "uerSp" preferences; commit writes it
            // synchronously.
            SpUtil.initEditor("uerSp").putString("user_level", user_level).commit();

        }
    }

    @Override
    public void showMessage(String message) {
        // Ends any running refresh and leaves the loading state, so a message response does not
        // leave the spinner showing.
        refreshLay.finishRefresh();
        showToast(message);
        getStateLayout().showSuccessView();
    }

    @Override
    public void showNewworkErrorView(int errorCode) {
        // Code 2 keeps the current content, shows a toast and ends the refresh. Any other code
        // replaces the screen with the no-network view, whose reload calls initData.
        if (errorCode == 2) {
            showToast("网络不给力");
            refreshLay.finishRefresh();
        } else {
            getStateLayout().showNoNetWokView();
        }
    }

    @NonNull
    @Override
    public NewPricilegePresenter createPresenter() {
        return new NewPricilegePresenter(this, getActivity());
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // finishRefresh is called only from showDataFromNet with type 1, from showMessage and from
        // showNewworkErrorView with code 2. Other responses leave the refresh indicator running.
        getPresenter().getListRefreshData();
    }

    @OnClick({R.id.iv_imageRightTwo, R.id.iv_imageRightOne})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_imageRightOne:
                TraceUtils.traceEvent("103010001400140000","签到打卡");
                //签到打卡
                getPresenter().toSign(getActivity());
                break;
            case R.id.iv_imageRightTwo:
                TraceUtils.traceEvent("103010001400010000","会籍");
                //去会籍页面
                getPresenter().tohuiji();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String xp_url;
        String xp_name;
        String xp_img;
        String xp_shareurl;
        String is_guanjia;
        String xpId = "";
        String is_have;
        if (adapter == newPricilegeAdapter) {
            xp_url = newPricilegeBean.getData().getFirst().get(position).getXp_url();
            xp_name = newPricilegeBean.getData().getFirst().get(position).getXp_name();
            xp_img = newPricilegeBean.getData().getFirst().get(position).getXp_img();
            xp_shareurl = newPricilegeBean.getData().getFirst().get(position).getXp_shareurl();
            is_guanjia = newPricilegeBean.getData().getFirst().get(position).getIs_guanjia();
            xpId = newPricilegeBean.getData().getFirst().get(position).getXp_id();
            is_have = newPricilegeBean.getData().getFirst().get(position).getIs_have();
            getPresenter().toDetail(xpId, xp_url, xp_name, xp_img, xp_shareurl, is_guanjia, is_have);
        }
        if (adapter == newMorePricilegeAdapter) {
            xp_url = newPricilegeBean.getData().getMore().get(position).getXp_url();
            xp_name = newPricilegeBean.getData().getMore().get(position).getXp_name();
            xp_img = newPricilegeBean.getData().getMore().get(position).getXp_img();
            xp_shareurl = newPricilegeBean.getData().getMore().get(position).getXp_shareurl();
            is_guanjia = newPricilegeBean.getData().getMore().get(position).getIs_guanjia();
            xpId = newPricilegeBean.getData().getMore().get(position).getXp_id();
            getPresenter().toDetail(xpId, xp_url, xp_name, xp_img, xp_shareurl, is_guanjia);
        }
        // Constant-first equals keeps a null id from throwing. A known id from either grid logs
        // its paired event code and label; for example, "9" logs the event labelled 机场, and any
        // other id logs nothing.
        if ("2".equals(xpId)) {
            TraceUtils.traceEvent("103010001400020000", "五星酒店VIP");
        } else if ("37".equals(xpId)) {
            TraceUtils.traceEvent("103010001400030000", "私人管家");
        } else if ("9".equals(xpId)) {
            TraceUtils.traceEvent("103010001400040000", "机场");
        } else if ("18".equals(xpId)) {
            TraceUtils.traceEvent("103010001400050000", "米其林");
        } else if ("14".equals(xpId)) {
            TraceUtils.traceEvent("103010001400060000", "医疗顾问");
        } else if ("12".equals(xpId)) {
            TraceUtils.traceEvent("103010001400070000", "法律顾问");
        } else if ("4".equals(xpId)) {
            TraceUtils.traceEvent("103010001400080000", "定制旅行");
        } else if ("15".equals(xpId)) {
            TraceUtils.traceEvent("103010001400090000", "迪斯尼");
        } else if ("16".equals(xpId)) {
            TraceUtils.traceEvent("103010001400100000", "演唱会门票");
        } else if ("20".equals(xpId)) {
            TraceUtils.traceEvent("103010001400110000", "私人包机");
        } else if ("22".equals(xpId)) {
            TraceUtils.traceEvent("103010001400120000", "高端口腔");
        } else if ("11".equals(xpId)) {
            TraceUtils.traceEvent("103010001400130000", "签证办理");
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The child icon opens the same page as the iv_imageRightTwo title button, through
        // tohuiji, without a trace event.
        switch (view.getId()) {
            case R.id.iv_toimage:
                getPresenter().tohuiji();
                break;
        }
    }
}
