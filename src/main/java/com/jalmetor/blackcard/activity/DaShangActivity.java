/*
 * Lets the user enter an amount and a message, pick one of two payment types, and request a
 * payment order from the server for the value passed in the "guanjia" extra. Typing in ed_money
 * updates both price labels and the money field. tv_dashang opens the rela_yincang confirmation
 * panel only for an amount that passes a text check. Confirming sends the request through
 * TurnClassHttp.setGuanJia. A successful reply starts PayActivity with extras chosen by payType
 * and then closes this screen.
 */
package com.jalmetor.blackcard.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class DaShangActivity extends Activity implements View.OnClickListener {

	
	private EditText ed_money;
	
	private TextView tv_money;
	
	private Context context;
	private TextView tv_dashang;
	
	private RelativeLayout rlwei;
	
	private RelativeLayout rlzfb;
	private ImageView imgwx;
	private ImageView imgzfb;
	
	private RelativeLayout rela_yincang;
	private View view_yingcang1;
	private TextView tv_money1;
	private TextView tv_quxiao;
	private TextView tv_queding;
	
	/**
	 * Read once from the "guanjia" intent extra. It is sent to the server and, for payType "1",
	 * also placed in the order content text.
	 */
	private String guanjia;
	
	private EditText ed_text;
	
	/**
	 * Selected payment type, "0" by default and shown by imgwx, or "1" and shown by imgzfb. The
	 * rlwei and rlzfb clicks and each dismissal of the panel set this value and the two images
	 * together.
	 */
	private String payType="0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashang);
		initView();
		initData();
		initClick();
	}

	// =================声明周期===============================
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DaShangActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("DaShangActivity");
		MobclickAgent.onResume(this);
	}

	
	private void initView() {
		context=this;
		rela_yincang=(RelativeLayout) findViewById(R.id.rela_yincang);
		rlwei=(RelativeLayout) findViewById(R.id.rlwei);
		rlzfb=(RelativeLayout) findViewById(R.id.rlzfb);
		
		tv_money1=(TextView) findViewById(R.id.tv_money1);
		tv_quxiao=(TextView) findViewById(R.id.tv_quxiao);
		tv_queding=(TextView) findViewById(R.id.tv_queding);
		
		tv_money=(TextView) findViewById(R.id.tv_money);
		tv_dashang=(TextView) findViewById(R.id.tv_dashang);
		
		imgwx=(ImageView) findViewById(R.id.imgwx);
		imgzfb=(ImageView) findViewById(R.id.imgzfb);
		view_yingcang1=findViewById(R.id.view_yingcang1);
		
		ed_money=(EditText) findViewById(R.id.ed_money);
		
		ed_text=(EditText) findViewById(R.id.ed_text);
	}
	/**
	 * Raw text of ed_money, refreshed on every edit. It stays null until the user types, and
	 * tv_dashang treats that as no amount.
	 */
	private String money;
	private void initData() {
		guanjia=getIntent().getStringExtra("guanjia");
		
	}
	/**
	 * Message sent with the payment, fixed when tv_queding is pressed. A built-in default text is
	 * used when ed_text is empty.
	 */
	private String daShangText;
	private void initClick() {
		tv_quxiao.setOnClickListener(this);
		tv_queding.setOnClickListener(this);
		view_yingcang1.setOnClickListener(this);
		tv_dashang.setOnClickListener(this);
		rlwei.setOnClickListener(this);
		rlzfb.setOnClickListener(this);
		
	
		ed_money.addTextChangedListener(new TextWatcher() {  
            @Override  
            public void onTextChanged(CharSequence s, int start, int before,  
                    int count) {  
                  
            }  
             
            @Override  
            public void beforeTextChanged(CharSequence s, int start, int count,  
                    int after) {  
                  
            }  
 
            @Override  
            public void afterTextChanged(Editable s) {  
            	// Both labels get the same prefixed and suffixed text, so the page and the
            	// confirmation panel always show the same amount.
            	tv_money.setText("¥"+s.toString()+"元");
            	tv_money1.setText("¥"+s.toString()+"元");
            	money=s.toString();
            }  
        });  
		
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.tv_dashang:
			// Only the raw text is checked. Null, empty and exactly "0" get a toast; any other
			// text opens the panel.
			if(null != money && money.length() > 0 && !money.equals("0")){
				rela_yincang.setVisibility(View.VISIBLE);
			}else{
				Utils.toast(context, "亲，0元是无法打赏的哦");
			}
			break;
		case R.id.rlwei:
			imgwx.setVisibility(View.VISIBLE);
			imgzfb.setVisibility(View.GONE);
			payType="0";
			break;
		case R.id.rlzfb:
			imgwx.setVisibility(View.GONE);
			imgzfb.setVisibility(View.VISIBLE);
			payType="1";
			break;
		case R.id.tv_quxiao:
			// Cancelling hides the panel and resets the choice to payType "0", so reopening it
			// always starts from the default type.
			rela_yincang.setVisibility(View.GONE);
			imgwx.setVisibility(View.VISIBLE);
			imgzfb.setVisibility(View.GONE);
			payType="0";
			break;
		case R.id.tv_queding:
			
			if(null != ed_text.getText().toString() && ed_text.getText().toString().length() > 0){
				daShangText=ed_text.getText().toString();
			}else{
				daShangText="谢谢管家的悉心安排";
			}
			
			// The amount goes out in hundredths, rounded to the nearest: "12.5" becomes 1250 and
			// "0.29" becomes 29.
			TurnClassHttp.setGuanJia(Utils.getUserId(this), Utils.getToken(this), guanjia, Math.round(Double.valueOf(money)*100)+"", daShangText, "device_info", System.currentTimeMillis()+"",
					payType, new HttpVolleyListener() {
				
				@Override
				public void onSuccess(String result) {
					// The reply's "data" object supplies the extras for PayActivity. A
					// JSONException, including one from a missing key, is only printed, so finish
					// is skipped and this screen stays open.
					try {
						Log.i("yyyyzzzzpppp", result);
						JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
						Intent it=new Intent(context,PayActivity.class);
						it.putExtra("types", 1);
						// payType "0" forwards the server's fields from appid through sign as
						// strings. payType "1" forwards a name, a content text, the typed amount
						// and the order number from "outTradeno".
						if(payType.equals("0")){
							it.putExtra("appid", jsonObject.getString("appid"));
							it.putExtra("noncestr",jsonObject.getString("noncestr"));
							it.putExtra("package",jsonObject.getString("package"));
							it.putExtra("partnerid",jsonObject.getString("partnerid"));
							it.putExtra("timestamp",jsonObject.getString("timestamp"));
							it.putExtra("prepayid",jsonObject.getString("prepayid"));
							it.putExtra("sign",jsonObject.getString("sign"));
							it.putExtra("payFangShi", 0);
							startActivity(it);
						}else if(payType.equals("1")){
							it.putExtra("name", "打赏管家");
							it.putExtra("content", "打赏"+guanjia+"("+daShangText+")");
							it.putExtra("money", money);
							it.putExtra("payFangShi", 1);
							it.putExtra("num", jsonObject.getString("outTradeno"));
							startActivity(it);
						}
						finish();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
				
				@Override
				public void onError(String result) {
					// A failed request is only logged, and the panel stays visible so the user can
					// confirm again.
					Log.i("yyyyzzzzpppp", result);
				}
			});
			
			
			
			break;
		case R.id.view_yingcang1:
			// Tapping view_yingcang1 dismisses the panel the same way tv_quxiao does, including
			// the reset to payType "0".
			rela_yincang.setVisibility(View.GONE);
			imgwx.setVisibility(View.VISIBLE);
			imgzfb.setVisibility(View.GONE);
			payType="0";
			break;
		default:
			break;
		}
	}

	

}
