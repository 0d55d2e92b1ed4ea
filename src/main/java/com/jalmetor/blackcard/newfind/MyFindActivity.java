/*
 * Shows the signed-in user's own profile page as a HeaderListView whose header, parentView, holds
 * the avatar, counters, profile details, hobby tags and a tab bar; the rows below are the user's
 * posts, served from the shared list field. On start it fires four loads (getZiLiao, myfind,
 * mytalk and myrelease), and each load's success and error callback calls isOver, so the
 * full-screen loading GIF hides on the fourth callback. Scrolling to the bottom requests the next
 * page, and a copy of the tab bar floats at the top once the header's bar scrolls away. A delete
 * popup removes a post through deletefind at index pos. A second popup changes the header
 * background: camera or gallery, then crop to header.jpg, then upload through UploadUtil, whose
 * callbacks pass through handlerUpload to setbg. A server result of "3" in several replies opens
 * showDialog, which clears the stored login and returns to MainActivity.
 */
package com.jalmetor.blackcard.newfind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.ReleaseActivity;
import com.jalmetor.blackcard.activity.ImageListShowActivity;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.activity.MultiImageChooserActivity;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.activity.TalkActivity;
import com.jalmetor.blackcard.bean.Commentbean;
import com.jalmetor.blackcard.bean.Findlist;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyCommentbean;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.My_myfindBean;
import com.jalmetor.blackcard.bean.PicUploadBaseBean;
import com.jalmetor.blackcard.bean.User_findlist;
import com.jalmetor.blackcard.find.NewFindAdapter;
import com.jalmetor.blackcard.find.NewTalkAdapter;
import com.jalmetor.blackcard.circle.ui.WebVideoActivity;
import com.jalmetor.blackcard.interfaces.OnItemClickLitener;
import com.jalmetor.blackcard.newmain.PersonalActivity;
import com.jalmetor.blackcard.newmain.YinSiActivity;
import com.jalmetor.blackcard.utils.FileUtils;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.UploadUtil;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.GifView;
import com.jalmetor.blackcard.view.HeaderListView;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives upload progress from the UploadUtil singleton and row clicks from findAdapter, so both
 * listener roles point back at this activity.
 */
public class MyFindActivity extends NetBaseActivity implements
		UploadUtil.OnUploadProcessListener, OnItemClickLitener {
	/**
	 * Comment adapter built over llist in setview; mytalk replaces it with a new instance when a
	 * later page of comments arrives.
	 */
	private NewTalkAdapter mytalkadapter;
	/**
	 * Adapter set on the list view in setview; it renders the rows held in list.
	 */
	private NewFindAdapter findAdapter;
	private LinearLayout lin_xuanfu,ll_popup, lll_popup;
	private TextView  fansnum, gznum,  tv_fabuNum;
	private LinearLayout ly_rfen, lin_guanzhu,lygz,ly_jubao;
	private ImageView imgbg,myfindback, fimg,	mImgV;
	/**
	 * Holds the certification picture URL once myrelease receives a non-empty one.
	 */
	String identifyImgUrl = "";
	private TextView  fname, tvmyfa, tvtalk,mTxtIdentify,
	tv_age,tv_bir,tv_location,
			tv_work, tv_renzheng,tv_intro,tv_baomi,biaoqian1,biaoqian2,biaoqian3,biaoqian4,biaoqian5;
	private View vmyfa, vtalk, view_yuan;
	private RequestQueue mVolleyQueue;
	private GsonPostRequest<My_myfindBean> mBaseBeanRequest;
	private RelativeLayout rlnofa, rlnotalk, rlfandbg,rela_myfa,rela_talk,rela_myfa1,rela_talk1;
	/**
	 * Avatar URL from myrelease; the fimg click hands it to the image viewer as a one-element
	 * list.
	 */
	private String url;
	private JalmetorDialog jalmetorDialog = null;
	private View view_myfa,view_talk,view_myfa1,view_talk1;
	/**
	 * List view that shows parentView as its header row, so it counts the header as item 0 in
	 * scroll callbacks.
	 */
	private HeaderListView recyclerView;
	private GifView gif1;
	/**
	 * Display width in pixels read once in onCreate; MyFaAdapter derives its initial picture sizes
	 * from it.
	 */
	private int width;
	private List<String> mHomeAD;
	
	private LinearLayout ly_r;
	private ImageView fansex;

	/**
	 * Page numbers for the post list (page) and the comment list (pagg); both start at 1 and are
	 * incremented before a bottom-of-list request.
	 */
	private int page = 1, pagg = 1;
	/**
	 * pop confirms a post deletion; popp offers camera, gallery or cancel for a new header
	 * background.
	 */
	private PopupWindow pop = null,popp=null;

	/**
	 * Volley tags attached to the requests: TAG_LOGIN for myfind, TAG for mytalk, ZAN for zan,
	 * FIND for myrelease, DELETEFIND for deletefind and setbg.
	 */
	private final String TAG_LOGIN = "LOGIN";
	private final String TAG = "TAG";
	private final String ZAN = "ZAN";
	private final String FIND = "FIND";
	private final String DELETEFIND = "DELETEFIND";
	private final String TAGG = "TAGG";
	private Context mContext;
	private GsonPostRequest<GetBaseBean> mRequest,mRequestt;
	private GsonPostRequest<MyCommentbean> mBaseBean;
	private GsonPostRequest<User_findlist> mfind;
	private GsonPostRequest<GetBaseBean> mDeletefind;
	/**
	 * Rows shown by findAdapter; the talk tab clears it, and the post tab refills it from
	 * listDingTi.
	 */
	private List<Findlist> list;
	/**
	 * Copy of the first page of posts, kept so the post tab can restore the rows after the talk
	 * tab has emptied list.
	 */
	private List<Findlist> listDingTi;
	private List<Commentbean> llist;
	private View parentView;
	private LinearLayout lin_ziliao,lin_dingti;
	private LinearLayout lin_xiafang;
	private UploadUtil sUploadUtil = UploadUtil.getInstance();
	private ProgressBar progress;
	/**
	 * lastVisibleItemPosition stores the previous firstVisibleItem from onScroll; pos is the index
	 * into list of the row chosen for deletion.
	 */
	private int lastVisibleItemPosition = 0, pos = 0;
	/**
	 * Chooses which list the bottom-of-list load pages: 0 calls myfind, any other value calls
	 * mytalk.
	 */
	private int type = 0;
	private ArrayList<String> fileList,urlList;
	private ArrayList<TextView> biaoQianList = new ArrayList<TextView>();
	// 发送协议到服务器成功后返回的errCode
	public static final int UPLOAD_SUCCESS_CODE = 1;
	public static final int UPLOAD_SERVER_ERROR_CODE = 3;
	
	/* 上传文件至Server，uploadHandler */
	protected static final int TO_UPLOAD_FILE = 1;
	/**
	 * What codes for handlerUpload messages, set by onUploadDone, initUpload and onUploadProcess.
	 */
	protected static final int UPLOAD_FILE_DONE = 2; // 上传文件完成
	private static final int UPLOAD_INIT_PROCESS = 4;// 准备上传
	private static final int UPLOAD_IN_PROCESS = 5; // 正在上传中
	/**
	 * Count of load callbacks that have finished; isOver hides the loading GIF when it reaches 4.
	 */
	private int isQingqiu=0;
	/**
	 * Request codes for startActivityForResult; GALLERY_REQUEST_CODE (0) and CAMERA_REQUEST_CODE
	 * (1) also match the case values in getHeader.
	 */
	private static final int GALLERY_REQUEST_CODE = 0; // 相册选图标记
	private static final int CAMERA_REQUEST_CODE = 1; // 相机拍照标记
	public static final int TO_SELECT_PHOTO = 3; // 选择照片上传
	/**
	 * Request code of the crop step; its result triggers setHeaderBitmap.
	 */
	private static final int RESIZE_REQUEST_CODE = 6;
	
	/**
	 * Fixed file name on external storage that the camera writes, the crop overwrites and
	 * setHeaderBitmap uploads.
	 */
	private static final String IMAGE_FILE_NAME = "header.jpg";
	/**
	 * Shares the value 1 with CAMERA_REQUEST_CODE, so a result from photo() reaches the
	 * CAMERA_REQUEST_CODE branch of onActivityResult.
	 */
	private static final int TAKE_PICTURE = 1; // 拍照
	/**
	 * Static name of the last timestamped camera file from getCameraTempFile; handlerUpload resets
	 * it to "" after a successful upload.
	 */
	private static String fileName;
	private Intent intent_album, intent;
	/**
	 * Same UploadUtil singleton as sUploadUtil; onCreate registers this activity as its listener
	 * and onDestroy unregisters it.
	 */
	private UploadUtil uploadUtil;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The header is inflated before setContentView because most fields below are looked up
		// inside parentView, not in the activity layout.
		parentView = getLayoutInflater().inflate(R.layout.find_header, null);
		setContentView(R.layout.activity_my_find);
		gif1 = (GifView) findViewById(R.id.gif1);
		// Loading GIF and the view_yuan cover stay visible until isOver counts four finished
		// loads.
		gif1.setMovieResource(R.raw.loadding);
		view_yuan=findViewById(R.id.view_yuan);
		tv_fabuNum = (TextView) parentView.findViewById(R.id.tv_fabuNum);
		view_yuan.setVisibility(View.VISIBLE);
		gif1.setVisibility(View.VISIBLE);
		progress = (ProgressBar) findViewById(R.id.progress);
		fansex=(ImageView) parentView.findViewById(R.id.fansex);
		ly_r=(LinearLayout) parentView.findViewById(R.id.ly_r);
		tv_renzheng=(TextView) parentView.findViewById(R.id.tv_renzheng);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		uploadUtil=UploadUtil.getInstance();
		// The listener is removed again in onDestroy, so the singleton does not report progress to
		// a finished activity.
		uploadUtil.setOnUploadProcessListener(this);
		urlList=new ArrayList<String>();
		fileList=new ArrayList<String>();
		lygz=(LinearLayout) findViewById(R.id.lygz);
		ly_jubao=(LinearLayout) findViewById(R.id.ly_jubao);
		lygz.setOnClickListener(mListener);
		ly_jubao.setOnClickListener(mListener);
		lin_xuanfu = (LinearLayout) findViewById(R.id.lin_xuanfu);
		rela_myfa =(RelativeLayout) parentView.findViewById(R.id.rela_myfa);
		rela_talk =(RelativeLayout) parentView.findViewById(R.id.rela_talk);
		view_myfa=parentView.findViewById(R.id.view_myfa);
		view_talk=parentView.findViewById(R.id.view_talk);
		// rela_myfa1, rela_talk1 and their underline views are the floating copy of the tab bar in
		// the activity layout; they share mListener with the header copy so both bars behave the
		// same.
		rela_myfa1 =(RelativeLayout) findViewById(R.id.rela_myfa1);
		rela_talk1 =(RelativeLayout) findViewById(R.id.rela_talk1);
		view_myfa1=findViewById(R.id.view_myfa1);
		view_talk1=findViewById(R.id.view_talk1);
		
		
		tv_age=(TextView) parentView.findViewById(R.id.tv_age);
		tv_bir=(TextView) parentView.findViewById(R.id.tv_bir);
		tv_location=(TextView) parentView.findViewById(R.id.tv_location);
		tv_work=(TextView) parentView.findViewById(R.id.tv_work);
		tv_intro=(TextView) parentView.findViewById(R.id.tv_intro);
		biaoqian1=(TextView) parentView.findViewById(R.id.biaoqian1);
		biaoqian2=(TextView) parentView.findViewById(R.id.biaoqian2);
		biaoqian3=(TextView) parentView.findViewById(R.id.biaoqian3);
		biaoqian4=(TextView) parentView.findViewById(R.id.biaoqian4);
		biaoqian5=(TextView) parentView.findViewById(R.id.biaoqian5);
		// Insertion order matters: getZiLiao fills tag i of the hobby array into biaoQianList
		// index i, for the first five entries.
		biaoQianList.add(biaoqian1);
		biaoQianList.add(biaoqian2);
		biaoQianList.add(biaoqian3);
		biaoQianList.add(biaoqian4);
		biaoQianList.add(biaoqian5);
		tv_baomi=(TextView) parentView.findViewById(R.id.tv_baomi);
		lin_ziliao=(LinearLayout) parentView.findViewById(R.id.lin_ziliao);
		lin_dingti = (LinearLayout) findViewById(R.id.lin_dingti);
		
		lin_xiafang = (LinearLayout) parentView.findViewById(R.id.lin_xiafang);
		rela_talk.setOnClickListener(mListener);
		rela_talk1.setOnClickListener(mListener);
		rela_myfa.setOnClickListener(mListener);
		rela_myfa1.setOnClickListener(mListener);

		// Runs after all lookups above because the scroll listener and popups set up there use
		// lin_xiafang, lin_dingti and the tab views.
		setview();
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyFindActivity"); 
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyFindActivity"); 
		MobclickAgent.onResume(this);
	}
	@Override
	public void onDestroy() {
		uploadUtil.setOnUploadProcessListener(null);
		super.onDestroy();
	}
	private void setview() {
		mVolleyQueue = MyVolley.getRequestQueue();
		// mContext must be set before any request below, since every request reads the user id and
		// token through it.
		mContext = this;
		list = new ArrayList<Findlist>();
		llist = new ArrayList<Commentbean>();
		listDingTi=new ArrayList<Findlist>();

		fansnum = (TextView) parentView.findViewById(R.id.fansnum);
		gznum = (TextView) parentView.findViewById(R.id.gznum);
		

		ly_rfen = (LinearLayout) parentView.findViewById(R.id.ly_rfen);
		lin_guanzhu = (LinearLayout) parentView.findViewById(R.id.lin_guanzhu);
		ly_rfen.setOnClickListener(mListener);
		lin_guanzhu.setOnClickListener(mListener);

		myfindback = (ImageView) parentView.findViewById(R.id.myfindback);
		fimg = (ImageView) parentView.findViewById(R.id.fimg);
		fimg.setOnClickListener(mListener);
		imgbg = (ImageView) parentView.findViewById(R.id.imgbg);
		tvmyfa = (TextView) parentView.findViewById(R.id.tvmyfa);
		tvtalk = (TextView) parentView.findViewById(R.id.tvtalk);
		fname = (TextView) parentView.findViewById(R.id.fname);
		mTxtIdentify = (TextView) parentView.findViewById(R.id.txt_identif);
		mImgV = (ImageView) parentView.findViewById(R.id.img_v);
		
		vmyfa = parentView.findViewById(R.id.vmyfa);
		vtalk = parentView.findViewById(R.id.vtalk);

		rlnofa = (RelativeLayout) parentView.findViewById(R.id.rlnofa);
		rlnotalk = (RelativeLayout) parentView.findViewById(R.id.rlnotalk);
		rlfandbg = (RelativeLayout) parentView.findViewById(R.id.rlfandbg);
		myfindback.setOnClickListener(mListener);
		rlfandbg.setOnClickListener(mListener);

		
		recyclerView = (HeaderListView) findViewById(R.id.recyclerView);
		recyclerView.setHeaderIV(imgbg);
		// The header is added before setAdapter, which older Android list views require for header
		// views to show.
		recyclerView.addHeaderView(parentView);
		mytalkadapter = new NewTalkAdapter(llist,this);
		findAdapter = new NewFindAdapter(mContext, list, mVolleyQueue, 1);
		recyclerView.setAdapter(findAdapter);
		findAdapter.setOnItemClickLitener(MyFindActivity.this);
		recyclerView
				.setOnScrollListener(new AbsListView.OnScrollListener() {

					@Override
					public void onScroll(AbsListView view,
							int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {
						// Item 0 is the header row, so this branch means the profile header is
						// still on screen.
						if (firstVisibleItem == 0) {
							
							

							View firstVisibleItemView = recyclerView
									.getChildAt(0);
							if (firstVisibleItemView != null
									&& firstVisibleItemView.getTop() == 0) {
								// 滚动到顶部
							}

						} else if (firstVisibleItem + visibleItemCount == totalItemCount) {
							// 滚动到底部时加载下一页
							if (type == 0) {
								// Starts a new page only when no request exists or the last one
								// has delivered; the error listener nulls the field, so a failed
								// page can be retried by scrolling again.
								if (mBaseBeanRequest == null || mBaseBeanRequest.hasHadResponseDelivered()) {
									// The page is raised before the request; myfind lowers it
									// again when that page comes back empty.
									page++;
									myfind(page + "");
								}
							} else if (mBaseBean == null || mBaseBean.hasHadResponseDelivered()) {
								pagg++;
								mytalk(page + "");

							}
						}
						if (firstVisibleItem < lastVisibleItemPosition) {
							// 上滑
						} else if (firstVisibleItem > lastVisibleItemPosition) {
							
							// 下滑
						}
						lastVisibleItemPosition = firstVisibleItem;
						
						   // 头部栏滚出顶部时显示悬浮栏
						   Rect rect = new Rect();
						   lin_xiafang.getGlobalVisibleRect(rect);
						   if(rect.top<Utils.dip2px(mContext,25)){ 
						 	  if(lin_dingti.getVisibility()==View.GONE){
						 		 lin_dingti.setVisibility(View.VISIBLE);
						 	  }
						   }else if(rect.top!=Utils.dip2px(mContext,200)){
							   if(lin_dingti.getVisibility()==View.VISIBLE){
							 		 lin_dingti.setVisibility(View.GONE);
							 	  }
							   
						   }

					}

					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {
						
					}
				});
		 // Each of these four loads calls isOver on success and on error, so the GIF disappears
		 // once all four have answered.
		 getZiLiao();
		myfind(page + "");
		mytalk(pagg + "");
		// Loads the summary for this user's own id; that reply fills the header counters, avatar
		// and background.
		myrelease(Utils.getUserId(mContext), page + "");

		
		
		pop = new PopupWindow(mContext);
		popp = new PopupWindow(mContext);
		View popview = ((Activity) mContext).getLayoutInflater().inflate(
				R.layout.delete_popupwindows, null);
		View ppopview = ((Activity) mContext).getLayoutInflater().inflate(
				R.layout.item_popupwindows, null);
		ll_popup = (LinearLayout) popview.findViewById(R.id.llpopup);
		pop.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// An empty BitmapDrawable background together with outside-touchable lets a tap outside
		// the popup dismiss it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(popview);

		lll_popup = (LinearLayout) ppopview.findViewById(R.id.ll_popup);
		popp.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		popp.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popp.setBackgroundDrawable(new BitmapDrawable());
		popp.setFocusable(true);
		popp.setOutsideTouchable(true);
		popp.setContentView(ppopview);
		
		
		
		RelativeLayout parent1 = (RelativeLayout) ppopview
				.findViewById(R.id.parent);
		Button bt4 = (Button) ppopview.findViewById(R.id.item_popupwindows_camera);
		Button bt5 = (Button) ppopview.findViewById(R.id.item_popupwindows_Photo);
		Button bt6 = (Button) ppopview.findViewById(R.id.item_popupwindows_cancel);
		
		RelativeLayout parent = (RelativeLayout) popview
				.findViewById(R.id.findparent);
		Button bt1 = (Button) popview.findViewById(R.id.delete);
		Button bt2 = (Button) popview.findViewById(R.id.quxiao);
		// A tap on the dimmed area around the delete sheet closes it without deleting.
		parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		// Deletes the row at pos, which onItemClick set when the sheet was opened; deletefind
		// hides the progress bar again in both callbacks.
		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				progress.setVisibility(View.VISIBLE);
				deletefind(list.get(pos).getFind_id());
				pop.dismiss();
				ll_popup.clearAnimation();

			}
		});
		bt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();

			}
		});
		
		
		parent1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popp.dismiss();
				lll_popup.clearAnimation();
			}
		});
		// Camera option: the photo is written to header.jpg, and onActivityResult sends it to the
		// crop step.
		bt4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getHeader(CAMERA_REQUEST_CODE);
				popp.dismiss();
				lll_popup.clearAnimation();
			}
		});
		// Gallery option: getHeader(GALLERY_REQUEST_CODE) opens the system content picker for
		// images.
		bt5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				  if (intent_album == null) {
						intent_album = new Intent(mContext, MultiImageChooserActivity.class);
			            }
				  getHeader(GALLERY_REQUEST_CODE);
				popp.dismiss();
				lll_popup.clearAnimation();
			}
		});
		bt6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popp.dismiss();
				lll_popup.clearAnimation();
			}
		});
		

	}

	/**
	 * Registers this activity again as the row click listener; myfind calls it after the first
	 * page is bound.
	 */
	private void setClick() {
		findAdapter.setOnItemClickLitener(this);
	}

	/**
	 * Requests one page of the user's own posts; pagg here is the page number as a string, passed
	 * with user id and token to NetWorkBuilder.getfind.
	 */
	public void myfind(String pagg) {

		Class<My_myfindBean> beanClass = My_myfindBean.class;
		NetWorkStub stub = new NetWorkBuilder();

		mBaseBeanRequest = new GsonPostRequest<My_myfindBean>(
				"https://www.app-server.example/index.php/Index/Api?type=my_findlist", beanClass, stub.getfind(
						Utils.getUserId(mContext), Utils.getToken(mContext),
						pagg, ""), new Response.Listener<My_myfindBean>() {
					@Override
					public void onResponse(My_myfindBean arg0) {
						// Counts toward the four start-up loads; later pages also call it, but the
						// GIF is only hidden when the count equals 4.
						isOver();
						progress.setVisibility(View.GONE);
						try {
							if (arg0.getResult() != null
									&& !arg0.getResult().equals("") &&  arg0.getResult()
									.equals("1")) {
								// On the first page the rows go into both list and listDingTi, so
								// the post tab can later restore them.
								if (page == 1) {
									
									list.addAll(arg0.getData().getFindlist());
									listDingTi.addAll(arg0.getData().getFindlist());
									
									
									if(list.size()==0){
										rlnofa.setVisibility(View.VISIBLE);
										rlnotalk.setVisibility(View.GONE);
									}else{
										// The gender icon comes from the first post's user_sex:
										// "1" selects nan, any other value selects nv.
										if("1".equals(arg0.getData().getFindlist().get(0).getUser_sex())){
											fansex.setImageResource(R.drawable.nan);
										}else{
											fansex.setImageResource(R.drawable.nv);
										}
										rlnofa.setVisibility(View.GONE);
										rlnotalk.setVisibility(View.GONE);

										findAdapter.setData(list);
										setClick();
									}
								} else {
									// Later pages are appended; an empty page lowers page again,
									// e.g. page 3 empty sets it back to 2, so the next bottom
									// scroll asks for 3 again.
									if (arg0.getData().getFindlist().size() > 0) {
										list.addAll(arg0.getData()
												.getFindlist());

										rlnofa.setVisibility(View.GONE);
										rlnotalk.setVisibility(View.GONE);

									} else {
										page--;
									}

								}
							} else if (arg0.getResult().equals("3")) {
								progress.setVisibility(View.GONE);
								showDialog(arg0.getMsg());
							} else if (arg0.getResult().equals("0")) {
								if (page == 1) {

									rlnofa.setVisibility(View.VISIBLE);
								}

							}

						} catch (Exception e) {
							// Any exception while reading the reply is printed instead of crashing
							// the callback.
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						// Clearing the field lets the scroll guard start a new request for the
						// next bottom scroll.
						mBaseBeanRequest = null;
						progress.setVisibility(View.GONE);
						isOver();
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(
								mContext,
								aMyVolleyError.getError(arg0));

					}
				});

		mBaseBeanRequest.setTag(TAG_LOGIN);
		mVolleyQueue.add(mBaseBeanRequest);

	}

	

	/**
	 * Fetches the profile summary for id and fills the header from the first element of the
	 * reply's data array.
	 */
	public void myrelease(String id, String pagg) {

		Class<User_findlist> beanClass = User_findlist.class;
		NetWorkStub stub = new NetWorkBuilder();

		mfind = new GsonPostRequest<User_findlist>("https://www.app-server.example/index.php/Index/Api?type=user_findlist",
				beanClass, stub.getuserfindlist(Utils.getUserId(mContext), id,
						Utils.getToken(mContext), pagg),
				new Response.Listener<User_findlist>() {
					@Override
					public void onResponse(User_findlist arg0) {
						isOver();
						progress.setVisibility(View.GONE);
						try {
							if (arg0.getResult() != null
									&& !arg0.getResult().equals("")
									&&  arg0.getResult().equals("1")) {

								// The first get(0) sits inside the try, so an empty data array
								// throws here and is swallowed before any view changes.
								String identify = arg0.getData().get(0)
										.getCertification();
								String cert_pic = arg0.getData().get(0)
										.getCert_pic();
								String introduction=arg0.getData().get(0).getIntroinfo();
								// With a certification picture the badge image and its label from
								// getCertmold are shown; without one both are hidden.
								if (cert_pic != null && !cert_pic.equals("")) {
									identifyImgUrl = cert_pic;
									asyncLoadImageGird(mImgV,
											cert_pic);
									tv_renzheng.setText(arg0.getData().get(0)
											.getCertmold());
									mImgV.setVisibility(View.VISIBLE);
									ly_r.setVisibility(View.VISIBLE);
								}else{
									mImgV.setVisibility(View.GONE);
									ly_r.setVisibility(View.GONE);
								}

								mytalkadapter.setData(cert_pic, arg0.getData().get(0) .getUser_nick());
								fansnum.setText(arg0.getData().get(0)
										.getFans());
								gznum.setText(arg0.getData().get(0)
										.getFollow());
								tv_fabuNum.setText(arg0.getData().get(0)
										.getPublishnum());
								// Line under the name: certification text if present, otherwise
								// the introduction, otherwise hidden.
								if (identify != null && !identify.equals("")) {
									mTxtIdentify.setVisibility(View.VISIBLE);
									mTxtIdentify
											.setText(getString(
													R.string.black_identifytxt,
													identify));
								}else if(introduction!=null&&!introduction.equals("")){
									mTxtIdentify.setVisibility(View.VISIBLE);
									mTxtIdentify
											.setText(getString(
													R.string.black_instrotxt,
													introduction));
								} else {
									mTxtIdentify.setVisibility(View.GONE);
								}
								
								fname.setText(arg0.getData().get(0)
										.getUser_nick());
								asyncLoadImageGird(fimg,
										arg0.getData().get(0).getUser_upimg());
								// Kept for the fimg click, which opens this URL in the image
								// viewer.
								url=arg0.getData().get(0).getUser_upimg();
								// An empty app_bg falls back to the bundled releasebg drawable;
								// otherwise the URL is loaded into imgbg.
								if(arg0.getData().get(0).getApp_bg().length()==0){
									imgbg.setBackgroundResource(R.drawable.releasebg);
								}else{
									asyncLoadImageGird(imgbg,arg0.getData().get(0).getApp_bg());
								}
							}else if (arg0.getResult().equals("3")) {
								showDialog(arg0.getMsg());
							}

						} catch (Exception e) {
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						isOver();
						progress.setVisibility(View.GONE);
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(
								mContext,
								aMyVolleyError.getError(arg0));
					}
				});

		mfind.setTag(FIND);
		mVolleyQueue.add(mfind);
	}

	/**
	 * Requests one page of the user's comments; the page number is passed as paggs.
	 */
	public void mytalk(String paggs) {

		Class<MyCommentbean> beanClass = MyCommentbean.class;
		NetWorkStub stub = new NetWorkBuilder();

		mBaseBean = new GsonPostRequest<MyCommentbean>("https://www.app-server.example/index.php/Index/Api?type=my_comment",
				beanClass, stub.getfind(Utils.getUserId(mContext),
						Utils.getToken(mContext), paggs, ""),
				new Response.Listener<MyCommentbean>() {
					@Override
					public void onResponse(MyCommentbean arg0) {
						isOver();
						progress.setVisibility(View.GONE);
						try {
							if (arg0.getResult() != null
									&& !arg0.getResult().equals("") &&  arg0.getResult()
									.equals("1")) {
								// The first page replaces the llist reference with the returned
								// list instead of appending to it.
								if (pagg == 1) {

									llist = arg0.getData();

								} else {
									if (arg0.getData().size() > 0) {
										// Later pages build a new adapter over llist, append the
										// rows, install that adapter on the list view and refresh
										// it.
										mytalkadapter = new NewTalkAdapter(llist,
												MyFindActivity.this);
										int oldSize = llist.size();
										llist.addAll(arg0.getData());

										recyclerView
												.setAdapter(mytalkadapter);
										mytalkadapter
												.notifyDataSetChanged();

										// Jumps to the last row of the old data, e.g. 10 old rows
										// selects index 9, so the view stays near where the user
										// stopped.
										recyclerView
												.setSelection(oldSize - 1);
									}

								}
							} else if (arg0.getResult().equals("3")) {
								progress.setVisibility(View.GONE);
								showDialog(arg0.getMsg());
							}

						} catch (Exception e) {
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						// Nulling the request lets the bottom-of-list guard try this page again.
						mBaseBean = null;
						progress.setVisibility(View.GONE);
						isOver();
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(
								mContext,
								aMyVolleyError.getError(arg0));
					}
				});
		mBaseBean.setTag(TAG);
		mVolleyQueue.add(mBaseBean);

	}

	/**
	 * Shared click handler for header, floating bar and background views; it switches on the
	 * clicked view's id.
	 */
	private View.OnClickListener mListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.lygz:
				Intent turn = new Intent(mContext, PersonalActivity.class);
				startActivity(turn);
				break;
			case R.id.ly_jubao:
				Intent inten = new Intent(mContext, YinSiActivity.class);
				startActivity(inten);
				break;
			case R.id.fimg:
				Intent imgIntent = new Intent();
				imgIntent.setClass(mContext, ImageListShowActivity.class);
				// Builds a one-element list with the avatar URL and opens the viewer at index 0.
				mHomeAD = new ArrayList<String>(1);
				mHomeAD.add(url);
				imgIntent.putStringArrayListExtra("image_urls",
						(ArrayList<String>) mHomeAD);
				imgIntent.putExtra("position", 0);
				mContext.startActivity(imgIntent);
				break;
			// Talk tab: shows lin_xuanfu and the profile details, empties list so no post rows are
			// drawn, scrolls to the top and moves the underline to talk.
			case R.id.rela_talk:
				lin_xuanfu.setVisibility(View.VISIBLE);
				list.clear();
				recyclerView.smoothScrollToPosition(0);
				findAdapter.notifyDataSetChanged();
				lin_ziliao.setVisibility(View.VISIBLE);
				view_talk.setVisibility(View.VISIBLE);
				view_talk1.setVisibility(View.VISIBLE);
				view_myfa.setVisibility(View.GONE);
				view_myfa1.setVisibility(View.GONE);
				break;
			case R.id.rela_talk1:
				lin_xuanfu.setVisibility(View.VISIBLE);
				list.clear();
				recyclerView.smoothScrollToPosition(0);
				findAdapter.notifyDataSetChanged();
				lin_ziliao.setVisibility(View.VISIBLE);
				view_talk.setVisibility(View.VISIBLE);
				view_talk1.setVisibility(View.VISIBLE);
				view_myfa.setVisibility(View.GONE);
				view_myfa1.setVisibility(View.GONE);

				break;
				
			// Post tab: hides the profile details and, if list was emptied, refills it from
			// listDingTi, which holds only the first page of posts.
			case R.id.rela_myfa:
				lin_xuanfu.setVisibility(View.GONE);
				lin_ziliao.setVisibility(View.GONE);
				
				if(list.size()==0){
					list.addAll(listDingTi);
				}
				if(list.size()!=0){
					rlnotalk.setVisibility(View.GONE);
				}
				findAdapter.notifyDataSetChanged();
				view_talk.setVisibility(View.GONE);
				view_talk1.setVisibility(View.GONE);
				view_myfa.setVisibility(View.VISIBLE);
				view_myfa1.setVisibility(View.VISIBLE);
				break;
			case R.id.rela_myfa1:
				lin_xuanfu.setVisibility(View.GONE);
				lin_ziliao.setVisibility(View.GONE);
				
				if(list.size()==0){
					list.addAll(listDingTi);
				}
				if(list.size()!=0){
					rlnotalk.setVisibility(View.GONE);
				}
				findAdapter.notifyDataSetChanged();
				view_talk.setVisibility(View.GONE);
				view_talk1.setVisibility(View.GONE);
				view_myfa.setVisibility(View.VISIBLE);
				view_myfa1.setVisibility(View.VISIBLE);
				break;
			case R.id.myfindback:
				finish();
				break;
			// Opens the background source sheet, sliding it in from the bottom.
			case R.id.rlfandbg:
				lll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
						R.anim.activity_translate_in));
				popp.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
				break;
			// Opens XinFenSiActivity for the own user id with type 1; lin_guanzhu below passes
			// type 2.
			case R.id.ly_rfen:
				Intent ifff = new Intent(mContext, XinFenSiActivity.class);
				ifff.putExtra("id", Utils.getUserId(mContext));
				ifff.putExtra("type", 1);
				startActivity(ifff);
				break;
			case R.id.lin_guanzhu:
				Intent iffff = new Intent(mContext, XinFenSiActivity.class);
				iffff.putExtra("id", Utils.getUserId(mContext));
				iffff.putExtra("type", 2);
				startActivity(iffff);
				break;

			default:
				break;
			}

		}

	};

	/**
	 * Row click callback from findAdapter, dispatched on the id of the clicked child view.
	 */
	@Override
	public void onItemClick(View view, int position) {
		switch (view.getId()) {
		case R.id.find_delete:
			// Stores the row index for the delete sheet; bt1 and deletefind later read list at
			// this index.
			pos = position;
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.activity_translate_in));
			pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			break;
		// The report control on the user's own post only shows a toast refusing the report.
		case R.id.ly_jubao:
			Utils.toast(
					mContext,
					"亲爱的会员大人,您不可以举报自己哦~~");
			break;

		default:
			break;
		}

	}

	/**
	 * Sends a praise change for a post; callers pass "2" to cancel and "1" to praise, after they
	 * have already updated the row.
	 */
	public void zan(String id, final String type) {
		progress.setVisibility(View.GONE);
		Class<GetBaseBean> beanClass = GetBaseBean.class;
		NetWorkStub stub = new NetWorkBuilder();
		mRequest = new GsonPostRequest<GetBaseBean>("https://www.app-server.example/index.php/Index/Api?type=praise", beanClass,
				stub.getpraise(Utils.getUserId(mContext),
						Utils.getToken(mContext), id, type),
				new Response.Listener<GetBaseBean>() {
					@Override
					public void onResponse(GetBaseBean arg0) {
						// Only result "3" has an effect; a failed praise does not revert the icon
						// or count that the caller changed.
						try {
							if (arg0.getResult() != null
									&& !arg0.getResult().equals("") &&  arg0.getResult()
									.equals("1")) {

							}else if (arg0.getResult().equals("3")) {
								showDialog(arg0.getMsg());
							} else if (arg0.getResult().equals("0")) {

							}

						} catch (Exception e) {
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						progress.setVisibility(View.GONE);
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(
								mContext,
								aMyVolleyError.getError(arg0));
					}
				});
		mRequest.setTag(ZAN);
		mVolleyQueue.add(mRequest);
	}

	/**
	 * Asks the server to delete the post with this id, then removes the row at pos on success.
	 */
	public void deletefind(String id) {

		Class<GetBaseBean> beanClass = GetBaseBean.class;
		NetWorkStub stub = new NetWorkBuilder();

		mDeletefind = new GsonPostRequest<GetBaseBean>("https://www.app-server.example/index.php/Index/Api?type=delete_find",
				beanClass, stub.getdeletefind(Utils.getUserId(mContext),
						Utils.getToken(mContext), id),
				new Response.Listener<GetBaseBean>() {
					@Override
					public void onResponse(GetBaseBean arg0) {
						progress.setVisibility(View.GONE);
						try {
							if (arg0.getResult() != null
									&& !arg0.getResult().equals("") &&  arg0.getResult()
									.equals("1")) {
								// Relies on pos still pointing at the row chosen in the delete
								// sheet when the reply arrives.
								list.remove(pos);
								Utils.toast(
										mContext,
										"删除发现成功！");
								findAdapter.notifyDataSetChanged();

							}else if (arg0.getResult().equals("3")) {
								showDialog(arg0.getMsg());
							} else if (arg0.getResult().equals("0")) {

							}

						} catch (Exception e) {
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						progress.setVisibility(View.GONE);
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(
								mContext,
								aMyVolleyError.getError(arg0));
					}
				});
		mDeletefind.setTag(DELETEFIND);
		mVolleyQueue.add(mDeletefind);
	}

	/**
	 * Row adapter over list for post rows: name, text, time, location, praise and comment counts,
	 * and up to five pictures laid out by count.
	 */
	class MyFaAdapter extends BaseAdapter {
		/**
		 * Window manager used by setSize1, setSize2 and setSize3 to read the current display
		 * width.
		 */
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position itself, not the post at that position.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup viewgroup) {
			ViewHolder holder = null;

			// Inflates and caches child views only for a new row; recycled rows reuse the
			// ViewHolder stored in the tag.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.find_item,
						null);
				holder = new ViewHolder();
				holder.findname = (TextView) convertView
						.findViewById(R.id.findname);
				holder.tvfindnum = (TextView) convertView
						.findViewById(R.id.tvfindnum);

				holder.findtime = (TextView) convertView.findViewById(R.id.findtt);
				holder.findtext = (TextView) convertView
						.findViewById(R.id.findtext);
				holder.findzan = (TextView) convertView
						.findViewById(R.id.findzan);
				holder.tvadd=(TextView) convertView.findViewById(R.id.tvadd);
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

				holder.find_delete = (ImageView) convertView
						.findViewById(R.id.find_delete);

				holder.lytalk = (LinearLayout) convertView
						.findViewById(R.id.lytalk);
				holder.lyzan = (LinearLayout) convertView
						.findViewById(R.id.lyzan);
				holder.lyfindbg = (LinearLayout) convertView
						.findViewById(R.id.lyfindbg);
				holder.ly_jubao = (LinearLayout) convertView
						.findViewById(R.id.ly_jubao);
				holder.talknum = (TextView) convertView
						.findViewById(R.id.talknum);
				holder.zhanwei = convertView.findViewById(R.id.zhanwei);
				holder.shipin_play=(ImageView) convertView.findViewById(R.id.shipin_play);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Preset sizes before the layout below: the first three pictures get width/3 - 25 and
			// the last two width/2 - 20, e.g. 335 and 520 px on a 1080 px display.
			ViewGroup.LayoutParams params = holder.imgone.getLayoutParams();
			params.height = (width / 3) - 25;
			params.width = (width / 3) - 25;
			holder.imgone.setLayoutParams(params);

			ViewGroup.LayoutParams paramstwo = holder.imgtwo.getLayoutParams();
			paramstwo.height = (width / 3) - 25;
			paramstwo.width = (width / 3) - 25;
			holder.imgtwo.setLayoutParams(paramstwo);

			ViewGroup.LayoutParams paramsthree = holder.imgthree.getLayoutParams();
			paramsthree.height = (width / 3) - 25;
			paramsthree.width = (width / 3) - 25;
			holder.imgthree.setLayoutParams(paramsthree);

			ViewGroup.LayoutParams paramsfour = holder.imgfour.getLayoutParams();
			paramsfour.height = (width / 2) - 20;
			paramsfour.width = (width / 2) - 20;
			holder.imgfour.setLayoutParams(paramsfour);

			ViewGroup.LayoutParams paramsfive = holder.imgfive.getLayoutParams();
			paramsfive.height = (width / 2) - 20;
			paramsfive.width = (width / 2) - 20;
			holder.imgfive.setLayoutParams(paramsfive);

			// The delete icon records this row's index and opens the delete sheet.
			holder.find_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					pos = position;
					ll_popup.startAnimation(AnimationUtils.loadAnimation(
							mContext, R.anim.activity_translate_in));
					pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
				}
			});

			holder.imgtou.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					intent = new Intent(mContext, ReleaseActivity.class);
					intent.putExtra("id", list.get(position).getUid());
					startActivity(intent);

				}
			});
			holder.lytalk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					intent = new Intent(mContext, TalkActivity.class);
					intent.putExtra("talkid", list.get(position).getFind_id());
					intent.putExtra("uid", "");
					startActivity(intent);

				}
			});

			// A post with an empty location hides the pin icon and the location text.
			if (list.get(position).getLocation().length() == 0) {
				holder.imgadd.setVisibility(View.GONE);
				holder.tvadd.setVisibility(View.GONE);
			} else {
				holder.imgadd.setVisibility(View.VISIBLE);
				holder.tvadd.setVisibility(View.VISIBLE);
				holder.tvadd.setText(list.get(position).getLocation());
			}

			holder.talknum.setText(list.get(position).getCommentnum());

			asyncLoadImageGird(holder.imgtou, list.get(position).getHead());

			holder.findname.setText(list.get(position).getName());
			if (list.get(position).getContent()!=null&&list.get(position).getContent().length()>0) {
				holder.findtext.setText(list.get(position).getContent());
				holder.findtext.setVisibility(View.VISIBLE);
			} else {
				holder.findtext.setVisibility(View.GONE);
			}
			holder.findtime.setText(Utils.getStandardDate(Utils
					.timeOne(list.get(position).getTime())));
			asyncLoadImageGird(holder.imgvip, list.get(position)
					.getLevel_ico());
			holder.findzan.setText(list.get(position).getPraisenum());

			// "1" shows the pressed praise icon and "2" the normal one; any other value leaves the
			// icon a recycled row already had.
			if (list.get(position).getIspraise().equals("1")) {
				holder.imgzan.setImageResource(R.drawable.zanpress);
			} else if (list.get(position).getIspraise().equals("2")) {
				holder.imgzan.setImageResource(R.drawable.zannormal);
			}
			String str = list.get(position).getImage_urlb();

			// Picture URLs are comma separated: "a,b,c" gives 3 entries, while an empty string
			// gives one empty entry, which the check further down treats as no pictures.
			String[] array = str.split(",");

			for (int i = 0; i < array.length; i++) {
			}

			// Each picture opens the viewer with all URLs of the post and the index of the picture
			// that was tapped.
			holder.imgone.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					Intent imgIntent = new Intent();
					imgIntent.setClass(mContext, ImageListShowActivity.class);
					mHomeAD = new ArrayList<String>(array.length);
					for (Object uid : array) {
						mHomeAD.add((String) uid);
					}
					imgIntent.putStringArrayListExtra("image_urls",
							(ArrayList<String>) mHomeAD);
					imgIntent.putExtra("position", 0);
					mContext.startActivity(imgIntent);

				}
			});
			holder.imgtwo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent imgIntent = new Intent();
					imgIntent.setClass(mContext, ImageListShowActivity.class);
					mHomeAD = new ArrayList<String>(array.length);
					for (Object uid : array) {
						mHomeAD.add((String) uid);
					}
					imgIntent.putStringArrayListExtra("image_urls",
							(ArrayList<String>) mHomeAD);
					imgIntent.putExtra("position", 1);
					mContext.startActivity(imgIntent);

				}
			});
			holder.imgthree.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent imgIntent = new Intent();
					imgIntent.setClass(mContext, ImageListShowActivity.class);
					mHomeAD = new ArrayList<String>(array.length);
					for (Object uid : array) {
						mHomeAD.add((String) uid);
					}
					imgIntent.putStringArrayListExtra("image_urls",
							(ArrayList<String>) mHomeAD);
					imgIntent.putExtra("position", 2);
					mContext.startActivity(imgIntent);

				}
			});
			holder.imgfour.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent imgIntent = new Intent();
					imgIntent.setClass(mContext, ImageListShowActivity.class);
					mHomeAD = new ArrayList<String>(array.length);
					for (Object uid : array) {
						mHomeAD.add((String) uid);
					}
					imgIntent.putStringArrayListExtra("image_urls",
							(ArrayList<String>) mHomeAD);
					// With exactly four pictures the layout uses imgfour and imgfive for URLs 2
					// and 3; with five or more they hold URLs 3 and 4.
					imgIntent.putExtra("position", array.length == 4 ? 2 : 3);
					mContext.startActivity(imgIntent);

				}
			});
			holder.imgfive.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent imgIntent = new Intent();
					imgIntent.setClass(mContext, ImageListShowActivity.class);
					mHomeAD = new ArrayList<String>(array.length);
					for (Object uid : array) {
						mHomeAD.add((String) uid);
					}
					imgIntent.putStringArrayListExtra("image_urls",
							(ArrayList<String>) mHomeAD);
					imgIntent.putExtra("position", array.length == 4 ? 3 : 4);
					mContext.startActivity(imgIntent);

				}
			});

			// Five or more pictures show the count badge with the total number, e.g. "7", while
			// only five are drawn.
			if (array.length >= 5) {
				holder.lyfindbg.setVisibility(View.VISIBLE);
				holder.tvfindnum.setText("" + array.length);
			} else {
				holder.lyfindbg.setVisibility(View.GONE);
			}

			// No pictures: all five image views are hidden and the zhanwei spacer is shown
			// instead.
			if (array.length == 0 || array[0].equals("")) {
				holder.imgone.setVisibility(View.GONE);
				holder.imgtwo.setVisibility(View.GONE);
				holder.imgthree.setVisibility(View.GONE);
				holder.imgfour.setVisibility(View.GONE);
				holder.imgfive.setVisibility(View.GONE);
				holder.zhanwei.setVisibility(View.VISIBLE);
			} else {
				if (array.length == 1) {
					holder.imgone.setVisibility(View.VISIBLE);
					holder.imgtwo.setVisibility(View.GONE);
					holder.imgthree.setVisibility(View.GONE);
					holder.imgfour.setVisibility(View.GONE);
					holder.imgfive.setVisibility(View.GONE);
					holder.zhanwei.setVisibility(View.GONE);
					// A single picture spans the display width minus 40 px.
					setSize1(holder.imgone);

					holder.imgone.setImageUrl(array[0],
							R.drawable.morentu);
					
					// A post with a video URL makes the picture non-clickable and shows a play
					// button that opens WebVideoActivity with that URL.
					if(!list.get(position).getVideo_url().equals("")){
						holder.imgone.setClickable(false);
						holder.shipin_play.setVisibility(View.VISIBLE);
						holder.shipin_play.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								Intent intent=new Intent(mContext,WebVideoActivity.class);
								intent.putExtra("url", list.get(position).getVideo_url());
								mContext.startActivity(intent);
							}
						});
					}
				} else if (array.length == 2) {
					holder.imgone.setVisibility(View.VISIBLE);
					holder.imgtwo.setVisibility(View.VISIBLE);
					holder.imgthree.setVisibility(View.GONE);
					holder.imgfour.setVisibility(View.GONE);
					holder.imgfive.setVisibility(View.GONE);
					holder.zhanwei.setVisibility(View.GONE);

					// Two pictures sit side by side, each half of the display width minus 40 px.
					setSize2(holder.imgone);
					setSize2(holder.imgtwo);

					holder.imgone.setImageUrl(array[0],
							R.drawable.morentu);
					holder.imgtwo.setImageUrl(array[1],
							R.drawable.morentu);

				} else if (array.length == 3) {
					holder.imgone.setVisibility(View.VISIBLE);
					holder.imgtwo.setVisibility(View.VISIBLE);
					holder.imgthree.setVisibility(View.VISIBLE);
					holder.imgfour.setVisibility(View.GONE);
					holder.imgfive.setVisibility(View.GONE);
					holder.zhanwei.setVisibility(View.GONE);

					setSize3(holder.imgone);
					setSize3(holder.imgtwo);
					setSize3(holder.imgthree);

					holder.imgone.setImageUrl(array[0],
							R.drawable.morentu);
					holder.imgtwo.setImageUrl(array[1],
							R.drawable.morentu);
					holder.imgthree.setImageUrl(array[2],
							R.drawable.morentu);

				} else if (array.length == 4) {
					// Four pictures form a 2 by 2 grid from imgone, imgtwo, imgfour and imgfive,
					// with imgthree hidden.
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
					holder.imgone.setImageUrl(array[0],
							R.drawable.morentu);
					holder.imgtwo.setImageUrl(array[1],
							R.drawable.morentu);
					holder.imgfour.setImageUrl(array[2],
							R.drawable.morentu);
					holder.imgfive.setImageUrl(array[3],
							R.drawable.morentu);

				} else if (array.length >= 5) {
					// Five or more: three small pictures in the first row and two half-width
					// pictures below.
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

					holder.imgone.setImageUrl(array[0],
							R.drawable.morentu);
					holder.imgtwo.setImageUrl(array[1],
							R.drawable.morentu);
					holder.imgthree.setImageUrl(array[2],
							R.drawable.morentu);
					holder.imgfour.setImageUrl(array[3],
							R.drawable.morentu);
					holder.imgfive.setImageUrl(array[4],
							R.drawable.morentu);
				}
			}

			// 赞图标的点击监听
			final ViewHolder holder1 = holder;
			// Replaces the avatar listener set earlier in this method with one that does the same.
			holder.imgtou.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					intent = new Intent(mContext, ReleaseActivity.class);
					intent.putExtra("id",
							list.get(position).getUid());
					startActivity(intent);

				}
			});

			// Praise toggle that updates the row at once and tells the server through zan;
			// getPraisenum must parse as an integer, e.g. "12" becomes "11" on cancel and "13" on
			// praise.
			holder.lyzan.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 获取当前的赞数
					String praiseNum = list.get(position)
							.getPraisenum();
					// 判断，当前item中的位置的标识
					if (list.get(position).getIspraise()
							.equals("1")) {
						// 取消赞
						zan(list.get(position).getFind_id(), "2");
						// 修改UI图标
						holder1.imgzan
								.setImageResource(R.drawable.zannormal);
						// 修改实体化的标识为取消赞的标识
						list.get(position).setIspraise("2");
						// 修改实体化的赞数为-1
						int i = Integer.parseInt(praiseNum);
						list.get(position).setPraisenum(
								String.valueOf(i - 1));
						holder1.findzan
								.setText(String.valueOf(i - 1));
					} else if (list.get(position).getIspraise()
							.equals("2")) {
						// 点赞,流程同上
						zan(list.get(position).getFind_id(), "1");
						holder1.imgzan
								.setImageResource(R.drawable.zanpress);
						list.get(position).setIspraise("1");
						int i = Integer.parseInt(praiseNum);
						list.get(position).setPraisenum(
								String.valueOf(i + 1));
						holder1.findzan
								.setText(String.valueOf(i + 1));
					}

				}
			});
			return convertView;
		}

		/**
		 * Sizes a picture as a square of display width minus 40, e.g. 1040 px on a 1080 px
		 * display.
		 */
		public void setSize1(ImageView imageView) {
			int screenWidth = wm.getDefaultDisplay().getWidth() - 40;
			ViewGroup.LayoutParams lp = imageView.getLayoutParams();
			lp.width = screenWidth;
			lp.height = screenWidth;
			imageView.setLayoutParams(lp);
			imageView.setMaxWidth(screenWidth);
			imageView.setMaxHeight(screenWidth);
		}

		/**
		 * Half of display width minus 40, e.g. (1080 - 40) / 2 = 520 px square.
		 */
		public void setSize2(ImageView imageView) {
			int screenWidth = (wm.getDefaultDisplay().getWidth() - 40) / 2;
			ViewGroup.LayoutParams lp = imageView.getLayoutParams();
			lp.width = screenWidth;
			lp.height = screenWidth;
			imageView.setLayoutParams(lp);
			imageView.setMaxWidth(screenWidth);
			imageView.setMaxHeight(screenWidth);
		}

		/**
		 * A third of display width minus 40, e.g. (1080 - 40) / 3 = 346 px after integer division.
		 */
		public void setSize3(ImageView imageView) {
			int screenWidth = (wm.getDefaultDisplay().getWidth() - 40) / 3;
			ViewGroup.LayoutParams lp = imageView.getLayoutParams();
			lp.width = screenWidth;
			lp.height = screenWidth;
			imageView.setLayoutParams(lp);
			imageView.setMaxWidth(screenWidth);
			imageView.setMaxHeight(screenWidth);
		}

		/**
		 * Cached child views of one post row, stored in the row view's tag.
		 */
		class ViewHolder {
			private TextView findname, tvfindnum, tvadd, findtime,
					findtext, findzan, talknum;
			private ImageView imgtou, imgadd, imgvip, imgzan, find_delete;
			private ZqNetWorkImageView imgone, imgtwo, imgthree, imgfour, imgfive;
			private LinearLayout lyzan, lytalk, lyfindbg,ly_jubao;
			private View zhanwei;
			private ImageView shipin_play;
		}
	}
	
	// 四个初始请求都结束后隐藏加载动画
	private void isOver(){
		// Every load callback raises the counter, later pages included; the == 4 test fires once,
		// on the fourth call, and further calls only keep counting.
		isQingqiu++;
		if(isQingqiu==4){
			gif1.setVisibility(View.GONE);
			view_yuan.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Loads profile details for the user's own id; both callbacks call isOver so the start-up
	 * counter advances whether or not the load succeeds.
	 */
	public void getZiLiao() {
		TurnClassHttp.getZiLiao(Utils.getUserId(mContext)
				,Utils.getToken(mContext), Utils.getUserId(mContext), new HttpVolleyListener() {
			@Override
			public void onSuccess(String result) {
				isOver();
				try {
					// Reads fields from the "data" object; a missing key throws JSONException, and
					// the fields set before it stay filled.
					JSONObject date=new JSONObject(result).getJSONObject("data");
					tv_age.setText(date.getString("age"));
					tv_bir.setText(date.getString("birth"));
					tv_work.setText(date.getString("business"));
					tv_location.setText(date.getString("location"));
					tv_intro.setText(date.getString("intro"));
					JSONArray jsonArray=date.getJSONArray("hobby");
					Log.i("fsdffsre", "hobby="+jsonArray.toString());
					// An empty hobby array shows the tv_baomi text; otherwise each of the first
					// five entries' ho_name fills the tag view at the same index, and any further
					// entries are ignored.
					if(jsonArray.length()==0){
						tv_baomi.setVisibility(View.VISIBLE);
					}else{
						for(int i=0;i<jsonArray.length();i++){
							if(i<5){
								biaoQianList.get(i).setVisibility(View.VISIBLE);
								biaoQianList.get(i).setText(jsonArray.getJSONObject(i).getString("ho_name"));
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String error) {
				isOver();
			}
		});
	}
	
	
	/**
	 * Saves the new header background URL on the server; it reuses the mDeletefind field and the
	 * DELETEFIND tag, and its reply only hides the progress bar.
	 */
	public void setbg(String url) {
		Class<GetBaseBean> beanClass = GetBaseBean.class;
		NetWorkStub stub = new NetWorkBuilder();
		mDeletefind = new GsonPostRequest<GetBaseBean>("https://www.app-server.example/index.php/Index/Api?type=findbg_update", beanClass,
				stub.set_bg(Utils.getUserId(mContext),
						Utils.getToken(mContext), url),
				new Response.Listener<GetBaseBean>() {
					@Override
					public void onResponse(GetBaseBean arg0) {
						progress.setVisibility(View.GONE);
						try {
							if (arg0.getResult() != null
									&& !arg0.getResult().equals("") &&  arg0.getResult()
									.equals("1")) {

							}else if (arg0.getResult().equals("3")) {
							} else if (arg0.getResult().equals("0")) {

							}

						} catch (Exception e) {
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						progress.setVisibility(View.GONE);
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(
								mContext,
								aMyVolleyError.getError(arg0));
					}
				});
		mDeletefind.setTag(DELETEFIND);
		mVolleyQueue.add(mDeletefind);
	}
	
	
	/**
	 * Starts the gallery picker for 0 or the camera for 1; any other value does nothing.
	 */
	private void getHeader(int i) {
		switch (i) {
		case 0:
			Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
			getAlbum.setType("image/*");
			startActivityForResult(getAlbum, GALLERY_REQUEST_CODE);
			break;
		case 1:
			// The camera writes its photo to header.jpg via EXTRA_OUTPUT, so onActivityResult
			// crops that file, not the returned intent data.
			Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
					getImageUri());
			startActivityForResult(getImageByCamera, CAMERA_REQUEST_CODE);
			break;
		}
	}

	/*
	 * 裁剪照片
	 */
	public void resizeImage(Uri uri) {
		// Crops to a 3:2 frame of 450 by 300 px and writes the result over header.jpg, which
		// setHeaderBitmap then uploads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		
		// aspectX , aspectY :宽高的比例
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 2);

		// outputX , outputY : 裁剪图片宽高
		intent.putExtra("outputX", 450);
		intent.putExtra("outputY", 300);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
		startActivityForResult(intent, RESIZE_REQUEST_CODE);
	}

	/*
	 * 获取图片文件的Uri
	 */
	private Uri getImageUri() {
		// Camera output, crop output and upload all use this one file in the external storage
		// root, so each step reads what the previous one wrote.
		return Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), IMAGE_FILE_NAME));
	}

	/**
	 * Takes a photo into a new timestamped PNG under FileUtils.SDPATH instead of header.jpg.
	 */
	public void photo() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraTempFile());
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	private Uri getCameraTempFile() {
		File savedir = new File(FileUtils.SDPATH);
		// Creates the directory first so the camera app can write the file.
		if (!savedir.exists()) {
			savedir.mkdirs();
		}
		// The name is the current time in milliseconds plus ".PNG", kept in the static fileName.
		fileName = String.valueOf(System.currentTimeMillis()) + ".PNG";
		return Uri.fromFile(new File(FileUtils.SDPATH + fileName));
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored; on success the steps chain: gallery or camera
		// leads to crop, and crop leads to upload.
		if (resultCode == Activity.RESULT_OK)
			switch (requestCode) {
			case GALLERY_REQUEST_CODE:
				// The picked image's URI is cropped, and the crop output is written to header.jpg.
				Uri uri = data.getData();
				resizeImage(uri);
				break;
			case CAMERA_REQUEST_CODE:
				resizeImage(getImageUri());

				break;

			case RESIZE_REQUEST_CODE:
				setHeaderBitmap();
				break;

			default:
				break;
			}
	}
	
	
	/**
	 * Uploads the given files under the form key "photo" with a title of the current milliseconds;
	 * the result arrives through onUploadDone.
	 */
	private void commitPhoto(ArrayList<String> filePath) {
		
		progress.setVisibility(View.VISIBLE);
		String fileKey = "photo";
		Map<String, String> params=new HashMap<String, String>();
		params.put("title", String.valueOf(System.currentTimeMillis()));
		uploadUtil.uploadFilePath(
				filePath, fileKey,
				"https://www.app-server.example/index.php/Index/Api?type=upload_pic", params);
	}

	private void updateGallery(String filename) {
		// Asks the media scanner to index the file so it appears in galleries; the completion
		// callback does nothing.
		MediaScannerConnection.scanFile(mContext, new String[] { filename },
				null, new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {

					}
				});
	}

    @Override
    public void onUploadDone(int responseCode, String message) {
        // Upload callbacks only post messages, so the view work in handlerUpload runs on the
        // thread that created the handler, the main thread here.
        Message msg = Message.obtain();
        msg.what = UPLOAD_FILE_DONE;
        msg.arg1 = responseCode;
        msg.obj = message;
        handlerUpload.sendMessage(msg);
    }
    
    @Override
    public void onUploadProcess(int uploadSize) {
        Message msg = Message.obtain();
        msg.what = UPLOAD_IN_PROCESS;
        msg.arg1 = uploadSize;
        handlerUpload.sendMessage(msg);
    }

    @Override
    public void initUpload(int fileSize) {
        Message msg = Message.obtain();
        msg.what = UPLOAD_INIT_PROCESS;
        msg.arg1 = fileSize;
        handlerUpload.sendMessage(msg);
    }
    

	/**
	 * Handles upload messages; only UPLOAD_FILE_DONE acts, while init and progress messages are
	 * ignored.
	 */
	private Handler handlerUpload = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
                     case UPLOAD_FILE_DONE: {
                		 // arg1 carries the response code from onUploadDone; only 1
                		 // (UPLOAD_SUCCESS_CODE) leads to parsing the reply as PicUploadBaseBean.
                		 if(msg.arg1==1){
                		 String result=msg.obj.toString();
                		 Gson gson = new Gson();	
               			PicUploadBaseBean sMyMessage=
            					gson.fromJson(result, new TypeToken<PicUploadBaseBean>() {}.getType());
               			if (sMyMessage.getResult() != null
								&& sMyMessage.getResult().equals("1")) {
               				if(sMyMessage.getData()!=null){
               					// The first item's getImageb URL is shown at once in imgbg through
               					// Picasso and then saved to the server by setbg.
               					String url=sMyMessage.getData().get(0).getImageb();
               					System.out.println("url==="+url);
               					System.out.println("dfs=="+sMyMessage.getData().get(0).getImages());
                				Picasso.with(mContext).load(url).into(imgbg);
                				setbg(url);
                				// Resets the pending camera file name and selection list after a
                				// successful upload.
                				fileName="";
                				fileList.clear();
               				}
               				
						} else {
								// A reply with a result other than "1" shows the server's message
								// as a toast.
								Utils.toast(
										mContext,
										sMyMessage.getMsg());
						}
               		 }else{
               			 Utils.toast(
									mContext,
									"上传图片失败");
               		 }
                         
                     }
                         break;
                     case UPLOAD_INIT_PROCESS:

                         break;
                     case UPLOAD_IN_PROCESS:

                         break;
                     default:
                         break;
                     }

                     super.handleMessage(msg);
                }
            }
;

 

	/**
	 * Uploads the cropped header.jpg as a single-file list.
	 */
	private void setHeaderBitmap() {

		 Uri url = getImageUri();
		ArrayList<String> pics = new ArrayList<String>();
		pics.add(url.getPath().toString());
		commitPhoto(pics);

	}
	/**
	 * Shown when a reply has result "3": the server message is the title, and both buttons clear
	 * the stored user id, token and login flag, open MainActivity and finish this screen.
	 */
	private void showDialog(String str) {
		jalmetorDialog = JalmetorDialog.createDialog(mContext);
		jalmetorDialog.setTitile(str);
		jalmetorDialog.setButton("取消", "确认");
		jalmetorDialog.setMessage("");
		jalmetorDialog
				.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
					@Override
					public void setOnButton1Clicked(Button button) {

						// The left button acts only while the dialog reference is still set, so a
						// second tap after it was cleared does nothing.
						if (jalmetorDialog != null) {
							jalmetorDialog.dismiss();
							jalmetorDialog = null;
						
							Utils.saveUserId(mContext, "");
							Utils.saveToken(mContext, "");
							Utils.saveIsLogin(mContext, false);
							Intent intent = new Intent(mContext,
									MainActivity.class);

							startActivity(intent);
							finish();

						}

					}
				});
		jalmetorDialog
				.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {
					@Override
					public void setOnButton2Clicked(Button button) {
						jalmetorDialog.dismiss();
						jalmetorDialog = null;
					
						Utils.saveUserId(mContext, "");
						Utils.saveToken(mContext, "");
						Utils.saveIsLogin(mContext, false);
						Intent intent = new Intent(mContext,
								MainActivity.class);

						startActivity(intent);
						finish();
					}
				});
		jalmetorDialog.show();
	}
}
