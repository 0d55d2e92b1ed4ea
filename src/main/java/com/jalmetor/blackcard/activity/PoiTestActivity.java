/*
 * Lets the user pick a nearby place. onCreate starts a single high-accuracy AMap location fix,
 * onLocationChanged searches for places within a radius of that point, and onPoiSearched fills the
 * shared pois list that the adapter draws. Tapping a row returns the place title as "address" with
 * result code 200 and closes the page. A failed fix or an empty search shows a status message
 * instead of a list.
 */
package com.jalmetor.blackcard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态时选位置：定位一次，列出周边地点；点一个地点以结果码 200 返回，地点名放在 "address"
 */
public class PoiTestActivity extends NetBaseActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {

    /** 选好地点的结果码（发布页按 200 读 "address"） */
    public static final int RESULT_ADDRESS = 200;
    /** 周边搜索半径（米） */
    private static final int RADIUS = 3000;

    /**
     * Kept so onDestroy can stop and release the location client.
     */
    private AMapLocationClient locationClient;
    private TextView tvState;
    /**
     * Backing list for PoiAdapter; only onPoiSearched replaces its contents, each time followed by
     * notifyDataSetChanged.
     */
    private final List<PoiItem> pois = new ArrayList<>();
    private PoiAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poitest);
        tvState = (TextView) findViewById(R.id.poi_state);
        findViewById(R.id.poi_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView list = (ListView) findViewById(R.id.poi_list);
        adapter = new PoiAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // Returns only the title; the address line shown under it is not passed back.
                data.putExtra("address", pois.get(position).getTitle());
                setResult(RESULT_ADDRESS, data);
                finish();
            }
        });
        tvState.setText("正在定位…");
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix is enough, so the client stops after the first location and only one search
        // starts.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null location or any non-zero error code stops here with a hint; no search starts and
        // the list stays empty.
        if (location == null || location.getErrorCode() != 0) {
            tvState.setText("定位失败，请检查定位权限");
            return;
        }
        tvState.setText("正在搜索周边…");
        // Empty keyword and type with the fix's city code, so the bound below narrows the search
        // to places within RADIUS, 3000 metres, of the fix.
        PoiSearch.Query query = new PoiSearch.Query("", "", location.getCityCode());
        PoiSearch search = new PoiSearch(this, query);
        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), RADIUS));
        search.setOnPoiSearchListener(this);
        search.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // Cleared first so a failed search also empties any earlier results.
        pois.clear();
        // Results are kept only when code equals 1000 and a list came back.
        if (code == 1000 && result != null && result.getPois() != null) {
            pois.addAll(result.getPois());
        }
        // An empty result shows the message; otherwise the status line is hidden.
        tvState.setText(pois.isEmpty() ? "周边没有找到地点" : "");
        tvState.setVisibility(pois.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int code) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    /** 一行一个地点：名称和地址 */
    class PoiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return pois.size();
        }

        @Override
        public Object getItem(int position) {
            return pois.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when no recycled view is given; recycled rows just get new
            // text.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_poitest, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.poi_item_name)).setText(pois.get(position).getTitle());
            ((TextView) convertView.findViewById(R.id.poi_item_address)).setText(pois.get(position).getSnippet());
            return convertView;
        }
    }
}
