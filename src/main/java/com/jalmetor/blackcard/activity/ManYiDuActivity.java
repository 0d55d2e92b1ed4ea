/*
 * Screen for rating someone with impression tags. It reads a JSON tag list, a photo URL and a name
 * from the intent, and shows one tag view per array element. Tapping a tag toggles its entry in
 * isClicklist, which lines up by index with the JSON array. The submit button joins the e_tagid of
 * every selected tag and, if any was chosen, getData posts them with the name. A JSON error while
 * building the screen skips the rest of onCreate, so later views and listeners are left unset.
 */
package com.jalmetor.blackcard.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManYiDuActivity extends NetBaseActivity {

	private TextView tv_tijiao, tv_name;
	private CircleImageView img_tou;
	private TextView tv_biao1, tv_biao2, tv_biao3, tv_biao4, tv_biao5,
			tv_biao6, tv_biao7, tv_biao8, tv_biao9, tv_biao10, tv_biao11,
			tv_biao12, tv_biao13, tv_biao14, tv_biao15;
	/**
	 * Tag views in layout order; view i shows array element i.
	 */
	private ArrayList<TextView> list = new ArrayList<TextView>();
	/**
	 * Selection flag per shown tag, kept in step by index with array and list; it only gains
	 * entries for tags present in the data.
	 */
	private ArrayList<Boolean> isClicklist = new ArrayList<Boolean>();
	private String shangchuan = "";
	private String url = "";
	private String name = "";
	private JSONArray array = new JSONArray();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manyidu);
		try {
			array = new JSONArray(getIntent().getStringExtra("data"));
			url = getIntent().getStringExtra("img");
			name = getIntent().getStringExtra("name");
			img_tou = (CircleImageView) findViewById(R.id.img_tou);
			tv_tijiao = (TextView) findViewById(R.id.tv_tijiao);
			tv_name = (TextView) findViewById(R.id.tv_name);
			tv_name.setText(name);
			// The "img" extra is prefixed with "http:" before the image is loaded.
			asyncLoadImageGird(img_tou, "http:" + url);
			tv_biao1 = (TextView) findViewById(R.id.tv_biao1);
			tv_biao2 = (TextView) findViewById(R.id.tv_biao2);
			tv_biao3 = (TextView) findViewById(R.id.tv_biao3);
			tv_biao4 = (TextView) findViewById(R.id.tv_biao4);
			tv_biao5 = (TextView) findViewById(R.id.tv_biao5);
			tv_biao6 = (TextView) findViewById(R.id.tv_biao6);
			tv_biao7 = (TextView) findViewById(R.id.tv_biao7);
			tv_biao8 = (TextView) findViewById(R.id.tv_biao8);
			tv_biao9 = (TextView) findViewById(R.id.tv_biao9);
			tv_biao10 = (TextView) findViewById(R.id.tv_biao10);
			tv_biao11 = (TextView) findViewById(R.id.tv_biao11);
			tv_biao12 = (TextView) findViewById(R.id.tv_biao12);
			tv_biao13 = (TextView) findViewById(R.id.tv_biao13);
			tv_biao14 = (TextView) findViewById(R.id.tv_biao14);
			tv_biao15 = (TextView) findViewById(R.id.tv_biao15);
			list.add(tv_biao1);
			list.add(tv_biao2);
			list.add(tv_biao3);
			list.add(tv_biao4);
			list.add(tv_biao5);
			list.add(tv_biao6);
			list.add(tv_biao7);
			list.add(tv_biao8);
			list.add(tv_biao9);
			list.add(tv_biao10);
			list.add(tv_biao11);
			list.add(tv_biao12);
			list.add(tv_biao13);
			list.add(tv_biao14);
			list.add(tv_biao15);
			for (int i = 0; i < array.length(); i++) {
				isClicklist.add(false);
				// Each element supplies the "tag_name" label, and a view is made visible only when
				// an element exists for it.
				list.get(i).setText(array.getJSONObject(i).getString("tag_name"));
				list.get(i).setVisibility(View.VISIBLE);
				// Copied into a final local so the listener keeps this tag's index.
				final int finalI = i;
				list.get(i).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each tap flips the flag: selected tags get white text on the darker
						// background, and deselected ones return to the hei text on the lighter
						// background.
						if (isClicklist.get(finalI)) {
							isClicklist.set(finalI, false);
							list.get(finalI).setTextColor(
									getResources().getColor(R.color.hei));
							list.get(finalI).setBackgroundResource(
									R.drawable.bg_corner_huiquan);
						} else {
							isClicklist.set(finalI, true);
							list.get(finalI).setTextColor(
									getResources().getColor(R.color.white));
							list.get(finalI).setBackgroundResource(
									R.drawable.bg_corner_shenhuiquan);
						}

					}
				});
			}
			tv_tijiao.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reset so each submit rebuilds the string from the current selections. For
					// example, tags 0 and 2 selected with e_tagid 4 and 9 give "4,9,", trailing
					// comma included.
					shangchuan = "";
					for (int i = 0; i < isClicklist.size(); i++) {
						if (isClicklist.get(i)) {
							try {
								shangchuan = shangchuan
										+ array.getJSONObject(i).getString(
												"e_tagid") + ",";
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
					// An empty string means no tag was picked, so the user is asked to choose one
					// and nothing is sent.
					if (shangchuan.equals("")) {
						Utils.toast(ManYiDuActivity.this, "请选择印象标签");
					} else {
						getData();
					}

				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the user id, token, name and comma-joined tag ids. Result "1" shows a success toast
	 * and closes the screen; any other result shows the server's "msg". Network errors are
	 * ignored.
	 */
	public void getData() {
		TurnClassHttp.setManYiDu(Utils.getUserId(ManYiDuActivity.this),
				Utils.getToken(ManYiDuActivity.this), name, shangchuan + "",
				new HttpVolleyListener() {
					@Override
					public void onSuccess(String result) {
						try {
							JSONObject res = new JSONObject(result);
							if (res.getString("result").equals("1")) {
								Utils.toast(ManYiDuActivity.this, "评价成功");
								finish();
							} else {
								Utils.toast(ManYiDuActivity.this,
										res.getString("msg"));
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

}
