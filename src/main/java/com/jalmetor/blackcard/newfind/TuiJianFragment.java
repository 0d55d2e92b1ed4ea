/*
 * Shows a scrolling feed filled by three network calls started when the view is created: one fills
 * the shared myData object with the user's info and weather, one fills huatiList with up to five
 * topic objects, and one appends a page of feed entries to datas. The adapter gets datas,
 * huatiList and myData at construction, so each callback changes those same objects and then calls
 * notifyDataSetChanged. The isOver counter tracks finished calls, and the loading overlay hides
 * once it reaches three. Pull-to-refresh restarts at page 1 and refetches topics and feed.
 * Scrolling to the last item fetches the next page, guarded by isLoading.
 */
package com.jalmetor.blackcard.newfind;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.BaseFragment;
import com.jalmetor.blackcard.bean.Findlist;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.My_findBean;
import com.jalmetor.blackcard.interfaces.OnMyPagerChangeListener;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.GifView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuiJianFragment extends BaseFragment implements OnMyPagerChangeListener {

    private RecyclerView newfind_recyclerView;
    private FindAdapter findAdapter;

    /**
     * Shared with the adapter by reference; myfind appends here, so any clear must be followed by
     * notifyDataSetChanged.
     */
    private List<Findlist> datas = new ArrayList<Findlist>();
    /**
     * Sent with every feed request and tested in onResponse; only "1" appends the returned lists
     * to datas.
     */
    private String type = "1";
    /**
     * One-based page sent to the server; raised before a load-more request and lowered again if
     * that request fails.
     */
    private int page = 1;

    private RequestQueue mVolleyQueue;
    private GsonPostRequest<My_findBean> mBaseBeanRequest;
    private final String TAG_LOGIN = "WEIGUANSHIJIE";

    private LinearLayoutManager manager;
    private SwipeRefreshLayout swiperefresh;
    /**
     * Cached in onScrolled because onScrollStateChanged needs the positions but does not receive
     * them.
     */
    private int lastVisibleItem;
    private int firstvisibleitem;
    private GifView gif1;
    private View view_yuan;

    /**
     * Both objects are passed to the adapter, so getHuaTi and getNewFind fill them in place rather
     * than replacing them.
     */
    private ArrayList<JSONObject> huatiList = new ArrayList<JSONObject>();
    private JSONObject myData = new JSONObject();
    private boolean isChange = false;
    private int times = 0;
    /**
     * Counts finished requests, success or error; only the moment it equals 3 hides the overlay,
     * and later increments from refresh or paging change nothing.
     */
    private int isQingqiu = 0;
    /**
     * True while a myfind request is pending; it keeps the scroll listener from requesting another
     * page.
     */
    private boolean isLoading = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tuijian, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same queue runs myfind's request and is handed to the adapter.
        mVolleyQueue = MyVolley.getRequestQueue();
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        newfind_recyclerView = (RecyclerView) view.findViewById(R.id.newfind_recyclerView);
        gif1 = (GifView) view.findViewById(R.id.gif1);
        gif1.setMovieResource(R.raw.loadding);
        view_yuan = view.findViewById(R.id.view_yuan);

        // The overlay stays visible until isOver has counted three completions.
        view_yuan.setVisibility(View.VISIBLE);
        gif1.setVisibility(View.VISIBLE);

        manager = new LinearLayoutManager(getActivity());
        findAdapter = new FindAdapter(getActivity(), datas, mVolleyQueue, huatiList, myData, 0);
        findAdapter.setOnPagerChangeListener(this);
        newfind_recyclerView.setLayoutManager(manager);
        newfind_recyclerView.setAdapter(findAdapter);

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swiperefresh.setRefreshing(true);
                // Cancelling the pending feed request keeps its response from being appended to
                // the list that is about to be cleared.
                if (mBaseBeanRequest != null) {
                    mBaseBeanRequest.cancel();
                }
                times = 0;
                page = 1;
                // The lists are emptied and the adapter notified before refetching, so no old
                // items show. myData is not refetched here, so its earlier values stay.
                datas.clear();
                huatiList.clear();
                findAdapter.notifyDataSetChanged();
                getHuaTi();
                myfind();
            }
        });
        newfind_recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑到底部时加载下一页
                if (newState == 0 && !isLoading && lastVisibleItem + 1 == findAdapter.getItemCount()) {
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
                // Positions are read after every scroll so the idle check sees current values.
                lastVisibleItem = manager.findLastVisibleItemPosition();
                firstvisibleitem = manager.findFirstVisibleItemPosition();
            }
        });

        getNewFind();
        getHuaTi();
        myfind();
    }

    // 三个请求都结束后隐藏加载动画
    private void isOver() {
        // Called once by each callback of getNewFind, getHuaTi and myfind, so the first three
        // completions hide the overlay.
        isQingqiu++;
        if (isQingqiu == 3) {
            gif1.setVisibility(View.GONE);
            view_yuan.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void getNewFind() {
        // Reads data.myinfo and the first entry of data.weather.results. A missing key throws
        // JSONException, which is logged, and isOver still runs after the catch.
        TurnClassHttp.getnewfind(Utils.getUserId(getActivity()), Utils.getToken(getActivity()), "1", new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    Log.i("ceshi", "result=" + result);
                    JSONObject rootObj = new JSONObject(result);
                    JSONObject dataObj = rootObj.getJSONObject("data");

                    JSONObject myObj = dataObj.getJSONObject("myinfo");

                    myData.put("user_id", myObj.getString("user_id"));
                    myData.put("user_nick", myObj.getString("user_nick"));
                    myData.put("user_upimg", myObj.getString("user_upimg"));

                    JSONObject weatherObj = dataObj.getJSONObject("weather");

                    JSONArray list = weatherObj.getJSONArray("results");

                    JSONObject location = list.getJSONObject(0).getJSONObject("location");
                    JSONObject now = list.getJSONObject(0).getJSONObject("now");

                    // Stores only the first ten characters of last_update.
                    myData.put("data", list.getJSONObject(0).getString("last_update").substring(0, 10));
                    myData.put("location", location.getString("name"));
                    myData.put("temperature", now.getString("temperature") + "℃");
                    myData.put("text", now.getString("text"));
                    myData.put("icon", now.getString("code"));
                    // The adapter reads myData directly, so notifying is enough to redraw it with
                    // the new values.
                    findAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                isOver();
            }

            @Override
            public void onError(String result) {
                isOver();
                Utils.toast(getActivity(), "网络连接异常,请检查您的网络");
            }
        });
    }

    public void getHuaTi() {
        TurnClassHttp.getHuaTi(Utils.getUserId(getActivity()), Utils.getToken(getActivity()), new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Cleared before refilling so repeated calls, as on refresh, do not duplicate
                    // topics.
                    huatiList.clear();
                    JSONObject rootObj = new JSONObject(result);
                    JSONArray array = rootObj.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        // Only indices 0 to 4 are kept; an array of 8 yields 5 entries, and a
                        // shorter one yields all of them.
                        if (i < 5) {
                            huatiList.add(array.getJSONObject(i));
                        }
                    }
                    findAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                isOver();
            }

            @Override
            public void onError(String result) {
                isOver();
                Utils.toast(getActivity(), "网络连接异常,请检查您的网络");
            }
        });
    }

    public void myfind() {
        Class<My_findBean> clazz = My_findBean.class;
        NetWorkStub network = new NetWorkBuilder();
        // Set before the request is queued so a scroll during the request cannot start a second
        // one.
        isLoading = true;

        // The request body carries user id, token, the page as a string and type; Gson maps the
        // reply into My_findBean.
        mBaseBeanRequest = new GsonPostRequest<>("https://www.findapi.example/index.php/Index/Api?type=newfind", clazz,
                network.getfind(Utils.getUserId(getActivity()), Utils.getToken(getActivity()), "" + page,
                        type), new Response.Listener<My_findBean>() {

            @Override
            public void onResponse(My_findBean response) {
                try {
                    if (response.getResult() != null && !response.getResult().equals("")) {
                        if (response.getResult().equals("1")) {
                            List<Findlist> myflow = response.getData().getMyflow();
                            List<Findlist> cream = response.getData().getCream();
                            List<Findlist> life = response.getData().getLife();
                            List<Findlist> newlife = response.getData().getNewlife();

                            // On page 1 only non-empty lists are added, and on later pages any
                            // non-null list is added; both append in the order cream, myflow,
                            // life, newlife.
                            if (page == 1) {

                                if (type.equals("1")) {

                                    if (cream != null && cream.size() > 0) {
                                        datas.addAll(cream);
                                    }
                                    if (myflow != null && myflow.size() > 0) {
                                        datas.addAll(myflow);
                                    }
                                    if (life != null && life.size() > 0) {
                                        datas.addAll(life);
                                    }
                                    if (newlife != null && newlife.size() > 0) {
                                        datas.addAll(newlife);
                                    }
                                    // setData receives the same list instance the adapter already
                                    // holds.
                                    findAdapter.setData(datas);
                                } else if (type.equals("2")) {
                                    findAdapter.setData(datas);
                                }
                            } else {
                                if (type.equals("1")) {
                                    if (cream != null) {
                                        datas.addAll(cream);
                                    }
                                    if (myflow != null) {
                                        datas.addAll(myflow);
                                    }
                                    if (life != null) {
                                        datas.addAll(life);
                                    }
                                    if (newlife != null) {
                                        datas.addAll(newlife);
                                    }
                                    findAdapter.setData(datas);
                                } else if (type.equals("2")) {
                                    findAdapter.setData(datas);
                                }
                            }

                            findAdapter.notifyDataSetChanged();
                        } else if (!response.getResult().equals("3")) {
                            if (response.getResult().equals("0")) {
                            }
                        }
                    }
                } catch (Exception e) {
                }

                // Runs after every result code and after any exception above, so the loading flag
                // and spinner are reset in all cases.
                isLoading = false;
                isOver();
                findAdapter.notifyDataSetChanged();
                swiperefresh.setRefreshing(false);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isLoading = false;
                // Undoes the increment from the scroll listener so the next scroll asks for the
                // same page again; e.g. a failed page 3 goes back to 2 and the next scroll retries
                // 3. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                isOver();
                swiperefresh.setRefreshing(false);
                MyVolleyError aMyVolleyError = new MyVolleyError();
                Utils.toast(getActivity(), aMyVolleyError.getError(error));
            }
        });

        // The tag lets queued requests be cancelled as a group through the queue.
        mBaseBeanRequest.setTag(TAG_LOGIN);
        mVolleyQueue.add(mBaseBeanRequest);
    }

    @Override
    public void onPagerChange(boolean isChange) {
        // Pull-to-refresh is disabled while the adapter reports true and is enabled again on
        // false.
        if (isChange) {
            swiperefresh.setEnabled(false);
        } else {
            swiperefresh.setEnabled(true);
        }
    }

}
