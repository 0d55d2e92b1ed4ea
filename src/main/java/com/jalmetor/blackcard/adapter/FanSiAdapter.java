/*
 * Shows a list of fans, each a JSONObject, as RecyclerView rows with avatar, level image, name,
 * gender icon, certification badge and intro, and lets the user follow or unfollow from each row.
 * The adapter holds the caller's list itself, so the row objects it edits are the caller's too. A
 * follow tap changes the row's "isfollow" value and icon at once, then posts the change through a
 * Volley request. When the server does not answer "1" or the request fails, restoreFollow puts the
 * earlier value back and redraws. Tapping elsewhere on a row opens ReleaseActivity for that fan's
 * uid.
 */
package com.jalmetor.blackcard.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.activity.ReleaseActivity;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录粉丝信息
 */
public class FanSiAdapter extends RecyclerView.Adapter<FanSiAdapter.FanSiHolder> {
	private LayoutInflater inflater;
	private DisplayImageOptions mImageOptionsGrid;  //图片的缓存
	private Context context;
	private ArrayList<JSONObject> datas=new ArrayList<JSONObject>();
	private RequestQueue mVolleyQueue;
	public FanSiAdapter(Context context,ArrayList<JSONObject> mAllList){
		this.context=context;
		// Keeps the caller's list reference rather than a copy, so changes the caller makes show
		// up after a notify call.
		this.datas=mAllList;
		 inflater=LayoutInflater.from(context);
		 // Loading, empty-URL and failed loads all show normal_bg. Images are cached in memory and
		 // on disk and decoded as RGB_565, which uses two bytes per pixel instead of four.
		 mImageOptionsGrid = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.normal_bg)
			.showImageForEmptyUri(R.drawable.normal_bg)
			.showImageOnFail(R.drawable.normal_bg)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		 mVolleyQueue = MyVolley.getRequestQueue();
	}
	class FanSiHolder extends RecyclerView.ViewHolder {
		private  ImageView fantou;// 粉丝的头像
		private ImageView fanvip;// 粉丝的等级
		private ImageView img_v;
		private ImageView fansex;// 粉丝的性别
		private ImageView fangz;
		private  LinearLayout fanly;
		private TextView fanname,fantv;// 粉丝的名字
		private TextView fanintro;// 粉丝的介绍
		private CircleImageView iv_guanzhu;
		/**
		 * Row index set on each bind; the row click reads it so a recycled holder opens the fan it
		 * now shows.
		 */
		private int position;
		public FanSiHolder(View itemView) {
			super(itemView);
			fantou = (ImageView) itemView.findViewById(R.id.fantou);
			fanvip = (ImageView) itemView.findViewById(R.id.fanvip);
			fansex = (ImageView) itemView.findViewById(R.id.fansex);
			fangz = (ImageView) itemView.findViewById(R.id.fangz);
			fanly = (LinearLayout) itemView.findViewById(R.id.fanly);
			fanname = (TextView) itemView.findViewById(R.id.fanname);
			fanintro = (TextView) itemView.findViewById(R.id.fanintro);
			fantv = (TextView) itemView.findViewById(R.id.fantv);
			img_v = (ImageView) itemView.findViewById(R.id.img_v);
			iv_guanzhu = (CircleImageView) itemView.findViewById(R.id.iv_guanzhu);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent intent=new Intent(context,ReleaseActivity.class);
						// If the row has no uid, getString throws JSONException and no activity
						// starts.
						intent.putExtra("id", datas.get(position).getString("uid"));
						context.startActivity(intent);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
		
	}
	@Override
	public FanSiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
		FanSiHolder mViewHolder = new FanSiHolder(inflater.inflate(
				R.layout.fans_itemxin, parent, false));
		return mViewHolder;
	}
	@Override
	public void onBindViewHolder( final FanSiHolder holder,final int position) {
		try {
			holder.position=position;
			// Clears the old row's listener first. If a getString below throws, the catch skips
			// the rest, and a recycled holder's follow button then does nothing instead of acting
			// on the row it showed before.
			holder.iv_guanzhu.setOnClickListener(null);
			asyncLoadImageGird(holder.fantou,datas.get(position).getString("user_upimg"));
			// The level field is loaded as an image URL, the same way as the avatar.
			asyncLoadImageGird(holder.fanvip,datas.get(position).getString("level"));
		    holder.fanname.setText(datas.get(position).getString("user_nick"));
		    holder.img_v.setVisibility(View.GONE);
		    // cert_pic is compared to three fixed icon URLs, each mapped to a bundled drawable;
		    // any other value hides the badge.
		    if(datas.get(position).getString("cert_pic")!=null&&datas.get(position).getString("cert_pic").equals("http://www.app-host.example/Public/Images/cert/icon1.png")){
		    	holder.img_v.setVisibility(View.VISIBLE);
	    		holder.img_v.setImageResource(R.drawable.icon1);
	    	}else if(datas.get(position).getString("cert_pic")!=null&&datas.get(position).getString("cert_pic").equals("http://www.app-host.example/Public/Images/cert/icon2.png")){
	    		holder.img_v.setVisibility(View.VISIBLE);
	    		holder.img_v.setImageResource(R.drawable.icon2);
	    	}else if(datas.get(position).getString("cert_pic")!=null&&datas.get(position).getString("cert_pic").equals("http://www.app-host.example/Public/Images/cert/icon3.png")){
	    		holder.img_v.setVisibility(View.VISIBLE);
	    		holder.img_v.setImageResource(R.drawable.icon3);
	    	}else{
	    		holder.img_v.setVisibility(View.GONE);
	    	}
		    // Only "1" shows the nan icon; any other value, including an empty string, shows nv.
		    if(datas.get(position).getString("user_sex").equals("1")){
		    	holder.fansex.setImageResource(R.drawable.nan);
		    }else{
		    	holder.fansex.setImageResource(R.drawable.nv);
		    }
		    ViewGroup.LayoutParams ps1=holder.fanly.getLayoutParams();
		    // The follow area is hidden for every row. The width below is set only for isfollow
		    // values 0, 1 and 2, each to 75dp converted to pixels.
		    holder.fanly.setVisibility(View.GONE);
			holder.fanintro.setText(datas.get(position).getString("introinfo"));
			if(datas.get(position).getString("isfollow").equals("0")){
				holder.iv_guanzhu.setImageResource(R.drawable.iv_jiaguanzhu);
				ps1.width= Utils.dip2px(context, 75f);
				holder.fanly.setLayoutParams(ps1);
			}else if(datas.get(position).getString("isfollow").equals("1")){
				holder.iv_guanzhu.setImageResource(R.drawable.iv_yiguanzhu);
				ps1.width= Utils.dip2px(context, 75f);
				holder.fanly.setLayoutParams(ps1);
			}else if(datas.get(position).getString("isfollow").equals("2")){
				holder.iv_guanzhu.setImageResource(R.drawable.iv_huxiangguanzhu);
				ps1.width= Utils.dip2px(context, 75f);
				holder.fanly.setLayoutParams(ps1);
			}
			holder.iv_guanzhu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try {
						// Optimistic toggle: the icon and stored value change before the server
						// replies. From 1 or 2 the row becomes 0 and request type "2" is sent;
						// from 0 it becomes 1 with type "1". The old value is passed along so a
						// failed request can roll back. The row index is the one captured at bind
						// time.
						if (datas.get(position).getString("isfollow").equals("1")||datas.get(position).getString("isfollow").equals("2")) {
							String oldFollow = datas.get(position).getString("isfollow");
							holder.iv_guanzhu.setImageResource(R.drawable.iv_jiaguanzhu);
							datas.get(position).put("isfollow", "0");
							guanzhu(datas.get(position).getString("uid"), "2", datas.get(position), oldFollow);
						} else if (datas.get(position).getString("isfollow")
								.equals("0")) {
							holder.iv_guanzhu.setImageResource(R.drawable.iv_yiguanzhu);
							datas.get(position).put("isfollow", "1");
							guanzhu(datas.get(position).getString("uid"), "1", datas.get(position), "0");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getItemCount() {
		// A null or empty list gives zero rows.
		return datas != null && datas.size() > 0 ? datas.size() : 0;
	}
	private void asyncLoadImageGird(ImageView iv,String url) {
		ImageLoader.getInstance().displayImage(url, iv, mImageOptionsGrid);
	}
	private GsonPostRequest<GetBaseBean> mguanzhu;
	private final String GUANZHU = "GUANZHU";
	public void guanzhu(String id, String type) {
		// Passes no item, so restoreFollow returns at once and a failure of this call changes no
		// row.
		guanzhu(id, type, null, null);
	}
	private void restoreFollow(JSONObject item, String oldFollow) {
		if (item == null) {
			return;
		}
		try {
			item.put("isfollow", oldFollow);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Redraws every row so the follow icon matches the restored value.
		notifyDataSetChanged();
	}
	private void guanzhu(String id, String type, final JSONObject item, final String oldFollow) {
		Class<GetBaseBean> resultClazz = GetBaseBean.class;
		NetWorkStub netWorkStub = new NetWorkBuilder();
		String url = "https://www.app-host.example/index.php/Index/Api?type=isfollow";
		// The request body carries the signed-in user's id, the target id, the token and the type,
		// all taken from Utils and the caller.
		mguanzhu = new GsonPostRequest<GetBaseBean>(url, resultClazz,
				netWorkStub.getguanzhu(Utils.getUserId(context), id,
						Utils.getToken(context), type),
				new Response.Listener<GetBaseBean>() {

					@Override
					public void onResponse(GetBaseBean arg0) {
						try {
							// Only a result of "1" keeps the change. Example: a row at isfollow
							// "2" is tapped, becomes "0" and sends type "2"; a result of "3" or
							// any other value puts "2" back. A null result makes the equals call
							// below throw, and the catch rolls back as well.
							if (arg0.getResult() != null&&!arg0.getResult().equals("")&&arg0.getResult().equals("1")) {
								
							} else if (arg0.getResult().equals("3")) {
								restoreFollow(item, oldFollow);
							} else {	
								restoreFollow(item, oldFollow);
							}
						} catch (Exception e) {
							restoreFollow(item, oldFollow);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						// A failed request shows a toast and restores the isfollow value from before
						// the click.
						MyVolleyError error = new MyVolleyError();
						// The message text comes from MyVolleyError for this error.
						Utils.toast(context, error.getError(arg0));
						restoreFollow(item, oldFollow);
					}
				});
		// The shared tag lets Volley's cancelAll with this tag drop any follow requests still
		// pending.
		mguanzhu.setTag(GUANZHU);
		mVolleyQueue.add(mguanzhu);
	}
}
