/*
 * Binds the search screen's views into the activity's fields after the base class has bound its
 * own. It attaches a debounced click listener to the back button that forwards to onViewClicked.
 * Unbind runs the same steps in reverse: it nulls the fields, detaches the listener and then lets
 * the base class unbind.
 */
package com.jalmetor.blackcard.goodthings.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity_ViewBinding;
import com.jalmetor.blackcard.widget.FlowGroupView;

public class SearchGoodsActivity_ViewBinding extends MBaseMVPActivity_ViewBinding {
  private SearchGoodsActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View tvBackView;

  @UiThread
  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
    // The base class binds first, so its fields are ready before this class's lookups run.
    super(target, source);

    this.target = target;

    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.laySearh = Utils.findRequiredViewAsType(source, R.id.lay_searh, "field 'laySearh'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has posted its
    // reset, so a fast double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.flowViewGroup = Utils.findRequiredViewAsType(source, R.id.flow_view_group, "field 'flowViewGroup'", FlowGroupView.class);
    target.ralHotType = Utils.findRequiredViewAsType(source, R.id.ral_hotType, "field 'ralHotType'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchGoodsActivity target = this.target;
    // Throws on a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.laySearh = null;
    target.tvBack = null;
    target.tvHot = null;
    target.edContent = null;
    target.flowViewGroup = null;
    target.ralHotType = null;

    // The listener holds a reference to the activity, so detaching it here breaks that link along
    // with the nulled fields.
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    // The base class unbinds last, after this subclass's own fields and listener are cleared.
    super.unbind();
  }
}
