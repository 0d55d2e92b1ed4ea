/*
 * Lets the user pick a location from a paged list of AMap PoiItem results and returns the choice
 * to the calling screen through setResult. initView sets up the list, load-more and EventBus
 * registration. initData reads the current title and smalltitle from the starting intent to mark
 * the selected row, then calls the presenter's dingwei. Each showDataFromNet call turns a page of
 * PoiItems into LocationBean rows. onItemClick copies the tapped row into the title, smalltitle,
 * lon and lat fields, which tv_sure hands back. A "circle_location" NormalEventBean arriving on
 * EventBus also finishes the screen with a result.
 */
package com.jalmetor.blackcard.circle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity;
import com.jalmetor.blackcard.circle.adapter.LoacationAdapter;
import com.jalmetor.blackcard.circle.bean.LocationBean;
import com.jalmetor.blackcard.circle.presenter.GetLocationPresenter;
import com.jalmetor.blackcard.circle.view.GetLocationView;
import com.jalmetor.blackcard.meventbus.NormalEventBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetLocationActivity extends MBaseMVPActivity<GetLocationView, GetLocationPresenter> implements GetLocationView, OnLoadmoreListener,
        BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.ll_canso)
    LinearLayout llCanso;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.lay_searh)
    RelativeLayout laySearh;
    @BindView(R.id.rv_location)
    RecyclerView rvLocation;
    @BindView(R.id.refresh_lay)
    SmartRefreshLayout refreshLay;
    /**
     * Page counter for the presenter's queary; it starts at 1 and only ever grows.
     */
    private int page;
    private LoacationAdapter loacationAdapter;
    /**
     * Set only by onItemClick, so they stay null until a row is tapped.
     */
    private String lon;
    private String lat;
    /**
     * Current selection; it starts from the intent extras and is what tv_sure returns.
     */
    private String title;
    private String smalltitle;
    private Intent intent;
    /**
     * All rows across pages; the adapter gets this same list, so onItemClick positions index
     * straight into it.
     */
    private List<LocationBean> locationBeans;
    /**
     * City name of the first result on the latest non-empty page; it becomes the returned title
     * for any tapped row except the fixed first one.
     */
    private String city;

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_get_location;
    }

    @Override
    protected void initView() {
        // Registration here is paired with unregister in onDestroy and is what lets Event receive
        // posts.
        EventBus.getDefault().register(this);
        title = "";
        smalltitle = "";
        page = 1;
        getmImmersionBar();

        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true, 0f).init();
        hideStatusBar();
        rvLocation.setLayoutManager(new LinearLayoutManager(this));
        loacationAdapter = new LoacationAdapter(R.layout.item_location);
        loacationAdapter.setOnItemClickListener(this);
        rvLocation.setAdapter(loacationAdapter);
        rvLocation.setNestedScrollingEnabled(false);
        refreshLay.setEnableRefresh(false);
        refreshLay.setEnableLoadmore(true);
        refreshLay.setOnLoadmoreListener(this);

    }

    @Override
    protected void initData() {
        getStateLayout().showLoadingView();
        title = getIntent().getStringExtra("title");
        smalltitle = getIntent().getStringExtra("smalltitle");
        // The adapter marks the row whose title matches the choice: a place name when smalltitle
        // is set, otherwise the plain title.
        if(smalltitle.equals("")){
            loacationAdapter.setChoice(title);
        }else{
            loacationAdapter.setChoice(smalltitle);
        }

        getPresenter().dingwei();
        locationBeans = new ArrayList<>();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showDataFromNet(ArrayList<PoiItem> data, int resultPager) {
        getStateLayout().showSuccessView();
        // Page 1 rebuilds the list with two leading rows, a fixed row and a city row; later pages
        // only append. For example, 3 results on page 1 give 5 rows, and 3 more on page 2 give 8.
        if (resultPager == 1) {
            locationBeans.clear();
            LocationBean bean1 = new LocationBean();
            bean1.setTitle("不显示位置");
            bean1.setSmalltitle("");
            locationBeans.add(bean1);
            LocationBean bean = new LocationBean();
            // The first result's city name labels the city row and also sets city. With no results,
            // the presenter's city labels the row.
            bean.setTitle(data.isEmpty() ? getPresenter().getCity() : data.get(0).getCityName());
            bean.setSmalltitle("");
            locationBeans.add(bean);

        }
        // Refreshed on every non-empty page, so city follows the newest page's first result.
        if (!data.isEmpty()) {
            city = data.get(0).getCityName();
        }
        for (int i = 0; i < data.size(); i++) {
            LocationBean bean = new LocationBean();
            // Subtitle is city, area name and snippet joined with no separator; only result rows
            // get a non-empty subtitle.
            bean.setSmalltitle(data.get(i).getCityName() + data.get(i).getAdName() + data.get(i).getSnippet());
            bean.setTitle(data.get(i).getTitle());
            // Coordinates are kept as the decimal string form of the doubles.
            bean.setLon(String.valueOf(data.get(i).getLatLonPoint().getLongitude()));
            bean.setLat(String.valueOf(data.get(i).getLatLonPoint().getLatitude()));
            locationBeans.add(bean);
        }
        // The whole accumulated list is handed over on every page, not just the new rows.
        loacationAdapter.setNewData(locationBeans);
        // Stops the load-more indicator, which is also needed for the first page.
        refreshLay.finishLoadmore();


    }

    @Override
    @NonNull
    public GetLocationPresenter createPresenter() {
        return new GetLocationPresenter(this, this);
    }

    @Override
    @OnClick({R.id.ll_canso, R.id.tv_sure, R.id.lay_searh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_canso:
                finish();
                break;
            case R.id.lay_searh:
                // Search needs a non-empty city from the presenter, which is passed on to
                // SearchLocationActivity.
                if(getPresenter().getCity().equals("")){
                    showToast("获取位置信息失败，请前往设置打开定位权限");
                    return;
                }
                intent = new Intent(this, SearchLocationActivity.class);
                intent.putExtra("city",getPresenter().getCity());
                startActivity(intent);
                break;
            case R.id.tv_sure:
                // Returns whatever the fields hold; with no row tapped that is the intent's title
                // and smalltitle and null lon and lat.
                intent = new Intent();
                intent.putExtra("smalltitle", smalltitle);
                intent.putExtra("title", title);
                intent.putExtra("lon", lon);
                intent.putExtra("lat", lat);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The counter moves forward before the query is sent.
        page += 1;
        getPresenter().queary(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Switches the confirm button to its selected background once any row is chosen.
        tvSure.setBackgroundResource(R.drawable.bg_4all_b5925a);
        loacationAdapter.setChoice(locationBeans.get(position).getTitle());
        LocationBean bean = locationBeans.get(position);
        // The fixed row keeps its own title, and every other row reports the city as title.
        // Tapping a place "X" gives title = city and smalltitle = "X", while the city row gives
        // title = city and smalltitle "".
        if("不显示位置".equals(bean.getTitle())){
            title = bean.getTitle();
        }else{
            title = city;
        }



        // Only rows with a subtitle (result rows) put their title into smalltitle.
        if("".equals(bean.getSmalltitle())){
            smalltitle = "";
        }else{
            smalltitle = bean.getTitle();
        }

        // Either branch yields the bean's own lon value, and the same holds for lat below.
        if("".equals(bean.getLon())){
            lon = "";
        }else {
            lon = bean.getLon();
        }
        if("".equals(bean.getLat())){
            lat = "";
        }else{
            lat = bean.getLat();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NormalEventBean normalEventBean) {
        // Only smalltitle goes into the result here; title is updated locally but lon and lat are
        // not sent.
        if (normalEventBean.getMessageCode().equals("circle_location")) {
            title = city;
            smalltitle = normalEventBean.getContent();
            intent = new Intent();
            intent.putExtra("smalltitle", smalltitle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initView so the destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
    }
}
