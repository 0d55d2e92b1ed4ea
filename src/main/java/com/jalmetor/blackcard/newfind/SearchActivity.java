/*
 * Screen that searches users by the text in the input box and shows the results in a paged list
 * with pull-to-refresh. A new search or a refresh sets the page back to 1, clears the shared
 * result list and increments searchGen, then calls myfind. myfind sends the query and appends the
 * returned "data" entries to the same list that SearchAdapter draws. Scrolling to the last row
 * asks for the next page. A successful reply is applied only if searchGen still equals the value
 * captured when its request was sent, so rows from an abandoned search never mix into a new one.
 */
package com.jalmetor.blackcard.newfind;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.GifView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends NetBaseActivity implements View.OnClickListener {

    private RecyclerView newfind_recyclerView;
    private SwipeRefreshLayout swiperefresh;
    private RequestQueue mVolleyQueue;
    private EditText tv_sousuo;
    private String type = "1";
    private LinearLayoutManager manager;
    private Context context;
    private SearchAdapter searchAdapter;
    private int page = 1;
    /**
     * Generation counter for searches. It is incremented whenever the list is reset, and myfind's
     * success callback compares against it to drop replies from earlier searches.
     */
    private int searchGen;
    /**
     * Index of the last row on screen, updated on every scroll and read when scrolling stops to
     * decide whether to load another page.
     */
    private int lastVisibleItem;
    private int firstvisibleitem;
    private View view_yuan;
    private final String TAG_LOGIN = "WEIGUANSHIJIE";
    private TextView click_sousuo;
    private ImageView htback;

    /**
     * Result rows, shared by reference with searchAdapter. Every change here must be followed by a
     * notify call on the adapter so the RecyclerView's positions match the list.
     */
    private ArrayList<JSONObject> datas = new ArrayList<JSONObject>();
    private GifView gif1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        context = this;
        gif1 = (GifView) findViewById(R.id.gif1);
        gif1.setMovieResource(R.raw.loadding);
        // The loading gif and this view stay visible until the first reply to myfind hides them,
        // whether it succeeds or fails.
        view_yuan = findViewById(R.id.view_yuan);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        mVolleyQueue = MyVolley.getRequestQueue();
        swiperefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        newfind_recyclerView = (RecyclerView) findViewById(R.id.newfind_recyclerView);
        tv_sousuo = (EditText) findViewById(R.id.tv_sousuo);
        click_sousuo = (TextView) findViewById(R.id.click_sousuo);
        htback = (ImageView) findViewById(R.id.htback);

        manager = new LinearLayoutManager(context);
        searchAdapter = new SearchAdapter(datas, context);
        newfind_recyclerView.setAdapter(searchAdapter);
        newfind_recyclerView.setLayoutManager(manager);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Clearing and notifying before the request keeps old rows off screen while page 1
                // reloads. Incrementing searchGen makes any reply still pending for the old query
                // be ignored.
                datas.clear();
                searchGen++;
                searchAdapter.notifyDataSetChanged();
                myfind();
            }
        });
        newfind_recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once the list settles at its last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == searchAdapter.getItemCount()) {
                    // Example: with 20 rows loaded and row 19 last on screen, 19 + 1 == 20, so
                    // page goes from 1 to 2 and its rows are appended. The spinner is switched on
                    // here because this load doesn't start from a pull.
                    swiperefresh.setRefreshing(true);
                    page++;
                    myfind();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && firstvisibleitem == 0) {

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = manager.findLastVisibleItemPosition();
                firstvisibleitem = manager.findFirstVisibleItemPosition();
            }
        });
        // Runs a first search on page 1 with whatever text the input box holds when the screen
        // opens.
        myfind();
    }

    private void initData() {
    }

    private void initClick() {
        click_sousuo.setOnClickListener(this);
        htback.setOnClickListener(this);
    }


    /**
     * 搜索接口
     */
    public void myfind() {
        // Captured now so the callback can tell whether a reset happened while this request was in
        // flight. The page is sent as its decimal text.
        final int gen = searchGen;
        TurnClassHttp.serach(Utils.getUserId(context), Utils.getToken(context), page + "", tv_sousuo.getText().toString(), new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                // A refresh or a new search incremented searchGen after this request left, so
                // these rows belong to the old query.
                if (gen != searchGen) {
                    return;
                }
                gif1.setVisibility(View.GONE);
                view_yuan.setVisibility(View.GONE);
                swiperefresh.setRefreshing(false);
                try {
                    JSONObject object = new JSONObject(result);
                    // Rows are appended, never replaced, so page 2 extends page 1. A reply without
                    // a "data" array throws here and leaves the list unchanged.
                    JSONArray array = object.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        datas.add(array.getJSONObject(i));
                    }
                    searchAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String result) {
                // On error the loading indicators are hidden and a toast is shown; neither the
                // list nor page is touched.
                gif1.setVisibility(View.GONE);
                view_yuan.setVisibility(View.GONE);
                swiperefresh.setRefreshing(false);
                Utils.toast(context, "网络连接异常,请检查您的网络");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.htback:
                finish();
                break;
            case R.id.click_sousuo:
                // An empty box only shows a prompt. A non-empty one resets paging and the list
                // like a pull-to-refresh, and also shows the loading views again.
                if (tv_sousuo.getText().toString().length() > 0) {
                    page = 1;
                    datas.clear();
                    searchGen++;
                    searchAdapter.notifyDataSetChanged();
                    view_yuan.setVisibility(View.VISIBLE);
                    gif1.setVisibility(View.VISIBLE);
                    myfind();
                } else {
                    Utils.showToast(context, "请输入搜索内容");
                }
                break;
        }
    }
}
