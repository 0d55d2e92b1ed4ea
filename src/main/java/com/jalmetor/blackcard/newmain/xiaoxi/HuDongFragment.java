/*
 * Loads interaction messages page by page through TurnClassHttp.getHuDong and shows them with a
 * HuDongAdapter that shares this fragment's datas list. The first load runs in onActivityCreated
 * when the list is empty. Pull-to-refresh resets to page 1 and clears the list, and stopping a
 * scroll at the last row asks for the next page. Each successful response appends its rows, and
 * page steps back when a later page comes back empty or fails, so that page is requested again
 * next time.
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

// 互动
public class HuDongFragment extends BaseFragment {

    private RecyclerView hudong_recycler;
    /**
     * Handed to the adapter as is, so adding to or clearing this list changes the rows once
     * notifyDataSetChanged runs.
     */
    private ArrayList<JSONObject> datas = new ArrayList<>();

    //创建数据
    private HuDongAdapter adapter;
    private LinearLayoutManager manager;
    //分页
    private int page = 1;
    //请求进行中
    private boolean isLoading;
    //滑动的时候判断最后一个条目的位置
    int lastVisibleItem;
    private SwipeRefreshLayout swiperefresh;

    //判断position
    int firstvisibleitem;

    private TextView tv_wushuju;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hudong, null);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        manager = new LinearLayoutManager(getActivity());
        hudong_recycler = (RecyclerView) view.findViewById(R.id.hudong_recycler);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        tv_wushuju = (TextView) view.findViewById(R.id.tv_wushuju);
        adapter = new HuDongAdapter(getActivity(), datas);
        hudong_recycler.setLayoutManager(manager);
        hudong_recycler.setAdapter(adapter);

    }

    /**
     * Empties the shared list, redraws, and shows the no-data text without sending a request; page
     * keeps its current value.
     */
    public void clearData() {
        datas.clear();
        adapter.notifyDataSetChanged();
        tv_wushuju.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fetches only when nothing is held yet, so a recreated view for a fragment that kept its
        // datas does not append the same page twice.
        if (datas.size() == 0) {
            getData();
        }

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before the request, so page 1 lands in an empty list instead
                // of after older pages; this path ignores isLoading.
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
                // Load the next page when scrolling stops with the last row visible. For example,
                // with 10 rows and the last visible index 9, 9 + 1 == 10, so page 2 is requested.
                // Every such stop requests one more page unless a request is still in flight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && !isLoading) {
                    page++;
                    getData();
                }


                if (newState == RecyclerView.SCROLL_STATE_IDLE && firstvisibleitem == 0) {

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll step so onScrollStateChanged can compare the last
                // visible index with the item count when scrolling stops.
                lastVisibleItem = manager.findLastVisibleItemPosition();
                firstvisibleitem = manager.findFirstVisibleItemPosition();

            }
        });


    }

    public void getData() {
        // Set before the call and cleared in both callbacks; this flag is what stops the scroll
        // listener from stacking page requests.
        isLoading = true;
        TurnClassHttp.getHuDong(Utils.getUserId(getActivity()),
                Utils.getToken(getActivity()), page + "", "0", new HttpVolleyListener() {
                    @Override
                    public void onSuccess(String result) {
                        isLoading = false;
                        try {
                            Log.i("yyyyzzzzpppp", result);

                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray data = jsonObject.getJSONArray("data");

                            // Rows are only appended here; starting over is left to the refresh
                            // listener and clearData.
                            for (int i = 0; i < data.length(); i++) {
                                datas.add(data.getJSONObject(i));
                            }

                            // An empty later page undoes the increment. For example, if page 3
                            // returns no rows, page goes back to 2, and the next stop at the
                            // bottom asks for page 3 again. Page 1 is never decremented.
                            if (data.length() == 0 && page > 1) {
                                page--;
                            }

                            // 显示无数据
                            if (datas.size() == 0) {
                                // This depends on the whole list, not this page, so an empty page
                                // 2 keeps the earlier rows on screen and this text hidden.
                                tv_wushuju.setVisibility(View.VISIBLE);
                            } else {
                                tv_wushuju.setVisibility(View.GONE);
                            }


                            adapter.notifyDataSetChanged();
                            // The refresh spinner is stopped once the response is handled.
                            swiperefresh.setRefreshing(false);


                        } catch (JSONException e) {
                            // A parse failure appends nothing, but the list is still redrawn and
                            // the spinner stopped so the screen does not stay refreshing.
                            e.printStackTrace();
                            adapter.notifyDataSetChanged();
                            swiperefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(String result) {
                        isLoading = false;
                        // A failed request rolls page back just like an empty later page, so the
                        // next scroll retries it; rows already loaded stay.
                        if (page > 1) {
                            page--;
                        }
                        swiperefresh.setRefreshing(false);
                    }
                });
    }
}
