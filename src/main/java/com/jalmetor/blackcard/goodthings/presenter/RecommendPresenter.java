/*
 * Presenter that starts network requests for the recommend screen, passes their results to a
 * RecommendView, and opens detail screens when an item or banner is tapped. Each request passes
 * this object as its listener along with an integer type. onSuccessfulListener uses that type to
 * pick which display slot the view fills. The view is set in the constructor through attachView
 * and cleared by detachView.
 */
package com.jalmetor.blackcard.goodthings.presenter;

import android.app.Activity;
import android.content.Context;

import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.goodthings.view.RecommendView;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class RecommendPresenter implements IBasePresenter<RecommendView>, OnNetResultListener {

    private RecommendView recommendView;
    private Activity activity;
    private Context context;

    public RecommendPresenter(RecommendView recommendView, Activity activity, Context context) {
        this.recommendView = recommendView;
        this.activity = activity;
        this.context = context;
        attachView(recommendView);
    }

    //获取福利好物的数据
    public void getData() {
        TurnClassHttp.gethaowu(1, context, this);
    }

    //下拉刷新获取数据
    public void getNData() {
        // Uses type 4 rather than 1, so the refresh comes back as its own type, yet
        // onSuccessfulListener shows type 4 in slot 1, the same slot as getData.
        TurnClassHttp.gethaowu(4, context, this);
    }


    //获取福利列表
    public void getAllData(int page, int requestCode) {
        // The caller's requestCode comes back as the type: codes 1 and 4 land in slot 1, 2 and 5
        // in slot 2, and 3 in slot 3.
        TurnClassHttp.getFuLiList(String.valueOf(page), requestCode, context, this);
    }

    //获取好物里面的item点击
    public void toDetail(String webUrl, String title, String picUrl, String title2, String wId, String title3) {
        // Only webUrl and wId are forwarded. The titles and the picture are not used.
        NavigationUtil.getInstance().toGDDetail(context, webUrl, wId, "");
    }


    //获取文章和精选里面的item点击
    public void toDetail(String webUrl, String wId) {
        // Unlike the six-argument overload, this one navigates from the activity rather than the
        // context.
        NavigationUtil.getInstance().toGDDetail(activity, webUrl, wId, "");
    }


    //获取轮播图的点击
    public void toBannerDetail(String adtype, String adid, String title, String price, String adimage, String adurl) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("linkname", title);
        // The tap is logged first, with the title as linkname. After that, adtype must be non-null
        // because equals is called on it: "1" takes the goods detail path and any other value the
        // article screen.
        MobclickAgent.onEvent(context, "lunbotudianji", map);
        if (adtype.equals("1")) {
            toDetail(adid, title, price, title, adimage, title);
        } else {
            toCommentWeb(adid, title, price, title, adid, adurl);
        }
    }

    //跳转到文章详情
    private void toCommentWeb(String adid, String adurl, String adimage, String shareTitle, String imageUrl, String ghid) {
        NavigationUtil.getInstance().toArticleActivity(activity, adid, adurl, adimage, imageUrl, shareTitle, ghid);
    }


    @Override
    public void attachView(RecommendView view) {
        this.recommendView = view;
    }

    @Override
    public void detachView() {
        this.recommendView = null;
    }

    @Override
    public void onNetworkErrorListener(int type) {
        recommendView.showNetErrorView(type);
    }

    @Override
    public void onSuccessfulListener(String data, int type) {
        // Types without a case, such as 6, are dropped. The view is used without a null check, so
        // results must arrive while it is attached.
        switch (type) {
            case 1:
                recommendView.showDataFromNet(data, 1);
                break;
            case 2:
                recommendView.showDataFromNet(data, 2);
                break;
            case 3:
                recommendView.showDataFromNet(data, 3);
                break;
            case 4:
                recommendView.showDataFromNet(data, 1);
                break;
            case 5:
                recommendView.showDataFromNet(data, 2);
                break;
        }
    }

    @Override
    public void onFailureListener(String error, int type) {
        recommendView.showMessage(error);
    }

}
