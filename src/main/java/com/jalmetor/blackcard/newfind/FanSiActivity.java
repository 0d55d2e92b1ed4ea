/*
 * Lists fans in a RecyclerView, loading them page by page through TurnClassHttp.getFans with the
 * current user id, token, page number and the id from the launching Intent. Each successful
 * response appends its data array to the shared datas list, which the adapter renders directly.
 * Pull-to-refresh resets page to 1 and empties the list before reloading, while scrolling to the
 * last item and stopping there raises page and fetches the next page. The empty-state layout
 * appears after a successful load leaves the list empty.
 */
package com.jalmetor.blackcard.newfind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.adapter.FanSiAdapter;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FanSiActivity extends NetBaseActivity implements View.OnClickListener{

    private ImageView fansback;
    private TextView fantittle;
    private SwipeRefreshLayout swiperefresh;
    private RecyclerView fans_recyclerView;
    private RelativeLayout rlnofans;
    private LinearLayoutManager manager;
    private FanSiAdapter adapter;
    private String type;
    private String id;
    private int page=1;
    /**
     * Shared with the adapter by reference, so appending here and then calling
     * notifyDataSetChanged is how new rows appear.
     */
    private ArrayList<JSONObject> datas=new ArrayList<>();
    private Context context;
    /**
     * Updated by onScrolled on every scroll and read when scrolling stops.
     */
    int lastVisibleItem,firstvisibleitem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fansi);
        // Order matters: initView finds the views and builds the adapter that initData and the
        // first request write into.
        context=this;
        initView();
        initData();
        initClick();
    }

    private void initView() {

        fansback = (ImageView) findViewById(R.id.fansback);
        fantittle = (TextView) findViewById(R.id.fantittle);
        swiperefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        fans_recyclerView = (RecyclerView) findViewById(R.id.fans_recyclerView);
        rlnofans = (RelativeLayout) findViewById(R.id.rlnofans);

        manager=new LinearLayoutManager(this);
        adapter=new FanSiAdapter(context,datas);
        fans_recyclerView.setLayoutManager(manager);
        fans_recyclerView.setAdapter(adapter);
    }

    private void initData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        id = intent.getStringExtra("id");
        // Only type "1" changes the title; any other value keeps the title from the layout.
        if (type.equals("1")) {
            fantittle.setText("我的粉丝");

        }
        getData();
    }

    private void initClick() {
        fansback.setOnClickListener(this);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page resets to 1 and the list is emptied before fetching; otherwise getData
                // would append page 1 onto the old rows.
                page=1;
                datas.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        fans_recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With 20 items and 19 as the last visible position, 19 + 1 equals 20, so page
                // goes from 1 to 2 and the next page is appended.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    page++;
                    getData();
                }
                if(newState == RecyclerView.SCROLL_STATE_IDLE&&firstvisibleitem==0){

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem =manager.findLastVisibleItemPosition();
                firstvisibleitem=manager.findFirstVisibleItemPosition();
            }
        });
    }



    public void getData(){
        // The page number is sent as a string, and results are appended to datas, so a fresh first
        // page needs the list cleared beforehand.
        TurnClassHttp.getFans(Utils.getUserId(context), Utils.getToken(context), page + "", id, new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    JSONArray array = object.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject data = array.getJSONObject(i);
                        datas.add(data);
                    }
                    // Checked after appending, so an empty later page leaves earlier rows on
                    // screen; the empty state shows only when nothing has been loaded.
                    if (datas != null && datas.size() > 0) {
                        adapter.notifyDataSetChanged();
                        rlnofans.setVisibility(View.GONE);
                    } else {
                        rlnofans.setVisibility(View.VISIBLE);
                    }
                    // Stops the refresh spinner here, in the parse-failure branch and in onError,
                    // so it never stays spinning after a response.
                    swiperefresh.setRefreshing(false);
                }catch (JSONException e){
                    swiperefresh.setRefreshing(false);
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(String result) {
                swiperefresh.setRefreshing(false);

            }
        });
    }
    @Override
    public void onClick(View v) {
        // Only the back arrow is handled, and it closes the screen.
        switch (v.getId()){
            case R.id.fansback:
                finish();
                break;
        }
    }






}
