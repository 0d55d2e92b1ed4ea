package com.jalmetor.blackcard.commen.ui;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.widget.PileAvertView;

/**
 * Looks up the views the screen binds and wires its click targets; ids written as numbers in
 * the screen are looked up when present only. unbind undoes both.
 */
public class ArticleActivity_ViewBinding implements butterknife.Unbinder {
    private ArticleActivity target;

    private View viewiv_tohuanjia;
    private View viewrel_back;
    private View viewrel_toShair_action;
    private View viewtv_yaoqong;
    private View viewiv_clonetongh;
    private View viewtv_copy;
    private View viewtv_shop;
    private View viewtv_chat;
    private View viewiv_jiaruqinghei;
    private View viewiv_dianliang;
    private View viewrel_connet;
    private View view2131296394;
    private View view2131296399;
    private View viewll_showPopup;

    @UiThread
    public ArticleActivity_ViewBinding(ArticleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
        this.target = target;

        View view;
        target.ivGuanjiaBlackAction = Utils.findRequiredViewAsType(source, R.id.iv_guanjiaBlack_action, "field 'ivGuanjiaBlackAction'", ImageView.class);
        target.ivShairBlack = Utils.findRequiredViewAsType(source, R.id.iv_shairBlack, "field 'ivShairBlack'", ImageView.class);
        target.bgTitleAction = Utils.findRequiredViewAsType(source, R.id.bg_titleAction, "field 'bgTitleAction'", ImageView.class);
        target.ivBackBlack = Utils.findRequiredViewAsType(source, R.id.iv_backBlack, "field 'ivBackBlack'", ImageView.class);
        target.tvTitleAction = Utils.findRequiredViewAsType(source, R.id.tvTitle_action, "field 'tvTitleAction'", TextView.class);
        target.relToGuanjia = Utils.findRequiredViewAsType(source, R.id.rel_toGuanjia, "field 'relToGuanjia'", RelativeLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
        target.vipGuwen = Utils.findRequiredViewAsType(source, R.id.vip_guwen, "field 'vipGuwen'", TextView.class);
        target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", TextView.class);
        target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", ConstraintLayout.class);
        target.beInterested = Utils.findRequiredViewAsType(source, R.id.be_interested, "field 'beInterested'", LinearLayout.class);
        target.ivLikeType = Utils.findRequiredViewAsType(source, R.id.iv_like_type, "field 'ivLikeType'", ImageView.class);
        target.tvLikeCountBottom = Utils.findRequiredViewAsType(source, R.id.tv_likeCount_bottom, "field 'tvLikeCountBottom'", TextView.class);
        target.pileViewGood = Utils.findRequiredViewAsType(source, R.id.pile_view_good, "field 'pileViewGood'", PileAvertView.class);
        target.tvLikeCountRight = Utils.findRequiredViewAsType(source, R.id.tv_likeCount_right, "field 'tvLikeCountRight'", TextView.class);
        target.tvNoPeopleLike = Utils.findRequiredViewAsType(source, R.id.tv_no_peopleLike, "field 'tvNoPeopleLike'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_tohuanjia, "field 'ivTohuanjia' and method 'onViewClicked'");
        target.ivTohuanjia = Utils.castView(view, R.id.iv_tohuanjia, "field 'ivTohuanjia'", ImageView.class);
        viewiv_tohuanjia = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        view = Utils.findRequiredView(source, R.id.rel_toShair_action, "field 'relToShairAction' and method 'onViewClicked'");
        target.relToShairAction = Utils.castView(view, R.id.rel_toShair_action, "field 'relToShairAction'", RelativeLayout.class);
        viewrel_toShair_action = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yaoqong, "field 'tvYaoqong' and method 'onViewClicked'");
        target.tvYaoqong = Utils.castView(view, R.id.tv_yaoqong, "field 'tvYaoqong'", RelativeLayout.class);
        viewtv_yaoqong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clonetongh, "field 'ivClonetongh' and method 'onViewClicked'");
        target.ivClonetongh = Utils.castView(view, R.id.iv_clonetongh, "field 'ivClonetongh'", RelativeLayout.class);
        viewiv_clonetongh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        target.tv_chat = Utils.castView(view, R.id.tv_chat, "field 'tv_chat'", ImageView.class);
        viewtv_chat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_jiaruqinghei, "field 'ivJiaruqinghei' and method 'onViewClicked'");
        target.ivJiaruqinghei = Utils.castView(view, R.id.iv_jiaruqinghei, "field 'ivJiaruqinghei'", ImageView.class);
        viewiv_jiaruqinghei = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dianliang, "field 'ivDianliang' and method 'onViewClicked'");
        target.ivDianliang = Utils.castView(view, R.id.iv_dianliang, "field 'ivDianliang'", ImageView.class);
        viewiv_dianliang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_connet, "field 'rel_connet' and method 'onViewClicked'");
        target.rel_connet = Utils.castView(view, R.id.rel_connet, "field 'rel_connet'", RelativeLayout.class);
        viewrel_connet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = source.findViewById(R.id.be_interested);
        view2131296394 = view;
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
        view = source.findViewById(2131296399);
        view2131296399 = view;
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
        view = Utils.findRequiredView(source, R.id.ll_showPopup, "field 'llShowPopup' and method 'onViewClicked'");
        target.llShowPopup = Utils.castView(view, R.id.ll_showPopup, "field 'llShowPopup'", LinearLayout.class);
        viewll_showPopup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ArticleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDianliang = null;
        target.ivTohuanjia = null;
        target.ivGuanjiaBlackAction = null;
        target.ivShairBlack = null;
        target.ivJiaruqinghei = null;
        target.relBack = null;
        target.bgTitleAction = null;
        target.ivBackBlack = null;
        target.tvTitleAction = null;
        target.relToShairAction = null;
        target.relToGuanjia = null;
        target.webView = null;
        target.progressBar1 = null;
        target.tvYaoqong = null;
        target.vipGuwen = null;
        target.tvShop = null;
        target.ivClonetongh = null;
        target.wechat = null;
        target.tv_chat = null;
        target.rel_connet = null;
        target.layBottom = null;
        target.beInterested = null;
        target.ivLikeType = null;
        target.tvLikeCountBottom = null;
        target.pileViewGood = null;
        target.tvLikeCountRight = null;
        target.llShowPopup = null;
        target.tvNoPeopleLike = null;

        viewiv_tohuanjia.setOnClickListener(null);
        viewiv_tohuanjia = null;
        viewrel_back.setOnClickListener(null);
        viewrel_back = null;
        viewrel_toShair_action.setOnClickListener(null);
        viewrel_toShair_action = null;
        viewtv_yaoqong.setOnClickListener(null);
        viewtv_yaoqong = null;
        viewiv_clonetongh.setOnClickListener(null);
        viewiv_clonetongh = null;
        viewtv_copy.setOnClickListener(null);
        viewtv_copy = null;
        viewtv_shop.setOnClickListener(null);
        viewtv_shop = null;
        viewtv_chat.setOnClickListener(null);
        viewtv_chat = null;
        viewiv_jiaruqinghei.setOnClickListener(null);
        viewiv_jiaruqinghei = null;
        viewiv_dianliang.setOnClickListener(null);
        viewiv_dianliang = null;
        viewrel_connet.setOnClickListener(null);
        viewrel_connet = null;
        if (view2131296394 != null) {
            view2131296394.setOnClickListener(null);
        }
        view2131296394 = null;
        if (view2131296399 != null) {
            view2131296399.setOnClickListener(null);
        }
        view2131296399 = null;
        viewll_showPopup.setOnClickListener(null);
        viewll_showPopup = null;
    }
}
