/*
 * Finds nearby points of interest by first getting a device location and then searching around it.
 * dingwei starts an AMap location client. On the first successful fix, onLocationChanged stops the
 * client, stores latitude, longitude and city, and calls queary(1). That search runs
 * asynchronously, and onPoiSearched passes its result to the view with its page number. A failed
 * fix clears the city and shows a dialog that either closes the activity or opens the system
 * settings and then closes it. Later pages come from calling queary with a higher page, which
 * reuses the stored coordinates, and detachView stops and destroys the client and drops the view.
 */
package com.jalmetor.blackcard.circle.presenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.MyApp;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.circle.view.GetLocationView;
import com.jalmetor.blackcard.view.JalmetorDialogTwo;

import java.util.ArrayList;

public class GetLocationPresenter implements IBasePresenter<GetLocationView>, AMapLocationListener,PoiSearch.OnPoiSearchListener {
    private GetLocationView commenMVPView;
    private Activity activity;
    private AMapLocationClient mLocationClient;
    private JalmetorDialogTwo jalmetorDialog;

    private double latitude; // 纬度

    private double longitude; // 经度

    /**
     * Page of the most recent queary call, sent back to the view along with its results.
     */
    private int page; //分页加载

    /**
     * Empty until a successful fix, and reset to empty whenever a fix fails.
     */
    private String aMapLocationCity;

    public GetLocationPresenter(GetLocationView commenMVPView , Activity activity) {
        this.commenMVPView = commenMVPView;
        this.activity = activity;
        attachView(commenMVPView);
        // Coordinates start at 0.0, so a queary call before the first fix searches around latitude
        // 0, longitude 0.
        latitude =0.0;
        longitude =0.0;
        page =1;
        aMapLocationCity = "";
    }

    @Override
    public void attachView(GetLocationView v) {
        commenMVPView = v;
    }

    @Override
    public void detachView() {
        // Destroying the client here stops further location callbacks from reaching this presenter
        // once the view is gone.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        commenMVPView = null;
    }

    /**
     * Starts continuous high-accuracy location every 2000 ms. Each call replaces the previous client.
     */
    public void dingwei() {
        // Stops and destroys the old client before creating a new one, so only one client delivers
        // updates.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(MyApp.getInstance().getmContext());
        mLocationClient.setLocationListener(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置持续定位
        mLocationOption.setOnceLocation(false);
        //设置强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }



    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {

            if (amapLocation.getErrorCode() == 0) {
                // Stopping on the first good fix turns the continuous mode into a single reading
                // per dingwei call.
                mLocationClient.stopLocation();//停止定位
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();

                // Uses page 1 because each new fix starts a fresh result list.
                queary(1);
                mLocationClient.stopLocation();//停止定位
                aMapLocationCity = amapLocation.getCity();
            } else {
                // Any nonzero error code takes this path: the city is cleared and the settings
                // dialog is shown.
                aMapLocationCity = "";
                showDialog("获取位置信息失败，请前往设置打开定位权限");
                mLocationClient.stopLocation();//停止定位
            }
        }
    }



    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // On a non-success code or a null result, the view is still called, with an empty list and
        // the current page.
        if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
            commenMVPView.showDataFromNet(new ArrayList<PoiItem>(), page);
            return;
        }
        poiResult.getQuery();
        ArrayList<PoiItem> list = poiResult.getPois();
        commenMVPView.showDataFromNet(list,page);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    public void queary(int page) {
        this.page=page;
        // An empty keyword and city with the 商务住宅 type string limit the search to that category.
        // Each page holds at most 20 items, and the requested page number comes back to the view
        // in onPoiSearched.
        PoiSearch.Query query = new PoiSearch.Query("", "商务住宅", "");//keyWord表示搜索字符串，第二个参数表示POI搜索类型
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(page);//设置查询页码

        PoiSearch poiSearch = new PoiSearch(activity, query);
        // Circular bound of radius 10000 around the stored coordinates.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 10000));//设置周边搜索的中心点以及半径
        poiSearch.setOnPoiSearchListener(this);//设置异步搜索回调接口
        poiSearch.searchPOIAsyn();//调用异步搜索接口
    }

    public String getCity(){
        return aMapLocationCity;
    }

    private void showDialog(String message) {
        // Each call builds a new dialog and overwrites the field. The left button closes the
        // activity; the right one opens the system Settings screen and then closes the activity.
        jalmetorDialog = JalmetorDialogTwo.createDialog(activity);
        jalmetorDialog.setTitile(message);
        jalmetorDialog.setMainTitle(R.string.app_name);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialogTwo.setOnButton1ClickListener() {
            @Override
            public void setOnButton1Clicked(Button btn) {
                if (jalmetorDialog != null) {
                    jalmetorDialog.dismiss();
                    jalmetorDialog = null;
                }
                activity.finish();
            }
        });
        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialogTwo.setOnButton2ClickListener() {
            @Override
            public void setOnButton2Clicked(Button btn) {
                jalmetorDialog.dismiss();
                jalmetorDialog = null;
                Intent intent = new Intent("android.settings.SETTINGS");
                activity.startActivity(intent);
                activity.finish();
            }
        });
        jalmetorDialog.show();
    }

}
