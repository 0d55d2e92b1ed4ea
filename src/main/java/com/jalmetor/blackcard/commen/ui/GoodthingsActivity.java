/*
 * Shows a product detail page in a WebView, with a native bottom bar and a purchase popup, and
 * picks one of two layouts by whether the "type" intent extra is empty. initView binds the views
 * and reads the extras. initData asks the presenter for the product detail (request type 1) and,
 * one second later, the cart contents (request type 2); both results come back through
 * showDataFromNet. showDataFromNet writes into the popup views that getChildView assigns, so that
 * callback must have run before detail data arrives. The buy and add-to-cart buttons set
 * actionType before opening the popup, and its confirm button reads actionType to choose between
 * placing an order and adding to the cart.
 */
package com.jalmetor.blackcard.commen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPWebActivity;
import com.jalmetor.blackcard.prilafen.ui.adapter.ImageListAdapter;
import com.jalmetor.blackcard.prilafen.util.CommonPopupUtil;
import com.jalmetor.blackcard.prilafen.widget.PileAvertView;
import com.jalmetor.blackcard.commen.adapter.GDTypeAdapter;
import com.jalmetor.blackcard.commen.popup.MPopupWindowUtils;
import com.jalmetor.blackcard.commen.presenter.GoodThingsPresenter;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.commen.view.GoodThingsView;
import com.jalmetor.blackcard.goodthings.bean.ShoppingCardBean;
import com.jalmetor.blackcard.goodthings.spcard.activity.ShoppingCardActivity;
import com.jalmetor.blackcard.goodthings.bean.ShoppingCardBaseBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.TextViewUtil;
import com.jalmetor.blackcard.privilege.bean.GoodthingsDetailBean;
import com.jalmetor.blackcard.publisher.ShoppingCartPublisher;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.widget.StateLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodthingsActivity extends MBaseMVPWebActivity<GoodThingsView, GoodThingsPresenter> implements GoodThingsView, MPopupWindowUtils.ViewInterface, PopupWindow.OnDismissListener, View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, CommonPopupUtil.GetPopupView {
    ImageView ivCartDot;
    private WebView webView;
    ImageView ivHasGd;
    TextView tvPrice;
    RelativeLayout layParent;
    TextView tvAddCard;
    TextView tvCommit;
    LinearLayout llBottom;
    TextView tvBaseTitle;
    RelativeLayout ivBackBase;
    TextView tv_shop;
    ProgressBar progressBar1;
    ImageView bgComment;
    ImageView backGary;
    ImageView iv_like_type;
    private LinearLayout be_interested;
    RelativeLayout ll_action;
    RelativeLayout rvTocard;
    TextView t;
    private TextView tv_likeCount_right;
    private LinearLayout ll_showPopup;
    PileAvertView pile_view;
    private TextView tv_no_peopleLike;
    ImageView tv_contact_hk;

    private TextView tv_danjia;
    private TextView tv_yuanjia;
    private TextView tv_jieshao;
    private TextView tv_likeCount;
    private ImageView iv_guanbi;
    private TextView tv_kuanshi;
    private TextView tv_count;
    private MPopupWindowUtils mPopupWindowUtils;
    private GDTypeAdapter gdTypeAdapter;
    private ImageListAdapter imageListAdapter;
    private RecyclerView recycleKind;
    private ImageView iv_image;
    private boolean isCommitColor;
    /**
     * Either ADDCRD or XIADAN; it is set by the button that opened the purchase popup and read
     * when that popup is confirmed.
     */
    private String actionType;
    /**
     * Last parsed detail response; onItemClick indexes its type and liked-user lists by adapter
     * position, so those lists must still match what the adapters were given.
     */
    private GoodthingsDetailBean goodthingsDetailBean;
    private String title;
    private String img_url;
    private String smallTitle;
    private String webUrl;
    private String w_id;
    private ImageView back_gary;
    private ImageView shair_gary;
    private ImageView card_gary;
    private String wId;
    private String actionId;
    /**
     * Order fields: the unit price, type id and name, and original price start from the detail
     * response and are overwritten whenever the user picks another type in the popup.
     */
    private String danjia;
    private String fenleiid;
    private String fenlei;
    private String yuanjia;
    private String kuaidi;
    private String kuaidijia;
    private String isTejia;
    public static final String ADDCRD="1";
    public static final String XIADAN="2";
    public static final int ACTION = 2;
    public static final int ZHENXUAN = 1;
    private CommonPopupUtil commonPopupUtil;

    @NonNull
    @Override
    public GoodThingsPresenter createPresenter() {
        return new GoodThingsPresenter(this, this, this);
    }

    /**
     * Both page-id and page-name lookups depend on actionId, which initView reads from the "type"
     * extra, so they rely on initView having run first.
     */
    @Override
    protected String getPageId() {
        String Id = "";
        if (!actionId.equals("")) {
            Id = "1030100060";
        } else {
            Id = "1030100058";
        }
        return Id;
    }

    @Override
    protected String getPageName() {
        String Name = "";
        if (!actionId.equals("")) {
            Name = "活动详情页";
        } else {
            Name = "甄选页面";
        }
        return Name;
    }

    /**
     * Binds every view and click listener, reads the web_url, w_id and type extras, and wires the
     * reload and cart-count callbacks; the WebView page itself is loaded from setWebUrl, which
     * returns the web_url extra read here.
     */
    @Override
    protected void initView() {
        JsInteration jsInteration = new JsInteration();
        tv_contact_hk = (ImageView) findViewById(R.id.tv_contact_hk);
        tv_contact_hk.setOnClickListener(this);
        tv_no_peopleLike = (TextView) findViewById(R.id.tv_no_peopleLike);
        ll_showPopup = (LinearLayout) findViewById(R.id.ll_showPopup);
        tv_likeCount_right = (TextView) findViewById(R.id.tv_likeCount_right);
        ll_showPopup.setOnClickListener(this);
        pile_view = (PileAvertView) findViewById(R.id.pile_view_good);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tv_shop = (TextView) findViewById(R.id.tv_shop);
        tv_shop.setOnClickListener(this);
        be_interested = (LinearLayout) findViewById(R.id.be_interested);
        be_interested.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webView_goodthings);
        // Page script reaches JsInteration under the name "control", as in
        // control.shareImageMessage(...).
        webView.addJavascriptInterface(jsInteration, "control");
        tvAddCard = (TextView) findViewById(R.id.tv_addCard);
        tvAddCard.setOnClickListener(this);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(this);
        ivBackBase = (RelativeLayout) findViewById(R.id.iv_back_base);
        ivBackBase.setOnClickListener(this);
        tvBaseTitle = (TextView) findViewById(R.id.tv_base_title);
        ivCartDot = (ImageView) findViewById(R.id.iv_cart_dot);
        layParent = (RelativeLayout) findViewById(R.id.lay_parent);
        t = (TextView) findViewById(R.id.t);
        ivHasGd = (ImageView) findViewById(R.id.iv_hasGd);
        rvTocard = (RelativeLayout) findViewById(R.id.rv_tocard);
        rvTocard.setOnClickListener(this);
        bgComment = (ImageView) findViewById(R.id.bg_comment);
        backGary = (ImageView) findViewById(R.id.back_gary);
        progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);
        iv_like_type = (ImageView) findViewById(R.id.iv_like_type);
        TextViewUtil.boldTv(t);
        ll_action = (RelativeLayout) findViewById(R.id.ll_action);
        llBottom = (LinearLayout) findViewById(R.id.ll_goodthing);
        back_gary = (ImageView) findViewById(R.id.back_gary);
        back_gary.setOnClickListener(this);
        shair_gary = (ImageView) findViewById(R.id.shair_gary);
        shair_gary.setOnClickListener(this);
        card_gary = (ImageView) findViewById(R.id.card_gary);
        card_gary.setOnClickListener(this);
        webUrl = getIntent().getStringExtra("web_url");
        wId = getIntent().getStringExtra("w_id");
        actionId = getIntent().getStringExtra("type");
        // A non-empty type shows the action bar instead of the normal bottom bar and builds the
        // liked-users popup helper; the ll_showPopup click uses that helper.
        if (!actionId.equals("")) {
            ll_action.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            commonPopupUtil = new CommonPopupUtil(this, R.layout.popup_personal_imagelist, this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TraceUtils.traceEvent("1030100060000120000", "显示立即购买");
        } else {
            ll_action.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);

        }
        // The presenter receives the WebView and the header icons so it can change them as the
        // page scrolls.
        getPresenter().setScrollState(webView, bgComment, back_gary, card_gary, shair_gary);
        mPopupWindowUtils = getPresenter().getPoupu();
        // The purchase popup comes from the presenter; this activity is registered as its dismiss
        // listener, and onDismiss does nothing.
        mPopupWindowUtils.setOnDismissListener(this);
        // On reload the loading view shows and the page reloads at once, while the native data is
        // fetched again only after 700 ms through initData.
        getStateLayout().setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                getStateLayout().showLoadingView();
                webView.reload();
                CommontUtil.lateTime(700, new TimerListener() {
                    @Override
                    public void onTimerListener() {
                        initData();
                    }
                });
            }
        });
        // Any cart count above zero shows the cart dot; zero or a negative count hides it.
        // showDataFromNet and onAddSuccess both feed this publisher, so the dot follows them.
        ShoppingCartPublisher.getInstance().getObservable(this).subscribe(new ShoppingCartPublisher.ShoppingCartObserver() {
            @Override
            public void onItemChanged(int data) {
                if (data > 0) {
                    ivCartDot.setVisibility(View.VISIBLE);
                } else {
                    ivCartDot.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Detail data is requested at once and cart data 1000 ms later; each answer arrives in
     * showDataFromNet under its own request type.
     */
    @Override
    protected void initData() {
        getPresenter().getGoodDetalData(wId);
        CommontUtil.lateTime(1000, new TimerListener() {
            @Override
            public void onTimerListener() {
                getPresenter().getCardData();
            }
        });

    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public String setWebUrl() {
        return webUrl;
    }

    @Override
    public ProgressBar setProressBar() {
        return progressBar1;
    }

    /**
     * Methods here are called from page script through the "control" name registered in initView.
     */
    public class JsInteration {
        @JavascriptInterface
        public void shareImageMessage(final String  id) {
            getPresenter().showShare(smallTitle,webUrl,img_url,title);
        }
    }

    /**
     * requestType 1 carries the product detail and 2 the cart contents; any other value only
     * switches to the success view.
     */
    @Override
    public void showDataFromNet(String data, int requestType) {
        getStateLayout().showSuccessView();

        switch (requestType) {
            case 1:
                goodthingsDetailBean = GsonSingle.getGson().fromJson(data, GoodthingsDetailBean.class);
                // The like flag is passed as text, so iv_like_type shows the liked icon only when
                // it reads "1".
                iv_like_type(String.valueOf(goodthingsDetailBean.getData().getLike_type()));
                GlideManager.getsInstance().loadImageToUrL(this, goodthingsDetailBean.getData().getW_pic(), iv_image);
                tv_jieshao.setText(goodthingsDetailBean.getData().getW_title());
                CommontUtil.addCenterLine(tv_yuanjia);
                // The bar price joins the base price and unit, e.g. price 99 with unit box gives
                // "￥99/box".
                tvPrice.setText("￥"+goodthingsDetailBean.getData().getW_jiage()+"/"+goodthingsDetailBean.getData().getDanwei());
                danjia = goodthingsDetailBean.getData().getW_jiage();
                yuanjia = goodthingsDetailBean.getData().getW_yuanjia();
                // With no types the style label is hidden, the type name gets a placeholder and
                // the type id "0", and the base prices read just above are used as they are.
                if (goodthingsDetailBean.getData().getW_type() == null || goodthingsDetailBean.getData().getW_type().size() == 0) {
                    tv_kuanshi.setVisibility(View.GONE);
                    fenlei = "无";
                    fenleiid = "0";
                    tv_danjia.setText("价格:  ￥" + goodthingsDetailBean.getData().getW_jiage());
                    tv_yuanjia.setText("￥" + goodthingsDetailBean.getData().getW_yuanjia());
                } else {
                    // With types, the first type is preselected, matching setPs(0) in
                    // getChildView, and its prices replace the base prices read just above.
                    tv_kuanshi.setVisibility(View.VISIBLE);
                    gdTypeAdapter.setNewData(goodthingsDetailBean.getData().getW_type());
                    fenleiid = goodthingsDetailBean.getData().getW_type().get(0).getW_typeid();
                    fenlei = goodthingsDetailBean.getData().getW_type().get(0).getWtype_name();
                    danjia = goodthingsDetailBean.getData().getW_type().get(0).getWtype_price();
                    yuanjia = goodthingsDetailBean.getData().getW_type().get(0).getWtype_yuanjia();
                    tv_danjia.setText("价格:  ￥" + danjia);
                    tv_yuanjia.setText("￥ " + yuanjia);
                }
                title = goodthingsDetailBean.getData().getW_title();
                smallTitle = goodthingsDetailBean.getData().getW_title3();
                img_url = goodthingsDetailBean.getData().getW_pic();
                w_id = goodthingsDetailBean.getData().getW_id();
                kuaidi = goodthingsDetailBean.getData().getKuaidiname();
                kuaidijia = goodthingsDetailBean.getData().getKuaidi();
                isTejia = goodthingsDetailBean.getData().getTejia();

                // The avatars of all liked users are gathered for the stacked avatar view; with no
                // liked users the empty-state text shows and the list trigger hides.
                List<String> likeAvertImage = new ArrayList<>();
                if (goodthingsDetailBean.getData().getLike_user() != null && goodthingsDetailBean.getData().getLike_user().size() > 0) {
                    for (int i = 0; i < goodthingsDetailBean.getData().getLike_user().size(); i++) {
                        likeAvertImage.add(goodthingsDetailBean.getData().getLike_user().get(i).getAvatar());
                    }
                    tv_no_peopleLike.setVisibility(View.GONE);
                    ll_showPopup.setVisibility(View.VISIBLE);
                    pile_view.setAvertImages(likeAvertImage, 3);
                    // imageListAdapter exists only after getPopupView has run, so without it the
                    // list and the "N people" count are left untouched; e.g. 4 liked users give
                    // "4" followed by the suffix.
                    if (imageListAdapter != null) {
                        imageListAdapter.setNewData(goodthingsDetailBean.getData().getLike_user());
                        tv_likeCount_right.setText(goodthingsDetailBean.getData().getLike_user().size() + "人感兴趣");
                    }
                } else {
                    tv_no_peopleLike.setVisibility(View.VISIBLE);
                    ll_showPopup.setVisibility(View.GONE);
                }
                break;
            case 2:
                // The response is parsed twice: first into the base bean to check that data is
                // present, then into the list bean; with null or empty data the method returns
                // before the cart or the dot is touched.
                ShoppingCardBaseBean shoppingCardBaseBean = GsonSingle.getGson().fromJson(data, ShoppingCardBaseBean.class);
                if (shoppingCardBaseBean.getData() == null || shoppingCardBaseBean.getData().equals("")) {
                    return;
                }
                ShoppingCardBean shoppingCardBean = GsonSingle.getGson().fromJson(data, ShoppingCardBean.class);
                getPresenter().addCardDate(shoppingCardBean);
                // This indicator is only ever shown here, never hidden; the posted size drives the
                // separate cart dot through the observer in initView.
                if (shoppingCardBean.getData().size() > 0) {
                    ivHasGd.setVisibility(View.VISIBLE);
                }
                ShoppingCartPublisher.getInstance().post(shoppingCardBean.getData().size());
                break;
        }
    }

    @Override
    public void showMessage(String data) {
        // The message text is compared with the add-to-cart success text, which also marks the
        // product as present in the cart.
        if (data.equals("添加成功")) {
            ivHasGd.setVisibility(View.VISIBLE);
        }
        showToast(data);
    }

    @Override
    public void showNetworErrorView(int requestType) {
        getStateLayout().showNoNetWokView(true);
    }


    /**
     * The shared cart count goes up by one, which shows the cart dot through the observer, and the
     * purchase popup closes.
     */
    @Override
    public void onAddSuccess() {
        ShoppingCartPublisher.getInstance().addItem();
        mPopupWindowUtils.dismiss();
        showToast("添加成功");
    }

    /**
     * The like icon changes at once, and the detail is fetched again so that the liked-users list
     * and its count refresh.
     */
    @Override
    public void onInterested(String data) {
        iv_like_type(data);
        getPresenter().getGoodDetalData(wId);

    }


    @Override
    public void onDismiss() {


    }

    /**
     * Binds the purchase popup: a two-column grid of product types with position 0 preselected,
     * the quantity counter with its minus and plus buttons, and the confirm button, all handled in
     * onClick and onItemClick.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        iv_image = (ImageView) view.findViewById(R.id.iv_image);
        tv_danjia = (TextView) view.findViewById(R.id.tv_danjia);
        tv_jieshao = (TextView) view.findViewById(R.id.tv_jieshao);
        iv_guanbi = (ImageView) view.findViewById(R.id.iv_guanbi);
        iv_guanbi.setOnClickListener(this);
        tv_kuanshi = (TextView) view.findViewById(R.id.tv_kuanshi);
        tv_yuanjia = (TextView) view.findViewById(R.id.tv_yuanjia);
        recycleKind = (RecyclerView) view.findViewById(R.id.recycleKind);
        gdTypeAdapter = new GDTypeAdapter(R.layout.item_goodthings_type);
        gdTypeAdapter.setPs(0);
        gdTypeAdapter.setOnItemClickListener(this);
        recycleKind.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        recycleKind.setAdapter(gdTypeAdapter);
        ImageView iv_deleteOne = (ImageView) view.findViewById(R.id.iv_deleteOne);
        iv_deleteOne.setOnClickListener(this);
        tv_count = (TextView) view.findViewById(R.id.tv_count);
        ImageView iv_addOne = (ImageView) view.findViewById(R.id.iv_addOne);
        iv_addOne.setOnClickListener(this);
        TextView tv_pay = (TextView) view.findViewById(R.id.tv_queding);
        tv_pay.setOnClickListener(this);

    }

    /**
     * One handler serves both the activity views and the popup views, told apart by view id.
     */
    @Override
    public void onClick(View v) {
        int rid = v.getId();
        switch (rid) {
            case R.id.back_gary:
                this.finish();
                break;
            case R.id.shair_gary:
                getPresenter().showShare(smallTitle, webUrl, img_url, title);
                break;
            case R.id.be_interested:
                getPresenter().like_count(actionId);
                break;
            case R.id.card_gary:
                startActivity(new Intent(this, ShoppingCardActivity.class));
                break;
            // The quantity never goes below 1: "2" becomes "1", while "1" returns without change.
            // The check is on the text itself, so the counter starts from whatever the popup
            // layout holds.
            case R.id.iv_deleteOne:
                String countText = tv_count.getText().toString();
                if (countText.equals("1")) {
                    return;
                }
                int decreasedCount = Integer.parseInt(tv_count.getText().toString()) - 1;
                tv_count.setText(String.valueOf(decreasedCount));
                break;
            // There is no upper limit; each tap adds one to the parsed text.
            case R.id.iv_addOne:
                int increasedCount = Integer.parseInt(tv_count.getText().toString()) + 1;
                tv_count.setText(String.valueOf(increasedCount));
                break;
            // Total price is quantity times unit price, e.g. "3" and "12.5" give 37.5, sent as
            // "37.5"; actionType picks ordering or adding to the cart, and only one of the two
            // branches matches.
            case R.id.tv_queding:
                String count = tv_count.getText().toString();
                double z = Double.parseDouble(count);
                double all = z * Double.parseDouble(danjia);
                if (actionType.equals(XIADAN)) {
                    if (!actionId.equals("")) {
                        TraceUtils.traceEvent("1030100060000130000", "点击立即购买");
                    }
                    getPresenter().toXiaDan(smallTitle, title, count, String.valueOf(all), danjia, img_url, fenlei, fenleiid, w_id, yuanjia, kuaidi, kuaidijia, isTejia);
                }
                if (actionType.equals(ADDCRD)) {
                    getPresenter().addShopCard(smallTitle, w_id, fenleiid, Integer.valueOf(count), danjia, yuanjia, img_url, fenlei);
                }
                break;
            // The shop button and the commit button both open the popup in ordering mode; only
            // tv_addCard opens it in add-to-cart mode.
            case R.id.tv_shop:
                actionType = XIADAN;
                mPopupWindowUtils.showPopAtPatentDown(layParent);
                break;
            case R.id.iv_guanbi:
                mPopupWindowUtils.dismiss();
                break;
            case R.id.tv_commit:
                actionType = XIADAN;
                mPopupWindowUtils.showPopAtPatentDown(layParent);
                break;
            case R.id.tv_addCard:
                actionType = ADDCRD;
                mPopupWindowUtils.showPopAtPatentDown(layParent);
                break;
            case R.id.iv_back_base:
                finish();
                break;
            case R.id.rv_tocard:
                startActivity(new Intent(this, ShoppingCardActivity.class));
                break;
            case R.id.ll_showPopup:
                commonPopupUtil.show();
                break;
            case R.id.tv_contact_hk:
                NavigationUtil.getInstance().toChat(this, title, webUrl);
                break;
        }
    }

    /**
     * Both popup adapters share this listener and are told apart by identity.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Picking a type moves the highlight and copies that type's id, name and prices into the
        // order fields. The product image changes only when the type has a non-empty image, and
        // the strike-through on the original price is applied again after its text is reset.
        if (adapter == gdTypeAdapter) {
            gdTypeAdapter.setPs(position);
            fenleiid = goodthingsDetailBean.getData().getW_type().get(position).getW_typeid();
            fenlei = goodthingsDetailBean.getData().getW_type().get(position).getWtype_name();
            danjia = goodthingsDetailBean.getData().getW_type().get(position).getWtype_price();
            yuanjia = goodthingsDetailBean.getData().getW_type().get(position).getWtype_yuanjia();
            if (!goodthingsDetailBean.getData().getW_type().get(position).getWtype_img().equals("")) {
                GlideManager.getsInstance().loadImageToUrL(this, goodthingsDetailBean.getData().getW_type().get(position).getWtype_img(), iv_image);
            }
            tv_danjia.setText("价格:  ￥" + danjia);
            tv_yuanjia.setText("￥ " + yuanjia);
            CommontUtil.addCenterLine(tv_yuanjia);
        }

        // The clicked position indexes the liked users of the last detail response to find whose
        // profile to open.
        if (adapter == imageListAdapter) {
            NavigationUtil.getInstance().toPerson(goodthingsDetailBean.getData().getLike_user().get(position).getUser_id(),this);
        }

    }

    /**
     * A value of "1" shows the liked drawable; any other value shows the not-liked one.
     */
    public void iv_like_type(String data) {
        if (data.equals("1")) {
            iv_like_type.setImageDrawable(getResources().getDrawable(R.drawable.action_like));
        } else {
            iv_like_type.setImageDrawable(getResources().getDrawable(R.drawable.like_detail));
        }

    }

    /**
     * Builds the liked-users popup as a five-column avatar grid; its adapter is filled by
     * showDataFromNet, and taps go to onItemClick.
     */
    @Override
    public void getPopupView(View view) {
        tv_likeCount = (TextView) view.findViewById(R.id.tv_likeCount);
        RecyclerView image_list = (RecyclerView) view.findViewById(R.id.image_list);
        image_list.setLayoutManager(new GridLayoutManager(this, 5));
        imageListAdapter = new ImageListAdapter(R.layout.item_interested_per);
        image_list.setAdapter(imageListAdapter);
        imageListAdapter.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_goodthings;
    }
}
