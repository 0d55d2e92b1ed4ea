/*
 * Shows a paged, category-filtered list of routes fetched from the server through XianLuAdapter,
 * all backed by the single xianlist. Swipe-to-refresh and setData clear the list and restart at
 * page 1. Scrolling to the end raises pages and appends the next page. Each getXianLu call takes a
 * new sequence number, and callbacks from older calls are ignored, so only the newest response
 * changes the list or the loading flag. Tapping a row opens FuLiXiangQingActivity with that row's
 * fields as extras.
 */
package com.jalmetor.blackcard.newzhuanxiang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.BaseFragment;
import com.jalmetor.blackcard.interfaces.OnItemClickLitener;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.GifView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XianLuFragment extends BaseFragment {
    private SwipeRefreshLayout swiperefresh;
    private RecyclerView fuli_recyclerView;
    private GifView gif1;
    private View view_yuan;
    private Context context;
    private XianLuAdapter xianLuAdapter;
    private LinearLayoutManager manager;
    /**
     * Both positions are cached in onScrolled and read when scrolling stops.
     */
    int lastVisibleItem;
    int firstvisibleitem;
    /**
     * 1-based page number, sent to the server as a string. It is raised before a page request and
     * lowered again if that page turns out empty or can't be parsed.
     */
    private int pages = 1;
    /**
     * Category id sent with every request; setData changes it.
     */
    private String fenlei = "";
    /**
     * True while the newest request is pending; it stops the scroll listener from starting another
     * page load during that time.
     */
    private boolean loading = false;
    /**
     * Counter behind the stale-response check in getXianLu. For example, a scroll load takes seq 2
     * and setData then takes seq 3, so when the response for seq 2 arrives it is discarded.
     */
    private int requestSeq = 0;
    private ArrayList<JSONObject> xianlist = new ArrayList<JSONObject>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fuli, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        fuli_recyclerView = (RecyclerView) view.findViewById(R.id.fuli_recyclerView);
        gif1 = (GifView) view.findViewById(R.id.gif1);
        // The animation and overlay stay visible until the first current response or error hides
        // them in getXianLu.
        gif1.setMovieResource(R.raw.loadding);
        view_yuan = view.findViewById(R.id.view_yuan);
        view_yuan.setVisibility(View.VISIBLE);
        gif1.setVisibility(View.VISIBLE);
        context = getActivity();

        // The adapter gets xianlist itself, which is why the code below clears and fills it in
        // place and calls notifyDataSetChanged.
        xianLuAdapter = new XianLuAdapter(context, xianlist);
        manager = new LinearLayoutManager(context);
        fuli_recyclerView.setAdapter(xianLuAdapter);
        fuli_recyclerView.setLayoutManager(manager);


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads page 1 for the current category as soon as the activity exists.
        getXianLu();
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pages = 1;
                // Clearing and notifying before the request removes the old rows from the screen
                // right away instead of leaving them until the response arrives.
                xianlist.clear();
                xianLuAdapter.notifyDataSetChanged();
                getXianLu();
            }
        });

        fuli_recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scrolled to the last item: load the next page
                if (!loading && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == xianLuAdapter.getItemCount()) {
                    swiperefresh.setRefreshing(true);
                    // The page number goes up before the request. onSuccess lowers it again for an
                    // empty or unreadable page.
                    pages++;
                    getXianLu();

                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && firstvisibleitem == 0) {

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Read in onScrollStateChanged, which has no position arguments of its own.
                lastVisibleItem = manager.findLastVisibleItemPosition();
                firstvisibleitem = manager.findFirstVisibleItemPosition();


            }
        });

        xianLuAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    Intent intent = new Intent(context, FuLiXiangQingActivity.class);
                    // The position indexes xianlist, the same list the adapter displays, so the
                    // extras come from the tapped row. A missing key stops the activity from
                    // starting.
                    intent.putExtra("title", xianlist.get(position).getString("tl_name"));
                    intent.putExtra("wel_url", xianlist.get(position).getString("tq_url"));
                    intent.putExtra("w_id", xianlist.get(position).getString("tl_id"));
                    intent.putExtra("img_url", xianlist.get(position).getString("tl_img"));
                    intent.putExtra("name1", xianlist.get(position).getString("tl_des"));
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Switches to another category and reloads from page 1. The adapter null check lets this be
     * called before onViewCreated has created the adapter.
     */
    public void setData(String fenlei) {
        Log.i("yyyyzzzzpppp", "fenlei=" + fenlei);
        this.fenlei = fenlei;
        pages = 1;
        xianlist.clear();
        if (xianLuAdapter != null) {
            xianLuAdapter.notifyDataSetChanged();
        }
        getXianLu();

    }

    public void getXianLu() {
        loading = true;
        // Capturing the incremented counter makes this request the newest. The callbacks compare
        // against it before changing anything.
        final int seq = ++requestSeq;
        TurnClassHttp.getXianLuList(Utils.getUserId(context), Utils.getToken(context), "" + pages, fenlei, new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                if (seq != requestSeq) {
                    return;
                }
                // Only the newest request clears the flag, so an ignored stale response never
                // allows a new page load early.
                loading = false;

                try {
                    JSONObject jsonobj = new JSONObject(result);
                    JSONArray array = jsonobj.getJSONArray("data");
                    // Rows are appended: page 1 lands in a list that was just cleared, and later
                    // pages extend it.
                    for (int i = 0; i < array.length(); i++) {
                        xianlist.add(array.getJSONObject(i));
                    }
                    // An empty page after the first rolls the counter back so the next scroll asks
                    // for the same page again. For example, pages 3 returns nothing, the counter
                    // goes back to 2, and the next end-of-list scroll requests 3 again.
                    if (array.length() == 0 && pages > 1) {
                        pages--;
                    }
                    xianLuAdapter.notifyDataSetChanged();
                    swiperefresh.setRefreshing(false);

                } catch (JSONException e) {
                    e.printStackTrace();
                    swiperefresh.setRefreshing(false);
                    // A response that fails to parse also rolls the page back; rows already added
                    // before the failure stay in the list.
                    if (pages > 1) {
                        pages--;
                    }
                }
                // The first-load overlay is hidden after any current response, whether or not it
                // parsed.
                gif1.setVisibility(View.GONE);
                view_yuan.setVisibility(View.GONE);
            }

            @Override
            public void onError(String result) {
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                gif1.setVisibility(View.GONE);
                view_yuan.setVisibility(View.GONE);
                swiperefresh.setRefreshing(false);
                Utils.toast(getActivity(), "网络连接异常,请检查您的网络");
            }
        });


    }
}
