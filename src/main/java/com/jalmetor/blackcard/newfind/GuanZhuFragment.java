/*
 * Shows a paged feed in a RecyclerView with swipe-to-refresh and load-on-scroll. Loading first
 * fetches the user's follow list through TurnClassHttp and adds each JSON object to guanZhuData,
 * then requests a feed page through myfind, whose items are appended to datas. Both lists are
 * handed to GuanZhuAdapter once, so the fragment only clears and appends them in place. Refresh
 * resets the page and both lists and starts from getFollow; reaching the last item only advances
 * the page and calls myfind.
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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.BaseFragment;
import com.jalmetor.blackcard.bean.Findlist;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.OldFind;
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

public class GuanZhuFragment extends BaseFragment {
	private GifView gif1;

	private Context context;
	private RecyclerView newfind_recyclerView;

	private GsonPostRequest<OldFind> mBaseBeanRequest;
	/**
	 * Can hold a single null entry, which stands for an empty feed.
	 */
	private List<Findlist> datas=new ArrayList<>();
	private LinearLayoutManager manager;
	/**
	 * Sent with every feed request together with the page number.
	 */
	private String type="2";

	//接口相关
	private RequestQueue mVolleyQueue;
	private int page=1;
	private final String TAG_LOGIN = "WEIGUANSHIJIE";
	private ArrayList<JSONObject> guanZhuData=new ArrayList<>();
	private GuanZhuAdapter findAdapter;
	private SwipeRefreshLayout swiperefresh;

	private View view_yuan;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_guanzhu,null);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mVolleyQueue = MyVolley.getRequestQueue();
		gif1 = (GifView) view.findViewById(R.id.gif1);
		gif1.setMovieResource(R.raw.loadding);
		view_yuan = view.findViewById(R.id.view_yuan);
		view_yuan.setVisibility(View.VISIBLE);
		gif1.setVisibility(View.VISIBLE);
		swiperefresh= (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
		newfind_recyclerView = (RecyclerView) view.findViewById(R.id.newfind_recyclerView);
		context = getActivity();
		manager = new LinearLayoutManager(getActivity());
		// The adapter keeps these list references, which is why they are only mutated, never
		// reassigned.
		findAdapter = new GuanZhuAdapter(getActivity(),datas,mVolleyQueue,guanZhuData,0);
		newfind_recyclerView.setLayoutManager(manager);
		newfind_recyclerView.setAdapter(findAdapter);
		swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Clearing both lists first keeps the appended follow data and feed items from
				// doubling.
				page=1;
				datas.clear();
				guanZhuData.clear();
				findAdapter.notifyDataSetChanged();
				getFollow();
			}
		});

		newfind_recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// scrolled to the last item: load the next page
				if(newState==0&&(lastVisibleItem + 1) == findAdapter.getItemCount()){
					swiperefresh.setRefreshing(true);
					// Example: page 1 becomes 2 and myfind sends "2"; the follow list is not
					// fetched again.
					page += 1;
					myfind();
				}

				if (newState == 0&&firstvisibleitem==0) {

				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Cached here because onScrollStateChanged has no direct access to the visible
				// range.
				lastVisibleItem=manager.findLastVisibleItemPosition();
				firstvisibleitem=manager.findFirstVisibleItemPosition();
			}
		});
		getFollow();
	}
	public void getFollow() {
		TurnClassHttp.getGuanZhuList(Utils.getUserId(context), Utils.getToken(context), "1", new HttpVolleyListener() {
			@Override
			public void onSuccess(String result) {
				gif1.setVisibility(View.GONE);
				view_yuan.setVisibility(View.GONE);
				try {
					// Expects the array under data.follow; if parsing fails the feed is still
					// loaded.
					JSONArray follow = new JSONObject(result).getJSONObject("data").getJSONArray("follow");
					for(int i=0;i<follow.length();i++){
						guanZhuData.add(follow.getJSONObject(i));
					}
					myfind();
				} catch (JSONException e) {
					e.printStackTrace();
					myfind();
				}
			}

			@Override
			public void onError(String result) {
				gif1.setVisibility(View.GONE);
				view_yuan.setVisibility(View.GONE);
				// myfind is not called on this path, so the feed stays empty.
				swiperefresh.setRefreshing(false);
				Utils.toast(context,"网络连接异常,请检查您的网络");
			}
		});
	}
	private int lastVisibleItem;
	private int firstvisibleitem;


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	/**
	 * Appends one page of feed items; only result "1" adds data, and "3", "0" and other results
	 * add nothing.
	 */
	public void myfind(){
		Class clazz = OldFind.class;
		NetWorkStub netWorkBuilder = new NetWorkBuilder();
		mBaseBeanRequest = new GsonPostRequest<OldFind>("https://api.example/index.php/Index/Api?type=find",
				clazz, netWorkBuilder.getfind(Utils.getUserId(getActivity()), Utils.getToken(getActivity()),""+page,type),
				new Response.Listener<OldFind>() {
					@Override
					public void onResponse(OldFind user) {
						gif1.setVisibility(View.GONE);
						view_yuan.setVisibility(View.GONE);
						try {
							if (user.getResult() != null
									&& !user.getResult().equals("")) {
								if (user.getResult().equals("1")) {
									// Appends rather than replaces, so paging grows the list;
									// onRefresh is what empties it.
									datas.addAll(user.getData().getFindlist());
									// empty result: a null item stands in for the empty view
									if(datas.size()==0){
										datas.add(null);
									}
									findAdapter.notifyDataSetChanged();
								}else if(user.getResult().equals("3")){
								}else if(user.getResult().equals("0")){
								}
							}
						} catch (Exception e) {
						}
						// Runs on every success path, including a result other than "1" or a
						// caught exception, so the refresh indicator always stops.
						findAdapter.notifyDataSetChanged();
						swiperefresh.setRefreshing(false);
					}
				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				gif1.setVisibility(View.GONE);
				view_yuan.setVisibility(View.GONE);
				swiperefresh.setRefreshing(false);
				MyVolleyError aMyVolleyError=new MyVolleyError();
				Utils.toast(getActivity(), aMyVolleyError.getError(error));
			}
		});
		mBaseBeanRequest.setTag(TAG_LOGIN);
		mVolleyQueue.add(mBaseBeanRequest);
	}
}
