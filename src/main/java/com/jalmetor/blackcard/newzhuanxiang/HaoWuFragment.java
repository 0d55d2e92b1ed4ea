/*
 * Shows a paged list of JSON items in a RecyclerView, loaded by `TurnClassHttp.getFuLiList` with
 * the user id, token, page number and `type`. Every response is appended to `list`, which the
 * adapter reads directly. Pull-to-refresh and `setData` reset to page 1 and clear the list before
 * fetching. Scrolling to the last row fetches the next page. Tapping a row opens
 * `FuLiXiangQingActivity` with that row's fields.
 */
package com.jalmetor.blackcard.newzhuanxiang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class HaoWuFragment extends BaseFragment{
	private SwipeRefreshLayout swiperefresh;
	private RecyclerView fuli_recyclerView;
	private FuLiAdapter adapter;
	private LinearLayoutManager manager;
	private Context context;
	/**
	 * Page numbers start at 1 and are sent as a string. The page is reset to 1 on refresh or
	 * `setData` and incremented on each bottom-of-list load.
	 */
	private int page=1;
	/**
	 * Shared with the adapter, so it must only be changed on the UI thread. `getData` only appends
	 * to it, so callers clear it first when reloading page 1.
	 */
	private ArrayList<JSONObject> list=new ArrayList<JSONObject>();
	private GifView gif1;//加载动画
	private View view_yuan;
	/**
	 * Written in `onScrolled` and read in `onScrollStateChanged` to detect that the last row is
	 * showing.
	 */
	int lastVisibleItem;
	int firstvisibleitem;
	/**
	 * Passed through to the request as-is. It stays empty until `setData` supplies a category.
	 */
	private String type="";

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_fuli,null);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		swiperefresh = (SwipeRefreshLayout)view.findViewById(R.id.swiperefresh);
		fuli_recyclerView=(RecyclerView)view.findViewById(R.id.fuli_recyclerView);
		gif1 = (GifView)view.findViewById(R.id.gif1);
		// The GIF and the `view_yuan` overlay stay visible until the first `getData` response,
		// success or error, hides them.
		gif1.setMovieResource(R.raw.loadding);
		view_yuan = view.findViewById(R.id.view_yuan);
		view_yuan.setVisibility(View.VISIBLE);
		gif1.setVisibility(View.VISIBLE);
		context=getActivity();
		//初始化适配器
		adapter = new FuLiAdapter(context,list);
		manager=new LinearLayoutManager(context);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		manager=new LinearLayoutManager(context);
		fuli_recyclerView.setLayoutManager(manager);
		//初始化适配器
		adapter = new FuLiAdapter(context,list);
		fuli_recyclerView.setAdapter(adapter);
		
		// Reads five string fields from the tapped row's JSON. If any key is missing, a
		// `JSONException` is caught and no activity starts.
		adapter.setOnItemClickLitener(new OnItemClickLitener() {
			
			@Override
			public void onItemClick(View view, int position) {
				try {
					Intent intent=new Intent(context,FuLiXiangQingActivity.class);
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
		
		getData();
		swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            	// The page reset and clear come before `getData`, so the fresh page 1 replaces the
            	// old rows instead of being appended after them.
            	page=1;
            	list.clear();
            	getData();
            }
        });
		fuli_recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// 拉到底部可以自加载（先判断你的adapter是否有其他因素影响自动其在问题）
				if (newState == recyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
					swiperefresh.setRefreshing(true);
					page++;
					getData();// 上拉刷新数据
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
	
	/**
	 * Switches category: stores the type, resets to page 1, clears the rows and fetches again.
	 */
	public void setData(String type){
		this.type=type;
		page=1;
		list.clear();
		getData();
	}

	public void getData() {
		TurnClassHttp.getFuLiList(Utils.getUserId(context), Utils.getToken(context), page + "",type,new HttpVolleyListener() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					JSONArray array = obj.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						list.add(array.getJSONObject(i));
					}
					// Notifies when new rows arrived or when the list is empty, so a cleared list
					// redraws even for an empty page. An empty later page leaves the adapter
					// untouched.
					if (array.length() > 0 || list.isEmpty()) {
						adapter.notifyDataSetChanged();
					}
					swiperefresh.setRefreshing(false);
				} catch (JSONException e) {
					e.printStackTrace();
					swiperefresh.setRefreshing(false);
				}
				// The overlay is hidden after both a successful parse and a failed parse.
				gif1.setVisibility(View.GONE);
				view_yuan.setVisibility(View.GONE);
			}
			@Override
			public void onError(String result) {
				gif1.setVisibility(View.GONE);
				view_yuan.setVisibility(View.GONE);
				swiperefresh.setRefreshing(false);
				// On error, the loading indicators stop and a network-error toast is shown. The
				// page counter is not rolled back.
				Utils.toast(getActivity(), "网络连接异常,请检查您的网络");
			}
		});
	}
}
