package com.jalmetor.blackcard.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.BaseFragment;
import com.jalmetor.blackcard.activity.BlackCardOrderAct;
import com.jalmetor.blackcard.activity.HttpActivity;
import com.jalmetor.blackcard.activity.JieDaiActivity;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.activity.PersonalTwo;
import com.jalmetor.blackcard.adapter.MineAdapter;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.Getminebean;
import com.jalmetor.blackcard.bean.Getunread;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.InstallmentBean;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.PicUploadBaseBean;
import com.jalmetor.blackcard.bean.PicUploadPicBean;
import com.jalmetor.blackcard.bean.Wodebean;
import com.jalmetor.blackcard.dingdan.DingDanListActivity;
import com.jalmetor.blackcard.newfind.XinFenSiActivity;
import com.jalmetor.blackcard.newmain.NewFriendAcitivity;
import com.jalmetor.blackcard.newmain.PersonalActivity;
import com.jalmetor.blackcard.newmain.SetActivity;
import com.jalmetor.blackcard.newmain.TouSuActivity;
import com.jalmetor.blackcard.newmain.xiaoxi.XiaoXiActivity;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.PersonInsfoUtils;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.UploadUtil;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.CircleImageView;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.view.JalmetorDialogTwo;
import com.jalmetor.blackcard.xgreceiver.DBOpenHelper;
import com.jalmetor.blackcard.xgreceiver.MyDBOpenHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineFragmetn extends BaseFragment implements
		UploadUtil.OnUploadProcessListener, OnClickListener {

	private View mineview;
	
	private GsonPostRequest<GetBaseBean> mRequestt;

	private TextView minename;
	
	private String urlxiao;

	private GsonPostRequest<Wodebean> mRequest;
	private GsonPostRequest<Getunread> munread;

	private GsonPostRequest<GetBaseBean> mBaseBeanRequest;

	private GsonPostRequest<Getminebean> mGetminebeanRequest;

	private GsonPostRequest<InstallmentBean> mToastRequest;

	private RequestQueue mVolleyQueue;

	private Intent intent;

	private CircleImageView minetou;

	private TextView mText_Identify;

	private ImageView mImg_V;

	private ImageView imglevel,img_level;

	private ImageView btnmessage;

	private RelativeLayout  rlyetx;
	private RelativeLayout  rlfl;
	/**
	 * 会籍升级
	 */
	private RelativeLayout  rlsj;
	/**
	 * 黑卡补换
	 */
	private RelativeLayout  rlbh;
	private RelativeLayout  rlhezuo;
	/**
	 * 我的消息
	 */
	private RelativeLayout  rlmessage;
	/**
	 * 新朋友
	 */
	private RelativeLayout  rlfriend;
	/**
	 * 内部推荐
	 */
	private RelativeLayout  rlnbtj;
	private RelativeLayout rlf2,rlf4;
	private View rlpersonl,mRlHkIOrder;
	private RelativeLayout rlmore;
	private ViewPager mine_Pager;
	/**
	 * 任务管家第二行线路图页面隐藏或显示
	 */
	private RelativeLayout rela_yincang1;
	private View view_yingcang1;
	/**
	 * 是否显示无行程
	 */
	private TextView wuxingcheng;
	/**
	 * 控制ViewPager小点
	 */
	private ImageView iv_dian1, iv_dian2, iv_dian3;
	private TextView tv_renzheng;

	private LinearLayout lin_renzheng;

	private TextView tv_qiandan, tv_jiedai;
	private MineAdapter adapter;
	private DBOpenHelper mDBOpenHelper;
	private String mUserNumber = "";
	private ProgDialog sProgDialog;
	private JalmetorDialogTwo jalmetorDialog = null;
	private final String TAG_LOGIN = "LOGIN";
	private final String TAG = "TAG";
	private final String TAGA = "TAGA";
	private final String TAGM = "TAGM";
	private final String READ = "READ";
	private final String TAGG = "TAGG";
	public static final String USERNUMBER = "usernumber";
	private String level = "";
	private String id = "";

	private String url = "";
	/**
	 * 头像上传工具类
	 */
	private UploadUtil sUploadUtil = UploadUtil.getInstance();
	private UploadUtil uploadUtil;
	/***
	 * 更换头像
	 */
	private static final int TAKE_PICTURE = 1;
	private static final int CAMERA_REQUEST_CODE = 1;// 拍照的返回码
	private static final int GALLERY_REQUEST_CODE = 0;// 去图库的返回码
	private static final int RESIZE_REQUEST_CODE = 6;// 去系统裁剪的页面
	private static final String IMAGE_FILE_NAME = "header.jpg";// 图片存储防止名
	private ArrayList<View> pagerList = new ArrayList<View>();
	private ArrayList<ImageView> lists = new ArrayList<ImageView>();

	private ArrayList<String> datas = new ArrayList<String>();
	private String sign = "0";// 为"0"时可使用黑卡分期签单
	private List<String> mHomeAD;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_mine_fragment,
				container, false);
		mineview = rootView;
		setview();
		return rootView;
	}

	private void setview() {
		mVolleyQueue = MyVolley.getRequestQueue();
		uploadUtil = UploadUtil.getInstance();
		uploadUtil.setOnUploadProcessListener(this);
		progress_bar = (ProgressBar) mineview.findViewById(R.id.progress_bar);
		lin_renzheng = (LinearLayout) mineview.findViewById(R.id.lin_renzheng);
		tv_renzheng = (TextView) mineview.findViewById(R.id.tv_renzheng);
		mine_Pager = (ViewPager) mineview.findViewById(R.id.mine_Pager);
		adapter = new MineAdapter(getActivity(), pagerList, datas);
		wuxingcheng = (TextView) mineview.findViewById(R.id.wuxingcheng);
		rela_yincang1 = (RelativeLayout) mineview
				.findViewById(R.id.rela_yincang1);
		view_yingcang1 = mineview.findViewById(R.id.view_yingcang1);
		tv_qiandan = (TextView) mineview.findViewById(R.id.tv_qiandan);
		tv_jiedai = (TextView) mineview.findViewById(R.id.tv_jiedai);
		tv_qiandan.setOnClickListener(this);
		tv_jiedai.setOnClickListener(this);
		view_yingcang1.setOnClickListener(this);
		mine_Pager.setAdapter(adapter);
		rlfl = (RelativeLayout) mineview.findViewById(R.id.rlfl);
		rlf2 = (RelativeLayout) mineview.findViewById(R.id.rlf2);
		rlsj = (RelativeLayout) mineview.findViewById(R.id.rlsj);
		rlbh = (RelativeLayout) mineview.findViewById(R.id.rlbh);
		rlhezuo = (RelativeLayout) mineview.findViewById(R.id.rlhezuo);
		rlmessage = (RelativeLayout) mineview.findViewById(R.id.rlmessage);
		rlfriend = (RelativeLayout) mineview.findViewById(R.id.rlfriend);
		rlnbtj = (RelativeLayout) mineview.findViewById(R.id.rlnbtj);
		iv_dian1 = (ImageView) mineview.findViewById(R.id.iv_dian1);
		iv_dian2 = (ImageView) mineview.findViewById(R.id.iv_dian2);
		iv_dian3 = (ImageView) mineview.findViewById(R.id.iv_dian3);
		rlf4 = (RelativeLayout) mineview.findViewById(R.id.rlf4);
		rlf4.setOnClickListener(mListener);
		rlf2.setOnClickListener(mListener);
		rlpersonl = mineview.findViewById(R.id.lypersonal);
		mRlHkIOrder = mineview.findViewById(R.id.rlfl_hkorder);
		rlmore = (RelativeLayout) mineview.findViewById(R.id.rlmore);//设置
		minetou = (CircleImageView) mineview.findViewById(R.id.minetou);
		minename = (TextView) mineview.findViewById(R.id.minename);
		mText_Identify = (TextView) mineview.findViewById(R.id.mine_identify);
		mImg_V = (ImageView) mineview.findViewById(R.id.img_v);
		imglevel = (ImageView) mineview.findViewById(R.id.imglevel);
		img_level = (ImageView) mineview.findViewById(R.id.img_level);
		btnmessage = (ImageView) mineview.findViewById(R.id.btnmessage);
		mRlHkIOrder.setOnClickListener(mListener);
		rlfl.setOnClickListener(mListener);
		rlsj.setOnClickListener(mListener);
		rlbh.setOnClickListener(mListener);
		rlpersonl.setOnClickListener(mListener);
		rlmore.setOnClickListener(mListener);
		rlmessage.setOnClickListener(mListener);
		rlfriend.setOnClickListener(mListener);
		rlnbtj.setOnClickListener(mListener);
		minetou.setOnClickListener(mListener);
		getmine();
		getXianLu();

		registerBoradcastReceiver();
		mine_Pager.addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// 控制ViewPager小点
				for (int i = 0; i < lists.size(); i++) {
					if (i == position) {
						lists.get(i).setImageResource(R.drawable.dian2);
					} else {
						lists.get(i).setImageResource(R.drawable.dian1);
					}
				}
			}
		});
	}

	// 黑卡认证
	private void blackCardIdentify() {
		Toast.makeText(getActivity(), "黑卡认证", Toast.LENGTH_SHORT).show();
	}

	// 黑卡签单
	private void blackCardOder() {
		getUserNumber();
		if (mUserNumber == null || mUserNumber.equals("")) {
			Utils.toast(getActivity(),
					"使用黑卡签单需要完善个人信息，请先填写电话等个人资料。");
		} else {
			Intent intent = new Intent(getActivity(), BlackCardOrderAct.class);
			intent.putExtra(USERNUMBER, mUserNumber);
			startActivity(intent);
		}

	}

	/****
	 * 设置个人中心的监听器
	 */
	private OnClickListener mListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rlmessage:// 我的消息
				intent = new Intent(getActivity(), XiaoXiActivity.class);
				startActivity(intent);
				break;
			case R.id.minetou:// 我的信息
				Intent imgIntent = new Intent();
				imgIntent.setClass(getActivity(), PersonalActivity.class);
				getActivity().startActivity(imgIntent);
				break;
			case R.id.rlfl:// 订单列表
				intent = new Intent(getActivity(), DingDanListActivity.class);
				intent.putExtra("type", 0);
				startActivity(intent);
				break;
			case R.id.rlf2:// 订单列表
				intent = new Intent(getActivity(), DingDanListActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
				break;
			case R.id.rlsj:// 升级
				intent = new Intent(getActivity(), HttpActivity.class);
				intent.putExtra(
						"url",
						"https://www.service-host.example/mobile.php/Levelup/index/?type=1&uid="
								+ Utils.getUserId(getActivity()) + "&token="
								+ Utils.getToken(getActivity()));
				intent.putExtra("tittle", "会籍升级");
				startActivity(intent);

				break;
			case R.id.rlbh:// 补换
				intent = new Intent(getActivity(), HttpActivity.class);
				intent.putExtra(
						"url",
						"https://www.service-host.example/mobile.php/Buka/index/?type=1&uid="
								+ Utils.getUserId(getActivity()) + "&token="
								+ Utils.getToken(getActivity()));
				intent.putExtra("tittle", "黑卡补换");
				startActivity(intent);

				break;
			case R.id.rlnbtj:// 内部推荐
				intent = new Intent(getActivity(), HttpActivity.class);
				intent.putExtra("url", "https://www.service-host.example/mobile.php/Share/index?uid="
						+ Utils.getUserId(getActivity()) + "&token="
						+ Utils.getToken(getActivity()));
				intent.putExtra("tittle", "内部邀请资格");
				startActivity(intent);

				break;
			case R.id.rlfriend: {// 新朋友

				if (level.equals("1")) {
					Utils.toast(getActivity(), "您当前会员等级不能进行绑定操作，请联系客服");

				} else if (level.equals("4") || level.equals("5")) {
					Utils.toast(getActivity(), "您当前的身份为亲友会籍，无权进行绑定操作");
				} else {
					intent = new Intent(getActivity(), NewFriendAcitivity.class);
					startActivity(intent);
				}
				break;
			}
			case R.id.rlfl_hkorder: {// 黑卡签单
				if (sign.equals("0")) {
					if (mUserNumber == null || mUserNumber.equals("")) {
						getMineInfo();
					} else {
						getToastMessage();
					}
				} else {
					Utils.showToast(getActivity(), "黑卡分期签单功能维护中，给您带来的不便敬请谅解！");
				}

				break;
			}
			case R.id.rlf4: // 投诉
				intent = new Intent(getActivity(), TouSuActivity.class);
				startActivity(intent);
				break;
			case R.id.rlmore:
				intent = new Intent(getActivity(), SetActivity.class);
				startActivity(intent);

				break;
			case R.id.lypersonal:
				intent = new Intent(getActivity(), PersonalTwo.class);
				startActivityForResult(intent, 102);
				break;
			case R.id.lyfans:// 我的粉丝
				intent = new Intent(getActivity(), XinFenSiActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("id", Utils.getUserId(getActivity()));
				startActivity(intent);
				break;
			case R.id.lyfollow:// 我的关注
				intent = new Intent(getActivity(), XinFenSiActivity.class);
				intent.putExtra("type", 2);
				intent.putExtra("id", "");
				startActivity(intent);

				break;

			default:
				break;
			}
		}
	};

	/**
	 * 处理头像上传结果
	 * */
	private Handler handlerUpload = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPLOAD_FILE_DONE: {
				if (msg.arg1 == UPLOAD_SUCCESS_CODE) {
					String result = msg.obj.toString();
					Gson gson = new Gson();
					PicUploadBaseBean sMyMessage = gson.fromJson(result,
							new TypeToken<PicUploadBaseBean>() {
							}.getType());
					if (sMyMessage.getResult() != null
							&& sMyMessage.getResult().equals("1")) {
						if (sMyMessage.getData() != null) {
							String url = sMyMessage.getData().get(0)
									.getImages();
							urlxiao= sMyMessage.getData().get(0)
									.getImage_an();
							System.out.println("url==" + url);
							System.out.println("dfs=="
									+ sMyMessage.getData().get(0).getImages());
							asyncLoadImageGird(minetou, url);
							changetou(url);
						}
					} else {
						Utils.toast(getActivity(), sMyMessage.getMsg());
					}
				} else {
					Utils.toast(getActivity(), "上传图片失败");
				}
				break;
			}
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	public void changetou(String img) {

		Class c = GetBaseBean.class;

		NetWorkStub stub = new NetWorkBuilder();
		mRequestt = new GsonPostRequest<GetBaseBean>(
				"https://www.service-host.example/index.php/Index/Api?type=head_update", c,
				stub.getheadupdate(Utils.getUserId(getActivity()),
						Utils.getToken(getActivity()), img,urlxiao),
				new Listener<GetBaseBean>() {
					@Override
					public void onResponse(final GetBaseBean response) {

						try {

							if (response.getResult() == null
									|| response.getResult().equals("")) {

							} else {

								if (response.getResult().equals("1")) {

								} else if (response.getResult().equals("3")) {
									showDialog(response.getMsg());
								}

							}

						} catch (Exception e) {
							return;
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						stopProgressDialog();
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(getActivity(),
								aMyVolleyError.getError(error));

					}
				});
		mRequestt.setTag(TAGG);
		mVolleyQueue.add(mRequestt);
	}

	public void getXianLu() {

		TurnClassHttp.getMineXingCheng(Utils.getUserId(getActivity()),
				Utils.getToken(getActivity()), new HttpVolleyListener() {

					@Override
					public void onSuccess(String result) {

						try {
							JSONObject jsonObject = new JSONObject(result);
						JSONArray  inforArray = jsonObject.getJSONObject("data").getJSONArray("assistant");
							for (int i = 0; i < inforArray
									.length(); i++) {
								View view = LayoutInflater.from(
										getActivity()).inflate(
										R.layout.item_gerenzhongxin, null);
								TextView tv_des = (TextView) view
										.findViewById(R.id.tv_des);
								tv_des.setText(inforArray.getJSONObject(i)
										.getString("in_time")
										+ "   "
										+ inforArray
												.getJSONObject(i)
												.getString("product_name"));

								pagerList.add(view);
								datas.add(inforArray.getJSONObject(i)
										.getString("order_id"));

							}

							switch (pagerList.size()) {
							case 0:
								iv_dian1.setVisibility(View.GONE);
								iv_dian2.setVisibility(View.GONE);
								iv_dian3.setVisibility(View.GONE);
								wuxingcheng.setVisibility(View.VISIBLE);

								break;
							case 1:
								iv_dian1.setVisibility(View.VISIBLE);
								iv_dian2.setVisibility(View.GONE);
								iv_dian3.setVisibility(View.GONE);
								lists.add(iv_dian1);
								break;
							case 2:
								iv_dian1.setVisibility(View.VISIBLE);
								iv_dian2.setVisibility(View.VISIBLE);
								iv_dian3.setVisibility(View.GONE);
								lists.add(iv_dian1);
								lists.add(iv_dian2);
								break;
							case 3:
								iv_dian1.setVisibility(View.VISIBLE);
								iv_dian2.setVisibility(View.VISIBLE);
								iv_dian3.setVisibility(View.VISIBLE);
								lists.add(iv_dian1);
								lists.add(iv_dian2);
								lists.add(iv_dian3);
								break;
							default:
								break;

							}

							adapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();

							iv_dian1.setVisibility(View.GONE);
							iv_dian2.setVisibility(View.GONE);
							iv_dian3.setVisibility(View.GONE);
							wuxingcheng.setVisibility(View.VISIBLE);

						}

					}

					@Override
					public void onError(String result) {
						iv_dian1.setVisibility(View.GONE);
						iv_dian2.setVisibility(View.GONE);
						iv_dian3.setVisibility(View.GONE);
						wuxingcheng.setVisibility(View.VISIBLE);

					}
				});

	}

	@Override
	public void onUploadDone(int responseCode, String message) {
		stopProgressDialog();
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

	protected static final int TO_UPLOAD_FILE = 1;
	protected static final int UPLOAD_FILE_DONE = 2;
	private static final int UPLOAD_INIT_PROCESS = 4;
	private static final int UPLOAD_IN_PROCESS = 5;
	public static final int UPLOAD_SUCCESS_CODE = 1;
	public static final int UPLOAD_SERVER_ERROR_CODE = 3;
	public static final int TO_SELECT_PHOTO = 3;

	@Override
	public void initUpload(int fileSize) {
		Message msg = Message.obtain();
		msg.what = UPLOAD_INIT_PROCESS;
		msg.arg1 = fileSize;
		handlerUpload.sendMessage(msg);
	}

	private ProgressBar progress_bar;

	/**
	 * 获取头像
	 * 
	 * @param tag
	 *            区分是拍照还是去相册
	 */
	private void getHeader(int tag) {
		switch (tag) {
		case GALLERY_REQUEST_CODE:
			Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
			galleryIntent.setType("image/*");
			startActivityForResult(galleryIntent, GALLERY_REQUEST_CODE);
			break;
		case CAMERA_REQUEST_CODE:
			Intent cameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
			startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
			break;

		default:
			break;
		}
	}

	/**
	 * 提交头像
	 * 
	 * @param filePath
	 */
	private void commitPhoto(ArrayList<String> filePath) {
		startProgressDialog("正在上传");
		String fileKey = "photo";

		Map<String, String> params = new HashMap<String, String>();
		params.put("title", String.valueOf(System.currentTimeMillis()));
		uploadUtil.uploadFilePath(filePath, fileKey,
				"https://www.service-host.example/index.php/Index/Api?type=upload_pic", params);
	}

	/**
	 * 设置头像
	 */
	private void setHeaderBitmap() {
		Uri url = getImageUri();
		ArrayList<String> pics = new ArrayList<String>();
		pics.add(url.getPath().toString());
		commitPhoto(pics);
	}

	public void getMineInfo() {

		Class c = Getminebean.class;
		NetWorkStub stub = new NetWorkBuilder();
		mGetminebeanRequest = new GsonPostRequest<Getminebean>(
				"https://www.service-host.example/index.php/Index/Api?type=mine_data", c,
				stub.getmine_data(Utils.getUserId(getActivity()),
						Utils.getToken(getActivity())),
				new Listener<Getminebean>() {
					@Override
					public void onResponse(final Getminebean response) {
						stopProgressDialog();
						try {

							if (response.getResult() == null
									|| response.getResult().equals("")) {

							} else {

								if (response.getResult().equals("1")) {
									String name = response.getData().getName();
									String number = response.getData()
											.getPhonenum();
									PersonInsfoUtils.mNumber = number;
									PersonInsfoUtils.mName = name;

									mUserNumber = number;
									getToastMessage();

								}
							}
						} catch (Exception e) {
							return;
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						stopProgressDialog();
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(getActivity(),
								aMyVolleyError.getError(error));
					}
				});
		mGetminebeanRequest.setTag(TAGM);
		mVolleyQueue.add(mGetminebeanRequest);
	}

	/**
	 * 调用系统裁剪功能
	 * 
	 * @param uri
	 */
	public void resizeImage(android.net.Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("output", getImageUri());
		startActivityForResult(intent, RESIZE_REQUEST_CODE);
	}

	private Uri getImageUri() {
		return Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
				IMAGE_FILE_NAME));
	}

	/**
	 * 退出登录
	 */
	public void getExit() {

		Class c = GetBaseBean.class;
		NetWorkStub stub = new NetWorkBuilder();
		mBaseBeanRequest = new GsonPostRequest<GetBaseBean>(
				"https://www.service-host.example/index.php/Index/Api?type=exit", c,
				stub.getbackcard(Utils.getUserId(getActivity()),
						Utils.getToken(getActivity())),
				new Listener<GetBaseBean>() {
					@Override
					public void onResponse(final GetBaseBean response) {
						stopProgressDialog();
						try {
							if (response.getResult() == null) {
							} else {
								if (response.getResult().equals("1")) {
									Utils.toast(getActivity(), "退出登录成功");
									Utils.saveUserId(getActivity(), "");
									Utils.saveToken(getActivity(), "");
									Utils.saveIsLogin(getActivity(), false);
									Intent intent = new Intent(getActivity(),
											MainActivity.class);
									startActivity(intent);
									getActivity().finish();
								} else if (response.getResult().equals("3")) {
									Utils.toast(getActivity(), "退出登录成功");
									Utils.saveUserId(getActivity(), "");
									Utils.saveToken(getActivity(), "");
									Utils.saveIsLogin(getActivity(), false);
									Intent intent = new Intent(getActivity(),
											MainActivity.class);
									startActivity(intent);
									getActivity().finish();
								} else {
									Utils.toast(getActivity(), response.getMsg()
											.toString());
								}
							}

						} catch (Exception e) {
							return;
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						stopProgressDialog();
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(getActivity(),
								aMyVolleyError.getError(error));
					}
				});
		mBaseBeanRequest.setTag(TAG_LOGIN);
		mVolleyQueue.add(mBaseBeanRequest);
	}

	public void getmine() {
		Class c = Wodebean.class;
		NetWorkStub stub = new NetWorkBuilder();
		mRequest = new GsonPostRequest<Wodebean>(
				"https://www.service-host.example/index.php/Index/Api?type=mine", c, stub.getmine(
						Utils.getUserId(getActivity()),
						Utils.getToken(getActivity())),
				new Listener<Wodebean>() {
					@Override
					public void onResponse(final Wodebean response) {
						try {
							if (response.getResult() == null) {

							} else {
								if (response.getResult().equals("1")) {
									asyncLoadImageGird(minetou, response.getData()
											.getHead());
									minename.setText(response.getData()
											.getNickname());
									String identify = response.getData()
											.getCertification();
									String certPic = response.getData()
											.getCert_pic();
									String introduction = response.getData()
											.getIntroinfo();
									if (identify == null || identify.equals("")) {
										if (introduction == null
												|| introduction.equals("")) {
											mText_Identify
													.setVisibility(View.GONE);
										} else {
											mText_Identify
													.setVisibility(View.VISIBLE);
											mText_Identify
													.setText(getString(
															R.string.black_instrotxt,
															introduction));
										}
									} else {
										mText_Identify
												.setVisibility(View.VISIBLE);
										mText_Identify.setText(getString(
												R.string.black_identifytxt,
												identify));
									}
									asyncLoadImageGird(img_level, response.getData()
											.getLevel_ico());
									if (certPic == null || certPic.equals("")) {
										mImg_V.setVisibility(View.GONE);
										lin_renzheng.setVisibility(View.GONE);
									} else {
										asyncLoadImageGird(mImg_V, certPic);
										tv_renzheng.setText(response.getData()
												.getCertmold());
										mImg_V.setVisibility(View.VISIBLE);
										lin_renzheng
												.setVisibility(View.VISIBLE);
									}
									Utils.saveUserName(getActivity(), response
											.getData().getNickname());
									level = response.getData().getLevel();
									url = response.getData().getHead();
									sign = response.getData().getSign();

								} else {
									if (!response.getResult().equals("3")) {
										Utils.toast(getActivity(),
												response.getMsg().toString());
									}
								}

							}
						} catch (Exception e) {
						}
						progress_bar.setVisibility(View.GONE);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progress_bar.setVisibility(View.GONE);
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(getActivity(),
								aMyVolleyError.getError(error));

					}
				});
		mRequest.setTag(TAG);
		mVolleyQueue.add(mRequest);
	}

	// 获取到分期签单弹出框的消息
	private void getToastMessage() {
		Class c = InstallmentBean.class;
		NetWorkStub stub = new NetWorkBuilder();
		mToastRequest = new GsonPostRequest<InstallmentBean>(
				"https://www.service-host.example/index.php/Index/Api?type=signtest", c,
				stub.geInstallment(Utils.getUserId(getActivity()),
						Utils.getToken(getActivity())),
				new Listener<InstallmentBean>() {
					@Override
					public void onResponse(final InstallmentBean response) {
						try {
							if (response.getResult() != null
									&& response.getResult().equals("1")) {
								String type = response.getData().getType();
								String text = response.getData().getText();
								if (type.equals("1")) {
									boolean have = checkInstallment("blackcard");
									if (!have) {
										Toast.makeText(getActivity(), text,
												Toast.LENGTH_SHORT).show();
										setInstallment("blackcard", text);
									}
									blackCardOder();
								} else {
									Toast.makeText(getActivity(), text,
											Toast.LENGTH_SHORT).show();
								}
							}
						} catch (Exception e) {
							return;
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(getActivity(),
								aMyVolleyError.getError(error));
					}
				});
		mToastRequest.setTag(TAGA);
		mVolleyQueue.add(mToastRequest);
	}

	// 获取未读消息
	public void getmessage() {
		Class c = Getunread.class;
		NetWorkStub stub = new NetWorkBuilder();
		munread = new GsonPostRequest<Getunread>(
				"https://www.service-host.example/index.php/Index/Api?type=unread", c, stub.getunread(
						Utils.getUserId(getActivity()),
						Utils.getToken(getActivity())),
				new Listener<Getunread>() {
					@Override
					public void onResponse(final Getunread response) {
						try {

							if (response.getResult() == null) {

							} else {

								if (response.getResult().equals("1")) {
									if (response.getData().getCount().equals("0")) {
										btnmessage.setVisibility(View.GONE);
										Intent intent = new Intent("CIr_IMG");
										Utils.saveBookcount(getActivity(), 0);
										getActivity().sendBroadcast(intent);
									} else {
										btnmessage.setVisibility(View.VISIBLE);
										Intent intent = new Intent("CIr_IMG");
										Utils.saveBookcount(getActivity(), 1);
										getActivity().sendBroadcast(intent);
									}
								} else {
									if (!response.getResult().equals("3")) {
										Utils.toast(getActivity(), response
												.getMsg().toString());
									}
								}
							}
						} catch (Exception e) {
							return;
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

						MyVolleyError aMyVolleyError = new MyVolleyError();
						Utils.toast(getActivity(),
								aMyVolleyError.getError(error));

					}
				});
		munread.setTag(READ);
		mVolleyQueue.add(munread);
	}

	/**
	 * 用来接收广播
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			getmine();
			getmessage();
		}

	};

	/**
	 * 注册广播
	 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("TAG_mine");
		// 注册广播
		getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	private void showDialog(String str) {
		jalmetorDialog = JalmetorDialogTwo.createDialog(getActivity());
		jalmetorDialog.setTitile(str);
		jalmetorDialog.setButton("取消", "确认");
		jalmetorDialog.setMessage("");
		jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialogTwo.setOnButton1ClickListener() {
			@Override
			public void setOnButton1Clicked(Button btn) {
				if (jalmetorDialog != null) {
					jalmetorDialog.dismiss();
					jalmetorDialog = null;
				}
			}
		});
		jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialogTwo.setOnButton2ClickListener() {
			@Override
			public void setOnButton2Clicked(Button btn) {
				jalmetorDialog.dismiss();
				jalmetorDialog = null;
				startProgressDialog("正在退出...");
				getExit();
			}
		});
		jalmetorDialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case PersonalTwo.RESULT_PERSONAL:
			if (data != null) {
				boolean isHeadChanged = data.getBooleanExtra("headChanged",
						false);
				if (isHeadChanged) {
					asyncLoadImageGird(minetou, Utils.getUserHead(getActivity()));
				}
				boolean isNameChanged = data.getBooleanExtra("nameChanged",
						false);
				if (isNameChanged) {
					if (data.getStringExtra("name") != null) {
						minename.setText(data.getStringExtra("name"));
					}
				}

			}

			break;

		default:
			break;
		}
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case GALLERY_REQUEST_CODE:
				resizeImage(data.getData());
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
	}

	private void startProgressDialog(String string) {
		if (sProgDialog == null) {
			sProgDialog = ProgDialog.createDialog(getActivity());
			sProgDialog.setMessage(string + "...");
		}

		sProgDialog.show();
	}

	private void stopProgressDialog() {
		if (sProgDialog != null) {
			sProgDialog.dismiss();
			sProgDialog = null;
		}
	}

	@Override
	public void onResume() {
		getmine();
		getmessage();
		super.onResume();
		MobclickAgent.onPageStart("minefragmetn"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("minefragmetn");
	}

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(mBroadcastReceiver);
		super.onDestroyView();
	}

	/**
	 * 获取联系电话号码
	 */
	private void getUserNumber() {
		if (mUserNumber == null || mUserNumber.equals("")) {
			if (mDBOpenHelper == null) {
				mDBOpenHelper = new DBOpenHelper(getActivity());
			}
			SQLiteDatabase sqldb = mDBOpenHelper.getReadableDatabase();
			String sql = "select usernumber from userinfo_1";
			Cursor cursor = sqldb.rawQuery(sql, null);
			if (cursor.moveToNext()) {
				mUserNumber = cursor.getString(cursor
						.getColumnIndex("usernumber"));
			}
			cursor.close();
			sqldb.close();
			mDBOpenHelper.close();
		}
	}

	/**
	 * 检查数据库是否有分期贷弹出框
	 * 
	 * @param name
	 */
	private boolean checkInstallment(String name) {
		boolean has = false;
		MyDBOpenHelper dBOpenHelper = null;
		if (dBOpenHelper == null) {
			dBOpenHelper = new MyDBOpenHelper(getActivity());
		}
		SQLiteDatabase sqldb = dBOpenHelper.getReadableDatabase();
		String sql = "select name,word from toastinfo_1";
		SQLiteDatabase sqldbs = SQLiteDatabase.openOrCreateDatabase(
				"/data/data/com.jalmetor.blackcard/databases/BCExample.db", null);
		Cursor cursor = sqldbs.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			String mname = cursor.getString(cursor.getColumnIndex("name"));
			if ("blackcard".equals(mname)) {
				has = true;
			}
		}
		cursor.close();
		sqldbs.close();
		dBOpenHelper.close();
		return has;
	}

	/**
	 * 向数据库插入数据
	 * 
	 * @param name
	 * @param word
	 */
	private void setInstallment(String name, String word) {
		MyDBOpenHelper dBOpenHelper = null;
		if (dBOpenHelper == null) {
			dBOpenHelper = new MyDBOpenHelper(getActivity());
		}
		SQLiteDatabase sqldb = dBOpenHelper.getReadableDatabase();
		String sql = "select name,word from toastinfo_1";
		Cursor cursor = sqldb.rawQuery(sql, null);
		if (!cursor.moveToFirst()) {
			dBOpenHelper.insertToast(name, word);
		} else {
			String mname = cursor.getString(cursor.getColumnIndex("name"));
			if (!"blackcard".equals(mname)) {
				dBOpenHelper.insertToast(name, word);
			}
		}
		cursor.close();
		sqldb.close();
		dBOpenHelper.close();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_yingcang1:// 任务管家第二行路线图隐藏
			rela_yincang1.setVisibility(View.GONE);
			break;
		case R.id.tv_qiandan:
			rela_yincang1.setVisibility(View.GONE);

			if (mUserNumber == null || mUserNumber.equals("")) {
				getMineInfo();
			} else {
				getToastMessage();
			}

			break;
		case R.id.tv_jiedai:

			intent = new Intent(getActivity(), JieDaiActivity.class);
			startActivity(intent);
			rela_yincang1.setVisibility(View.GONE);

			break;

		default:
			break;
		}
	}

}
