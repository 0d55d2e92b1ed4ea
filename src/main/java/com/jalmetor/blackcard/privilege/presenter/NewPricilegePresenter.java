/*
 * Presenter for the privilege page. It requests the list through TurnClassHttp and passes results
 * or errors to NewPricilegeView, and it opens other screens through NavigationUtil. It also runs
 * AMap location updates. The first load uses request code 1 and a refresh uses code 2, and
 * onSuccessfulListener gives both to the view as code 1. A location fix fills the city and
 * province that toDetail checks for type "6". detachView drops the view and releases the location
 * client, so dingwei must run again before new fixes arrive.
 */
package com.jalmetor.blackcard.privilege.presenter;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jalmetor.blackcard.base.BaseBean;
import com.jalmetor.blackcard.base.MyApp;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.my.activity.PersonalActivity;
import com.jalmetor.blackcard.privilege.view.NewPricilegeView;
import com.jalmetor.blackcard.trace.LocationConfig;

/**
 * 特权页面的p层
 */

public class NewPricilegePresenter implements IBasePresenter<NewPricilegeView>, OnNetResultListener ,AMapLocationListener
{

    /**
     * Context for the requests and screen changes made here; toSign takes its own activity
     * instead.
     */
    private Activity activity;
    private NewPricilegeView mvpView;
    private BaseBean baseBean;
    private AMapLocationClient mLocationClient;
    /**
     * Empty until a successful fix in onLocationChanged; toDetail treats an empty value as no
     * location yet.
     */
    private String aMapLocationCity;
    private String aMapLocationProvince;

    //获取列表数据
    public void getListData()
    {
        // Request code 1 matches case 1 in onSuccessfulListener, which forwards the data with that
        // code.
        TurnClassHttp.brc_tq_v(1, activity, this);
    }


    public void brc_tq_v()
    {
        // This request has its own listener with empty callbacks, so its response never reaches
        // the view or this presenter's callbacks.
        TurnClassHttp.brc_tq_v5(10, activity, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String data, int code)
            {

            }

            @Override
            public void onFailureListener(String reason, int code) {

            }

            @Override
            public void onNetworkErrorListener(int code) {

            }
        });
    }





    //刷新列表数据
    public void getListRefreshData()
    {
        // Code 2 marks a refresh; onSuccessfulListener rewrites it to 1, so the view handles
        // refreshed data and first-loaded data the same way.
        TurnClassHttp.brc_tq_v(2, activity, this);
    }

    //点击用户头像跳转
    public void toPersonl()
    {
        Intent intent = new Intent();
        intent.setClass(activity,PersonalActivity.class);
        activity.startActivity(intent);
    }

    //跳转到会籍升级
    public void tohuiji()
    {

        NavigationUtil.getInstance().toMembershipUpAct(activity);
    }

    //按类型跳转到对应详情
    public void toDetail(String val, String id, String url, String title, String categary, String jump_url)
    {
        // The branch is chosen by val, which must not be null. "37" opens chat and "5" the GD
        // list. "6" only checks the location. "14" opens the article only when checkNotVip returns
        // false. Any other value opens the article with an empty last argument.
        if (val.equals("37")) {
            NavigationUtil.getInstance().toChat(activity);

        } else if (val.equals("5")) {
            NavigationUtil.getInstance().toGDlist(activity);

        } else if (val.equals("6")) {
            // Both fields stay "" until dingwei reports a successful fix, so an earlier tap only
            // shows the retry message.
            if (aMapLocationCity.equals("")||aMapLocationProvince.equals("")) {
                mvpView.showMessage("获取位置信息失败,请刷新后尝试");
                return;
            }

        } else if (val.equals("14")) {
            if (!NavigationUtil.getInstance().checkNotVip(activity)) {
                NavigationUtil.getInstance().toArticleActivity(activity, id, url, title, categary, jump_url,"");
            }
        } else {
            NavigationUtil.getInstance().toArticleActivity(activity, id, url, title, categary, jump_url,"");
        }
    }

    /**
     * Same routing as the six-argument overload, but image is forwarded to the toArticleActivity
     * variant that accepts it.
     */
    public void toDetail(String val, String id, String url, String title, String image, String categary, String jump_url)
    {
        if (val.equals("37")) {
            NavigationUtil.getInstance().toChat(activity);

        } else if (val.equals("5")) {
            NavigationUtil.getInstance().toGDlist(activity);

        } else if (val.equals("6")) {
            if (aMapLocationCity.equals("")||aMapLocationProvince.equals("")) {
                mvpView.showMessage("获取位置信息失败,请刷新后尝试");
                return;
            }

        } else if (val.equals("14")) {
            if (!NavigationUtil.getInstance().checkNotVip(activity)) {
                NavigationUtil.getInstance().toArticleActivity(activity, id, url, title, image, categary, jump_url,"");
            }
        } else {
            NavigationUtil.getInstance().toArticleActivity(activity, id, url, title, image, categary, jump_url,"");
        }
    }

    public NewPricilegePresenter(NewPricilegeView activityNewPriviles,Activity activity) {
        mvpView=activityNewPriviles;
        this.activity=activity;
        attachView(activityNewPriviles);

        // Seeding with "" keeps the equals checks in toDetail from meeting null before the first
        // fix.
        aMapLocationCity ="";
        aMapLocationProvince="";

    }

    @Override
    public void attachView(NewPricilegeView view)
    {
        this.mvpView=view;
    }

    @Override
    public void detachView() {
        // Releasing the client here ends AMap callbacks once the page is detached.
        mvpView = null;
        releaseLocationClient();
    }

    /**
     * Stops, destroys and forgets the client. The null check lets this run when no client exists,
     * as on the first dingwei or a repeated detachView.
     */
    private void releaseLocationClient()
    {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    public void onSuccessfulListener(String data, int code)
    {

        // Only codes 1 and 2 reach the view, both as code 1; any other code is ignored.
        switch (code)
        {
            case 1:
                mvpView.showDataFromNet(data, code);
                break;
            case 2:
                mvpView.showDataFromNet(data,1);
                break;
        }
    }

    @Override
    public void onFailureListener(String reason, int code)
    {
        mvpView.showMessage(reason);
    }

    @Override
    public void onNetworkErrorListener(int code)
    {
        mvpView.showNewworkErrorView(code);
    }




    /**
     * Replaces any earlier client, then starts continuous high-accuracy updates with addresses
     * every 2000 ms. onLocationChanged stops the client at the first non-null location, whether
     * that fix succeeded or failed.
     */
    public void dingwei()
    {
        releaseLocationClient();
        mLocationClient = new AMapLocationClient(MyApp.getInstance().getmContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);//设置是否强制刷新WIFI
        mLocationOption.setMockEnable(false);//设置是否允许模拟位置
        mLocationOption.setInterval(2000);//设置定位间隔,单位毫秒
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }




    @Override
    public void onLocationChanged(AMapLocation location)
    {

        // A null location is ignored and the client keeps running.
        if (location != null) {
            // Error code 0 marks a usable fix. City and province feed toDetail, and the
            // coordinates go into static fields of LocationConfig, shared beyond this presenter.
            // Any other code only stops the client and leaves earlier values in place.
            if (location.getErrorCode() == 0) {
                aMapLocationCity = location.getCity();
                aMapLocationProvince = location.getProvince();
                mLocationClient.stopLocation();
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();

                LocationConfig.sLat = latitude;
                LocationConfig.sLng = longitude;
            } else {
                mLocationClient.stopLocation();
            }
        }
    }

    //跳转到 签到界面
    public void toSign(Activity activity)
    {
        NavigationUtil.getInstance().toSignActivity(activity);
    }

    public void toBindDetail(Activity activity)
    {
    }
}
