/*
 * Collects a name, a phone number and a secret, checks them in that order, and sends them with the
 * stored user id and token through TurnClassHttp.setBangDing. A server reply whose "result" is "1"
 * sets result code 200 and closes the screen so the calling activity can react; any other reply
 * shows the server's "msg" in a toast. The back image closes the screen without sending anything.
 */
package com.jalmetor.blackcard.newmain;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class BangDingActivity extends NetBaseActivity implements View.OnClickListener {
	private Context context;
	private ImageView friendback;
	private TextView fbao, name1, id1, serect;
	private int num = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bangding);
		context = this;
		// A missing "num" extra defaults to 0, so num becomes 1; an extra of 2 is sent as "3".
		num = getIntent().getIntExtra("num", 0) + 1;
		friendback = (ImageView) findViewById(R.id.friendback);
		fbao = (TextView) findViewById(R.id.fbao);
		name1 = (TextView) findViewById(R.id.name1);
		id1 = (TextView) findViewById(R.id.id1);
		serect = (TextView) findViewById(R.id.serect);
		friendback.setOnClickListener(this);
		fbao.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.friendback:
			BangDingActivity.this.finish();
			break;
		case R.id.fbao:
			// Only the first failing check shows a toast. The phone check counts characters only,
			// so any 11 characters pass.
			if (name1.getText().toString().length()>0) {
				if (id1.getText().toString().length()==11) {
					if (serect.getText().toString().length()>=4) {
						TurnClassHttp.setBangDing(Utils.getUserId(context), Utils.getToken(context),
								num+"", name1.getText().toString(), serect.getText().toString(), id1.getText().toString(), new HttpVolleyListener() {

									@Override
									public void onSuccess(String result) {
										try {
											JSONObject obj = new JSONObject(result);
											// A reply without "result" or "msg" throws
											// JSONException, which is only printed, so the screen
											// stays open with no message.
											if (obj.getString("result").equals("1")) {
												Utils.showToast(context, "绑定成功");
												setResult(200);
												finish();
											}else{
												Utils.showToast(context, obj.getString("msg"));
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}

									@Override
									public void onError(String result) {
									}
								});
					}else{
						Utils.showToast(context, "密码至少四位哦");
					}
				}else{
					Utils.showToast(context, "请正确输入手机号");
				}
			}else{
				Utils.showToast(context, "请输入姓名");
			}
			
			break;

		default:
			break;
		}
	}

}
