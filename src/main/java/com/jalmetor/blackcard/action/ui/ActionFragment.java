/*
 * Shows a two-column grid of items fetched page by page, with pull-to-refresh, load-more, error
 * and no-network states with reload, and item taps that open a video, toGD or an article page.
 * Requests go out through ActionPresenter.getData with a code (1 first load or reload, 2 load
 * more, 3 refresh), and the presenter answers through showDataFromNet, showMessage or
 * showNetworkError. The fields page and dataBeans are the shared state: page is the last page
 * asked for, and dataBeans is the list handed to the adapter, replaced on code 1 and appended to
 * on code 2. The callbacks rely on the list and adapter built in initView.
 */
package com.jalmetor.blackcard.action.ui;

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
import com.jalmetor.blackcard.action.presenter.ActionPresenter;
import com.jalmetor.blackcard.action.view.ActionView;
import com.jalmetor.blackcard.base.newbase.MBaseMVPFragment;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.commen.view.ArticleView;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.privilege.adapter.MoreActionAdapter;
import com.jalmetor.blackcard.privilege.bean.MoreActionBean;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.widget.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class ActionFragment extends MBaseMVPFragment<ActionView, ActionPresenter> implements ArticleView, ActionView, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener, StateLayout.OnReloadListener {


    Unbinder unbinder;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.refresh_lay)
    SmartRefreshLayout refreshLay;
    @BindView(R.id.iv_imageRightOne)
    ImageView ivImageRightOne;

    /**
     * Last requested page, starting at 1; load-more raises it before asking, and a load-more that
     * fails with a network error lowers it again.
     */
    private int page ;
    /**
     * Last parsed response; null until the first success, which onViewClicked checks before
     * navigating.
     */
    private MoreActionBean moreActionBean;
    List<MoreActionBean.DataBean> dataBeans;

    private MoreActionAdapter moreActionAdapter;

    /**
     * Footer added when load-more returns an empty page, marking the end of the list; a code 1
     * result removes it again.
     */
    private View foodView;



    @Override
    protected int setLayout() {
        return R.layout.fragment_action;
    }

    @Override
    @NonNull
    public ActionPresenter createPresenter() {
        return new ActionPresenter(this ,getActivity());
    }

    @Override
    protected String getPageId() {
        return "1030100020";
    }

    @Override
    protected String getPageName() {
        return "活动";
    }

    @Override
    protected void initView(View view) {
        title.setText("会员活动");
        refreshLay.setOnRefreshLoadmoreListener(this);
        // Load-more only triggers once the grid overflows the screen, so a short first page does
        // not set off a request for page 2.
        refreshLay.setEnableLoadmoreWhenContentNotFull(false);

        dataBeans = new ArrayList<MoreActionBean.DataBean>();

        rvComment.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));

        moreActionAdapter = new MoreActionAdapter(R.layout.item_moreaction);
        moreActionAdapter.setOnItemClickListener(this);
        rvComment.setAdapter(moreActionAdapter);

        ivImageRightOne.setImageResource(R.drawable.title_dingzhi);

        //设置footerview
        foodView = getLayoutInflater().inflate(R.layout.comment_foot_full, null);

        //给错误界面添加重新加载监听
        getStateLayout().setOnReloadListener(this);
    }

    @Override
    protected void initData() {
        page = 1;
        getPresenter().getData(page,1);
    }



    @Override
    public void showDataFromNet(String json, int what) {
        getStateLayout().showSuccessView();
        // Parsed before the switch, so after each success moreActionBean holds that latest
        // response, including a load-more page.
        moreActionBean = GsonSingle.getGson().fromJson(json,MoreActionBean.class);
        switch (what) {
            case 1:
                // A code 1 result resets the screen: it clears old items, turns load-more back on
                // in case an earlier end of list switched it off, and drops the end footer.
                if (dataBeans != null) {
                    dataBeans.clear();
                    refreshLay.setEnableLoadmore(true);
                    if (moreActionAdapter.getFooterLayoutCount() > 0) {
                        moreActionAdapter.removeFooterView(foodView);
                    }
                }
                if (moreActionBean.getData() != null) {
                    dataBeans.addAll(moreActionBean.getData());
                }
                moreActionAdapter.setNewData(dataBeans);
                refreshLay.finishRefresh();
                // Userinfo from each full load is saved in the uerSp preferences under user_level
                // and imagehead.
                String user_level = moreActionBean.getUserinfo().getUser_level();
                String user_img = moreActionBean.getUserinfo().getUser_img();

                SpUtil.initEditor("uerSp").putString("user_level",user_level).commit();
                SpUtil.initEditor("uerSp").putString("imagehead",user_img).commit();

                break;
            case 2:
                // A non-empty page is appended; an empty or missing one marks the end, so
                // load-more is switched off and the footer added. Example: pages 1 and 2 hold
                // items, page 3 comes back empty, so page stays 3 and the footer appears.
                if (moreActionBean.getData() != null && moreActionBean.getData().size() != 0) {
                    refreshLay.finishLoadmore();
                    dataBeans.addAll(moreActionBean.getData());
                    moreActionAdapter.setNewData(dataBeans);
                } else {
                    refreshLay.finishLoadmore();
                    refreshLay.setEnableLoadmore(false);
                    moreActionAdapter.addFooterView(foodView);
                }

                break;
        }
    }

    @Override
    public void showMessage(String message) {
        getStateLayout().showErrorView();
    }

    @Override
    public void showNetworkError(int what) {
        // Codes 2 and 3 already have content on screen, so only a toast is shown and the spinners
        // are stopped; a failed first load (code 1) shows the no-network view instead. For
        // load-more the counter is rolled back so the next pull asks for the same page: page 3
        // fails, page goes back to 2, and the next load-more asks for 3 again.
        if (what==3 || what==2) {
            showToast("网络不给力");
            refreshLay.finishRefresh();
            if (what == 2) {
                refreshLay.finishLoadmore();
                page--;
            }
        } else {
            getStateLayout().showNoNetWokView();
        }
    }


    @OnClick({R.id.iv_imageRightOne})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_imageRightOne:
                TraceUtils.traceEvent("103010002000010000", "右上角按钮");
                // Before the first response arrives there is no recommend data, so the tap is only
                // traced.
                if (moreActionBean == null) {
                    break;
                }
                NavigationUtil.getInstance().toArticleActivity(getActivity() ,moreActionBean.getRecommend().getXp_url() ,moreActionBean.getRecommend().getXp_name() ,moreActionBean.getRecommend().getXp_img(),moreActionBean.getRecommend().getXp_shareurl(),moreActionBean.getRecommend().getIs_guanjia(),moreActionBean.getRecommend().getIs_have());
            break;
        }
    }



    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        getPresenter().getData(page,2);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh restarts from page 1 with code 3, which the presenter turns into 1, so the list
        // is replaced.
        page = 1;
        getPresenter().getData(page,3);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes dataBeans directly; this lines up with the grid because dataBeans is
        // the list given to setNewData.
        MoreActionBean.DataBean dataBean = dataBeans.get(position);
        TraceUtils.traceEvent("103010002000020000", "查看活动详情",dataBean.getL_title());
        String videoUrl = dataBeans.get(position).getVideo_url();
        String versionName = CommontUtil.getVersionName(getActivity());
        // An empty video_url chooses between toGD (when l_haowuid is "1") and the article page;
        // any other value opens the video page. The app version name is appended to the link as a
        // version query parameter.
        if (videoUrl.equals("")) {
            if(dataBeans.get(position).getL_haowuid().equals("1")){
                getPresenter().toGD(dataBean.getL_link() ,dataBean.getL_haowuid());
            }else{
                getPresenter().toAirtic(dataBean.getL_link()+"?version="+versionName,dataBean.getL_title(),dataBean.getL_img(),dataBean.getShare_url(),dataBean.getIs_guanjia());
            }
        } else {
            getPresenter().toVideo(dataBean.getVideo_link()+"?version="+versionName,dataBean.getL_title() ,dataBean.getVideo_cover(),dataBean.getShare_url(),dataBean.getVideo_url());
        }
    }

    @Override
    public void onReload() {
        getStateLayout().showLoadingView();
        // A reload asks again for the first page with code 1, so the list is replaced by
        // that page.
        page = 1;
        getPresenter().getData(page ,1);
    }
}
