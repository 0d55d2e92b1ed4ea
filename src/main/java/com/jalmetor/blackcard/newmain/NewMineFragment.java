/*
 * Drives the personal-center screen: it inflates the layout, wires each row to either the shared
 * mListener or to onClick, and loads the profile, itinerary pages and unread flag over Volley
 * using the stored user id and token. onActivityCreated starts the first profile and itinerary
 * loads and registers a receiver for the "TAG_mine" action, and onResume and that receiver both
 * reload profile and unread state. Avatar changes flow from the gallery or camera through the
 * system crop screen to UploadUtil, whose callbacks post Messages to handlerUpload, which then
 * sends the new image URLs to the head-update endpoint. The black-card signing flow chains
 * getMineInfo, getToastMessage and blackCardOder, using a phone number held in mUserNumber or read
 * from a local SQLite table.
 */
package com.jalmetor.blackcard.newmain;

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
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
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
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.BaseFragment;
import com.jalmetor.blackcard.activity.BlackCardOrderAct;
import com.jalmetor.blackcard.activity.ChangeActivity;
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
import com.jalmetor.blackcard.newfind.MyFindActivity;
import com.jalmetor.blackcard.newfind.XinFenSiActivity;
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

/**
 * @Description: 我的fragment
 */

public class NewMineFragment extends BaseFragment implements UploadUtil.OnUploadProcessListener,View.OnClickListener {

    /**
     * Compared with msg.arg1 in handlerUpload, which carries the response code UploadUtil passes
     * to onUploadDone; any other code shows the upload-failed toast.
     */
    public static final int UPLOAD_SUCCESS_CODE = 1;//上传图片返回成功码
    public static final int UPLOAD_SERVER_ERROR_CODE = 3;//服务器返回码
    public static final int TO_SELECT_PHOTO = 3;
    public static final String USERNUMBER = "usernumber";
    /**
     * Request codes for startActivityForResult, matched in onActivityResult only when the result
     * is RESULT_OK: a gallery pick leads to cropping the picked image, a camera capture leads to
     * cropping the fixed file, and a finished crop leads to the upload.
     */
    private static final int GALLERY_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESIZE_REQUEST_CODE = 6;
    /**
     * The camera output, the crop output and the upload source all resolve to this one name
     * through getImageUri, so each new capture or crop overwrites the previous file.
     */
    private static final String IMAGE_FILE_NAME = "header.jpg";
    protected static final int TO_UPLOAD_FILE = 1;
    /**
     * The only message type handlerUpload acts on; arg1 holds the response code and obj the raw
     * response body.
     */
    protected static final int UPLOAD_FILE_DONE = 2; //  上传服务器的响应结果
    private static final int TAKE_PICTURE = 1;
    /**
     * Posted by initUpload and onUploadProcess with the total file size or the uploaded size in
     * arg1.
     */
    private static final int UPLOAD_INIT_PROCESS = 4;
    private static final int UPLOAD_IN_PROCESS = 5;
    private View rlpersonl;//点击更改个人资料
    private LinearLayout rlbh;//补换黑卡
    private LinearLayout rlf4;//投诉

    private LinearLayout rlf2;//待签单
    private LinearLayout rlfriend;//绑定亲友
    private LinearLayout rlnbtj;//内测特激
    private View mRlHkIOrder; //黑卡分期-我的订单
    private RelativeLayout rlyetx;//余额提现
    private RelativeLayout rlmessage;//消息
    private RelativeLayout rlmore;//设置
    private RelativeLayout rlhezuo;//合作方合作
    private LinearLayout rlfl;//待确认
    private LinearLayout rlsj;//升级
    private View view;
    private LinearLayout lyexit;
    private TextView minename;
    private TextView wuxingcheng;
    private ImageView iv_dian1,iv_dian2,iv_dian3;
    private CircleImageView minetou;
    private ImageView btnmessage;//消息
    private ImageView imglevel;
    private RequestQueue mVolleyQueue;
    private Intent intent;
    private ImageView mImg_V;
    private ImageView img_level;
    private TextView mText_Identify;
    private LinearLayout lin_renzheng;
    private TextView tv_renzheng;
    private LinearLayout  lin_club,lin_fankui;
    private ViewPager mine_Pager; //行程ViewPager
    private MineAdapter adapter;
    private ProgressBar progress_bar;
    private LinearLayout lin_qianbao;//钱包
    private TextView tv_qiandan,tv_jiedai;
    private LinearLayout rlheika_indent;
    private View view_yingcang1;
    private RelativeLayout rela_yincang1;
    /**
     * Second image URL from the upload response (getImage_an); handlerUpload sets it before
     * calling changetou, which sends it together with the main URL.
     */
    private String urlxiao;
    private UploadUtil uploadUtil;
    //接口接入区域
    private GsonPostRequest<Getminebean> mGetminebeanRequest;
    private GsonPostRequest<Wodebean> mRequest;
    private GsonPostRequest<Getunread> munread;
    // 用户标识
    private List<String> mHomeAD;
    /**
     * Phone number used by the black-card signing flow; it stays empty until getMineInfo succeeds
     * or getUserNumber reads it from the local table, and an empty or null value is what onClick
     * and blackCardOder test to decide whether it must be fetched first.
     */
    private String mUserNumber = "";
    private DBOpenHelper mDBOpenHelper;
    private JalmetorDialogTwo jalmetorDialog = null;

    private GsonPostRequest<InstallmentBean> mToastRequest;
    /**
     * Each request kind gets its own tag when added to the Volley queue, so requests of one kind
     * can be found or cancelled by tag.
     */
    private final String TAG_LOGIN = "LOGIN";
    private GsonPostRequest<GetBaseBean> mRequestt;
    private final String TAG = "TAG";
    private final String TAGA = "TAGA";
    private final String TAGM ="TAGM";
    private final String READ ="READ";
    private final String TAGG ="TAGG";
    private GsonPostRequest<GetBaseBean> mBaseBeanRequest;
    /**
     * Membership level string taken from the getmine response; the rlfriend click compares it with
     * "1", "4" and "5", and while it is still empty a click falls through to opening the
     * friend-binding screen.
     */
    private String level="";
    private String id="";
    private String url="";
    private UploadUtil sUploadUtil=UploadUtil.getInstance();
    /**
     * pagerList and datas are filled together by getXianLu, one inflated page and one order_id per
     * itinerary entry, and are the same list objects handed to MineAdapter in onViewCreated; lists
     * holds the visible dot indicators in page order for onPageSelected.
     */
    private ArrayList<View> pagerList = new ArrayList<>();
    private ArrayList<ImageView> lists = new ArrayList<>();
    private ArrayList<String> datas=new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root view's XML layout params are not resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_newmine,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is set on the instance from getInstance before any upload can start, so
        // onUploadDone, onUploadProcess and initUpload reach this fragment.
        mVolleyQueue = MyVolley.getRequestQueue();
        uploadUtil = UploadUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(this);
        progress_bar= (ProgressBar) view.findViewById(R.id.progress_bar);
        lin_renzheng= (LinearLayout) view.findViewById(R.id.lin_renzheng);
        tv_renzheng=(TextView)view.findViewById(R.id.tv_renzheng);
        mine_Pager= (ViewPager) view.findViewById(R.id.mine_Pager);
        // The adapter starts over empty lists; pages appear only after getXianLu appends views and
        // calls notifyDataSetChanged.
        adapter=new MineAdapter(getActivity(),pagerList,datas);
        wuxingcheng=(TextView) view.findViewById(R.id.wuxingcheng);
        rela_yincang1=(RelativeLayout) view.findViewById(R.id.rela_yincang1);
        view_yingcang1=view.findViewById(R.id.view_yingcang1);
        tv_qiandan=(TextView) view.findViewById(R.id.tv_qiandan);
        tv_jiedai=(TextView) view.findViewById(R.id.tv_jiedai);
        rlheika_indent = (LinearLayout) view.findViewById(R.id.rlheika_indent);
        lin_qianbao= (LinearLayout) view.findViewById(R.id.lin_qianbao);
        lin_club= (LinearLayout) view.findViewById(R.id.lin_club);
        lin_fankui= (LinearLayout) view.findViewById(R.id.lin_fankui);
        // Navigation rows go to mListener, while the overlay background and its two action buttons
        // inside rela_yincang1 go to this fragment's own onClick.
        lin_fankui.setOnClickListener(mListener);
        lin_club.setOnClickListener(mListener);
        lin_qianbao.setOnClickListener(mListener);
        rlheika_indent.setOnClickListener(mListener);
        tv_qiandan.setOnClickListener(this);
        tv_jiedai.setOnClickListener(this);
        view_yingcang1.setOnClickListener(this);
        mine_Pager.setAdapter(adapter);
        // 我的订单
        rlfl = (LinearLayout) view.findViewById(R.id.rlfl);
        rlf2 = (LinearLayout) view.findViewById(R.id.rlf2);
        rlsj = (LinearLayout) view.findViewById(R.id.rlsj);
        rlbh = (LinearLayout) view.findViewById(R.id.rlbh);
        rlhezuo=(RelativeLayout)view.findViewById(R.id.rlhezuo);
        rlhezuo.setOnClickListener(mListener);
        rlmessage=(RelativeLayout)view.findViewById(R.id.rlmessage);
        rlfriend = (LinearLayout) view.findViewById(R.id.rlfriend);
        rlnbtj=(LinearLayout)view.findViewById(R.id.rlnbtj);
        iv_dian1=(ImageView)view.findViewById(R.id.iv_dian1);
        iv_dian2=(ImageView)view.findViewById(R.id.iv_dian2);
        iv_dian3=(ImageView) view.findViewById(R.id.iv_dian3);
        rlf4 = (LinearLayout) view.findViewById(R.id.rlf4);
        rlf4.setOnClickListener(mListener);
        rlf2.setOnClickListener(mListener);
        rlpersonl = view.findViewById(R.id.lypersonal);
        mRlHkIOrder = view.findViewById(R.id.rlfl_hkorder);
        rlmore =(RelativeLayout) view.findViewById(R.id.rlmore);
        minetou = (CircleImageView) view.findViewById(R.id.minetou);
        minename = (TextView) view.findViewById(R.id.minename);
        mText_Identify= (TextView) view.findViewById(R.id.mine_identify);
        mImg_V= (ImageView) view.findViewById(R.id.img_v);
        imglevel = (ImageView) view.findViewById(R.id.imglevel);
        img_level= (ImageView) view.findViewById(R.id.img_level);
        btnmessage = (ImageView) view.findViewById(R.id.btnmessage);
        // lychange is declared next to mListener further down; it is assigned here before its
        // listener is set.
        lychange = (RelativeLayout) view.findViewById(R.id.lychange);
        lychange.setOnClickListener(mListener);
        mRlHkIOrder.setOnClickListener(mListener);
        rlfl.setOnClickListener(mListener);
        rlsj.setOnClickListener(mListener);
        rlbh.setOnClickListener(mListener);
        //  点击更改个人资料
        rlpersonl.setOnClickListener(mListener);
        rlmore.setOnClickListener(mListener);
        rlmessage.setOnClickListener(mListener);
        rlfriend.setOnClickListener(mListener);

        rlnbtj.setOnClickListener(mListener);
        minetou.setOnClickListener(mListener);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The profile and itinerary requests start in parallel; onResume runs after this and also
        // calls getmine and getmessage.
        getmine();//获取我的接口
        getXianLu();//行程接口
        // Registered on the host activity here and unregistered in onDestroyView, so the two calls
        // must stay paired.
        registerBoradcastReceiver();
        // Highlights the dot whose index equals the selected page. Example with three pages and
        // page 1 selected: dots 0 and 2 get dian1 and dot 1 gets dian2.
        mine_Pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // lists holds at most three dots, set up by getXianLu for one to three pages; a
                // position with no matching dot leaves every dot unhighlighted.
                for (int k = 0; k < lists.size(); k++) {
                    if (k == position) {
                        lists.get(k).setImageResource(R.drawable.dian2);
                    } else {
                        lists.get(k).setImageResource(R.drawable.dian1);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * 黑卡签单
     */
    private void blackCardOder(){
        // Fills mUserNumber from the local table only when it is still empty; if both the server
        // value and the table give nothing, the user only gets the toast.
        getUserNumber();
        if(mUserNumber == null || mUserNumber.equals("") ){
            Utils.toast(getActivity(), "使用黑卡签单需要完善个人信息，请先填写电话等个人资料。");
        }else{
            // 电话号
            Intent intent = new Intent(getActivity(), BlackCardOrderAct.class);
            // The extra key is the same text as the USERNUMBER constant.
            intent.putExtra("usernumber", mUserNumber);
            startActivity(intent);
        }
    }
    /**
     * 获取并处理图像数据
     *
     * @param tag
     */
    private void getHeader(int tag) {
        switch (tag) {
            case GALLERY_REQUEST_CODE:// 调用系统相册
                Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                galleryIntent.setType("image/*");
                startActivityForResult(galleryIntent, GALLERY_REQUEST_CODE);
                break;
            case TAKE_PICTURE:// 调用系统相机
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
                startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
                break;

        }
    }

    /**
     * 上传照片到服务器代码：
     * @param filePath
     */
    private void commitPhoto(ArrayList<String> filePath) {
        // The dialog opened here is closed in onUploadDone before the result is posted to
        // handlerUpload.
        startProgressDialog("正在上传");
        String fileKey ="photo";                                                                     //表单对应提交的字段名称
        Map<String, String> params = new HashMap<String, String>();                         //请求的参数集合
        // The title parameter is the current time in milliseconds as text.
        params.put("title",String.valueOf(System.currentTimeMillis()));
        // Files are sent under the form field "photo"; results come back through the listener
        // methods below, which wrap them in Messages so the view work runs in handlerUpload.
        uploadUtil.uploadFilePath(filePath, fileKey, "https://www.app-host.example/index.php/Index/Api?type=upload_pic",params);
    }
    @Override
    public void onUploadDone(int responseCode, String message) {
        // Only the dialog is closed here; parsing and view updates are handed to the handler.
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
    @Override
    public void initUpload(int fileSize) {
        Message msg = Message.obtain();
        msg.what = UPLOAD_INIT_PROCESS;
        msg.arg1 = fileSize;
        handlerUpload.sendMessage(msg);
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment; its switch handles only UPLOAD_FILE_DONE.
     */
    private Handler handlerUpload = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_FILE_DONE:                                                                       //响应结果码
                    if (msg.arg1 == UPLOAD_SUCCESS_CODE) {
                        // The raw body is parsed as PicUploadBaseBean; a result of "1" means
                        // success and only the first item of data is read.
                        String result=msg.obj.toString();
                        Gson gson = new Gson();
                        PicUploadBaseBean sMyMessage = gson.fromJson(result, new TypeToken<PicUploadBaseBean>() {}.getType());
                        if(sMyMessage.getResult()!=null && sMyMessage.getResult().equals("1")){
                            if(sMyMessage.getData()!=null) {
                                // getImages is shown in the avatar view and sent to changetou,
                                // while getImage_an is kept in urlxiao for the same request.
                                String url =sMyMessage.getData().get(0).getImages();

                                urlxiao=sMyMessage.getData().get(0).getImage_an();
                                System.out.println("url=="+url);
                                System.out.println("dfs=="+sMyMessage.getData().get(0).getImages());
                                // The new avatar is shown at once and then saved on the server by
                                // changetou.
                                asyncLoadImageGird(minetou,url);
                                changetou(url);
                            }
                        }else{
                            // A parsed result other than "1" shows the server's own message
                            // instead of the generic failure toast.
                            Utils.toast(getActivity(),sMyMessage.getMsg());
                        }

                    } else {
                        Utils.toast(getActivity(), "上传图片失败");
                    }
                    break;

            }


            super.handleMessage(msg);
        }

    };
    private RelativeLayout lychange;
    /**
     * Maps the clicked view id to a screen; every branch starts an activity without waiting for a
     * result except lypersonal, which uses request code 102, and rlfriend, which may only show a
     * toast.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rlmessage:       //我的消息
                    intent = new Intent(getActivity(), XiaoXiActivity.class);
                    startActivity(intent);
                    break;
                case R.id.minetou:
                    Intent imgIntent = new Intent();
                    imgIntent.setClass(getActivity(), PersonalActivity.class);
                    getActivity().startActivity(imgIntent);
                    break;
                case R.id.rlfl:
                    intent = new Intent(getActivity(), DingDanListActivity.class);
                    // The "type" extra chooses which list DingDanListActivity shows: 0 here and 1
                    // for the rlf2 row.
                    intent.putExtra("type", 0);
                    startActivity(intent);

                    break;
                case R.id.rlf2://待签单
                    intent = new Intent(getActivity(), DingDanListActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    break;
                case R.id.rlsj:
                    intent = new Intent(getActivity(), HttpActivity.class);
                    // The web pages opened in HttpActivity receive the stored user id and token as
                    // query parameters; "tittle" is the extra key read for the page title.
                    intent.putExtra("url", "https://www.app-host.example/mobile.php/Levelup/index/?type=1&uid="+Utils.getUserId(getActivity())+"&token="+ Utils.getToken(getActivity()));
                    intent.putExtra("tittle", "会籍升级");
                    startActivity(intent);
                    break;
                case R.id.rlbh:
                    intent = new Intent(getActivity(), HttpActivity.class);
                    intent.putExtra("url", "https://www.app-host.example/mobile.php/Buka/index/?type=1&uid="+Utils.getUserId(getActivity())+"&token="+Utils.getToken(getActivity()));
                    intent.putExtra("tittle", "黑卡补换");
                    startActivity(intent);
                    break;
                case R.id.rlnbtj:
                    intent = new Intent(getActivity(), HttpActivity.class);
                    intent.putExtra("url", "https://www.app-host.example/mobile.php/Share/index?uid="+Utils.getUserId(getActivity())+"&token="+Utils.getToken(getActivity()));
                    intent.putExtra("tittle", "内部邀请资格");
                    startActivity(intent);
                    break;
                case R.id.rlfriend:
                    // Example: level "1" shows one toast, "4" or "5" shows another, and "2" opens
                    // NewFriendAcitivity.
                    if(level.equals("1")){
                        Utils.toast(getActivity(), "您当前会员等级不能进行绑定操作，请联系客服");
                    }else if(level.equals("4")||level.equals("5")){
                        Utils.toast(getActivity(), "您当前的身份为亲友会籍，无权进行绑定操作");
                    }else{
                        intent = new Intent(getActivity(), NewFriendAcitivity.class);
                        startActivity(intent);
                    }
                    //新亲友绑定
                    break;
                case R.id.rlfl_hkorder:
                    Intent daiIntent = new Intent(getActivity(),
                            XinDaiWebView.class);
                    startActivity(daiIntent);
                    break;
                case R.id.rlhezuo:
                    intent = new Intent(getActivity(), HezuoActivity.class);
                    startActivity(intent);
                    break;

                case R.id.rlf4:
                        intent = new Intent(getActivity(), TouSuActivity.class);
                        startActivity(intent);
                    break;
                case R.id.rlmore://设置
                    intent = new Intent(getActivity(), SetActivity.class);
                    startActivity(intent);
                    break;
                case R.id.lypersonal://点击更改个人资料
                    intent = new Intent(getActivity(), PersonalTwo.class);
                    // Request code 102; onActivityResult then reads the headChanged and
                    // nameChanged extras from the returned data.
                    startActivityForResult(intent, 102);
                    break;
                case R.id.lyfans:
                    intent = new Intent(getActivity(), XinFenSiActivity.class);
                    intent.putExtra("type",1);
                    intent.putExtra("id", Utils.getUserId(getActivity()));
                    startActivity(intent);
                    break;
                case R.id.lyfollow:
                    intent = new Intent(getActivity(), XinFenSiActivity.class);
                    intent.putExtra("type",2);
                    intent.putExtra("id", "");
                    startActivity(intent);
                    break;
                case R.id.lychange:
                        intent = new Intent(getActivity(), ChangeActivity.class);
                        startActivity(intent);
                    break;
                case R.id.rlheika_indent:
                    intent = new Intent(getActivity(), BlackCardIdentifyActivity.class);
                    // Passes type 1 to BlackCardIdentifyActivity.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    break;
                case R.id.lin_qianbao:
                    intent = new Intent(getActivity(), QianBaoActivity.class);
                    startActivity(intent);
                    break;
                case R.id.lin_club:
                    intent = new Intent(getActivity(), MyFindActivity.class);
                    startActivity(intent);
                    break;
                case R.id.lin_fankui:
                    intent = new Intent(getActivity(), FanKuiActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Posts the user id, token, main image URL img and urlxiao to the head-update endpoint; result
     * "3" opens showDialog with the server message, and a network error closes the progress dialog
     * and shows the Volley error text.
     */
    public void changetou(String img) {
        Class<GetBaseBean> c = GetBaseBean.class;
        NetWorkStub stub = new NetWorkBuilder();
        mRequestt = new GsonPostRequest<GetBaseBean>("https://www.app-host.example/index.php/Index/Api?type=head_update", c,stub.getheadupdate(Utils.getUserId(getActivity()),Utils.getToken(getActivity()),img,urlxiao),
                new Response.Listener<GetBaseBean>() {
                    @Override
                    public void onResponse(GetBaseBean response) {
                        try {
                            // Result "1" needs no action because handlerUpload already displayed
                            // the new avatar.
                            if (response.getResult() != null && !response.getResult().equals("") && response.getResult().equals("1")) {
                            } else if (response.getResult().equals("3")) {
                                showDialog(response.getMsg());
                            }
                        } catch (Exception e) {

                        }

                    }
                },new Response.ErrorListener() {
            @Override
            //请求失败或异常的动作
            public void onErrorResponse(VolleyError error) {
                stopProgressDialog();
                MyVolleyError aMyVolleyError = new MyVolleyError();
                Utils.toast(getActivity(), aMyVolleyError.getError(error));
            }
        });
        mRequestt.setTag(TAGG);
        mVolleyQueue.add(mRequestt);

    }

    /**
     * Loads the itinerary once, builds one pager page per entry of data.assistant, and sets the
     * dot indicators and empty-state text from the page count.
     */
    public void getXianLu(){
        TurnClassHttp.getMineXingCheng(Utils.getUserId(getActivity()), Utils.getToken(getActivity()), new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A missing data or assistant key throws JSONException, which the catch below
                    // treats the same as an empty itinerary.
                    JSONArray array=new JSONObject(result).getJSONObject("data").getJSONArray("assistant");
                    for(int i=0;i<array.length();i++){
                            View view= LayoutInflater.from(getActivity()).inflate(R.layout.item_gerenzhongxin,null);
                            TextView tv_name=(TextView)view.findViewById(R.id.tv_name);
                            TextView tv_des=(TextView)view.findViewById(R.id.tv_des);
                            TextView tv_tianshu=(TextView)view.findViewById(R.id.tv_tianshu);
                            tv_name.setText(array.getJSONObject(i).getString("in_time"));
                            tv_des.setText(array.getJSONObject(i).getString("product_name"));
                            tv_tianshu.setText(array.getJSONObject(i).getString("day"));
                            // The page view and its order_id are appended in the same step, so
                            // index i of pagerList and datas always refer to the same entry.
                            pagerList.add(view);
                            datas.add(array.getJSONObject(i).getString("order_id"));
                    }
                    // Example: two entries show iv_dian1 and iv_dian2, hide iv_dian3 and make
                    // lists [iv_dian1, iv_dian2]; zero entries hide every dot and show
                    // wuxingcheng; more than three match no case, so no dot is added to lists.
                    switch (pagerList.size()){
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
                    }
                    // Called after pagerList, datas and lists are all filled, so the adapter and
                    // the page listener see the same page count.
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure shows the same empty state as zero entries.
                    iv_dian1.setVisibility(View.GONE);
                    iv_dian2.setVisibility(View.GONE);
                    iv_dian3.setVisibility(View.GONE);
                    wuxingcheng.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String result) {
                // A request error also falls back to the empty state with no toast.
                iv_dian1.setVisibility(View.GONE);
                iv_dian2.setVisibility(View.GONE);
                iv_dian3.setVisibility(View.GONE);
                wuxingcheng.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 提交选择的头像数据
     */
    private void setHeaderBitmap() {
        // Reads the fixed file the crop screen wrote through getImageUri and passes its path as a
        // one-item list to commitPhoto.
        Uri url = getImageUri();
        ArrayList<String> pics=new ArrayList<>();
        pics.add(url.getPath().toString());
        commitPhoto(pics);

    }

    /**
     * Fetches the real name and phone number; on result "1" it stores both and continues the
     * signing flow with getToastMessage. It is reached from the tv_qiandan button when mUserNumber
     * is still empty.
     */
    public void getMineInfo() {
        Class<Getminebean> c = Getminebean.class;
        NetWorkStub stub = new NetWorkBuilder();
        mGetminebeanRequest = new GsonPostRequest<Getminebean>("https://www.app-host.example/index.php/Index/Api?type=mine_data", c,stub.getmine_data(Utils.getUserId(getActivity()),Utils.getToken(getActivity())),
                new Response.Listener<Getminebean>() {
                    @Override
                    public void onResponse(Getminebean response) {
                        stopProgressDialog();
                        try {
                            if (response.getResult() != null && !response.getResult().equals("") && response.getResult().equals("1")) {
                                String name = response.getData().getName();//真实姓名
                                String number = response.getData().getPhonenum();//电话号
                                // 重要：保存并重用姓名()
                                PersonInsfoUtils.mNumber = number;
                                PersonInsfoUtils.mName = name;
                                mUserNumber = number;
                                //   签单
                                getToastMessage();
                            }
                        } catch (Exception e) {

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            //请求失败或异常的动作
            public void onErrorResponse(VolleyError error) {
                stopProgressDialog();
                MyVolleyError aMyVolleyError = new MyVolleyError();
                Utils.toast(getActivity(), aMyVolleyError.getError(error));
            }
        });
        mGetminebeanRequest.setTag(TAGM);
        mVolleyQueue.add(mGetminebeanRequest);

    }

    /**
     * 进入系统裁剪页面
     *
     * @param uri
     */
    public void resizeImage(Uri uri) {
        // Opens the system crop action on the given image, asking it to write the result to the
        // same fixed file; the finish returns with RESIZE_REQUEST_CODE.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("output", getImageUri());
        startActivityForResult(intent, RESIZE_REQUEST_CODE);
    }

    /**
     * 获取存储在sd卡中的图像文件Uri
     *
     * @return
     */
    private Uri getImageUri() {
        // Points to header.jpg directly under the external storage root.
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME));
    }

    /**
     * Logs out on the server; result "1" or "3" clears the saved user id and token, sets the login
     * flag to false, opens MainActivity and finishes the host, and any other result shows the
     * server message.
     */
    public void getExit() {
        Class<GetBaseBean> c = GetBaseBean.class;
        NetWorkStub stub = new NetWorkBuilder();
        mBaseBeanRequest = new GsonPostRequest<GetBaseBean>("https://www.app-host.example/index.php/Index/Api?type=exit", c,stub.getbackcard(Utils.getUserId(getActivity()),Utils.getToken(getActivity())),
                new Response.Listener<GetBaseBean>() {
                    @Override
                    public void onResponse(GetBaseBean response) {
                        stopProgressDialog();
                        try {
                            if (response.getResult() != null && !response.getResult().equals("") && response.getResult().equals("1")) {
                                Utils.toast(getActivity(), "退出登录成功");
                                Utils.saveUserId(getActivity(),"");
                                Utils.saveToken(getActivity(),"");
                                Utils.saveIsLogin(getActivity(),false);
                                Intent intent=new Intent(getActivity(), MainActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            } else if(response.getResult().equals("3")){
                                Utils.toast(getActivity(), "退出登录成功");
                                Utils.saveUserId(getActivity(),"");
                                Utils.saveToken(getActivity(),"");
                                Utils.saveIsLogin(getActivity(),false);
                                Intent intent=new Intent(getActivity(), MainActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }else{
                                Utils.toast(getActivity(), response.getMsg().toString());
                            }
                        } catch (Exception e) {

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            //请求失败或异常的动作
            public void onErrorResponse(VolleyError error) {
                stopProgressDialog();
                MyVolleyError aMyVolleyError = new MyVolleyError();
                Utils.toast(getActivity(), aMyVolleyError.getError(error));
            }
        });
        mBaseBeanRequest.setTag(TAG_LOGIN);
        mVolleyQueue.add(mBaseBeanRequest);
    }

    /**
     * Loads the profile header; on result "1" it fills the avatar, nickname, level icon, identity
     * line and certification badge, then caches level, head URL and sign for later use.
     */
    public void getmine() {
        Class<Wodebean> c = Wodebean.class;
        NetWorkStub stub = new NetWorkBuilder();
        mRequest = new GsonPostRequest<Wodebean>("https://www.app-host.example/index.php/Index/Api?type=mine", c,stub.getmine(Utils.getUserId(getActivity()),Utils.getToken(getActivity())),
                new Response.Listener<Wodebean>() {
                    @Override
                    public void onResponse(Wodebean response) {
                        try {
                            if (response.getResult() != null && !response.getResult().equals("") && response.getResult().equals("1")) {
                                asyncLoadImageGird(minetou,response.getData().getHead());
                                minename.setText(response.getData().getNickname());
                                String identify=response.getData().getCertification();
                                String certPic=response.getData().getCert_pic();
                                String introduction = response.getData().getIntroinfo();
                                // Certification text wins over the introduction; example:
                                // certification empty and introinfo "x" shows the introduction
                                // string, and both empty hides the line.
                                if (identify != null && !identify.equals("")){
                                    mText_Identify.setVisibility(View.VISIBLE);
                                    mText_Identify.setText(getString(R.string.black_identifytxt,identify));
                                }else if(introduction != null && !introduction.equals("")){
                                    mText_Identify.setVisibility(View.VISIBLE);
                                    mText_Identify.setText(getString(R.string.black_instrotxt, introduction));
                                }else{
                                    mText_Identify.setVisibility(View.GONE);
                                }
                                asyncLoadImageGird(img_level,response.getData().getLevel_ico());
                                // A non-empty cert_pic shows both the badge image and the
                                // lin_renzheng row with its certification type; otherwise both are
                                // hidden.
                                if(certPic!=null && !certPic.equals("")){
                                    asyncLoadImageGird(mImg_V,certPic);
                                    tv_renzheng.setText(response.getData().getCertmold());
                                    mImg_V.setVisibility(View.VISIBLE);
                                    lin_renzheng.setVisibility(View.VISIBLE);
                                }else{
                                  mImg_V.setVisibility(View.GONE);
                                    lin_renzheng.setVisibility(View.GONE);
                                }
                                // 保存用户名字
                                Utils.saveUserName(getActivity(), response.getData().getNickname());
                                // Cached so later clicks, such as rlfriend, can use them without
                                // another request.
                                level=response.getData().getLevel();
                                url=response.getData().getHead();
                                sign = response.getData().getSign();
                            } else if (!response.getResult().equals("3")) {
                                Utils.toast(getActivity(), response.getMsg().toString());
                            }
                        } catch (Exception e) {

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            //请求失败或异常的动作
            public void onErrorResponse(VolleyError error) {
                MyVolleyError aMyVolleyError = new MyVolleyError();
                Utils.toast(getActivity(), aMyVolleyError.getError(error));
            }
        });
        mRequest.setTag(TAG);
        mVolleyQueue.add(mRequest);
    }
    /**
     * Starts as "0" and is overwritten by every successful getmine.
     */
    private String sign = "0";
    /**
     * Asks the signtest endpoint whether signing is allowed; type "1" shows its text only the
     * first time, recorded in the local table, and then opens the signing screen, while any other
     * type only shows the text.
     */
    private void getToastMessage() {
        Class<InstallmentBean> c = InstallmentBean.class;
        NetWorkStub stub = new NetWorkBuilder();
        mToastRequest = new GsonPostRequest<InstallmentBean>("https://www.app-host.example/index.php/Index/Api?type=signtest", c,stub.geInstallment(Utils.getUserId(getActivity()),Utils.getToken(getActivity())),
                new Response.Listener<InstallmentBean>() {
                    @Override
                    public void onResponse(InstallmentBean response) {
                        try {
                            if (response.getResult() != null && response.getResult().equals("1")) {
                                String type = response.getData().getType();
                                String text = response.getData().getText();
                                if(type.equals("1")){
                                    // 先判断是否提示过，若已经提示了，不提示
                                    boolean have = checkInstallment("blackcard");
                                    if(!have){
                                        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
                                        setInstallment("blackcard", text);
                                    }
                                    blackCardOder();
                                }else{
                                    Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            //请求失败或异常的动作
            public void onErrorResponse(VolleyError error) {
                MyVolleyError aMyVolleyError = new MyVolleyError();
                Utils.toast(getActivity(), aMyVolleyError.getError(error));
            }
        });
        mToastRequest.setTag(TAGA);
        mVolleyQueue.add(mToastRequest);
    }
    /**
     * Fetches the unread count; a count of "0" hides the badge and saves 0, any other count shows
     * it and saves 1, and both cases broadcast "CIr_IMG".
     */
    public void getmessage() {
        Class<Getunread> c = Getunread.class;
        NetWorkStub stub = new NetWorkBuilder();
        munread = new GsonPostRequest<Getunread>("https://www.app-host.example/index.php/Index/Api?type=unread", c,stub.getunread(Utils.getUserId(getActivity()),Utils.getToken(getActivity())),
                new Response.Listener<Getunread>() {
                    @Override
                    public void onResponse(Getunread response) {
                        try {
                            if (response.getResult() != null && !response.getResult().equals("") && response.getResult().equals("1")) {
                                if (response.getData().getCount().equals("0")) {
                                    btnmessage.setVisibility(View.GONE);
                                    // The count is saved before the broadcast is sent, so
                                    // receivers that read the saved value see the new one.
                                    Intent intent=new Intent("CIr_IMG");
                                    Utils.saveBookcount(getActivity(),0);
                                    getActivity().sendBroadcast(intent);
                                } else {
                                    btnmessage.setVisibility(View.VISIBLE);
                                    Intent intent=new Intent("CIr_IMG");
                                    Utils.saveBookcount(getActivity(),1);
                                    getActivity().sendBroadcast(intent);
                                }
                            } else if (!response.getResult().equals("3")) {
                                Utils.toast(getActivity(), response.getMsg().toString());
                            }
                        } catch (Exception e) {

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            //请求失败或异常的动作
            public void onErrorResponse(VolleyError error) {
                MyVolleyError aMyVolleyError = new MyVolleyError();
                Utils.toast(getActivity(), aMyVolleyError.getError(error));
            }
        });
        munread.setTag(READ);
        mVolleyQueue.add(munread);
    }
    /**
     * Reloads the profile header and the unread state whenever a "TAG_mine" broadcast arrives
     * while registered.
     */
    private BroadcastReceiver mBroadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getmine();
            getmessage();
        }
    };
    /**
     * Registered on the host activity so it survives only until onDestroyView unregisters it.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("TAG_mine");
        //注册广播
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }
    /**
     * 退出登录
     */
    private void showDialog(String str) {
        // The server message is the title and the body is empty; the left button only closes the
        // dialog, and the right one closes it, shows progress and calls getExit.
        jalmetorDialog = JalmetorDialogTwo.createDialog(getActivity());
        jalmetorDialog.setTitile(str);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialogTwo.setOnButton1ClickListener() {
            @Override
            public void setOnButton1Clicked(Button left) {
                // The null check keeps a repeated tap from acting on a dialog already dismissed
                // and cleared.
                if (jalmetorDialog != null) {
                    jalmetorDialog.dismiss();
                    jalmetorDialog = null;
                }

            }
        });
        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialogTwo.setOnButton2ClickListener() {
            @Override
            public void setOnButton2Clicked(Button right) {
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
        // Profile edits are recognised by a result code of 102 from the returning screen; the
        // headChanged and nameChanged extras choose which field to refresh, and a null Intent ends
        // the method early.
        switch (resultCode) {
            case 102:
                if (data == null) return;
                if (data.getBooleanExtra("headChanged", false)) {
                    asyncLoadImageGird(minetou,Utils.getUserHead(getActivity()));
                }
                if (data.getBooleanExtra("nameChanged", false)) {
                    if ((data.getStringExtra("name") != null)) {
                        minename.setText(data.getStringExtra("name"));
                    }
                }
        }
        // RESULT_OK drives the avatar chain: a gallery pick crops the picked Uri, a camera capture
        // crops the fixed file, and a finished crop uploads that file.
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
            }
        }
    }

    // 上传过程条显示
    private ProgDialog sProgDialog;

    /**
     * 显示进度框
     */
    private void startProgressDialog(String s) {
        // The dialog and its message are created only when none exists, so a later call before
        // stopProgressDialog keeps the first message.
        if (sProgDialog == null) {
            sProgDialog = ProgDialog.createDialog(getActivity());
            // Three dots are appended to every message.
            sProgDialog.setMessage(s + "...");
        }
        sProgDialog.show();
    }

    /**
     * 关闭进度框
     */
    private void stopProgressDialog() {
        // Clearing the field lets the next startProgressDialog create a fresh dialog with its own
        // message.
        if (sProgDialog != null) {
            sProgDialog.dismiss();
            sProgDialog = null;
        }
    }

    @Override
    public void onResume() {
        // Both refreshes run on every resume, so changes made on other screens appear when the
        // user returns.
        getmine();
        getmessage();
        /**
         * 跟踪经过时间长度
         */
        super.onResume();
        // Page tracking starts here and ends in onPause under the same page name.
        MobclickAgent.onPageStart("minefragmetn");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("minefragmetn");
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in onActivityCreated before the view is torn down.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroyView();
    }
    // 获取用户电话号
    private void getUserNumber() {
        // Reads only when no number is known yet; the first row's usernumber column is used, and
        // an empty table leaves mUserNumber unchanged.
        if (mUserNumber == null || mUserNumber.equals("")) {
            if(mDBOpenHelper == null){
                mDBOpenHelper = new DBOpenHelper(getActivity());
            }

            // The cursor, database and helper are all closed before the method returns, so each
            // call opens them again.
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

    // 提示语
    private boolean checkInstallment(String name) {
        // The helper's getReadableDatabase is called first, but the query runs on a separate
        // connection opened by the BCExample.db path. Only the first row is checked: rows
        // ("other", ...) then ("blackcard", ...) give false.
        MyDBOpenHelper dBOpenHelper = null;
        if (dBOpenHelper == null) {
            dBOpenHelper = new MyDBOpenHelper(getActivity());
        }
        dBOpenHelper.getReadableDatabase();
        String sql = "select name,word from toastinfo_1";

        SQLiteDatabase sqldb = SQLiteDatabase.openOrCreateDatabase(
                getActivity().getDatabasePath("BCExample.db").getPath(), null);

        Cursor cursor = sqldb.rawQuery(sql, null);
        boolean has = false;
        if (!cursor.moveToFirst()) {
            has = false;
        } else {
            String mname = cursor.getString(cursor.getColumnIndex("name"));
            if ("blackcard".equals(mname)) {
                has = true;
            } else {
                has = false;
            }
        }
        cursor.close();
        sqldb.close();
        dBOpenHelper.close();
        return has;
    }

    /**
     * Inserts the name and word when the table is empty or its first row's name is not
     * "blackcard"; once "blackcard" is the first row, further calls insert nothing.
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

    /**
     * Handles the overlay inside rela_yincang1; each branch hides it. The signing button fetches
     * the phone number first when unknown, since getMineInfo continues to getToastMessage on
     * success; otherwise it calls getToastMessage directly.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.view_yingcang1:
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
                intent=new Intent(getActivity(), JieDaiActivity.class);
                startActivity(intent);
                rela_yincang1.setVisibility(View.GONE);
                break;
        }
    }
}
