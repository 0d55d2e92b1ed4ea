/*
 * Shows the signed-in user's own posts and own comments in two tabs. Each tab is a
 * PullDownView-wrapped ListView fed by paged POST requests on a Volley queue. onCreate measures
 * the screen width and calls setview, which wires both lists, fires the first request for the
 * posts tab, and builds a bottom popup that confirms deleting a post. myfind and mytalk both read
 * and write the single page field, so switching tabs resets it to 1; their responses replace the
 * backing list on page 1 and append on later pages, then notify the matching adapter. Praise taps
 * update a row at once, send the change with zan, and roll it back through revertZan when the
 * server does not answer success, while result "3" from any request opens a dialog that clears the
 * stored login and returns to MainActivity.
 */
package com.jalmetor.blackcard.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.Emoji.EmojiParser;
import com.jalmetor.blackcard.Emoji.ParseEmojiMsgUtil;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.Commentbean;
import com.jalmetor.blackcard.bean.Findlist;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyCommentbean;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.My_myfindBean;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.view.PullDownView;
import com.jalmetor.blackcard.view.PullDownView.OnPullDownListener;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.jalmetor.blackcard.view.JalmetorDialog.setOnButton1ClickListener;
import com.jalmetor.blackcard.view.JalmetorDialog.setOnButton2ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen holding two tabbed lists, posts (list with MyFaAdapter) and comments (llist with
 * MyTalkAdapter). mListener switches which container is shown.
 */
public class MyFindActivity extends NetBaseActivity{
	private ImageView myfindback;
	private Intent intent;
	private ListView mListView,mListViewtalk;
	private MyFaAdapter myfaadatper;
	private MyTalkAdapter mytalkadapter;
	private AnimationDrawable animationRelease;
	private ImageView animRotateIv,animRotatetalk;
	private PullDownView myfashow,mytalkshow;
	private List<Findlist> list;
	private List<Commentbean> llist;
	private List<String> mHomeAD;
	/**
	 * Screen width in pixels, read once in onCreate and used by MyFaAdapter to size the image
	 * thumbnails on every bind.
	 */
	private int width;
	private TextView tvmyfa,tvtalk;
	private View vtalk,vmyfa;
	private RelativeLayout rlfindshow, rltalkshow, rlnofa, rlnotalk;
	private LinearLayout ll_popup;
	private PopupWindow pop = null;
	/**
	 * Index in list of the row whose delete icon was tapped last. The popup's delete button sends
	 * that row's id, and the delete response removes this index.
	 */
	private int pos;
	/**
	 * Current page for whichever tab is active; both tabs share it. A refresh sets it to 1, a
	 * load-more adds one, and a failed request undoes the add.
	 */
	private int page = 1;
	private View parentView;
	private GsonPostRequest<My_myfindBean> mBaseBeanRequest;
	private GsonPostRequest<MyCommentbean> mBaseBean;
	private GsonPostRequest<GetBaseBean> mRequest,mDeletefind;
	private RequestQueue mVolleyQueue;
	private Context mContext;
	/**
	 * Tags set on each request so the Volley queue can cancel them by tag. LOGIN goes on the posts
	 * request, TAG on the comments request.
	 */
	private final String TAG_LOGIN = "LOGIN";
	private final String TAG = "TAG";
	private final String ZAN = "ZAN";
	private final String DELETEFIND = "DELETEFIND";
	private ProgDialog sProgDialog;
	private JalmetorDialog jalmetorDialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Root view kept so the delete popup can be shown anchored to the bottom of it.
		parentView = getLayoutInflater().inflate(R.layout.activity_my_find, null);
		setContentView(parentView);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Example: a width of 1080 gives three-across tiles of 1080/3-25 = 335 px and two-across
		// tiles of 1080/2-20 = 520 px.
		width = wm.getDefaultDisplay().getWidth();
		setview();
	}

	/**
	 * Binds views, builds both lists, starts the first posts request and prepares the delete
	 * confirmation popup. The two list setup calls must come before intDatatalk and myfind,
	 * because those touch animationRelease, the PullDownViews and the adapters.
	 */
	private void setview() {
		mVolleyQueue = MyVolley.getRequestQueue();
		// mContext must be set before startProgressDialog, which builds its dialog from it.
		mContext = this;
		// Stays up until the first posts response or error calls stopProgressDialog.
		startProgressDialog("加载中");
		list = new ArrayList<Findlist>();
		llist = new ArrayList<Commentbean>();
		myfindback = (ImageView) findViewById(R.id.myfindback);
		tvmyfa = (TextView) findViewById(R.id.tvmyfa);
		tvtalk = (TextView) findViewById(R.id.tvtalk);
		vmyfa = findViewById(R.id.vmyfa);
		vtalk = findViewById(R.id.vtalk);
		rlnofa = (RelativeLayout) findViewById(R.id.rlnofa);
		rlnotalk = (RelativeLayout) findViewById(R.id.rlnotalk);
		rlfindshow = (RelativeLayout) findViewById(R.id.rlfindshow);
		rltalkshow = (RelativeLayout) findViewById(R.id.rltalkshow);
		myfindback.setOnClickListener(mListener);
		tvtalk.setOnClickListener(mListener);
		tvmyfa.setOnClickListener(mListener);
		// findListtalk looks up the same spinner view and reassigns animationRelease, so both
		// lists end up sharing one loading animation.
		findListView();
		findListtalk();
		// Stops the spinner and settles the comments list's pull state at startup; the posts tab,
		// shown first, is loaded by the next call.
		intDatatalk();
		myfind(page+"");
		pop = new PopupWindow(mContext);
		View popview = ((Activity) mContext).getLayoutInflater().inflate(
				R.layout.delete_popupwindows, null);
		ll_popup = (LinearLayout) popview.findViewById(R.id.llpopup);

		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		// A PopupWindow needs a background drawable to react to outside touches, so this pairs
		// with setOutsideTouchable to close it on a tap outside.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(popview);
		RelativeLayout parent = (RelativeLayout) popview
				.findViewById(R.id.findparent);
		Button bt1 = (Button) popview.findViewById(R.id.delete);
		Button bt2 = (Button) popview.findViewById(R.id.quxiao);
		// Tapping the area around the buttons closes the popup. clearAnimation drops the slide-in
		// started by the delete icon so the next show starts fresh.
		parent.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startProgressDialog("删除中");
				// pos was set by the row's delete icon just before the popup opened. The row stays
				// in list until the success response of deletefind removes it.
				deletefind(list.get(pos).getFind_id());
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});

	}

	/**
	 * Back closes the screen. Each tab label resets page to 1, clears its own list, swaps
	 * highlight colour and underline, shows its own container and loads its first page.
	 */
	private OnClickListener mListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.myfindback:
				finish();
				break;
			case R.id.tvmyfa:
				startProgressDialog("加载中");
				// Clearing first leaves the list empty while loading; the page-1 response then
				// replaces the list reference outright.
				list.clear();
				page = 1;
				rltalkshow.setVisibility(View.GONE);
				rlfindshow.setVisibility(View.VISIBLE);
				rlnotalk.setVisibility(View.GONE);
				tvmyfa.setTextColor(getResources().getColor(R.color.huang));
				tvtalk.setTextColor(getResources().getColor(R.color.colorhei));
				vmyfa.setVisibility(View.VISIBLE);
				vtalk.setVisibility(View.INVISIBLE);
				rlfindshow.setVisibility(View.VISIBLE);
				mytalkshow.setVisibility(View.GONE);
				myfind(page+"");
				break;
			case R.id.tvtalk:
				startProgressDialog("加载中");
				llist.clear();
				page = 1;
				rlfindshow.setVisibility(View.GONE);
				rltalkshow.setVisibility(View.VISIBLE);
				rlnofa.setVisibility(View.GONE);
				tvmyfa.setTextColor(getResources().getColor(R.color.colorhei));
				tvtalk.setTextColor(getResources().getColor(R.color.huang));
				vmyfa.setVisibility(View.INVISIBLE);
				vtalk.setVisibility(View.VISIBLE);
				rlfindshow.setVisibility(View.GONE);
				mytalkshow.setVisibility(View.VISIBLE);
				mytalk(page+"");

				break;
			}
		}

	};

	/**
	 * Settles both lists: stops the spinner, ends any pending refresh or load-more, and re-enables
	 * auto fetch with the footer hidden.
	 */
	private void intData() {
		animationRelease.stop();
		animRotateIv.setVisibility(View.GONE);
		myfashow.setVisibility(View.VISIBLE);
		myfashow.notifyDidMore();
		myfashow.RefreshComplete();
		mytalkshow.setVisibility(View.VISIBLE);
		mytalkshow.notifyDidMore();
		mytalkshow.RefreshComplete();
		myfashow.enableAutoFetchMore(true, 1);
		myfashow.setShowFooter();
		myfashow.setHideFooter();
		mytalkshow.enableAutoFetchMore(true, 1);
		mytalkshow.setShowFooter();
		mytalkshow.setHideFooter();
	}
	
	private void intDatatalk() {
		animationRelease.stop();
		animRotateIv.setVisibility(View.GONE);
		mytalkshow.setVisibility(View.VISIBLE);
		mytalkshow.notifyDidMore();
		mytalkshow.RefreshComplete();
		mytalkshow.enableAutoFetchMore(true, 1);
		mytalkshow.setShowFooter();
		mytalkshow.setHideFooter();
	}

	/**
	 * Sets up the posts list. This covers the spinner animation, the pull listeners that drive
	 * myfind through page, the adapter, and item clicks that open FindAllActivity with the post id
	 * and author uid. mytalkshow is looked up here as well as in findListtalk.
	 */
	private void findListView() {
		animRotateIv = (ImageView) this.findViewById(R.id.list_animScale);
		animRotateIv.setBackgroundResource(R.drawable.frame_animation);
		animationRelease = (AnimationDrawable) animRotateIv.getBackground();
		animationRelease.start();
		myfashow = (PullDownView) findViewById(R.id.myfashow);
		mytalkshow = (PullDownView) findViewById(R.id.mytalkshow);
		myfashow.addhead();
		myfashow.setOnPullDownListener(new OnPullDownListener() {

			@Override
			public void onRefresh() {
				// Refresh restarts from page 1 and the response replaces list. Load-more bumps
				// page and the response appends, e.g. rows 1-10 and then 11-20.
				page = 1;
				myfind(page+"");
			}

			@Override
			public void onMore() {
				page += 1;
				myfind(page+"");
			}

		});
		mListView = myfashow.getListView();
		mListView.setSelector(R.color.transplant);
		mListView.setDivider(getResources().getDrawable(R.color.transplant));
		mListView.setDividerHeight(0);
		mListView.setVerticalScrollBarEnabled(false);
		myfaadatper = new MyFaAdapter();
		mListView.setAdapter(myfaadatper);
		myfashow.enableAutoFetchMore(true, 1);
		myfashow.setShowFooter();
		myfashow.setShowHeader();
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// the list view has a header row, so positions are shifted by one
				intent = new Intent(mContext, FindAllActivity.class);
				intent.putExtra("id", list.get(position-1).getFind_id());
				intent.putExtra("uid", list.get(position-1).getUid());
				startActivity(intent);
			}
		});
		myfaadatper.notifyDataSetChanged();
	}
	/**
	 * Same setup for the comments list; its pull listeners drive mytalk through the same shared
	 * page field, so a pull here also moves the posts tab's counter.
	 */
	private void findListtalk() {
		animRotatetalk = (ImageView) this.findViewById(R.id.list_animScale);
		animRotatetalk.setBackgroundResource(R.drawable.frame_animation);
		animationRelease = (AnimationDrawable) animRotatetalk.getBackground();
		animationRelease.start();
		mytalkshow = (PullDownView) findViewById(R.id.mytalkshow);
		mytalkshow.addhead();
		mytalkshow.setOnPullDownListener(new OnPullDownListener() {

			@Override
			public void onRefresh() {
				page = 1;
				mytalk(page+"");
			}

			@Override
			public void onMore() {
				page += 1;
				mytalk(page+"");
			}

		});
		mListViewtalk = mytalkshow.getListView();
		mListViewtalk.setSelector(R.color.transplant);
		mListViewtalk.setDivider(getResources().getDrawable(R.color.transplant));
		mListViewtalk.setDividerHeight(0);
		mListViewtalk.setVerticalScrollBarEnabled(false);
		mytalkadapter = new MyTalkAdapter();
		mListViewtalk.setAdapter(mytalkadapter);
		mytalkshow.enableAutoFetchMore(true, 1);
		mytalkshow.setShowFooter();
		mytalkshow.setShowHeader();
		mListViewtalk.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				intent = new Intent(mContext, FindAllActivity.class);
				// Same header shift as the posts list: position 1 is the first entry of llist.
				intent.putExtra("id", llist.get(position-1).getFind_id());
				intent.putExtra("uid", llist.get(position-1).getUid());
				startActivity(intent);
			}
		});
		mytalkadapter.notifyDataSetChanged();
	}

	/**
	 * Binds a post in list to a find_item row: author avatar, VIP icon, name, text, time, praise
	 * state, and up to five thumbnails taken from a comma-separated URL string.
	 */
	class MyFaAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position itself rather than the post; every click handler indexes list
			// directly instead.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup arg2) {
			final ViewHolder holder;
			// Lookups run once per inflated row; recycled rows reuse the holder stored in the tag.
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.find_item, null);
				holder = new ViewHolder();
				holder.findname = (TextView) view.findViewById(R.id.findname);
				holder.tvfindnum = (TextView) view.findViewById(R.id.tvfindnum);
				holder.findtime = (TextView) view.findViewById(R.id.findtt);
				holder.findtext = (TextView) view.findViewById(R.id.findtext);
				holder.findzan = (TextView) view.findViewById(R.id.findzan);
				holder.imgtou = (ImageView) view.findViewById(R.id.imgtou);
				holder.imgvip = (ImageView) view.findViewById(R.id.imgvvip);
				holder.imgone = (ImageView) view.findViewById(R.id.imgone);
				holder.imgtwo = (ImageView) view.findViewById(R.id.imgtwo);
				holder.imgthree = (ImageView) view.findViewById(R.id.imgthree);
				holder.imgfour = (ImageView) view.findViewById(R.id.imgfour);
				holder.imgfive = (ImageView) view.findViewById(R.id.imgfive);
				holder.imgzan = (ImageView) view.findViewById(R.id.imgzan);
				holder.find_delete = (ImageView) view.findViewById(R.id.find_delete);
				holder.lytalk = (LinearLayout) view.findViewById(R.id.lytalk);
				holder.lyzan = (LinearLayout) view.findViewById(R.id.lyzan);
				holder.lyfindbg = (LinearLayout) view.findViewById(R.id.lyfindbg);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// Sizes are set on every bind because width is only known at runtime. The first three
			// tiles are width/3-25 pixels square and the last two are width/2-20.
			LayoutParams params = holder.imgone.getLayoutParams();
			params.height = width / 3 - 25;
			params.width = width / 3 - 25;
			holder.imgone.setLayoutParams(params);
			LayoutParams paramstwo = holder.imgtwo.getLayoutParams();
			paramstwo.height = width / 3 - 25;
			paramstwo.width = width / 3 - 25;
			holder.imgtwo.setLayoutParams(paramstwo);
			LayoutParams paramsthree = holder.imgthree.getLayoutParams();
			paramsthree.height = width / 3 - 25;
			paramsthree.width = width / 3 - 25;
			holder.imgthree.setLayoutParams(paramsthree);
			LayoutParams paramsfour = holder.imgfour.getLayoutParams();
			paramsfour.height = width / 2 - 20;
			paramsfour.width = width / 2 - 20;
			holder.imgfour.setLayoutParams(paramsfour);
			LayoutParams paramsfive = holder.imgfive.getLayoutParams();
			paramsfive.height = width / 2 - 20;
			paramsfive.width = width / 2 - 20;
			holder.imgfive.setLayoutParams(paramsfive);
			// Listeners capture this bind's position, so each bind replaces them on recycled views
			// and clicks always act on the row shown.
			holder.find_delete.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Remembers which post to delete, then slides the confirmation popup up from
					// the bottom of the screen.
					pos = position;
					ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.activity_translate_in));
					pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
				}
			});
			holder.imgtou.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					intent = new Intent(mContext, ReleaseActivity.class);
					intent.putExtra("id", list.get(position).getUid());
					startActivity(intent);
				}
			});
			holder.lytalk.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					intent = new Intent(mContext, TalkActivity.class);
					intent.putExtra("talkid", list.get(position).getFind_id());
					startActivity(intent);
				}
			});
			// Avatar and level icon are loaded from the URLs carried by the post.
			asyncLoadImageGird(holder.imgtou, list.get(position).getHead());
			holder.findname.setText(list.get(position).getName());
			holder.findtext.setText(list.get(position).getContent());
			holder.findtime.setText(Utils.getStandardDate(Utils
					.timeOne(list.get(position).getTime())));
			asyncLoadImageGird(holder.imgvip, list.get(position)
					.getLevel_ico());
			holder.findzan.setText(list.get(position).getPraisenum());
			// "1" marks a post the user has praised and "2" one they have not. Any other value
			// leaves the icon as the recycled row last had it.
			if (list.get(position).getIspraise().equals("1")) {
				holder.imgzan.setImageResource(R.drawable.zanpress);
			} else if (list.get(position).getIspraise().equals("2")) {
				holder.imgzan.setImageResource(R.drawable.zannormal);
			}
			final String imgurl = list.get(position).getImage_urls();
			// Image URLs arrive joined by commas. Each tile's click passes the whole array to
			// ImageListShowActivity, with that tile's index as the starting position.
			final String images[] = imgurl.split(",");
			holder.imgone.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent1 = new Intent();
					intent1.setClass(mContext, ImageListShowActivity.class);
					// Rebuilt on every tap from the array captured at bind time.
					mHomeAD = new ArrayList<String>(images.length);
					for (String iamgesurl : images) {
						mHomeAD.add(iamgesurl);
					}
					intent1.putStringArrayListExtra("image_urls",
							(ArrayList<String>) mHomeAD);
					intent1.putExtra("position", 0);
					mContext.startActivity(intent1);

				}
			});
			holder.imgtwo.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent2 = new Intent();
					intent2.setClass(mContext, ImageListShowActivity.class);
					mHomeAD = new ArrayList<String>(images.length);
					for (String iamgesurl : images) {
						mHomeAD.add(iamgesurl);
					}
					intent2.putStringArrayListExtra("image_urls",
							(ArrayList<String>) mHomeAD);
					intent2.putExtra("position", 1);
					mContext.startActivity(intent2);
				}
			});
			holder.imgthree.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent3 = new Intent();
					intent3.setClass(mContext, ImageListShowActivity.class);
					mHomeAD = new ArrayList<String>(images.length);
					for (String iamgesurl : images) {
						mHomeAD.add(iamgesurl);
					}
					intent3.putStringArrayListExtra("image_urls",
							(ArrayList<String>) mHomeAD);
					intent3.putExtra("position", 2);
					mContext.startActivity(intent3);
				}
			});
			holder.imgfour.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent4 = new Intent();
					intent4.setClass(mContext, ImageListShowActivity.class);
					mHomeAD = new ArrayList<String>(images.length);
					for (String iamgesurl : images) {
						mHomeAD.add(iamgesurl);
					}
					intent4.putStringArrayListExtra("image_urls",
							(ArrayList<String>) mHomeAD);
					intent4.putExtra("position", 3);
					mContext.startActivity(intent4);
				}
			});
			holder.imgfive.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent5 = new Intent();
					intent5.setClass(mContext, ImageListShowActivity.class);
					mHomeAD = new ArrayList<String>(images.length);
					for (String iamgesurl : images) {
						mHomeAD.add(iamgesurl);
					}
					intent5.putStringArrayListExtra("image_urls",
							(ArrayList<String>) mHomeAD);
					intent5.putExtra("position", 4);
					mContext.startActivity(intent5);
				}
			});
			// The count badge appears only with five or more images, e.g. 7 URLs show five tiles
			// and the text 7.
			if (images.length >= 5) {
				holder.lyfindbg.setVisibility(View.VISIBLE);
				holder.tvfindnum.setText(images.length+"");
			}else{
				holder.lyfindbg.setVisibility(View.GONE);
			}

			// As many tiles as URLs become visible, capped at five. With four, the fifth is
			// INVISIBLE rather than GONE, so it still takes its space.
			if (images.length == 1) {
				asyncLoadImageGird(holder.imgone, images[0]);
				holder.imgone.setVisibility(View.VISIBLE);
				holder.imgtwo.setVisibility(View.GONE);
				holder.imgthree.setVisibility(View.GONE);
				holder.imgfour.setVisibility(View.GONE);
				holder.imgfive.setVisibility(View.GONE);
			} else if (images.length == 2) {
				asyncLoadImageGird(holder.imgone, images[0]);
				asyncLoadImageGird(holder.imgtwo, images[1]);
				holder.imgone.setVisibility(View.VISIBLE);
				holder.imgtwo.setVisibility(View.VISIBLE);
				holder.imgthree.setVisibility(View.GONE);
				holder.imgfour.setVisibility(View.GONE);
				holder.imgfive.setVisibility(View.GONE);
			} else if (images.length == 3) {
				asyncLoadImageGird(holder.imgone, images[0]);
				asyncLoadImageGird(holder.imgtwo, images[1]);
				asyncLoadImageGird(holder.imgthree, images[2]);
				holder.imgone.setVisibility(View.VISIBLE);
				holder.imgtwo.setVisibility(View.VISIBLE);
				holder.imgthree.setVisibility(View.VISIBLE);
				holder.imgfour.setVisibility(View.GONE);
				holder.imgfive.setVisibility(View.GONE);
			} else if (images.length == 4) {
				asyncLoadImageGird(holder.imgone, images[0]);
				asyncLoadImageGird(holder.imgtwo, images[1]);
				asyncLoadImageGird(holder.imgthree, images[2]);
				asyncLoadImageGird(holder.imgfour, images[3]);
				holder.imgone.setVisibility(View.VISIBLE);
				holder.imgtwo.setVisibility(View.VISIBLE);
				holder.imgthree.setVisibility(View.VISIBLE);
				holder.imgfour.setVisibility(View.VISIBLE);
				holder.imgfive.setVisibility(View.INVISIBLE);
			} else if (images.length >= 5) {
				asyncLoadImageGird(holder.imgone, images[0]);
				asyncLoadImageGird(holder.imgtwo, images[1]);
				asyncLoadImageGird(holder.imgthree, images[2]);
				asyncLoadImageGird(holder.imgfour, images[3]);
				asyncLoadImageGird(holder.imgfive, images[4]);
				holder.imgone.setVisibility(View.VISIBLE);
				holder.imgtwo.setVisibility(View.VISIBLE);
				holder.imgthree.setVisibility(View.VISIBLE);
				holder.imgfour.setVisibility(View.VISIBLE);
				holder.imgfive.setVisibility(View.VISIBLE);
				holder.lyfindbg.setVisibility(View.VISIBLE);
			}

			holder.imgtou.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					intent = new Intent(mContext, ReleaseActivity.class);
					intent.putExtra("id", list.get(position).getUid());
					startActivity(intent);
				}
			});
			// Optimistic toggle: the row and the list entry change at once and zan sends the new
			// state. Example: 5 unpraised becomes 6 with type "1" sent, and a failure makes
			// revertZan bring it back to 5 unpraised.
			holder.lyzan.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String num = list.get(position).getPraisenum();
					if (list.get(position).getIspraise().equals("1")) {
						zan(list.get(position).getFind_id(), "2");
						holder.imgzan.setImageResource(R.drawable.zannormal);
						list.get(position).setIspraise("2");
						// The praise count is held as a string, so it is parsed, changed and
						// written back as text.
						int praiseCount = Integer.parseInt(num);
						list.get(position).setPraisenum(praiseCount - 1 + "");
						holder.findzan.setText(praiseCount - 1 + "");
					} else if (list.get(position).getIspraise().equals("2")) {
						zan(list.get(position).getFind_id(), "1");
						holder.imgzan.setImageResource(R.drawable.zanpress);
						list.get(position).setIspraise("1");
						int praiseCount = Integer.parseInt(num);
						list.get(position).setPraisenum(praiseCount + 1 + "");
						holder.findzan.setText(praiseCount + 1 + "");
					}
				}
			});

			return view;
		}

		class ViewHolder {
			private TextView findname, findtime, findtext, findzan,tvfindnum;
			private ImageView imgtou, imgvip, imgone, imgtwo, imgthree,
					imgfour, imgfive, imgzan,find_delete;
			private LinearLayout lytalk, lyzan,lyfindbg;
		}
	}
	
	/**
	 * Binds a comment in llist to a findall_item row: avatar, formatted time and emoji-rendered
	 * text.
	 */
	class MyTalkAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return llist.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position, not the comment; the click handler reads llist itself.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup arg2) {
			final ViewHolder holder;
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.findall_item, null);
				holder = new ViewHolder();
				holder.aname = (TextView) view.findViewById(R.id.aname);
				holder.atext = (TextView) view.findViewById(R.id.atext);
				holder.aimg = (ImageView) view.findViewById(R.id.atou);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();	
			}
			// An empty avatar URL falls back to a default background instead of a network load.
			if (llist.get(position).getUser_upimg().length()==0) {
				holder.aimg.setBackgroundDrawable(getResources().getDrawable(R.drawable.normal_bg));
			}else{
				asyncLoadImageGird(holder.aimg, llist.get(position).getUser_upimg());
			}
			// timeOne converts the raw time and getStandardDate formats it; the result is shown in
			// the aname view.
			String news = Utils.timeOne(llist.get(position).getTime());
			holder.aname.setText(Utils.getStandardDate(news));
			// parseEmoji rewrites the comment text first, then getExpressionString turns it into a
			// SpannableString for display.
			EmojiParser parser = EmojiParser.getInstance(mContext);
			String comment = parser.parseEmoji(llist.get(position).getComment());
			SpannableString spannableString = ParseEmojiMsgUtil
					.getExpressionString(mContext, comment);
			holder.atext.setText(spannableString);
			return view;
		}

		class ViewHolder {
			private TextView aname, atext;
			private ImageView aimg;
		}
	}

	/**
	 * Requests one page of the user's posts. The argument is only sent to the server; the callback
	 * chooses between replace and append from the page field, so callers set the field before
	 * calling.
	 */
	public void myfind(String page) {
		Class<My_myfindBean> bean = My_myfindBean.class;
		NetWorkStub netWorkStub = new NetWorkBuilder();
		mBaseBeanRequest = new GsonPostRequest<My_myfindBean>("https://api.service.example/index.php/Index/Api?type=my_findlist", bean,
				netWorkStub.getfind(Utils.getUserId(mContext), Utils.getToken(mContext), page, ""),
				new Listener<My_myfindBean>() {
					@Override
					public void onResponse(My_myfindBean bean) {
						stopProgressDialog();
							try {
								// Only result "1" counts as success. "3" means the account is
								// signed in elsewhere, and "0" shows the empty-state view.
								if (bean.getResult() != null
										&& !bean.getResult().equals("")
										&& bean.getResult().equals("1")) {
									// Page 1 replaces the list reference. The adapter reads the
									// field on every call, so it sees the new list after notify.
									if (MyFindActivity.this.page == 1) {
										list = bean.getData().getFindlist();
										// An empty first page hides the list and its spinner and
										// shows the empty-state view.
										if (list.size() == 0) {
											rlnofa.setVisibility(View.VISIBLE);
											myfaadatper.notifyDataSetChanged();
											animationRelease.stop();
											animRotateIv.setVisibility(View.GONE);
											myfashow.setVisibility(View.GONE);
											rlnotalk.setVisibility(View.GONE);
											mytalkshow.setVisibility(View.GONE);
											myfashow.notifyDidMore();
											myfashow.RefreshComplete();
										} else {
											rlnofa.setVisibility(View.GONE);
											rlnotalk.setVisibility(View.GONE);
											rlfindshow.setVisibility(View.VISIBLE);
											myfaadatper.notifyDataSetChanged();
											animationRelease.stop();
											animRotateIv.setVisibility(View.GONE);
											myfashow.setVisibility(View.VISIBLE);
											myfashow.notifyDidMore();
											myfashow.RefreshComplete();
										}
									} else {
										// Later pages append, so load-more keeps earlier rows in
										// place.
										list.addAll(bean.getData().getFindlist());
										rlnofa.setVisibility(View.GONE);
										rlnotalk.setVisibility(View.GONE);
										rlfindshow.setVisibility(View.VISIBLE);
										myfaadatper.notifyDataSetChanged();
										animationRelease.stop();
										animRotateIv.setVisibility(View.GONE);
										myfashow.setVisibility(View.VISIBLE);
										myfashow.notifyDidMore();
										myfashow.RefreshComplete();
									}
									// A batch smaller than 10 is taken as the last page and the
									// footer is hidden, e.g. 7 items; exactly 10 keeps the footer
									// for another load.
									if (bean.getData().getFindlist().size() < 10) {
										myfashow.setHideFooter();
									} else {
										myfashow.setShowFooter();
									}

								} else if (bean.getResult().equals("3")) {
									stopProgressDialog();
									showDialog("你的账号已在其他设备登录");
								} else if (bean.getResult().equals("0")) {
									rlnofa.setVisibility(View.VISIBLE);
									stop();
								} else {
									stop();
								}
							} catch (Exception e) {
								stop();
							}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						stopProgressDialog();
						stop();
						MyVolleyError myerror = new MyVolleyError();
						// A failed load-more undoes the page increment so the next pull asks for
						// the same page again. Page 1 is never lowered.
						if (MyFindActivity.this.page > 1) {
							MyFindActivity.this.page -= 1;
						}
						Utils.toast(mContext, myerror.getError(volleyError));
					}
				});
		mBaseBeanRequest.setTag(TAG_LOGIN);
		mVolleyQueue.add(mBaseBeanRequest);
}
	
	/**
	 * Same flow as myfind for the user's comments, filling llist and MyTalkAdapter. It shares the
	 * page field and its rollback on error.
	 */
	public void mytalk(String page) {
		Class<MyCommentbean> bean = MyCommentbean.class;
		NetWorkStub netWorkStub = new NetWorkBuilder();
		mBaseBean = new GsonPostRequest<MyCommentbean>("https://api.service.example/index.php/Index/Api?type=my_comment", bean,
				netWorkStub.getfind(Utils.getUserId(mContext), Utils.getToken(mContext), page, ""),
				new Listener<MyCommentbean>() {
					@Override
					public void onResponse(MyCommentbean bean) {
						stopProgressDialog();
							try {
								if (bean.getResult() != null
										&& !bean.getResult().equals("")
										&& bean.getResult().equals("1")) {
									if (MyFindActivity.this.page == 1) {
										llist = bean.getData();
										if (llist.size() == 0) {
											rlnotalk.setVisibility(View.VISIBLE);
											mytalkadapter.notifyDataSetChanged();
											animationRelease.stop();
											animRotateIv.setVisibility(View.GONE);
											// An empty first page makes this list INVISIBLE, where
											// the posts tab uses GONE.
											mytalkshow.setVisibility(View.INVISIBLE);
											mytalkshow.notifyDidMore();
											mytalkshow.RefreshComplete();
										} else {
											rlnofa.setVisibility(View.GONE);
											rlnotalk.setVisibility(View.GONE);
											rltalkshow.setVisibility(View.VISIBLE);
											mytalkadapter.notifyDataSetChanged();
											animationRelease.stop();
											animRotateIv.setVisibility(View.GONE);
											mytalkshow.setVisibility(View.VISIBLE);
											mytalkshow.notifyDidMore();
											mytalkshow.RefreshComplete();
										}
									} else {
										llist.addAll(bean.getData());
										rlnofa.setVisibility(View.GONE);
										rlnotalk.setVisibility(View.GONE);
										rltalkshow.setVisibility(View.VISIBLE);
										mytalkadapter.notifyDataSetChanged();
										animationRelease.stop();
										animRotateIv.setVisibility(View.GONE);
										mytalkshow.setVisibility(View.VISIBLE);
										mytalkshow.notifyDidMore();
										mytalkshow.RefreshComplete();
									}
									// Same last-page rule as posts: fewer than 10 comments hides
									// the footer.
									if (bean.getData().size() < 10) {
										mytalkshow.setHideFooter();
									} else {
										mytalkshow.setShowFooter();
									}

								} else if (bean.getResult().equals("3")) {
									stopProgressDialog();
									showDialog("你的账号已在其他设备登录");
								} else if (bean.getResult().equals("0")) {
									rlnotalk.setVisibility(View.VISIBLE);
									stop();
								} else {
									stop();
								}
							} catch (Exception e) {
								stop();
							}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						stopProgressDialog();
						stop();
						MyVolleyError myerror = new MyVolleyError();
						if (MyFindActivity.this.page > 1) {
							MyFindActivity.this.page -= 1;
						}
						Utils.toast(mContext, myerror.getError(volleyError));
					}
				});
		mBaseBean.setTag(TAG);
		mVolleyQueue.add(mBaseBean);
}
	
	/**
	 * Sends a praise change for post id. Type "1" praises and "2" removes it, matching the state
	 * the row was already switched to, so success needs no further action.
	 */
	public void zan(final String id,final String type){
		stopProgressDialog();
		Class<GetBaseBean> bean = GetBaseBean.class;
		NetWorkStub netWorkStub = new NetWorkBuilder();
		mRequest = new GsonPostRequest<GetBaseBean>("https://api.service.example/index.php/Index/Api?type=praise", bean,
				netWorkStub.getpraise( Utils.getUserId(mContext), Utils.getToken(mContext),id,type ),
				new Listener<GetBaseBean>() {
					@Override
					public void onResponse(GetBaseBean bean) {
						try {
							// Any result other than "1" undoes the local change before the result
							// code is examined.
							if (bean.getResult() == null || bean.getResult().equals("")
									|| !bean.getResult().equals("1")) {
								revertZan(id, type);
								if (bean.getResult().equals("3")) {
									showDialog("你的账号已在其他设备登录");
								}else if (bean.getResult().equals("0")) {
									stop();
								}else{
									stop();
								}
							}
						} catch (Exception e) {
							stop();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						stopProgressDialog();
						stop();
						MyVolleyError myerror = new MyVolleyError();
						// A network failure also restores the row's previous praise state and
						// count.
						revertZan(id, type);
						Utils.toast(mContext, myerror.getError(volleyError));
					}
				});
		mRequest.setTag(ZAN);
		mVolleyQueue.add(mRequest);
}
	
	/**
	 * Undoes an optimistic praise toggle for every entry with that id. A sent "1" goes back to
	 * unpraised with one fewer, and a sent "2" goes back to praised with one more.
	 */
	private void revertZan(String id, String type) {
		for (Findlist item : list) {
			if (id.equals(item.getFind_id())) {
				int praiseCount = Integer.parseInt(item.getPraisenum());
				item.setIspraise(type.equals("1") ? "2" : "1");
				item.setPraisenum((type.equals("1") ? praiseCount - 1 : praiseCount + 1) + "");
			}
		}
		myfaadatper.notifyDataSetChanged();
	}
	
	/**
	 * Deletes post id on the server. On success it removes the row at pos from list, shows a toast
	 * and refreshes the adapter.
	 */
	public void deletefind(String id) {
		Class<GetBaseBean> bean = GetBaseBean.class;
		NetWorkStub netWorkStub = new NetWorkBuilder();
		mDeletefind = new GsonPostRequest<GetBaseBean>("https://api.service.example/index.php/Index/Api?type=delete_find", bean,
				netWorkStub.getdeletefind(Utils.getUserId(mContext), Utils.getToken(mContext), id),
				new Listener<GetBaseBean>() {
					@Override  
					public void onResponse(GetBaseBean bean) {
						stopProgressDialog();
							try {
								if (bean.getResult() != null
										&& !bean.getResult().equals("")
										&& bean.getResult().equals("1")) {
									// Removal uses pos, the index recorded when the delete icon
									// was tapped.
									list.remove(pos);
									Utils.toast(mContext, "删除发现成功！");
									myfaadatper.notifyDataSetChanged();
								} else if (bean.getResult().equals("3")) {
									showDialog("你的账号已在其他设备登录");
								} else if (bean.getResult().equals("0")) {
									stop();
								} else {
									stop();
								}
							} catch (Exception e) {
								stop();
							}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						stopProgressDialog();
						stop();
						MyVolleyError myerror = new MyVolleyError();
						Utils.toast(mContext, myerror.getError(volleyError));
					}
				});
		mDeletefind.setTag(DELETEFIND);
		mVolleyQueue.add(mDeletefind);
}
	
	/**
	 * Creates a dialog only when none exists, so the message is fixed at creation. A second call
	 * with another text while one is open keeps the first text.
	 */
	private void startProgressDialog(String text){
		if (sProgDialog == null) {
			sProgDialog = ProgDialog.createDialog(mContext);
			sProgDialog.setMessage(text+"...");
		}
		sProgDialog.show();
	}
	
	/**
	 * Nulling the field lets the next startProgressDialog build a new dialog with its own message.
	 */
	private void stopProgressDialog() {
		if (sProgDialog != null) {
			sProgDialog.dismiss();
			sProgDialog = null;
		}
	}
	
	/**
	 * Common reset after errors and non-success results. It refreshes both adapters, hides the
	 * spinner, ends any pending refresh or load-more on both lists, and leaves both PullDownViews
	 * visible.
	 */
	private void stop(){
		myfaadatper.notifyDataSetChanged();
		mytalkadapter.notifyDataSetChanged();
		animationRelease.stop();
		animRotateIv.setVisibility(View.GONE);
		myfashow.setVisibility(View.VISIBLE);
		myfashow.notifyDidMore();
		myfashow.RefreshComplete();
		mytalkshow.setVisibility(View.VISIBLE);
		mytalkshow.notifyDidMore();
		mytalkshow.RefreshComplete();
	}
	
	/**
	 * Dialog for a signed-in-elsewhere result. Both buttons dismiss it, clear the stored user id,
	 * token and login flag, open MainActivity and close this screen.
	 */
	private void showDialog(String title){
		jalmetorDialog = JalmetorDialog.createDialog(mContext);
		jalmetorDialog.setTitile(title);
		jalmetorDialog.setButton("取消", "确认");
		jalmetorDialog.setMessage("");
		jalmetorDialog.setOnLeftButtonClickListener(new setOnButton1ClickListener() {
			@Override
			public void setOnButton1Clicked(Button v) {
				// The null check skips the logout steps once the field has already been cleared.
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
		jalmetorDialog.setOnRightButtonClickListener(new setOnButton2ClickListener() {
			@Override
			public void setOnButton2Clicked(Button v) {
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
}
