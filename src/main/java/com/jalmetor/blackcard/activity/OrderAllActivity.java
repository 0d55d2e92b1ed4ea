/*
 * Shows the details of one order whose id arrives in the launching Intent's "id" extra. On
 * creation it binds the views, opens a progress dialog and posts an order-detail request through
 * the shared Volley queue. The success callback fills the text fields and splits the total and
 * cashback amounts into integer and fraction parts. It then hides the cashback and refund blocks
 * according to the payment code and the amounts. The pay button hands the displayed values to
 * PayActivity, and a result code of 10 coming back reloads the same order.
 */
package com.jalmetor.blackcard.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.Getdetailbean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.view.JalmetorDialog;

public class OrderAllActivity extends Activity{
	private ImageView orderallback;
	private TextView anum;//订单编号
	private TextView  atime;//下单时间
	private TextView atype;//商品类型
	private TextView aname;//项目名称
	private TextView aze;//派单专员
	
	private TextView apay;//支付方式
	
	private TextView azongone;//总价整数部分
	private TextView azongtwo;//总价小数部分
	private TextView afanone;//返现整数部分
	private TextView afantwo;//返现小数部分
	private TextView tuimoney;//退款金额
	private TextView tuitime;//退款时间
	private TextView tuiyuan;//退款原因
	private Intent intent;
	
	private Button btngopay;
	private RelativeLayout rlfan;
	private RelativeLayout rlrlrl;
	private LinearLayout lytui;
	private Context mContext;
	private ProgDialog sProgDialog;
	private JalmetorDialog jalmetorDialog = null;
	private GsonPostRequest<Getdetailbean> mBaseBeanRequest;
	/**
	 * Replaced in setview by the Intent's "id" extra, which is null when that extra is absent;
	 * onActivityResult reads the same extra again.
	 */
	private String id="";
	/**
	 * Holds the order state from the response; only "1" makes the pay button visible.
	 */
	private String type="";
	private String pay="";
	/**
	 * Tag attached to every detail request added to the Volley queue.
	 */
	private final String TAG_LOGIN = "LOGIN";
	private RequestQueue mVolleyQueue;
	
	/**
	 * Parsed from the response; a value of zero or less hides the cashback row.
	 */
	private  double fan;//返现金额
	/**
	 * Parsed from the response; a value of zero or less hides the refund block for most payment
	 * codes.
	 */
	private  double tui;//退款金额
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_all);
		setview();
	}
	/**
	 * mContext is assigned first because startProgressDialog and getorderall both use it, and the
	 * click listeners are attached before the request is sent.
	 */
	public void setview(){
		mContext = this;
		startProgressDialog("加载中");
		mVolleyQueue = MyVolley.getRequestQueue();
		intent=getIntent();
		id=intent.getStringExtra("id");
		orderallback=(ImageView)findViewById(R.id.orderallback);
		anum=(TextView)findViewById(R.id.anum);
		atime=(TextView)findViewById(R.id.atime);
		atype=(TextView)findViewById(R.id.atype);
		aname=(TextView)findViewById(R.id.aname);
		aze=(TextView)findViewById(R.id.aze);
		apay=(TextView)findViewById(R.id.apay);
		azongone=(TextView)findViewById(R.id.azongone);
		azongtwo=(TextView)findViewById(R.id.azongtwo);
		afanone=(TextView)findViewById(R.id.afanone);
		afantwo=(TextView)findViewById(R.id.afantwo);
		tuimoney=(TextView)findViewById(R.id.tuimoney);
		tuitime=(TextView)findViewById(R.id.tuitime);
		tuiyuan=(TextView)findViewById(R.id.tuiyuan);
		btngopay=(Button)findViewById(R.id.btngopay);
		rlfan=(RelativeLayout)findViewById(R.id.rlfan);
		rlrlrl=(RelativeLayout)findViewById(R.id.rlrlrl);
		lytui=(LinearLayout)findViewById(R.id.lytui);
		orderallback.setOnClickListener(mListener);
		btngopay.setOnClickListener(mListener);
		getorderall(id);
		
	}
	 /**
	  * The request body is built by NetWorkBuilder from the stored user id, the stored token and
	  * the order id, and GsonPostRequest parses the reply into a Getdetailbean on the queue's
	  * callback.
	  */
	 public void getorderall(String id){
		final Class<Getdetailbean> clazz = Getdetailbean.class;
		NetWorkStub aNetWorkStub = new NetWorkBuilder();
		mBaseBeanRequest = new GsonPostRequest<Getdetailbean>("https://www.shop.example/index.php/Index/Api?type=order_detail",
				clazz, aNetWorkStub.getorderdetail(Utils.getUserId(mContext), Utils.getToken(mContext),id), new Response.Listener<Getdetailbean>() {
				
				@Override
				public void onResponse(Getdetailbean response) {
					// The dialog is dismissed and the content container shown for every reply,
					// including failed results.
					stopProgressDialog();
					rlrlrl.setVisibility(View.VISIBLE);
					try {
						// Only a result of "1" fills the page; "3" opens the logout dialog and any
						// other result toasts the server's message.
						if (response.getResult() != null&&!response.getResult().equals("")&&response.getResult().equals("1")) {
							type=response.getData().getState();
							if(type.equals("1")){
								btngopay.setVisibility(View.VISIBLE);
							}
							pay=response.getData().getTag();
							anum.setText(response.getData().getOrder_no());
							atime.setText(response.getData().getAdd_time());
							atype.setText(response.getData().getProduct_type());
							aname.setText(response.getData().getProduct_name());
							aze.setText(response.getData().getCreater_user());
							// Double.valueOf throws on a non-numeric amount, which jumps to the
							// catch toast and leaves any fields already set in place.
							fan=Double.valueOf(response.getData().getReturn_money());
							tui=Double.valueOf(response.getData().getTk_money());
							final  String atest;
							if(pay.equals("1")){
								atest=response.getData().getReturn_money();
							}else{
								atest=response.getData().getTk_money();
							}
							// This general check runs before the payment branches, and some
							// branches then repeat or override it.
							if(fan<=0){
								rlfan.setVisibility(View.GONE);
							}
							// Codes "1", "4", "5" and "6" always hide cashback and keep the refund
							// block only when tui is above zero. Code "2" always hides the refund
							// block. Codes "3", "7", "8" and "9" hide each block whose amount is
							// zero or less, and any other code leaves the payment label unset.
							if(response.getData().getPayment().equals("1")){
								apay.setText("预付");
								rlfan.setVisibility(View.GONE);
								if(tui<=0){
									lytui.setVisibility(View.GONE);
								}
							}else if(response.getData().getPayment().equals("4")){
								apay.setText("在线预付");
								rlfan.setVisibility(View.GONE);
								if(tui<=0){
									lytui.setVisibility(View.GONE);
								}
							}else if(response.getData().getPayment().equals("5")){
								apay.setText("微信预付");
								rlfan.setVisibility(View.GONE);
								if(tui<=0){
									lytui.setVisibility(View.GONE);
								}
							}else if(response.getData().getPayment().equals("6")){
								apay.setText("支付宝预付");
								rlfan.setVisibility(View.GONE);
								if(tui<=0){
									lytui.setVisibility(View.GONE);
								}
							}else if(response.getData().getPayment().equals("2")){
								apay.setText("现付");
								if(fan<=0){
									rlfan.setVisibility(View.GONE);
								}
								lytui.setVisibility(View.GONE);
							}else if(response.getData().getPayment().equals("3")){
								apay.setText("担保");
								if(tui<=0){
									lytui.setVisibility(View.GONE);
								}
								if(fan<=0){
									rlfan.setVisibility(View.GONE);
								}
							}else if(response.getData().getPayment().equals("7")){
								apay.setText("在线担保");
								if(tui<=0){
									lytui.setVisibility(View.GONE);
								}
								if(fan<=0){
									rlfan.setVisibility(View.GONE);
								}
							}else if(response.getData().getPayment().equals("8")){
								apay.setText("微信担保");
								if(tui<=0){
									lytui.setVisibility(View.GONE);
								}
								if(fan<=0){
									rlfan.setVisibility(View.GONE);
								}
							}else if(response.getData().getPayment().equals("9")){
								apay.setText("支付宝担保");
								if(tui<=0){
									lytui.setVisibility(View.GONE);
								}
								if(fan<=0){
									rlfan.setVisibility(View.GONE);
								}
							}
							// The total is split at its last dot, since the loop keeps scanning:
							// "128.50" finds the dot at index 3, giving "128" and "50", which
							// display as "128." and "50". With no dot, the whole trimmed string
							// becomes the integer part and the fraction stays empty.
							String totel=response.getData().getTotal_money();
							String totelone=totel.trim();
							String toteltwo="";
							int tl=totel.length();
							for(int i=0;i<totel.length();i++){  
								if(totel.substring(i,i+1).equals(".")){ 
									totelone=totel.substring(0, i).trim();
									toteltwo=totel.substring(i+1,tl).trim();									
									}   
							}  
							azongone.setText(totelone+".");
							azongtwo.setText(toteltwo);
							String fanone="";
							String fantwo="";
							// The cashback split works like the total's, but fanone starts empty,
							// so "20" with no dot displays as "." with an empty fraction. The
							// local String fan hides the double field of the same name.
							String fandefault=response.getData().getReturn_money();
							String fan=response.getData().getReturn_money();
							int fl=fandefault.length();
							for(int i=0;i<fan.length();i++){  
								if(fan.substring(i,i+1).equals(".")){ 
									fanone=fan.substring(0, i).trim();
									fantwo=fan.substring(i+1,fl).trim();									
									}   
							}  
							afanone.setText(fanone+".");
							afantwo.setText(fantwo);
							tuimoney.setText("￥"+response.getData().getTk_money());
							tuitime.setText(response.getData().getTk_shijian());
							tuiyuan.setText(response.getData().getTk_yuanyin());
							}else if(response.getResult().equals("3")){
								showDialog("你的账号已在其他设备登录");
							}else{
								Utils.toast(mContext,response.getMsg());
								}
						} catch (Exception e) {
							Utils.toast(mContext, "订单详情加载失败");
					}
				}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
				MyVolleyError aMyVolleyError = new MyVolleyError();
		    	Utils.toast(mContext, aMyVolleyError.getError(error));
			}
		});
		 mBaseBeanRequest.setTag(TAG_LOGIN);
		mVolleyQueue.add(mBaseBeanRequest);
	}
	   /**
	    * An existing dialog is reused as is, so its message is set only when it is created; "..."
	    * is appended, turning "加载中" into "加载中...".
	    */
	   private void startProgressDialog(String str){
	        if (sProgDialog == null){
	            sProgDialog = ProgDialog.createDialog(mContext);
	            sProgDialog.setMessage(str+"...");
	        }
	        sProgDialog.show();
	    }
	    
	    private void stopProgressDialog(){
	        // Clearing the reference makes the next startProgressDialog build a fresh dialog.
	        if (sProgDialog != null){
	            sProgDialog.dismiss();
	            sProgDialog = null;
	        }
	    }
	    public View.OnClickListener mListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.orderallback:
					OrderAllActivity.this.finish();
					break;
				case R.id.btngopay:
					// The pay button forwards the displayed strings rather than the raw response
					// values. The total is rebuilt by concatenation, for example "128." plus "50"
					// gives "128.50".
					String orderallnum=anum.getText().toString();
					String orderalltype=atype.getText().toString();
					String orderallname=aname.getText().toString();
					String orderallpay=apay.getText().toString();
					String orderallzong=azongone.getText().toString()+azongtwo.getText().toString();
					Intent intent=new Intent(OrderAllActivity.this,PayActivity.class);
					intent.putExtra("num", orderallnum);
					intent.putExtra("type", orderalltype);
					intent.putExtra("name", orderallname);
					intent.putExtra("pay", orderallpay);
					intent.putExtra("zong", orderallzong);
					// Request code 101 is sent, but onActivityResult switches only on the result
					// code.
					startActivityForResult(intent,101);
					break;
				}
			}
		};
	    /**
		 * 在其他设备上登录
		 */
		private void showDialog(String str) {
			// Shown when the server reports the account logged in on another device. Both buttons
			// clear the stored user id and token, set the login flag to false, open MainActivity
			// and finish this screen.
			jalmetorDialog = JalmetorDialog.createDialog(mContext);
			jalmetorDialog.setTitile(str);
			jalmetorDialog.setButton("取消", "确认");
			jalmetorDialog.setMessage("");    
			jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
				@Override
				public void setOnButton1Clicked(Button leftButton) {
					// The null check stops a second tap from repeating the logout after the dialog
					// reference is cleared.
					if (jalmetorDialog != null){
						jalmetorDialog.dismiss();
						jalmetorDialog = null;
						Utils.saveUserId(mContext, "");
						Utils.saveToken(mContext, "");
						Utils.saveIsLogin(mContext, false);
						Intent intent = new Intent(mContext, MainActivity.class);
						startActivity(intent);
						finish();
					}
				}
			});
			jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {
				@Override
				public void setOnButton2Clicked(Button rightButton) {
					jalmetorDialog.dismiss();
					jalmetorDialog = null;
					Utils.saveUserId(mContext, "");
					Utils.saveToken(mContext, "");
					Utils.saveIsLogin(mContext, false);
					Intent intent = new Intent(mContext, MainActivity.class);
					startActivity(intent);
					finish();
				}
			});
			jalmetorDialog.show();
		}
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Only result code 10 triggers a reload. The id is re-read from the original Intent,
			// so the same order is fetched again behind a new progress dialog.
			switch (resultCode) {
			case 10:
				startProgressDialog("加载中");
				intent=getIntent();
				id=intent.getStringExtra("id");
				getorderall(id);
				break;
			}
		}

}
