/*
 * Lists the current user's own posts in a RecyclerView with pull-to-refresh and load-more, under a
 * profile header inflated in code. The uid stored under "uerSp"/"uid" is handed to the presenter,
 * which loads pages via getMyListData(page, type). The presenter answers through showListData and
 * canLoadMore, and through isBrc or isOldMember to style the header. The page field is shared
 * state: refresh resets it to 1, load-more increments it, and a follow change reloads the current
 * page. Row, header and title-bar clicks are routed to the presenter, the navigation helper or the
 * post composer.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.content.Intent;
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
import com.jalmetor.blackcard.newfind.FaBusActivity;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.mtuils.TextViewUtil;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

//个人发布
public class MyCircileActivity extends MBaseMVPActivity<PersonalCircleListView, PersonalCircleListPresenter> implements PersonalCircleListView, View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {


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
     * Created with no data, so the list starts empty. The profile header is added to it in
     * initView.
     */
    private PersonalCircleListAadapter personalCircleListAadapter;
    /**
     * Views inside the inflated header are not bound by annotation. They are looked up by hand in
     * initView and must not be used before it runs.
     */
    private ImageView iv_level_bg, iv_head, iv_level, iv_flow;

    private ConstraintLayout ll_head_bg;
    private TextView tv_name, tv_des, tv_dongtai_text, tv_dongtai, tv_likes_text, tv_likes, tv_guanzhu_text, tv_guanzhu;
    /**
     * One-based page number, sent with every list request. Its value carries over between refresh,
     * load-more and retry.
     */
    int page=1;

    /**
     * The saved uid, or an empty string when none is stored. It is sent to the presenter and to
     * the fans list.
     */
    private String id;

    @Override
    protected void initView() {

        setWhiteStatusBar();

        // The adapter must exist before it is attached to the list and before the header is added
        // to it below.
        personalCircleListAadapter=new PersonalCircleListAadapter(null);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(personalCircleListAadapter);
        id = SpUtil.getString("uerSp", "uid", "");
        refreshLay.setEnableLoadmore(true);
        refreshLay.setEnableRefresh(true);
        refreshLay.setOnRefreshLoadmoreListener(MyCircileActivity.this);
        personalCircleListAadapter.setOnItemChildClickListener(MyCircileActivity.this);
        View  header =LayoutInflater.from(this).inflate(R.layout.circle_head_personal,null);
        iv_level_bg=header.findViewById(R.id.iv_level_bg);
        ll_head_bg=header.findViewById(R.id.ll_head_bg);
        ll_head_bg.setOnClickListener(this);
        iv_head=header.findViewById(R.id.iv_head);
        tv_name=header.findViewById(R.id.tv_name);
        tv_des=header.findViewById(R.id.tv_des);
        iv_level=header.findViewById(R.id.iv_level);
        iv_flow=header.findViewById(R.id.iv_flow);
        iv_flow.setOnClickListener(this);
        tv_dongtai_text=header.findViewById(R.id.tv_dongtai_text);
        tv_dongtai=header.findViewById(R.id.tv_dongtai);
        LinearLayout ll_guanzhu=header.findViewById(R.id.ll_guanzhu);
        ll_guanzhu.setOnClickListener(this);
        tv_guanzhu_text=header.findViewById(R.id.tv_guanzhu_text);
        tv_guanzhu=header.findViewById(R.id.tv_guanzhu);
        LinearLayout ll_likes=header.findViewById(R.id.ll_likes);
        ll_likes.setOnClickListener(this);
        tv_likes_text=header.findViewById(R.id.tv_likes_text);
        tv_likes=header.findViewById(R.id.tv_likes);
        // Added after every header view has been found and wired, so later calls to isBrc or
        // isOldMember can style them.
        personalCircleListAadapter.addHeaderView(header);
        getPresenter().setScrollState(rvComment,llTitleBg);

        iv_flow.setVisibility(View.GONE);
        // Retry reruns initData. It reloads with the current value of page, which is only 1 if no
        // load-more has happened.
        getStateLayout().getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {

        // The adapter gets the presenter, and the presenter gets the uid, before the first request
        // is sent.
        personalCircleListAadapter.setPersonalCircleListPresenter(getPresenter());
        getPresenter().setUid(id);
        getStateLayout().showLoadingView();
        // The second argument tells the callers apart: 1 is the first load, 2 is load-more, 3 is
        // refresh, and 6 is the reload after a follow change.
        getPresenter().getMyListData(page, 1);
    }

    @NonNull
    @Override
    public PersonalCircleListPresenter createPresenter() {
        return new PersonalCircleListPresenter(this, this);
    }


    @Override
    public void showListData(List<PersonalCircleListBean.DataBean.FindlistBean> findlist) {
        getStateLayout().showSuccessView();
        // setNewData replaces the whole list on every response, including load-more, so rows are
        // not appended here.
        personalCircleListAadapter.setNewData(findlist);
        // Both indicators are stopped on every response, so whichever gesture started the request
        // ends its animation.
        refreshLay.finishLoadmore();
        refreshLay.finishRefresh();
    }

    @Override
    public void isBrc(PersonalCircleListBean.DataBean data) {
        tvNick.setText(data.getUser_nick());
        GlideManager.getsInstance().loadImageToUrLHead(this, data.getHead(), icCircleImageTitle);
        iv_level_bg.setImageResource(R.drawable.cirlr_card_brc);
        ll_head_bg.setBackgroundResource(R.drawable.bg_circled8_head);
        GlideManager.getsInstance().loadImageToUrLHead(MyCircileActivity.this, data.getHead(), iv_head);
        TextViewUtil.boldTv(tv_name);
        tv_name.setTextColor(getResources().getColor(R.color.white));
        tv_name.setText(data.getUser_nick());
        tv_des.setTextColor(getResources().getColor(R.color.BABABA));
        tv_des.setText(data.getIntroinfo());
        iv_level.setVisibility(View.VISIBLE);
        tv_dongtai_text.setTextColor(getResources().getColor(R.color.AAB2B7));
        tv_dongtai.setTextColor(getResources().getColor(R.color.white));
        tv_dongtai.setText(data.getPublishnum());
        TextViewUtil.boldTv(tv_dongtai);
        tv_likes_text.setTextColor(getResources().getColor(R.color.AAB2B7));
        tv_likes.setTextColor(getResources().getColor(R.color.white));
        tv_likes.setText(data.getFans());
        TextViewUtil.boldTv(tv_likes);
        tv_guanzhu_text.setTextColor(getResources().getColor(R.color.AAB2B7));
        tv_guanzhu.setTextColor(getResources().getColor(R.color.white));
        tv_guanzhu.setText(data.getFollow());
        TextViewUtil.boldTv(tv_guanzhu);
    }

    @Override
    public void isOldMember(PersonalCircleListBean.DataBean data) {
        tvNick.setText(data.getUser_nick());
        GlideManager.getsInstance().loadImageToUrLHead(this, data.getHead(), icCircleImageTitle);
        iv_level_bg.setImageResource(R.drawable.circle_card_yu);
        iv_level.setVisibility(View.GONE);
        ll_head_bg.setBackgroundResource(R.drawable.bg_circleb5_head);
        GlideManager.getsInstance().loadImageToUrLHead(MyCircileActivity.this, data.getHead(), iv_head);
        TextViewUtil.boldTv(tv_name);
        tv_name.setTextColor(getResources().getColor(R.color.color_333));
        tv_name.setText(data.getUser_nick());
        tv_des.setTextColor(getResources().getColor(R.color.color_333));
        tv_des.setText(data.getIntroinfo());
        tv_dongtai_text.setTextColor(getResources().getColor(R.color.color_333));
        tv_dongtai.setTextColor(getResources().getColor(R.color.color_333));
        tv_dongtai.setText(data.getPublishnum());
        TextViewUtil.boldTv(tv_dongtai);
        tv_likes_text.setTextColor(getResources().getColor(R.color.color_333));
        tv_likes.setTextColor(getResources().getColor(R.color.color_333));
        tv_likes.setText(data.getFans());
        TextViewUtil.boldTv(tv_likes);
        tv_guanzhu_text.setTextColor(getResources().getColor(R.color.color_333));
        tv_guanzhu.setTextColor(getResources().getColor(R.color.color_333));
        tv_guanzhu.setText(data.getFollow());
        TextViewUtil.boldTv(tv_guanzhu);
    }

    @Override
    public void isFollowOrNot(String result) {
       // Reloads the current page, not page 1, using request type 6.
       getPresenter().getMyListData(page,6);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_circile;
    }

    @Override
    public void canLoadMore(boolean b) {
        // The presenter decides whether more pages exist. That setting replaces the true set in
        // initView.
        refreshLay.setEnableLoadmore(b);

    }


    @Override
    @OnClick({R.id.ll_back, R.id.ll_back_bg, R.id.ic_circleImage_title})
    public void onViewClicked(View view) {
        // Both back views close the screen, and the title avatar opens the large photo, as the
        // header background does.
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.ll_back_bg:
                finish();
                break;
            case R.id.ic_circleImage_title:
                getPresenter().lookBigPhoto();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles clicks on the header views registered in initView.
        switch (v.getId()) {
            case R.id.ll_head_bg:

                 getPresenter().lookBigPhoto();
                break;

            case R.id.ll_guanzhu:
                NavigationUtil.getInstance().toFollowAct(this);
                break;
            case R.id.ll_likes:
                 // Opens the fans list for the stored uid, which may be an empty string.
                 getPresenter().toFansList(id);

                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

        // The page is advanced before the request. For example, after the first load page goes
        // from 1 to 2.
        page++;
         getPresenter().getMyListData(page, 2);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
       // Refresh starts over from the first page with request type 3.
       page=1;
       getPresenter().getMyListData(page, 3);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // position comes from the adapter and is forwarded unchanged to the presenter's row
        // handlers.
        switch (view.getId()) {

            case R.id.ll_parent:
                getPresenter().toCircleDetail(position);
                break;
            case R.id.iv_circle:
                getPresenter().toPerson(position);
                break;
            case R.id.ll_toLike:
                getPresenter().isLike(position,personalCircleListAadapter);
                break;

            case R.id.tv_my:
                // Records a tracking event with a fixed id. It then opens the composer with empty
                // "to_name" and "to_id" extras.
                TraceUtils.traceEvent("103010001700020000", "写圈子");
                Intent intent3 = new Intent(this, FaBusActivity.class);
                intent3.putExtra("to_name", "");
                intent3.putExtra("to_id", "");
                startActivity(intent3);
                break;
        }

    }
}
