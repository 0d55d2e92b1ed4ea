/*
 * Fills WebVideoActivity's two annotated fields with views found by id under a given root and
 * routes clicks on the close button to onViewClicked. The one-argument constructor uses the
 * window's decor view as root. unbind clears the target, the fields and the listener, so a second
 * call throws IllegalStateException.
 */
package com.jalmetor.blackcard.circle.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;

public class WebVideoActivity_ViewBinding extends MBaseActivity_ViewBinding {
  private WebVideoActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131298482;

  @UiThread
  public WebVideoActivity_ViewBinding(WebVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebVideoActivity_ViewBinding(final WebVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.webVideo = Utils.findRequiredViewAsType(source, R.id.web_video, "field 'webVideo'", VideoPlayerView.class);
    view = Utils.findRequiredView(source, R.id.web_video_exist, "field 'webVideoExist' and method 'onViewClicked'");
    target.webVideoExist = Utils.castView(view, R.id.web_video_exist, "field 'webVideoExist'", ImageView.class);
    view2131298482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the exception above.
    this.target = null;

    target.webVideo = null;
    target.webVideoExist = null;

    view2131298482.setOnClickListener(null);
    view2131298482 = null;

    super.unbind();
  }
}
