/*
 * Shows a paged list of topics fetched from the server as JSON, with pull-to-refresh and load-more
 * when scrolling stops at the end. onCreate shows a loading overlay, connects the adapter to the
 * shared datas list, requests page 1, and then attaches the listeners. Each getData call appends
 * the returned "data" array to datas, which the adapter reads directly, and then hides the
 * overlay. Refresh resets page to 1 and empties datas before fetching, while reaching the last row
 * increments page. Tapping a row opens HuaTiXiangQingActivity with that row's picture, name,
 * description and id.
 */
package com.jalmetor.blackcard.newfind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.interfaces.OnItemClickLitener;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.GifView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuaTiActivity extends NetBaseActivity{

    private Context context;
    private HuaTiAdapter adapter;
    /**
     * Rows are kept as raw JSON objects; this same list instance is handed to the adapter, so rows
     * added here show up once notifyDataSetChanged is called.
     */
    private ArrayList<JSONObject> datas=new ArrayList<>();
    private android.support.v4.widget.SwipeRefreshLayout swip_huati;
    private android.support.v7.widget.RecyclerView recycler_huati;
    private ImageView htback;

    private android.support.v7.widget.LinearLayoutManager manager;
    /**
     * Page number sent with each request; it starts at 1 and changes only in the refresh and
     * load-more listeners.
     */
    private int page=1;
    /**
     * Last and first visible row positions, updated in onScrolled and read in onScrollStateChanged
     * when scrolling stops.
     */
    int lastVisibleItem;
    int firstvisibleitem;
    private View view_yuan;
    private GifView gif1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huati);

        context=HuaTiActivity.this;

        gif1 = (GifView) findViewById(R.id.gif1);
        //加载本地gif
        gif1.setMovieResource(R.raw.loadding);
        view_yuan = findViewById(R.id.view_yuan);
        // The overlay and gif stay visible until the first request either succeeds or fails.
        view_yuan.setVisibility(View.VISIBLE);
        gif1.setVisibility(View.VISIBLE);

        // initView must run before initClick, which attaches listeners to the views and the
        // adapter that initView looks up and creates.
        initView();
        initData();
        initClick();

    }

    private void initView() {
        htback = (ImageView) findViewById(R.id.htback);
        swip_huati = (android.support.v4.widget.SwipeRefreshLayout) findViewById(R.id.swip_huati);
        recycler_huati = (android.support.v7.widget.RecyclerView) findViewById(R.id.recycler_huati);

        manager = new android.support.v7.widget.LinearLayoutManager(HuaTiActivity.this);
        adapter = new HuaTiAdapter(context,datas);
        recycler_huati.setLayoutManager(manager);
        recycler_huati.setAdapter(adapter);
    }

    private void initData() {
        getData();
    }


    private void initClick() {
        swip_huati.setOnRefreshListener(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 with an emptied list makes the new first page replace the
                // old rows instead of being appended after them.
                page=1;
                datas.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        recycler_huati.setOnScrollListener(new android.support.v7.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(android.support.v7.widget.RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more fires when the list comes to rest with its last row visible: with 20
                // rows, lastVisibleItem 19 plus 1 equals the count of 20. page is incremented
                // before getData reads it.
                if(newState == android.support.v7.widget.RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    swip_huati.setRefreshing(true);
                    page++;
                    getData();
                }
                if(newState == android.support.v7.widget.RecyclerView.SCROLL_STATE_IDLE && firstvisibleitem== 0) {
                }
            }

            @Override
            public void onScrolled( android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positions come from the layout manager after every scroll step, so the idle
                // check uses the latest values.
                lastVisibleItem = manager.findLastVisibleItemPosition();
                firstvisibleitem = manager.findFirstVisibleItemPosition();
            }
        });

        adapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    Intent intent=new Intent(context,HuaTiXiangQingActivity.class);
                    // Every key read here must exist in the row; a missing key throws
                    // JSONException, which is printed, and no screen is started.
                    intent.putExtra("url",datas.get(position).getString("to_pic"));
                    intent.putExtra("text1",datas.get(position).getString("to_name"));
                    intent.putExtra("text2",datas.get(position).getString("to_des"));
                    intent.putExtra("to_id",datas.get(position).getString("to_id"));
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        htback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void getData()
    {
        // page is sent as a string; the callback always appends, so callers clear datas first when
        // they want a fresh list.
        TurnClassHttp.getHuaTiList(Utils.getUserId(HuaTiActivity.this), Utils.getToken(HuaTiActivity.this), page + "", new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                gif1.setVisibility(View.GONE);
                view_yuan.setVisibility(View.GONE);
                swip_huati.setRefreshing(false);
                try {
                    Log.i("uuufdsfds", "data=" + result);
                    JSONObject object=new JSONObject(result);
                    // Non-JSON text or a missing "data" array throws and is only printed; if a
                    // later element fails, rows added before it stay in datas.
                    JSONArray array=object.getJSONArray("data");
                    for (int i=0;i<array.length();i++)
                    {
                        datas.add(array.getJSONObject(i));
                    }
                    // The adapter is notified only when the page brought rows; an empty page
                    // leaves the list as it was.
                    if(array.length()>0){
                        adapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String result) {
                gif1.setVisibility(View.GONE);
                view_yuan.setVisibility(View.GONE);
                swip_huati.setRefreshing(false);
                // On failure the overlay and spinner are hidden and a network-error toast is
                // shown; page keeps its current value.
                Utils.toast(context,"网络连接异常,请检查您的网络");
            }
        });
    }

}
