/*
 * Lets the signed-in user view and bind up to three friend records, each a name, phone and ID
 * number, and copy the card number shown for each row. On creation, setview wires the views and
 * calls friend with tag "1" and empty fields to load the existing records into the three rows.
 * Saving validates the rows and calls friend2 with tag "2" and MD5-hashed phones. Both requests
 * post to the same friendsinfo_bind endpoint through the shared Volley queue, carrying the stored
 * user id and token. A result of "3" opens a dialog whose buttons both clear the stored login and
 * return to MainActivity.
 */
package com.jalmetor.blackcard.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.Getfriend;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.mtuils.MD5Factory;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.umeng.analytics.MobclickAgent;

public class FriendActivity extends NetBaseActivity {
	private RequestQueue mVolleyQueue;// 网络通信队列
	private GsonPostRequest<Getfriend> mRequest;// Volley带有泛型返回的请求
	private GsonPostRequest<GetBaseBean> mmRequest;// Volley带有泛型返回的请求
	private EditText name1,name2,name3;//名字
	private EditText phone1,phone2,phone3;//电话
	private EditText id1,id2,id3;//身份证
	private TextView card1,card2,card3;//卡号
	private TextView fbao;//保存按钮
	private ImageView friendback;//返回
	private Context mContext;//上下文
	/**
	 * Per-row validation flags, reset to 0 on every save. A row sets its flag to 1 when its name
	 * is blank or when both name and ID are filled. The bind request is sent only when all three
	 * flags are 1.
	 */
	private int fone=0;//第一个检验
	private int ftwo=0;//第二个检验
	private int fthree=0;//第三个检验
	/**
	 * The single progress dialog shared by the load and bind requests. It is null when none is
	 * showing, so startProgressDialog builds a fresh one with the new message.
	 */
	private ProgDialog sProgDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend);
		setview();
	}
	
	// 友盟页面统计
			@Override
			public void onPause() {
				super.onPause();
				MobclickAgent.onPageEnd("FriendActivity");
				MobclickAgent.onPause(this);
			}

			@Override
			protected void onResume() {
				super.onResume();
				MobclickAgent.onPageStart("FriendActivity");
				MobclickAgent.onResume(this);
			}
			
	public void setview() {
		mVolleyQueue = MyVolley.getRequestQueue();
		mContext = this;
		// Shown before the initial load; both the response handler and the error handler of friend
		// dismiss it.
		startProgressDialog("加载中");
		friendback= (ImageView) findViewById(R.id.friendback);
		name1=(EditText) findViewById(R.id.name1);
		phone1=(EditText) findViewById(R.id.phone1);
		id1=(EditText) findViewById(R.id.id1);
		name2=(EditText) findViewById(R.id.name2);
		phone2=(EditText) findViewById(R.id.phone2);
		id2=(EditText) findViewById(R.id.id2);
		name3=(EditText) findViewById(R.id.name3);
		phone3=(EditText) findViewById(R.id.phone3);
		id3=(EditText) findViewById(R.id.id3);
		card1=(TextView) findViewById(R.id.card1);
		card2=(TextView) findViewById(R.id.card2);
		card3=(TextView) findViewById(R.id.card3);
		fbao=(TextView) findViewById(R.id.fbao);
		friendback.setOnClickListener(mListener);
		fbao.setOnClickListener(mListener);
		card1.setOnClickListener(mListener);
		card2.setOnClickListener(mListener);
		card3.setOnClickListener(mListener);
		// Tag "1" with all nine fields empty makes the endpoint return the stored records, which
		// the response handler copies into the rows.
		friend("1", "", "", "", "", "", "", "", "", "");
	}
	//复制
	public static void copy(String content, Context context) {  
        // 得到剪贴板管理器  
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);  
        // Surrounding whitespace is trimmed before the text goes to the clipboard.
        cmb.setText(content.trim());
        
    }  
	/**
	 * Separate tags keep the load request and the bind request apart in the Volley queue.
	 */
	private final String TAG = "TAG";//volley核心类tag
	private final String TTAG = "TTAG";//volley核心类tag
	// 添加亲友信息或修改亲友信息
	public void friend(final String tag,String n1,String p1,String i1,String n2,String p2,String i2,
			String n3,String p3,String i3) {
		Class<Getfriend> clazz = Getfriend.class;// 要解析的bean类名
		NetWorkStub mNetWorkStub = new NetWorkBuilder();
		// NetWorkStub builds the body from the stored user id and token, the tag, and the nine
		// values ordered row 1, row 2, row 3, each as name, phone, ID.
		mRequest = new GsonPostRequest<Getfriend>(
				"https://api.example/index.php/Index/Api?type=friendsinfo_bind", clazz, 
				mNetWorkStub.getfriendsinfobind(
				Utils.getUserId(mContext),Utils.getToken(mContext) 
				,tag ,n1 ,p1 ,i1 ,n2 ,p2, i2 ,n3 ,p3 ,i3), 
				new Response.Listener<Getfriend>() {
					@Override
					public void onResponse(Getfriend response) {
						try {
						stopProgressDialog();
						// A null or empty result is ignored. Only "1" and "3" are acted on; any
						// other value just leaves the progress dialog closed.
						if (response.getResult()!=null&&!response.getResult().equals("")) {
							if(response.getResult().equals("1")){
								//展示查询到的个人信息
								if(tag.equals("1")){
								//名字
								if(!response.getData().get(0).getName().equals("")){
								name1.setText(response.getData().get(0).getName());
								name1.setEnabled(false);
								id1.setEnabled(false);
								}
								if(!response.getData().get(1).getName().equals("")){
								name2.setText(response.getData().get(1).getName());
								name2.setEnabled(false);
								id2.setEnabled(false);
								}
								if(!response.getData().get(2).getName().equals("")){
								name3.setText(response.getData().get(2).getName());
								name3.setEnabled(false);
								id3.setEnabled(false);
								}
								//身份证
								if(response.getData().get(0).getId_number()!=null){
									id1.setText(response.getData().get(0).getId_number());
								}
								if(response.getData().get(1).getId_number()!=null){
								id2.setText(response.getData().get(1).getId_number());
								}
								if(response.getData().get(2).getId_number()!=null){
								id3.setText(response.getData().get(2).getId_number());
								}
								// Card numbers are set unconditionally; these are the texts that
								// the card click handlers copy.
								card1.setText(response.getData().get(0).getCard());
								card2.setText(response.getData().get(1).getCard());
								card3.setText(response.getData().get(2).getCard());
								}
								if(tag.equals("2")){
									stopProgressDialog();
									Utils.toast(mContext, "绑定亲友信息成功");
									finish();
								}
							}else if(response.getResult().equals("3")){
								// Result "3" shows the server's own message in the logout dialog.
								showDialog(response.getMsg());
								stopProgressDialog();
							}
						}
						} catch (Exception e) {}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						stopProgressDialog();
						MyVolleyError aMyVolleyError = new MyVolleyError();
						// MyVolleyError turns the Volley failure into a message, which is shown as
						// a toast.
						Utils.toast(mContext, aMyVolleyError.getError(error));
					}
				});

		mRequest.setTag(TAG);// 标记Volley请求队列
		mVolleyQueue.add(mRequest); // 开始Volley请求

	}
	
	// 添加亲友信息或修改亲友信息
		public void friend2(final String tag,String n1,String p1,String i1,String n2,String p2,String i2,
				String n3,String p3,String i3) {
			Class<GetBaseBean> clazz = GetBaseBean.class;// 要解析的bean类名
			NetWorkStub mNetWorkStub = new NetWorkBuilder();
			// Same endpoint and parameters as friend, but the reply is parsed only as a
			// GetBaseBean, so only its result is read.
			mmRequest = new GsonPostRequest<GetBaseBean>(
					"https://api.example/index.php/Index/Api?type=friendsinfo_bind", clazz, 
					mNetWorkStub.getfriendsinfobind(
					Utils.getUserId(mContext),Utils.getToken(mContext) 
					,tag ,n1 ,p1 ,i1 ,n2 ,p2, i2 ,n3 ,p3 ,i3), 
					new Response.Listener<GetBaseBean>() {
						@Override
						public void onResponse(GetBaseBean response) {
							try {
							stopProgressDialog();
							if (response.getResult()!=null&&!response.getResult().equals("")) {
								// Success toasts and closes the screen. Result "3" opens the
								// logout dialog with a fixed text instead of the server's message.
								if(response.getResult().equals("1")){
								
										Utils.toast(mContext, "绑定亲友信息成功");
										finish();
								}else if(response.getResult().equals("3")){
									showDialog("你的账号已在其他设备登录");
								}
							}
							} catch (Exception e) {}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							stopProgressDialog();
							MyVolleyError aMyVolleyError = new MyVolleyError();
							Utils.toast(mContext, aMyVolleyError.getError(error));
						}
					});

			mmRequest.setTag(TTAG);// 标记Volley请求队列
			mVolleyQueue.add(mmRequest); // 开始Volley请求

		}

	// 按钮的点击事件
	public View.OnClickListener mListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.friendback:
				finish();
				break;
			case R.id.fbao:			
				//点击保存 传tag是2的时候 会绑定亲友信息
				startProgressDialog("绑定中");
				String nn1 = name1.getText().toString();
				String nn2 = name2.getText().toString();
				String nn3 = name3.getText().toString();
				String pp1 = phone1.getText().toString();
				String pp2 = phone2.getText().toString();
				String pp3 = phone3.getText().toString();
				String ii1 = id1.getText().toString();
				String ii2 = id2.getText().toString();
				String ii3 = id3.getText().toString();
				// 每次保存重新检验
				fone=0;
				ftwo=0;
				fthree=0;
				// Example: row 1 with name "A" and an empty ID shows a toast and leaves fone at 0,
				// so nothing is sent. A row with an empty name counts as valid, and its phone and
				// ID are still sent as typed.
				if(nn1.equals("")){
					fone=1;
				}else if(ii1.equals("")){
					Utils.toast(mContext, "输入信息不完整");
					stopProgressDialog();
				}else{
					fone=1;
				}
				
				if(nn2.equals("")){
					ftwo=1;
				}else if(ii2.equals("")){
					Utils.toast(mContext, "输入信息不完整");
					stopProgressDialog();
				}else{
					ftwo=1;
				}
				if(nn3.equals("")){
					fthree=1;
				}else if(ii3.equals("")){
					Utils.toast(mContext, "输入信息不完整");
					stopProgressDialog();
				}else{
					fthree=1;
				}
				// Every phone, including an empty one, goes through MD5Factory and is lower-cased,
				// so the server receives digest strings instead of the typed numbers.
				if(fone==1&&ftwo==1&&fthree==1){
					String md5Psd = "";
					if (pp1!=null) {
						MD5Factory md5 = new MD5Factory(pp1);
						md5.digestStr();
						md5Psd = md5.getResult().toLowerCase();
					}
					String md5Psd2 = "";
					if (pp2!=null) {
						MD5Factory md5 = new MD5Factory(pp2);
						md5.digestStr();
						md5Psd2 = md5.getResult().toLowerCase();
					}
					String md5Psd3 = "";
					if (pp3!=null) {
						MD5Factory md5 = new MD5Factory(pp3);
						md5.digestStr();
						md5Psd3 = md5.getResult().toLowerCase();
					}
					// Tag "2" makes the same endpoint bind the submitted rows.
					friend2("2",nn1,md5Psd,ii1,nn2,md5Psd2,ii2,nn3,md5Psd3,ii3);	
				}
				
				break;
			case R.id.card1:
				// Copies whatever card text the last load set; before the load, that is the
				// layout's text.
				copy(card1.getText().toString(),mContext);
				Utils.toast(mContext, "卡号已复制");
				break;
			case R.id.card2:
				copy(card2.getText().toString(),mContext);
				Utils.toast(mContext, "卡号已复制");
				break;
			case R.id.card3:
				copy(card3.getText().toString(),mContext);
				Utils.toast(mContext, "卡号已复制");
				break;
			}
		}
	};
	private JalmetorDialog jalmetorDialog=null;
	
	/**
	 * Both buttons end the same way: clear the stored user id and token, mark the user logged out,
	 * open MainActivity and close this screen. Only the left handler checks that the dialog field
	 * is still set.
	 */
	private void showDialog(String str) {
		jalmetorDialog = JalmetorDialog.createDialog(mContext);
		jalmetorDialog.setTitile(str);
		jalmetorDialog.setButton("取消", "确认");
		jalmetorDialog.setMessage("");
		jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
			@Override
			public void setOnButton1Clicked(Button left) {
				if (jalmetorDialog != null) {
					jalmetorDialog.dismiss();
					jalmetorDialog = null;
					Utils.saveUserId(mContext, "");
					Utils.saveToken(mContext, "");
					Utils.saveIsLogin(mContext, false);
					Intent intent = new Intent(mContext,MainActivity.class);
					startActivity(intent);
					finish();
				}
			}
		});
		jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {

			@Override
			public void setOnButton2Clicked(Button l) {
				jalmetorDialog.dismiss();
				jalmetorDialog = null;
				Utils.saveUserId(mContext, "");
				Utils.saveToken(mContext, "");
				Utils.saveIsLogin(mContext, false);
				Intent intent = new Intent(mContext,MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
		jalmetorDialog.show();
	}
	/**
	 * An existing dialog is reshown with its old message; only a new one takes the message.
	 * Example: "X" is shown as "X...".
	 */
	private void startProgressDialog(String message){
		if (sProgDialog == null) {
			sProgDialog = ProgDialog.createDialog(mContext);
			sProgDialog.setMessage(message + "...");
		}
		sProgDialog.show();
	}
		/**
		 * Nulls the field after dismissing so the next start builds a new dialog. A call when no
		 * dialog is showing does nothing.
		 */
		private void stopProgressDialog(){
			if (sProgDialog != null) {
				sProgDialog.dismiss();
				sProgDialog = null;
			}
		}
}
