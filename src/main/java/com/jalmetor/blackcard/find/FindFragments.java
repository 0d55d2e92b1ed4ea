/*
 * Hosts two pages in a ViewPager, a WeiGuanFragment at index 0 and a JingYingFragment at index 1,
 * and keeps the header buttons in step with them through choose. Three flags hold the header
 * state: isFaXian is true while page 0 is the active tab, isClick tracks whether the rltwo
 * dropdown is showing, and isFirst records which of two labels tvone shows and which type
 * weiGuanFragment was given. Page swipes and header taps both end in choose, and onClick also
 * moves the pager.
 */
package com.jalmetor.blackcard.find;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.BaseFragment;
import com.jalmetor.blackcard.newfind.FaBusActivity;
import com.jalmetor.blackcard.newfind.MyFindActivity;
import com.jalmetor.blackcard.newmain.xiaoxi.XiaoXiAdapter;
import com.jalmetor.blackcard.view.JalmetorDialog;

import java.util.ArrayList;

/**
 * 发现界面
 *
 */
public class FindFragments extends BaseFragment implements View.OnClickListener {
	private ViewPager viewPager_find;
	private WeiGuanFragment weiGuanFragment;
	private JingYingFragment jingYingFragment;
	private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
	private RelativeLayout rltwo,rlone;
	private ImageView imgfind,imgfabu,jingimgfabu;
	/**
	 * isClick starts false, so the first choose(0) on page 0 shows rltwo.
	 */
	private boolean isFirst = true,isClick = false,isFaXian = true;
	private TextView tvtwo,tvone,tv_jingying;
	private XiaoXiAdapter adapter;
	private JalmetorDialog jalmetorDialog = null;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated without a parent, so the container's layout params are not applied to the root.
		return inflater.inflate(R.layout.fragment_finds, null);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		viewPager_find = (ViewPager) view.findViewById(R.id.viewPager_find);
		rltwo = (RelativeLayout) view.findViewById(R.id.rltwo);
		rlone = (RelativeLayout) view.findViewById(R.id.rlone);
		imgfind = (ImageView) view.findViewById(R.id.imgfind);
		imgfabu = (ImageView) view.findViewById(R.id.imgfabu);
		jingimgfabu = (ImageView) view.findViewById(R.id.jingimgfabu);
		tv_jingying = (TextView) view.findViewById(R.id.tv_jingying);
		tvtwo = (TextView) view.findViewById(R.id.tvtwo);
		tvone = (TextView) view.findViewById(R.id.tvone);
		Typeface typeFace =Typeface.createFromAsset(getActivity().getAssets(),"fonts/ZoomlaYasong-A001.ttf");
		tvone.setTypeface(typeFace);
		
		
		weiGuanFragment = new WeiGuanFragment();
		jingYingFragment = new JingYingFragment();
		
		// onViewCreated can run again when the view is recreated; clearing first keeps the pager
		// at exactly two fresh fragments.
		fragmentArrayList.clear();
		fragmentArrayList.add(weiGuanFragment);
		fragmentArrayList.add(jingYingFragment);
		
		adapter = new XiaoXiAdapter(getFragmentManager(), getActivity(), fragmentArrayList);
		viewPager_find.setAdapter(adapter);
		viewPager_find.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				choose(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
		
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Listeners are attached here because onActivityCreated runs after onViewCreated has
		// looked up the views.
		initClick();
	}
	
	private void initClick(){
		rltwo.setOnClickListener(this);
		rlone.setOnClickListener(this);
		imgfind.setOnClickListener(this);
		imgfabu.setOnClickListener(this);
		tv_jingying.setOnClickListener(this);
		jingimgfabu.setOnClickListener(this);
	}
	
	private void choose(int posi){
		// When page 0 is already the active tab, the four branches reduce to a toggle on isClick:
		// false shows rltwo with a 300 ms fade-in, and true hides it at once. isFirst does not
		// change the outcome.
		if(posi == 0){
			if(isFaXian){
				if(isFirst && (!isClick)){
					rltwo.setVisibility(View.VISIBLE);
					rltwo.animate().alpha(1f).setDuration(300).setListener(null);
					isClick = true;
				}else if(isFirst && (isClick)){
					rltwo.setAlpha(0f);
					rltwo.setVisibility(View.GONE);
					isClick =false;
				}else if( (!isFirst) && (isClick)){
					rltwo.setAlpha(0f);
					rltwo.setVisibility(View.GONE);
					isClick =false;
				}else if((!isFirst) && (!isClick)){
					rltwo.setVisibility(View.VISIBLE);
					rltwo.animate().alpha(1f).setDuration(300).setListener(null);
					isClick = true;
				}
			}else{
				// Coming back from page 1 only restores the tab styles and buttons; rltwo stays
				// hidden.
				imgfind.setVisibility(View.VISIBLE);
				imgfabu.setVisibility(View.VISIBLE);
				jingimgfabu.setVisibility(View.GONE);
				isFaXian = true;
				tv_jingying.setTextColor(getResources().getColor(R.color.hui));
				tv_jingying.setBackgroundResource(R.drawable.find_buttonyou_shape);
				rlone.setBackgroundResource(R.drawable.findquan_buttonzuo_shape);
				tvone.setTextColor(getResources().getColor(R.color.white));
			}
			
		}else if(posi == 1){
			if(isFaXian){
				
				
				// Leaving page 0 hides the dropdown and swaps the buttons. isClick is left true,
				// so the next choose(0) on page 0 takes a hide branch and clears it.
				rltwo.setVisibility(View.GONE);
				rltwo.setAlpha(0f);
				imgfind.setVisibility(View.GONE);
				imgfabu.setVisibility(View.GONE);
				jingimgfabu.setVisibility(View.VISIBLE);
				
				isFaXian = false;
				isClick = true;
				tv_jingying.setTextColor(getResources().getColor(R.color.white));
				tv_jingying.setBackgroundResource(R.drawable.findquan_buttonyou_shape);
				rlone.setBackgroundResource(R.drawable.find_buttonzuo_shape);
				tvone.setTextColor(getResources().getColor(R.color.hui));
			}
			
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_jingying:
			// When the page changes, onPageSelected calls choose(1) again; that second call finds
			// isFaXian false and does nothing.
			choose(1);
			viewPager_find.setCurrentItem(1);
			break;
		case R.id.rlone:
			// Example: on page 1, tapping rlone first restores the page 0 styles here.
			// setCurrentItem then fires onPageSelected(0), which runs the hide branch with isClick
			// true, leaving rltwo hidden and isClick false.
			choose(0);
			viewPager_find.setCurrentItem(0);
			break;
		case R.id.imgfabu:
			Intent fabuintent = new Intent(getActivity(), FaBusActivity.class);
			startActivity(fabuintent);
			break;
		case R.id.imgfind:
			Intent intent = new Intent(getActivity(), MyFindActivity.class);
			startActivity(intent);
			break;
		case R.id.rltwo:
			// Each tap swaps the two labels between tvone and tvtwo and switches weiGuanFragment
			// between type "2" and type "1". isClick is reset because the dropdown is hidden
			// either way.
			if(isFirst){
				isFirst = false;
				isClick = false;
				rltwo.setVisibility(View.GONE);
				rltwo.setAlpha(0f);
				tvone.setText("我的关注");
				tvtwo.setText("微观视界");
				weiGuanFragment.setType("2");
			}else{
				isFirst = true;
				isClick = false;
				rltwo.setVisibility(View.GONE);
				rltwo.setAlpha(0f);
				tvone.setText("微观视界");
				tvtwo.setText("我的关注");
				weiGuanFragment.setType("1");
			}
			break;
		case R.id.jingimgfabu:
			// Each tap builds a new single-button dialog and stores it in the field. Only the
			// right button's listener is set, and it dismisses the dialog and clears the field.
			jalmetorDialog = JalmetorDialog.createDialog(getActivity());
			jalmetorDialog.setTitile("投稿邮箱：tougao@mail.example");
			jalmetorDialog.setButtonOne("确认");
			jalmetorDialog.setMessage("");
			jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {
				
				@Override
				public void setOnButton2Clicked(Button Button) {
					if(jalmetorDialog != null){
						jalmetorDialog.dismiss();
						jalmetorDialog = null;
					}
				}
			});
			jalmetorDialog.show();
			break;
		}
		
	}
}
