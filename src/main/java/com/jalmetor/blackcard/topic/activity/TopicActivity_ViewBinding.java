/*
 * Connects TopicActivity's annotated fields to views in its layout and sends clicks on the search
 * box, cancel text and delete icon to onViewClicked. The constructor looks up each required view
 * by id and throws if one is missing or has the wrong type. unbind undoes this: it clears the
 * fields and click listeners and may run only once.
 */
package com.jalmetor.blackcard.topic.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class TopicActivity_ViewBinding extends MBaseMVPActivity_ViewBinding {
  private TopicActivity target;

  private View activityTopicEtView;
  private View activityTopicCancelView;
  private View activityTopicDeleteView;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    // The superclass binds the base activity's fields before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_topic_et, "field 'activityTopicEt' and method 'onViewClicked'");
    target.activityTopicEt = Utils.castView(view, R.id.activity_topic_et, "field 'activityTopicEt'", EditText.class);
    // Kept so unbind can remove this view's click listener.
    activityTopicEtView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled,
    // so onViewClicked runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_topic_cancel, "field 'activityTopicCancel' and method 'onViewClicked'");
    target.activityTopicCancel = Utils.castView(view, R.id.activity_topic_cancel, "field 'activityTopicCancel'", TextView.class);
    activityTopicCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTopicTitle = Utils.findRequiredViewAsType(source, R.id.activity_topic_title, "field 'activityTopicTitle'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", GifImageView.class);
    target.rvAll = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'rvAll'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
    target.activityTopic = Utils.findRequiredViewAsType(source, R.id.activity_topic, "field 'activityTopic'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_topic_delete, "field 'activityTopicDelete' and method 'onViewClicked'");
    target.activityTopicDelete = Utils.castView(view, R.id.activity_topic_delete, "field 'activityTopicDelete'", ImageView.class);
    activityTopicDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopicActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTopicEt = null;
    target.activityTopicCancel = null;
    target.activityTopicTitle = null;
    target.loading = null;
    target.rvAll = null;
    target.refreshLay = null;
    target.activityTopic = null;
    target.activityTopicDelete = null;

    // Each listener holds the activity, so it is removed to keep the views from keeping it
    // reachable.
    activityTopicEtView.setOnClickListener(null);
    activityTopicEtView = null;
    activityTopicCancelView.setOnClickListener(null);
    activityTopicCancelView = null;
    activityTopicDeleteView.setOnClickListener(null);
    activityTopicDeleteView = null;

    // The base class bindings are cleared last, after this class has released its own.
    super.unbind();
  }
}
