/*
 * Shows the details of one order whose id arrives as the "id" intent extra. onCreate binds the
 * views, then getData fetches the order with the stored user id and token and fills the fields
 * from the first entry of the response's data array. A payment value of "0" maps to one label and
 * any other value to the other. The state code picks the status text and decides whether the
 * tracking field holds a courier number or the pending-shipment label. Tapping the tracking row
 * while it holds a number asks for confirmation, then opens a tracking page for that number.
 */
package com.jalmetor.blackcard.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialogTwo;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 福利订单详情
 */
public class FuLiDingDanActivity extends NetBaseActivity {
	private TextView tv_zhuangxiang, tv_bianhao, tv_price, tv_phone,
			tv_shoujianren, tv_address, tv_time, tv_payType, tv_state,
			tv_kuaidi_nul;
	private RelativeLayout rela_danhao;
	private ImageView orderallback;// 返回
	private Context context;
	private JalmetorDialogTwo jalmetorDialog = null;
	/**
	 * Order id from the launching intent. It is read after the listeners are set and before
	 * getData sends it.
	 */
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fulidingdan);
		context = this;
		tv_zhuangxiang = (TextView) findViewById(R.id.tv_zhuangxiang);
		tv_bianhao = (TextView) findViewById(R.id.tv_bianhao);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_shoujianren = (TextView) findViewById(R.id.tv_shoujianren);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_payType = (TextView) findViewById(R.id.tv_payType);
		tv_state = (TextView) findViewById(R.id.tv_state);
		tv_kuaidi_nul = (TextView) findViewById(R.id.tv_kuaidi_nul);

		orderallback = (ImageView) findViewById(R.id.orderallback);
		rela_danhao = (RelativeLayout) findViewById(R.id.rela_danhao);

		orderallback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rela_danhao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The pending label also marks that no courier number exists yet. States 1 to 3
				// replace it with wo_kuaidi, and any other code leaves the layout text in place.
				if (!tv_kuaidi_nul.getText().toString().equals("待发货")) {
					showDialog("是否跳转查询快递信息");
				}
			}
		});
		this.id = getIntent().getStringExtra("id");

		// 获取数据
		getData();
	}

	// 友盟页面统计
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FuLiDingDanActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FuLiDingDanActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still open so it does not outlive the activity.
		if (jalmetorDialog != null) {
			jalmetorDialog.dismiss();
			jalmetorDialog = null;
		}
		super.onDestroy();
	}

	// 提示框
	private void showDialog(String str) {
		// Each call builds a new dialog and overwrites the field, which both buttons and onDestroy
		// use to dismiss it.
		jalmetorDialog = JalmetorDialogTwo.createDialog(context);
		jalmetorDialog.setTitile(str);
		jalmetorDialog.setMainTitle(R.string.app_name);
		jalmetorDialog.setButton("取消", "确认");
		jalmetorDialog.setMessage("");
		jalmetorDialog
				.setOnLeftButtonClickListener(new JalmetorDialogTwo.setOnButton1ClickListener() {
					@Override
					public void setOnButton1Clicked(Button left) {
						if (jalmetorDialog != null) {
							jalmetorDialog.dismiss();
							jalmetorDialog = null;
						}
					}
				});
		jalmetorDialog
				.setOnRightButtonClickListener(new JalmetorDialogTwo.setOnButton2ClickListener() {
					@Override
					public void setOnButton2Clicked(Button l) {
						// The tracking number is appended to the page address as its query value,
						// and the ACTION_VIEW intent lets the system choose the app that opens it.
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri
								.parse("https://m.kuaidi100.com/result.jsp?nu="
										+ tv_kuaidi_nul.getText().toString());
						intent.setData(content_url);
						startActivity(intent);
						jalmetorDialog.dismiss();
						jalmetorDialog = null;
					}
				});
		jalmetorDialog.show();
	}

	private void getData() {
		TurnClassHttp.getFuLiDingDan(Utils.getUserId(this),
				Utils.getToken(this), id, new HttpVolleyListener() {

					@Override
					public void onSuccess(String result) {
						try {
							// Only the first element of data is read. An empty array or a missing
							// key throws JSONException and ends in the failure toast, leaving the
							// fields set so far.
							JSONObject object = new JSONObject(result)
									.getJSONArray("data").getJSONObject(0);
							tv_zhuangxiang.setText(object.getString("wo_name"));
							tv_bianhao.setText(object.getString("wo_ordersn"));
							tv_price.setText(object.getString("wo_feiyong"));
							tv_shoujianren.setText(object
									.getString("wo_shoujianren"));
							tv_phone.setText(object.getString("shoujiandianhua"));
							tv_address.setText(object.getString("wo_dizhi"));
							tv_time.setText(object.getString("wo_time"));
							if (object.getString("wo_payment")
									.equals("0")) {
								tv_payType.setText("微信支付");
							} else {
								tv_payType.setText("支付宝支付");
							}
							// Example: state "1" shows the shipped label and puts wo_kuaidi in the
							// tracking field. State "0" writes the pending label to both fields,
							// so a tap on the tracking row shows no dialog.
							int type = Integer.parseInt(object.getString("state"));
							switch (type) {
							case 0:
								tv_state.setText("待发货");
								tv_kuaidi_nul.setText("待发货");
								break;
							case 1:
								tv_state.setText("已发货");
								tv_kuaidi_nul.setText(object
										.getString("wo_kuaidi"));
								break;
							case 2:
								tv_state.setText("退款中");
								tv_kuaidi_nul.setText(object
										.getString("wo_kuaidi"));
								break;
							case 3:
								tv_state.setText("已退款");
								tv_kuaidi_nul.setText(object
										.getString("wo_kuaidi"));
								break;

							default:
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(context, "订单数据获取失败", Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onError(String result) {
						// On a network failure only a toast appears; the fields keep their layout
						// defaults.
						Toast.makeText(context, "网络异常，订单加载失败", Toast.LENGTH_SHORT).show();
					}
				});
	}
}
