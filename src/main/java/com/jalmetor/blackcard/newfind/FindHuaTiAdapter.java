/*
 * Displays a scrollable list with one header row followed by one row per Findlist item. Position 0
 * is filled from a JSONObject and a Topicinfo, and each later position maps to datas at index
 * position minus one. Binding a row lays out zero to five thumbnails from a comma-separated image
 * string, sized by setSize1, setSize2 or setSize3 from the display width. It also wires click
 * handlers that open activities, usually choosing by whether the item's web URL is empty. Toggling
 * lyzan changes the item and its views at once and sends a request through zan; revertZan undoes
 * that change when the response is not accepted. The fields intent, params and mHomeAD are shared
 * by all rows and are overwritten by each bind or click.
 */
package com.jalmetor.blackcard.newfind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalmetor.blackcard.Emoji.EmojiParser;
import com.jalmetor.blackcard.Emoji.ParseEmojiMsgUtil;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.ReleaseActivity;
import com.jalmetor.blackcard.activity.ImageListShowActivity;
import com.jalmetor.blackcard.activity.TalkActivity;
import com.jalmetor.blackcard.activity.WebActivity;
import com.jalmetor.blackcard.bean.Findlist;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.Topicinfo;
import com.jalmetor.blackcard.circle.ui.WebVideoActivity;
import com.jalmetor.blackcard.interfaces.OnItemClickLitener;
import com.jalmetor.blackcard.interfaces.OnMyPagerChangeListener;
import com.jalmetor.blackcard.newzhuanxiang.JingYingXiangQingActivity;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindHuaTiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * TYPE_HEADER is returned only for position 0, and TYPE_RECYCLER for every other position.
	 * onCreateViewHolder compares against TYPE_HEADER, so both values must stay different.
	 */
	public int TYPE_HEADER = 0;
	public int TYPE_RECYCLER = 1;
	/**
	 * The adapter stores the list reference it is given. Changes made here, such as setIs_follow
	 * or setPraisenum, change the caller's objects too.
	 */
	private List<Findlist> datas = new ArrayList<Findlist>();
	private Context						context;
	/**
	 * A new list is built on every thumbnail click and passed as the image_urls extra.
	 */
	private List<String> mHomeAD;
	/**
	 * Used by asyncLoadImageGird for every image: normal_bg is shown while loading, for an empty
	 * URL and on failure, and images are cached in memory and on disk as RGB_565.
	 */
	protected DisplayImageOptions	mImageOptionsGrid;
	/**
	 * Holds the layout params of allly from the row bound most recently. Each bind overwrites it,
	 * and the follow click handler writes to it again.
	 */
	private ViewGroup.LayoutParams params;
	/**
	 * Read for the display width by setSize1, setSize2 and setSize3.
	 */
	private WindowManager wm;
	/**
	 * Loaded once and shared by all rows. It is started on imgzan each time lyzan toggles.
	 */
	private Animation animation;
	private RequestQueue				mVolleyQueue;
	private GsonPostRequest<GetBaseBean>	mRequest;
	private GsonPostRequest<GetBaseBean>	mDeletefind;	//删除话题
	/**
	 * Set on every request built by zan, so pending requests can be cancelled by this tag through
	 * the Volley queue.
	 */
	private final String				TAG = "ZAN";
	/**
	 * Shared by most click handlers. Each click builds a new Intent here before starting the
	 * activity.
	 */
	private Intent				intent;
	/**
	 * Supplies the header row through the keys url, text1 and text2.
	 */
	private JSONObject						myData		= new JSONObject();
	private Topicinfo						topicinfo;
	/**
	 * When this is 1, each row shows imgdelete, and clicking it reports the data index to
	 * mOnItemClickLitener.
	 */
	private int								type;
	
	
	/**
	 * Stores the references as given, loads the shared animation, gets the WindowManager used for
	 * sizing, and builds the image options once for all rows.
	 */
	public FindHuaTiAdapter(Context context , List<Findlist> datas,RequestQueue							mVolleyQueue,JSONObject						myData ,Topicinfo						topicinfo,int								type) {
		this.context = context;
		this.datas = datas;
		this.mVolleyQueue = mVolleyQueue;
		this.type = type;
		this.myData = myData;
		this.topicinfo = topicinfo;
		animation = AnimationUtils.loadAnimation(context, R.anim.anim_small);
		wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);// 获取屏幕宽、高用
		mImageOptionsGrid = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.normal_bg)
				.showImageForEmptyUri(R.drawable.normal_bg)
				.showImageOnFail(R.drawable.normal_bg).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Receives clicks from imgdelete and ly_jubao with the data index, not the adapter position.
	 * Both report through onItemClick, so the listener must tell them apart by the view passed in.
	 * A null listener means those clicks do nothing.
	 */
	private OnItemClickLitener mOnItemClickLitener;
	private OnMyPagerChangeListener onPagerChangeListener;
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
	{
		this.mOnItemClickLitener = mOnItemClickLitener;
	}
	public void setOnPagerChangeListener(OnMyPagerChangeListener onPagerChangeListener)
	{
		this.onPagerChangeListener = onPagerChangeListener;
	}
	//确定那个位置显示什么类型布局对应getItemCount下标从0开始 
	@Override
	public int getItemViewType(int position) {
		// Position 0 is the header only when getItemCount reports at least one row. An empty list
		// shows neither a header nor data rows.
		return (position==0)?TYPE_HEADER:TYPE_RECYCLER;
	}
	
	/**
	 * Does not notify the adapter. The new counts appear only when row 0 is bound again.
	 */
	public void setData(Topicinfo topicinfo){
		this.topicinfo = topicinfo;
	}
	
	/**
	 * Replaces the list reference and rebinds every row, the header included.
	 */
	public void setData(List<Findlist> datas)
	{
		this.datas = datas;
		notifyDataSetChanged();
	}

	/**
	 * Holds the views of one data row. Its position field is rewritten on each bind so the item
	 * click reads the current data index.
	 */
	class FindHolder extends RecyclerView.ViewHolder {
		private TextView talknum,tvfindnum,findname, findtime, findzan,findtext,findidentify,tvadd;
		private ImageView imgtou, imgv, imgvip, imgone, imgtwo, imgthree,
				imgfour, imgfive, imgzan,imgdelete,imgadd,shipin_play;
		private View fengexian;
		private LinearLayout lytalk, lyzan,lyfindbg,ly_jubao,lin_dianzan;
		private LinearLayout allly;
		private ImageView allgz;
		private TextView alltv;
		private View zhanwei;
		// 对应 datas 中的下标（列表位置减去头部）
		private int position;

		public FindHolder(View itemView) {
			super(itemView);
			tvadd = (TextView) itemView.findViewById(R.id.tvadd);
			shipin_play = (ImageView) itemView.findViewById(R.id.shipin_play);
			allly = (LinearLayout)itemView.findViewById(R.id.allly);
			allgz = (ImageView)itemView.findViewById(R.id.allgz);
			alltv = (TextView)itemView.findViewById(R.id.alltv);
			fengexian = itemView.findViewById(R.id.fengexian);
			ly_jubao = (LinearLayout) itemView.findViewById(R.id.ly_jubao);
			findname = (TextView) itemView.findViewById(R.id.findname);
			talknum = (TextView) itemView.findViewById(R.id.talknum);
			tvfindnum = (TextView) itemView.findViewById(R.id.tvfindnum);
			findtime = (TextView) itemView.findViewById(R.id.findtt);
			findtext = (TextView) itemView.findViewById(R.id.findtext);
			findzan = (TextView) itemView.findViewById(R.id.findzan);
			
			imgv = (ImageView) itemView.findViewById(R.id.img_v);
			imgtou = (ImageView) itemView.findViewById(R.id.imgtou);
			imgvip = (ImageView) itemView.findViewById(R.id.imgvvip);
			imgone = (ImageView) itemView.findViewById(R.id.imgone);
			imgtwo = (ImageView) itemView.findViewById(R.id.imgtwo);
			imgthree = (ImageView) itemView.findViewById(R.id.imgthree);
			imgfour = (ImageView) itemView.findViewById(R.id.imgfour);
			imgfive = (ImageView) itemView.findViewById(R.id.imgfive);
			imgzan = (ImageView) itemView.findViewById(R.id.imgzan);
			imgdelete = (ImageView) itemView.findViewById(R.id.find_delete);
			imgadd = (ImageView)itemView.findViewById(R.id.imgadd);
			
			lytalk = (LinearLayout) itemView.findViewById(R.id.lytalk);
			lyzan = (LinearLayout) itemView.findViewById(R.id.lyzan);
			lyfindbg = (LinearLayout) itemView.findViewById(R.id.lyfindbg);
			lin_dianzan = (LinearLayout) itemView.findViewById(R.id.lin_dianzan);
			zhanwei = itemView.findViewById(R.id.zhanwei);
			// The listener is attached once per holder and reads the position field when clicked,
			// so it follows whatever item the recycled holder was last bound to.
			itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String url = datas.get(position).getWeburl();
					// A good value of "0" or "1" opens either the detail screen or a web page. Any
					// other value opens JingYingXiangQingActivity.
					if (datas.get(position).getGood().equals("0") || datas.get(position).getGood().equals("1")) {
						// An empty web URL opens FindXiangQingActivity with the item's find_id and
						// uid. A non-empty one opens WebActivity with tag "2".
						if (url.equals("")) {
							intent = new Intent(context,
									FindXiangQingActivity.class);
							intent.putExtra("id",
									datas.get(position).getFind_id());
							intent.putExtra("uid",
									datas.get(position).getUid());
							context.startActivity(intent);
						} else {
							// 网页地址不为空时

							intent = new Intent(context,
									WebActivity.class);
							intent.putExtra("url",
									url);
							intent.putExtra("tag", "2");
							context.startActivity(intent);
						}
					}
					else {
						// The title comes from getContent, name1 from getContent2, and logo_url
						// gets the whole comma-separated image string from getImage_urlb.
						intent = new Intent(context,
								JingYingXiangQingActivity.class);
						intent.putExtra(
								"wel_url",
								datas.get(position)
										.getWeburl());
						intent.putExtra(
								"title",
								datas.get(position).getContent());
						intent.putExtra(
								"name1",
								datas.get(position)
										.getContent2());
						intent.putExtra(
								"logo_url",
								datas.get(position)
										.getImage_urlb());
						// The isLook extra is set to 1 only when n_type is "1". Otherwise it is
						// left out entirely.
						if (datas.get(position).getN_type()
								.equals("1")) {
							intent.putExtra("isLook", 1);
						}
						context.startActivity(intent);
					}

				}
			});
		}

	}
	
	//创建出两种不同的ViewHolder分别加载不同的item
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The header uses item_huati and every other row uses find_item, matching getItemViewType.
		return 	viewType==TYPE_HEADER?
				new PagerHolder(LayoutInflater.from(context).inflate(R.layout.item_huati, parent, false)):
				new FindHolder(LayoutInflater.from(context).inflate(R.layout.find_item, parent, false));
	}
	
	//绑定数据
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if (viewHolder instanceof FindHolder) {
			// Shifts past the header. For example, adapter position 3 maps to datas index 2.
			final int pos = position-1;
			final FindHolder findHolder = (FindHolder) viewHolder;
			wm.getDefaultDisplay().getWidth();// 屏幕尺寸
			// Kept in the holder so the item-level click listener set in the constructor opens the
			// right item.
			findHolder.position = pos;
			// Hidden first because holders are recycled. A row bound with type 1 would otherwise
			// leave the icon visible on a later row.
			findHolder.imgdelete.setVisibility(View.GONE);
			if (type==1) {
				findHolder.imgdelete.setVisibility(View.VISIBLE);
				findHolder.imgdelete.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (mOnItemClickLitener!=null) {
							mOnItemClickLitener.onItemClick(v, pos);
						}
					}
				});
			}
			// An empty web URL opens ReleaseActivity with the item's uid under the key id.
			// Otherwise the URL opens in WebActivity.
			findHolder.imgtou.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if (datas.get(pos).getWeburl().equals("")) {
						intent = new Intent(context,
								ReleaseActivity.class);
						intent.putExtra("id", datas.get(pos).getUid());
						context.startActivity(intent);
					} else {
						// 网页地址不为空时

						intent = new Intent(context,
								WebActivity.class);
						intent.putExtra("url",
								datas.get(pos).getWeburl());
						intent.putExtra("tag", "2");
						context.startActivity(intent);
					}
				}
			});
			// An empty web URL opens TalkActivity with the find_id as talkid, type "2", and empty
			// uid and name. Otherwise the URL opens in WebActivity.
			findHolder.lytalk.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if (datas.get(pos).getWeburl().equals("")) {
						intent = new Intent(context,
								TalkActivity.class);
						intent.putExtra("talkid",
								datas.get(pos).getFind_id());
						intent.putExtra("type", "2");
						
						intent.putExtra("uid", "");
						intent.putExtra("name", "");
						context.startActivity(intent);
					} else {
						// 网页地址不为空时

						intent = new Intent(context,
								WebActivity.class);
						intent.putExtra("url",
								datas.get(pos).getWeburl());
						intent.putExtra("tag", "2");
						context.startActivity(intent);
					}
				}
			});
			findHolder.talknum.setText(datas.get(position-1).getCommentnum());
			// Hides the location icon and text when the location string is empty, and shows and
			// sets them otherwise. Both branches set visibility, so recycled rows are reset.
			if (datas != null && datas.size()>position-1) {
				if (datas.get(position - 1).getLocation().length() == 0) {
					findHolder.imgadd.setVisibility(View.GONE);
					findHolder.tvadd.setVisibility(View.GONE);
				}else {
					findHolder.imgadd.setVisibility(View.VISIBLE);
					findHolder.tvadd.setVisibility(View.VISIBLE);
					findHolder.tvadd.setText(datas.get(position-1).getLocation());
				}
			}

			// Reset to visible before the check because holders are recycled. Only a good value of
			// "2" hides lin_dianzan and its divider.
			findHolder.lin_dianzan.setVisibility(View.VISIBLE);
			findHolder.fengexian.setVisibility(View.VISIBLE);
			if (datas.get(pos).getGood().equals("2") || datas.get(pos).getGood().equals("2")) {
				findHolder.lin_dianzan.setVisibility(View.GONE);
				findHolder.fengexian.setVisibility(View.GONE);
			} else {
				findHolder.lin_dianzan.setVisibility(View.VISIBLE);
				findHolder.fengexian.setVisibility(View.VISIBLE);
			}
			
			String v = datas.get(pos).getCert_pic();
			asyncLoadImageGird(findHolder.imgtou, datas.get(pos).getHead());
			String name = datas.get(pos).getName();
			findHolder.findname.setText(name);
			
			// A null or empty cert_pic hides imgv. Otherwise imgv loads that URL.
			if (v == null || v.equals("")) {
				findHolder.imgv.setVisibility(View.GONE);
			} else {
				asyncLoadImageGird(findHolder.imgv, v);
				findHolder.imgv.setVisibility(View.VISIBLE);
			}
			
			// The content first goes through EmojiParser, and ParseEmojiMsgUtil then turns the
			// result into a SpannableString. A null or empty result hides the text view.
			String unicode = EmojiParser.getInstance(context).parseEmoji(datas.get(position-1).getContent());// emoji表情处理
			SpannableString spannableString = ParseEmojiMsgUtil
					.getExpressionString(context, unicode);// emoji表情处理
			if (spannableString != null && spannableString.length() > 0) {
				findHolder.findtext.setText(spannableString);
				findHolder.findtext.setVisibility(View.VISIBLE);
			} else {
				findHolder.findtext.setVisibility(View.GONE);
			}
			// The raw time string passes through Utils.timeOne and then Utils.getStandardDate
			// before display.
			findHolder.findtime.setText(Utils.getStandardDate(Utils.timeOne(datas.get(pos).getTime())));
			
			asyncLoadImageGird(findHolder.imgvip, datas.get(pos).getLevel_ico());
			
			findHolder.findzan.setText(datas.get(pos).getPraisenum());
			// Reset to zannormal first. zanpress is shown only for an ispraise of "1", so any
			// value other than "1" leaves the normal icon.
			findHolder.imgzan.setImageResource(R.drawable.zannormal);
			if (datas.get(pos).getIspraise().equals("1")) {
				// 已点赞
				findHolder.imgzan.setImageResource(R.drawable.zanpress);
			} else if (datas.get(pos).getIspraise().equals("2")) {
				// 暂未点赞
				findHolder.imgzan.setImageResource(R.drawable.zannormal);
			}
			
			String images = datas.get(pos).getImage_urlb();
			// String.split drops trailing empty strings but returns one empty element for an empty
			// input. For example, "a,b," gives 2 elements and "" gives [""], which is why the
			// empty-image check below also tests array[0].
			final String[] array = images.split(",");
				// Five or more URLs show the lyfindbg badge with the full count. For example, 7
				// URLs show "7", while only the first five thumbnails are loaded.
				if (array.length >= 5) {
					findHolder.lyfindbg.setVisibility(View.VISIBLE);
					findHolder.tvfindnum.setText(""+array.length);
				} else {
					findHolder.lyfindbg.setVisibility(View.GONE);
				}
			 
				findHolder.ly_jubao.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					if (mOnItemClickLitener!=null) {
						mOnItemClickLitener.onItemClick(view, pos);
					}
				}
			});
			
			// allly is first reset to the not-followed style at 75dp wide. It is then hidden for
			// the user's own item or when good is not "1", and restyled as followed when is_follow
			// is "1", even if hidden.
			params = findHolder.allly.getLayoutParams();
			params.width = Utils.dip2px(context, 75);
			findHolder.allly.setLayoutParams(params);
			findHolder.allly.setBackgroundResource(R.drawable.gz_bg);
			findHolder.allgz.setImageResource(R.drawable.jgz);
			findHolder.alltv.setText("关注");
			findHolder.alltv.setTextColor(context.getResources()
					.getColor(R.color.huang));
			findHolder.allly.setVisibility(View.VISIBLE);
			if (datas.get(position - 1).getUid()
					.equals(Utils.getUserId(context))) {
				findHolder.allly.setVisibility(View.GONE);
			} else {
				if (datas.get(position - 1).getGood().equals("1")) {
					findHolder.allly.setVisibility(View.VISIBLE);
				} else {
					findHolder.allly.setVisibility(View.GONE);
				}
			}
			if (datas.get(position - 1).getIs_follow()
					.equals("1")) {
				// 已关注
				params.width = Utils.dip2px(context, 75);
				findHolder.allly.setLayoutParams(params);
				findHolder.allly
						.setBackgroundResource(R.drawable.bg_ygz);
				findHolder.allgz
						.setImageResource(R.drawable.ygz);
				findHolder.alltv.setText("已关注");
				findHolder.alltv.setTextColor(context
						.getResources().getColor(R.color.white));
			}
			
			findHolder.allly.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Decides by the label text rather than by is_follow. The request, the
					// followed style, setting is_follow to "1" and the success toast all happen
					// right after setGuanZhu is called, before any response arrives. There is no
					// unfollow path here.
					if (!findHolder.alltv.getText().toString().equals("已关注")) {
						setGuanZhu(datas.get(pos).getUid(), "1");
						params.width = Utils.dip2px(context, 75);
						findHolder.allly.setLayoutParams(params);
						findHolder.allly
								.setBackgroundResource(R.drawable.bg_ygz);
						findHolder.allgz
								.setImageResource(R.drawable.ygz);
						findHolder.alltv.setText("已关注");
						findHolder.alltv.setTextColor(context
								.getResources()
								.getColor(R.color.white));
						datas.get(pos).setIs_follow("1");
						Utils.toast(context, "关注成功");
					} else {
						Utils.toast(context, "您已经关注了该用户");
					}
				}
			});
			
			// An empty web URL opens the image viewer at index 0. A non-empty one opens
			// JingYingXiangQingActivity with the same extras as the item click, whereas the other
			// thumbnails open WebActivity.
			findHolder.imgone.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (datas.get(pos).getWeburl().equals("")) {
						Intent intent = new Intent();
						intent.setClass(context,
								ImageListShowActivity.class);
						// Every URL of the item is copied, so the viewer can page through all of
						// them. The cast works because mHomeAD is always created as an ArrayList.
						mHomeAD = new ArrayList<String>(array.length);
						for (String str : array) {
							mHomeAD.add(str);
						}
						intent.putStringArrayListExtra("image_urls",
								(java.util.ArrayList<String>) mHomeAD);
						intent.putExtra("position",
								0);
						context.startActivity(intent);
					} else {
						// 网页地址不为空时

						intent = new Intent(context,
								JingYingXiangQingActivity.class);
						intent.putExtra(
								"wel_url",
								datas.get(pos).getWeburl());
						intent.putExtra("title", datas.get(pos).getContent());
						intent.putExtra(
								"name1",
								datas.get(pos).getContent2());
						intent.putExtra(
								"logo_url",
								datas.get(pos)
										.getImage_urlb());
						if (datas.get(pos)
								.getN_type().equals("1")) {
							intent.putExtra("isLook", 1);
						}
						context.startActivity(intent);
					}

				}
			});
			// Starts the viewer at index 1 when the web URL is empty, and opens WebActivity
			// otherwise.
			findHolder.imgtwo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (datas.get(pos).getWeburl().equals("")) {
					Intent intent = new Intent();
					intent.setClass(context, ImageListShowActivity.class);
					mHomeAD = new ArrayList<String>(array.length);
					for (String str : array) {
						mHomeAD.add(str);
					}
					intent.putStringArrayListExtra("image_urls",
							(java.util.ArrayList<String>) mHomeAD);
					intent.putExtra("position", 1);
					context.startActivity(intent);
					} else {
						// 网页地址不为空时

						intent = new Intent(context,
								WebActivity.class);
						intent.putExtra("url",
								datas.get(pos).getWeburl());
						intent.putExtra("tag", "2");
						context.startActivity(intent);
					}
				}
			});
			// Starts the viewer at index 2 when the web URL is empty, and opens WebActivity
			// otherwise.
			findHolder.imgthree.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (datas.get(pos).getWeburl().equals("")) {
					Intent intent = new Intent();
					intent.setClass(context, ImageListShowActivity.class);
					mHomeAD = new ArrayList<String>(array.length);
					for (String str : array) {
						mHomeAD.add(str);
					}
					intent.putStringArrayListExtra("image_urls",
							(java.util.ArrayList<String>) mHomeAD);
					intent.putExtra("position", 2);
					context.startActivity(intent);
					}else {
						// 网页地址不为空时

						intent = new Intent(context,
								WebActivity.class);
						intent.putExtra("url",
								datas.get(pos).getWeburl());
						intent.putExtra("tag", "2");
						context.startActivity(intent);
					}
				}
			});
			// In the four-image layout imgthree is hidden and imgfour shows array[2], so the start
			// index is 2 for four images and 3 otherwise.
			findHolder.imgfour.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (datas.get(pos).getWeburl().equals("")) {
					Intent intent = new Intent();
					intent.setClass(context, ImageListShowActivity.class);
					mHomeAD = new ArrayList<String>(array.length);
					for (String str : array) {
						mHomeAD.add(str);
					}
					intent.putStringArrayListExtra("image_urls",
							(java.util.ArrayList<String>) mHomeAD);
					if (array.length == 4) {
						intent.putExtra("position", 2);
					} else {
						intent.putExtra("position", 3);
					}
					context.startActivity(intent);
					}else {
						// 网页地址不为空时

						intent = new Intent(context,
								WebActivity.class);
						intent.putExtra("url",
								datas.get(pos).getWeburl());
						intent.putExtra("tag", "2");
						context.startActivity(intent);
					}
				}
			});
			// imgfive shows array[3] when there are four images and array[4] when there are five
			// or more, so the start index follows the same shift.
			findHolder.imgfive.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (datas.get(pos).getWeburl().equals("")) {
					Intent intent = new Intent();
					intent.setClass(context, ImageListShowActivity.class);
					mHomeAD = new ArrayList<String>(array.length);
					for (String str : array) {
						mHomeAD.add(str);
					}
					intent.putStringArrayListExtra("image_urls",
							(java.util.ArrayList<String>) mHomeAD);
					if (array.length == 4) {
						intent.putExtra("position", 3);
					} else {
						intent.putExtra("position", 4);
					}
					context.startActivity(intent);
					}else {
						// 网页地址不为空时

						intent = new Intent(context,
								WebActivity.class);
						intent.putExtra("url",
								datas.get(pos).getWeburl());
						intent.putExtra("tag", "2");
						context.startActivity(intent);
					}
				}
			});
			// Hidden on each bind. Only the single-image case with a non-empty video_url shows it
			// again.
			findHolder.shipin_play.setVisibility(View.GONE);
			// No images: all thumbnails are hidden and the zhanwei placeholder is shown instead.
			if (array.length==0||array[0].equals("")) {
				findHolder.imgone.setVisibility(View.GONE);
				findHolder.imgtwo.setVisibility(View.GONE);
				findHolder.imgthree.setVisibility(View.GONE);
				findHolder.imgfour.setVisibility(View.GONE);
				findHolder.imgfive.setVisibility(View.GONE);
				findHolder.zhanwei.setVisibility(View.VISIBLE);
			} else if (array.length == 1) {
				findHolder.imgone.setVisibility(View.VISIBLE);
				findHolder.imgtwo.setVisibility(View.GONE);
				findHolder.imgthree.setVisibility(View.GONE);
				findHolder.imgfour.setVisibility(View.GONE);
				findHolder.imgfive.setVisibility(View.GONE);
				findHolder.zhanwei.setVisibility(View.GONE);
				setSize1(findHolder.imgone);
				asyncLoadImageGird(findHolder.imgone, array[0]);
				// A non-empty video_url makes imgone non-clickable and lets the play icon open
				// WebVideoActivity. Because setOnClickListener makes a view clickable again, the
				// next bind restores imgone's clickability.
				if (!datas.get(pos).getVideo_url().equals("")) {
					findHolder.imgone.setClickable(false);
					findHolder.shipin_play.setVisibility(View.VISIBLE);
					findHolder.shipin_play.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context, WebVideoActivity.class);
							intent.putExtra("url", datas.get(pos).getVideo_url());
							context.startActivity(intent);
						}
					});
				}
			} else if (array.length == 2) {
				findHolder.imgone.setVisibility(View.VISIBLE);
				findHolder.imgtwo.setVisibility(View.VISIBLE);
				findHolder.imgthree.setVisibility(View.GONE);
				findHolder.imgfour.setVisibility(View.GONE);
				findHolder.imgfive.setVisibility(View.GONE);
				findHolder.zhanwei.setVisibility(View.GONE);
				setSize2(findHolder.imgone);
				setSize2(findHolder.imgtwo);
				asyncLoadImageGird(findHolder.imgone, array[0]);
				asyncLoadImageGird(findHolder.imgtwo, array[1]);

			} else if (array.length == 3) {
				findHolder.imgone.setVisibility(View.VISIBLE);
				findHolder.imgtwo.setVisibility(View.VISIBLE);
				findHolder.imgthree.setVisibility(View.VISIBLE);
				findHolder.imgfour.setVisibility(View.GONE);
				findHolder.imgfive.setVisibility(View.GONE);
				findHolder.zhanwei.setVisibility(View.GONE);
				setSize3(findHolder.imgone);
				setSize3(findHolder.imgtwo);
				setSize3(findHolder.imgthree);
				asyncLoadImageGird(findHolder.imgone, array[0]);
				asyncLoadImageGird(findHolder.imgtwo, array[1]);
				asyncLoadImageGird(findHolder.imgthree, array[2]);
			} else if (array.length == 4) {
				findHolder.imgone.setVisibility(View.VISIBLE);
				findHolder.imgtwo.setVisibility(View.VISIBLE);
				findHolder.imgthree.setVisibility(View.GONE);
				findHolder.imgfour.setVisibility(View.VISIBLE);
				findHolder.imgfive.setVisibility(View.VISIBLE);
				findHolder.zhanwei.setVisibility(View.GONE);
				setSize2(findHolder.imgone);
				setSize2(findHolder.imgtwo);
				setSize2(findHolder.imgfour);
				setSize2(findHolder.imgfive);
				asyncLoadImageGird(findHolder.imgone, array[0]);
				asyncLoadImageGird(findHolder.imgtwo, array[1]);
				asyncLoadImageGird(findHolder.imgfour, array[2]);
				asyncLoadImageGird(findHolder.imgfive, array[3]);

			} else if (array.length >= 5) {
				findHolder.imgone.setVisibility(View.VISIBLE);
				findHolder.imgtwo.setVisibility(View.VISIBLE);
				findHolder.imgthree.setVisibility(View.VISIBLE);
				findHolder.imgfour.setVisibility(View.VISIBLE);
				findHolder.imgfive.setVisibility(View.VISIBLE);
				findHolder.lyfindbg.setVisibility(View.VISIBLE);
				findHolder.zhanwei.setVisibility(View.GONE);
				setSize3(findHolder.imgone);
				setSize3(findHolder.imgtwo);
				setSize3(findHolder.imgthree);
				setSize2(findHolder.imgfour);
				setSize2(findHolder.imgfive);
				asyncLoadImageGird(findHolder.imgone, array[0]);
				asyncLoadImageGird(findHolder.imgtwo, array[1]);
				asyncLoadImageGird(findHolder.imgthree, array[2]);
				asyncLoadImageGird(findHolder.imgfour, array[3]);
				asyncLoadImageGird(findHolder.imgfive, array[4]);
			}

			// Toggles locally first and then sends the request. For example, with praisenum "10"
			// and ispraise "2", it sends type "1", shows zanpress and sets the count to "11". An
			// ispraise other than "1" or "2" does nothing. A non-numeric count makes parseInt
			// throw after the request has been sent.
			findHolder.lyzan.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					String zan = datas.get(pos).getPraisenum();
					if (datas.get(pos).getIspraise()
							.equals("1")) {
						// 已点赞
						zan(datas.get(pos).getFind_id(), "2");
						findHolder.imgzan.setImageResource(R.drawable.zannormal);
						findHolder.imgzan.startAnimation(animation);
						datas.get(pos).setIspraise("2");
						int i = Integer.parseInt(zan);
						datas.get(pos)
								.setPraisenum(String.valueOf(i - 1));
						findHolder.findzan
								.setText(String.valueOf(i - 1));
					} else if (datas.get(pos).getIspraise()
							.equals("2")) {
						// 暂未点赞
						zan(datas.get(pos).getFind_id(), "1");
						findHolder.imgzan.setImageResource(R.drawable.zanpress);
						findHolder.imgzan.startAnimation(animation);
						datas.get(pos).setIspraise("1");
						int i = Integer.parseInt(zan);
						datas.get(pos )
								.setPraisenum(String.valueOf(i + 1));
						findHolder.findzan
								.setText(String.valueOf(i + 1));
					}
				}
			});
		} else {
			// Header branch. A missing key in myData throws a JSONException that is only printed,
			// and every setter after it is skipped. For example, without text1 the description
			// from text2 is not set either.
			PagerHolder pagerHolder = (PagerHolder) viewHolder;
			try {
				// Loads the header image from the url key, with morentu as the default image.
				pagerHolder.img.setImageUrl(myData.getString("url"), R.drawable.morentu);
				pagerHolder.tv_4.setText(topicinfo.getTo_scannum());
				pagerHolder.tv_6.setText(topicinfo.getTo_count());
				pagerHolder.huati_name.setText(myData.getString("text1"));
				pagerHolder.huati_shuoming.setText(myData.getString("text2"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * Every row image goes through the ImageLoader singleton with the shared options, so loading,
	 * empty and failed states all show normal_bg.
	 */
	private void asyncLoadImageGird(ImageView iv, String url) {
		ImageLoader.getInstance().displayImage(url, iv, mImageOptionsGrid);
	}

	@Override
	public int getItemCount() {
		if (datas != null) {
			
		}
		// A null or empty list gives 0 rows, with no header at all. Otherwise there is one extra
		// row for the header; for example, 4 items give 5 rows.
		return (datas != null && datas.size()>0)?datas.size()+1:0;
	}

	/**
	 * Holds the header views: the image, name, description and the two counts from topicinfo.
	 */
	class PagerHolder extends RecyclerView.ViewHolder {
		private TextView huati_name ,huati_shuoming,tv_4,tv_6;
		private ZqNetWorkImageView img;
		public PagerHolder(View itemView) {
			super(itemView);
			img = (ZqNetWorkImageView) itemView.findViewById(R.id.img);
			huati_name = (TextView) itemView.findViewById(R.id.huati_name);
			huati_shuoming = (TextView) itemView.findViewById(R.id.huati_shuoming);
			tv_4 = (TextView) itemView.findViewById(R.id.tv_4);
			tv_6 = (TextView) itemView.findViewById(R.id.tv_6);
		}
	}

	/**
	 * 关注/取消关注
	 * @param follow_id
	 */
	public void setGuanZhu(String follow_id ,String type) {
		// Sends the current user id, token, follow_id and type through TurnClassHttp. Neither
		// callback changes the adapter's data or views, so the follow state shown is whatever the
		// caller already set.
		TurnClassHttp.setGuanZhu(Utils.getUserId(context), follow_id,
				Utils.getToken(context), type, new HttpVolleyListener() {

					@Override
					public void onSuccess(String str) {
						try {
							new JSONObject(str);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(String str) {
					}
				});
	}
	
	public void setSize1(ImageView iv){
		// Subtracts 40 px from the display width and makes a square of that size. For example, a
		// 1080 px display gives 1040 x 1040.
		int g_Screen_W = wm.getDefaultDisplay()
				.getWidth()-40;// 屏幕尺寸
		ViewGroup.LayoutParams lp = iv.getLayoutParams();
		lp.width = g_Screen_W;
		lp.height = g_Screen_W;
		iv.setLayoutParams(lp);
		iv.setMaxWidth(g_Screen_W);
		iv.setMaxHeight(g_Screen_W);
	}
	
	public void setSize2(ImageView iv){
		// Splits the width, less 40 px, in two. For example, a 1080 px display gives (1080 - 40) /
		// 2 = 520 px squares.
		int g_Screen_W = (wm.getDefaultDisplay()
				.getWidth()-40)/2;// 屏幕尺寸
		ViewGroup.LayoutParams lp = iv.getLayoutParams();
		lp.width = g_Screen_W;
		lp.height = g_Screen_W;
		iv.setLayoutParams(lp);
		iv.setMaxWidth(g_Screen_W);
		iv.setMaxHeight(g_Screen_W);
	}
	
	public void setSize3(ImageView iv){
		// Splits the width, less 40 px, in three with integer division. For example, a 1080 px
		// display gives 1040 / 3 = 346 px squares.
		int g_Screen_W = (wm.getDefaultDisplay()
				.getWidth()-40)/3;// 屏幕尺寸
		ViewGroup.LayoutParams lp = iv.getLayoutParams();
		lp.width = g_Screen_W;
		lp.height = g_Screen_W;
		iv.setLayoutParams(lp);
		iv.setMaxWidth(g_Screen_W);
		iv.setMaxHeight(g_Screen_W);
	}
	
	
	/**
	 * Undoes the change lyzan made for every item whose find_id matches. A type of "1" marked the
	 * item with ispraise "1" and raised the count, so it sets ispraise "2" and lowers the count;
	 * any other type does the opposite. For example, id "42", type "1" and count "11" become "10".
	 * It then rebinds all rows.
	 */
	private void revertZan(String id, String type) {
		for (Findlist item : datas) {
			if (item.getFind_id().equals(id)) {
				int i = Integer.parseInt(item.getPraisenum());
				if (type.equals("1")) {
					item.setIspraise("2");
					item.setPraisenum(String.valueOf(i - 1));
				} else {
					item.setIspraise("1");
					item.setPraisenum(String.valueOf(i + 1));
				}
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Posts to the praise endpoint with a body from NetWorkBuilder.getpraise holding the user id,
	 * token, item id and type. The lyzan handler passes type "1" when marking and "2" when
	 * unmarking.
	 */
	public void zan(final String id, final String type) {
		NetWorkStub stub = new NetWorkBuilder();
		mRequest = new GsonPostRequest<GetBaseBean>("https://api.example/index.php/Index/Api?type=praise",
				GetBaseBean.class,
				stub.getpraise(Utils.getUserId(context),
						Utils.getToken(context), id, type),
				new Response.Listener<GetBaseBean>() {

					@Override
					public void onResponse(GetBaseBean result) {
						boolean ok = false;
						try {
							// The check runs left to right and accepts any non-null result other
							// than "0". A "0" result, or a null result that throws inside the
							// check and is caught, leaves ok false and calls revertZan.
							if (result.getResult() != null && !result.getResult().equals("")
									&& result.getResult().equals("1")
									|| result.getResult().equals("3")
									|| !result.getResult().equals("0")) {
								ok = true;
							}
						} catch (Exception e) {
						}
						if (!ok) {
							revertZan(id, type);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// On a network error this only shows a toast with the message from
						// MyVolleyError. The local change made by lyzan stays in place.
						MyVolleyError error = new MyVolleyError();
						Utils.toast(context, error.getError(arg0));
					}
				});
		// The tag is set before queueing so requests from this adapter can be cancelled together.
		mRequest.setTag(TAG);
		mVolleyQueue.add(mRequest);
	}

}
