/*
 * Shows a single leaderboard: a week/month selector, a podium for the top three users and a list
 * of the rest, all loaded through CommenRewardPresenter. Which board to show comes from the id
 * argument set by getCommentFragment, which initData parses into subClass; type tracks the
 * selected period. A period change or a pull-down calls onRefresh, which clears both lists and
 * fetches again. The presenter's show callbacks then append results to those cleared lists and
 * redraw the views. A tap on any avatar passes that user's id to topToCircle.
 */
package com.jalmetor.blackcard.prilafen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPFragment;
import com.jalmetor.blackcard.prilafen.model.RewardlistBean;
import com.jalmetor.blackcard.prilafen.presenter.CommenRewardPresenter;
import com.jalmetor.blackcard.prilafen.ui.adapter.RewardCPGtypeAdapter;
import com.jalmetor.blackcard.prilafen.ui.adapter.RewardListAdapter;
import com.jalmetor.blackcard.prilafen.ui.view.CommenRewardView;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CommenRewardListFragment extends MBaseMVPFragment<CommenRewardView, CommenRewardPresenter> implements CommenRewardView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {


    @BindView(R.id.rv_reward_list)
    RecyclerView rvRewardList;
    @BindView(R.id.rv_body)
    RecyclerView rv_body;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.ll_left)
    RelativeLayout llLeft;
    @BindView(R.id.iv_head_champio)
    CircleImageView ivHeadChampio;
    @BindView(R.id.iv_sex_champio)
    ImageView ivSexChampio;
    @BindView(R.id.tv_rankStr_champio)
    TextView tvRankStrChampio;
    @BindView(R.id.tv_nick_champio)
    TextView tvNickChampio;
    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    @BindView(R.id.iv_head_secondrunner)
    CircleImageView ivHeadSecondrunner;
    @BindView(R.id.iv_sex_secondrunner)
    ImageView ivSexSecondrunner;
    @BindView(R.id.tv_rankStr_secondrunner)
    TextView tvRankStrSecondrunner;
    @BindView(R.id.tv_nick_secondrunner)
    TextView tvNickSecondrunner;
    @BindView(R.id.ll_right)
    RelativeLayout llRight;
    @BindView(R.id.iv_rankStr_runner)
    TextView ivRankStrRunner;
    @BindView(R.id.tv_nick_runner)
    TextView tvNickRunner;
    @BindView(R.id.head_runner)
    CircleImageView headRunner;
    @BindView(R.id.iv_sex_runner)
    ImageView ivSexRunner;
    @BindView(R.id.ll_center)
    RelativeLayout llCenter;

    @BindView(R.id.refresh_lay)
    SmartRefreshLayout refreshLay;

    private RewardListAdapter rewardListAdapter;
    private String id;
    private View view_empty;
    private RewardCPGtypeAdapter rewardTypeAdapter;
    private int type;    //类型2为周，3为月
    private int subClass;    //子模式1为魅力榜，2为人气榜，3为守护榜
    /**
     * Both lists are created once in initView and reused. Results are appended to them, so they
     * must be cleared in onRefresh before each new fetch, or rows would repeat.
     */
    private List<RewardlistBean.DataBean.OtherListBean> otherListBeans;//列表数据
    private List<RewardlistBean.DataBean.TopThreeListBean> topThreeListBeans;//头三列表数据

    /**
     * Stores id under the "id" argument. initView reads it back and initData parses it as an
     * integer, so instances need to be made through this factory.
     */
    public static CommenRewardListFragment getCommentFragment(String id) {
        CommenRewardListFragment fragment = new CommenRewardListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_common_rewardlist;
    }

    @Override
    protected void initView(View view) {
        getStateLayout().showSuccessView();
        id = getArguments().getString("id");
        //上边的list
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRewardList.setLayoutManager(manager);
        rewardTypeAdapter = new RewardCPGtypeAdapter(R.layout.item_rewardmr_list);
        rvRewardList.setAdapter(rewardTypeAdapter);
        // Nested scrolling is turned off so both lists move with the enclosing ScrollView rather
        // than scrolling on their own.
        rvRewardList.setNestedScrollingEnabled(false);
        rewardTypeAdapter.setOnItemClickListener(this);
        List<String> strings = new ArrayList<>();
        strings.add("周榜单");
        strings.add("月榜单");
        // Index 0 (week) is marked as selected, which matches the starting type of 2 set in
        // initData.
        rewardTypeAdapter.setPs(0);
        rewardTypeAdapter.setNewData(strings);

        //下边的list
        rewardListAdapter = new RewardListAdapter(R.layout.item_rewardlist);
        rv_body.setLayoutManager(new LinearLayoutManager(context));
        rv_body.setAdapter(rewardListAdapter);
        rv_body.setNestedScrollingEnabled(false);
        rewardListAdapter.setOnItemChildClickListener(this);
        otherListBeans = new ArrayList<>();
        topThreeListBeans = new ArrayList<>();


        refreshLay.setOnRefreshListener(this);
        // The empty view's text is set once here; showTopThreeNull and showTopThreeData only
        // change whether it is visible.
        view_empty = view.findViewById(R.id.view_empty);
        TextView tv_text = view_empty.findViewById(R.id.tv_text);
        tv_text.setText("暂时还没有排名哦~");
    }

    @Override
    protected void initData() {
        // Integer.valueOf throws NumberFormatException if id is not numeric. The first load uses
        // the week period (type 2), and because the lists are still empty, no clear is needed
        // before it.
        subClass = Integer.valueOf(id);
        type = 2;
        switch (subClass) {
            case 1:
                TraceUtils.traceEvent("103010005200010000", "显示魅力榜");
                break;

            case 2:
                TraceUtils.traceEvent("103010005200060000", "显示人气榜");
                break;

            case 3:
                TraceUtils.traceEvent("1030100052000120000", "显示守护榜");
                break;
        }
        getPresenter().getData(type, subClass);

    }

    @NonNull
    @Override
    public CommenRewardPresenter createPresenter() {
        return new CommenRewardPresenter(this, getActivity());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == rewardTypeAdapter) {
            // Taps are ignored while a refresh is running, so a second period change cannot start
            // before the first fetch has ended.
            if (refreshLay.isRefreshing())
                return;
            rewardTypeAdapter.setPs(position);
            // Turns the selector index into a period code: position 0 gives 2 (week) and position
            // 1 gives 3 (month). type is set before autoRefresh so that onRefresh fetches the new
            // period.
            type = position + 2;
            refreshLay.autoRefresh();
            switch (position) {
                case 0:
                    TraceUtils.traceEvent("103010005200020000", "点击周榜单（魅力榜)");
                    break;
                case 1:
                    TraceUtils.traceEvent("103010005200030000", "点击月榜单（魅力榜）");
                    break;
                case 2:
                    TraceUtils.traceEvent("103010005200040000", "点击周榜单中的人（魅力榜）");
                    break;
            }
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == rewardListAdapter) {
            switch (view.getId()) {
                case R.id.iv_head:
                    // The row position indexes otherListBeans directly. This lines up because
                    // showBodayListData hands the adapter that same list. The userId is turned
                    // into a String by concatenating it with an empty string.
                    getPresenter().topToCircle(otherListBeans.get(position).getUserId() + "");
                    break;
            }
        }
    }

    @Override
    public void showListEmpty() {

    }

    @Override
    public void showmNetErrorView() {

    }

    @Override
    public void showTopThreeData(List<RewardlistBean.DataBean.TopThreeListBean> data) {
        // Ends the refresh animation before the podium is filled.
        refreshLay.finishRefresh();
        // Appends to the list that onRefresh cleared; if the list is still empty after this, the
        // podium is left unchanged.
        topThreeListBeans.addAll(data);
        if (topThreeListBeans == null || topThreeListBeans.size() == 0)
            return;
        view_empty.setVisibility(View.GONE);
        //控制头像
        if (topThreeListBeans.size() == 1) {
            ivHeadChampio.setVisibility(View.VISIBLE);
            headRunner.setVisibility(View.GONE);
            ivRankStrRunner.setText("");
            tvNickRunner.setText("");
            ivHeadSecondrunner.setVisibility(View.GONE);
            tvRankStrSecondrunner.setText("");
            tvNickSecondrunner.setText("");
        }
        if (topThreeListBeans.size() == 2) {
            ivHeadChampio.setVisibility(View.VISIBLE);
            headRunner.setVisibility(View.VISIBLE);
            ivHeadSecondrunner.setVisibility(View.GONE);
            tvRankStrSecondrunner.setText("");
            tvNickSecondrunner.setText("");
        }
        if (topThreeListBeans.size() >= 3) {
            ivHeadChampio.setVisibility(View.VISIBLE);
            headRunner.setVisibility(View.VISIBLE);
            ivHeadSecondrunner.setVisibility(View.VISIBLE);
        }
        //赋值
        if (topThreeListBeans.size() >= 1) {
            GlideManager.getsInstance().loadImageToUrLHead(context, topThreeListBeans.get(0).getAvatar(), ivHeadChampio);
            tvRankStrChampio.setText(topThreeListBeans.get(0).getNickName());
            tvNickChampio.setText(topThreeListBeans.get(0).getRankStr());
        }

        if (topThreeListBeans.size() >= 2) {
            GlideManager.getsInstance().loadImageToUrLHead(context, topThreeListBeans.get(1).getAvatar(), headRunner);
            ivRankStrRunner.setText(topThreeListBeans.get(1).getNickName());
            tvNickRunner.setText(topThreeListBeans.get(1).getRankStr());
        }
        if (topThreeListBeans.size() >= 3) {
            GlideManager.getsInstance().loadImageToUrLHead(context, topThreeListBeans.get(2).getAvatar(), ivHeadSecondrunner);
            tvRankStrSecondrunner.setText(topThreeListBeans.get(2).getNickName());
            tvNickSecondrunner.setText(topThreeListBeans.get(2).getRankStr());
        }


    }

    @Override
    public void showTopThreeNull() {
        // Resets the podium: shows the empty view, hides all three avatars and clears their texts,
        // undoing any earlier showTopThreeData.
        refreshLay.finishRefresh();
        view_empty.setVisibility(View.VISIBLE);
        ivHeadChampio.setVisibility(View.GONE);
        headRunner.setVisibility(View.GONE);
        ivHeadSecondrunner.setVisibility(View.GONE);
        tvRankStrChampio.setText("");
        tvNickChampio.setText("");
        ivRankStrRunner.setText("");
        tvNickRunner.setText("");
        tvRankStrSecondrunner.setText("");
        tvNickSecondrunner.setText("");
    }

    @Override
    public void showBodayListData(List<RewardlistBean.DataBean.OtherListBean> data) {
        refreshLay.finishRefresh();
        // Appends and then gives the adapter this same list instance, so positions in
        // onItemChildClick match otherListBeans.
        otherListBeans.addAll(data);
        // Scrolls back to the top so a newly loaded period starts at its first row.
        scrollView.scrollTo(0, 0);
        rewardListAdapter.setNewData(otherListBeans);
    }

    @Override
    public void showBodayNull() {
        // Re-applies the current list. After onRefresh that list is empty, so the old rows
        // disappear.
        rewardListAdapter.setNewData(otherListBeans);
    }

    @Override
    public void showErrorToast(String msg) {
        showToast(msg);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Both lists are cleared first so the appending show callbacks do not mix old and new
        // results; type and subClass keep their current values.
        if (otherListBeans != null)
            otherListBeans.clear();
        if (topThreeListBeans!= null)
            topThreeListBeans.clear();
        getPresenter().getData(type, subClass);
    }


    @OnClick({R.id.iv_head_champio, R.id.head_runner, R.id.iv_head_secondrunner})
    public void onViewClicked(View view) {
        // Each avatar maps to one podium index, and the size checks skip taps on a slot that has
        // no entry, such as the third avatar when only two users are ranked.
        switch (view.getId()) {
            case R.id.iv_head_champio:
                if (topThreeListBeans.size() >= 1)
                    getPresenter().topToCircle(topThreeListBeans.get(0).getUserId() + "");
                break;
            case R.id.head_runner:
                if (topThreeListBeans.size() >= 2)
                    getPresenter().topToCircle(topThreeListBeans.get(1).getUserId() + "");
                break;
            case R.id.iv_head_secondrunner:
                if (topThreeListBeans.size() >= 3)
                    getPresenter().topToCircle(topThreeListBeans.get(2).getUserId() + "");
                break;
        }
    }


    @Override
    protected String getPageId()
    {
        return "1030100052";
    }

    @Override
    protected String getPageName()
    {
        return "榜单页面";
    }
}
