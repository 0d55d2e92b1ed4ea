/*
 * Binds the video web screen's views into fields of a VideoWebActivity, and routes ten clickable
 * views to its onViewClicked, using ButterKnife's Utils to look up and cast views. The
 * two-argument constructor does all the work against any root view; the one-argument form passes
 * the activity window's decor view. The binding keeps the target and each clickable view so that
 * unbind can null every bound field, detach every listener and drop its own references. A second
 * unbind call is refused.
 */
package com.jalmetor.blackcard.mwebview;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.widget.PileAvertView;

/**
 * Looks up the views the screen binds and wires its click targets; ids written as numbers in
 * the screen are looked up when present only. unbind undoes both.
 */
public class VideoWebActivity_ViewBinding implements butterknife.Unbinder {
    /**
     * Activity that receives the bindings. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private VideoWebActivity target;

    /**
     * Clickable views are kept only so that unbind can remove their listeners; there is one field
     * per click binding, ten in all.
     */
    private View viewbe_interested;
    private View viewrel_back;
    private View viewrel_toShair;
    private View viewrel_connet;
    private View viewrel_toGuanjia;
    private View viewtv_copy;
    private View viewtv_shop;
    private View viewtv_chat;
    private View viewll_showPopup;
    private View viewbg_titleVider;

    @UiThread
    public VideoWebActivity_ViewBinding(VideoWebActivity target) {
        // Searches the whole window, so the activity's content must already be set and contain
        // every bound id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoWebActivity_ViewBinding(final VideoWebActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: looked up, cast into the activity field where there is
        // one, stored in the matching view field, then given a listener.
        View view;
        // Each required lookup throws IllegalStateException naming the field when the id is
        // missing from source, and a view of the wrong type fails the cast the same way. A layout
        // mismatch therefore fails here at construction rather than later.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_View, "field 'webView'", WebView.class);
        target.ivBackBlack = Utils.findRequiredViewAsType(source, R.id.iv_backBlack, "field 'ivBackBlack'", ImageView.class);
        target.ivShairBlack = Utils.findRequiredViewAsType(source, R.id.iv_shairBlack, "field 'ivShairBlack'", ImageView.class);
        target.ivGuanjiaBlack = Utils.findRequiredViewAsType(source, R.id.iv_guanjiaBlack, "field 'ivGuanjiaBlack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", TextView.class);
        target.vipGuwen = Utils.findRequiredViewAsType(source, R.id.vip_guwen, "field 'vipGuwen'", TextView.class);
        target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
        target.pileViewGood = Utils.findRequiredViewAsType(source, R.id.pile_view_good, "field 'pileViewGood'", PileAvertView.class);
        target.tvNoPeopleLike = Utils.findRequiredViewAsType(source, R.id.tv_no_peopleLike, "field 'tvNoPeopleLike'", TextView.class);
        target.tvLikeCountRight = Utils.findRequiredViewAsType(source, R.id.tv_likeCount_right, "field 'tvLikeCountRight'", TextView.class);
        target.tvLikeCountBottom = Utils.findRequiredViewAsType(source, R.id.tv_likeCount_bottom, "field 'tvLikeCountBottom'", TextView.class);
        target.ivLikeType = Utils.findRequiredViewAsType(source, R.id.iv_like_type, "field 'ivLikeType'", ImageView.class);
        // The layout's exo_video entry must be a VideoPlayerView or a subclass of it, or the cast
        // fails.
        target.videoPlayerView = Utils.findRequiredViewAsType(source, R.id.exo_video, "field 'videoPlayerView'", VideoPlayerView.class);
        // The description names both the field and the method, so an error for a missing view says
        // which binding needed it.
        view = Utils.findRequiredView(source, R.id.be_interested, "field 'beInterested' and method 'onViewClicked'");
        target.beInterested = Utils.castView(view, R.id.be_interested, "field 'beInterested'", LinearLayout.class);
        viewbe_interested = view;
        // The debounced listener ignores a click that arrives before the main thread has finished
        // with the previous one, so a quick double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All ten listeners call the same method with the clicked view as argument, so
                // telling them apart is left to onViewClicked.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_back, "field 'relBack' and method 'onViewClicked'");
        target.relBack = Utils.castView(view, R.id.rel_back, "field 'relBack'", RelativeLayout.class);
        viewrel_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_toShair, "field 'relToShair' and method 'onViewClicked'");
        target.relToShair = Utils.castView(view, R.id.rel_toShair, "field 'relToShair'", RelativeLayout.class);
        viewrel_toShair = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound to the field rel_connet exactly as the activity declares it; the name must match
        // for the assignment to compile.
        view = Utils.findRequiredView(source, R.id.rel_connet, "field 'rel_connet' and method 'onViewClicked'");
        target.rel_connet = Utils.castView(view, R.id.rel_connet, "field 'rel_connet'", RelativeLayout.class);
        viewrel_connet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_toGuanjia, "field 'relToGuanjia' and method 'onViewClicked'");
        target.relToGuanjia = Utils.castView(view, R.id.rel_toGuanjia, "field 'relToGuanjia'", RelativeLayout.class);
        viewrel_toGuanjia = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_copy gets only a click handler. The activity has no field for it, so unbind only
        // detaches its listener.
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
        viewtv_copy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
        target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
        viewtv_shop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tv_chat' and method 'onViewClicked'");
        // Cast to ImageView, so the layout's tv_chat entry must be an ImageView.
        target.tv_chat = Utils.castView(view, R.id.tv_chat, "field 'tv_chat'", ImageView.class);
        viewtv_chat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_showPopup, "field 'llShowPopup' and method 'onViewClicked'");
        target.llShowPopup = Utils.castView(view, R.id.ll_showPopup, "field 'llShowPopup'", LinearLayout.class);
        viewll_showPopup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bg_titleVider, "field 'bgTitleVider' and method 'onViewClicked'");
        // Also cast to ImageView; any other view type in the layout fails at this line.
        target.bgTitleVider = Utils.castView(view, R.id.bg_titleVider, "field 'bgTitleVider'", ImageView.class);
        viewbg_titleVider = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the rest of the method can still reach
        // the activity.
        VideoWebActivity target = this.target;
        // Throws on a second call, because the target field is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point every bound field reads null, so activity code running after unbind
        // must not rely on them.
        target.webView = null;
        target.tvShop = null;
        target.ivBackBlack = null;
        target.ivShairBlack = null;
        target.ivGuanjiaBlack = null;
        target.tvTitle = null;
        target.bgTitleVider = null;
        target.relToShair = null;
        target.relToGuanjia = null;
        target.relBack = null;
        target.wechat = null;
        target.vipGuwen = null;
        target.progressBar1 = null;
        target.beInterested = null;
        target.pileViewGood = null;
        target.tvNoPeopleLike = null;
        target.tvLikeCountRight = null;
        target.tvLikeCountBottom = null;
        target.ivLikeType = null;
        target.llShowPopup = null;
        target.videoPlayerView = null;
        target.rel_connet = null;
        target.tv_chat = null;

        // Listeners are detached before the references are dropped, so these views no longer call
        // into the released activity.
        viewbe_interested.setOnClickListener(null);
        viewbe_interested = null;
        viewrel_back.setOnClickListener(null);
        viewrel_back = null;
        viewrel_toShair.setOnClickListener(null);
        viewrel_toShair = null;
        viewrel_connet.setOnClickListener(null);
        viewrel_connet = null;
        viewrel_toGuanjia.setOnClickListener(null);
        viewrel_toGuanjia = null;
        viewtv_copy.setOnClickListener(null);
        viewtv_copy = null;
        viewtv_shop.setOnClickListener(null);
        viewtv_shop = null;
        viewtv_chat.setOnClickListener(null);
        viewtv_chat = null;
        viewll_showPopup.setOnClickListener(null);
        viewll_showPopup = null;
        viewbg_titleVider.setOnClickListener(null);
        viewbg_titleVider = null;
    }
}
