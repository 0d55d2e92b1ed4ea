/*
 * Lets the user compose a post of text with emoji, up to ten photos shown in a grid, and an
 * optional location, then publishes it. Photos come from the camera or a multi-image chooser, and
 * the chooser's picks are first compressed by handlePic. Each photo is appended to fileList
 * through uploadPhoto, and refreshPhotoView redraws the grid from that list. On publish, photos
 * are first sent through UploadUtil; its listener callbacks become Messages for handlerUpload,
 * which stores the returned image values and calls checkCommit, which calls fabu to send the
 * Volley post. Without photos, checkCommit runs straight away.
 */
package com.jalmetor.blackcard.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.jalmetor.blackcard.Emoji.ParseEmojiMsgUtil;
import com.jalmetor.blackcard.Emoji.SelectFaceHelper;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.PicUploadBaseBean;
import com.jalmetor.blackcard.bean.PicUploadPicBean;
import com.jalmetor.blackcard.utils.DateUtilsDomain;
import com.jalmetor.blackcard.utils.FileUtil;
import com.jalmetor.blackcard.utils.FileUtils;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.UploadUtil;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.HackyImageViewAware;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FabuActivity extends NetBaseActivity implements UploadUtil.OnUploadProcessListener {

    /**
     * The activity itself, set in onCreate and used wherever a Context is needed for toasts,
     * dialogs, intents and the popup.
     */
    private Context mContext;
    private RequestQueue mVolleyQueue;
    /**
     * Kept in a field so the dialog's button listeners can dismiss it and drop the reference.
     */
    private JalmetorDialog jalmetorDialog = null;
    private ImageView fabuback;
    /**
     * Post text; the publish path overwrites it first with the raw text for the empty check, then
     * with the emoji-converted message.
     */
    private String context = "";
    private TextView fabu;
    private EditText commentEdt;
    private ImageView faceImg;
    private View addFaceToolView;
    private RelativeLayout location;
    private TextView locationtv;

    /**
     * Tracks whether the emoji panel is showing; chooseFace flips it on every call.
     */
    private boolean isVisbilityFace;
    private SelectFaceHelper mFaceHelper;
    /**
     * The last publish request, tagged with TAG before it is queued.
     */
    private GsonPostRequest<GetBaseBean> mRequest;
    private final String TAG = "TAG";
    /**
     * Used only to delay showing the emoji panel until after the keyboard is hidden.
     */
    private Handler handler = new Handler();
    /**
     * Root view of the layout, used as the anchor when the photo source popup is shown.
     */
    private View parentView;
    private PopupWindow pop = null;
    /**
     * Created on first use and reused; its MaxSize extra is rewritten before every launch, so the
     * old value never carries over.
     */
    private Intent intent_album;
    private int pos = 0;
    private ProgDialog sProgDialog;
    /**
     * Comma-joined image values from the last successful upload; fabu refuses to publish while
     * this is empty and photos are selected.
     */
    private String evaluateImageb = "";
    /**
     * The image_an value of the first uploaded image only, sent with the post.
     */
    private String suoluetu = "";

    /**
     * Request code for the camera intent, matched in the first switch of onActivityResult.
     */
    private static final int TAKE_PICTURE = 1;

    public static final int TO_SELECT_PHOTO = 3;
    protected static final int TO_UPLOAD_FILE = 1;
    /**
     * The only what code handlerUpload acts on; arg1 carries the response code and obj the
     * response text.
     */
    protected static final int UPLOAD_FILE_DONE = 2; // 上传文件响应
    /**
     * Posted by initUpload and onUploadProcess, but handlerUpload has no case for either code.
     */
    private static final int UPLOAD_INIT_PROCESS = 4;
    private static final int UPLOAD_IN_PROCESS = 5;
    private UploadUtil uploadUtil;
    private LinearLayout lineLay1, lineLay2, lineLay3,ll_popup;
    private RelativeLayout lay1, lay2, lay3, lay4, lay5, lay6, lay7, lay8, lay9, lay10;
    private ImageView img1, img2, img3, img4, img5, img6, img7, img8, img9, img10;
    private ImageView close1, close2, close3, close4, close5, close6, close7, close8, close9, close10;
    private ImageView plus1, plus2, plus3, plus4, plus5, plus6, plus7, plus8, plus9, plus10;
    private ArrayList<PicUploadPicBean> picUploadList;
    private ArrayList<String> urlList;
    /**
     * Local paths of the selected photos in grid order: index i is shown in slot i + 1, and each
     * close button removes by that index.
     */
    private ArrayList<String> fileList;
    private DisplayMetrics dm;
    private int screenWidth;
    private int spaceWidth;// 每个图片格子的宽度
    /**
     * Set by getCameraTempFile before the camera starts and read back in onActivityResult; being
     * static it is shared by all instances of the activity.
     */
    private static String fileName;// 存储调取照相机返回的图片

    private static final String PHOTO_CAMERA = "photo_camera";// 压缩后图片的文件名前缀

    /**
     * Path most recently produced by getCameraTempFilePath, which returns it.
     */
    private String protraitPath;

    /**
     * Directory for the compressed copies made by handlePic; the external storage path is read
     * once, when the class loads.
     */
    private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/GoodCanteen/Portrait/";
    HackyImageViewAware aImageAware1;
    HackyImageViewAware aImageAware2;
    HackyImageViewAware aImageAware3;
    HackyImageViewAware aImageAware4;
    HackyImageViewAware aImageAware5;
    HackyImageViewAware aImageAware6;
    HackyImageViewAware aImageAware7;
    HackyImageViewAware aImageAware8;
    HackyImageViewAware aImageAware9;
    HackyImageViewAware aImageAware10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = getLayoutInflater().inflate(R.layout.activity_fabu, null);
        setContentView(parentView);
        mContext = this;
        mVolleyQueue = MyVolley.getRequestQueue();
        // Registers this activity for upload callbacks; onDestroy clears the listener, so
        // callbacks arriving after destruction no longer reach this instance.
        uploadUtil = UploadUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(this); // 设置监听器监听上传状态
        // All three lists start empty, so fileList is never null after onCreate.
        urlList = new ArrayList<String>();
        fileList = new ArrayList<String>();
        picUploadList = new ArrayList<PicUploadPicBean>();
        setview();

    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FabuActivity"); // 统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FabuActivity"); // 统计页面
        MobclickAgent.onResume(this);


    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown so no upload callback lands on a destroyed
        // activity.
        uploadUtil.setOnUploadProcessListener(null);
        super.onDestroy();
    }

    /**
     * Binds the views, routes every clickable one to mListener, builds the photo source popup, and
     * sizes the grid cells from the screen width.
     */
    private void setview() {
        fabuback = (ImageView) findViewById(R.id.fabuback);
        fabu = (TextView) findViewById(R.id.fabu);

        fabuback.setOnClickListener(mListener);
        commentEdt = (EditText) findViewById(R.id.comment_edt);
        location = (RelativeLayout) findViewById(R.id.location);
        locationtv = (TextView) findViewById(R.id.locationtv);

        location.setOnClickListener(mListener);

        faceImg = (ImageView) findViewById(R.id.face_img);
        faceImg.setOnClickListener(mListener);
        fabu.setOnClickListener(mListener);
        addFaceToolView = findViewById(R.id.add_tool);

        // Bottom popup offering camera, album or cancel; each handler hides the keyboard,
        // dismisses the popup and clears the slide-in animation.
        pop = new PopupWindow(mContext);

        View popview = ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        ll_popup = (LinearLayout) popview.findViewById(R.id.ll_popup);

        pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Together with outside touchable, a non-null background lets a tap outside the popup
        // dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(popview);
        RelativeLayout parent = (RelativeLayout) popview.findViewById(R.id.parent);
        Button bt1 = (Button) popview.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) popview.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) popview.findViewById(R.id.item_popupwindows_cancel);
        // A tap on the popup's own backdrop closes it just like the cancel button.
        parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.hideInput(mContext);
                pop.dismiss();
                ll_popup.clearAnimation();
            }

        });
        // Camera choice: photo starts the capture, and the result returns under TAKE_PICTURE.
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideInput(mContext);
                photo();
                pop.dismiss();
                ll_popup.clearAnimation();

            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideInput(mContext);
                if (intent_album == null) {
                    intent_album = new Intent(mContext, MultiImageChooserActivity.class);

                }
                // Limits the chooser to the free slots, e.g. with 3 photos already in fileList the
                // chooser may return at most 7 more.
                if (fileList != null) {
                    intent_album.putExtra("MaxSize", 10 - fileList.size());
                } else {
                    intent_album.putExtra("MaxSize", 10);
                }
                System.out.println("size===" + fileList.size());
                // onActivityResult takes the chosen file paths from the Files extra when the
                // result code is 100.
                startActivityForResult(intent_album, 100);

                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.hideInput(mContext);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // The grid has three rows holding 4, 4 and 2 cells; cell n uses layn, imgn, plusn and
        // closen.
        lineLay1 = (LinearLayout) findViewById(R.id.linelay1);
        lineLay2 = (LinearLayout) findViewById(R.id.linelay2);
        lineLay3 = (LinearLayout) findViewById(R.id.linelay3);
        lay1 = (RelativeLayout) findViewById(R.id.lay1_1);
        lay2 = (RelativeLayout) findViewById(R.id.lay1_2);
        lay3 = (RelativeLayout) findViewById(R.id.lay1_3);
        lay4 = (RelativeLayout) findViewById(R.id.lay1_4);
        lay5 = (RelativeLayout) findViewById(R.id.lay2_1);
        lay6 = (RelativeLayout) findViewById(R.id.lay2_2);
        lay7 = (RelativeLayout) findViewById(R.id.lay2_3);
        lay8 = (RelativeLayout) findViewById(R.id.lay2_4);
        lay9 = (RelativeLayout) findViewById(R.id.lay3_1);
        lay10 = (RelativeLayout) findViewById(R.id.lay3_2);
        img1 = (ImageView) findViewById(R.id.line1_img1);
        img2 = (ImageView) findViewById(R.id.line1_img2);
        img3 = (ImageView) findViewById(R.id.line1_img3);
        img4 = (ImageView) findViewById(R.id.line1_img4);
        img5 = (ImageView) findViewById(R.id.line2_img1);
        img6 = (ImageView) findViewById(R.id.line2_img2);
        img7 = (ImageView) findViewById(R.id.line2_img3);
        img8 = (ImageView) findViewById(R.id.line2_img4);
        img9 = (ImageView) findViewById(R.id.line3_img1);
        img10 = (ImageView) findViewById(R.id.line3_img2);
        plus1 = (ImageView) findViewById(R.id.line1_plus1);
        plus1.setOnClickListener(mListener);
        plus2 = (ImageView) findViewById(R.id.line1_plus2);
        plus2.setOnClickListener(mListener);
        plus3 = (ImageView) findViewById(R.id.line1_plus3);
        plus3.setOnClickListener(mListener);
        plus4 = (ImageView) findViewById(R.id.line1_plus4);
        plus4.setOnClickListener(mListener);
        plus5 = (ImageView) findViewById(R.id.line2_plus1);
        plus5.setOnClickListener(mListener);
        plus6 = (ImageView) findViewById(R.id.line2_plus2);
        plus6.setOnClickListener(mListener);
        plus7 = (ImageView) findViewById(R.id.line2_plus3);
        plus7.setOnClickListener(mListener);
        plus8 = (ImageView) findViewById(R.id.line2_plus4);
        plus8.setOnClickListener(mListener);
        plus9 = (ImageView) findViewById(R.id.line3_plus1);
        plus9.setOnClickListener(mListener);
        plus10 = (ImageView) findViewById(R.id.line3_plus2);
        plus10.setOnClickListener(mListener);

        close1 = (ImageView) findViewById(R.id.line1_close1);
        close1.setOnClickListener(mListener);
        close2 = (ImageView) findViewById(R.id.line1_close2);
        close2.setOnClickListener(mListener);
        close3 = (ImageView) findViewById(R.id.line1_close3);
        close3.setOnClickListener(mListener);
        close4 = (ImageView) findViewById(R.id.line1_close4);
        close4.setOnClickListener(mListener);
        close5 = (ImageView) findViewById(R.id.line2_close1);
        close5.setOnClickListener(mListener);
        close6 = (ImageView) findViewById(R.id.line2_close2);
        close6.setOnClickListener(mListener);
        close7 = (ImageView) findViewById(R.id.line2_close3);
        close7.setOnClickListener(mListener);
        close8 = (ImageView) findViewById(R.id.line2_close4);
        close8.setOnClickListener(mListener);
        close9 = (ImageView) findViewById(R.id.line3_close1);
        close9.setOnClickListener(mListener);
        close10 = (ImageView) findViewById(R.id.line3_close2);
        close10.setOnClickListener(mListener);

        aImageAware1 = new HackyImageViewAware(img1, Utils.dip2px(mContext, 130), Utils.dip2px(mContext, 130));
        aImageAware2 = new HackyImageViewAware(img2, Utils.dip2px(mContext, 130), Utils.dip2px(mContext, 130));
        aImageAware3 = new HackyImageViewAware(img3, Utils.dip2px(mContext, 130), Utils.dip2px(mContext, 130));
        aImageAware4 = new HackyImageViewAware(img4, Utils.dip2px(mContext, 130), Utils.dip2px(mContext, 130));
        aImageAware5 = new HackyImageViewAware(img5, Utils.dip2px(mContext, 130), Utils.dip2px(mContext, 130));
        aImageAware6 = new HackyImageViewAware(img6, Utils.dip2px(mContext, 130), Utils.dip2px(mContext, 130));
        aImageAware7 = new HackyImageViewAware(img7, Utils.dip2px(mContext, 130), Utils.dip2px(mContext, 130));
        aImageAware8 = new HackyImageViewAware(img8, Utils.dip2px(mContext, 130), Utils.dip2px(mContext, 130));
        aImageAware9 = new HackyImageViewAware(img9, Utils.dip2px(mContext, 130), Utils.dip2px(mContext, 130));
        aImageAware10 = new HackyImageViewAware(img10, Utils.dip2px(mContext, 130), Utils.dip2px(mContext, 130));
        dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        int interval = Utils.dip2px(mContext, 10);
        // Four cells share the screen width minus two 10dp margins, e.g. a 1080px screen where
        // 10dp is 30px gives (1080 - 60) / 4 = 255px square cells.
        spaceWidth = (screenWidth - interval * 2) / 4;

        // One params object, applied to lay1 through lay9.
        LinearLayout.LayoutParams lp_lay = new LinearLayout.LayoutParams(spaceWidth, spaceWidth);
        lay1.setLayoutParams(lp_lay);
        lay2.setLayoutParams(lp_lay);
        lay3.setLayoutParams(lp_lay);
        lay4.setLayoutParams(lp_lay);
        lay5.setLayoutParams(lp_lay);
        lay6.setLayoutParams(lp_lay);
        lay7.setLayoutParams(lp_lay);
        lay8.setLayoutParams(lp_lay);
        lay9.setLayoutParams(lp_lay);

    }

    private View.OnClickListener mListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Single click dispatcher for the views bound in setview; unknown ids fall through to
            // default and do nothing.
            switch (v.getId()) {
                case R.id.fabuback:

                    finish();
                    break;
                case R.id.fabu:
                    // Publishing needs text or at least one photo; the same check is repeated in
                    // checkCommit, because that method is also reached after an upload.
                    context = commentEdt.getText().toString();
                    if (context.equals("") && fileList.size() == 0) {
                        Utils.toast(mContext, "请输入分享内容或上传照片");
                    } else {

                        context = ParseEmojiMsgUtil.convertToMsg(commentEdt.getText(), mContext);
                        // With photos, only the upload starts here and the post goes out later
                        // from handlerUpload; without photos it is posted at once.
                        if (fileList != null && fileList.size() > 0) {
                            commitPhoto();
                        }else
                        checkCommit();
                    }

                    break;
                case R.id.location:
                    // Both storage and fine location must already be granted for the package;
                    // nothing is requested at runtime here.
                    if (getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", "com.jalmetor.blackcard") ==
                            PackageManager.PERMISSION_GRANTED &&
                            getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION", "com.jalmetor.blackcard") ==
                                    PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(mContext, PoiTestActivity.class);
                        // The picked address comes back through onActivityResult, matched by
                        // result code RESULT_ADDRESS rather than by this request code 200.
                        startActivityForResult(intent, 200);
                    } else {
                        //跳转到应用详情
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        // Without the permissions, opens this app's system settings page and asks
                        // the user by toast to grant location and storage.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                        Utils.toast(mContext, "请手机前往权限设置页面打开定位和存储权限");
                    }

                    break;
                case R.id.face_img:// 显示或隐藏表情面板
                    Utils.hideInput(mContext);
                    chooseFace();
                    break;
                case R.id.line1_plus1:
                case R.id.line1_plus2:
                case R.id.line1_plus3:
                case R.id.line1_plus4:
                case R.id.line2_plus1:
                case R.id.line2_plus2:
                case R.id.line2_plus3:
                case R.id.line2_plus4:
                case R.id.line3_plus1:
                case R.id.line3_plus2:
                    // Every plus cell opens the same popup; new photos are always appended to the
                    // end of fileList, not placed into the tapped cell.
                    if (getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", "com.jalmetor.blackcard") ==
                            PackageManager.PERMISSION_GRANTED &&
                            getPackageManager().checkPermission("android.permission.CAMERA", "com.jalmetor.blackcard") ==
                                    PackageManager.PERMISSION_GRANTED) {
                        Utils.hideInput(mContext);
                        pos = 0;
                        // The slide-in animation starts before the popup is shown, and each popup
                        // button clears it again on dismissal.
                        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.activity_translate_in));
                        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                    } else {
                        //跳转到应用详情
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                        Utils.toast(mContext, "请手机前往权限设置页面打开存储和相机权限");
                    }

                    break;
                // Removing an index shifts later photos left, so the grid is redrawn from the
                // list, e.g. closing cell 2 of 4 moves the old third photo into cell 2.
                case R.id.line1_close1:
                    fileList.remove(0);
                    refreshPhotoView();
                    break;
                case R.id.line1_close2:
                    fileList.remove(1);
                    refreshPhotoView();
                    break;
                case R.id.line1_close3:
                    fileList.remove(2);
                    refreshPhotoView();
                    break;
                case R.id.line1_close4:
                    fileList.remove(3);
                    refreshPhotoView();
                    break;
                case R.id.line2_close1:
                    fileList.remove(4);
                    refreshPhotoView();
                    break;
                case R.id.line2_close2:
                    fileList.remove(5);
                    refreshPhotoView();
                    break;
                case R.id.line2_close3:
                    fileList.remove(6);
                    refreshPhotoView();
                    break;
                case R.id.line2_close4:
                    fileList.remove(7);
                    refreshPhotoView();
                    break;
                case R.id.line3_close1:
                    fileList.remove(8);
                    refreshPhotoView();
                    break;
                case R.id.line3_close2:
                    fileList.remove(9);
                    refreshPhotoView();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Re-reads and re-validates the editor text, converts emoji spans to message text and
     * publishes; fabu reads the image values from fields, so the empty string passed here is not
     * what gets sent.
     */
    private void checkCommit() {
        context = commentEdt.getText().toString();
        if (context.equals("") && fileList.size() == 0) {
            Utils.toast(mContext, "请输入分享内容或上传照片");
        } else {

            context = ParseEmojiMsgUtil.convertToMsg(commentEdt.getText(), mContext);
            fabu(context, "");
        }
    }

    /**
     * Toggles the emoji panel; the helper is built lazily on first use and bound to
     * addFaceToolView.
     */
    private void chooseFace() {
        if (null == mFaceHelper) {
            mFaceHelper = new SelectFaceHelper(mContext, addFaceToolView);
            mFaceHelper.setFaceOpreateListener(mOnFaceOprateListener);
        }
        // The flag, not the panel's actual visibility, decides the branch, so both must change
        // together.
        if (isVisbilityFace) {
            isVisbilityFace = false;
            addFaceToolView.setVisibility(View.GONE);
        } else {
            Utils.hideInput(mContext);
            isVisbilityFace = true;
            // Showing waits 50ms after hiding the keyboard so the panel appears once the keyboard
            // has gone.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addFaceToolView.setVisibility(View.VISIBLE);
                }
            }, 50);
        }
    }

    /**
     * Receives emoji picks and delete presses from the emoji helper panel and edits commentEdt to
     * match.
     */
    SelectFaceHelper.OnFaceOprateListener mOnFaceOprateListener = new SelectFaceHelper.OnFaceOprateListener() {
        /**
         * 选中表情
         */
        public void onFaceSelected(SpannableString spanEmojiStr) {
            // Appends at the end of the text, not at the cursor.
            if (null != spanEmojiStr) {
                commentEdt.append(spanEmojiStr);
            }
        }

        /**
         * 删除表情
         */
        public void onFaceDeleted() {
            // Deletes one emoji token or one character before the cursor; with the cursor at 0
            // nothing is deleted.
            int selection = commentEdt.getSelectionStart();
            String text = commentEdt.getText().toString();
            if (selection > 0) {
                // The substring runs from selection - 1 to the end, so it equals "]" only when the
                // cursor is at the end and the last character is "]".
                String text2 = text.substring(selection - 1);
                if ("]".equals(text2)) {
                    // Deletes back to the last "[" in the whole text, e.g. "hi[smile]" with cursor
                    // 9 gives start 2 and leaves "hi"; with no "[" only the "]" goes.
                    int start = text.lastIndexOf("[");
                    if (start < 0) {
                        start = selection - 1;
                    }
                    int end = selection;
                    commentEdt.getText().delete(start, end);
                } else {
                    // Cursor not at the end, or last character not "]": only the single character
                    // before the cursor is removed.
                    commentEdt.getText().delete(selection - 1, selection);
                }
            }
        }
    };

    /**
     * Rebuilds the grid from fileList: each filled cell shows its image and close button, the next
     * cell shows a plus, and later cells are hidden.
     */
    private void refreshPhotoView() {
        // Row 2 appears from 4 photos, when cell 5 is needed, and row 3 from 8 photos, when cell 9
        // is needed.
        if (fileList != null && fileList.size() > 3) {
            lineLay2.setVisibility(View.VISIBLE);
            if (fileList.size() > 7) {
                lineLay3.setVisibility(View.VISIBLE);
            } else
                lineLay3.setVisibility(View.GONE);
        } else {
            lineLay2.setVisibility(View.GONE);
            lineLay3.setVisibility(View.GONE);
        }
        // Each block sets cell k as an image and cell k + 1 as a plus; the next block either
        // overwrites k + 1 as an image or hides k + 2, so the blocks must run in this order.
        if (fileList != null && fileList.size() > 0) {
            lay1.setVisibility(View.VISIBLE);
            img1.setVisibility(View.VISIBLE);
            asyncLoadImageGird(img1, ImageDownloader.Scheme.FILE.wrap(fileList.get(0)));
            System.out.println("35435===" + fileList.get(0));
            plus1.setVisibility(View.GONE);
            close1.setVisibility(View.VISIBLE);
            lay2.setVisibility(View.VISIBLE);
            img2.setVisibility(View.GONE);
            plus2.setVisibility(View.VISIBLE);
            close2.setVisibility(View.GONE);
            // Example with 2 photos: cells 1 and 2 show images, cell 3 shows a plus, and the else
            // branches from size > 2 onward hide cells 4 to 10.
            if (fileList.size() > 1) {
                lay2.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                asyncLoadImageGird(img2, ImageDownloader.Scheme.FILE.wrap(fileList.get(1)));
                plus2.setVisibility(View.GONE);
                close2.setVisibility(View.VISIBLE);
                lay3.setVisibility(View.VISIBLE);
                img3.setVisibility(View.GONE);
                plus3.setVisibility(View.VISIBLE);
                close3.setVisibility(View.GONE);
            } else
                lay3.setVisibility(View.GONE);
            if (fileList.size() > 2) {
                lay3.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                asyncLoadImageGird(img3, ImageDownloader.Scheme.FILE.wrap(fileList.get(2)));
                plus3.setVisibility(View.GONE);
                close3.setVisibility(View.VISIBLE);
                lay4.setVisibility(View.VISIBLE);
                img4.setVisibility(View.GONE);
                plus4.setVisibility(View.VISIBLE);
                close4.setVisibility(View.GONE);
            } else
                lay4.setVisibility(View.GONE);
            if (fileList.size() > 3) {
                lay4.setVisibility(View.VISIBLE);
                img4.setVisibility(View.VISIBLE);
                asyncLoadImageGird(img4, ImageDownloader.Scheme.FILE.wrap(fileList.get(3)));
                plus4.setVisibility(View.GONE);
                close4.setVisibility(View.VISIBLE);
                lay5.setVisibility(View.VISIBLE);
                img5.setVisibility(View.GONE);
                plus5.setVisibility(View.VISIBLE);
                close5.setVisibility(View.GONE);
            } else
                lay5.setVisibility(View.GONE);
            if (fileList.size() > 4) {
                lay5.setVisibility(View.VISIBLE);
                img5.setVisibility(View.VISIBLE);
                asyncLoadImageGird(img5, ImageDownloader.Scheme.FILE.wrap(fileList.get(4)));
                plus5.setVisibility(View.GONE);
                close5.setVisibility(View.VISIBLE);
                lay6.setVisibility(View.VISIBLE);
                img6.setVisibility(View.GONE);
                plus6.setVisibility(View.VISIBLE);
                close6.setVisibility(View.GONE);
            } else
                lay6.setVisibility(View.GONE);
            if (fileList.size() > 5) {
                lay6.setVisibility(View.VISIBLE);
                img6.setVisibility(View.VISIBLE);
                asyncLoadImageGird(img6, ImageDownloader.Scheme.FILE.wrap(fileList.get(5)));
                plus6.setVisibility(View.GONE);
                close6.setVisibility(View.VISIBLE);
                lay7.setVisibility(View.VISIBLE);
                img7.setVisibility(View.GONE);
                plus7.setVisibility(View.VISIBLE);
                close7.setVisibility(View.GONE);
            } else
                lay7.setVisibility(View.GONE);
            if (fileList.size() > 6) {
                lay7.setVisibility(View.VISIBLE);
                img7.setVisibility(View.VISIBLE);
                asyncLoadImageGird(img7, ImageDownloader.Scheme.FILE.wrap(fileList.get(6)));
                plus7.setVisibility(View.GONE);
                close7.setVisibility(View.VISIBLE);
                lay8.setVisibility(View.VISIBLE);
                img8.setVisibility(View.GONE);
                plus8.setVisibility(View.VISIBLE);
                close8.setVisibility(View.GONE);
            } else
                lay8.setVisibility(View.GONE);
            if (fileList.size() > 7) {
                lay8.setVisibility(View.VISIBLE);
                img8.setVisibility(View.VISIBLE);
                asyncLoadImageGird(img8, ImageDownloader.Scheme.FILE.wrap(fileList.get(7)));
                plus8.setVisibility(View.GONE);
                close8.setVisibility(View.VISIBLE);
                lay9.setVisibility(View.VISIBLE);
                img9.setVisibility(View.GONE);
                plus9.setVisibility(View.VISIBLE);
                close9.setVisibility(View.GONE);
            } else
                lay9.setVisibility(View.GONE);
            if (fileList.size() > 8) {
                lay9.setVisibility(View.VISIBLE);
                img9.setVisibility(View.VISIBLE);
                asyncLoadImageGird(img9, ImageDownloader.Scheme.FILE.wrap(fileList.get(8)));
                plus9.setVisibility(View.GONE);
                close9.setVisibility(View.VISIBLE);
                lay10.setVisibility(View.VISIBLE);
                img10.setVisibility(View.GONE);
                plus10.setVisibility(View.VISIBLE);
                close10.setVisibility(View.GONE);
            } else
                lay10.setVisibility(View.GONE);
            // With 10 photos every cell shows an image and no plus remains.
            if (fileList.size() > 9) {
                lay10.setVisibility(View.VISIBLE);
                img10.setVisibility(View.VISIBLE);
                asyncLoadImageGird(img10, ImageDownloader.Scheme.FILE.wrap(fileList.get(9)));
                plus10.setVisibility(View.GONE);
                close10.setVisibility(View.VISIBLE);
            }
        } else {
            // Empty list: only cell 1 is shown, as a plus; lay10 is left alone here but sits in
            // row 3, which is already hidden above.
            lay1.setVisibility(View.VISIBLE);
            img1.setVisibility(View.GONE);
            plus1.setVisibility(View.VISIBLE);
            close1.setVisibility(View.GONE);
            lay2.setVisibility(View.GONE);
            lay3.setVisibility(View.GONE);
            lay4.setVisibility(View.GONE);
            lay5.setVisibility(View.GONE);
            lay6.setVisibility(View.GONE);
            lay7.setVisibility(View.GONE);
            lay8.setVisibility(View.GONE);
            lay9.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the publish request with the user id and token, the converted text, the uploaded image
     * values and the location text.
     */
    public void fabu(final String cont, final String imgs) {
        // Photos are selected but no upload result is stored yet, so publishing is refused.
        if (evaluateImageb.equals("") && fileList.size() > 0) {
            Utils.toast(mContext, "请选择图片");
        } else {
            // Whatever locationtv holds, including the ": " prefix added in onActivityResult, is
            // sent as the location.
            String location = locationtv.getText().toString();
            if (location == null) {
                location = "";
            }

            Class c = GetBaseBean.class;

            NetWorkStub stub = new NetWorkBuilder();

            // evaluateImageb fills two fields of the request, and suoluetu carries the first
            // image's image_an value.
            mRequest = new GsonPostRequest<GetBaseBean>("https://www.app-server.example/index.php/Index/Api?type=publish_find", c, stub.getpublishfind(
                    Utils.getUserId(mContext), Utils.getToken(mContext), cont,
                    evaluateImageb, evaluateImageb, location, suoluetu, "", ""),
                    new Response.Listener<GetBaseBean>() {
                        @Override
                        public void onResponse(GetBaseBean arg) {
                            System.out.println("arg==" + arg.getResult());

                            try {
                                // Result "1" toasts success and closes the screen; "3" opens the
                                // dialog that logs the user out; any other non-null result toasts
                                // the server message.
                                if (arg.getResult() != null) {
                                    if (arg.getResult().equals("1")) {
                                        Utils.toast(mContext, "发布成功");
                                        finish();

                                    } else if (arg.getResult().equals("3")) {

                                        // The server message becomes the dialog title; both of the
                                        // dialog's buttons lead to logout.
                                        showDialog(arg.getMsg());
                                    } else

                                        Utils.toast(mContext, arg.getMsg());

                                }
                            } catch (Exception e) {
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError arg0) {
                    // Network or parse failure: closes the upload progress dialog, if one is open,
                    // and shows the error text MyVolleyError derives.
                    stopProgressDialog();
                    MyVolleyError aMyVolleyError = new MyVolleyError();
                    Utils.toast(mContext, aMyVolleyError.getError(arg0));
                }
            });
            // The tag lets queued requests from this screen be cancelled together through the
            // queue.
            mRequest.setTag(TAG);
            mVolleyQueue.add(mRequest);

        }


    }

    /**
     * Both buttons clear the stored user id, token and login flag, open MainActivity and finish
     * this screen.
     */
    private void showDialog(String flag) {
        jalmetorDialog = JalmetorDialog.createDialog(mContext);
        jalmetorDialog.setTitile(flag);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
            @Override
            public void setOnButton1Clicked(Button left) {
                // Guards against a second press after the dialog has already been dismissed and
                // nulled.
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
        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {
            @Override
            public void setOnButton2Clicked(Button right) {
                // Same logout path as the left button, but without the null check.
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

    private void startProgressDialog(String message) {
        if (sProgDialog == null) {
            sProgDialog = ProgDialog.createDialog(mContext);
            // The message is set only when the dialog is created, so a repeated call while one is
            // showing keeps the old text.
            sProgDialog.setMessage(message + "...");
        }
        sProgDialog.show();
    }

    private void stopProgressDialog() {

        // Nulling the field makes the next start create a new dialog with the new message.
        if (sProgDialog != null) {
            sProgDialog.dismiss();

            sProgDialog = null;
        }

    }

    /**
     * 拍照获取图片
     */
    public void photo() {

        checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        // The camera writes straight to the file named by getCameraTempFile; this photo is later
        // appended uncompressed.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraTempFile());
        startActivityForResult(openCameraIntent, TAKE_PICTURE);


    }

    /**
     * Makes sure FileUtils.SDPATH exists and returns a file Uri for a new name there; the name is
     * stored in fileName for onActivityResult.
     */
    private Uri getCameraTempFile() {
        File savedir = new File(FileUtils.SDPATH);
        if (!savedir.exists()) {
            savedir.mkdirs();
        }

        // Millisecond time plus ".PNG", e.g. 1700000000000.PNG.
        fileName = String.valueOf(System.currentTimeMillis()) + ".PNG";
        return Uri.fromFile(new File(FileUtils.SDPATH + fileName));
    }

    /**
     * Handles the camera by request code and both the chooser and the address picker by result
     * code, so a single result can pass through both switches.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Holds the compressed copies; uploadPhoto appends them to the field of the same name.
        ArrayList<String> fileList = null;
        switch (requestCode) {
            // For the camera, the file is checked on disk; if it is missing the method returns
            // before the result-code switch.
            case TAKE_PICTURE:
                File file = new File(FileUtils.SDPATH + fileName);
                if (file.exists()) {
                    updateGallery(FileUtils.SDPATH + fileName);
                    // Resets a counter kept in FileUtil before the new photo is appended.
                    FileUtil.name_index = 0;

                    uploadPhoto(1, FileUtils.SDPATH + fileName, null);
                } else {
                    return;
                }
                break;
        }
        switch (resultCode) {
            case 100:
                if (data != null) {
                    // The chooser's paths are compressed into new files first, and only the copies
                    // are added to the grid.
                    fileList = handlePic(data.getStringArrayListExtra("Files"));
                    uploadPhoto(2, "", fileList);

                }
                break;
            case PoiTestActivity.RESULT_ADDRESS:
                // Writes the picked address with a ": " prefix; fabu sends this text as the
                // location.
                locationtv.setText(": "+data.getStringExtra("address"));
                break;
        }
    }

    /**
     * Starts the multipart upload of every path in fileList; the outcome arrives through
     * onUploadDone.
     */
    private void commitPhoto() {
        startProgressDialog("正在提交");
        // Every file is sent under the same array-style field name.
        String fileKey = "photo[]";
        Map<String, String> params = new HashMap<String, String>();
        params.put("title", DateUtilsDomain.getCurrentDate());
        // A title field holding the current date from DateUtilsDomain is sent alongside the files.
        uploadUtil.uploadFilePath(fileList, fileKey, "https://www.app-server.example/index.php/Index/Api?type=upload_pic",
                params);
    }

    /**
     * 更新图库
     */
    private void updateGallery(String filename) {
        // Asks the media scanner to index the camera file so it shows up in the gallery; the
        // completion callback does nothing.
        MediaScannerConnection.scanFile(mContext, new String[]{filename}, null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    public void onScanCompleted(String path, Uri uri) {

                    }
                }); // 更新图库
    }

    /**
     * Closes the progress dialog and forwards the result to handlerUpload, which was created with
     * the activity on the main thread, so the handling runs there.
     */
    public void onUploadDone(int responseCode, String message) {
        stopProgressDialog();
        // Message.obtain reuses pooled messages instead of allocating one per callback.
        Message msg = Message.obtain();
        msg.what = UPLOAD_FILE_DONE;
        msg.arg1 = responseCode;
        msg.obj = message;
        handlerUpload.sendMessage(msg);
    }

    /**
     * Forwards the uploaded byte count, but handlerUpload has no case for this code.
     */
    public void onUploadProcess(int uploadSize) {
        Message msg = Message.obtain();
        msg.what = UPLOAD_IN_PROCESS;
        msg.arg1 = uploadSize;
        handlerUpload.sendMessage(msg);
    }

    /**
     * Forwards the total file size, but handlerUpload has no case for this code.
     */
    public void initUpload(int fileSize) {
        Message msg = Message.obtain();
        msg.what = UPLOAD_INIT_PROCESS;
        msg.arg1 = fileSize;
        handlerUpload.sendMessage(msg);
    }

    /**
     * Turns the upload response into the stored image values and continues to publishing.
     */
    private Handler handlerUpload = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case UPLOAD_FILE_DONE:
                    // arg1 of 1 is the success code from UploadUtil; any other code toasts a
                    // generic upload failure.
                    if (msg.arg1 == 1) {
                        String result = msg.obj.toString();
                        Gson gson = new Gson();
                        // Parses the response text as JSON into a PicUploadBaseBean.
                        PicUploadBaseBean sMyMessage = gson.fromJson(result, new TypeToken<PicUploadBaseBean>() {
                        }.getType());
                        if (sMyMessage.getResult() != null && sMyMessage.getResult().equals("1")) {
                            if (sMyMessage.getData() != null) {
                                evaluateImageb = "";
                                // Joins each entry's imageb in server order, e.g. entries a, b, c
                                // give "a,b,c"; suoluetu takes only the first entry's image_an.
                                for (int i = 0; i < sMyMessage.getData().size(); i++) {
                                    if (i == 0) {
                                        evaluateImageb = sMyMessage.getData().get(i).getImageb();
                                        suoluetu = sMyMessage.getData().get(i).getImage_an();
                                    } else {
                                        evaluateImageb += "," + sMyMessage.getData().get(i).getImageb();
                                    }
                                }
                            }
                            // Runs even when the data list is null; then evaluateImageb keeps its
                            // earlier value and fabu's guard refuses if that is empty.
                            checkCommit();
                        } else {
                            // The server rejected the upload; its message is shown and nothing is
                            // published.
                            stopProgressDialog();
                            Utils.toast(mContext, sMyMessage.getMsg());
                        }

                    } else {
                        stopProgressDialog();
                        Utils.toast(mContext, "上传图片失败");
                    }

                    break;

            }
            super.handleMessage(msg);
        }
    };

    /**
     * 压缩多张选取的图片
     **/
    private synchronized ArrayList<String> handlePic(ArrayList<String> fileList) {
        // Writes a downscaled JPEG copy of each picked image and returns the paths of the copies
        // that were written.
        ArrayList<String> fileListNew = new ArrayList<String>();
        for (int i = 0; i < fileList.size(); i++) {

            // A null path means external storage is not mounted, so the loop stops and returns
            // only the copies already made.
            String filepath = getCameraTempFilePath();
            if (filepath == null) {
                break;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();

            // The first decode reads only the dimensions into options and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileList.get(i), options); // 此时返回bm为空
            options.inJustDecodeBounds = false;

            // 缩放比,表示缩放为原来的大小的比例就是1/be
            int be = (int) (options.outHeight / (float) 300);
            // Sample size is height / 300, e.g. a 4000px tall image gives 13; images under 300px
            // tall give 0, raised here to 1.
            if (be <= 0)
                be = 1;
            options.inSampleSize = be;

            // Files that cannot be decoded yield null and are skipped, so the result can be
            // shorter than the input.
            Bitmap bitmap1 = BitmapFactory.decodeFile(fileList.get(i), options);
            if (bitmap1 == null) {
                continue;
            }
            // Only a file that exists after saving is kept; saveBitmap deletes the file itself
            // when writing fails.
            saveBitmap(bitmap1, filepath);
            if (new File(filepath).exists()) {
                fileListNew.add(filepath);
            }
            // Frees the bitmap's pixels right away so decoding the next image does not hold two in
            // memory.
            if (null != bitmap1 && !bitmap1.isRecycled()) {
                bitmap1.recycle();
            }

        }
        return fileListNew;
    }

    @SuppressLint("SimpleDateFormat")
    private String getCameraTempFilePath() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }

            // The name joins a second-resolution timestamp with the millisecond time, e.g.
            // photo_camera + 20240101120000 + 1704110400123 + .jpg.
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            long time = System.currentTimeMillis();
            timeStamp += time;
            // Stored in protraitPath as well as returned.
            String cropFileName = PHOTO_CAMERA + timeStamp + ".jpg";
            protraitPath = FILE_SAVEPATH + cropFileName;
        } else {
            Utils.showToast(mContext, "无法保存上传的图片，请检查SD卡是否挂载");
            return null;
        }

        return protraitPath;
    }

    /**
     * 将bitmap转换为文件保存
     *
     * @param bm
     * @param picName
     */
    private void saveBitmap(Bitmap bm, String picName) {
        // Writes the bitmap as a JPEG at quality 100 to the given path, replacing any file already
        // there.
        try {
            File f = new File(picName);
            // An existing file at the path is removed before writing.
            if (f.exists()) {
                f.delete();
            }

            FileOutputStream out = new FileOutputStream(f);
            try {
                // flush runs before close, which the finally block calls even if compressing
                // throws.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            // On any write failure the partial file is deleted, so handlePic's existence check
            // leaves it out.
            e.printStackTrace();
            new File(picName).delete();
        } catch (IOException e) {
            e.printStackTrace();
            new File(picName).delete();
        }
    }

    /**
     * Only adds paths and redraws the grid; no upload happens here, since files are sent later in
     * commitPhoto.
     */
    private void uploadPhoto(int type, String filePath, ArrayList<String> fileNames) {
        // Type 1 appends a single path and type 2 a whole list; any other type changes nothing but
        // still redraws.
        if (type == 1) {
            fileList.add(filePath);
        } else if (type == 2) {
            fileList.addAll(fileNames);
        }
        // Redraws after every addition so the cells match the new fileList size.
        refreshPhotoView();
    }
}
