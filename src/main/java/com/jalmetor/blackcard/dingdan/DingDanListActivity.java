/*
 * Lists one user's orders page by page, either travel orders or welfare orders, chosen by the int
 * extra "type" (0 or 1). onCreate reads the type, builds the matching adapter over the shared
 * datas list, loads page 1 and wires up the listeners. Scrolling to the last row loads the next
 * page, and swipe-to-refresh clears the list and starts again from page 1. Every response is
 * appended to datas and then announced to the adapter. A generation counter, captured when each
 * request is sent, discards responses that belong to an earlier refresh. Tapping a row opens the
 * detail screen for that order's id.
 */
package com.jalmetor.blackcard.dingdan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.interfaces.OnItemClickLitener;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表(type 0：出行订单，type 1：福利订单)
 */
public class DingDanListActivity extends NetBaseActivity implements OnItemClickLitener {

    private RecyclerView dingdan_recyclerView;
    private DingDanAdapter adapter;
    /**
     * Used only when type is 1. The adapter field above is used only when type is 0, so exactly
     * one of the two is non-null.
     */
    private com.jalmetor.blackcard.adapter.FuLiDingDanAdapter adapterFuLi ;
    private SwipeRefreshLayout swiperefresh;
    /**
     * Both are written in onScrolled and read in onScrollStateChanged to detect when the last row
     * is on screen.
     */
    int lastVisibleItem ,firstvisibleitem ;
    private LinearLayoutManager manager ;
    /**
     * Both adapters are given this same list object, so rows appended here appear once
     * notifyDataSetChanged is called.
     */
    private ArrayList<JSONObject> datas = new ArrayList<JSONObject>();
    /**
     * A 1-based page number. It is increased before a load-more request and decreased again if
     * that request fails.
     */
    private int page = 1;
    // Bumped on every refresh so responses to requests sent before it are ignored.
    private int loadGen = 0;
    /**
     * With any value other than 0 or 1, no adapter is created and getData sends no request.
     */
    private int type = 0;
    private TextView tv_wudingdan ;
    private ImageView fallback ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdanlist);
        // A missing extra counts as 0, which selects the travel-order list.
        type = getIntent().getIntExtra("type", 0);
        initView();
        initData();
        initClick();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DingDanListActivity");
        MobclickAgent.onPause(this);
    }

    private void initView() {
        manager = new LinearLayoutManager(this);
        dingdan_recyclerView = (RecyclerView)findViewById(R.id.dingdan_recyclerView);
        swiperefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        tv_wudingdan = (TextView)findViewById(R.id.tv_wudingdan);
        fallback = (ImageView)findViewById(R.id.fallback) ;
        // Row insertions do not change the RecyclerView's own size, so it can skip a full relayout
        // when the data changes.
        dingdan_recyclerView.setHasFixedSize(true);
        if(type==0){
            adapter = new DingDanAdapter(DingDanListActivity.this, datas);
            dingdan_recyclerView.setAdapter(adapter);
        }else if(type==1){
            adapterFuLi = new com.jalmetor.blackcard.adapter.FuLiDingDanAdapter(DingDanListActivity.this, datas);
            dingdan_recyclerView.setAdapter(adapterFuLi);
        }
        dingdan_recyclerView.setLayoutManager(manager);
    }

    private void initData() {
        getData();
    }
    private void initClick() {
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The old rows are cleared and announced before the new request, so the list shows
                // empty until page 1 arrives.
                datas.clear();
                if(type==0){
                    adapter.notifyDataSetChanged();
                }else if(type==1){
                    adapterFuLi.notifyDataSetChanged();
                }
                page = 1;
                // The increment runs before getData, so the new request captures the new
                // generation while older pending replies no longer match.
                loadGen++;
                getData();
            }
        });
        dingdan_recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(type ==0){
                    // A load starts when scrolling stops with the last row on screen. For example,
                    // with 10 rows and lastVisibleItem 9, the check 9 + 1 == 10 holds and page
                    // goes from n to n + 1.
                    if(newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 ==adapter.getItemCount()){
                        page ++;
                        getData();
                    }
                    if(newState == RecyclerView.SCROLL_STATE_IDLE && firstvisibleitem ==0){
                    }
                }else if(type ==1){
                    if(newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 ==adapterFuLi.getItemCount()){
                        page ++;
                        getData();
                    }
                    if(newState == RecyclerView.SCROLL_STATE_IDLE && firstvisibleitem ==0){

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first and last visible positions are refreshed on every scroll step, so the
                // idle check sees the final ones.
                lastVisibleItem = manager.findLastVisibleItemPosition();

                firstvisibleitem = manager.findFirstVisibleItemPosition();
            }
        });
        if(type==0){
            // Row clicks go to onItemClick in this activity through whichever adapter matches the
            // type.
            adapter.setOnItemClickLitener(this);
        }else if(type ==1){
            adapterFuLi.setOnItemClickLitener(this);
        }
        fallback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void getData(){
        // Each request remembers the generation it was sent under; the callbacks compare it with
        // loadGen when they fire.
        final int gen = loadGen;
        if (type==0){
            TurnClassHttp.getchuxingList(Utils.getUserId(DingDanListActivity.this), Utils.getToken(DingDanListActivity.this), page + "", new HttpVolleyListener() {
                @Override
                public void onSuccess(String result) {
                    // The reply belongs to a request made before the latest refresh, so it is
                    // dropped and its rows never mix into the new list.
                    if (gen != loadGen) return;
                    try {
                        JSONObject obj = new JSONObject(result);
                        // If "data" is missing or is not an array, getJSONArray throws, and the
                        // catch below logs the error without changing the list.
                        JSONArray list = obj.getJSONArray("data");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject object = list.getJSONObject(i);
                            datas.add(object);
                        }
                        // The check uses the total collected across all pages, so an empty later
                        // page does not hide rows already loaded.
                        if (datas.size() == 0) {
                            dingdan_recyclerView.setVisibility(View.GONE);
                            tv_wudingdan.setVisibility(View.VISIBLE);
                        } else {
                            dingdan_recyclerView.setVisibility(View.VISIBLE);
                            tv_wudingdan.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                        // The refresh spinner stops after a parsed response or a failed request.
                        swiperefresh.setRefreshing(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String result) {
                    if (gen != loadGen) return;
                    // The failed page is undone so the next scroll asks for it again. Page 1 is
                    // never taken below 1.
                    if (page > 1) page--;
                    swiperefresh.setRefreshing(false);
                }
            });
        }else if(type ==1){
            // Same flow as the travel branch, but using the welfare-order request and the adapter
            // that goes with it.
            TurnClassHttp.getFuLiDingDanList(Utils.getUserId(DingDanListActivity.this), Utils.getToken(DingDanListActivity.this), page + "", new HttpVolleyListener() {
                @Override
                public void onSuccess(String result) {
                    if (gen != loadGen) return;
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONArray list = obj.getJSONArray("data");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject object = list.getJSONObject(i);
                            datas.add(object);
                        }
                        if (datas.size() == 0) {
                            dingdan_recyclerView.setVisibility(View.GONE);
                            tv_wudingdan.setVisibility(View.VISIBLE);
                        } else {
                            dingdan_recyclerView.setVisibility(View.VISIBLE);
                            tv_wudingdan.setVisibility(View.GONE);
                        }
                        adapterFuLi.notifyDataSetChanged();
                        swiperefresh.setRefreshing(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String result) {
                    if (gen != loadGen) return;
                    if (page > 1) page--;
                    swiperefresh.setRefreshing(false);
                }
            });
        }

    }
    @Override
    protected void onResume(){
        super.onResume();
        MobclickAgent.onPageStart("DingDanListActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes datas, which both adapters share, so it maps straight to the tapped
        // order.
        try {
            if(type ==0){
                Intent intent = new Intent(this,OrderAllActivity.class);
                // Travel orders open OrderAllActivity with their "order_id". Welfare orders below
                // open FuLiDingDanActivity with their "wo_id".
                intent.putExtra("id",datas.get(position).getString("order_id"));
                startActivity(intent);
            }else if(type ==1){
                Intent intent = new Intent(this, com.jalmetor.blackcard.activity.FuLiDingDanActivity.class);
                intent.putExtra("id",datas.get(position).getString("wo_id"));
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
