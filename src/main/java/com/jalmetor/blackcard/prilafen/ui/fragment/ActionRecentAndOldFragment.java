/*
 * One page of the activity pager, listing either latest (type 1) or past (type 2) activities
 * according to the argument set by getCommentFragment. The page number lives here: initData loads
 * page 1, event 6991 loads the next page, and event 6992 clears the list and starts again from
 * page 1. Each delivery of data appends to the list and posts event 6990, so the parent can stop
 * its refresh or load-more. Likes and clicks both index into the same list held by this fragment.
 */
package com.jalmetor.blackcard.prilafen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPFragment;
import com.jalmetor.blackcard.prilafen.model.ActionBean;
import com.jalmetor.blackcard.prilafen.model.ActionNewBean;
import com.jalmetor.blackcard.prilafen.presenter.ActionPresenter;
import com.jalmetor.blackcard.prilafen.ui.adapter.ActionNewAdapter;
import com.jalmetor.blackcard.prilafen.ui.view.ActionView;
import com.jalmetor.blackcard.prilafen.util.EventBusUtil;
import com.jalmetor.blackcard.prilafen.widget.ScrollLinearLayoutManager;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.trace.TraceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新、往期
 */
public class ActionRecentAndOldFragment extends MBaseMVPFragment<ActionView, ActionPresenter> implements ActionView
        , BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_recycler)
    RecyclerView rv_recycler;
    private ActionNewAdapter actionNewAdapter;
    private int clickPosition;
    /**
     * Page number sent with each request; it starts at 1 and grows by one for each load-more
     * event.
     */
    private int page;
    private int type;
    /**
     * Accumulates every loaded page; it is created in initView and handed to the adapter as its
     * data.
     */
    private List<ActionNewBean.DataBean> list;

    @Override
    protected int setLayout() {
        return R.layout.fragment_nanole_action;
    }

    /**
     * The type goes into the arguments bundle, so it survives fragment recreation and is read back
     * in initData.
     */
    public static ActionRecentAndOldFragment getCommentFragment(int type) {
        ActionRecentAndOldFragment fragment = new ActionRecentAndOldFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        getStateLayout().showLoadingView();
        actionNewAdapter = new ActionNewAdapter(R.layout.item_now_action);
        ScrollLinearLayoutManager manager = new ScrollLinearLayoutManager(context);
        // Nested scrolling is disabled, so this list does not pass its scrolling on to the
        // enclosing scrolling parents.
        rv_recycler.setNestedScrollingEnabled(false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_recycler.setLayoutManager(manager);
        rv_recycler.setAdapter(actionNewAdapter);
        list = new ArrayList<>();
        actionNewAdapter.setOnItemClickListener(this);
        actionNewAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        // type is read from the arguments here, and page is reset to 1 before the first request.
        type = getArguments().getInt("type");
        page = 1;
        getPresenter().geNowAction(page, type);
    }

    @NonNull
    @Override
    public ActionPresenter createPresenter() {
        return new ActionPresenter(this, getActivity());
    }


    @Override
    public void hotView(List<ActionBean.DataBean.AcctListBean> list) {
    }

    @Override
    public void showNewDta(List<ActionNewBean.DataBean> list) {
        //最新活动、往期活动
        EventBusUtil.post(new Event(6990));
        getStateLayout().showSuccessView();
        this.list.addAll(list);
        actionNewAdapter.setNewData(this.list);
    }

    @Override
    public void recommendData(ActionBean.DataBean.RecommendBean bean) {
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onInterested(String result) {
        // The same like update as the hot list: "1" adds one to likeCount and any other number
        // subtracts one, on the row saved in clickPosition.
        list.get(clickPosition).setIsLike(Integer.parseInt(result.trim()));
        if (result.trim().equals("1"))
            list.get(clickPosition).setLikeCount(list.get(clickPosition).getLikeCount() + 1);
        else list.get(clickPosition).setLikeCount(list.get(clickPosition).getLikeCount() - 1);
        actionNewAdapter.notifyItemChanged(clickPosition);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ActionNewBean.DataBean bean = list.get(position);
        // The trace id depends on the type; any other type sends no trace, but the click still
        // navigates.
        switch (type) {
            case 1:
                TraceUtils.traceEvent("103010005900040000", "点击最新活动（携带活动参数）", bean.getTitle());
                break;
            case 2:
                TraceUtils.traceEvent("103010005900070000", "点击往期活动（携带活动参数）", bean.getTitle());
                break;
        }
        String videoUrl = list.get(position).getVideoUrl();
        String versionName = CommontUtil.getVersionName(getActivity());
        // The same routing as the hot list: video when videoUrl is non-empty, otherwise goods for
        // a haowu of 1, or an article with the version appended.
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
    public void onReceiveEvent(Event event) {
        switch (event.getCode()) {
            case 6991:
                // The page advances before the request is sent, for example from 1 to 2.
                page++;
                getPresenter().geNowAction(page, type);
                break;
            case 6992:
                // Clearing the list and notifying the adapter empties the rows before page 1 is
                // requested, so the fresh data is not appended to the old rows.
                page = 1;
                if (null != list && list.size() > 0) list.clear();
                actionNewAdapter.notifyDataSetChanged();
                getPresenter().geNowAction(page, type);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The reset to 0 comes first, so a click on any other child view leaves position 0 as the
        // target of onInterested.
        clickPosition = 0;
        switch (view.getId()) {
            case R.id.ll_to_like:
                clickPosition = position;
                getPresenter().like_count(list.get(position).getId() + "");
                break;
        }
    }
}
