/*
 * Popup window showing a ListView filled by the given SearchSpinnerAdapter. It is sized to its
 * content, is focusable, and hands item taps to the given listener.
 */
package com.jalmetor.blackcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalmetor.blackcard.R;

public class SearchSpinnerPopwindow extends PopupWindow{
	
	private Context context;
	private SearchSpinnerAdapter adapter;
	private ListView listview;
	private AdapterView.OnItemClickListener mOnItemClickListener;

	public SearchSpinnerPopwindow(Context context,SearchSpinnerAdapter adapter,AdapterView.OnItemClickListener mOnItemClickListener) {
		this.context = context;
		this.adapter = adapter;
		this.mOnItemClickListener = mOnItemClickListener;
		// init reads the adapter and listener, so it runs after both fields are set.
		init();
	}

	public Context getContext() {
		return context;
	}

	public void init(){
		// Inflated without a parent; the cast requires the layout's root to be a LinearLayout.
		LinearLayout ll = (LinearLayout) LayoutInflater.from(getContext())
				.inflate(R.layout.search_spinnercontent, null);
		//设置视图
		setContentView(ll);
		// 设置弹出窗体的宽
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的高
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可获得焦点
		setFocusable(true);
		//适配器设置
		listview = (ListView)ll.findViewById(R.id.listview);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(mOnItemClickListener );
	}

}
