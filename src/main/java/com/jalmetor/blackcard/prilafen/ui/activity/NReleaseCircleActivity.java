/*
 * Lets the user compose a circle post from text with inline # topics, either up to nine pictures
 * or a single video, and an optional location, then publishes it. initView and initData wire the
 * views and seed the photo grid's list with the "addphoto" tile, and initData asks for hot topics,
 * which come back through onSuccessfulListener as type 2. Tapping publish either sends a text-only
 * ReleaseCircleBean over EventBus at once, or runs fabu, which may compress a video on the
 * executor first and then uploads the files as request type 1. The type 1 response builds the bean
 * with the returned key and posts an event whose code is picked by ui_type. canRelease blocks a
 * second publish until a failure path sets it back to true.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.esay.ffmtool.FfmpegTool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.alrano.photopicker.SelectModel;
import com.alrano.photopicker.intent.PhotoPickerIntent;
import com.alrano.photopicker.widget.MediaFile;
import com.lzy.okgo.model.HttpParams;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.prilafen.model.FileUploanBean;
import com.jalmetor.blackcard.prilafen.model.ReleaseCircleBean;
import com.jalmetor.blackcard.prilafen.ui.adapter.RecommendTopicAdapter;
import com.jalmetor.blackcard.prilafen.util.EventBusUtil;
import com.jalmetor.blackcard.prilafen.widget.TObject;
import com.jalmetor.blackcard.prilafen.widget.TopicTextView;
import com.jalmetor.blackcard.circle.adapter.ChoicePhotoAdapter;
import com.jalmetor.blackcard.circle.bean.FabuResultBean;
import com.jalmetor.blackcard.circle.ui.GetLocationActivity;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OkGoUtils;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.minterface.MyItemClickListener;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.MD5SignUtil;
import com.jalmetor.blackcard.mtuils.PictureUtil;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.topic.bean.TopicBean;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.widget.LoadingView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NReleaseCircleActivity extends MBaseActivity implements View.OnClickListener, MyItemClickListener, OnNetResultListener, BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Request code for the photo picker, whose result arrives as "select_result".
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    /**
     * Request code whose result arrives as "preview_result".
     */
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Request code for GetLocationActivity, answered with title, smalltitle, lon and lat extras.
     */
    private static final int REQUEST_LOCATIONG_CODE = 110;
    private TextView tv_addbiaoqian;
    private LinearLayout ll_canso;
    private TextView tv_sure;
    private TopicTextView ed_countent;
    private ImageView iv_addphoto;
    private RecyclerView rv_addphoto;
    private RelativeLayout lay_loaction;
    private TextView tv_location;
    private ImageView iv_location;
    private ImageView iv_rightimage;
    private ImageView ivPicture;
    private ImageView ivTopic;
    /**
     * Backs the photo grid. Real picked paths come first, and the literal "addphoto" tile is
     * appended as the last entry while fewer than nine pictures are held. A single picked video is
     * held alone, with no tile.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ChoicePhotoAdapter choicePhotoAdapter;
    /**
     * True only when both the camera and write-storage permissions are granted. Grid taps check it
     * before opening the picker or preview.
     */
    private boolean isXiangji = false;
    /**
     * Location name from GetLocationActivity. showtitle is the text shown in the location row, and
     * smalltitle is the sub-name, which falls back to title.
     */
    private String title = "";
    private String showtitle = "";
    private String smalltitle = "";
    private String lat;
    private String lon;
    private Intent intent;
    private FabuResultBean f;
    /**
     * Publish guard. It is set false when publishing starts and set back to true on every failure
     * path, so a second tap only shows a toast.
     */
    private boolean canRelease;
    private LoadingView loadingView;
    private Gson gson;
    /**
     * First holds the compression output directory, then the compressed video file, which
     * onSuccessfulListener deletes after the upload response.
     */
    private File inputFile;
    /**
     * Holds a single picked video whose name starts with "brc_record". It is uploaded without
     * compression and deleted once its upload succeeds.
     */
    private File recordFile;
    /**
     * Text captured when publish is tapped. It is reused when the upload response builds the bean.
     */
    String content;
    private int topicLength;
    /**
     * Title of the last topic chosen through the topic picker. afterTextChanged clears it once the
     * text no longer contains it.
     */
    private String topicContent = "";
    //热门话题
    private RecyclerView rcHotTopic;
    private RecommendTopicAdapter recommendTopicAdapter;
    /**
     * Text length before each edit, set in beforeTextChanged so onTextChanged can tell an
     * insertion from a deletion.
     */
    private int beforeLength;
    /**
     * Set when typing "#" opened the topic picker, so the case 3 result deletes that typed "#"
     * before inserting the topic.
     */
    private boolean flag;
    /**
     * Hot topics shown in the three-column grid, cut to at most nine entries.
     */
    private List<TopicBean> lsTopic = new ArrayList<>();
    /**
     * Position of the highlighted hot topic. Starting at 100, it matches no position of the
     * nine-item list, so the first tap on any topic is handled.
     */
    private int clickPosition = 100;


    //创建一个线程池
    ExecutorService executorService = Executors.newFixedThreadPool(1);
    private String imglists;
    private String topicTitle;
    private String ui_type = "";
    /**
     * Caret position where the next topic object goes. When the text holds no topic objects yet,
     * it is reset to the text length so the topic lands at the end.
     */
    private int index;


    /**
     * Page identifier and name passed to the page tracking in the base activity.
     */
    protected String getPageId() {
        return "1030100018";
    }

    protected String getPageName() {
        return "圈子发布页";
    }

    @Override
    public int setLayout() {
        return R.layout.activity_nrelease_circle;
    }

    /**
     * Binds the views, routes clicks to onClick, and attaches the topic-aware text watcher and the
     * hot topic grid.
     */
    @Override
    protected void initView() {
        getmImmersionBar();
        // keyboardEnable keeps the input above the soft keyboard under the immersive status bar,
        // and the status bar uses dark icons.
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true, 0f).init();
        title = "";
        showtitle = "";
        smalltitle = "";
        //获取到输入框和加标签
        ed_countent = (TopicTextView) this.findViewById(R.id.ed_countent);
        iv_addphoto = (ImageView) this.findViewById(R.id.iv_addphoto);
        rv_addphoto = (RecyclerView) this.findViewById(R.id.rv_addphoto);
        tv_addbiaoqian = (TextView) this.findViewById(R.id.tv_addbiaoqian);
        lay_loaction = (RelativeLayout) this.findViewById(R.id.lay_loaction);
        tv_location = (TextView) this.findViewById(R.id.tv_location);
        iv_location = (ImageView) this.findViewById(R.id.iv_location);
        ll_canso = (LinearLayout) this.findViewById(R.id.ll_canso);
        tv_sure = (TextView) this.findViewById(R.id.tv_sure);
        ivPicture = (ImageView) this.findViewById(R.id.nRelease_circle_picture);
        ivTopic = (ImageView) this.findViewById(R.id.nRelease_circle_huati);
        ed_countent.setOnClickListener(this);

        iv_addphoto.setOnClickListener(this);
        tv_addbiaoqian.setOnClickListener(this);
        // The keyboard's action key shows as send. No editor-action listener is set here, so the
        // key triggers nothing in this class.
        ed_countent.setImeOptions(EditorInfo.IME_ACTION_SEND);
        lay_loaction.setOnClickListener(this);
        ll_canso.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        getStateLayout().showSuccessView();
        this.findViewById(R.id.ll_delete).setOnClickListener(this);
        iv_rightimage = (ImageView) this.findViewById(R.id.iv_rightimage);
        rcHotTopic = (RecyclerView) this.findViewById(R.id.nrelease_circle_hot_topic);
        ivPicture.setOnClickListener(this);
        ivTopic.setOnClickListener(this);

        ed_countent.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeLength = s.length();
            }

            // Opens the topic picker when exactly one character was inserted, the text now ends
            // with "#" and the text grew. For text longer than two characters, the new length must
            // also equal start. Every other edit clears flag.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int afterLength = s.toString().length();
                if (afterLength > 2) {
                    if (count == 1 && s.toString().endsWith("#")) {
                        if (afterLength == start && afterLength > beforeLength) {
                            hideKeyboard();
                            // Hides the keyboard before leaving for the topic picker, so it is not
                            // left open over the next screen.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(ed_countent.getWindowToken(), 0);
                            NavigationUtil.getInstance().toTopicActivity(NReleaseCircleActivity.this, "0", 3);
                            flag = true;
                        } else {
                            flag = false;
                        }
                    } else {
                        flag = false;
                    }
                } else {
                    if (count == 1 && s.toString().endsWith("#")) {
                        if (afterLength > beforeLength) {
                            hideKeyboard();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(ed_countent.getWindowToken(), 0);
                            NavigationUtil.getInstance().toTopicActivity(NReleaseCircleActivity.this, "0", 3);
                            flag = true;
                        } else {
                            flag = false;
                        }
                    } else {
                        flag = false;
                    }

                }


            }

            // Any non-empty text gives the publish button its active background and enables it.
            // Empty text only changes the background back.
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                if (s.toString().length() > 0) {

                    tv_sure.setBackgroundResource(R.drawable.bg_4all_b5925a);
                    tv_sure.setEnabled(true);
                } else {
                    tv_sure.setBackgroundResource(R.drawable.bg_4all_ebd4ae);
                }
                // Clears topicContent once the user has edited the topic out of the text, so a
                // removed topic is not sent with the post.
                if (!TextUtils.isEmpty(topicContent) && !TextUtils.isEmpty(s.toString())) {
                    if (!s.toString().contains(topicContent)) {
                        topicContent = "";
                    }
                }

            }
        });

        recommendTopicAdapter = new RecommendTopicAdapter(lsTopic);
        recommendTopicAdapter.setOnItemChildClickListener(NReleaseCircleActivity.this);
        // Hot topics are laid out three per row, vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(NReleaseCircleActivity.this, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcHotTopic.setLayoutManager(gridLayoutManager);
        rcHotTopic.setAdapter(recommendTopicAdapter);

    }

    /**
     * Runs after initView, because it uses the bound views. It seeds the grid with only the add
     * tile, applies a topic passed in for ui_type "three", checks permissions and requests the hot
     * topics.
     */
    @Override
    protected void initData() {
        canRelease = true;
        loadingView = new LoadingView(this);
        // The grid starts with just the add tile, four per row. While this tile is the only entry,
        // publish takes the text-only path.
        imagePaths.add("addphoto");
        rv_addphoto.setLayoutManager(new GridLayoutManager(this, 4));
        rv_addphoto.setNestedScrollingEnabled(false);
        choicePhotoAdapter = new ChoicePhotoAdapter(this);
        choicePhotoAdapter.setListener(this);
        rv_addphoto.setAdapter(choicePhotoAdapter);
        choicePhotoAdapter.setListUrls(imagePaths);

        if (getIntent() != null) {
            // ui_type picks which event code the published bean is posted under, both here and in
            // onSuccessfulListener.
            ui_type = getIntent().getStringExtra("ui_type");
            if (ui_type.equals("three")) {
                topicTitle = getIntent().getStringExtra("topicTitle");
                String s = ed_countent.getText().toString();
                // With no topic objects in the text yet, the topic goes at the end of the current
                // text.
                if (ed_countent.getObjectsContent().size() <= 0) {
                    index = s.length();
                }
                TObject o = new TObject();
                o.setObjectRule("#");
                o.setObjectText(topicTitle);
                // The caret is placed at index before setObject. index is then read back from the
                // caret, and the caret moves to the end of the text.
                ed_countent.setSelection(index);
                ed_countent.setObject(o);
                index = ed_countent.getSelectionStart();
                ed_countent.setSelection(ed_countent.getText().toString().length());
            }
        }


        // Both permissions must already be granted for photo selection to be allowed. Otherwise
        // both are requested under code 1311, and the answer arrives in
        // onRequestPermissionsResult.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) && ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            isXiangji = true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1311);
            isXiangji = false;
        }
        // showtitle is empty here, so the location row starts in its unset state.
        refreshLoaction(showtitle);
        // The response comes back through onSuccessfulListener as type 2.
        TurnClassHttpForJava.getHotTopic(10, 2, this, this);
    }

    /**
     * Starts the upload path. It turns the grid's list into files, hands a lone video to
     * compressVideos, and otherwise posts a signed multipart upload as request type 1.
     */
    private void fabu() {
        // A copy, so that a failed upload leaves the add tile in the grid's list.
        ArrayList<String> imagePaths = new ArrayList<>(this.imagePaths);
        loadingView.show();
        ArrayList<File> files = new ArrayList<>();
        content = "";
        content = ed_countent.getText().toString();//取出数据
        if (imagePaths != null && imagePaths.size() > 0) {
            // The add tile is only ever last, so checking the last entry is enough. For example,
            // [a.jpg, b.jpg, addphoto] becomes [a.jpg, b.jpg].
            if (imagePaths.get(imagePaths.size() - 1).equals("addphoto")) {
                imagePaths.remove(imagePaths.size() - 1);
            }
        }
        // A lone video is not compressed as a picture. With several entries, every entry is run
        // through the picture compression, since a video is only ever held alone.
        for (int i = 0; i < imagePaths.size(); i++) {
            if (imagePaths.size() == 1) {
                if (!MediaFile.isVideoFileType((imagePaths.get(0)))) {
                    // The compressed path is only checked for emptiness to warn the user. The file
                    // added to files below is still built from the picked path.
                    String localPathName = PictureUtil.compressImage(imagePaths.get(i));
                    if (null == localPathName || localPathName.equals("")) {
                        ToastUtils.show(this, "有无法发布的图片");
                    }
                }
                files.add(new File(imagePaths.get(i)));
            } else {
                String localPathName = PictureUtil.compressImage(imagePaths.get(i));
                if (null == localPathName || localPathName.equals("")) {
                    ToastUtils.show(this, "有无法发布的图片");
                }
                files.add(new File(imagePaths.get(i)));
            }
        }
        showLoadingView();
        // Only a single entry can be a video. A picked video is compressed first and uploaded from
        // the compression callback, so this method returns early. A "brc_record" file is uploaded
        // as is.
        if (files.size() == 1 && MediaFile.isVideoFileType((files.get(0).getPath()))) {
            if (!files.get(0).getName().startsWith("brc_record")) {
                compressVideos(this, files.get(0).getPath());
                return;
            } else {
                recordFile = files.get(0);
            }
        }

        // userId, token and timestamp are sent as fields. The same three values, plus bizParams as
        // null, are put in the map that MD5SignUtil signs, so the signature covers the fields
        // sent.
        HttpParams params = new HttpParams();
        // One timestamp value goes into both the fields and the signed map. A second
        // currentTimeMillis call would sign a different value.
        long timestamp = System.currentTimeMillis();
        params.put("userId", SpUtil.getString("uerSp", "uid", ""));
        params.put("token", SpUtil.getString("uerSp", "token", ""));
        params.put("timestamp", timestamp);
        Map<String, Object> treeMap = new HashMap<>();
        treeMap.put("userId", SpUtil.getString("uerSp", "uid", ""));
        treeMap.put("token", SpUtil.getString("uerSp", "token", ""));
        treeMap.put("bizParams", null);
        treeMap.put("timestamp", String.valueOf(timestamp));
        String sign = MD5SignUtil.sign(treeMap, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        //file  压缩的
        OkGoUtils.getInstance().postFile(TurnClassHttpForJava.httpUrl + "api/file/upload", "files", files, params, 1, this, this);
    }

    /**
     * Compresses a picked video into an AppRecord folder on external storage through FfmpegTool on
     * the executor, then uploads the output with the same signed fields as fabu. A missing file or
     * a failed compression resets the publish state.
     */
    public void compressVideos(Context context, final String filepath) {

        File file = new File(filepath);
        if (file.exists()) {//如果在这个路径下面找到了裁剪后的文件
            String Root = Environment.getExternalStorageDirectory().getPath() + File.separator + "AppRecord" + File.separator;
            inputFile = new File(Root);
            // mkdir creates only this one level, directly under the external storage root.
            if (!inputFile.exists()) {
                inputFile.mkdir();
            }
            Toast.makeText(this, "开始压缩，过程可能比较漫长", Toast.LENGTH_SHORT).show();
            //使用线程池执行
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    // The output goes into the AppRecord directory. outPut in the callback gives
                    // the written file.
                    FfmpegTool.getInstance(NReleaseCircleActivity.this).compressVideo(filepath, inputFile.getPath() + File.separator, 3, new FfmpegTool.VideoResult() {
                        @Override
                        public void clipResult(int resultCode, String msg, String outPut, boolean isSucceed, int cuttingFrames) {
                            String resultMsg = "压缩完成";
                            if (isSucceed) {//压缩成功
                                ArrayList<File> list = new ArrayList<>();
                                // inputFile now points at the compressed file, so
                                // onSuccessfulListener deletes it after the upload response.
                                inputFile = new File(outPut);
                                list.add(inputFile);
                                HttpParams params = new HttpParams();
                                long timestamp = System.currentTimeMillis();
                                params.put("userId", SpUtil.getString("uerSp", "uid", ""));
                                params.put("token", SpUtil.getString("uerSp", "token", ""));
                                params.put("timestamp", timestamp);
                                Map<String, Object> treeMap = new HashMap<>();
                                treeMap.put("userId", SpUtil.getString("uerSp", "uid", ""));
                                treeMap.put("token", SpUtil.getString("uerSp", "token", ""));
                                treeMap.put("bizParams", null);
                                treeMap.put("timestamp", String.valueOf(timestamp));
                                String sign = MD5SignUtil.sign(treeMap, "YOUR_SIGN_KEY");
                                params.put("sign", sign);
                                OkGoUtils.getInstance().postFile(TurnClassHttpForJava.httpUrl + "api/file/upload", "files", list, params, 1, NReleaseCircleActivity.this, NReleaseCircleActivity.this);
                            } else {
                                resultMsg = "压缩失败";
                                hideLoadingView();
                                loadingView.dismiss();
                                canRelease = true;
                            }
                            Toast.makeText(NReleaseCircleActivity.this, resultMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        } else {
            // The same reset as a failed compression, taken when the picked path no longer exists.
            hideLoadingView();
            loadingView.dismiss();
            canRelease = true;
            Toast.makeText(this, "未找到裁剪后的视频", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ed_countent:
                TraceUtils.traceEvent("103010001800030000", "输入内容");
                break;
            // Publish. It is blocked while a publish is running, then splits into the text-only
            // path and the upload path.
            case R.id.tv_sure:
                hideKeyboard();
                TraceUtils.traceEvent("103010001800020000", "发布");
                if (!canRelease) {
                    showToast("正在为您发布圈子消息...");
                    return;
                }
                // Size 1 without a video means the list holds only the add tile, so nothing is
                // uploaded and the post needs text.
                if (imagePaths == null || ((imagePaths.size() == 1) && !MediaFile.isVideoFileType(imagePaths.get(0)))) {
                    content = ed_countent.getText().toString();
                    if (content.equals("")) {
                        showToast("请输入发布内容");
                        return;
                    }
                    canRelease = false;
                    // Drops the add tile before the activity finishes.
                    imagePaths.remove(imagePaths.size() - 1);
                    // The text-only bean carries no image list and no upload key. Its topic is
                    // topicContent, which is empty once the topic text has been edited away.
                    ReleaseCircleBean reBean = new ReleaseCircleBean();
                    reBean.setContent(content);
                    reBean.setLocation(title);
                    reBean.setSmallLocation(smalltitle);
                    reBean.setLon(lon);
                    reBean.setLat(lat);
                    reBean.setTopic(topicContent);

                    // The event code is chosen by ui_type. If ui_type matches none of the four
                    // values, no event is posted, but the activity still finishes.
                    if (ui_type.equals("one")) {
                        EventBusUtil.post(new Event<>(7012, reBean));
                    }
                    if (ui_type.equals("two")) {
                        EventBusUtil.post(new Event<>(7011, reBean));
                    }

                    if (ui_type.equals("four")) {
                        EventBusUtil.post(new Event<>(6984, reBean));
                    }
                    if (ui_type.equals("three")) {
                        EventBusUtil.post(new Event<>(7013, reBean));
                    }
                    finish();
                } else {
                    canRelease = false;
                    fabu();
                }
                break;
            case R.id.ll_canso:
                TraceUtils.traceEvent("103010001800010000", "取消");
                CommontUtil.hintKeyBoard(this);
                finish();
                break;
            // Clears the location and returns the row to its unset state.
            case R.id.ll_delete:
                showtitle = "";
                title = "";
                smalltitle = "";
                refreshLoaction(showtitle);
                break;
            //跳到添加位置信息
            case R.id.lay_loaction:
                TraceUtils.traceEvent("103010001800060000", "所在位置");
                intent = new Intent(this, GetLocationActivity.class);
                // The current title and smalltitle are passed to the location screen.
                intent.putExtra("title", title);
                intent.putExtra("smalltitle", smalltitle);
                startActivityForResult(intent, REQUEST_LOCATIONG_CODE);
                break;
            case R.id.nRelease_circle_picture:
                // A single video blocks adding more media, since a video is only uploaded alone.
                if (imagePaths.size() == 1 && MediaFile.isVideoFileType(imagePaths.get(0))) {
                    ToastUtils.show(this, "视频只支持单个上传");
                    return;
                }
                TraceUtils.traceEvent("103010001800040000", "选择照片");
                // The picker gets a copy without the add tile, so only real paths are passed as
                // already selected and a cancel leaves the grid as it was. The picker result then
                // replaces the whole list.
                ArrayList<String> selectedPaths = new ArrayList<>(imagePaths);
                selectedPaths.remove("addphoto");
                PhotoPickerIntent intent = new PhotoPickerIntent(this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                intent.setMaxTotal(9); // 最多选择照片数量
                intent.setSelectedPaths(selectedPaths); // 已选中的照片地址
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
                break;
            case R.id.nRelease_circle_huati:
                NavigationUtil.getInstance().toTopicActivity(NReleaseCircleActivity.this, "0", 3);
                break;
        }
    }

    /**
     * Applies picker, preview, location and topic results. Every case is skipped unless the result
     * is RESULT_OK, so a cancelled screen leaves the state unchanged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 选择照片
                case REQUEST_CAMERA_CODE:
                    // The picker result replaces the whole list. A lone video gets a one-column
                    // grid and no add tile.
                    imagePaths.clear();
                    imagePaths = data.getStringArrayListExtra("select_result");
                    if (imagePaths.size() == 1 && MediaFile.isVideoFileType(imagePaths.get(0))) {
                        rv_addphoto.setLayoutManager(new GridLayoutManager(this, 1));
                        choicePhotoAdapter.setListUrls(imagePaths);
                    } else {
                        // The add tile comes back while room is left. For example, three photos
                        // give [p1, p2, p3, addphoto], while nine photos give nine entries and no
                        // tile.
                        if (imagePaths.size() < 9) {
                            imagePaths.add("addphoto");
                        }
                        choicePhotoAdapter.setListUrls(imagePaths);
                    }
                    break;
                case REQUEST_LOCATIONG_CODE:
                    //每次重新编辑添加位置信息刷一下
                    title = data.getExtras().getString("title");
                    if (title == null) {
                        title = "";
                    }
                    smalltitle = data.getExtras().getString("smalltitle");
                    // An empty sub-name falls back to title. So for title "A" with no sub-name,
                    // showtitle becomes "A • A".
                    if (TextUtils.isEmpty(smalltitle)) {
                        smalltitle = title;
                    }
                    lon = data.getExtras().getString("lon");
                    lat = data.getExtras().getString("lat");
                    // An empty title, or the option for showing no location, leaves the row in its
                    // unset state.
                    if (title.equals("") || title.equals("不显示位置")) {
                        showtitle = "";
                    } else {
                        if (!smalltitle.equals("")) {
                            showtitle = title + " • " + smalltitle;
                        } else {
                            showtitle = title;
                        }
                    }
                    refreshLoaction(showtitle);
                    break;
                // 预览照片
                case REQUEST_PREVIEW_CODE:
                    imagePaths.clear();
                    imagePaths = data.getStringArrayListExtra("preview_result");
                    if (imagePaths.size() < 9) {
                        imagePaths.add("addphoto");
                    }
                    choicePhotoAdapter.setListUrls(imagePaths);
                    break;
                // Topic picker result. It inserts the chosen title into the text as a "#" object
                // and highlights the matching hot topic.
                case 3:
                    if (!TextUtils.isEmpty(ed_countent.getText())) {

                        // When the picker was opened by typing "#", that "#" is removed first: the
                        // single character just before the caret is deleted, so the inserted topic
                        // does not follow a stray "#".
                        if (ed_countent.getText().toString().endsWith("#") && flag) {
                            int selectionStart = ed_countent.getSelectionStart();
                            ed_countent.getText().delete(selectionStart - 1, selectionStart);
                        }
                        String s = ed_countent.getText().toString();
                        List<TObject> objectsContent = ed_countent.getObjectsContent();
                        TObject o = new TObject();
                        o.setObjectRule("#");
                        o.setObjectText(data.getStringExtra("title"));
                        if (objectsContent.size() <= 0) {
                            index = s.length();
                        }
                        topicContent = o.getObjectText();
                        ed_countent.setSelection(index);
                        ed_countent.setObject(o);
                        index = ed_countent.getSelectionStart();
                        ed_countent.setSelection(ed_countent.getText().toString().length());

                        // Marks the hot topic with the same title as "1" and every other one as
                        // "2", and records its position so that tapping it again does nothing.
                        if (lsTopic != null && lsTopic.size() > 0) {
                            for (int i = 0; i < lsTopic.size(); i++) {
                                if (lsTopic.get(i).getTopicTitle().equals(topicContent)) {
                                    lsTopic.get(i).setIsClick("1");
                                    clickPosition = i;
                                } else {
                                    lsTopic.get(i).setIsClick("2");
                                }
                            }
                            recommendTopicAdapter.setNewData(lsTopic);
                        }

                    } else {
                        // With empty text, the topic is inserted at the current caret with no
                        // index lookup.
                        TObject o = new TObject();
                        o.setObjectRule("#");
                        o.setObjectText(data.getStringExtra("title"));
                        topicLength = data.getStringExtra("title").length();
                        topicContent = o.getObjectText();
                        ed_countent.setObject(o);
                        index = ed_countent.getSelectionStart();
                        ed_countent.setSelection(ed_countent.getText().toString().length());

                        if (lsTopic != null && lsTopic.size() > 0) {
                            for (int i = 0; i < lsTopic.size(); i++) {
                                if (lsTopic.get(i).getTopicTitle().equals(topicContent)) {
                                    lsTopic.get(i).setIsClick("1");
                                    clickPosition = i;
                                } else {
                                    lsTopic.get(i).setIsClick("2");
                                }
                            }
                            recommendTopicAdapter.setNewData(lsTopic);
                        }

                    }
                    // Resets flag so a later topic result does not delete a "#" the user typed on
                    // purpose.
                    flag = false;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * All shown callers pass showtitle, so the set branch shows the field directly. An empty name
     * shows the placeholder and the arrow icon. A set name shows the delete icon, which ll_delete
     * uses to clear it.
     */
    public void refreshLoaction(String name) {
        if (name.equals("")) {
            tv_location.setText("所在位置");
            iv_location.setImageResource(R.mipmap.loaction_no);
            tv_location.setTextColor(getResources().getColor(R.color.color_333));
            iv_rightimage.setImageResource(R.mipmap.fanjiantou);
        } else {
            iv_location.setImageResource(R.mipmap.loaction_ch);
            tv_location.setText(showtitle);
            tv_location.setTextColor(getResources().getColor(R.color.E9D3AA));
            iv_rightimage.setImageResource(R.drawable.circle_deleteloaction);
        }
    }

    /**
     * Handles taps from the photo grid. kind 1 is a tap on a cell, which opens the picker from the
     * add tile or a preview from a photo. kind 2 deletes the entry at position.
     */
    @Override
    public void onItemClick(int position, int kind) {
        TraceUtils.traceEvent("103010001800040000", "选择照片");
        if (!isXiangji) {
            showToast("请前往设置打开手访问手机多媒体权限");
            return;
        }
        switch (kind) {
            case 1:
                // Tapping the add tile opens the picker with the current real paths already
                // selected. The tile stays in the grid's list, so a cancel keeps it.
                if ("addphoto".equals(imagePaths.get(position))) {
                    ArrayList<String> selectedPaths = new ArrayList<>(imagePaths);
                    selectedPaths.remove("addphoto");
                    PhotoPickerIntent intent = new PhotoPickerIntent(this);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(9); // 最多选择照片数量
                    intent.setSelectedPaths(selectedPaths); // 已选中的照片地址
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                } else {
                    ArrayList<String> previewPaths = new ArrayList<>();
                    previewPaths.addAll(imagePaths);
                    // The preview gets a copy without the add tile, which is last when present.
                    if ("addphoto".equals(imagePaths.get(imagePaths.size() - 1))) {
                        previewPaths.remove(imagePaths.size() - 1);
                    }
                    CommontUtil.lookBigPhoto(1, position, context, previewPaths);
                }
                break;
            case 2:
                // A full list holds nine real paths and no tile, so removing one brings the tile
                // back. For example, deleting one of nine photos leaves eight photos plus the
                // tile.
                if (imagePaths.size() == 9 && !imagePaths.get(imagePaths.size() - 1).equals("addphoto")) {
                    imagePaths.remove(position);
                    imagePaths.add("addphoto");
                } else {
                    imagePaths.remove(position);
                }

                // Only a lone video has no tile, so removing it empties the list. The tile and the
                // four-column grid are then restored.
                if (imagePaths.size() == 0) {
                    imagePaths.add("addphoto");
                    rv_addphoto.setLayoutManager(new GridLayoutManager(this, 4));
                }
                choicePhotoAdapter.setListUrls(imagePaths);
                break;
        }
    }

    /**
     * Type 1 answers the file upload, whether it came from fabu or from compressVideos. Type 2
     * answers the hot topic request.
     */
    @Override
    public void onSuccessfulListener(String response, int type) {
        gson = GsonSingle.getGson();
        hideLoadingView();
        switch (type) {
            case 1:
                // Deletes the compressed video output before the response is read. A recorded
                // file is deleted only once its upload succeeded, so a failed post can be sent again.
                if (inputFile != null && inputFile.exists()) {
                    inputFile.delete();
                }

                // A response with no data counts as a failed upload. It re-enables publish and
                // leaves the activity open.
                FileUploanBean bean = gson.fromJson(response, FileUploanBean.class);
                if (bean != null && bean.getData() != null) {
                    if (recordFile != null && recordFile.exists()) {
                        recordFile.delete();
                    }
                    ReleaseCircleBean reBean = new ReleaseCircleBean();
                    reBean.setContent(content);
                    // 图片集合
                    reBean.setImagesList(imglists);
                    reBean.setLoaction(title);
                    reBean.setSmallLocation(smalltitle);
                    reBean.setLon(lon);
                    reBean.setLat(lat);
                    reBean.setTopic(topicContent);
                    // The key from the upload response goes into the bean that is posted.
                    reBean.setKey(bean.getData().getKey());

                    if (ui_type.equals("one")) {
                        EventBusUtil.post(new Event<>(7012, reBean));
                    }

                    if (ui_type.equals("two")) {
                        EventBusUtil.post(new Event<>(7011, reBean));
                    }

                    if (ui_type.equals("four")) {
                        EventBusUtil.post(new Event<>(6984, reBean));
                    }

                    if (ui_type.equals("three")) {
                        EventBusUtil.post(new Event<>(7013, reBean));
                    }

                    finish();
                } else {
                    loadingView.dismiss();
                    canRelease = true;
                    ToastUtils.show(this, "上传图片失败！ 请稍后尝试");
                }
                break;
            case 2:
                //获取当前的热门话题
                Type beanType2 = new TypeToken<BaseBeanForJava<List<TopicBean>>>() {
                }.getType();
                // The TypeToken keeps the generic List<TopicBean> type, so Gson builds TopicBean
                // items and not plain maps.
                BaseBeanForJava<List<TopicBean>> responseBeanHotTopic = GsonSingle.getGson().fromJson(response, beanType2);
                //设置热门话题的内容
                lsTopic = responseBeanHotTopic.getData();
                // Keeps the first nine topics. subList gives a view of the parsed list.
                if (lsTopic.size() > 9) {
                    lsTopic = lsTopic.subList(0, 9);
                }
                recommendTopicAdapter.setNewData(lsTopic);
                break;
        }
    }

    /**
     * Runs for any request type, including the hot topic request. It dismisses the loading view,
     * re-enables publish and shows the message from the failure.
     */
    @Override
    public void onFailureListener(String info, int type) {
        loadingView.dismiss();
        canRelease = true;
        ToastUtils.show(this, info);
    }

    @Override
    public void onNetworkErrorListener(int type) {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1311) {
            // Indexes 0 and 1 follow the order of the request in initData: camera first, then
            // write storage. Both must be granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                isXiangji = true;
            } else {
                isXiangji = false;
            }
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ed_countent.getWindowToken(), 0);
    }

    /**
     * Tapping a hot topic highlights it and inserts its title as a "#" object, following the same
     * index rule as the topic picker result. Tapping the topic already highlighted does nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_recommend_topic_name:
                // The match only writes a log line and does not change what follows.
                if (ed_countent.getText().toString().matches("([*]+#+[*]+#+[*])|([*]+#+[*]+#)|(#+[*]+#+[*])|(#+[*]+#)")) {
                    Log.e("NReleaseCirlceActivity", "234646");
                }
                if (clickPosition == position) {
                    return;
                }
                clickPosition = position;
                for (int i = 0; i < lsTopic.size(); i++) {
                    lsTopic.get(i).setIsClick("2");
                }
                lsTopic.get(position).setIsClick("1");
                recommendTopicAdapter.setNewData(lsTopic);
                String s = ed_countent.getText().toString();
                // With no topic objects yet, the title goes at the end of the text. Otherwise it
                // goes at the index left by the last insertion.
                if (ed_countent.getObjectsContent().size() <= 0) {
                    index = s.length();
                }
                TObject o = new TObject();
                o.setObjectRule("#");
                o.setObjectText(lsTopic.get(position).getTopicTitle());
                ed_countent.setSelection(index);
                ed_countent.setObject(o);
                index = ed_countent.getSelectionStart();
                ed_countent.setSelection(ed_countent.getText().toString().length());
                break;
        }
    }

}
