/*
 * Binds a list of Findlist posts to rows inflated from find_item, one row per list element.
 * getView reuses rows through a ViewHolder and fills each row with text, an avatar, a level icon,
 * and up to five network images taken from a comma-separated URL string. It also shows or hides
 * the location, text, count badge and video button, and wires click handlers that start other
 * activities with the row's ids. A tap on the like area flips the post's praise flag and count in
 * the list and the row at once, then calls zan, which queues a POST on the shared Volley queue.
 * The list is held by reference from the constructor or setData, so every handler reads the item
 * when it is clicked, not when the row was bound.
 */
package com.jalmetor.blackcard.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.ImageListShowActivity;
import com.jalmetor.blackcard.activity.TalkActivity;
import com.jalmetor.blackcard.bean.Findlist;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.interfaces.OnItemClickLitener;
import com.jalmetor.blackcard.newfind.FindXiangQingActivity;
import com.jalmetor.blackcard.activity.ReleaseActivity;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;

import java.util.ArrayList;
import java.util.List;

public class NewFindAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Replaced by the constructor's datas reference; if datas is null, getCount throws a
	 * NullPointerException.
	 */
	private List<Findlist> list = new ArrayList<Findlist>();
	/**
	 * Holds the most recent praise request built by zan; each call overwrites it.
	 */
	private GsonPostRequest<GetBaseBean> mRequest;
	private GsonPostRequest<GetBaseBean> mDeletefind;
	/**
	 * Loaded once in the constructor and shared by every row's like icon.
	 */
	private Animation animation;
	private RequestQueue mVolleyQueue;
	/**
	 * Tag set on every praise request added to the Volley queue, so those requests share one tag
	 * there.
	 */
	private final String TAG = "ZAN";
		protected DisplayImageOptions mImageOptionsGrid;
		private LayoutInflater inflater;
		
		/**
		 * Called with the tapped view and row position for both the report area and the delete
		 * button; while null, those taps do nothing.
		 */
		private OnItemClickLitener mOnItemClickLitener;

		public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
		{
		    this.mOnItemClickLitener = mOnItemClickLitener;
		}

		/**
		 * Shared by the detail, avatar and talk handlers; each click builds a new Intent into it
		 * before starting the activity.
		 */
		private Intent intent;
		private WindowManager wm;
		private ViewGroup.LayoutParams params;
		/**
		 * Rebuilt from the row's URL array on every image tap.
		 */
		private List<String> mHomeAD;
		/**
		 * Fixed for the adapter's life; when it is 1, every row shows a delete button.
		 */
		private int type;
	/**
	 * Needs a Context that can supply the window service, because all image sizes come from the
	 * default display width. Every grid image shows normal_bg while loading, for an empty URL and
	 * on failure, and is cached in memory and on disk as RGB_565.
	 */
	public NewFindAdapter(Context context, List<Findlist> datas, RequestQueue mVolleyQueue,int type) {
		this.context = context;
		this.list = datas;
		this.mVolleyQueue = mVolleyQueue;
		this.type = type;
		animation = AnimationUtils.loadAnimation(context, R.anim.anim_small);
		wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		mImageOptionsGrid = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.normal_bg)
		.showImageForEmptyUri(R.drawable.normal_bg)
		.showImageOnFail(R.drawable.normal_bg)
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Returns the boxed position, not the Findlist at that position.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Swaps the list reference and redraws the visible rows; later changes the caller makes to
	 * that list show up in click handlers.
	 */
	public void setData(List<Findlist> datas){
		this.list = datas;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A recycled row keeps its holder in its tag, so the findViewById lookups run only when a
		// row is first inflated.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.find_item, null);
			holder = new ViewHolder();
			holder.findname = (TextView)convertView
					.findViewById(R.id.findname);
			holder.tvfindnum = (TextView)convertView
					.findViewById(R.id.tvfindnum);
			holder.findtime = (TextView)convertView
					.findViewById(R.id.findtt);
			holder.findtext = (TextView)convertView
					.findViewById(R.id.findtext);
			holder.findzan = (TextView) convertView
					.findViewById(R.id.findzan);
			holder.tvadd = (TextView) convertView
					.findViewById(R.id.tvadd);
			holder.imgtou = (ImageView) convertView
					.findViewById(R.id.imgtou);
			holder.imgadd = (ImageView) convertView
					.findViewById(R.id.imgadd);
			holder.imgvip = (ImageView) convertView
					.findViewById(R.id.imgvvip);
			holder.imgone = (ZqNetWorkImageView) convertView
					.findViewById(R.id.imgone);
			holder.imgtwo = (ZqNetWorkImageView) convertView
					.findViewById(R.id.imgtwo);
			holder.imgthree = (ZqNetWorkImageView) convertView
					.findViewById(R.id.imgthree);
			holder.imgfour = (ZqNetWorkImageView) convertView
					.findViewById(R.id.imgfour);
			holder.imgfive = (ZqNetWorkImageView) convertView
					.findViewById(R.id.imgfive);
			holder.imgzan = (ImageView) convertView
					.findViewById(R.id.imgzan);
			holder.find_delete=(ImageView) convertView
					.findViewById(R.id.find_delete);
			holder.lytalk = (LinearLayout) convertView
					.findViewById(R.id.lytalk);
			holder.lyzan = (LinearLayout) convertView
					.findViewById(R.id.lyzan);
			holder.lyfindbg = (LinearLayout) convertView
					.findViewById(R.id.lyfindbg);
			holder.zhanwei = convertView.findViewById(R.id.zhanwei);
			holder.ly_jubao = (LinearLayout) convertView
					.findViewById(R.id.ly_jubao);
			holder.shipin_play = (ImageView) convertView
					.findViewById(R.id.shipin_play);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Every listener is set again on each bind, because a recycled row would otherwise keep
		// handlers whose position belongs to an earlier item.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				intent = new Intent(context, FindXiangQingActivity.class);
				intent.putExtra("id", list.get(position).getFind_id());
				intent.putExtra("uid", list.get(position).getUid());
				context.startActivity(intent);
			}
		});
		holder.ly_jubao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnItemClickLitener!=null){
					mOnItemClickLitener.onItemClick(v,position);
				}
				
			}
		});
		// Rows never hide the delete button here, so when type is not 1 its visibility comes from
		// the layout.
		if (type == 1) {
			holder.find_delete.setVisibility(View.VISIBLE);
			holder.find_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {				
					if(mOnItemClickLitener!=null){
						mOnItemClickLitener.onItemClick(v,position);
					}
					
				}
			});
		}
		// 获取屏幕的宽度
		int width = wm.getDefaultDisplay().getWidth();
		// Starting sizes are width/3-25 for the first three images and width/2-20 for the last
		// two. With a width of 1080 these are 335 and 520. The setSize calls below replace them
		// for whichever images a row shows.
		ViewGroup.LayoutParams params = holder.imgone.getLayoutParams();
		params.height = width / 3 - 25;
		params.width = width / 3 - 25;
		holder.imgone.setLayoutParams(params);
		
		ViewGroup.LayoutParams paramstwo = holder.imgtwo.getLayoutParams();
		paramstwo.height = width / 3 - 25;
		paramstwo.width = width / 3 - 25;
		holder.imgtwo.setLayoutParams(paramstwo);
		
		ViewGroup.LayoutParams paramsthree = holder.imgthree.getLayoutParams();
		paramsthree.height = width / 3 - 25;
		paramsthree.width = width / 3 - 25;
		holder.imgthree.setLayoutParams(paramsthree);
		
		ViewGroup.LayoutParams paramsfour = holder.imgfour.getLayoutParams();
		paramsfour.height = width / 2 - 20;
		paramsfour.width = width / 2 - 20;
		holder.imgfour.setLayoutParams(paramsfour);
		
		ViewGroup.LayoutParams paramsfive = holder.imgfive.getLayoutParams();
		paramsfive.height = width / 2 - 20;
		paramsfive.width = width / 2 - 20;
		holder.imgfive.setLayoutParams(paramsfive);
		
		// The avatar opens ReleaseActivity with the poster's uid as "id".
		holder.imgtou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				intent = new Intent(context, ReleaseActivity.class);
				intent.putExtra("id", list.get(position).getUid());
				context.startActivity(intent);
			}
		});
		// The comment area opens TalkActivity with the post's find id as "talkid".
		holder.lytalk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				intent = new Intent(context, TalkActivity.class);
				intent.putExtra("talkid", list.get(position).getFind_id());
				context.startActivity(intent);
			}
		});
		
		// An empty location hides both the pin and the text; a null location would throw here.
		if(list.get(position).getLocation().length()==0){
			holder.imgadd.setVisibility(View.GONE);
			holder.tvadd.setVisibility(View.GONE);
		}else{
			holder.imgadd.setVisibility(View.VISIBLE);
			holder.tvadd.setVisibility(View.VISIBLE);
			holder.tvadd.setText(list.get(position).getLocation());
		}
		
		asyncLoadImageGird(holder.imgtou, list.get(position).getHead()); //异步加载头像
		holder.findname.setText(list.get(position).getName());
		
		// A null or empty content hides the text view so the row collapses.
		if(list.get(position).getContent()!=null&&list.get(position).getContent().length()>0){
			holder.findtext.setText(list.get(position).getContent());
			holder.findtext.setVisibility(View.VISIBLE);
		}else{
			holder.findtext.setVisibility(View.GONE);
		}
		holder.findtime.setText(Utils.getStandardDate(Utils.timeOne(list.get(position).getTime())));
		asyncLoadImageGird(holder.imgvip, list.get(position).getLevel_ico());
		holder.findzan.setText(list.get(position).getPraisenum());
		
		// "1" shows the pressed icon and "2" the normal one; any other value leaves whatever icon
		// the recycled row had.
		if(list.get(position).getIspraise().equals("1")){
			holder.imgzan.setImageResource(R.drawable.zanpress);
		}else if(list.get(position).getIspraise().equals("2")){
			holder.imgzan.setImageResource(R.drawable.zannormal);
		}

		// 发布图片数组
		  String str = list.get(position).getImage_urlb();
		  // String.split drops trailing empty strings, so "a,b," yields two URLs, while "" yields
		  // the single element "", which the layout branch below treats as no images.
		  final String [] array = str.split(",");  
		  for (int i = 0; i < array.length; i++) {
		}
			// Each image tap passes the whole URL list and the index of the image tapped, so the
			// viewer can start there; the first three slots use indexes 0, 1 and 2.
			holder.imgone.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent imgIntent = new Intent();
					imgIntent.setClass(context, ImageListShowActivity.class);
					mHomeAD = new ArrayList<String>(array.length);
					for (String uid : array) {
						mHomeAD.add(uid);
					}
					imgIntent.putStringArrayListExtra("image_urls",
							(ArrayList<String>) mHomeAD);
					imgIntent.putExtra("position", 0);
					context.startActivity(imgIntent);
				}
			});
			holder.imgtwo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent imgIntent = new Intent();
					imgIntent.setClass(context, ImageListShowActivity.class);
					mHomeAD = new ArrayList<String>(array.length);
					for (String uid : array) {
						mHomeAD.add(uid);
					}
					imgIntent.putStringArrayListExtra("image_urls",
							(ArrayList<String>) mHomeAD);
					imgIntent.putExtra("position", 1);
					context.startActivity(imgIntent);
				}
			});
			holder.imgthree.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent imgIntent = new Intent();
					imgIntent.setClass(context, ImageListShowActivity.class);
					mHomeAD = new ArrayList<String>(array.length);
					for (String uid : array) {
						mHomeAD.add(uid);
					}
					imgIntent.putStringArrayListExtra("image_urls",
							(ArrayList<String>) mHomeAD);
					imgIntent.putExtra("position", 2);
					context.startActivity(imgIntent);
				}
			});
			holder.imgfour.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent imgIntent = new Intent();
					imgIntent.setClass(context, ImageListShowActivity.class);
					mHomeAD = new ArrayList<String>(array.length);
					for (String uid : array) {
						mHomeAD.add(uid);
					}
					imgIntent.putStringArrayListExtra("image_urls",
							(ArrayList<String>) mHomeAD);
					// With exactly four URLs, imgthree is hidden and imgfour shows array[2], so
					// its index is 2; otherwise it shows array[3].
					imgIntent.putExtra("position", array.length == 4 ? 2 : 3);
					context.startActivity(imgIntent);
				}
			});
			holder.imgfive.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent imgIntent = new Intent();
					imgIntent.setClass(context, ImageListShowActivity.class);
					mHomeAD = new ArrayList<String>(array.length);
					for (String uid : array) {
						mHomeAD.add(uid);
					}
					imgIntent.putStringArrayListExtra("image_urls",
							(ArrayList<String>) mHomeAD);
					// Same shift as imgfour: with four URLs imgfive shows array[3], otherwise
					// array[4].
					imgIntent.putExtra("position", array.length == 4 ? 3 : 4);
					context.startActivity(imgIntent);
				}
			});

		// The badge shows the full URL count because at most five images fit; seven URLs show "7".
		if(array.length>=5){
			holder.lyfindbg.setVisibility(View.VISIBLE);
			holder.tvfindnum.setText(array.length+"");
		}else{
			holder.lyfindbg.setVisibility(View.GONE);
		}
		// 复用的条目先隐藏视频播放按钮
		holder.shipin_play.setVisibility(View.GONE);
		//布局
        if (array.length == 0||array[0].equals("")) {
			// No usable URL: all five image views are hidden and the zhanwei view is shown in
			// their place.
			holder.imgone.setVisibility(View.GONE);
			holder.imgtwo.setVisibility(View.GONE);
			holder.imgthree.setVisibility(View.GONE);
			holder.imgfour.setVisibility(View.GONE);
			holder.imgfive.setVisibility(View.GONE);
			holder.zhanwei.setVisibility(View.VISIBLE);
        }else
		if(array.length == 1 ){
			// One image fills the row width through setSize1.
			holder.imgone.setVisibility(View.VISIBLE);
			holder.imgtwo.setVisibility(View.GONE);
			holder.imgthree.setVisibility(View.GONE);
			holder.imgfour.setVisibility(View.GONE);
			holder.imgfive.setVisibility(View.GONE);
			holder.zhanwei.setVisibility(View.GONE);
			setSize1(holder.imgone);
			holder.imgone.setImageUrl(array[0],R.drawable.morentu);
			/*播放视频****/
			if (!list.get(position).getVideo_url().equals("")) {
				// 设置图片不能被点击
				holder.imgone.setClickable(false);
				// 视频播放按钮可见
				holder.shipin_play.setVisibility(View.VISIBLE);
				// The play button sends ACTION_VIEW with the video URL as video/mp4. imgone is
				// made unclickable above, but the setOnClickListener call on the next bind makes
				// it clickable again, so a recycled row is not left disabled.
				holder.shipin_play.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(
								Intent.ACTION_VIEW);
						intent.setDataAndType(
								Uri.parse(list.get(position)
										.getVideo_url()), "video/mp4");
						context.startActivity(intent);
					}
				});
			}
		}else if(array.length == 2 ){
			// Two images, each half of the usable width.
			holder.imgone.setVisibility(View.VISIBLE);
			holder.imgtwo.setVisibility(View.VISIBLE);
			holder.imgthree.setVisibility(View.GONE);
			holder.imgfour.setVisibility(View.GONE);
			holder.imgfive.setVisibility(View.GONE);
			holder.zhanwei.setVisibility(View.GONE);
			setSize2(holder.imgone);
			setSize2(holder.imgtwo);
			holder.imgone.setImageUrl(array[0],R.drawable.morentu);
			holder.imgtwo.setImageUrl(array[1],R.drawable.morentu);
		}else if(array.length == 3 ){
			// Three images, each a third of the usable width.
			holder.imgone.setVisibility(View.VISIBLE);
			holder.imgtwo.setVisibility(View.VISIBLE);
			holder.imgthree.setVisibility(View.VISIBLE);
			holder.imgfour.setVisibility(View.GONE);
			holder.imgfive.setVisibility(View.GONE);
			holder.zhanwei.setVisibility(View.GONE);
			setSize3(holder.imgone);
			setSize3(holder.imgtwo);
			setSize3(holder.imgthree);
			holder.imgone.setImageUrl(array[0],R.drawable.morentu);
			holder.imgtwo.setImageUrl(array[1],R.drawable.morentu);
			holder.imgthree.setImageUrl(array[2],R.drawable.morentu); 
		}else if(array.length == 4){
			// Four images form a two-by-two grid from imgone, imgtwo, imgfour and imgfive.
			// imgthree stays hidden, so array[2] lands in imgfour.
			holder.imgone.setVisibility(View.VISIBLE);
			holder.imgtwo.setVisibility(View.VISIBLE);
			holder.imgthree.setVisibility(View.GONE);
			holder.imgfour.setVisibility(View.VISIBLE);
			holder.imgfive.setVisibility(View.VISIBLE);
			holder.zhanwei.setVisibility(View.GONE);
			setSize2(holder.imgone);
			setSize2(holder.imgtwo);
			setSize2(holder.imgfour);
			setSize2(holder.imgfive);
			holder.imgone.setImageUrl(array[0],R.drawable.morentu);
			holder.imgtwo.setImageUrl(array[1],R.drawable.morentu);
			holder.imgfour.setImageUrl(array[2],R.drawable.morentu);
			holder.imgfive.setImageUrl(array[3],R.drawable.morentu);
		}else if(array.length >= 5){
			// Five or more: three third-width images on top and two half-width below, using only
			// the first five URLs.
			holder.imgone.setVisibility(View.VISIBLE);
			holder.imgtwo.setVisibility(View.VISIBLE);
			holder.imgthree.setVisibility(View.VISIBLE);
			holder.imgfour.setVisibility(View.VISIBLE);
			holder.imgfive.setVisibility(View.VISIBLE);
			holder.lyfindbg.setVisibility(View.VISIBLE);
			holder.zhanwei.setVisibility(View.GONE);
			setSize3(holder.imgone);
			setSize3(holder.imgtwo);
			setSize3(holder.imgthree);
			setSize2(holder.imgfour);
			setSize2(holder.imgfive);
			holder.imgone.setImageUrl(array[0],R.drawable.morentu);
			holder.imgtwo.setImageUrl(array[1],R.drawable.morentu);
			holder.imgthree.setImageUrl(array[2],R.drawable.morentu);
			holder.imgfour.setImageUrl(array[3],R.drawable.morentu);
			holder.imgfive.setImageUrl(array[4],R.drawable.morentu);
		}
		holder.imgtou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				intent = new Intent(context, ReleaseActivity.class);
				intent.putExtra("id", list.get(position).getUid());
				context.startActivity(intent);
			}
		});
		//点赞
				holder.lyzan.setOnClickListener(new View.OnClickListener() {
					// Updates the list item and the row at once, before the server replies, and
					// does not undo the change if the request fails. If ispraise is "1", it sends
					// "2" and a count of "5" becomes "4"; if it is "2", it sends "1" and the count
					// becomes "6". Any other flag does nothing.
					@Override
					public void onClick(View view) {
						String praiseNum = list.get(position).getPraisenum();
						if(list.get(position).getIspraise().equals("1")){
							zan(list.get(position).getFind_id(),"2");	
							holder.imgzan.setImageResource(R.drawable.zannormal);
							holder.imgzan.startAnimation(animation);
							
							list.get(position).setIspraise("2");
							
							// Throws NumberFormatException if praisenum is not a plain integer
							// string.
							int num = Integer.parseInt(praiseNum);
							list.get(position).setPraisenum(String.valueOf(num-1));
							holder.findzan.setText(String.valueOf(num-1));
							
						}else if(list.get(position).getIspraise().equals("2")){
							zan(list.get(position).getFind_id(),"1");  	
							holder.imgzan.setImageResource(R.drawable.zanpress);
							holder.imgzan.startAnimation(animation);
							
							list.get(position).setIspraise("1");
							
							int num = Integer.parseInt(praiseNum);
							list.get(position).setPraisenum(String.valueOf(num+1));
							holder.findzan.setText(String.valueOf(num+1));
						}
					}
				});
		return convertView;
	}
	
	/**
	 * Square side is the display width minus 40; 1080 gives 1040. Max width and height are capped
	 * to the same value.
	 */
	public void setSize1(ImageView imageView) {
		int width = wm.getDefaultDisplay().getWidth() - 40;
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = width;
		params.height = width;
		imageView.setLayoutParams(params);
		imageView.setMaxWidth(width);
		imageView.setMaxHeight(width);
	}
	/**
	 * Half of the display width minus 40; 1080 gives 520.
	 */
	public void setSize2(ImageView imageView) {
		int width = (wm.getDefaultDisplay().getWidth() - 40) / 2;
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = width;
		params.height = width;
		imageView.setLayoutParams(params);
		imageView.setMaxWidth(width);
		imageView.setMaxHeight(width);
	}
	/**
	 * A third of the display width minus 40, using integer division; 1080 gives 1040/3 = 346.
	 */
	public void setSize3(ImageView imageView) {
		int width = (wm.getDefaultDisplay().getWidth() - 40) / 3;
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = width;
		params.height = width;
		imageView.setLayoutParams(params);
		imageView.setMaxWidth(width);
		imageView.setMaxHeight(width);
	}
	/**
	 * Loads through the Universal Image Loader singleton, using the grid options built in the
	 * constructor.
	 */
	private void asyncLoadImageGird(ImageView iv, String url) {
		ImageLoader.getInstance().displayImage(url, iv, mImageOptionsGrid);
    }
	/**
	 * Caches one row's child views; it is stored in the row's tag so recycled rows skip the
	 * lookups.
	 */
	class ViewHolder {
		private TextView findname;
		private TextView tvfindnum;
		private TextView findtext;
		private TextView findzan;
		private TextView findtime;
		private TextView tvadd;
		private LinearLayout lyzan,lytalk;
		private ImageView imgtou;
		private ImageView imgadd;
		private ImageView imgvip;
		private ImageView find_delete;
		private ZqNetWorkImageView imgone;
		private ZqNetWorkImageView imgtwo;
		private ZqNetWorkImageView imgthree;
		private ZqNetWorkImageView imgfour;
		private ZqNetWorkImageView imgfive;
		private ImageView imgzan;
		private LinearLayout lyfindbg;
		private View zhanwei;
		private ImageView shipin_play;
		private LinearLayout ly_jubao;
	}
	/**
	 * 点赞
	 * 
	 * @param id
	 * @param praise
	 */
	public void zan(String id, String praise) {
		// 将返回的json对象转换成自己的JavaBean 进行请求
		Class<GetBaseBean> c = GetBaseBean.class;
		// The POST body comes from getpraise, using the stored user id and token, the post id and
		// the praise flag ("1" to like, "2" to unlike, as getView passes them). The reply is
		// parsed into GetBaseBean.
		NetWorkStub stub = new NetWorkBuilder();
		mRequest = new GsonPostRequest<GetBaseBean>("https://api.example/index.php/Index/Api?type=praise", c,
				stub.getpraise(Utils.getUserId(context),
						Utils.getToken(context), id, praise),
				new Response.Listener<GetBaseBean>() {
					@Override
					public void onResponse(GetBaseBean response) {
						try {
							if (response.getResult() != null
									&& !response.getResult().equals("")) {
								if (response.getResult().equals("1")) {
									// 点赞成功不提示
								} else if (response.getResult().equals("3")) {
								} else if (response.getResult().equals("0")) {
								}
							}
						} catch (Exception e) {
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A network or parse failure shows a toast with the message MyVolleyError
						// derives from the error.
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(context,
								aMyVolleyError.getError(error));
					}
				});
		// Volley sends the request asynchronously; the listeners above run when it completes.
		mRequest.setTag(TAG);
		mVolleyQueue.add(mRequest);
	}
}
