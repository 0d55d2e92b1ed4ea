/*
 * Fragment form of the fan list, with the same paged loading, pull-to-refresh and scroll-to-end
 * paging, plus a loading animation that covers the list until the first response arrives. The
 * target id comes from the arguments Bundle that getInstence fills, so instances need to be
 * created through it. Views and listeners are set up in onViewCreated, and the first request is
 * sent from onActivityCreated once those views exist. Each response appends to datas, which the
 * adapter shows directly.
 */
package com.jalmetor.blackcard.newfind;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.BaseFragment;
import com.jalmetor.blackcard.adapter.FanSiAdapter;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.GifView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FanSiFragment extends BaseFragment implements View.OnClickListener{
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
    private ArrayList<JSONObject> datas=new ArrayList<>();
    private Context context;
    private GifView gif1;
    private View view_yuan;
    int lastVisibleItem,firstvisibleitem;

    /**
     * Stores the id under "id" in the arguments so that Android keeps it when it recreates the
     * fragment; onViewCreated reads it back.
     */
    public static FanSiFragment getInstence(String id)
    {
        FanSiFragment f=new FanSiFragment();
        Bundle b=new Bundle();
        b.putString("id",id);
        f.setArguments(b);
        return f;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_fansi, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The context comes from the host activity, and getData relies on it for the user id and
        // token.
        context=getActivity();
        id=getArguments().getString("id");
        // The gif and the view_yuan overlay start visible and are hidden by the first response,
        // whether it succeeds or fails.
        gif1 = (GifView)view.findViewById(R.id.gif1);
        gif1.setMovieResource(R.raw.loadding);
        view_yuan=view.findViewById(R.id.view_yuan);
        view_yuan.setVisibility(View.VISIBLE);
        gif1.setVisibility(View.VISIBLE);
        fansback = (ImageView) view.findViewById(R.id.fansback);
        fantittle = (TextView) view.findViewById(R.id.fantittle);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        fans_recyclerView = (RecyclerView) view.findViewById(R.id.fans_recyclerView);
        rlnofans = (RelativeLayout) view.findViewById(R.id.rlnofans);

        manager=new LinearLayoutManager(getActivity());
        adapter=new FanSiAdapter(context,datas);
        fans_recyclerView.setLayoutManager(manager);
        fans_recyclerView.setAdapter(adapter);
        initClick();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first request is sent here, after onViewCreated has found every view the callback
        // touches.
        getData();
    }

    private void initClick() {

        fansback.setOnClickListener(this);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 and clearing before the request keeps the reloaded first
                // page from being appended after stale rows.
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
                // With 10 items loaded and 9 as the last visible position, 9 + 1 equals 10, so
                // page rises by one and the next page is fetched.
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
                // Recorded on every scroll so the idle check above sees the latest positions.
                lastVisibleItem =manager.findLastVisibleItemPosition();
                firstvisibleitem=manager.findFirstVisibleItemPosition();
            }
        });
    }



    public void getData(){
        TurnClassHttp.getFans(Utils.getUserId(context), Utils.getToken(context), page + "", id, new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                // The overlay is hidden before parsing, so it also disappears when the JSON fails
                // to parse.
                gif1.setVisibility(View.GONE);
                view_yuan.setVisibility(View.GONE);
                try {
                    JSONObject object = new JSONObject(result);
                    JSONArray array = object.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject data = array.getJSONObject(i);
                        datas.add(data);
                    }
                    // The empty state appears only when no fan has been loaded across all pages so
                    // far.
                    if (datas != null && datas.size() > 0) {
                        adapter.notifyDataSetChanged();
                        rlnofans.setVisibility(View.GONE);
                    } else {
                        rlnofans.setVisibility(View.VISIBLE);
                    }
                    swiperefresh.setRefreshing(false);
                }catch (JSONException e){
                    swiperefresh.setRefreshing(false);
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(String result) {
                // On error the overlay and spinner are cleared, but the list and empty state stay
                // as they were.
                gif1.setVisibility(View.GONE);
                view_yuan.setVisibility(View.GONE);
                swiperefresh.setRefreshing(false);

            }
        });
    }
    @Override
    public void onClick(View v) {
        v.getId();
    }

}
