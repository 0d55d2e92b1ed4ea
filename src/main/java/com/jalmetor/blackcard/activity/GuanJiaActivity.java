/*
 * Shows a profile screen for one person whose name, number and avatar path arrive as intent
 * extras, then fetches that person's tags and photos over HTTP by name. onCreate binds the views,
 * fills the header from the extras, collects the five dot indicators into dianList and then calls
 * getData. The success callback fills up to three tag labels from "data", inflates one pager page
 * per photo from "test.photo", and adds a page listener that swaps dot drawables. The tag array
 * kept in array is serialized and passed to the rating screen on click, so that screen gets an
 * empty array until a successful response has arrived.
 */
package com.jalmetor.blackcard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.newfind.PageAdapter;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuanJiaActivity extends NetBaseActivity implements View.OnClickListener {

	private ViewPager guanJia_viewPager;
	private ImageView iv_dian1;
	private ImageView iv_dian2;
	private ImageView iv_dian3;
	private ImageView iv_dian4;
	private ImageView iv_dian5;
	private TextView tv_jiashao;
	private ZqNetWorkImageView img_tou;
	private TextView tv_name;
	private TextView tv_num;
	private TextView tv_biao1;
	private TextView tv_biao2;
	private TextView tv_biao3;
	private TextView tv_pingjia;
	private TextView tv_dashang;

	private PageAdapter page_adapter;
	/**
	 * Tag list from the last successful response; it starts as an empty array so onClick can
	 * serialize it before any response.
	 */
	private JSONArray array = new JSONArray();
	/**
	 * Dot indicators in page order, so index i marks pager page i; there are at most five.
	 */
	private ArrayList<ImageView> dianList = new ArrayList<ImageView>();
	/**
	 * One inflated page view per photo, used by PageAdapter as its page list.
	 */
	private ArrayList<View> imgList = new ArrayList<View>();
	private Context context;
	private String num;
	private String url;
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guanjia);
		context = this;
		num = getIntent().getStringExtra("num");
		url = getIntent().getStringExtra("url");
		name = getIntent().getStringExtra("name");
		guanJia_viewPager=(ViewPager) findViewById(R.id.guanJia_viewPager);
		iv_dian1=(ImageView) findViewById(R.id.iv_dian1);
		iv_dian2=(ImageView) findViewById(R.id.iv_dian2);
		iv_dian3=(ImageView) findViewById(R.id.iv_dian3);
		iv_dian4=(ImageView) findViewById(R.id.iv_dian4);
		iv_dian5=(ImageView) findViewById(R.id.iv_dian5);
		tv_jiashao=(TextView) findViewById(R.id.tv_jiashao);
		img_tou=(ZqNetWorkImageView) findViewById(R.id.img_tou);
		tv_name=(TextView) findViewById(R.id.tv_name);
		tv_num=(TextView) findViewById(R.id.tv_num);
		tv_biao1=(TextView) findViewById(R.id.tv_biao1);
		tv_biao2=(TextView) findViewById(R.id.tv_biao2);
		tv_biao3=(TextView) findViewById(R.id.tv_biao3);
		tv_pingjia=(TextView) findViewById(R.id.tv_pingjia);
		tv_dashang=(TextView) findViewById(R.id.tv_dashang);
		// Only the scheme is prepended, so the extra is expected to begin with "//".
		asyncLoadImageGird(img_tou,"http:"+url);
		tv_name.setText(name);
		tv_num.setText(num);
		dianList.add(iv_dian1);
		dianList.add(iv_dian2);
		dianList.add(iv_dian3);
		dianList.add(iv_dian4);
		dianList.add(iv_dian5);
		// The request is sent after dianList is filled because the success callback indexes into
		// it.
		getData();
		tv_pingjia.setOnClickListener(this);
		tv_dashang.setOnClickListener(this);
	}

	@Override
	public void onPause(){
		super.onPause();
		// Page end and page start for this screen are paired in onPause and onResume.
		MobclickAgent.onPageEnd("GuanJiaActivity");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		MobclickAgent.onPageStart("GuanJiaActivity");
		MobclickAgent.onResume(this);
	}
	
	public void getData() {
		// User id and token come from Utils and name picks the profile; the callback runs later
		// and writes to the views directly.
		TurnClassHttp.getGuanJia(Utils.getUserId(this), Utils.getToken(this),name, new HttpVolleyListener() {

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject object = new JSONObject(result);
					// Only result "1" counts as success; any other value shows the server's msg as
					// a toast.
					if (object.getString("result").equals("1")) {

						array = object.getJSONArray("data");
						// Each branch shows as many tag labels as there are entries, up to three.
						// For example, a length of 2 shows biao1 and biao2 with tag_name of items
						// 0 and 1 and hides biao3; entries past index 2 are not shown.
						if(array.length()==0){
							tv_biao1.setVisibility(View.GONE);
							tv_biao2.setVisibility(View.GONE);
							tv_biao3.setVisibility(View.GONE);
						}
						if(array.length()==1){
							tv_biao1.setVisibility(View.VISIBLE);
							tv_biao2.setVisibility(View.GONE);
							tv_biao3.setVisibility(View.GONE);
							tv_biao1.setText(array.getJSONObject(0).getString("tag_name"));
						}
						if(array.length()==2){
							tv_biao1.setVisibility(View.VISIBLE);
							tv_biao2.setVisibility(View.VISIBLE);
							tv_biao3.setVisibility(View.GONE);
							tv_biao1.setText(array.getJSONObject(0).getString("tag_name"));
							tv_biao2.setText(array.getJSONObject(1).getString("tag_name"));
						}
						if(array.length()>=3){
							tv_biao1.setVisibility(View.VISIBLE);
							tv_biao2.setVisibility(View.VISIBLE);
							tv_biao3.setVisibility(View.VISIBLE);
							tv_biao1.setText(array.getJSONObject(0).getString("tag_name"));
							tv_biao2.setText(array.getJSONObject(1).getString("tag_name"));
							tv_biao3.setText(array.getJSONObject(2).getString("tag_name"));
						}

						// Photos come from a separate "test" object. A missing key throws
						// JSONException, which is caught below, so the tags stay set but no pager
						// is built.
						JSONObject obj1 = object.getJSONObject("test");
						JSONArray array11 = obj1.getJSONArray("photo");
						for (int i = 0; i < array11.length(); i++) {
							View view = LayoutInflater.from(context).inflate(
									R.layout.finditem_pager, null);
							ZqNetWorkImageView img = (ZqNetWorkImageView) view.findViewById(R.id.img);
							img.setImageUrlFull(
									array11.getJSONObject(i).getString(
											"bp_pic"), R.drawable.morentu);
							imgList.add(view);
							// Dots exist only for the first five photos; with 7 photos, pages 5
							// and 6 get no dot.
							if (i < dianList.size()) {
								dianList.get(i).setVisibility(View.VISIBLE);
							}
						}
						page_adapter = new PageAdapter(imgList);
						guanJia_viewPager.setAdapter(page_adapter);
						guanJia_viewPager
								.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

									@Override
									public void onPageScrolled(int position,
											float positionOffset, int positionOffsetPixels) {
									}

									@Override
									public void onPageSelected(int position) {
										// highlight the dot of the selected page
										for (int i = 0; i < imgList.size() && i < dianList.size(); i++) {
											// The loop stops at the smaller of the photo count and
											// the dot count, so selecting page 6 of 7 sets every
											// dot to dian1.
											if (i == position) {
												dianList.get(i)
														.setImageResource(
																R.drawable.dian2);
											} else {
												dianList.get(i)
														.setImageResource(
																R.drawable.dian1);
											}
										}
									}

									@Override
									public void onPageScrollStateChanged(
											int state) {
									}
								});

					}else{
						Utils.toast(context,object.getString("msg"));
					}
				} catch (JSONException e) {
					
					// Parse failures are only logged, and any views already updated keep their new
					// values.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String result) {
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_pingjia:
			// Passes the unprefixed avatar path and the tag array as JSON text.
			Intent intent = new Intent(context, ManYiDuActivity.class);
			intent.putExtra("name", name);
			intent.putExtra("img", url);
			intent.putExtra("data", array.toString());
			startActivity(intent);
			break;
			
		case R.id.tv_dashang:
			Intent i = new Intent(GuanJiaActivity.this,DaShangActivity.class);
			// The tip screen receives only the name, under the key "guanjia".
			i.putExtra("guanjia", name);
			startActivity(i);
			break;

		default:
			break;
		}
		
	}
}
