/*
 * Binds views in a MessageFragment layout to the fragment's fields and sends clicks on seven of
 * them to the fragment's single onViewClicked handler. The constructor looks up each view in
 * source by id, checks its type, stores it on the target, and keeps its own reference to each
 * clickable view so the listener can be removed later. unbind must follow the constructor exactly
 * once: it clears the fragment's fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package com.jalmetor.blackcard.prilafen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment and the views it listens to between construction and unbind; the Unbinder
 * interface lets callers release the bindings without knowing this concrete class.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until the first unbind; null marks the bindings as already
   * cleared.
   */
  private MessageFragment target;

  /**
   * The seven View fields keep only the views that got a click listener, so unbind can detach each
   * listener; views bound only to a fragment field are not kept here.
   */
  private View view2131296738;

  private View view2131296739;

  private View view2131298339;

  private View view2131297626;

  private View view2131297304;

  private View view2131298201;

  private View view2131297679;

  /**
   * Must run on the UI thread. findRequiredView fails with an exception if an id is absent from
   * source, and castView fails if the view has another type, so a layout missing any of these ids
   * stops binding at that lookup.
   */
  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message raised when the lookup or cast
    // fails, naming the field and method that needed this view.
    view = Utils.findRequiredView(source, R.id.fragment_message_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.fragment_message_back, "field 'ivBack'", ImageView.class);
    view2131296738 = view;
    // DebouncingOnClickListener ignores a further click that arrives before the first one's
    // handling has finished, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views share this one handler, which receives the clicked view as v
        // so it can tell them apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_message_friends, "field 'tvFriends' and method 'onViewClicked'");
    target.tvFriends = Utils.castView(view, R.id.fragment_message_friends, "field 'tvFriends'", TextView.class);
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a listener use findRequiredViewAsType, which does the lookup and cast in one
    // call and leaves no reference here, as there is nothing to detach later.
    target.rv_recycler = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'rv_recycler'", RecyclerView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.fragment_message_head_tv_fans, "field 'tvFans'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.fragment_message_head_tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.fragment_message_head_tv_comments, "field 'tvComments'", TextView.class);
    target.tvCommentsNum = Utils.findRequiredViewAsType(source, R.id.fragment_message_head_tv_comments_num, "field 'tvCommentsNum'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.fragment_message_head_tv_praise, "field 'tvPraise'", TextView.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.fragment_message_head_tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.tvPresent = Utils.findRequiredViewAsType(source, R.id.fragment_message_head_tv_present, "field 'tvPresent'", TextView.class);
    target.tvPresentNum = Utils.findRequiredViewAsType(source, R.id.fragment_message_head_tv_present_num, "field 'tvPresentNum'", TextView.class);
    target.ivMoreApplication = Utils.findRequiredViewAsType(source, R.id.fragment_message_head_iv_more_application, "field 'ivMoreApplication'", ImageView.class);
    // The cast is checked against LinearLayout, so changing that element's type in the layout
    // fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.tv_to_more, "field 'tv_to_more' and method 'onViewClicked'");
    target.tv_to_more = Utils.castView(view, R.id.tv_to_more, "field 'tv_to_more'", LinearLayout.class);
    view2131298339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_conten_count = Utils.findRequiredViewAsType(source, R.id.tv_conten_count, "field 'tv_conten_count'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // iv_image must be a CircleImageView in the layout; a plain ImageView would fail the cast.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", CircleImageView.class);
    target.tv_sys_content = Utils.findRequiredViewAsType(source, R.id.tv_sys_content, "field 'tv_sys_content'", TextView.class);
    target.tv_sys_time = Utils.findRequiredViewAsType(source, R.id.tv_sys_time, "field 'tv_sys_time'", TextView.class);
    target.tv_sys_count = Utils.findRequiredViewAsType(source, R.id.tv_sys_count, "field 'tv_sys_count'", TextView.class);
    target.rel_notifi = Utils.findRequiredViewAsType(source, R.id.rel_notifi, "field 'rel_notifi'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_systerm, "field 'rel_systerm' and method 'onViewClicked'");
    target.rel_systerm = Utils.castView(view, R.id.rel_systerm, "field 'rel_systerm'", RelativeLayout.class);
    view2131297626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refresh_lay = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'refresh_lay'", SmartRefreshLayout.class);
    // ll_close, tv_open and rle_toChat are bound only for clicks, with no fragment field, so
    // unbind clears just their listeners.
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onViewClicked'");
    view2131297304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'onViewClicked'");
    view2131298201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rle_toChat, "method 'onViewClicked'");
    view2131297679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a repeated call fails at the check above instead of
    // calling setOnClickListener on view fields that are already null.
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that touches them after
    // unbind gets a NullPointerException.
    target.ivBack = null;
    target.tvFriends = null;
    target.rv_recycler = null;
    target.tvFans = null;
    target.tvFansNum = null;
    target.tvComments = null;
    target.tvCommentsNum = null;
    target.tvPraise = null;
    target.tvPraiseNum = null;
    target.tvPresent = null;
    target.tvPresentNum = null;
    target.ivMoreApplication = null;
    target.tv_to_more = null;
    target.tv_conten_count = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_time = null;
    target.iv_image = null;
    target.tv_sys_content = null;
    target.tv_sys_time = null;
    target.tv_sys_count = null;
    target.rel_notifi = null;
    target.rel_systerm = null;
    target.refresh_lay = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable.
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131298339.setOnClickListener(null);
    view2131298339 = null;
    view2131297626.setOnClickListener(null);
    view2131297626 = null;
    view2131297304.setOnClickListener(null);
    view2131297304 = null;
    view2131298201.setOnClickListener(null);
    view2131298201 = null;
    view2131297679.setOnClickListener(null);
    view2131297679 = null;
  }
}
