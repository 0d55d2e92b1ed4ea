/*
 * Shows two paged JSON lists in one RecyclerView and switches between them, with list fed by
 * getData and xianlist fed by getXianLu, which can be filtered by a category row built from
 * getFenLei. isFirst records which list is on screen, and the tab clicks, pull-to-refresh and the
 * end-of-list scroll check all read it to pick the adapter, page counter and loader to use. Each
 * successful load appends its page to the backing ArrayList and notifies the adapter. Anything
 * that restarts a list from page one must therefore reset the counter and clear the list first, as
 * onRefresh and the category picks do.
 */
package com.jalmetor.blackcard.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.interfaces.OnItemClickLitener;
import com.jalmetor.blackcard.newzhuanxiang.FuLiAdapter;
import com.jalmetor.blackcard.newzhuanxiang.FuLiXiangQingActivity;
import com.jalmetor.blackcard.newzhuanxiang.XianLuAdapter;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.ProgDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FuliFragment extends Fragment implements View.OnClickListener {
    private RecyclerView fuli_recyclerView;
    private Context mContext;
    private LinearLayoutManager manager;
    /**
     * Backs adapter with the objects of every page loaded so far, in arrival order; item clicks
     * index straight into it, so it must only change together with a notify on adapter.
     */
    private ArrayList<JSONObject> list = new ArrayList<>();
    /**
     * Backs xianLuAdapter in the same way; cleared whenever the route list restarts from page one,
     * either by refresh or by a category pick.
     */
    private ArrayList<JSONObject> xianlist = new ArrayList<>();
    private ProgressBar progress_bar;
    private FuLiAdapter adapter;
    private XianLuAdapter xianLuAdapter;
    private RelativeLayout rlone, rltwo1;
    private TextView tvone,  tv_jingying;
    /**
     * page is the 1-based page that the next getData call requests, and pages is the one for
     * getXianLu; each is incremented before its next-page load and reset to 1 on refresh.
     */
    private int page = 1;
    private int pages = 1;
    /**
     * True while adapter is attached and false while xianLuAdapter is attached; refresh, infinite
     * scroll and the filter bar logic branch on it.
     */
    private boolean isFirst = true;
    private RelativeLayout rela_fenlei;
    private TextView tv_fenlei;
    /**
     * Category id sent with every getXianLu request; a category row sets it from tt_id, and the
     * first row sets it back to an empty string.
     */
    private String fenlei = "";
    /**
     * Category objects from getFenLei; because row 0 of the panel is the extra all-categories
     * entry, row i maps to element i - 1.
     */
    private JSONArray fenLeiArray = new JSONArray();
    /**
     * Inflated panel rows in the same order as they were added to add_lin; click listeners are
     * attached to them each time the panel is opened.
     */
    private ArrayList<View> textViews = new ArrayList<>();
    private LinearLayout add_lin;
    private ProgDialog sProgDialog;
    /**
     * Scroll distance recorded at the last scroll state change, used to decide whether the user
     * has scrolled back up far enough to show the filter bar again.
     */
    private int lastPosition = 0;
    /**
     * Whether the category panel (add_lin inside scroll) is currently open in place of the list.
     */
    private boolean isVis = false;
    /**
     * Set by a category pick so that the stopProgressDialog call after the reload fires one
     * synthetic click; setMouseClick clears it.
     */
    private boolean isClick = false;
    SwipeRefreshLayout swiperefresh;
    private ScrollView scroll;
    int lastVisibleItem;
    int firstvisibleitem;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_web_two, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext=getActivity();

        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
        fuli_recyclerView = (RecyclerView) view.findViewById(R.id.fuli_recyclerView);


        rlone = (RelativeLayout) view.findViewById(R.id.rlone);
        rltwo1 = (RelativeLayout) view.findViewById(R.id.rltwo1);
        tvone = (TextView) view.findViewById(R.id.tvone);
        tv_jingying = (TextView) view.findViewById(R.id.tv_jingying);
        rela_fenlei = (RelativeLayout) view.findViewById(R.id.rela_fenlei);
        add_lin = (LinearLayout) view.findViewById(R.id.add_lin);
        scroll = (ScrollView) view.findViewById(R.id.scroll);


        rela_fenlei.setOnClickListener(this);
        tv_fenlei = (TextView) view.findViewById(R.id.tv_fenlei);
        rlone.setOnClickListener(this);
        tv_jingying.setOnClickListener(this);
        manager = new LinearLayoutManager(mContext);
        fuli_recyclerView.setLayoutManager(manager);
        // adapter is attached first, which matches the initial isFirst value of true.
        adapter = new FuLiAdapter(mContext, list);
        fuli_recyclerView.setAdapter(adapter);
        // Opens the detail screen with fields of the tapped list entry; if any key is missing, the
        // JSONException is logged and no screen opens.
        adapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    Intent intent = new Intent(mContext, FuLiXiangQingActivity.class);
                    intent.putExtra("title", list.get(position).getString("w_title"));
                    intent.putExtra("wel_url", list.get(position).getString("wel_url"));
                    intent.putExtra("w_id", list.get(position).getString("w_id"));
                    intent.putExtra("img_url", list.get(position).getString("w_pic"));
                    intent.putExtra("name1", list.get(position).getString("w_title2"));
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Created now but only attached when the second tab is chosen; it passes the same extra
        // names from different JSON keys and adds type 1 to mark the route list.
        xianLuAdapter = new XianLuAdapter(mContext, xianlist);
        xianLuAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    Intent intent = new Intent(mContext, FuLiXiangQingActivity.class);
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
        // The bar shown here is hidden by the first getData or getXianLu success; all three
        // first-page requests run at once and their callbacks may arrive in any order.
        startProgressDialog("加载中");
        getData();
        getXianLu();
        getFenLei();

        //刷新监听
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads only the list on screen, starting again from page one.
                if (isFirst) {
                    page = 1;
                    list.clear();
                    getData();
                } else {
                    pages = 1;
                    xianlist.clear();
                    getXianLu();
                }

            }
        });


        fuli_recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // On the route list, the filter bar shows at the top or after scrolling up more
                // than 300px since the last state change, and hides otherwise. Example: with
                // lastPosition 1000 and a distance of 600, 900 < 1000 gives visible; with a later
                // distance of 800, 1100 is not below 600, so it is hidden.
                if (!isFirst) {
                    if (getScollYDistance() == 0 || getScollYDistance() + 300 < lastPosition) {
                        rela_fenlei.setVisibility(View.VISIBLE);
                        lastPosition = getScollYDistance();
                    } else {
                        lastPosition = getScollYDistance();
                        rela_fenlei.setVisibility(View.GONE);
                    }
                }
                // lastVisibleItem comes from onScrolled; when the scroll settles on the adapter's
                // final item, the active counter is bumped and the next page is appended.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == recyclerView.getAdapter().getItemCount()) {
                    if (isFirst) {
                        swiperefresh.setRefreshing(true);
                        page++;
                        getData();
                    } else {
                        swiperefresh.setRefreshing(true);
                        pages++;
                        getXianLu();
                    }

                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && firstvisibleitem == 0) {
                    //滑动到顶部


                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //最后一个可见Item的position
                lastVisibleItem = manager.findLastVisibleItemPosition();
                //第一个可见Item的position
                firstvisibleitem = manager.findFirstVisibleItemPosition();

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Page timing for the analytics library is opened here and closed in onPause under the
        // same page name.
        MobclickAgent.onPageStart("fulifrangment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("fulifrangment");
    }

    /**
     * Estimates the vertical scroll offset by treating every row as having the height of the first
     * visible one, and returns 0 when that view is not laid out. Example: position 3, height 200,
     * top -50 gives 3 * 200 + 50 = 650.
     */
    public int getScollYDistance() {
        int position = manager.findFirstVisibleItemPosition();
        View firstVisiableChildView = manager.findViewByPosition(position);
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching back to the first list restores its tab styling, reattaches adapter and
            // hides the filter bar and any open panel; it does nothing if that list is already
            // shown.
            case R.id.rlone:
                if (!isFirst) {
                    tv_jingying.setTextColor(getResources().getColor(R.color.hui));
                    tvone.setTextColor(getResources().getColor(R.color.white));
                    tv_jingying.setBackgroundResource(R.drawable.find_buttonyou_shape);
                    rlone.setBackgroundResource(R.drawable.findquan_buttonzuo_shape);
                    fuli_recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    rela_fenlei.setVisibility(View.GONE);
                    add_lin.setVisibility(View.GONE);
                    scroll.setVisibility(View.GONE);
                    isVis = false;
                    isFirst = true;

                }
                break;
            // Switching to the route list attaches xianLuAdapter with whatever xianlist already
            // holds and shows the filter bar.
            case R.id.tv_jingying:

                if (isFirst) {
                    tv_jingying.setTextColor(getResources().getColor(R.color.white));
                    tvone.setTextColor(getResources().getColor(R.color.hui));

                    tv_jingying.setBackgroundResource(R.drawable.findquan_buttonyou_shape);
                    rlone.setBackgroundResource(R.drawable.find_buttonzuo_shape);

                    fuli_recyclerView.setAdapter(xianLuAdapter);
                    xianLuAdapter.notifyDataSetChanged();
                    rela_fenlei.setVisibility(View.VISIBLE);
                    isFirst = false;
                }
                break;
            // Toggles the category panel. Opening it hides the list and binds a listener to each
            // existing row; rows added by a later getFenLei response only get listeners the next
            // time the panel opens.
            case R.id.rela_fenlei:

                if (isVis) {
                    add_lin.setVisibility(View.GONE);
                    scroll.setVisibility(View.GONE);
                    fuli_recyclerView.setVisibility(View.VISIBLE);
                    isVis = false;
                } else {
                    add_lin.setVisibility(View.VISIBLE);
                    scroll.setVisibility(View.VISIBLE);
                    fuli_recyclerView.setVisibility(View.GONE);
                    isVis = true;

                    for (int i = 0; i < textViews.size(); i++) {
                        final int finalI = i;
                        textViews.get(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Row 0 clears the filter; any other row takes its id and label
                                // from the category at finalI - 1.
                                if (finalI == 0) {
                                    fenlei = "";
                                    tv_fenlei.setText("全部分类");
                                    add_lin.setVisibility(View.GONE);
                                    scroll.setVisibility(View.GONE);
                                } else {
                                    try {
                                        fenlei = fenLeiArray.getJSONObject(finalI - 1).getString("tt_id");
                                        tv_fenlei.setText(fenLeiArray.getJSONObject(finalI - 1).getString("tt_name"));
                                        add_lin.setVisibility(View.GONE);
                                        scroll.setVisibility(View.GONE);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Every pick closes the panel and reloads xianlist from page one
                                // with the new filter; isClick makes the end of that load send a
                                // synthetic click.
                                isVis = false;
                                isClick = true;
                                fuli_recyclerView.setVisibility(View.VISIBLE);
                                pages = 1;
                                xianlist.clear();
                                startProgressDialog("");
                                getXianLu();
                            }
                        });

                    }
                }
                break;
        }
    }

    /**
     * Requests page pages with filter fenlei and appends the data array to xianlist. A parse
     * failure or network error hides the progress bar, stops the refresh spinner and shows a
     * toast.
     */
    public void getXianLu() {
        TurnClassHttp.getXianLuList(Utils.getUserId(mContext), Utils.getToken(mContext), "" + pages, fenlei, new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONArray array = new JSONObject(result).getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        xianlist.add(array.getJSONObject(i));

                    }
                    xianLuAdapter.notifyDataSetChanged();
                    stopProgressDialog();
                    swiperefresh.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress_bar.setVisibility(View.GONE);
                    swiperefresh.setRefreshing(false);
                    Utils.toast(mContext, "加载失败");
                }
            }

            @Override
            public void onError(String result) {
                progress_bar.setVisibility(View.GONE);
                swiperefresh.setRefreshing(false);
                Utils.toast(getActivity(), "网络连接异常,请检查您的网络");

            }
        });
    }

    /**
     * Same flow as getXianLu, but for list, using page and an empty filter.
     */
    public void getData() {
        TurnClassHttp.getFuLiList(Utils.getUserId(mContext), Utils.getToken(mContext), "" + page, "", new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONArray array = new JSONObject(result).getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        list.add(array.getJSONObject(i));
                    }
                    adapter.notifyDataSetChanged();
                    stopProgressDialog();
                    swiperefresh.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress_bar.setVisibility(View.GONE);
                    swiperefresh.setRefreshing(false);
                    Utils.toast(mContext, "加载失败");
                }
            }

            @Override
            public void onError(String result) {
                progress_bar.setVisibility(View.GONE);
                swiperefresh.setRefreshing(false);
                Utils.toast(getActivity(), "网络连接异常,请检查您的网络");
            }
        });
    }

    /**
     * Builds one panel row per category plus a leading all-categories row, adding each to both
     * textViews and add_lin. It is called only from onViewCreated, and errors are ignored, which
     * leaves the panel empty.
     */
    public void getFenLei() {
        TurnClassHttp.getFenLei(Utils.getUserId(mContext), Utils.getToken(mContext), "" + page, new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    //分类
                    fenLeiArray = object.getJSONArray("data");

                    //动态添加TextView
                    for (int i = 0; i < (fenLeiArray.length() + 1); i++) {
                        // Inflated with no parent, so the row's root layout params are not applied
                        // until add_lin adds it.
                        final View dialogTv = LayoutInflater.from(mContext).inflate(R.layout.layout, null);
                        TextView tv_adds = (TextView) dialogTv.findViewById(R.id.add_tv);
                        if (i == 0) {
                            tv_adds.setText("全部分类");
                        } else {
                            tv_adds.setText(fenLeiArray.getJSONObject(i - 1).getString("tt_name"));
                        }
                        textViews.add(dialogTv);
                        add_lin.addView(dialogTv);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String result) {

            }
        });
    }

    /**
     * The text argument is not used; only the inline progress bar is shown.
     */
    private void startProgressDialog(String s) {
        progress_bar.setVisibility(View.VISIBLE);
    }

    /**
     * Besides hiding the bar, this is where a pending category pick triggers the synthetic click
     * at screen point (200, 500).
     */
    private void stopProgressDialog() {
        progress_bar.setVisibility(View.GONE);

        if (isClick) {
            setMouseClick(200, 500);
        }
    }

    /**
     * 模拟点击的方法
     */
    public void setMouseClick(int x, int y) {
        // Builds matching down and up events at (x, y) with no meta state, using the current
        // wall-clock time, and sends both through the activity's touch dispatch. Both events are
        // then recycled, and isClick is cleared so that only one click is sent per pick.
        MotionEvent eventDown = MotionEvent.obtain(System.currentTimeMillis(),
                System.currentTimeMillis() + 100, MotionEvent.ACTION_DOWN, x, y, 0);
        getActivity().dispatchTouchEvent(eventDown);
        MotionEvent eventUp = MotionEvent.obtain(System.currentTimeMillis(),
                System.currentTimeMillis() + 100, MotionEvent.ACTION_UP, x, y, 0);
        getActivity().dispatchTouchEvent(eventUp);
        eventDown.recycle();
        eventUp.recycle();
        isClick = false;
    }
}
