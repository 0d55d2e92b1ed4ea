/*
 * Shows the details of one order fetched by id. initView wires the views and click handlers, reads
 * the "id" extra and calls getData, whose success callback fills the text views from the first
 * element of the response's "data" array. The text in tv_kuaidi_nul also serves as state: it holds
 * "待发货" for unshipped orders, and the rela_danhao click checks it to decide whether to offer the
 * tracking lookup. jalmetorDialog is shared between showDialog, its two button listeners and
 * onDestroy.
 */
package com.jalmetor.blackcard.dingdan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialogTwo;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 福利订单详情
 *
 */
public class FuLiDingDanActivity extends Activity{
	private Context context;
	private TextView tv_zhuangxiang,tv_bianhao,tv_price,tv_phone,tv_shoujianren,tv_address,
					tv_time,tv_payType,tv_state,tv_kuaidi_nul;
	private ImageView orderallback;
	private RelativeLayout rela_danhao;
	
	/**
	 * Holds the lookup dialog while it is open and is null otherwise, so onDestroy only dismisses
	 * a live one.
	 */
	private JalmetorDialogTwo jalmetorDialog = null;
	/**
	 * Order id from the launching intent's "id" extra; it is null if the extra is absent and is
	 * sent to the request as is.
	 */
	private String id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fulidingdan);
		context = this;
		initView();
	}
	private void initView() {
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
				// The lookup is only offered once a tracking number is in place: getData writes
				// "待发货" here for state 0, while states 1 to 3 write the server's wo_kuaidi value.
				if(!tv_kuaidi_nul.getText().toString().equals("待发货")){
					showDialog("是否跳转查询快递信息");
				}
			}
		});
		
		id = getIntent().getStringExtra("id");
		// The request carries the stored user id and token together with this id.
		getData();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Paired with onResume under the same page name, so the analytics page span covers the
		// time the activity is in the foreground.
		MobclickAgent.onPageEnd("FuLiDingDanActivity");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FuLiDingDanActivity");
		MobclickAgent.onResume(FuLiDingDanActivity.this);
	}

	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still open so it does not outlive the activity whose context
		// built it.
		if (jalmetorDialog != null) {
			jalmetorDialog.dismiss();
			jalmetorDialog = null;
		}
		super.onDestroy();
	}

	
	//快递查询dialog
	private void showDialog(String dialogtitle) {
		// Each call builds a new dialog and overwrites jalmetorDialog. Both buttons dismiss it and
		// clear the field.
		jalmetorDialog = JalmetorDialogTwo.createDialog(context);
		jalmetorDialog.setTitile(dialogtitle);
		jalmetorDialog.setMainTitle(R.string.app_name);
		jalmetorDialog.setButton("取消", "确认");
		jalmetorDialog.setMessage("");
		jalmetorDialog
				.setOnLeftButtonClickListener(new JalmetorDialogTwo.setOnButton1ClickListener() {

					@Override
					public void setOnButton1Clicked(Button Button) {
						if (jalmetorDialog != null) {
							jalmetorDialog.dismiss();
							jalmetorDialog = null;
						}
					}
				});
		jalmetorDialog
				.setOnRightButtonClickListener(new JalmetorDialogTwo.setOnButton2ClickListener() {

					@Override
					public void setOnButton2Clicked(Button Button) {
						// Opens the lookup page in whichever app handles a VIEW intent for the
						// URL, with the current tv_kuaidi_nul text appended as the query value.
						Intent intent = new Intent();        
				        intent.setAction("android.intent.action.VIEW");    
				        Uri content_url = Uri.parse("https://m.kuaidi100.com/result.jsp?nu="+tv_kuaidi_nul.getText().toString());   
				        intent.setData(content_url);  
				        startActivity(intent);
						jalmetorDialog.dismiss();
						// Clearing the field means onDestroy finds nothing left to dismiss.
						jalmetorDialog = null;
					}
				});
		jalmetorDialog.show();
	}
	private void getData() {
		TurnClassHttp.getFuLiDingDan(Utils.getUserId(this), Utils.getToken(this), id, new HttpVolleyListener() {
			
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jobj = new JSONObject(result);
					// Only the first element of "data" is used. An empty array or a missing key
					// throws JSONException, which the catch below reports with a toast.
					JSONObject data = jobj.getJSONArray("data").getJSONObject(0);
					
					tv_zhuangxiang.setText(data.getString("wo_name"));
					tv_bianhao.setText(data.getString("wo_ordersn"));
					tv_price.setText(data.getString("wo_feiyong"));
					tv_shoujianren.setText(data.getString("wo_shoujianren"));
					tv_phone.setText(data.getString("shoujiandianhua"));
					tv_address.setText(data.getString("wo_dizhi"));
					tv_time.setText(data.getString("wo_time"));
					// Any value other than "0", including unexpected codes, is shown as the second
					// payment label.
					if(data.getString("wo_payment").equals("0")){
						tv_payType.setText("微信支付");
					}else{
						tv_payType.setText("支付宝支付");
					}
					
					//"订单状态，0 待发货 1 已发货 2 退款中，3已退款",
					int type = Integer.parseInt(data.getString("state"));
					// A state outside 0 to 3 matches no case and leaves tv_state and tv_kuaidi_nul
					// as they were.
					switch (type) {
					case 0:
						tv_state.setText("待发货");
						// Writing this same label into tv_kuaidi_nul is what keeps rela_danhao's
						// click from opening the dialog.
						tv_kuaidi_nul.setText("待发货");
						break;
					case 1:
						tv_state.setText("已发货");
						tv_kuaidi_nul.setText(data.getString("wo_kuaidi"));
						break;
					case 2:
						tv_state.setText("退款中");
						tv_kuaidi_nul.setText(data.getString("wo_kuaidi"));
						break;
					case 3:
						tv_state.setText("已退款");
						tv_kuaidi_nul.setText(data.getString("wo_kuaidi"));
						break;
					}
					
				} catch (JSONException e) {
					// Fields set before the failing key keep their new values; only the toast
					// reports the failure.
					e.printStackTrace();
					Utils.toast(context, "订单数据获取失败");
				}
			}
			
			@Override
			public void onError(String result) {
				// The error payload is ignored and a fixed message is shown.
				Utils.toast(context, "网络异常，订单加载失败");
			}
		});
	}
}
