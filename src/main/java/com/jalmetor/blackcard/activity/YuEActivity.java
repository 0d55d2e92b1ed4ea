/*
 * Runs the balance withdrawal screen. On creation it shows a progress dialog and posts to
 * advance_add with tag "1", to show the available amount as a hint and fill in the user's name.
 * Choosing a method in TxfsActivity returns a bank name. Submitting sets tag "2" and posts the
 * amount, bank, card number and name. Result "1" fills the form or confirms and closes; result "3"
 * opens a dialog that logs the user out; any other result shows the server message.
 */
package com.jalmetor.blackcard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.Getybean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.newmain.Tixianjilu;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.umeng.analytics.MobclickAgent;

public class YuEActivity extends NetBaseActivity {

	private ImageView yueback;
	private TextView tvjilu, tvtixian, quname, qunum, tvtishow;
	private TextView qumoney;
	private RelativeLayout rltx;
	private ImageView imgtx;
	private Intent intent;
	private Context mContext;
	private GsonPostRequest<Getybean> mRequest;
	private RequestQueue mVolleyQueue;
	private ProgDialog sProgDialog;
	private Button btntixian;
	/**
	 * Stays empty until TxfsActivity returns result 10. Submission does not check it, so "" can be
	 * sent.
	 */
	private String bank = "";
	private String type = "余额取款";
	private String money = "";
	private String name = "";
	private String num = "";
	/**
	 * "1" loads the balance and "2" submits a withdrawal. Both the request body and the response
	 * handler read this field.
	 */
	private String tag = "1";
	private JalmetorDialog jalmetorDialog = null;
	private final String TAG = "TAG";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yue);
		setview();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("YuEActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("YuEActivity");
		MobclickAgent.onPause(this);
	}

	private void setview() {
		mContext = this;

		mVolleyQueue = MyVolley.getRequestQueue();

		// The dialog shown here is dismissed in the response or error handler of the initial load.
		startProgressDialog("加载中");

		yueback = (ImageView) findViewById(R.id.yueback);
		imgtx = (ImageView) findViewById(R.id.imgtx);
		qumoney = (TextView) findViewById(R.id.qumoney);
		quname = (TextView) findViewById(R.id.quname);
		qunum = (TextView) findViewById(R.id.qunum);
		tvjilu = (TextView) findViewById(R.id.tvjilu);
		tvtixian = (TextView) findViewById(R.id.tvtx);
		tvtishow = (TextView) findViewById(R.id.tv_tishow);
		rltx = (RelativeLayout) findViewById(R.id.rltx);
		btntixian = (Button) findViewById(R.id.btntixian);

		yueback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tvjilu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intent = new Intent(mContext, Tixianjilu.class);
				startActivity(intent);
			}
		});

		rltx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intent = new Intent(mContext, TxfsActivity.class);
				startActivityForResult(intent, 101);
			}
		});

		btntixian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Set before validation, so after a failed validation the tag stays "2". Any later
				// response is then handled as a withdrawal.
				tag = "2";
				money = qumoney.getText().toString();
				name = quname.getText().toString();
				num = qunum.getText().toString();

				// Only emptiness is checked, in this order: amount, name, card number. The amount
				// is not checked as a number.
				if (money.equals("")) {
					Utils.toast(mContext, "请输入取款金额");
				} else if (name.equals("")) {
					Utils.toast(mContext, "请输入取款人");
				} else if (num.equals("")) {
					Utils.toast(mContext, "请输入卡号");
				} else {
					startProgressDialog("提现中");
					getinit(tag, money, bank, num, name);
				}
			}

		});

		tvtishow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intent = new Intent(YuEActivity.this, Tixianshow.class);
				startActivity(intent);
			}
		});

		// The initial load sends tag "1" with empty amount, bank, card and name.
		getinit(tag, "", "", "", "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Switches on resultCode, not requestCode. Code 10 carries the chosen bank in the "bank"
		// extra.
		switch (resultCode) {
		case 10:
			bank = data.getStringExtra("bank");
			tvtixian.setText(bank);
			tvtixian.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * NetWorkStub builds the POST body from the stored user id and token, the field tag and the
	 * given values. The response is parsed into Getybean. Each call replaces mRequest.
	 */
	public void getinit(String tagg, String money, String bank, String num, String name) {
		Class beanClass = Getybean.class;

		NetWorkStub stub = new NetWorkBuilder();

		mRequest = new GsonPostRequest<Getybean>(
				"https://app.example/index.php/Index/Api?type=advance_add",
				beanClass,
				stub.getadvance_add(Utils.getUserId(mContext), Utils.getToken(mContext), tag, money, bank, num, name),
				new Response.Listener<Getybean>() {
					@Override
					public void onResponse(Getybean response) {
						try {
							// On result "1" with tag "1", the available amount goes into the hint,
							// e.g. "您可提现的金额为：100", and the name is filled in. With tag "2", it
							// shows the success toast and finishes.
							if (response.getResult() != null && !response.getResult().equals("") && response.getResult().equals("1")) {

								stopProgressDialog();

								if (tag.equals("1")) {
									qumoney.setHint("您可提现的金额为：" + response.getData().getMoney());
									quname.setText(response.getData().getUser_name());

								} else if (tag.equals("2")) {
									Utils.toast(mContext, "提现申请成功，预计三个工作日内到达您的账户");
									finish();
								}
							} else if(response.getResult().equals("3")){
								showDialog(response.getMsg());
								stopProgressDialog();
							}else{
								stopProgressDialog();
								Utils.toast(mContext, response.getMsg());
							}

						} catch (Exception e) {
						}

					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A network or parse failure dismisses the progress dialog and shows the
						// message from MyVolleyError.
						stopProgressDialog();
						MyVolleyError myVolleyError = new MyVolleyError();
						Utils.toast(mContext, myVolleyError.getError(error));
					}
				});

		// The "TAG" tag lets the Volley queue cancel these requests as a group.
		mRequest.setTag(TAG);
		mVolleyQueue.add(mRequest);
	}

	/**
	 * Uses the server msg as the title. Both buttons dismiss the dialog, clear the user id and
	 * token, clear the login flag, open MainActivity and finish. Only the left handler checks for
	 * null first.
	 */
	private void showDialog(String msg) {
		jalmetorDialog = JalmetorDialog.createDialog(mContext);
		jalmetorDialog.setTitile(msg);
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

					Intent intent = new Intent(mContext, MainActivity.class);
					startActivity(intent);
					finish();
				}

			}
		});

		jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {

			@Override
			public void setOnButton2Clicked(Button right) {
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

	/**
	 * The message is set only when a new dialog is created. stopProgressDialog nulls the field, so
	 * the load's "加载中..." is replaced by "提现中..." when a withdrawal starts. If a dialog is still
	 * showing, its old text stays.
	 */
	private void startProgressDialog(String content) {
		if (sProgDialog == null) {
			sProgDialog = ProgDialog.createDialog(mContext);
			sProgDialog.setMessage(content + "...");
		}
		sProgDialog.show();
	}

	/**
	 * Nulling the field lets the next start create a dialog with its own message.
	 */
	private void stopProgressDialog() {
		if (sProgDialog != null) {
			sProgDialog.dismiss();
			sProgDialog = null;
		}
	}
}
