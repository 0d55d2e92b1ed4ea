/*
 * Runs a chained asynchronous flow. onCreate wires the buttons and starts one location fix;
 * onLocationChanged turns the fix into currentAddress and starts a 1 km POI search; onPoiSearched
 * fills the list. The shared state is currentAddress and chosenAddress: chosenAddress stays empty
 * until a fix succeeds, and send refuses to return while it is empty. The adapter draws straight
 * from the nearby field, so each change to nearby is followed by notifyDataSetChanged. The
 * location client is stopped and released in onDestroy.
 */
package com.jalmetor.blackcard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送位置：聊天页“标记点”用 startActivityForResult(…, 101) 打开。高德定位一次取当前地址，
 * 再列出附近 1 公里内的地点供点选；点“发送”把选中的地址文字放进 extra "locationAddress" 交回，
 * ChatRoomActivity 把它填进输入框作为文字消息发出。直接返回时不带数据，聊天页什么也不发。
 */
public class MapActivityTest extends NetBaseActivity implements AMapLocationListener,
        PoiSearch.OnPoiSearchListener {

    private Context mContext;
    private TextView maptest_back, maptest_send, maptest_address;
    private ListView maptest_list;
    private ProgressBar maptest_progress;
    private AMapLocationClient mLocationClient;
    /** 定位得到的当前地址 */
    private String currentAddress = "";
    /** 要发送的地址：默认是当前地址，点了附近地点后换成那一项 */
    private String chosenAddress = "";
    /**
     * Backing list of mAdapter. It is cleared and refilled in place, never replaced, so the
     * adapter keeps seeing the same object.
     */
    private List<String> nearby = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_test);
        mContext = this;
        maptest_back = (TextView) findViewById(R.id.maptest_back);
        maptest_send = (TextView) findViewById(R.id.maptest_send);
        maptest_address = (TextView) findViewById(R.id.maptest_address);
        maptest_list = (ListView) findViewById(R.id.maptest_list);
        maptest_progress = (ProgressBar) findViewById(R.id.maptest_progress);

        mAdapter = new ArrayAdapter<>(mContext,
                android.R.layout.simple_list_item_single_choice, nearby);
        maptest_list.setAdapter(mAdapter);
        maptest_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the text exactly as shown in the row, title plus snippet when there is
                // one, so that text is what gets sent.
                chosenAddress = nearby.get(position);
            }
        });
        // 点当前位置这一行：改回发送当前地址
        maptest_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first successful fix there is nothing to switch back to, so the tap
                // is ignored.
                if (!currentAddress.equals("")) {
                    // clearChoices drops the checked row and the notify redraws it unchecked, so
                    // the screen matches chosenAddress again.
                    maptest_list.clearChoices();
                    mAdapter.notifyDataSetChanged();
                    chosenAddress = currentAddress;
                }
            }
        });
        maptest_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        maptest_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty means no fix yet, or a failed fix, which leaves it empty; in both cases
                // nothing is returned.
                if (chosenAddress.equals("")) {
                    Utils.toast(mContext, getString(R.string.maptest_locating));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("locationAddress", chosenAddress);
                // This is the only path that returns data. Back and the back button finish without
                // setting a result, which leaves it cancelled.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        startLocation();
    }

    /**
     * 高精度、带地址的单次定位
     */
    private void startLocation() {
        try {
            // If creating the client throws, mLocationClient stays null, the failure text is
            // shown, and onDestroy skips the release.
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            locationFailed();
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // A once-location client reports a single fix, so the POI search below is started from
        // that one callback.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    private void locationFailed() {
        maptest_progress.setVisibility(View.GONE);
        maptest_address.setText(R.string.maptest_failed);
        Utils.toast(mContext, getString(R.string.maptest_failed));
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null callback is ignored and the progress bar keeps spinning.
        if (aMapLocation == null) {
            return;
        }
        // Any nonzero error code is a failure, and both address fields stay empty.
        if (aMapLocation.getErrorCode() != 0) {
            locationFailed();
            return;
        }
        maptest_progress.setVisibility(View.GONE);
        currentAddress = aMapLocation.getAddress();
        // For example, latitude 31.23 and longitude 121.47 become "31.23,121.47", so after a
        // successful fix chosenAddress is never empty.
        if (currentAddress == null || currentAddress.equals("")) {
            // 没有逆地理结果时用经纬度
            currentAddress = aMapLocation.getLatitude() + "," + aMapLocation.getLongitude();
        }
        // A new fix replaces any earlier pick with the current address.
        chosenAddress = currentAddress;
        maptest_address.setText(currentAddress);
        // The city code narrows the search; a null code is passed on as an empty city.
        searchNearby(aMapLocation.getLatitude(), aMapLocation.getLongitude(),
                aMapLocation.getCityCode());
    }

    /**
     * 以当前位置为中心搜 1 公里内的地点，取第一页 20 条
     */
    private void searchNearby(double latitude, double longitude, String cityCode) {
        PoiSearch.Query query = new PoiSearch.Query("", "", cityCode == null ? "" : cityCode);
        query.setPageSize(20);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(mContext, query);
        // The bound is a circle with a radius of 1000 metres centred on the fix.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // 1000 为搜索成功
        if (rCode != 1000 || poiResult == null || poiResult.getPois() == null) {
            // On failure the list keeps its previous contents and no message is shown.
            return;
        }
        nearby.clear();
        for (PoiItem item : poiResult.getPois()) {
            String snippet = item.getSnippet();
            if (snippet == null || snippet.equals("")) {
                nearby.add(item.getTitle());
            } else {
                // A row reads title（snippet): title "A" with snippet "B" gives "A（B）". Without a
                // snippet the row is the title alone.
                nearby.add(item.getTitle() + "（" + snippet + "）");
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            // Stops updates first, then releases the client and clears the field.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }
}
