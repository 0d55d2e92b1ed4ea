/*
 * Shows a paged list fetched from the server in a RecyclerView, with pull-to-refresh and loading
 * of the next page when scrolling stops at the end. Views are looked up in onViewCreated;
 * onActivityCreated, which runs after it, sets the listeners, creates the adapter and starts the
 * first request. MyJingYing requests the current page. The fields page, loading, hasMore and
 * requestSeq are shared by the scroll listener, the refresh listener and the response callbacks. A
 * server result of "3" opens a dialog in which either button logs the user out.
 */
package com.jalmetor.blackcard.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.BaseFragment;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JingYingFragment extends BaseFragment {

    private SwipeRefreshLayout swiperefresh;
    private RecyclerView weiguan_recyclerView;
    private JingYingAdapter adapter ;
    private LinearLayoutManager manager;
    /**
     * Shared by reference with the adapter; responses append to it and pull-to-refresh clears it.
     */
    private ArrayList<JSONObject> jingList = new ArrayList<JSONObject>();

    /**
     * 1-based page number, sent to the server as a string.
     */
    private int page = 1;
    /**
     * Incremented by each request; a callback whose captured number no longer matches belongs to a
     * superseded request and is ignored.
     */
    private int requestSeq = 0;
    private boolean loading = false;
    /**
     * Set to false when a page comes back with no items, which stops further end-of-list loads
     * until a refresh resets it.
     */
    private boolean hasMore = true;

    /**
     * Updated in onScrolled from the layout manager and read once scrolling becomes idle.
     */
    private int lastVisibleItem;
    private int firstvisibleitem;
    private JalmetorDialog jalmetorDialog = null;
    private ProgressBar progress_bar;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root view's layout params from the layout file are not
        // resolved against the container.
        View view =  inflater.inflate(R.layout.fragment_weiguan,null);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        weiguan_recyclerView = (RecyclerView) view.findViewById(R.id.weiguan_recyclerView);
        manager = new LinearLayoutManager(getActivity());
        weiguan_recyclerView.setLayoutManager(manager);
        progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /**
         * 下拉刷新
         */
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied on screen at once, and page and hasMore are reset so loading
                // starts again from page 1. If a page load is still pending, the new request bumps
                // requestSeq, so that older response is dropped instead of being appended to the
                // fresh list.
                jingList.clear();
                adapter.notifyDataSetChanged();

                page = 1;
                hasMore = true;
                MyJingYing();
            }
        });
        weiguan_recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops with the last item on screen, page goes up by one and the
                // next page is requested. Each such stop makes another request while none is
                // pending and the last page was not empty.
                if(newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == adapter.getItemCount() && !loading && hasMore){

                    page ++;
                    MyJingYing();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && firstvisibleitem == 0){

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recomputed on every scroll step, so onScrollStateChanged sees the positions from
                // the last movement before the idle state.
                lastVisibleItem = manager.findLastVisibleItemPosition();
                firstvisibleitem = manager.findFirstVisibleItemPosition();
            }
        });
        // The adapter receives jingList itself, so later appends and clears only need a notify
        // call.
        adapter = new JingYingAdapter(getActivity(),jingList);
        weiguan_recyclerView.setAdapter(adapter);

        MyJingYing();
    }
    public void MyJingYing(){
        // Takes the next sequence number. A page load that returns after a pull-to-refresh has
        // started carries an older number and is ignored.
        final int seq = ++requestSeq;
        loading = true;


        TurnClassHttp.getJingYing(Utils.getUserId(getActivity()), Utils.getToken(getActivity()), ""+page, new HttpVolleyListener() {
            @Override
            public void onSuccess(String response) {
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                try {
                    JSONObject json = new JSONObject(response);
                    // Result "3" opens the logout dialog, but the data array is still read and
                    // appended afterwards.
                    if (json.getString("result").equals("3")){
                            showDialog(json.getString("msg"));
                    }
                    // If data is missing, the JSONException skips the append and the notify, but
                    // the catch still stops the refresh spinner.
                    JSONArray jingJsons = json.getJSONArray("data");
                    for (int i = 0; i < jingJsons.length(); i++) {
                        jingList.add(jingJsons.getJSONObject(i));
                    }
                    // An empty page marks the end; page keeps its incremented value until a
                    // refresh sets it back to 1.
                    if (jingJsons.length() == 0) {
                        hasMore = false;
                    }
                    adapter.notifyDataSetChanged();
                    swiperefresh.setRefreshing(false);
                } catch (JSONException e) {
                    swiperefresh.setRefreshing(false);
                    e.printStackTrace();
                }
                // The progress bar is hidden after a success callback. onError hides it as well.
                progress_bar.setVisibility(View.GONE);
            }

            @Override
            public void onError(String error) {
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                swiperefresh.setRefreshing(false);
                progress_bar.setVisibility(View.GONE);
            }
        });

    }
    /**
     * Both buttons do the same thing: dismiss the dialog, save an empty user id and token, mark
     * the user as logged out, start MainActivity and finish the hosting activity.
     */
    private void showDialog (String string){
        jalmetorDialog = JalmetorDialog.createDialog(getActivity());
        jalmetorDialog.setTitile(string);
        jalmetorDialog.setButton("取消","确认");
        jalmetorDialog.setMessage("");
        /**
         * 左边按钮点击事件接口
         */
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
            @Override
            public void setOnButton1Clicked(Button button) {
                // If the dialog reference has already been cleared, this button does nothing.
                if (jalmetorDialog != null) {
                    jalmetorDialog.dismiss();
                    jalmetorDialog = null;

                    Utils.saveUserId(getActivity(), "");
                    Utils.saveToken(getActivity(), "");
                    Utils.saveIsLogin(getActivity(), false);
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });
        /**
         * 右边按钮点击事件接口
         */
        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {
            @Override
            public void setOnButton2Clicked(Button button) {
                jalmetorDialog.dismiss();
                jalmetorDialog = null;

                Utils.saveUserId(getActivity(), "");
                Utils.saveToken(getActivity(), "");
                Utils.saveIsLogin(getActivity(), false);
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        jalmetorDialog.show();
    }
}
