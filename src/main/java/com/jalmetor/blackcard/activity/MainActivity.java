/*
 * Start screen that loads a carousel of images from the server and offers two entry buttons.
 * setview wires the buttons, gathers the ten indicator dots into imgs and creates the pager
 * adapter over the datas list. initData then requests the page data; on success it inflates one
 * page per entry, reveals one dot per page and attaches the adapter. A page listener keeps the
 * highlighted dot in step with the pager. onDestroy drops these references, and a double back
 * press within two seconds ends the process.
 */
package com.jalmetor.blackcard.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.homepage.splash.adapter.MyViewPagerAdapter;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends NetBaseActivity {

	private ViewPager main_viewPager;
	private Button bjoin, bren;
	private Intent intent;

	// 声明图片数据
	private ArrayList<ImageView> imgs = new ArrayList<ImageView>();
	/**
	 * Ten indicator dots, hidden until the response reveals one per page; imgs holds them in
	 * order, so dot i matches page i.
	 */
	private ImageView iv_dian1, iv_dian2, iv_dian3, iv_dian4, iv_dian5,
			iv_dian6, iv_dian7, iv_dian8, iv_dian9, iv_dian10;

	private MyViewPagerAdapter adapter = null;
	/**
	 * Page views fed to MyViewPagerAdapter, filled by initData's callback before the adapter is
	 * attached.
	 */
	private ArrayList<View> datas = new ArrayList<View>();

	private LinearLayout ll_main;
	private int pagerWidth;
	/**
	 * Time of the last counted back press, used for the two-second exit window.
	 */
	private long sExitTime = 0;

	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mContext = this;
		setview();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mContext = this;
		MobclickAgent.onPageStart("MainActivity");
		MobclickAgent.onResume(this);
	}

	private void setview() {

		bren = (Button) findViewById(R.id.bren);
		bjoin = (Button) findViewById(R.id.bjoin);

		bren.setOnClickListener(mListener);
		bjoin.setOnClickListener(mListener);

		ll_main = (LinearLayout) findViewById(R.id.activity_main);
		iv_dian1 = (ImageView) findViewById(R.id.iv_dian1);
		iv_dian2 = (ImageView) findViewById(R.id.iv_dian2);
		iv_dian3 = (ImageView) findViewById(R.id.iv_dian3);
		iv_dian4 = (ImageView) findViewById(R.id.iv_dian4);
		iv_dian5 = (ImageView) findViewById(R.id.iv_dian5);
		iv_dian6 = (ImageView) findViewById(R.id.iv_dian6);
		iv_dian7 = (ImageView) findViewById(R.id.iv_dian7);
		iv_dian8 = (ImageView) findViewById(R.id.iv_dian8);
		iv_dian9 = (ImageView) findViewById(R.id.iv_dian9);
		iv_dian10 = (ImageView) findViewById(R.id.iv_dian10);
		imgs.add(iv_dian1);
		imgs.add(iv_dian2);
		imgs.add(iv_dian3);
		imgs.add(iv_dian4);
		imgs.add(iv_dian5);
		imgs.add(iv_dian6);
		imgs.add(iv_dian7);
		imgs.add(iv_dian8);
		imgs.add(iv_dian9);
		imgs.add(iv_dian10);

		// The adapter is created over the still-empty datas list and attached to the pager only
		// after the pages have been added.
		adapter = new MyViewPagerAdapter(datas);
		main_viewPager = (ViewPager) findViewById(R.id.main_viewPager);

		initData();

	}

	private void initData() {
		TurnClassHttp.getshanping(new HttpVolleyListener() {
			@Override
			public void onSuccess(String result) {
				// onDestroy sets these fields to null, so a response that arrives after the
				// activity is gone returns here instead of touching them.
				if (datas == null || imgs == null || main_viewPager == null) {
					return;
				}
				try {
					JSONObject res = new JSONObject(result);
					// Each element of "data" must carry a "g_img" URL. For a response with 3
					// entries, pages 0 to 2 are built and dots 1 to 3 become visible.
					JSONArray data = res.getJSONArray("data");
					for (int i = 0; i < data.length(); i++) {
						JSONObject object = data.getJSONObject(i);
						View view = LayoutInflater.from(mContext).inflate(
								R.layout.item_pager, null);
						ZqNetWorkImageView img = (ZqNetWorkImageView) view
								.findViewById(R.id.img);
						img.setImageUrl(object.getString("g_img"));
						datas.add(view);
						imgs.get(i).setVisibility(View.VISIBLE);
					}
					// Attaching after the loop means the pager sees the full page set at once.
					main_viewPager.setAdapter(adapter);
					main_viewPager.setCurrentItem(0);

					main_viewPager
							.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

								@Override
								public void onPageSelected(int arg0) {
									// 设置点切换
									for (int i = 0; i < datas.size(); i++) {
										if (i == arg0) {
											imgs.get(i).setImageResource(
													R.drawable.dian2);
										} else {
											imgs.get(i).setImageResource(
													R.drawable.dian1);
										}
									}
								}

								@Override
								public void onPageScrolled(int arg0, float arg1,
										int arg2) {

								}

								@Override
								public void onPageScrollStateChanged(int arg0) {

								}
							});

				} catch (JSONException e) {
					// A parse failure stops before the adapter is attached, so the pager stays
					// empty.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String result) {
				// Errors are only written to the log; the screen keeps its initial state.
				Log.i("yyyyzzzzpppp", result);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		main_viewPager.removeAllViews();
		main_viewPager = null;
		bren = null;
		imgs = null;
		adapter = null;
		// Recycles each page image's drawing cache bitmap, where one was built (none is by default).
		for (int i = 0; i < datas.size(); i++) {
			ZqNetWorkImageView img = (ZqNetWorkImageView) datas.get(i)
					.findViewById(R.id.img);
			Bitmap bd = img.getDrawingCache();
			if (bd != null) {
				bd.recycle();
			}
		}
		datas = null;
		ll_main = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Requiring a repeat count of 0 ignores the repeat events sent while the key is held.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// The first press, or one more than 2000 ms after the last, only shows a toast and
			// records the time; a second press within 2000 ms finishes and ends the process.
			if ((System.currentTimeMillis() - sExitTime) > 2000) {
				Utils.toast(this, "再按一次退出程序");
				sExitTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			// Returning true consumes the key, so the default back handling doesn't also run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private View.OnClickListener mListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// bren opens RenzhengActivity. bjoin opens WebActivity with a fixed URL in the "url"
			// extra and a title in the "title" extra.
			switch (v.getId()) {
			case R.id.bren:

				intent = new Intent(mContext, RenzhengActivity.class);
				startActivity(intent);

				break;
			case R.id.bjoin:

				intent = new Intent(mContext, WebActivity.class);
				intent.putExtra("url",
						"https://app.example/mobile.php/Order/index/type/1/?ad=app&channel=weibo");
				intent.putExtra("title", "申请办理");
				startActivity(intent);

				break;

			default:
				break;
			}
		}
	};

}
