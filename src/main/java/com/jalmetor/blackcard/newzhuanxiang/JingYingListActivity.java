/*
 * Lists JSON records page by page from `TurnClassHttp.getJingYing` in a RecyclerView, appending
 * each page to `jingList`, which the adapter displays. `onCreate` finds the views, then registers
 * the refresh and scroll listeners, attaches the adapter and loads page 1, then wires the back
 * button. Pull-to-refresh clears the list and restarts at page 1; reaching the last row loads the
 * next page. A response whose `result` is `"3"` also opens a dialog whose buttons wipe the stored
 * login and return to `MainActivity`.
 */
package com.jalmetor.blackcard.newzhuanxiang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.find.JingYingAdapter;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JingYingListActivity extends NetBaseActivity {
    private Context context;
    private SwipeRefreshLayout swiperefresh;
    private RecyclerView weiguan_recyclerView;
    private LinearLayoutManager manager;
    private JingYingAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so appending here and calling
     * `notifyDataSetChanged` is how new rows appear.
     */
    private ArrayList<JSONObject> jingList=new ArrayList<JSONObject>();
    /**
     * This 1-based page number goes into each request. It is reset by refresh and incremented by
     * the bottom-of-list trigger.
     */
    private int page=1;
    private ImageView orderback;
    private int lastVisibleItem;
    private int firstvisibleitem;
    /**
     * Holds the open logout dialog. It is set back to null once a button dismisses the dialog.
     */
    private JalmetorDialog  jalmetorDialog=null;
    private ProgressBar progress_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingyinglist);
        context=this;
        // `initView` must run first, because `initData` uses `swiperefresh`,
        // `weiguan_recyclerView` and `manager`, which `initView` assigns.
        initView();
        initData();
        initClick();
    }
    private void initView() {
        swiperefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        weiguan_recyclerView = (RecyclerView) findViewById(R.id.weiguan_recyclerView);
        // The scroll listener queries this same manager for visible positions, so it must be the
        // one set on the RecyclerView.
        manager=new LinearLayoutManager(this);
        weiguan_recyclerView.setLayoutManager(manager);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        orderback = (ImageView) findViewById(R.id.orderback);
    }
    private void initData() {
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows and resets to page 1 before fetching, so refreshed data replaces
                // the old rows instead of following them.
                jingList.clear();
                page=1;
                MyJingYing();
            }
        });
        weiguan_recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 拉到底部可以自加载（先判断你的adapter是否有其他因素影响自动其在问题）
                if (newState == recyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == adapter.getItemCount()) {
                    page++;
                    MyJingYing();// 上拉刷新数据
                }
                if (newState == recyclerView.SCROLL_STATE_IDLE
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
        //初始化适配器
        adapter = new JingYingAdapter(this,jingList);
        weiguan_recyclerView.setAdapter(adapter);

        MyJingYing();
    }
    private void initClick() {
        orderback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    public void MyJingYing(){
        // The request sends the stored user id and token plus the current page as a string. The
        // callback appends to `jingList` rather than replacing it.
        TurnClassHttp.getJingYing(Utils.getUserId(this), Utils.getToken(this), page+"",new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj =new JSONObject(result);
                    // A `result` of `"3"` opens the logout dialog, but parsing continues. Any
                    // `data` array is still appended, and a missing one throws into the catch.
                    if(obj.getString("result").equals("3")){
                        showDialog(obj.getString("msg"));
                    }
                    JSONArray array=obj.getJSONArray("data");
                    for (int i = 0; i <array.length(); i++) {
                        jingList.add(array.getJSONObject(i));
                    }
                    // Notifies after every parsed response, even when the page added no rows.
                    adapter.notifyDataSetChanged();
                    swiperefresh.setRefreshing(false);
                } catch (JSONException e) {
                    swiperefresh.setRefreshing(false);
                    e.printStackTrace();
                }
                // The progress bar is hidden only in the success callback. `onError` just stops
                // the refresh spinner.
                progress_bar.setVisibility(View.GONE);
            }

            @Override
            public void onError(String result) {
                swiperefresh.setRefreshing(false);
            }
        });
    }
    /**
     * Both buttons overwrite the stored user id and token, mark the user logged out, open
     * `MainActivity` and finish this screen. The left button does this only if the dialog
     * reference is still set.
     */
    private void showDialog(String str) {
        jalmetorDialog = JalmetorDialog.createDialog(context);
        jalmetorDialog.setTitile(str);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
            @Override
            public void setOnButton1Clicked(Button left) {
                if (jalmetorDialog != null) {
                    jalmetorDialog.dismiss();
                    jalmetorDialog = null;
                    Utils.saveUserId(context,"");
                    Utils.saveToken(context,"");
                    Utils.saveIsLogin(context, false);
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {
            @Override
            public void setOnButton2Clicked(Button right) {
                // Unlike the left button, this path does not check for null before dismissing.
                jalmetorDialog.dismiss();
                jalmetorDialog = null;
                Utils.saveUserId(context,"");
                Utils.saveToken(context,"");
                Utils.saveIsLogin(context, false);
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        jalmetorDialog.show();
    }
}
