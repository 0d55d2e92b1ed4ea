/*
 * Shows the authorization screen with a back arrow that closes it. It registers as a WeChat Open
 * SDK event handler, but both the request and the response callbacks have empty bodies, so events
 * delivered here trigger nothing.
 */
package com.jalmetor.blackcard.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WeiXinShouQuanActivity extends NetBaseActivity implements IWXAPIEventHandler {
	private ImageView webback;
	private Context context;
	private TextView tv_success;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shouquan);
		webback=(ImageView) findViewById(R.id.webback);
		webback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	/**
	 * Empty body: incoming SDK requests are ignored.
	 */
	@Override
	public void onReq(BaseReq req) {

	}

	/**
	 * Empty body: SDK responses change no state and do not close the screen.
	 */
	@Override
	public void onResp(BaseResp resp) {

	}

}
