/*
 * Shows the name and image passed in the intent, records a star rating and a text entry, and
 * returns them to the caller. Submitting requires both a rating and non-empty text. When both are
 * present, the screen sets result code 10 with "text" and "start" extras and closes.
 */
package com.jalmetor.blackcard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.utils.Utils;
import com.umeng.analytics.MobclickAgent;

public class Evaluate_Activity extends NetBaseActivity{
	private ImageView evaluateback;
	private Context mContext;
	private RatingBar rateBar;
	private TextView ename,etj;
	private ImageView eimg;
	private EditText eeit;
	private String evaluateLevel="";
	String text="111";
	String start="2";
	String inviteid="111";
	String service="111";
	/**
	 * Field initializers run in declaration order, so str is built from the four preceding values
	 * at construction. Later changes to those fields do not change str, which is only printed.
	 */
	private String str="{ \"weichat\": {\"ctrlType\": \"enquiry\",\"ctrlArgs\": {\"inviteId\": "+inviteid+",\"serviceSessionId\": \""+service+"\",\"detail\": \""+text+"\",\"summary\": \""+start+"\"}}}";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate);
		mContext=this;
		evaluateback=(ImageView) findViewById(R.id.evaluateback);
		eeit=(EditText) findViewById(R.id.eeit);
		eimg=(ImageView) findViewById(R.id.eimg);
		ename=(TextView) findViewById(R.id.ename);
		etj=(TextView) findViewById(R.id.etj);
		ename.setText(getIntent().getStringExtra("name"));
		// Passes eimg and the "img" extra to the inherited asyncLoadImageGird.
		asyncLoadImageGird(eimg, getIntent().getStringExtra("img"));
		System.out.println("dd=="+str);
		evaluateback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rateBar=(RatingBar) findViewById(R.id.star_bar);
		rateBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				Utils.hideInput(mContext);
				// The rating is kept as its float text, so 3.5 stars becomes "3.5". evaluateLevel
				// stays empty until the first change, and the submit check relies on that.
				evaluateLevel=rating+"";
				System.out.println("eee==="+rating);
				
				
			}
		});
		
		etj.setOnClickListener(new View.OnClickListener() {
			public void onClick(android.view.View v) {
				// The rating is checked first, so when both inputs are missing only the rating
				// toast is shown.
				if (evaluateLevel.length()==0) {
					Utils.toast(mContext, "评价等级不能为空");
				}else if (eeit.getText().toString().length()==0) {
					Utils.toast(mContext, "评价内容不能为空");
				}else {
					Intent it=new Intent();
					it.putExtra("text", eeit.getText().toString());
					it.putExtra("start", evaluateLevel);
					setResult(10,it);
					finish();
				}
				
			};
		});
	}
	
	// =================声明周期===============================
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Evaluate_Activity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Evaluate_Activity");
		MobclickAgent.onResume(this);
	}

	
	
	

}
