/*
 * Binds the views of a TwoLevelCommentaryAct screen onto the activity's fields and sends clicks on
 * six of them to its single onViewClicked method. The constructor looks up each view by id under
 * source and checks its type. It keeps each clickable view in a field of its own so that unbind
 * can detach the listeners later. unbind clears the activity fields, removes those listeners and
 * then calls super.unbind. A second unbind throws.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity_ViewBinding;
import com.jalmetor.blackcard.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class TwoLevelCommentaryAct_ViewBinding extends MBaseMVPActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; unbind sets it to null, and that null is what marks the
   * binding as already cleared.
   */
  private TwoLevelCommentaryAct target;

  /**
   * These six views carry click listeners; they are kept here so unbind can still reach them after
   * it has nulled the activity's fields.
   */
  private View ivCircleHeadView;
  private View llToLikeView;
  private View commentInputDialogBtnPublishView;
  private View reCommentView;
  private View relTopView;
  private View ivBackBaseView;

  @UiThread
  public TwoLevelCommentaryAct_ViewBinding(TwoLevelCommentaryAct target) {
    // The decor view covers the whole window, so every id in the activity's content can be found
    // under it; this only works once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TwoLevelCommentaryAct_ViewBinding(final TwoLevelCommentaryAct target, View source) {
    // The base binding handles the fields declared for the base activity before this class binds
    // its own.
    super(target, source);

    this.target = target;

    // Reused scratch reference that holds each clickable view long enough to store it and attach
    // its listener.
    View view;
    // findRequiredView throws IllegalStateException, with this description in the message, if the
    // id is missing from the layout; castView then checks that the view really is a
    // CircleImageView.
    target.ivCircleHead = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_circle_head, "field 'ivCircleHead' and method 'onViewClicked'"), R.id.iv_circle_head, "field 'ivCircleHead'", CircleImageView.class);
    ivCircleHeadView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks, and all six listeners
    // call the same onViewClicked, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without listeners are found and type-checked in one call and are not kept by the
    // binding.
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", GifImageView.class);
    target.tvCountLike = Utils.findRequiredViewAsType(source, R.id.tv_count_like, "field 'tvCountLike'", TextView.class);
    // The like row is both a bound field and a click source.
    target.llToLike = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_toLike, "field 'llToLike' and method 'onViewClicked'"), R.id.ll_toLike, "field 'llToLike'", LinearLayout.class);
    llToLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
    target.commentInputDialogEtContent = Utils.findRequiredViewAsType(source, R.id.comment_input_dialog_et_content, "field 'commentInputDialogEtContent'", EditText.class);
    // The publish button of the inline comment input also goes through onViewClicked.
    target.commentInputDialogBtnPublish = Utils.castView(view = Utils.findRequiredView(source, R.id.comment_input_dialog_btn_publish, "field 'commentInputDialogBtnPublish' and method 'onViewClicked'"), R.id.comment_input_dialog_btn_publish, "field 'commentInputDialogBtnPublish'", Button.class);
    commentInputDialogBtnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field reComment is bound to R.id.rel_comment, so renaming either the field or the layout
    // id means changing this line.
    target.reComment = Utils.castView(view = Utils.findRequiredView(source, R.id.rel_comment, "field 'reComment' and method 'onViewClicked'"), R.id.rel_comment, "field 'reComment'", RelativeLayout.class);
    reCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The top area relTop is also clickable.
    target.relTop = Utils.castView(view = Utils.findRequiredView(source, R.id.rel_top, "field 'relTop' and method 'onViewClicked'"), R.id.rel_top, "field 'relTop'", RelativeLayout.class);
    relTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBackBase is a LinearLayout found by R.id.ll_back_base; a click on it reaches onViewClicked
    // like the others.
    target.ivBackBase = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_back_base, "field 'ivBackBase' and method 'onViewClicked'"), R.id.ll_back_base, "field 'ivBackBase'", LinearLayout.class);
    ivBackBaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvBaseTitle is read from R.id.tv_title.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvBaseTitle'", TextView.class);
    target.circleTwolevelcommentIvXinweiLogo = Utils.findRequiredViewAsType(source, R.id.circle_twolevelcomment_iv_xinwei_logo, "field 'circleTwolevelcommentIvXinweiLogo'", ImageView.class);
    target.fragmentAllTvGif = Utils.findRequiredViewAsType(source, R.id.fragment_all_tv_gif, "field 'fragmentAllTvGif'", ImageView.class);
  }

  @Override
  public void unbind() {
    TwoLevelCommentaryAct target = this.target;
    // Guards against a second unbind, which would otherwise throw NullPointerException on the
    // listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbind.
    target.ivCircleHead = null;
    target.tvNick = null;
    target.tvContent = null;
    target.tvTime = null;
    target.ivLike = null;
    target.tvCountLike = null;
    target.llToLike = null;
    target.rvComment = null;
    target.refreshLay = null;
    target.commentInputDialogEtContent = null;
    target.commentInputDialogBtnPublish = null;
    target.reComment = null;
    target.relTop = null;
    target.ivBackBase = null;
    target.tvBaseTitle = null;
    target.circleTwolevelcommentIvXinweiLogo = null;
    target.fragmentAllTvGif = null;

    // Clearing each listener drops the anonymous DebouncingOnClickListener, which holds a
    // reference to the target activity.
    ivCircleHeadView.setOnClickListener(null);
    ivCircleHeadView = null;
    llToLikeView.setOnClickListener(null);
    llToLikeView = null;
    commentInputDialogBtnPublishView.setOnClickListener(null);
    commentInputDialogBtnPublishView = null;
    reCommentView.setOnClickListener(null);
    reCommentView = null;
    relTopView.setOnClickListener(null);
    relTopView = null;
    ivBackBaseView.setOnClickListener(null);
    ivBackBaseView = null;

    // The base binding is released last, after this class's fields and listeners.
    super.unbind();
  }
}
