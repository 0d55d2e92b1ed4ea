/*
 * Binds views in a reward-list fragment's layout to that fragment's fields, and routes taps on
 * three avatar images to the fragment's onViewClicked. The constructor looks up each view in the
 * source layout by resource id and casts it to the field's type. It keeps the three clickable
 * views in private fields so their listeners can be detached later. unbind may run only once; it
 * nulls every bound field on the fragment and removes the three listeners.
 */
package com.jalmetor.blackcard.prilafen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommenRewardListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value here is how a repeated unbind is detected.
   */
  private CommenRewardListFragment target;

  /**
   * Kept only so unbind can remove the click listener from the head_runner view; the next two
   * fields do the same for the champion and second-runner avatars.
   */
  private View view2131296773;

  private View view2131296986;

  private View view2131296987;

  @UiThread
  public CommenRewardListFragment_ViewBinding(final CommenRewardListFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class ends in an exception whose message includes the
    // quoted field description, so a layout change that drops a view fails here rather than later.
    target.rvRewardList = Utils.findRequiredViewAsType(source, R.id.rv_rewardlist, "field 'rvRewardList'", RecyclerView.class);
    target.rv_body = Utils.findRequiredViewAsType(source, R.id.rv_body, "field 'rv_body'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'refreshLay'", SmartRefreshLayout.class);
    // Looked up and cast in two steps because the raw view is needed three times: for the field,
    // for the stored reference and for the listener.
    view = Utils.findRequiredView(source, R.id.head_runner, "field 'headRunner' and method 'onViewClicked'");
    target.headRunner = Utils.castView(view, R.id.head_runner, "field 'headRunner'", CircleImageView.class);
    view2131296773 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three avatars share one handler, so onViewClicked has to tell them apart by the id
        // of v.
        target.onViewClicked(v);
      }
    });
    target.tvNickRunner = Utils.findRequiredViewAsType(source, R.id.tv_nick_runner, "field 'tvNickRunner'", TextView.class);
    target.ivSexRunner = Utils.findRequiredViewAsType(source, R.id.iv_sex_runner, "field 'ivSexRunner'", ImageView.class);
    target.ivRankStrRunner = Utils.findRequiredViewAsType(source, R.id.iv_rankStr_runner, "field 'ivRankStrRunner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_champio, "field 'ivHeadChampio' and method 'onViewClicked'");
    target.ivHeadChampio = Utils.castView(view, R.id.iv_head_champio, "field 'ivHeadChampio'", CircleImageView.class);
    view2131296986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNickChampio = Utils.findRequiredViewAsType(source, R.id.tv_nick_champio, "field 'tvNickChampio'", TextView.class);
    target.ivSexChampio = Utils.findRequiredViewAsType(source, R.id.iv_sex_champio, "field 'ivSexChampio'", ImageView.class);
    target.tvRankStrChampio = Utils.findRequiredViewAsType(source, R.id.tv_rankStr_champio, "field 'tvRankStrChampio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_secondrunner, "field 'ivHeadSecondrunner' and method 'onViewClicked'");
    target.ivHeadSecondrunner = Utils.castView(view, R.id.iv_head_secondrunner, "field 'ivHeadSecondrunner'", CircleImageView.class);
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNickSecondrunner = Utils.findRequiredViewAsType(source, R.id.tv_nick_secondrunner, "field 'tvNickSecondrunner'", TextView.class);
    target.ivSexSecondrunner = Utils.findRequiredViewAsType(source, R.id.iv_sex_secondrunner, "field 'ivSexSecondrunner'", ImageView.class);
    target.tvRankStrSecondrunner = Utils.findRequiredViewAsType(source, R.id.tv_rankStr_secondrunner, "field 'tvRankStrSecondrunner'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", RelativeLayout.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", RelativeLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommenRewardListFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the check above even if this
    // one stops partway.
    this.target = null;

    target.rvRewardList = null;
    target.rv_body = null;
    target.refreshLay = null;
    target.headRunner = null;
    target.tvNickRunner = null;
    target.ivSexRunner = null;
    target.ivRankStrRunner = null;
    target.ivHeadChampio = null;
    target.tvNickChampio = null;
    target.ivSexChampio = null;
    target.tvRankStrChampio = null;
    target.ivHeadSecondrunner = null;
    target.tvNickSecondrunner = null;
    target.ivSexSecondrunner = null;
    target.tvRankStrSecondrunner = null;
    target.llLeft = null;
    target.llCenter = null;
    target.llRight = null;
    target.scrollView = null;
    target.rlCenter = null;

    // Removing the listeners drops the anonymous listeners, and each of them captures the
    // fragment; a view that outlives the binding then no longer keeps the fragment reachable.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
  }
}
