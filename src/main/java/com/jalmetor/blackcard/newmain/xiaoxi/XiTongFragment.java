/*
 * Loads pages of messages from TurnClassHttp.getHuDong, passing "1" as its last string argument,
 * and shows them through XiTongAdapter. The fragment owns the list and hands that same instance to
 * the adapter in onViewCreated; each successful response appends its "data" array and then
 * notifies the adapter. Pull-to-refresh resets page to 1 and clears the list, while stopping a
 * scroll with the last row visible increments page and fetches again. onViewCreated runs before
 * onActivityCreated in the fragment lifecycle, so the views and adapter that the listeners use
 * already exist when those listeners are set.
 */
package com.jalmetor.blackcard.newmain.xiaoxi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class XiTongFragment extends BaseFragment {

    private RecyclerView hudong_recycler;
    private SwipeRefreshLayout swiperefresh;
    private TextView tv_wushuju;
    private ArrayList<JSONObject> datas = new ArrayList<>();
    private XiTongAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * 1-based page number, sent as a string with each request.
     */
    private int page = 1;
    /**
     * Written in onScrolled and read when scrolling goes idle to decide whether to load the next
     * page.
     */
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
        adapter = new XiTongAdapter(getActivity(), datas);
        hudong_recycler.setLayoutManager(manager);
        hudong_recycler.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
            // Requests the current page, which is 1 on first creation, without checking whether
            // rows are already present.
            getData();
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page and list are reset before fetching so the new first page is not appended
                // after old rows; notifying right away empties the view while the request is
                // pending.
                page = 1;
                datas.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        hudong_recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more once the last row is on screen when scrolling stops: with 10 rows and
                // last visible index 9, 9 + 1 == 10, so page goes from 1 to 2.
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
                // Refreshed on every scroll step so the idle check sees the final positions.
                lastVisibleItem = manager.findLastVisibleItemPosition();
                firstvisibleitem = manager.findFirstVisibleItemPosition();
            }
        });
    }

    public void getData() {
        TurnClassHttp.getHuDong(Utils.getUserId(getActivity()), Utils.getToken(getActivity()), page + "", "1", new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                Log.i("yyyyzzzzpppp",page+"=="+result);
                try {
                    // The response must be an object holding a "data" array; anything else throws
                    // JSONException and nothing is added.
                    JSONArray array = new JSONObject(result).getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        // Rows are appended, so pages accumulate until a refresh clears the list.
                        datas.add(array.getJSONObject(i));
                    }
                    // The no-data label is shown when the list is empty and hidden otherwise.
                    if (datas.size() == 0) {
                        tv_wushuju.setVisibility(View.VISIBLE);
                    } else {
                        tv_wushuju.setVisibility(View.GONE);
                    }

                    adapter.notifyDataSetChanged();
                    // Reached when parsing succeeds. A JSON error or onError also stops the
                    // refresh.
                    swiperefresh.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    swiperefresh.setRefreshing(false);
                }
            }

            @Override
            public void onError(String result) {
                // A failed request leaves the list and page as they were and only stops the
                // spinner.
                swiperefresh.setRefreshing(false);
            }
        });
    }
}
