/*
 * Binds the topic detail screen's views to fields of TopicDetailActivity and sends clicks on three
 * of them to its onViewClicked method, using Butter Knife helpers. The first constructor takes the
 * window's decor view as the root. The second lets the superclass bind first, then looks up each
 * view by id and casts it to the field's type. unbind reverses this: it nulls every field,
 * detaches the three click listeners and then lets the superclass clear its own bindings. unbind
 * can be called only once per binding.
 */
package com.jalmetor.blackcard.topic.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity_ViewBinding;
import com.jalmetor.blackcard.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class TopicDetailActivity_ViewBinding extends MBaseMVPActivity_ViewBinding {
  /**
   * Kept so unbind can reach the activity's fields; null once unbind has run, which is how a
   * second unbind is detected.
   */
  private TopicDetailActivity target;

  /**
   * The three views that get click listeners are kept so unbind can detach those listeners again.
   */
  private View ivBackClickView;
  private View etClickView;
  private View tvClickView;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // The decor view is the root of the whole window, so the content layout must already be set
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    // The superclass binds its own views on the same root before this class binds the
    // topic-specific ones.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string only
    // appears in that error message.
    view = Utils.findRequiredView(source, R.id.topic_detail_iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.topic_detail_iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener ignores a click that arrives right after another one it has just
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The view is cast to TextView and shares the same click handler, which must tell its callers
    // apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.activity_topic_detail_et, "field 'activityTopicDetailEt' and method 'onViewClicked'");
    target.activityTopicDetailEt = Utils.castView(view, R.id.activity_topic_detail_et, "field 'activityTopicDetailEt'", TextView.class);
    etClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without listeners are looked up and cast in one call, which throws if the id is
    // missing or the view is not of the requested class.
    target.activityTopicDetailDelete = Utils.findRequiredViewAsType(source, R.id.activity_topic_detail_delete, "field 'activityTopicDetailDelete'", ImageView.class);
    target.activityTopicDetailTitle = Utils.findRequiredViewAsType(source, R.id.activity_topic_detail_title, "field 'activityTopicDetailTitle'", LinearLayout.class);
    target.topicDetailIvLogo = Utils.findRequiredViewAsType(source, R.id.topic_detail_iv_logo, "field 'topicDetailIvLogo'", ImageView.class);
    target.topicDetailTvName = Utils.findRequiredViewAsType(source, R.id.topic_detail_tv_name, "field 'topicDetailTvName'", TextView.class);
    target.topicDetailTvDescription = Utils.findRequiredViewAsType(source, R.id.topic_detail_tv_description, "field 'topicDetailTvDescription'", TextView.class);
    target.topicDetailTvHost = Utils.findRequiredViewAsType(source, R.id.topic_detail_tv_host, "field 'topicDetailTvHost'", TextView.class);
    target.topicDetailRl = Utils.findRequiredViewAsType(source, R.id.topic_detail_rl, "field 'topicDetailRl'", LinearLayout.class);
    target.topicDetailIntroduce = Utils.findRequiredViewAsType(source, R.id.topic_detail_introduce, "field 'topicDetailIntroduce'", TextView.class);
    target.rvAll = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'rvAll'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'refreshLay'", SmartRefreshLayout.class);
    target.fragmentAllTvGif = Utils.findRequiredViewAsType(source, R.id.fragment_all_tv_gif, "field 'fragmentAllTvGif'", GifImageView.class);
    target.commentInputDialogEtContent = Utils.findRequiredViewAsType(source, R.id.comment_input_dialog_et_content, "field 'commentInputDialogEtContent'", EditText.class);
    target.commentInputDialogBtnPublish = Utils.findRequiredViewAsType(source, R.id.comment_input_dialog_btn_publish, "field 'commentInputDialogBtnPublish'", Button.class);
    target.activityTopicDetail = Utils.findRequiredViewAsType(source, R.id.activity_topic_detail, "field 'activityTopicDetail'", RelativeLayout.class);
    target.topicDetailIvBg = Utils.findRequiredViewAsType(source, R.id.topic_detail_iv_bg, "field 'topicDetailIvBg'", ImageView.class);
    // Third clickable view, handled the same way as the two above.
    view = Utils.findRequiredView(source, R.id.topic_detail_tv, "field 'topicDetailTv' and method 'onViewClicked'");
    target.topicDetailTv = Utils.castView(view, R.id.topic_detail_tv, "field 'topicDetailTv'", TextView.class);
    tvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSendText = Utils.findRequiredViewAsType(source, R.id.tv_sendText, "field 'tvSendText'", TextView.class);
    target.loadingbarCircle = Utils.findRequiredViewAsType(source, R.id.loadingbar_circle, "field 'loadingbarCircle'", ProgressBar.class);
    target.llLoadingSendCircle = Utils.findRequiredViewAsType(source, R.id.ll_loading_sendCircle, "field 'llLoadingSendCircle'", RelativeLayout.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.ivImageHead = Utils.findRequiredViewAsType(source, R.id.iv_imageHead, "field 'ivImageHead'", CircleImageView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.activityTopicDetailView = Utils.findRequiredView(source, R.id.activity_topic_detail_view, "field 'activityTopicDetailView'");
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    // The guard makes a second unbind fail loudly rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure part-way through still counts this
    // binding as cleared.
    this.target = null;

    target.ivBack = null;
    target.activityTopicDetailEt = null;
    target.activityTopicDetailDelete = null;
    target.activityTopicDetailTitle = null;
    target.topicDetailIvLogo = null;
    target.topicDetailTvName = null;
    target.topicDetailTvDescription = null;
    target.topicDetailTvHost = null;
    target.topicDetailRl = null;
    target.topicDetailIntroduce = null;
    target.rvAll = null;
    target.refreshLay = null;
    target.fragmentAllTvGif = null;
    target.commentInputDialogEtContent = null;
    target.commentInputDialogBtnPublish = null;
    target.activityTopicDetail = null;
    target.topicDetailIvBg = null;
    target.topicDetailTv = null;
    target.tvSendText = null;
    target.loadingbarCircle = null;
    target.llLoadingSendCircle = null;
    target.ll_bg = null;
    target.ivImageHead = null;
    target.activityTopicDetailView = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity, from views that may outlive this binding.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    etClickView.setOnClickListener(null);
    etClickView = null;
    tvClickView.setOnClickListener(null);
    tvClickView = null;

    // The superclass clears its own bindings last, after the topic-specific ones.
    super.unbind();
  }
}
