/*
 * Shows a paged list of JSON objects from TurnClassHttp.getTuiJianList, with a loading overlay
 * that hides on the first response or error. The datas list is given to the adapter at
 * construction and myfind appends to it, so a success ends with notifyDataSetChanged.
 * Pull-to-refresh clears the list and restarts at page 1. An idle scroll with the last item
 * showing increments page and fetches again. A failed request lowers page by one.
 */
package com.jalmetor.blackcard.newfind;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.My_findBean;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.GifView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuiJianJingYingActivity extends NetBaseActivity {

    private ImageView liyouback;
    private RecyclerView newfind_recyclerView;
    private TuiJianJingYingAdapter adapter;

    /**
     * Shared with the adapter by reference; each entry is a server object with its three image
     * fields copied to the top level.
     */
    private List<JSONObject> datas = new ArrayList<JSONObject>();

    /**
     * One-based page number; raised before a load-more request and lowered again on error.
     */
    private int page = 1;
    private String type = "1";

    private Context context;

    private RequestQueue mVolleyQueue;
    private GsonPostRequest<My_findBean> mBaseBeanRequest;

    private LinearLayoutManager manager;
    private SwipeRefreshLayout swiperefresh;
    private int lastVisibleItem;
    private int firstvisibleitem;

    private GifView gif1;
    private View view_yuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuijianjingying);
        // Must be set before initView, which builds the layout manager and adapter from it.
        context = this;

        gif1 = (GifView) findViewById(R.id.gif1);
        gif1.setMovieResource(R.raw.loadding);
        view_yuan = findViewById(R.id.view_yuan);
        view_yuan.setVisibility(View.VISIBLE);
        gif1.setVisibility(View.VISIBLE);

        // initView has to run before initData, because the callbacks of myfind use the adapter,
        // the views and the refresh layout created there.
        initView();
        initData();
        initClick();
    }

    private void initView() {
        liyouback = (ImageView) findViewById(R.id.liyouback);
        newfind_recyclerView = (RecyclerView) findViewById(R.id.newfind_recyclerView);
        swiperefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        manager = new LinearLayoutManager(context);
        mVolleyQueue = MyVolley.getRequestQueue();

        adapter = new TuiJianJingYingAdapter(context, datas, mVolleyQueue, 0);
        newfind_recyclerView.setLayoutManager(manager);
        newfind_recyclerView.setAdapter(adapter);

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared and the adapter notified before the request, so page 1
                // starts from an empty list.
                page = 1;
                datas.clear();
                adapter.notifyDataSetChanged();
                myfind();
            }
        });

        newfind_recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑到底部时加载下一页
                if (newState == 0 && lastVisibleItem + 1 == adapter.getItemCount()) {
                    swiperefresh.setRefreshing(true);
                    page++;
                    myfind();
                }
                if (newState == 0 && firstvisibleitem == 0) {
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Cached here because onScrollStateChanged does not receive positions.
                lastVisibleItem = manager.findLastVisibleItemPosition();
                firstvisibleitem = manager.findFirstVisibleItemPosition();

            }
        });

    }

    private void initData() {
        myfind();
    }


    private void initClick() {

    }


    public void myfind() {
        TurnClassHttp.getTuiJianList(Utils.getUserId(context), Utils.getToken(context), "" + page, new HttpVolleyListener() {
            @Override
            public void onSuccess(String str) {
                // The overlay is hidden on any response; on later pages it is already gone and
                // this changes nothing.
                gif1.setVisibility(View.GONE);
                view_yuan.setVisibility(View.GONE);
                swiperefresh.setRefreshing(false);
                try {
                    JSONObject rootObj = new JSONObject(str);
                    JSONArray rootArray = rootObj.getJSONArray("data");
                    // An entry without img, or without any of the three image keys, throws and
                    // ends the loop. Entries added before it stay in datas, and the catch still
                    // notifies the adapter and shows a toast.
                    for (int i = 0; i < rootArray.length(); i++) {
                        JSONObject obj = rootArray.getJSONObject(i);
                        //把img中的三张图片提到外层
                        JSONObject imgObj = obj.getJSONObject("img");
                        obj.put("images0", imgObj.getString("images0"));
                        obj.put("images1", imgObj.getString("images1"));
                        obj.put("images2", imgObj.getString("images2"));
                        datas.add(obj);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                    Utils.toast(context, "数据加载失败");
                }
            }

            @Override
            public void onError(String str) {
                gif1.setVisibility(View.GONE);
                view_yuan.setVisibility(View.GONE);
                swiperefresh.setRefreshing(false);
                // Undoes the scroll listener's increment so the next scroll retries the same page;
                // page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                Utils.toast(context, "网络连接异常,请检查您的网络");
            }
        });
    }

}
