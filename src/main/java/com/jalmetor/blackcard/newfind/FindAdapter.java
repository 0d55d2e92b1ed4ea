/*
 * Feeds a RecyclerView with one header row followed by one row per Findlist entry, so adapter
 * position p shows datas index p-1. The header binds profile and weather text from the myData JSON
 * object. It also builds a ViewPager with one page per imgUrlList entry, plus up to ten dot
 * indicators. Each post row shows the author, the text, up to five image slots chosen by how many
 * comma-separated URLs the post has, and controls for praise, follow, report and comments. Praise
 * and follow clicks change the row and the in-memory state at once, then send a request through
 * Volley or TurnClassHttp; a failed follow is undone through followedUids and a full rebind. The
 * fields intent, params and mHomeAD are shared by all rows and hold whatever the latest bind or
 * click put there.
 */
package com.jalmetor.blackcard.newfind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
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
import com.jalmetor.blackcard.activity.WebActivity;
import com.jalmetor.blackcard.bean.Findlist;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.find.JuBaoActivity;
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
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row kinds come from getItemViewType. The two holder classes are inner classes, so their click
 * listeners read datas, context and intent from this adapter directly.
 */
public class FindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

	/**
	 * View-type codes: only position 0 maps to TYPE_HEADER, so a non-empty list always has exactly
	 * one header row on top.
	 */
	public int TYPE_HEADER=0;
	public int TYPE_RECYCLER=1;
	private Context context;
	/**
	 * Replaced by reference in the constructor and in setData, never copied. Praise clicks write
	 * the new state straight into its entries.
	 */
	private List<Findlist> datas= new ArrayList<>();
	private Intent intent;
	private OnItemClickLitener mOnItemClickLitener;
	private Animation animation;
	protected DisplayImageOptions mImageOptionsGrid;
	private GsonPostRequest<GetBaseBean> mDeletefind;
	private GsonPostRequest<GetBaseBean> mRequest;
	private final String TAG = "ZAN";
	private RequestQueue mVolleyQueue;
	private PageAdapter page_adapter;
	/**
	 * The ten dot indicators of the header holder most recently bound. The list is rebuilt on each
	 * header bind, so the page listener colours that holder's dots.
	 */
	private ArrayList<ImageView> dianList = new ArrayList<ImageView>();
	/**
	 * One JSON object per header page, read for to_pic, to_name, to_des and, on click, to_id. Its
	 * size sets both the page count and how many dots are shown, so it can hold at most ten
	 * entries, one per dot in dianList.
	 */
	private ArrayList<JSONObject> imgUrlList = new ArrayList<JSONObject>();
	private ArrayList<View> imgList = new ArrayList<>();
	/**
	 * Header data read with getString, which throws JSONException on a missing key. That exception
	 * skips the rest of the header's text fields and listeners.
	 */
	private JSONObject myData =new JSONObject();
	private List<String> mHomeAD;
	private int type;
	private WindowManager wm;
	/**
	 * Told by the header ViewPager whether paging is under way: true on scroll or selection, false
	 * on a scroll-state change.
	 */
	private OnMyPagerChangeListener onPagerChangeListener;
	/**
	 * Layout params of the follow button in the row bound most recently; the follow click reuses
	 * this same object.
	 */
	private ViewGroup.LayoutParams params;
	/**
	 * Uids followed while this adapter lives. It outlasts view recycling, so a rebound row still
	 * shows the followed look. Uids are added on a follow click and removed only when that follow
	 * request fails.
	 */
	private Set<String> followedUids = new HashSet<>();
	/**
	 * Receives taps on the delete icon, passing the data index rather than the adapter position.
	 */
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
	{
		this.mOnItemClickLitener = mOnItemClickLitener;
	}
	public void setOnPagerChangeListener(OnMyPagerChangeListener onPagerChangeListener){
		this.onPagerChangeListener =onPagerChangeListener;
	}
	@Override
	public int getItemViewType(int position) {
		if (position == 0){
			return TYPE_HEADER;
		}
		return TYPE_RECYCLER;
	}

	/**
	 * Swaps the list reference and rebinds every row. followedUids is kept, so posts by uids
	 * followed earlier still show as followed.
	 */
	public void setData(List<Findlist> findlist){
		datas = findlist;
		notifyDataSetChanged();
	}
	
	/**
	 * Stores the lists, JSON object and queue as given. The praise animation and the WindowManager
	 * are loaded once here; setSize1, setSize2 and setSize3 measure against that WindowManager's
	 * default display. mImageOptionsGrid is used only by asyncLoadImageGird, for the avatar,
	 * certification and level icons.
	 */
	public FindAdapter(Context context,List<Findlist> datas,RequestQueue mVolleyQueue,ArrayList<JSONObject> imgUrlList,JSONObject myData,int type) {
		this.context =context;
		this.datas = datas;
		this.mVolleyQueue =mVolleyQueue;
		this.imgUrlList = imgUrlList;
		this.type = type;
		this.myData = myData;
		//点赞动画
		animation = AnimationUtils.loadAnimation(context, R.anim.anim_small);
		wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		mImageOptionsGrid = new DisplayImageOptions.Builder()
				// 设置图片在下载期间显示的图片
				.showImageOnLoading(R.drawable.normal_bg)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(R.drawable.normal_bg)
				// 设置图片加载/解码过程中错误时候显示的图片
				.showImageOnFail(R.drawable.normal_bg)
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
				.build();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// The header inflates fragment_newfindpager and every other row inflates find_item. Both
		// use attachToRoot false, because RecyclerView attaches the view itself.
		if (i == TYPE_HEADER){
			return new PagerHolder(LayoutInflater.from(context). inflate(R.layout.fragment_newfindpager, viewGroup, false));
		}else{
			return new FindHolder(LayoutInflater.from(context).
					inflate(R.layout.find_item, viewGroup, false));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		if (viewHolder instanceof FindHolder){
			// The header sits at position 0, so the data index is one less than the position; for
			// example, position 3 binds datas.get(2). The listeners below capture this index and
			// are set again on each bind, so a recycled holder gets the current row's index.
			final int index =i-1;
			final FindHolder findHolder = (FindHolder) viewHolder;
			// Read by the whole-row click handler set in FindHolder's constructor, which runs
			// later at click time.
			findHolder.position=index;

			// Hidden first because holders are recycled. Only the current user's own posts show
			// the delete icon, and its click goes to the outside listener.
			findHolder.imgdelete.setVisibility(View.GONE);
			if (datas.get(index).getUid().equals(Utils.getUserId(context))) {
				findHolder.imgdelete.setVisibility(View.VISIBLE);
				findHolder.imgdelete.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						if (mOnItemClickLitener != null) {

							mOnItemClickLitener.onItemClick(arg0, index);
						}

					}
				});
				}

			findHolder.imgtou.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty weburl opens the author's page in ReleaseActivity with the uid;
					// otherwise the avatar opens that URL in WebActivity. getWeburl must not
					// return null here, or equals throws.
					if (datas.get(index).getWeburl().equals("")) {
					intent = new Intent(context, ReleaseActivity.class);
					intent.putExtra("id", datas.get(index).getUid());
					context.startActivity(intent);
					} else {
						intent = new Intent(context,WebActivity.class);
						intent.putExtra("url", datas.get(index).getWeburl());
						intent.putExtra("tag", "2");
						context.startActivity(intent);
					}
				}
			});

			findHolder.lytalk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// isPing=1 marks this entry from the comment button. The whole-row click opens
					// the same screen without that extra.
					Intent intent2 = new Intent(context, FindXiangQingActivity.class);
					intent2.putExtra("isPing", 1);
					intent2.putExtra("id", datas.get(index).getFind_id());
					intent2.putExtra("uid", datas.get(index).getUid());
					context.startActivity(intent2);
				}
			});
			findHolder.talknum.setText(datas.get(index).getCommentnum());

			// An empty location hides both the pin icon and the text, since recycled rows may
			// still show a previous post's location.
			if (datas != null &&  datas.size() > index){
				if (datas.get(index).getLocation().length() == 0) {

					findHolder.imgadd.setVisibility(View.GONE);
					findHolder.tvadd.setVisibility(View.GONE);
				} else {

					findHolder.imgadd.setVisibility(View.VISIBLE);
					findHolder.tvadd.setVisibility(View.VISIBLE);
					findHolder.tvadd.setText(datas.get(index).getLocation());
				}
			}

			// Praise bar and divider are shown by default and hidden when good is "2".
			findHolder.lin_dianzan.setVisibility(View.VISIBLE);
			findHolder.fengexian.setVisibility(View.VISIBLE);
			if((datas.get(index).getGood().equals("2") || datas.get(index).getGood().equals("2"))){
				findHolder.lin_dianzan.setVisibility(View.GONE);
				findHolder.fengexian.setVisibility(View.GONE);
			}else {
				findHolder.lin_dianzan.setVisibility(View.VISIBLE);
				findHolder.fengexian.setVisibility(View.VISIBLE);
			}

			String cert_pic = datas.get(index).getCert_pic();
			asyncLoadImageGird(findHolder.imgtou, datas.get(index).getHead());

			String name = datas.get(index).getName();
			findHolder.findname.setText(name);

			// The certification badge is hidden for a null or empty cert_pic; otherwise it loads
			// with the grid options and its placeholder.
			if(cert_pic == null || cert_pic.equals("")){
				findHolder.imgv.setVisibility(View.GONE);
			}else{
				asyncLoadImageGird(findHolder.imgv, cert_pic);
				findHolder.imgv.setVisibility(View.VISIBLE);
			}
			// Emoji are turned into spans in two steps: parseEmoji turns the raw content into a
			// unicode form, and getExpressionString turns that into spans. A null or empty result
			// hides the text view.
			String unicode = EmojiParser.getInstance(context).parseEmoji(datas.get(index)
					.getContent());
			SpannableString spannableString = ParseEmojiMsgUtil
					.getExpressionString(context, unicode);
			if (spannableString != null && spannableString.length() > 0)
			{
				findHolder.findtext.setText(spannableString);
				findHolder.findtext.setVisibility(View.VISIBLE);
			}
			else {
				findHolder.findtext.setVisibility(View.GONE);
			}
			asyncLoadImageGird(findHolder.imgvip, datas.get(index).getLevel_ico());

			findHolder.findzan.setText(datas.get(index).getPraisenum());
			// The icon is reset to normal before the check because holders are recycled. ispraise
			// "1" shows the pressed icon; "2" or any other value keeps the normal one.
			findHolder.imgzan.setImageResource(R.drawable.zannormal);
			if (datas.get(index).getIspraise().equals("1")) {
				findHolder.imgzan.setImageResource(R.drawable.zanpress);
			} else if (datas.get(index).getIspraise().equals("2")) {
				findHolder.imgzan.setImageResource(R.drawable.zannormal);
			}
			// image_urlb is a comma-separated URL list. String.split drops trailing empty strings,
			// so "" gives a one-element array holding "", and "," gives an empty array; the layout
			// switch below treats both as no images. Five or more URLs show the count badge; for
			// example, "a,b,c,d,e,f" shows 6.
			final String str = datas.get(index).getImage_urlb();
			final String[] array = str.split(",");
			if (array.length >= 5) {
				findHolder.lyfindbg.setVisibility(View.VISIBLE);
				findHolder.tvfindnum.setText(""+array.length);
			}else{
				findHolder.lyfindbg.setVisibility(View.GONE);
			}

			findHolder.allly.setVisibility(View.VISIBLE);
			findHolder.ly_jubao.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					// The report screen gets only the first image URL, which is the empty string
					// for a post with no images.
					Intent intent = new Intent(context,JuBaoActivity.class);
					String str = datas.get(index).getImage_urlb();
					String[] spiltString = str.split(",");
					intent.putExtra("url", spiltString[0]);
					intent.putExtra("name", datas.get(index).getName());
					intent.putExtra("text", datas.get(index).getContent());
					intent.putExtra("id", datas.get(index).getFind_id());
					context.startActivity(intent);
				}
			});
			// The follow button is restored to its default unfollowed look on every bind, because
			// holders are recycled. Users followed in this session are kept in followedUids and
			// shown as followed again.
			params  =findHolder.allly.getLayoutParams(); //取关注按钮当前的布局参数
			params.width = Utils.dip2px(context, 75);// 按钮的宽强制设成75dp
            findHolder.allly.setLayoutParams(params); // 使设置好的布局参数应用到关注按钮上
			// The default look is applied first, then overridden when the uid is in followedUids.
			// That order lets one check restore either state on a recycled row.
			findHolder.allly.setBackgroundResource(R.drawable.gz_bg);
			findHolder.allgz.setImageResource(R.drawable.jgz);
			findHolder.alltv.setText("关注");
			findHolder.alltv.setTextColor(context.getResources().getColor(R.color.huang));
			if (followedUids.contains(datas.get(index).getUid())) {
				findHolder.allly.setBackgroundResource(R.drawable.bg_ygz);
				findHolder.allgz.setImageResource(R.drawable.ygz);
				findHolder.alltv.setText("已关注");
				findHolder.alltv.setTextColor(context.getResources().getColor(R.color.white));
			}
			// Own posts never show the follow button; other posts show it only when good is "1".
			if(datas.get(index).getUid().equals(Utils.getUserId(context))){
				findHolder.allly.setVisibility(View.GONE);
			}else{
				if(datas.get(index).getGood().equals("1")){
					findHolder.allly.setVisibility(View.VISIBLE);
				}else{
					findHolder.allly.setVisibility(View.GONE);
				}
			}
			// The label text stands for the follow state: a button that already reads the followed
			// text only shows a toast. Otherwise the uid is recorded and the request is sent
			// before the button changes look. If the request fails, setGuanZhu's error path
			// removes the uid and rebinds all rows.
			findHolder.allly.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!findHolder.alltv.getText().toString().equals("已关注")){
						followedUids.add(datas.get(index).getUid());
						setGuanZhu(datas.get(index).getUid(), "1");
						params.width = Utils.dip2px(context, 75);// 按钮的宽强制设成75dp
						findHolder.allly.setLayoutParams(params); // 使设置好的布局参数应用到关注按钮上
						findHolder.allly.setBackgroundResource(R.drawable.bg_ygz);
						findHolder.allgz.setImageResource(R.drawable.ygz);
						findHolder.alltv.setText("已关注");
						findHolder.alltv.setTextColor(context.getResources().getColor(R.color.white));
						Utils.toast(context,"关注成功");
					}else{
						Utils.toast(context,"您已经关注了该用户");
					}

				}
			});

			// Without a weburl, each image slot opens the viewer with the full URL list and the
			// tapped image's list index. With a weburl, imgone opens JingYingXiangQingActivity
			// with the same extras as the whole-row click uses for other good values, while the
			// other slots open WebActivity.
			findHolder.imgone.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					if (datas.get(index).getWeburl().equals("")) {
						
						Intent imgIntent = new Intent();
						imgIntent.setClass(context, ImageListShowActivity.class);
						// Rebuilt on each click from the array captured at bind time, so the
						// viewer always gets the full list of this post.
						mHomeAD = new ArrayList<String>(array.length);
						for (String s : array) {
							mHomeAD.add(s);
						}

						imgIntent.putStringArrayListExtra("image_urls", (ArrayList<String>) mHomeAD);
						imgIntent.putExtra("position", 0);
						context.startActivity(imgIntent);
					} else {
						intent = new Intent(context,
								JingYingXiangQingActivity.class);
						intent.putExtra("wel_url", datas.get(index)
								.getWeburl());
						intent.putExtra("title", datas.get(index)
								.getContent());
						intent.putExtra("name1", datas.get(index)
								.getContent2());
						intent.putExtra("logo_url", datas.get(index)
								.getImage_urlb());
						if (datas.get(index).getN_type().equals("1")) {
							intent.putExtra("isLook", 1);
						}
						context.startActivity(intent);
					}
				}

			});
			findHolder.imgtwo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					if (datas.get(index).getWeburl().equals("")) {

						Intent imgIntent = new Intent();
						imgIntent.setClass(context, ImageListShowActivity.class);
						mHomeAD = new ArrayList<String>(array.length);
						for (String s : array) {
							mHomeAD.add(s);
						}

						imgIntent.putStringArrayListExtra("image_urls", (ArrayList<String>) mHomeAD);
						imgIntent.putExtra("position", 1);
						context.startActivity(imgIntent);
					} else {
						intent = new Intent(context, WebActivity.class);
						intent.putExtra("url", datas.get(index).getWeburl());
						intent.putExtra("tag", "2");
						context.startActivity(intent);
					}
				}
			});
			findHolder.imgthree.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					if (datas.get(index).getWeburl().equals("")) {

						Intent imgIntent = new Intent();
						imgIntent.setClass(context, ImageListShowActivity.class);
						mHomeAD = new ArrayList<String>(array.length);
						for (String s : array) {
							mHomeAD.add(s);
						}

						imgIntent.putStringArrayListExtra("image_urls", (ArrayList<String>) mHomeAD);
						imgIntent.putExtra("position", 2);
						context.startActivity(imgIntent);
					} else {
						intent = new Intent(context, WebActivity.class);
						intent.putExtra("url", datas.get(index).getWeburl());
						intent.putExtra("tag", "2");
						context.startActivity(intent);
					}
				}
			});
			findHolder.imgfour.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					if (datas.get(index).getWeburl().equals("")) {

						Intent imgIntent = new Intent();
						imgIntent.setClass(context, ImageListShowActivity.class);
						mHomeAD = new ArrayList<String>(array.length);
						for (String s : array) {
							mHomeAD.add(s);
						}

						imgIntent.putStringArrayListExtra("image_urls", (ArrayList<String>) mHomeAD);
						// In the four-image layout imgthree is hidden, so imgfour and imgfive show
						// URLs 2 and 3 and their indexes shift down by one. For example, tapping
						// imgfive opens index 3 with four URLs and index 4 with six.
						if (array.length == 4) {
							imgIntent.putExtra("position", 2);
						} else {
							imgIntent.putExtra("position", 3);
						}
						context.startActivity(imgIntent);
					} else {
						intent = new Intent(context, WebActivity.class);
						intent.putExtra("url", datas.get(index).getWeburl());
						intent.putExtra("tag", "2");
						context.startActivity(intent);
					}
				}
			});
			findHolder.imgfive.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					if (datas.get(index).getWeburl().equals("")) {

						Intent imgIntent = new Intent();
						imgIntent.setClass(context, ImageListShowActivity.class);
						mHomeAD = new ArrayList<String>(array.length);
						for (String s : array) {
							mHomeAD.add(s);
						}

						imgIntent.putStringArrayListExtra("image_urls", (ArrayList<String>) mHomeAD);
						if (array.length == 4) {
							imgIntent.putExtra("position", 3);
						} else {
							imgIntent.putExtra("position", 4);
						}
						context.startActivity(imgIntent);
					} else {
						intent = new Intent(context, WebActivity.class);
						intent.putExtra("url", datas.get(index).getWeburl());
						intent.putExtra("tag", "2");
						context.startActivity(intent);
					}
				}
			});
			// Hidden by default; shown only for single-image posts that have a video_url.
			findHolder.shipin_play.setVisibility(View.GONE);
			// Slot widths come from the setSize methods. One image takes the full width and two
			// take half each. Three take a third each. Four sit two by two in imgone, imgtwo,
			// imgfour and imgfive. Five or more show three thirds above two halves, and URLs past
			// the fifth are reachable only through the viewer.
			if (array.length == 0 || array[0].equals("")) {
				findHolder.imgone.setVisibility(View.GONE);
				findHolder.imgtwo.setVisibility(View.GONE);
				findHolder.imgthree.setVisibility(View.GONE);
				findHolder.imgfour.setVisibility(View.GONE);
				findHolder.imgfive.setVisibility(View.GONE);
				// The spacer view is shown only when the post has no images.
				findHolder.zhanwei.setVisibility(View.VISIBLE);
			} else if (array.length == 1) {
				findHolder.imgone.setVisibility(View.VISIBLE);
				findHolder.imgtwo.setVisibility(View.GONE);
				findHolder.imgthree.setVisibility(View.GONE);
				findHolder.imgfour.setVisibility(View.GONE);
				findHolder.imgfive.setVisibility(View.GONE);
				findHolder.zhanwei.setVisibility(View.GONE);
				setSize1(findHolder.imgone);
				findHolder.imgone.setImageUrl(array[0],R.drawable.morentu);
				if (!datas.get(index).getVideo_url().equals("")) {
					// Must come after imgone's setOnClickListener above, which makes the view
					// clickable again. Taps then reach only the play overlay, which opens
					// video_url in WebVideoActivity.
					findHolder.imgone.setClickable(false);
					findHolder.shipin_play.setVisibility(View.VISIBLE);
					findHolder.shipin_play.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							Intent intent = new Intent(context,
									WebVideoActivity.class);
							intent.putExtra("url", datas.get(index)
									.getVideo_url());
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
				findHolder.imgone.setImageUrl(array[0],R.drawable.morentu);
				findHolder.imgtwo.setImageUrl(array[1],R.drawable.morentu);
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
				findHolder.imgone.setImageUrl(array[0],R.drawable.morentu);
				findHolder.imgtwo.setImageUrl(array[1],R.drawable.morentu);
				findHolder.imgthree.setImageUrl(array[2],R.drawable.morentu);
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
				findHolder.imgone.setImageUrl(array[0],R.drawable.morentu);
				findHolder.imgtwo.setImageUrl(array[1],R.drawable.morentu);
				findHolder.imgfour.setImageUrl(array[2],R.drawable.morentu);
				findHolder.imgfive.setImageUrl(array[3],R.drawable.morentu);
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
				findHolder.imgone.setImageUrl(array[0],R.drawable.morentu);
				findHolder.imgtwo.setImageUrl(array[1],R.drawable.morentu);
				findHolder.imgthree.setImageUrl(array[2],R.drawable.morentu);
				findHolder.imgfour.setImageUrl(array[3],R.drawable.morentu);
				findHolder.imgfive.setImageUrl(array[4],R.drawable.morentu);
			}
			// Optimistic toggle: the icon, the model and the count change at once, and zan() sends
			// the new state, "2" to remove and "1" to add. praisenum must parse as an int; for
			// example, "12" becomes "11" when unpraising. An ispraise other than "1" or "2" makes
			// the click do nothing.
			findHolder.lyzan.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					String resultP = datas.get(index).getPraisenum();
					if (datas.get(index).getIspraise().equals("1")) {
						zan(datas.get(index).getFind_id(),
								"2");
						findHolder.imgzan
								.setImageResource(R.drawable.zannormal);
						findHolder.imgzan.startAnimation(animation);
						datas.get(index).setIspraise("2");
						int k = Integer.parseInt(resultP);
						datas.get(index).setPraisenum(
								String.valueOf(k - 1));
						findHolder.findzan.setText(String
								.valueOf(k - 1));
					} else if (datas.get(index).getIspraise()
							.equals("2")) {
						zan(datas.get(index).getFind_id(),
								"1");
						findHolder.imgzan.setImageResource(R.drawable.zanpress);
						findHolder.imgzan.startAnimation(animation);
						datas.get(index).setIspraise("1");
						int k = Integer.parseInt(resultP);
						datas.get(index).setPraisenum(
								String.valueOf(k + 1));
						findHolder.findzan.setText(String
								.valueOf(k + 1));
					}
				}
			});
		}else{
			// Header bind. A JSONException from any getString skips the rest of this try block,
			// but the pager below is still built.
			final PagerHolder pagerHolder = (PagerHolder) viewHolder;
			try{
				pagerHolder.iv_userPhoto.setImageUrl(myData.getString("user_upimg"), R.drawable.morentu);
				pagerHolder.tv_userMame.setText(myData.getString("user_nick"));
				pagerHolder.tv_morehuati.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(context, HuaTiActivity.class);
						context.startActivity(intent);
					}
				});
				pagerHolder.iv_userPhoto.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						intent = new Intent(context, MyFindActivity.class);
						context.startActivity(intent);
					}
				});
				pagerHolder.tv_wendu.setText(myData.getString("temperature")+"  "+myData.getString("text"));
				pagerHolder.tv_location.setText(myData.getString("location")+"  ");
				// The date line ends with the weekday name from StringData; the weather icon URL
				// is built from the icon key.
				pagerHolder.tv_data.setText(myData.getString("data")+"  "+StringData());
				pagerHolder.iv_tianqi.setImageUrl("http://s1.sencdn.com/web/icons/3d_50/"+myData.getString("icon")+".png");
			}catch (JSONException e){
				e.printStackTrace();
			}
			// Refilled from this holder on each bind, so the page listener below colours the dots
			// of the holder on screen.
			dianList.clear();
			dianList.add(pagerHolder.iv_dian1);
			dianList.add(pagerHolder.iv_dian2);
			dianList.add(pagerHolder.iv_dian3);
			dianList.add(pagerHolder.iv_dian4);
			dianList.add(pagerHolder.iv_dian5);
			dianList.add(pagerHolder.iv_dian6);
			dianList.add(pagerHolder.iv_dian7);
			dianList.add(pagerHolder.iv_dian8);
			dianList.add(pagerHolder.iv_dian9);
			dianList.add(pagerHolder.iv_dian10);
			imgList.clear();
			// One page per imgUrlList entry, and each entry also makes dot k visible. Each page
			// view is inflated with a null parent, because the PageAdapter adds it to the pager
			// later.
			for(int k = 0 ;k<imgUrlList.size();k++){
				try {
					dianList.get(k).setVisibility(View.VISIBLE);
					View view= LayoutInflater.from(context).inflate(R.layout.finditem_pager,null);
					ZqNetWorkImageView img = (ZqNetWorkImageView) view.findViewById(R.id.img);
					TextView huati_name = (TextView) view.findViewById(R.id.huati_name);
					TextView huati_shuoming = (TextView) view.findViewById(R.id.huati_shuoming);
					img.setImageUrlFull(imgUrlList.get(k).getString("to_pic"),R.drawable.morentu);
					huati_name.setText(imgUrlList.get(k).getString("to_name"));
					huati_shuoming.setText(imgUrlList.get(k).getString("to_des"));
					// A final copy of k so the click handler opens the page it was built for, not
					// the loop's final value.
					final int finalK = k;
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							try {
								intent= new Intent(context,HuaTiXiangQingActivity.class);
								intent.putExtra("url",imgUrlList.get(finalK).getString("to_pic"));
								intent.putExtra("text1",imgUrlList.get(finalK).getString("to_name"));
								intent.putExtra("text2",imgUrlList.get(finalK).getString("to_des"));
								intent.putExtra("to_id",imgUrlList.get(finalK).getString("to_id"));
								context.startActivity(intent);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
					imgList.add(view);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// A new PageAdapter is built on each header bind and replaces the pager's previous
			// adapter together with its pages.
			page_adapter = new PageAdapter(imgList);
			pagerHolder.find_viewPager.setAdapter(page_adapter);
			//页面改变的监听器
			pagerHolder.find_viewPager.clearOnPageChangeListeners();
			pagerHolder.find_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				//page ：当前页面，及你点击滑动的页面
				//arg1:当前页面偏移的百分比
				//arg2:当前页面偏移的像素位置
				public void onPageScrolled(int page, float arg1, int arg2) {
					if(onPagerChangeListener != null){
						onPagerChangeListener.onPagerChange(true);
					}
				}
				//滑动到的当前页面
				@Override
				public void onPageSelected(int page) {
					pagerHolder.position = page;
					if(onPagerChangeListener != null){
						onPagerChangeListener.onPagerChange(true);
					}
					// The selected page's dot gets dian2 and the other shown dots get dian1; for
					// example, selecting page 2 of 4 lights the third dot.
					for(int k = 0;k<imgUrlList.size();k++){
						if(k == page){
							dianList.get(k).setImageResource(R.drawable.dian2);
						}else{
							dianList.get(k).setImageResource(R.drawable.dian1);
						}
					}
				}
				//滑动时的状态
				@Override
				public void onPageScrollStateChanged(int state) {
					pagerHolder.position = state;
					if(onPagerChangeListener != null){
						onPagerChangeListener.onPagerChange(false);
					}
				}
			});
		}
	}

	/**
	 * Returns the English weekday name for the current time in the GMT+8 zone.
	 * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The number is turned into a
	 * string and matched; for example, 4 gives Wednesday.
	 */
	public static String StringData() {
		Calendar c = Calendar.getInstance();
		TimeZone tz = TimeZone.getTimeZone("GMT+8:00");
		c.setTimeZone(tz);
		String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
		if ("1".equals(mWay)) {
			mWay = "Sunday";
		} else if ("2".equals(mWay)) {
			mWay = "Monday";
		} else if ("3".equals(mWay)) {
			mWay = "Tuesday";
		} else if ("4".equals(mWay)) {
			mWay = "Wednesday";
		} else if ("5".equals(mWay)) {
			mWay = "Thursday";
		} else if ("6".equals(mWay)) {
			mWay = "Friday";
		} else if ("7".equals(mWay)) {
			mWay = "Saturday";
		}
		return mWay;
	}
	/**
	 * Loads through the Universal Image Loader singleton with mImageOptionsGrid, so loading,
	 * empty-URI and failure states show normal_bg and results are cached in memory and on disk.
	 * The singleton must be set up with a configuration before its first use.
	 */
	private void asyncLoadImageGird(ImageView imgview2, String iconUrl) {
		ImageLoader.getInstance().displayImage(iconUrl, imgview2,
				mImageOptionsGrid);
	}
	@Override
	public int getItemCount() {
		// The header counts only when there is at least one post, so a null or empty list gives 0
		// rows and no header; for example, 5 posts give 6 rows.
		return datas != null && datas.size()>0 ? datas.size()+1 : 0;
	}


	/**
	 * Looks up every view of a post row once. position is the data index written by
	 * onBindViewHolder and read by the row click handler.
	 */
	class FindHolder extends RecyclerView.ViewHolder
	{

		private TextView findname;
		private TextView findidentify;
		private TextView findtime;
		private ImageView imgv;
		private ImageView imgtou;
		private ImageView imgvip;
		private TextView findtext;
		private ZqNetWorkImageView imgone;
		private ZqNetWorkImageView imgtwo;
		private ZqNetWorkImageView imgthree;
		private ZqNetWorkImageView imgfour;
		private ZqNetWorkImageView imgfive;
		private LinearLayout lyzan;
		private TextView findzan;
		private LinearLayout lytalk;
		private TextView talknum;
		private TextView tvadd;
		private ImageView imgadd;
		private ImageView imgdelete;
		private ImageView shipin_play;
		private LinearLayout allly; // 关注按钮
		private ImageView allgz;
		private TextView alltv;
		private TextView tvfindnum;
		private ImageView imgzan;
		private LinearLayout lyfindbg;
		private LinearLayout ly_jubao;
		private View zhanwei;
		private LinearLayout lin_dianzan;
		private View fengexian;
		private int position;
		public FindHolder(View itemView) {
			super(itemView);
			tvadd = (TextView) itemView
					.findViewById(R.id.tvadd);
			shipin_play = (ImageView) itemView.findViewById(R.id.shipin_play);
			allly = (LinearLayout) itemView.findViewById(R.id.allly);
			allgz = (ImageView) itemView.findViewById(R.id.allgz);
			alltv = (TextView) itemView.findViewById(R.id.alltv);
			fengexian = itemView.findViewById(R.id.fengexian);
			ly_jubao = (LinearLayout) itemView.findViewById(R.id.ly_jubao);
			findname = (TextView) itemView.findViewById(R.id.findname);
			talknum = (TextView) itemView.findViewById(R.id.talknum);
			tvfindnum = (TextView) itemView
					.findViewById(R.id.tvfindnum);
			findtime = (TextView) itemView.findViewById(R.id.findtt);
			findtext = (TextView) itemView.findViewById(R.id.findtext);
			findzan = (TextView) itemView.findViewById(R.id.findzan);
			imgv = (ImageView) itemView.findViewById(R.id.img_v);
			imgtou = (ImageView) itemView.findViewById(R.id.imgtou);
			imgvip = (ImageView) itemView.findViewById(R.id.imgvvip);
			imgone = (ZqNetWorkImageView) itemView.findViewById(R.id.imgone);
			imgtwo = (ZqNetWorkImageView) itemView.findViewById(R.id.imgtwo);
			imgthree = (ZqNetWorkImageView) itemView
					.findViewById(R.id.imgthree);
			imgfour = (ZqNetWorkImageView) itemView
					.findViewById(R.id.imgfour);
			imgfive = (ZqNetWorkImageView) itemView
					.findViewById(R.id.imgfive);
			imgzan = (ImageView) itemView.findViewById(R.id.imgzan);
			imgdelete = (ImageView) itemView.findViewById(R.id.find_delete);
			imgadd = (ImageView) itemView.findViewById(R.id.imgadd);
			lytalk = (LinearLayout) itemView.findViewById(R.id.lytalk);
			lyzan = (LinearLayout) itemView.findViewById(R.id.lyzan);
			lyfindbg =(LinearLayout) itemView.findViewById(R.id.lyfindbg);
			lin_dianzan = (LinearLayout) itemView.findViewById(R.id.lin_dianzan);
			zhanwei = itemView.findViewById(R.id.zhanwei);
			// Reads position at click time, so it follows the holder's latest bind. Posts with
			// good "0" or "1" open the detail screen, or WebActivity when weburl is set. Any other
			// good value opens JingYingXiangQingActivity, adding isLook when n_type is "1".
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String weburl = datas.get(position).getWeburl();
					if(datas.get(position).getGood().equals("0") || datas.get(position).getGood().equals("1")){
						if (weburl.equals("")) {
							intent = new Intent(context, FindXiangQingActivity.class);
							intent.putExtra("id", datas.get(position).getFind_id());
							intent.putExtra("uid", datas.get(position).getUid());
							context.startActivity(intent);
						}else{
							intent = new Intent(context, WebActivity.class);
							intent.putExtra("url", weburl);
							intent.putExtra("tag", "2");
							context.startActivity(intent);
						}

					}else{
						intent = new Intent(context, JingYingXiangQingActivity.class);
						intent.putExtra("wel_url", datas.get(position).getWeburl());
						intent.putExtra("title", datas.get(position).getContent());
						intent.putExtra("name1", datas.get(position).getContent2());
						intent.putExtra("logo_url", datas.get(position).getImage_urlb());
						if (datas.get(position).getN_type().equals("1")) {
							intent.putExtra("isLook", 1);
						}

						context.startActivity(intent);
					}
				}
			});

		}


	}

	/**
	 * Holds the header views. The ten dots are fixed in the layout, which caps how many pages the
	 * header can show indicators for.
	 */
	class PagerHolder extends RecyclerView.ViewHolder{
		private ViewPager find_viewPager;
		private int position;
		private ImageView iv_dian1,iv_dian2,iv_dian3,iv_dian4,iv_dian5,iv_dian6,iv_dian7,iv_dian8,iv_dian9,iv_dian10;
		private TextView tv_data,tv_location,tv_wendu,tv_userMame;
		private TextView tv_morehuati;
		private ZqNetWorkImageView iv_userPhoto;
		private ZqNetWorkImageView iv_tianqi;
		public PagerHolder(View itemView) {
			super(itemView);
			find_viewPager = (ViewPager) itemView.findViewById(R.id.find_viewPager);
			iv_dian1 = (ImageView) itemView.findViewById(R.id.iv_dian1);
			iv_dian2 = (ImageView) itemView.findViewById(R.id.iv_dian2);
			iv_dian3 = (ImageView) itemView.findViewById(R.id.iv_dian3);
			iv_dian4 = (ImageView) itemView.findViewById(R.id.iv_dian4);
			iv_dian5 = (ImageView) itemView.findViewById(R.id.iv_dian5);
			iv_dian6 = (ImageView) itemView.findViewById(R.id.iv_dian6);
			iv_dian7 = (ImageView) itemView.findViewById(R.id.iv_dian7);
			iv_dian8 = (ImageView) itemView.findViewById(R.id.iv_dian8);
			iv_dian9 = (ImageView) itemView.findViewById(R.id.iv_dian9);
			iv_dian10 = (ImageView) itemView.findViewById(R.id.iv_dian10);
			tv_data = (TextView) itemView.findViewById(R.id.tv_data);
			tv_location = (TextView) itemView.findViewById(R.id.tv_location);
			tv_wendu = (TextView) itemView.findViewById(R.id.tv_wendu);
			tv_userMame = (TextView) itemView.findViewById(R.id.tv_userMame);
			iv_userPhoto = (ZqNetWorkImageView) itemView.findViewById(R.id.iv_userPhoto);
			iv_tianqi = (ZqNetWorkImageView) itemView.findViewById(R.id.iv_tianqi);
			tv_morehuati = (TextView) itemView.findViewById(R.id.tv_morehuati);
		}
	}
	/**
	 * The success path only parses the response body. On error, only a follow (type "1") is
	 * undone: removing the uid and calling notifyDataSetChanged rebinds every row by that uid to
	 * the unfollowed look, including recycled holders.
	 */
	public void setGuanZhu(final String tuid,final String type)
	{
		// The follow button has already switched to followed when this is called. A failed
		// follow request returns it to unfollowed.
		TurnClassHttp.setGuanZhu(Utils.getUserId(context), tuid, Utils.getToken(context), type, new HttpVolleyListener() {
			@Override
			public void onSuccess(String result) {
				try {
					new JSONObject(result);
				}catch (JSONException e){
					e.printStackTrace();
				}
			}
			@Override
			public void onError(String result) {
				if ("1".equals(type)) {
					followedUids.remove(tuid);
					notifyDataSetChanged();
					Utils.toast(context,"关注失败");
				}
			}
		});
	}
	/**
	 * The square side is the display width minus 40 pixels; on a 1080-pixel screen that is 1040.
	 * Setting max width and height as well keeps the image from growing past that square.
	 */
	public void setSize1(ImageView img) {
		int width = wm.getDefaultDisplay().getWidth() - 40;
		ViewGroup.LayoutParams lp = img.getLayoutParams();
		lp.width = width;
		lp.height = lp.width;
		img.setLayoutParams(lp);
		img.setMaxWidth(width);
		img.setMaxHeight(width);
	}

	/**
	 * Half of the width left after the 40-pixel margin, so two squares fit side by side; on a
	 * 1080-pixel screen, (1080 - 40) / 2 = 520.
	 */
	public void setSize2(ImageView img) {
		int width = (wm.getDefaultDisplay().getWidth() - 40) / 2;
		ViewGroup.LayoutParams lp = img.getLayoutParams();
		lp.width = width;
		lp.height = lp.width;
		img.setLayoutParams(lp);
		img.setMaxWidth(width);
		img.setMaxHeight(width);
	}

	/**
	 * A third of the width left after the margin, using integer division; on a 1080-pixel screen,
	 * (1080 - 40) / 3 = 346.
	 */
	public void setSize3(ImageView img) {
		int width = (wm.getDefaultDisplay().getWidth() - 40) / 3;
		ViewGroup.LayoutParams lp = img.getLayoutParams();
		lp.width = width;
		lp.height = lp.width;
		img.setLayoutParams(lp);
		img.setMaxWidth(width);
		img.setMaxHeight(width);
	}
	
	/**
	 * Sends a Volley POST whose parameters come from NetWorkBuilder.getpraise with the user id,
	 * token, post id and the new state. mRequest holds only the latest request. A network error is
	 * shown as a toast with the text from MyVolleyError.
	 */
	public void zan(final String find_id, final String type)
	{
		NetWorkStub _stub = new NetWorkBuilder(); // 实现接口
		mRequest = new GsonPostRequest<GetBaseBean>("https://www.service-host.example/index.php/Index/Api?type=praise",
				GetBaseBean.class, _stub.getpraise(Utils.getUserId(context),
						Utils.getToken(context), find_id, type),

				new Response.Listener<GetBaseBean>() {
					@Override
					public void onResponse(GetBaseBean result) {
						try {
							if (result.getResult() != null
									&& !result.getResult().equals(""))
							{
								if (result.getResult().equals("1")) {
								} else if (result.getResult().equals("3")) {
								} else if (!result.getResult().equals("0")) {
								}

							}
						} catch (Exception e) {
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(context,
								aMyVolleyError.getError(arg0));
					}
				});
		// All praise requests share the ZAN tag, so they can be cancelled as a group through the
		// queue.
		mRequest.setTag(TAG);
		mVolleyQueue.add(mRequest);
	}
}
