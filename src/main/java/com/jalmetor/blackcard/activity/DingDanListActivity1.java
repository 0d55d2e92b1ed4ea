/*
 * Loads a list of orders from the server with getchuxingList and shows them on one screen. The
 * first order in the reply fills the fixed header views declared in the layout. Each later order
 * is stored in datas and gets its own inflated item_dingdanlist row, which is appended to
 * add_linshang in reply order. The header and the rows share one mapping from the numeric "state"
 * field to a status label, and codes outside 0 to 6 leave that label as the layout sets it. A
 * failed request changes nothing on screen.
 */
package com.jalmetor.blackcard.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DingDanListActivity1 extends NetBaseActivity {

	private Context context;
	private ImageView fallback;
	
	ZqNetWorkImageView iv_order_leixing;
	TextView tv_order_zhuangtai;
	TextView tv_order_leixing;
	TextView tv_order_name;
	TextView tv_order_time;
	TextView tv_order_moneyzheng;
	TextView tv_order_moneyling;
	
	
	private LinearLayout add_linshang;
	private ArrayList<JSONObject> datas=new ArrayList<JSONObject>();
	/**
	 * Page number sent with the request as a decimal string, starting from 0.
	 */
	private int page=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dingdanlist1);
		initView();
		initData();
		initClick();
	}

	private void initView() {
		fallback = (ImageView) findViewById(R.id.fallback);
		iv_order_leixing = (ZqNetWorkImageView) findViewById(R.id.iv_order_leixing);
		tv_order_zhuangtai = (TextView) findViewById(R.id.tv_order_zhuangtai);
		tv_order_leixing = (TextView) findViewById(R.id.tv_order_leixing);
		tv_order_name = (TextView) findViewById(R.id.tv_order_name);
		tv_order_time = (TextView) findViewById(R.id.tv_order_time);
		tv_order_moneyzheng = (TextView) findViewById(R.id.tv_order_moneyzheng);
		tv_order_moneyling = (TextView) findViewById(R.id.tv_order_moneyling);
		
		add_linshang = (LinearLayout) findViewById(R.id.add_linshang);
		context = this;
	}

	/**
	 * Converts pixels to density-independent units and rounds half up by adding 0.5 before
	 * truncating. At density 2.0, 45 px gives 22.5 + 0.5 = 23.
	 */
	public int px2dip(float pxValue) {
		final float scale = this.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	private void initData() {
		// The request runs asynchronously, so onCreate returns before any order appears on screen.
		getData();

	}
	
	

	private void initClick() {
		fallback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		

	}
	
	int lastVisibleItem;
	int firstvisibleitem;
	private int lastPosition=-1;
	private void getData() {
		TurnClassHttp.getchuxingList(Utils.getUserId(this), Utils.getToken(this),page+"", new HttpVolleyListener() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONArray array=jsonObject.getJSONArray("data");
					// An empty "data" array means no orders, so the header views are hidden.
					if (array.length() == 0) {
						iv_order_leixing.setVisibility(View.GONE);
						tv_order_zhuangtai.setVisibility(View.GONE);
						tv_order_leixing.setVisibility(View.GONE);
						tv_order_name.setVisibility(View.GONE);
						tv_order_time.setVisibility(View.GONE);
						tv_order_moneyzheng.setVisibility(View.GONE);
						tv_order_moneyling.setVisibility(View.GONE);
						return;
					}
					// Element 0 always goes to the header and is not added to datas, so datas
					// holds only the rows below it.
					JSONObject object=array.getJSONObject(0);
					
					iv_order_leixing.setDefaultImageID(R.drawable.zannormal);
					// The default image shows until the URL from "ico" loads.
					iv_order_leixing.setImageUrl(object.getString("ico"));
					
					
					tv_order_leixing.setText(object.getString("product_type"));
					tv_order_name.setText(object.getString("product_name"));
					tv_order_time.setText(object.getString("add_time"));
					tv_order_moneyzheng.setText(object.getString("total_money"));
					// "state" arrives as a string and is parsed here. A non-numeric value throws
					// NumberFormatException, which this catch block does not handle.
					int zhuagntai=Integer.parseInt(object.getString("state"));
					switch (zhuagntai) {
					case 0:
						tv_order_zhuangtai.setText("已完成");
						
						break;
					case 1:
						tv_order_zhuangtai.setText("待支付");
						break;
					case 2:
						tv_order_zhuangtai.setText("进行中");
						
						break;
					case 3:
						tv_order_zhuangtai.setText("退款中");
						break;
					case 4:
						tv_order_zhuangtai.setText("已退款");
						break;
					case 5:
						tv_order_zhuangtai.setText("解冻中");
						break;
					case 6:
						tv_order_zhuangtai.setText("已解冻");
						break;
					default:
						break;
					}
					
					// The loop starts at 1 because index 0 already filled the header. For a reply
					// of three orders, two rows are added.
					for (int i = 1; i < array.length(); i++) {
						datas.add(array.getJSONObject(i));
						setData(array.getJSONObject(i));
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
	 * Builds one list row from an order object, using the same keys and status mapping as the
	 * header in getData.
	 */
	private void setData(JSONObject object){
		try {
			
			// With a null parent, the layout attributes of the item's root view are not applied.
			// add_linshang gives the row its own default layout parameters when it is added.
			View view = LayoutInflater.from(context).inflate(R.layout.item_dingdanlist, null);
			
			// These locals hide the header fields of the same names and refer only to the new
			// row's views.
			ZqNetWorkImageView iv_order_leixing = (ZqNetWorkImageView)view.findViewById(R.id.iv_order_leixing);
			TextView tv_order_zhuangtai = (TextView)view.findViewById(R.id.tv_order_zhuangtai);
			TextView tv_order_leixing = (TextView)view.findViewById(R.id.tv_order_leixing);
			TextView tv_order_name = (TextView) view.findViewById(R.id.tv_order_name);
			TextView tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
			TextView tv_order_moneyzheng = (TextView) view.findViewById(R.id.tv_order_moneyzheng);
			
			
			iv_order_leixing.setDefaultImageID(R.drawable.zannormal);
			iv_order_leixing.setImageUrl(object.getString("ico"));
			
			tv_order_leixing.setText(object.getString("product_type"));
			
			tv_order_name.setText(object.getString("product_name"));
			
			tv_order_time.setText(object.getString("add_time"));
			tv_order_moneyzheng.setText(object.getString("total_money"));
			int zhuagntai=Integer.parseInt(object.getString("state"));
			switch (zhuagntai) {
			case 0:
				tv_order_zhuangtai.setText("已完成");
				
				break;
			case 1:
				tv_order_zhuangtai.setText("待支付");
				break;
			case 2:
				tv_order_zhuangtai.setText("进行中");
				
				break;
			case 3:
				tv_order_zhuangtai.setText("退款中");
				break;
			case 4:
				tv_order_zhuangtai.setText("已退款");
				break;
			case 5:
				tv_order_zhuangtai.setText("解冻中");
				break;
			case 6:
				tv_order_zhuangtai.setText("已解冻");
				break;
			default:
				break;
			}

			// A row is added only after all its fields are set. A JSONException leaves this order
			// out without affecting the rows already added.
			add_linshang.addView(view);
			

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	// =================声明周期===============================
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DingDanListActivity1");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("DingDanListActivity1");
		MobclickAgent.onResume(this);
	}

}
