/*
 * Shows one top-level comment with its paged replies, and lets the user like the comment or a
 * reply and post a reply. Loading goes through the presenter: initData requests page 1 for
 * parentId. Results arrive in commentData (the header) and detailList (a page of replies appended
 * to listBeans). Tapping the header, the comment bar or a reply calls setHint, which stores the
 * target of the next post and opens the keyboard. Like requests carry a position, -1 for the
 * header, which sPraisedSucess uses to flip the right item locally.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity;
import com.jalmetor.blackcard.prilafen.model.TwoLevelCommentaryBean;
import com.jalmetor.blackcard.prilafen.presenter.TwoLevelCommentaryPresenter;
import com.jalmetor.blackcard.prilafen.ui.adapter.TwoLevelCommentaryAdapter;
import com.jalmetor.blackcard.prilafen.ui.view.TwoLevelCommentaryView;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.mtuils.KeyboardUtil;
import com.jalmetor.blackcard.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 二级评论
 */
public class TwoLevelCommentaryAct extends MBaseMVPActivity<TwoLevelCommentaryView, TwoLevelCommentaryPresenter> implements TwoLevelCommentaryView, OnLoadmoreListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener, KeyboardUtil.OnKeyboardListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.ll_back_base)
    LinearLayout ivBackBase;
    @BindView(R.id.tv_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_circle_head)
    CircleImageView ivCircleHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_count_like)
    TextView tvCountLike;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.refreshLay)
    SmartRefreshLayout refreshLay;
    @BindView(R.id.iv_like)
    GifImageView ivLike;
    @BindView(R.id.ll_toLike)
    LinearLayout llToLike;
    @BindView(R.id.circle_twolevelcomment_iv_xinwei_logo)
    ImageView circleTwolevelcommentIvXinweiLogo;
    @BindView(R.id.fragment_all_tv_gif)
    ImageView fragmentAllTvGif;
    @BindView(R.id.rel_comment)
    RelativeLayout reComment;
    @BindView(R.id.rel_top)
    RelativeLayout relTop;
    @BindView(R.id.comment_input_dialog_et_content)
    EditText commentInputDialogEtContent;
    @BindView(R.id.comment_input_dialog_btn_publish)
    Button commentInputDialogBtnPublish;
    private TwoLevelCommentaryAdapter twoLevelCommentaryAdapter;
    /**
     * Replies loaded so far across pages; handed to the adapter, and indexed by adapter position
     * in the click and like callbacks.
     */
    private List<TwoLevelCommentaryBean.DataBean.DetailListBean> listBeans;
    /**
     * Id of the comment whose replies are shown, taken from the "parentId" extra, or 0 if the
     * extra is absent.
     */
    private int parentId;
    private int page;
    /**
     * Header comment from the latest commentData; header clicks and like updates read it.
     */
    private TwoLevelCommentaryBean.DataBean.CommentDataBean dataBean;
    /**
     * Input panel shown only while the keyboard is up.
     */
    private View view;
    private View bagrount_v;
    /**
     * The next four fields describe the reply target; setHint sets them and publishing reads them,
     * with 0 ids until setHint first runs.
     */
    String commentContent = "";
    long commentForumId = 0L;
    int commentParentId = 0;
    int commentparentUserId = 0;

    @Override
    protected void initView() {
        view = findViewById(R.id.comment_list_dialog);
        bagrount_v = findViewById(R.id.bagrount_v);
        // Tapping the backdrop hides the keyboard, and onKeyboardHide then hides the backdrop and
        // the panel.
        bagrount_v.setOnClickListener(this);

        getStateLayout().showLoadingView();
        twoLevelCommentaryAdapter = new TwoLevelCommentaryAdapter(R.layout.circle_twolevelcommentary);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(twoLevelCommentaryAdapter);
        twoLevelCommentaryAdapter.setOnItemChildClickListener(this);
        twoLevelCommentaryAdapter.setOnItemClickListener(this);
        parentId = getIntent().getIntExtra("parentId", 0);
        page = 1;
        refreshLay.setOnRefreshLoadmoreListener(this);
        listBeans = new ArrayList<>();

        // Registers this activity for keyboard show and hide events, which drive the panel swap
        // below.
        KeyboardUtil.getInstance().setListener(this, this);

    }

    @Override
    protected void initData() {
        // page is 1 here, as set in initView.
        getPresenter().getData(parentId, page);
    }


    @NonNull
    @Override
    public TwoLevelCommentaryPresenter createPresenter() {
        return new TwoLevelCommentaryPresenter(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);


    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_two_level_commentary;
    }


    @Override
    public void commentData(TwoLevelCommentaryBean.DataBean.CommentDataBean bean) {
        dataBean = bean;
        getStateLayout().showSuccessView();
        // Example: a comment count of 5 gives the title "5条回复".
        tvBaseTitle.setText(dataBean.getCommentCount()+"条回复");
        GlideManager.getsInstance().loadImageToUrLHead(this,dataBean.getAvatar(),ivCircleHead);
        tvNick.setText(dataBean.getNickName());
        tvContent.setText(dataBean.getContent());
        tvTime.setText(dataBean.getDateStr());
        // isLike reads the praise count from dataBean, so dataBean must be assigned first, as on
        // the line above.
        isLike(dataBean.getIsPraised());
        // The logo shows only when source equals the string "100"; a null source hides it because
        // equals is called on the literal.
        if ("100".equals(dataBean.getSource())) {
            circleTwolevelcommentIvXinweiLogo.setVisibility(View.VISIBLE);
        } else {
            circleTwolevelcommentIvXinweiLogo.setVisibility(View.GONE);
        }
    }

    @Override
    public void detailList(List<TwoLevelCommentaryBean.DataBean.DetailListBean> data) {
        refreshLay.finishRefresh();
        refreshLay.finishLoadmore();
        // Appends, so onRefresh clears the list before requesting to make a refresh replace the
        // contents.
        listBeans.addAll(data);
        twoLevelCommentaryAdapter.setNewData(listBeans);
    }

    @Override
    public void commentSucess() {
        hideLoadingView();
        commentInputDialogEtContent.setText("");
        KeyboardUtil.hideKeyboard(commentInputDialogEtContent);
        // Reloads from the first page so the new reply shows; onRefresh also clears the old
        // replies.
        page = 1;
        onRefresh(refreshLay);
    }

    @Override
    public void commentFail(String msg) {
        hideLoadingView();
        showToast(msg);
    }

    @Override
    public void sPraisedSucess(int position) {
        hideLoadingView();
        // -1 means the header; any other value indexes listBeans. The toggle is local: a praised
        // item with 3 likes becomes unpraised with 2, and vice versa.
        if (position == -1) {
            if (dataBean.getIsPraised() == 1) {
                dataBean.setIsPraised(0);
                dataBean.setPraiseCount(dataBean.getPraiseCount() - 1);
            } else {
                dataBean.setIsPraised(1);
                dataBean.setPraiseCount(dataBean.getPraiseCount() + 1);
            }
            isLike(dataBean.getIsPraised());
        } else {
            if (listBeans.get(position).getIsPraised() == 1) {
                listBeans.get(position).setIsPraised(0);
                listBeans.get(position).setPraiseCount(listBeans.get(position).getPraiseCount() - 1);
            } else {
                listBeans.get(position).setIsPraised(1);
                listBeans.get(position).setPraiseCount(listBeans.get(position).getPraiseCount() + 1);
            }
            // Writes the changed item back into the adapter at that position and redraws only that
            // row.
            twoLevelCommentaryAdapter.setData(position,listBeans.get(position));
            twoLevelCommentaryAdapter.notifyItemChanged(position);
        }

    }


    @Override
    @OnClick({R.id.ll_back_base, R.id.iv_circle_head, R.id.ll_toLike, R.id.rel_comment, R.id.rel_top,R.id.comment_input_dialog_btn_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back_base:
                finish();
                break;
            case R.id.iv_circle_head:
                getPresenter().topToCircle(dataBean.getUserId() + "");
                break;
            case R.id.ll_toLike:
                showLoadingView();
                // Position -1 tells sPraisedSucess to update the header instead of a reply.
                getPresenter().toLikeOrNot(2, dataBean.getId(), dataBean.getUserId(), -1);
                break;
            case R.id.rel_comment:
                // Replying to the header uses its own id as the parent and 0 as the parent user.
                setHint(dataBean.getNickName(),dataBean.getForumId(),dataBean.getId(),0);
                break;
            case R.id.rel_top:
                setHint(dataBean.getNickName(),dataBean.getForumId(),dataBean.getId(),0);
                break;
            case R.id.comment_input_dialog_btn_publish:
                showLoadingView();
                commentContent = commentInputDialogEtContent.getText().toString();
                // Sends the target stored by the most recent setHint together with the typed text.
                getPresenter().toComment(commentContent,commentForumId,commentParentId,commentparentUserId);
                break;
        }
    }

    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page before requesting; detailList appends the result.
        page++;
        getPresenter().getData(parentId, page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears old replies first, because detailList appends rather than replaces.
        if (listBeans != null && listBeans.size() > 0) {
            listBeans.clear();
            twoLevelCommentaryAdapter.notifyDataSetChanged();
        }
        page = 1;
        getPresenter().getData(parentId, page);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_circle_head:
                getPresenter().topToCircle(listBeans.get(position).getUserId() + "");
                break;
            case R.id.ll_toLike:
                showLoadingView();
                getPresenter().toLikeOrNot(2, listBeans.get(position).getId(), listBeans.get(position).getUserId(), position);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Replying to a reply keeps that reply's parentId as the parent and targets its author as
        // parentUserId.
        setHint(listBeans.get(position).getNickName(),listBeans.get(position).getForumId(),listBeans.get(position).getParentId(),listBeans.get(position).getUserId());
    }

    //显示键盘
    @Override
    public void onKeyboardShow(int keyboardHeight) {
        // While the keyboard is up, the backdrop and input panel replace the comment bar;
        // onKeyboardHide reverses this.
        bagrount_v.setVisibility(View.VISIBLE);
        reComment.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    //隐藏键盘
    @Override
    public void onKeyboardHide(int keyboardHeight) {
        bagrount_v.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        reComment.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the reply target and shows "回复" plus the nickname as the input hint, then opens the
     * keyboard.
     */
    public void setHint(String nickName,long forumId,int parentId,int parentUserId){
        commentForumId = forumId;
        commentParentId = parentId;
        commentparentUserId = parentUserId;
        KeyboardUtil.showKeyboard(commentInputDialogEtContent);
        SpannableString s = new SpannableString("回复" + nickName);
        SpannableString span = new SpannableString(s);
        commentInputDialogEtContent.setHint(span);
    }

    @Override
    public void onClick(View v) {
        // Only the backdrop is registered with this listener, but the id check keeps other views
        // from hiding the keyboard.
        if (v.getId() == R.id.bagrount_v) {
            KeyboardUtil.hideKeyboard(commentInputDialogEtContent);
        }
    }


    /**
     * Always shows the header's praise count; the argument only picks the icon, filled for 1 and
     * the other icon for any other value.
     */
    private void isLike(int isLike) {
        tvCountLike.setText(dataBean.getPraiseCount() + "");
        if (isLike == 1) {
            ivLike.setImageResource(R.drawable.circle_like);
        } else {
            ivLike.setImageResource(R.drawable.circle_unlike);
        }
    }


}
