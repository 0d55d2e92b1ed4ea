/*
 * Looks up the views of a fragment's layout inside a source view, stores them in the fragment's
 * fields, and sends taps on fourteen of them to the fragment's single onViewClicked method. The
 * constructor does all the lookup and wiring in one pass, and unbind later undoes it. The two are
 * linked by the target reference and by fourteen kept view references, one per clickable view.
 * Create one binding per inflated layout, and call unbind at most once.
 */
package com.jalmetor.blackcard.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewLastMyfragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. It is non-null from construction until unbind runs, and
   * unbind uses null here to detect a second call.
   */
  private NewLastMyfragment target;

  /**
   * Each field below keeps the raw View that got a click listener, so unbind can still detach that
   * listener after the fragment's own field for the same view has been set to null.
   */
  private View viewLlXiaoxi;

  private View viewIvCircle;

  private View viewTvKind;

  private View viewTvGeren;

  private View viewLlYu;

  private View viewLlYouhuiquan;

  private View viewLlYaoqing;

  private View viewLlRenwu;

  private View viewLayOrderCenter;

  private View viewLayQinyou;

  private View viewLayTixian;

  private View viewLayXinyongk;

  private View viewLayGuanyu;

  private View viewLayShezhi;

  /**
   * Must run on the UI thread. Every lookup is "required", so if any id is missing from source, or
   * a view has an unexpected class, construction stops with an exception and the fragment is left
   * partly bound.
   */
  @UiThread
  public NewLastMyfragment_ViewBinding(final NewLastMyfragment target, View source) {
    this.target = target;

    // Reused scratch variable that holds each clickable view between its lookup, its cast and its
    // listener setup.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; the quoted description is
    // used only in the error message when the view is missing or of the wrong type.
    target.llXiaoxiHongdian = Utils.findRequiredViewAsType(source, R.id.ll_xiaoxi_hongdian, "field 'llXiaoxiHongdian'", ImageView.class);
    // Clickable views are first found as a plain View, so the same reference can be both cast into
    // the fragment's field and kept here for listener cleanup.
    view = Utils.findRequiredView(source, R.id.ll_xiaoxi, "field 'llXiaoxi' and method 'onViewClicked'");
    // castView checks the class; llXiaoxi must really be a RelativeLayout in the layout, or
    // binding fails here with the given description.
    target.llXiaoxi = Utils.castView(view, R.id.ll_xiaoxi, "field 'llXiaoxi'", RelativeLayout.class);
    viewLlXiaoxi = view;
    // The debouncing listener drops a repeat tap that arrives before it has re-armed, so a quick
    // double tap yields one call into the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls this same method and passes the tapped view, so the fragment
        // has to tell the fourteen sources apart itself. The anonymous listener holds the final
        // target, and that is why unbind must remove it.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_circle, "field 'ivCircle' and method 'onViewClicked'");
    // The avatar-style view is cast to the app's own CircleImageView, not to a plain ImageView, so
    // the layout must use that class for iv_circle.
    target.ivCircle = Utils.castView(view, R.id.iv_circle, "field 'ivCircle'", CircleImageView.class);
    viewIvCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_kind, "field 'tvKind' and method 'onViewClicked'");
    // tvKind is cast to ImageView even though its name suggests text, so the layout must declare
    // an ImageView (or a subclass) for tv_kind.
    target.tvKind = Utils.castView(view, R.id.tv_kind, "field 'tvKind'", ImageView.class);
    viewTvKind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.llHuanse = Utils.findRequiredViewAsType(source, R.id.ll_huanse, "field 'llHuanse'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_geren, "field 'tvGeren' and method 'onViewClicked'");
    target.tvGeren = Utils.castView(view, R.id.tv_geren, "field 'tvGeren'", TextView.class);
    viewTvGeren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Found as a plain View with no cast, so any view type under this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    target.tvTextYyu = Utils.findRequiredViewAsType(source, R.id.tv_text_yyu, "field 'tvTextYyu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yu, "field 'llYu' and method 'onViewClicked'");
    target.llYu = Utils.castView(view, R.id.ll_yu, "field 'llYu'", RelativeLayout.class);
    viewLlYu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.tvTextTvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_text_tv_youhui, "field 'tvTextTvYouhui'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_youhuiquan, "field 'llYouhuiquan' and method 'onViewClicked'");
    target.llYouhuiquan = Utils.castView(view, R.id.ll_youhuiquan, "field 'llYouhuiquan'", RelativeLayout.class);
    viewLlYouhuiquan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rrMoney = Utils.findRequiredViewAsType(source, R.id.rr_money, "field 'rrMoney'", RelativeLayout.class);
    target.lineTwo = Utils.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    // These fields take the names as given in the layout ids; each must resolve to a TextView.
    target.l = Utils.findRequiredViewAsType(source, R.id.l, "field 'l'", TextView.class);
    target.o = Utils.findRequiredViewAsType(source, R.id.o, "field 'o'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yaoqing, "field 'llYaoqing' and method 'onViewClicked'");
    target.llYaoqing = Utils.castView(view, R.id.ll_yaoqing, "field 'llYaoqing'", RelativeLayout.class);
    viewLlYaoqing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.p = Utils.findRequiredViewAsType(source, R.id.p, "field 'p'", TextView.class);
    target.w = Utils.findRequiredViewAsType(source, R.id.w, "field 'w'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_renwu, "field 'llRenwu' and method 'onViewClicked'");
    target.llRenwu = Utils.castView(view, R.id.ll_renwu, "field 'llRenwu'", RelativeLayout.class);
    viewLlRenwu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each icon field in this section is bound just before the clickable row listed after it, and
    // the icon itself gets no listener.
    target.ssix = Utils.findRequiredViewAsType(source, R.id.ssix, "field 'ssix'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_orderCenter, "field 'layOrderCenter' and method 'onViewClicked'");
    target.layOrderCenter = Utils.castView(view, R.id.lay_orderCenter, "field 'layOrderCenter'", RelativeLayout.class);
    viewLayOrderCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.qinyou = Utils.findRequiredViewAsType(source, R.id.qinyou, "field 'qinyou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_qinyou, "field 'layQinyou' and method 'onViewClicked'");
    target.layQinyou = Utils.castView(view, R.id.lay_qinyou, "field 'layQinyou'", RelativeLayout.class);
    viewLayQinyou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tixian = Utils.findRequiredViewAsType(source, R.id.tixian, "field 'tixian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_tixian, "field 'layTixian' and method 'onViewClicked'");
    target.layTixian = Utils.castView(view, R.id.lay_tixian, "field 'layTixian'", RelativeLayout.class);
    viewLayTixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xinyongk = Utils.findRequiredViewAsType(source, R.id.xinyongk, "field 'xinyongk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_xinyongk, "field 'layXinyongk' and method 'onViewClicked'");
    target.layXinyongk = Utils.castView(view, R.id.lay_xinyongk, "field 'layXinyongk'", RelativeLayout.class);
    viewLayXinyongk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.guanyu = Utils.findRequiredViewAsType(source, R.id.guanyu, "field 'guanyu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_guanyu, "field 'layGuanyu' and method 'onViewClicked'");
    target.layGuanyu = Utils.castView(view, R.id.lay_guanyu, "field 'layGuanyu'", RelativeLayout.class);
    viewLayGuanyu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.shezhi = Utils.findRequiredViewAsType(source, R.id.shezhi, "field 'shezhi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_shezhi, "field 'layShezhi' and method 'onViewClicked'");
    target.layShezhi = Utils.castView(view, R.id.lay_shezhi, "field 'layShezhi'", RelativeLayout.class);
    viewLayShezhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The scroll container and the refresh layout are only found and stored here; any scrolling or
    // refresh behaviour is set up by the fragment.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'refreshLay'", SmartRefreshLayout.class);
    // Last lookup; once it succeeds, all thirty-eight fragment fields are assigned and all
    // fourteen listeners are attached.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, or the fragment's fields and the view listeners
   * stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local so this.target can be cleared first while the fields are
    // still reached through the copy.
    NewLastMyfragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a repeat call is still
    // rejected.
    this.target = null;

    // Nulls all thirty-eight fields set by the constructor, so the fragment stops holding on to
    // the layout's views.
    target.llXiaoxiHongdian = null;
    target.llXiaoxi = null;
    target.ivCircle = null;
    target.tvName = null;
    target.tvKind = null;
    target.tvNumber = null;
    target.llHuanse = null;
    target.tvGeren = null;
    target.line = null;
    target.tvYue = null;
    target.tvTextYyu = null;
    target.llYu = null;
    target.tvYouhui = null;
    target.tvTextTvYouhui = null;
    target.llYouhuiquan = null;
    target.rrMoney = null;
    target.lineTwo = null;
    target.l = null;
    target.o = null;
    target.llYaoqing = null;
    target.p = null;
    target.w = null;
    target.llRenwu = null;
    target.ssix = null;
    target.layOrderCenter = null;
    target.qinyou = null;
    target.layQinyou = null;
    target.tixian = null;
    target.layTixian = null;
    target.xinyongk = null;
    target.layXinyongk = null;
    target.guanyu = null;
    target.layGuanyu = null;
    target.shezhi = null;
    target.layShezhi = null;
    target.scrollView = null;
    target.refreshLay = null;
    target.tvTime = null;

    // Removing each listener breaks the link from the view back to the fragment, which the
    // listener's captured target would otherwise keep alive; the kept reference is then dropped.
    viewLlXiaoxi.setOnClickListener(null);
    viewLlXiaoxi = null;
    viewIvCircle.setOnClickListener(null);
    viewIvCircle = null;
    viewTvKind.setOnClickListener(null);
    viewTvKind = null;
    viewTvGeren.setOnClickListener(null);
    viewTvGeren = null;
    viewLlYu.setOnClickListener(null);
    viewLlYu = null;
    viewLlYouhuiquan.setOnClickListener(null);
    viewLlYouhuiquan = null;
    viewLlYaoqing.setOnClickListener(null);
    viewLlYaoqing = null;
    viewLlRenwu.setOnClickListener(null);
    viewLlRenwu = null;
    viewLayOrderCenter.setOnClickListener(null);
    viewLayOrderCenter = null;
    viewLayQinyou.setOnClickListener(null);
    viewLayQinyou = null;
    viewLayTixian.setOnClickListener(null);
    viewLayTixian = null;
    viewLayXinyongk.setOnClickListener(null);
    viewLayXinyongk = null;
    viewLayGuanyu.setOnClickListener(null);
    viewLayGuanyu = null;
    // The last of the fourteen clickable views is released; once this returns, the binding holds
    // no fragment or view references.
    viewLayShezhi.setOnClickListener(null);
    viewLayShezhi = null;
  }
}
