/*
 * Activity screen: a horizontal list of hot activities on top and a two-tab pager of latest and
 * past activities below, all inside one pull-to-refresh layout. The presenter delivers the hot
 * list and the recommendation through hotView and recommendData, while the two child fragments
 * load their own lists. Refresh and load-more reach the children as events 6992 and 6991, and the
 * refresh layout is closed only when event 6990 comes back. Clicks on hot items open a video,
 * goods or article page, and tab and swipe actions are traced.
 */
package com.jalmetor.blackcard.prilafen.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPFragment;
import com.jalmetor.blackcard.prilafen.model.ActionBean;
import com.jalmetor.blackcard.prilafen.model.ActionNewBean;
import com.jalmetor.blackcard.prilafen.presenter.ActionPresenter;
import com.jalmetor.blackcard.prilafen.ui.adapter.ActionHotAdapter;
import com.jalmetor.blackcard.prilafen.ui.view.ActionView;
import com.jalmetor.blackcard.prilafen.util.EventBusUtil;
import com.jalmetor.blackcard.circle.adapter.CircleFragmentAdapter;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.widget.MyViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ActionFragment extends MBaseMVPFragment<ActionView, ActionPresenter> implements ActionView
        , BaseQuickAdapter.OnItemClickListener
        , OnRefreshListener
        , BaseQuickAdapter.OnItemChildClickListener
        , OnLoadmoreListener
        , ViewPager.OnPageChangeListener
        , XTabLayout.OnTabSelectedListener {


    @BindView(R.id.tabalyout_circle)
    XTabLayout tabalyoutCircle;
    @BindView(R.id.viewpage_circle)
    MyViewPager viewpageCircle;
    @BindView(R.id.rv_topic)
    RecyclerView rv_topic;
    Unbinder unbinder;
    /**
     * Index of the hot item whose like was last requested; onInterested applies the server result
     * to this row.
     */
    private int clickPosition;
    /**
     * Guards the past-activities swipe trace: it is cleared when a new drag starts and set after
     * the first trace within that drag.
     */
    private boolean pastSwipeTraced;
    private ActionHotAdapter actionHotAdapter;
    private List<Fragment> fragments;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Hot activity list from the last hotView call; it stays null until then and is read by item
     * clicks and like updates.
     */
    List<ActionBean.DataBean.AcctListBean> list;
    /**
     * Recommendation stored by recommendData and read by the customized travel click.
     */
    ActionBean.DataBean.RecommendBean bean;

    @Override
    protected int setLayout() {
        return R.layout.frag_action;
    }

    @Override
    protected void initView(View view) {
        // The fragments must exist before the adapter receives them, and the title order matches
        // them: type 1 is latest and type 2 is past.
        addFragment();
        CircleFragmentAdapter adapter = new CircleFragmentAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        String[] strings = new String[]{"最新活动", "往期活动"};
        adapter.setTitles(strings);
        viewpageCircle.setAdapter(adapter);
        tabalyoutCircle.setupWithViewPager(viewpageCircle);
        viewpageCircle.setCurrentItem(0);
        // The loading view stays up until hotView shows the success view.
        getStateLayout().showLoadingView();
        actionHotAdapter = new ActionHotAdapter(R.layout.item_hot_action);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_topic.setLayoutManager(manager);
        rv_topic.setAdapter(actionHotAdapter);
        actionHotAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        //控制不满屏是否加载
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        actionHotAdapter.setOnItemChildClickListener(this);
        viewpageCircle.setOnPageChangeListener(this);
        tabalyoutCircle.addOnTabSelectedListener(this);
    }

    @Override
    protected String getPageId() {
        return "1030100059";
    }

    @Override
    protected String getPageName() {
        return "活动页面";
    }

    @Override
    protected void initData() {
        // Only the hot list is requested here; each child fragment requests its own first page in
        // its initData.
        getPresenter().getHotAction();
    }

    @NonNull
    @Override
    public ActionPresenter createPresenter() {
        return new ActionPresenter(this, getActivity());
    }

    private void addFragment() {
        fragments = new ArrayList<>();
        // The types 1 and 2 passed here drive both the child's request and its choice of trace
        // event.
        fragments.add(ActionRecentAndOldFragment.getCommentFragment(1));
        fragments.add(ActionRecentAndOldFragment.getCommentFragment(2));
    }

    @Override
    public void hotView(List<ActionBean.DataBean.AcctListBean> list) {
        //热门活动
        this.list = list;
        getStateLayout().showSuccessView();
        actionHotAdapter.setNewData(this.list);
    }

    /**
     * Left empty because the latest and past lists are shown by the child fragments, not by this
     * fragment.
     */
    @Override
    public void showNewDta(List<ActionNewBean.DataBean> list) {
        //最新活动、往期活动
    }

    @Override
    public void recommendData(ActionBean.DataBean.RecommendBean bean) {
        this.bean = bean;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onInterested(String result) {
        // The trimmed result becomes the like state, and the count moves with it: for example, a
        // count of 5 with "1" becomes 6, and any other number, such as "0", makes it 4. A
        // non-numeric result throws NumberFormatException before anything changes.
        list.get(clickPosition).setIsLike(Integer.parseInt(result.trim()));
        if (result.trim().equals("1"))
            list.get(clickPosition).setLikeCount(list.get(clickPosition).getLikeCount() + 1);
        else list.get(clickPosition).setLikeCount(list.get(clickPosition).getLikeCount() - 1);
        actionHotAdapter.notifyItemChanged(clickPosition);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A non-empty videoUrl opens the video page. Otherwise a haowu of 1 opens the goods page,
        // and anything else opens the article page. Article and video links get the app version
        // appended, so link L with version V becomes L?version=V.
        ActionBean.DataBean.AcctListBean bean = list.get(position);
        TraceUtils.traceEvent("103010005900020000", "点击热门活动");
        String videoUrl = list.get(position).getVideoUrl();
        String versionName = CommontUtil.getVersionName(getActivity());
        if (videoUrl.equals("")) {
            if (list.get(position).getHaowu() == 1) {
                getPresenter().toGD(bean.getLink(), bean.getHaowuId() + "", bean.getId() + "");
            } else {
                getPresenter().toAirtic(bean.getLink() + "?version=" + versionName, bean.getTitle()
                        , bean.getImgUrl(), bean.getShareUrl(), bean.getIsGuanjia() + "", bean.getId() + "");
            }
        } else {
            getPresenter().toVideo(bean.getVideoLink() + "?version=" + versionName
                    , bean.getTitle(), bean.getVideoCover(), bean.getShareUrl(), bean.getVideoUrl(), bean.getId() + "");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Event 6992 makes the child fragments go back to page 1 and reload, while the hot list is
        // requested again here.
        EventBusUtil.post(new Event(6992));
        getPresenter().getHotAction();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Only event 6991 is posted; the children fetch their next page, and the spinner stops
        // when they answer with 6990.
        EventBusUtil.post(new Event(6991));
    }

    @Override
    public void onReceiveEvent(Event event) {
        switch (event.getCode()) {
            // Event 6990 is posted by a child fragment once its list arrives; both refresh and
            // load-more are finished, whichever one was running.
            case 6990:
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;
        }
    }

    @OnClick(R.id.customized_travel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.customized_travel:
                TraceUtils.traceEvent("103010005900080000", "点击定制旅行");
                // Reads the recommendation stored by recommendData, so that call must have run
                // before this click; the last argument is an empty string.
                NavigationUtil.getInstance().toArticleActivity(getActivity(), bean.getXpUrl(), bean.getXpName(), bean.getXpImg(),
                        bean.getXpShareurl(), bean.getIsGuanjia() + "", bean.getIsHave() + "", "");
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The reset to 0 comes first, so a click on any other child view leaves position 0 as the
        // target of a later onInterested.
        clickPosition = 0;
        switch (view.getId()) {
            case R.id.ll_to_like:
                clickPosition = position;
                getPresenter().like_count(list.get(position).getId() + "");
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // onPageScrolled fires many times per drag, so this trace is sent only once per drag
        // while position is 1.
        switch (position) {
            case 1:
                if (!pastSwipeTraced) {
                    pastSwipeTraced = true;
                    TraceUtils.traceEvent("103010005900060000", "滑动往期活动");
                }
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            pastSwipeTraced = false;
        }
    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        // Only selecting the second tab, past activities, is traced; every other tab falls through
        // to the default case.
        switch (tab.getPosition()) {
            case 1:
                TraceUtils.traceEvent("103010005900050000", "切换往期活动");
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }
}
