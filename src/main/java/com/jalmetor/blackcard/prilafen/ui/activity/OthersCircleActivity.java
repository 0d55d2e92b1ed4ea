/*
 * Shows another user's profile page: a header with avatar, name, intro, post and fan counts and a
 * follow button, above a pull-to-refresh, paginated list of that user's posts. initView reads the
 * user id from the "uid" intent extra and builds the list and header, and initData, which runs
 * after it, passes that id to the presenter and requests a page. The presenter answers through the
 * view interface: showListData fills the list, while isBrc or isOldMember restyle the header in
 * one of two looks. Header clicks, row clicks and refresh gestures all go back to the presenter
 * with the same id and the shared page counter.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity;
import com.jalmetor.blackcard.prilafen.model.PersonalCircleListBean;
import com.jalmetor.blackcard.prilafen.presenter.PersonalCircleListPresenter;
import com.jalmetor.blackcard.prilafen.ui.adapter.PersonalCircleListAadapter;
import com.jalmetor.blackcard.prilafen.ui.view.PersonalCircleListView;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.mtuils.TextViewUtil;
import com.jalmetor.blackcard.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

/**
 * 他人主页
 */
public class OthersCircleActivity extends MBaseMVPActivity<PersonalCircleListView, PersonalCircleListPresenter> implements PersonalCircleListView, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {


    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.refresh_lay)
    SmartRefreshLayout refreshLay;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ic_circleImage_title)
    CircleImageView icCircleImageTitle;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.ll_title_bg)
    LinearLayout llTitleBg;
    /**
     * Layout for this screen; it must contain every id bound above, because the binding looks each
     * one up as required and fails when one is missing.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_others_circle;
    }

    /**
     * Starts with no data; its list is later replaced by showListData, and it also carries the
     * profile header view.
     */
    private PersonalCircleListAadapter personalCircleListAadapter;
    /**
     * User whose profile is shown; reused for every list request, the follow toggle and the fans
     * list.
     */
    private String id;
    private View headView;

    @Override
    protected void initView() {
        setWhiteStatusBar();
        personalCircleListAadapter = new PersonalCircleListAadapter(null);

        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(personalCircleListAadapter);

        // getStringExtra gives null when the extra is absent, and that value is passed on to the
        // presenter as is.
        id = getIntent().getStringExtra("uid");
        //初始化刷新控件
        refreshLay.setEnableLoadmore(true);
        // Both gestures report to this activity's onRefresh and onLoadmore.
        refreshLay.setEnableRefresh(true);
        refreshLay.setOnRefreshLoadmoreListener(this);
        // Clicks on child views inside list rows are routed to onItemChildClick by view id.
        personalCircleListAadapter.setOnItemChildClickListener(this);
        //列表头部
        headView = LayoutInflater.from(this).inflate(R.layout.circle_head_personal, null);
        // Header views are looked up on the inflated header instead of being bound, since the
        // header is not part of the activity layout; isBrc and isOldMember later restyle these
        // fields.
        iv_level_bg = (ImageView) headView.findViewById(R.id.iv_level_bg);
        ll_head_bg = (ConstraintLayout) headView.findViewById(R.id.ll_head_bg);
        ll_head_bg.setOnClickListener(this);
        iv_head = (ImageView) headView.findViewById(R.id.iv_head);
        tv_name = (TextView) headView.findViewById(R.id.tv_name);
        tv_des = (TextView) headView.findViewById(R.id.tv_des);
        iv_level = (ImageView) headView.findViewById(R.id.iv_level);
        iv_flow = (ImageView) headView.findViewById(R.id.iv_flow);
        iv_flow.setOnClickListener(this);
        tv_dongtai_text = (TextView) headView.findViewById(R.id.tv_dongtai_text);
        tv_dongtai = (TextView) headView.findViewById(R.id.tv_dongtai);
        LinearLayout ll_guanzhu = (LinearLayout) headView.findViewById(R.id.ll_guanzhu);
        ll_guanzhu.setOnClickListener(this);
        LinearLayout ll_likes = (LinearLayout) headView.findViewById(R.id.ll_likes);
        ll_likes.setOnClickListener(this);
        tv_likes_text = (TextView) headView.findViewById(R.id.tv_likes_text);
        tv_likes = (TextView) headView.findViewById(R.id.tv_likes);
        // The header is added to the adapter, so it scrolls together with the posts.
        personalCircleListAadapter.addHeaderView(headView);
        getPresenter().setScrollState(rvComment, llTitleBg);
        // The following-count entry is hidden, and its case in onClick does nothing.
        ll_guanzhu.setVisibility(View.GONE);
        // Tapping the state layout's back view reruns initData, which shows the loading view again
        // and re-requests with whatever value page currently holds.
        getStateLayout().getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OthersCircleActivity.this.initData();
            }
        });
    }

    @Override
    protected void initData() {
        personalCircleListAadapter.setPersonalCircleListPresenter(getPresenter());
        // The presenter stores the uid as well as receiving it with each list request.
        getPresenter().setUid(id);
        getStateLayout().showLoadingView();
        // The third argument tags the request: 1 here, 2 for load-more, 3 for refresh and 6 after
        // a follow toggle.
        getPresenter().getOtherListData(id, page, 1);

    }

    /**
     * Left empty, so the presenter's hint about whether more pages exist has no effect and
     * load-more stays enabled.
     */
    @Override
    public void canLoadMore(boolean isfull) {

    }

    @NonNull
    @Override
    public PersonalCircleListPresenter createPresenter() {
        return new PersonalCircleListPresenter(this, this);
    }

    @Override
    public void showListData(List<PersonalCircleListBean.DataBean.FindlistBean> list) {
        // Each result replaces the whole list through setNewData, then both the refresh and
        // load-more indicators are stopped, whichever gesture started the request.
        getStateLayout().showSuccessView();
        personalCircleListAadapter.setNewData(list);
        refreshLay.finishLoadmore();
        refreshLay.finishRefresh();
    }


    //头像
    private ImageView iv_head;
    //名称
    private TextView tv_name;
    //简介
    private TextView tv_des;
    //等级图标
    private ImageView iv_level;
    //等级背景
    private ImageView iv_level_bg;
    //关注
    private ImageView iv_flow;
    //动态
    private TextView tv_dongtai_text;
    private TextView tv_dongtai;
    //粉丝
    private TextView tv_likes_text;
    private TextView tv_likes;
    //头像背景
    private ConstraintLayout ll_head_bg;

    /**
     * Dark header style: white name and counts, the card background and a visible level icon, with
     * the title bar nick and avatar set too. Only the exact string "1" from getIsfllow() picks the
     * followed icon; any other value shows the unfollowed one.
     */
    @Override
    public void isBrc(PersonalCircleListBean.DataBean dataBean) {

        //昵称
        tvNick.setText(dataBean.getUser_nick());
        GlideManager.getsInstance().loadImageToUrLHead(this, dataBean.getHead(), icCircleImageTitle);
        //等级背景
        iv_level_bg.setImageResource(R.drawable.cirlr_card_brc);
        //用户白金信息背景
        ll_head_bg.setBackgroundResource(R.drawable.bg_circled8_head);
        //头像
        GlideManager.getsInstance().loadImageToUrLHead(this, dataBean.getHead(), iv_head);
        //名称
        TextViewUtil.boldTv(tv_name);
        tv_name.setTextColor(getResources().getColor(R.color.white));
        tv_name.setText(dataBean.getUser_nick());
        //详细信息
        tv_des.setTextColor(getResources().getColor(R.color.BABABA));
        tv_des.setText(dataBean.getIntroinfo());
        //等级
        iv_level.setVisibility(View.VISIBLE);
        //动态
        tv_dongtai_text.setTextColor(getResources().getColor(R.color.AAB2B7));
        tv_dongtai.setTextColor(getResources().getColor(R.color.white));
        tv_dongtai.setText(dataBean.getPublishnum());
        TextViewUtil.boldTv(tv_dongtai);
        //粉丝
        tv_likes_text.setTextColor(getResources().getColor(R.color.AAB2B7));
        tv_likes.setTextColor(getResources().getColor(R.color.white));
        tv_likes.setText(dataBean.getFans());
        TextViewUtil.boldTv(tv_likes);
        //关注
        if (dataBean.getIsfllow().equals("1")) {
            iv_flow.setImageResource(R.drawable.circle_floow_brc);
        } else {
            iv_flow.setImageResource(R.drawable.circle_unfloow_brc);
        }
    }

    /**
     * Light header style, the counterpart of isBrc: the same fields with 333 text and the level
     * icon hidden. Both methods set every property they restyle, so switching from one to the
     * other leaves nothing of the other style behind; the unfollowed icon is shared and only the
     * followed one differs.
     */
    @Override
    public void isOldMember(PersonalCircleListBean.DataBean dataBean) {

        //昵称
        tvNick.setText(dataBean.getUser_nick());
        GlideManager.getsInstance().loadImageToUrLHead(this, dataBean.getHead(), icCircleImageTitle);
        //等级背景
        iv_level_bg.setImageResource(R.drawable.circle_card_yu);
        //等级
        iv_level.setVisibility(View.GONE);
        //用户信息背景
        ll_head_bg.setBackgroundResource(R.drawable.bg_circleb5_head);
        //头像
        GlideManager.getsInstance().loadImageToUrLHead(this, dataBean.getHead(), iv_head);
        //名称
        TextViewUtil.boldTv(tv_name);
        tv_name.setTextColor(getResources().getColor(R.color.color_333));
        tv_name.setText(dataBean.getUser_nick());
        //详细信息
        tv_des.setTextColor(getResources().getColor(R.color.color_333));
        tv_des.setText(dataBean.getIntroinfo());
        //关注
        if (dataBean.getIsfllow().equals("1")) {
            iv_flow.setImageResource(R.drawable.circle_floow_notbrc);
        } else {
            iv_flow.setImageResource(R.drawable.circle_unfloow_brc);
        }
        //动态
        tv_dongtai_text.setTextColor(getResources().getColor(R.color.color_333));
        tv_dongtai.setTextColor(getResources().getColor(R.color.color_333));
        tv_dongtai.setText(dataBean.getPublishnum());
        TextViewUtil.boldTv(tv_dongtai);
        //粉丝
        tv_likes_text.setTextColor(getResources().getColor(R.color.color_333));
        tv_likes.setTextColor(getResources().getColor(R.color.color_333));
        tv_likes.setText(dataBean.getFans());
        TextViewUtil.boldTv(tv_likes);


    }

    @Override
    public void isFollowOrNot(String info) {
        // After a follow toggle the list is requested again at the current page value with tag 6.
        getPresenter().getOtherListData(id, page, 6);
    }


    /**
     * Shared page counter: load-more increments it before requesting and refresh resets it to 1,
     * while initData and isFollowOrNot reuse the value it holds. Example: two load-mores make it
     * 3, and a refresh returns it to 1.
     */
    int page = 1;

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        page++;
        getPresenter().getOtherListData(id, page, 2);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getPresenter().getOtherListData(id, page, 3);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the avatar, like and row-body ids trigger an action; the like action also gets the
        // adapter.
        switch (view.getId()) {
            case R.id.iv_circle:
                getPresenter().toPerson(position);
                break;
            case R.id.ll_toLike:
                getPresenter().isLike(position, personalCircleListAadapter);
                break;
            case R.id.ll_parent:
                getPresenter().toCircleDetail(position);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Header clicks: follow toggles and the fans list use the profile uid, and the header
        // background opens the large photo, as the title avatar does.
        switch (v.getId()) {
            case R.id.iv_flow:
                getPresenter().isFloow(id);
                break;
            case R.id.ll_guanzhu://我关注的
                break;
            case R.id.ll_likes://粉丝
                getPresenter().toFansList(id);
                break;
            case R.id.ll_head_bg:
                getPresenter().lookBigPhoto();
                break;
            default:
                break;
        }
    }

    @Override
    @OnClick({R.id.ll_back, R.id.ic_circleImage_title,R.id.ll_back_bg})
    public void onViewClicked(View view) {
        // Bound through the annotation: both back views finish the activity, and the title avatar
        // opens the same large photo as the header background.
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.ll_back_bg:
                finish();
                break;
            case R.id.ic_circleImage_title:
                getPresenter().lookBigPhoto();
                break;
            default:
                break;
        }
    }
}
