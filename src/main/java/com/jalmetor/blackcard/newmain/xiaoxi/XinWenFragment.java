/*
 * Loads pages of news from TurnClassHttp.getXianWen into a list shared with XinWenAdapter,
 * appending each response's "data" array. Pull-to-refresh resets to page 1, clears the list and
 * increments refreshCount. Each request captures that counter when it starts and drops its
 * response if a refresh has happened since, so late pages cannot mix into the fresh list. Reaching
 * the last row when scrolling stops loads the next page, and a failed request steps page back so
 * the same page is asked for again.
 */
package com.jalmetor.blackcard.newmain.xiaoxi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.BaseFragment;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XinWenFragment extends BaseFragment {

    private RecyclerView hudong_recycler;
    private SwipeRefreshLayout swiperefresh;
    private TextView tv_wushuju;
    private ArrayList<JSONObject> datas = new ArrayList<>();
    private XinWenAdapter adapter;
    private LinearLayoutManager manager;
    private int page = 1;
    /**
     * Refresh generation: incremented by every pull-to-refresh and compared with the value a
     * request saw when it started.
     */
    private int refreshCount;
    int lastVisibleItem, firstvisibleitem;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hudong, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        manager = new LinearLayoutManager(getActivity());
        hudong_recycler = (RecyclerView) view.findViewById(R.id.hudong_recycler);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        tv_wushuju = (TextView) view.findViewById(R.id.tv_wushuju);
        adapter = new XinWenAdapter(getActivity(), datas);
        hudong_recycler.setLayoutManager(manager);
        hudong_recycler.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetches only when the list is empty, so rows already held by this fragment instance are
        // not loaded twice.
        if (datas.size() == 0) {
            getData();
        }
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Incremented before clearing so every request still in flight becomes stale and
                // its reply is ignored.
                refreshCount++;
                datas.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        hudong_recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With 20 rows and last visible index 19, 19 + 1 == 20, so page advances from 2 to
                // 3 and that page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    page++;
                    getData();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && firstvisibleitem == 0) {

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = manager.findLastVisibleItemPosition();
                firstvisibleitem = manager.findFirstVisibleItemPosition();
            }
        });
    }

    public void getData() {
        // Captured per request so the callbacks can tell whether a refresh happened while it was
        // pending.
        final int requestRefresh = refreshCount;
        TurnClassHttp.getXianWen(Utils.getUserId(getActivity()), Utils.getToken(getActivity()), page + "", new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                // Example: a page-3 request starts with refreshCount 0, the user refreshes to 1,
                // and then the reply arrives; 0 != 1, so it is discarded instead of being appended
                // after the new page 1.
                if (requestRefresh != refreshCount) {
                    return;
                }
                try {
                    JSONArray array = new JSONObject(result).getJSONArray("data");
                    // An empty page adds nothing and skips the notify; the no-data label below
                    // still reflects the whole list.
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            datas.add(array.getJSONObject(i));
                        }
                        adapter.notifyDataSetChanged();
                    }
                    tv_wushuju.setVisibility(datas.size() == 0 ? View.VISIBLE : View.GONE);
                    // Stops the spinner whether or not the page had rows.
                    swiperefresh.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    swiperefresh.setRefreshing(false);
                }
            }

            @Override
            public void onError(String result) {
                // A stale failure must not touch page, which now belongs to the newer request.
                if (requestRefresh != refreshCount) {
                    return;
                }
                swiperefresh.setRefreshing(false);
                // Undoes the scroll's increment so the next scroll retries the same page; a failed
                // page 2 goes back to 1, and a failed page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }
}
