/*
 * Lets the user compose a post of text with emoji and up to MAX_PHOTOS photos, then submits it in
 * two steps. Photos from the camera or the multi-image chooser go through addPhoto, which
 * downsamples each into a JPEG in the cache directory and records its path in fileList; the grid
 * adapter reads the same list. send either uploads those files through UploadUtil and, in
 * onUploadDone, joins the returned addresses and calls fabu, or calls fabu directly when there are
 * none. A progress dialog spans both steps, and a result of "3" from either step opens a dialog
 * that clears the login.
 */
package com.jalmetor.blackcard.newfind;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jalmetor.blackcard.Emoji.ParseEmojiMsgUtil;
import com.jalmetor.blackcard.Emoji.SelectFaceHelper;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.activity.MultiImageChooserActivity;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.PicUploadBaseBean;
import com.jalmetor.blackcard.bean.PicUploadPicBean;
import com.jalmetor.blackcard.utils.DateUtilsDomain;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkDefine;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.UploadUtil;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.jalmetor.blackcard.view.ProgDialog;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布动态：文字（可带表情）加最多 9 张照片（拍照或从相册选）。
 * 从话题详情进来时带 "name"（话题名，显示成 #话题#）和 "to_id"（话题 id），动态发到这个话题下。
 * 有照片先传到 upload_pic，拿到图片地址后再调 publish_find；成功提示“发布成功”并关闭。
 */
public class FaBusActivity extends NetBaseActivity implements UploadUtil.OnUploadProcessListener {

    /**
     * Caps fileList; the adapter, the album request and addPhoto all read it.
     */
    private static final int MAX_PHOTOS = 9;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 100;
    /** MultiImageChooserActivity 选完照片的结果码 */
    private static final int RESULT_ALBUM = 100;
    /** 压缩后照片长边的上限（像素） */
    private static final int MAX_SIDE = 1280;
    /**
     * Tag put on every Volley request from this screen, so onDestroy can cancel them all at once.
     */
    private final String TAG = "FABUS";

    private Context mContext;
    private RequestQueue mVolleyQueue;
    private GsonPostRequest<GetBaseBean> mRequest;
    private ProgDialog sProgDialog;
    private JalmetorDialog jalmetorDialog = null;

    private EditText fabusEdt;
    private View faceTool;
    private SelectFaceHelper mFaceHelper;
    private PhotoAdapter photoAdapter;
    /**
     * Width and height in pixels of one grid cell, computed once in onCreate and applied to each
     * newly inflated cell view.
     */
    private int cellSize;

    /** 话题 id，不是从话题进来时为空串 */
    private String toId = "";
    /** 要发的照片的本机路径 */
    private ArrayList<String> fileList = new ArrayList<>();
    /** 拍照时相机写入的地址 */
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabus);
        mContext = this;
        mVolleyQueue = MyVolley.getRequestQueue();
        if (savedInstanceState != null) {
            // Restores the pending camera address, so a camera result that arrives after the
            // activity was recreated still finds the file the camera wrote.
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }

        String name = getIntent().getStringExtra("name");
        // When the extra is absent, toId stays an empty string, and that empty value is what fabu
        // sends.
        if (getIntent().getStringExtra("to_id") != null) {
            toId = getIntent().getStringExtra("to_id");
        }
        TextView tvHuaTi = (TextView) findViewById(R.id.fabus_huati);
        if (name != null && !name.equals("")) {
            tvHuaTi.setText("#" + name + "#");
            tvHuaTi.setVisibility(View.VISIBLE);
        }

        fabusEdt = (EditText) findViewById(R.id.fabus_edt);
        faceTool = findViewById(R.id.fabus_face_tool);
        findViewById(R.id.fabus_back).setOnClickListener(mListener);
        findViewById(R.id.fabus_send).setOnClickListener(mListener);
        findViewById(R.id.fabus_face).setOnClickListener(mListener);

        // 一行 4 格，正方形
        GridView grid = (GridView) findViewById(R.id.fabus_grid);
        // Screen width minus Utils.dip2px(30) pixels, split four ways with integer division; if
        // that helper returns 90 on a 1080px-wide screen, each cell is (1080 - 90) / 4 = 247px.
        cellSize = (getResources().getDisplayMetrics().widthPixels - Utils.dip2px(mContext, 30)) / 4;
        photoAdapter = new PhotoAdapter();
        grid.setAdapter(photoAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the extra cell after the last photo opens the chooser; taps on photo cells
                // do nothing here. When the grid is full there is no such cell, because getCount
                // then equals fileList.size().
                if (position == fileList.size()) {
                    Utils.hideInput(mContext);
                    choosePhoto();
                }
            }
        });
    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fabus_back:
                    finish();
                    break;
                case R.id.fabus_send:
                    send();
                    break;
                case R.id.fabus_face:
                    chooseFace();
                    break;
            }
        }
    };

    private void send() {
        String content = ParseEmojiMsgUtil.convertToMsg(fabusEdt.getText(), mContext);
        // The check runs on the converted text, so anything convertToMsg produces from emoji
        // counts as content; whitespace-only text with no photos is refused.
        if (content.trim().equals("") && fileList.size() == 0) {
            Utils.toast(mContext, "请输入分享内容或上传照片");
            return;
        }
        startProgressDialog("正在提交");
        if (fileList.size() > 0) {
            Map<String, String> params = new HashMap<>();
            // The upload sends the current date from DateUtilsDomain as its title, next to the
            // files sent under the field name photo[].
            params.put("title", DateUtilsDomain.getCurrentDate());
            UploadUtil uploadUtil = UploadUtil.getInstance();
            // UploadUtil is a shared instance, so this activity registers itself as the listener
            // before each upload and clears that in onDestroy.
            uploadUtil.setOnUploadProcessListener(this);
            uploadUtil.uploadFilePath(fileList, "photo[]", NetWorkDefine.PicUpload.URL, params);
        } else {
            // With no photos, all three image arguments are empty strings.
            fabu(content, "", "", "");
        }
    }

    /**
     * 发布，imageb 和 images 是逗号分隔的大图、小图地址，imageAn 是第一张的缩略图
     */
    private void fabu(String content, String imageb, String images, String imageAn) {
        NetWorkStub stub = new NetWorkBuilder();
        // NetWorkStub builds the request body from the user id, token, content, both image lists,
        // the first thumbnail and toId; the two empty strings fill positions this screen does not
        // use.
        mRequest = new GsonPostRequest<GetBaseBean>(NetWorkDefine.Getpublish_find.URL, GetBaseBean.class,
                stub.getpublishfind(Utils.getUserId(mContext), Utils.getToken(mContext), content,
                        imageb, images, "", imageAn, "", toId),
                new Response.Listener<GetBaseBean>() {
                    @Override
                    public void onResponse(GetBaseBean arg) {
                        stopProgressDialog();
                        // A null result only dismisses the progress dialog, and the screen stays
                        // open.
                        if (arg.getResult() == null) {
                            return;
                        }
                        if (arg.getResult().equals("1")) {
                            Utils.toast(mContext, "发布成功");
                            finish();
                        } else if (arg.getResult().equals("3")) {
                            showDialog(arg.getMsg());
                        } else {
                            Utils.toast(mContext, arg.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgressDialog();
                Utils.toast(mContext, new MyVolleyError().getError(error));
            }
        });
        mRequest.setTag(TAG);
        mVolleyQueue.add(mRequest);
    }

    @Override
    public void onUploadDone(final int responseCode, final String message) {
        // The upload result is moved onto the UI thread before it touches dialogs or toasts or
        // starts the next request.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PicUploadBaseBean bean = null;
                // Only responseCode 1 is parsed; any other code, or a body Gson cannot parse,
                // leaves bean null and ends in the upload-failure toast.
                if (responseCode == 1) {
                    try {
                        bean = new Gson().fromJson(message, PicUploadBaseBean.class);
                    } catch (Exception e) {
                        bean = null;
                    }
                }
                if (bean == null) {
                    stopProgressDialog();
                    Utils.toast(mContext, "上传图片失败");
                } else if ("1".equals(bean.getResult()) && bean.getData() != null) {
                    StringBuilder imageb = new StringBuilder();
                    StringBuilder images = new StringBuilder();
                    List<PicUploadPicBean> pics = bean.getData();
                    // Joins the returned addresses in reply order with commas and no trailing
                    // comma; for two pictures "a" and "b", imageb becomes "a,b".
                    for (int i = 0; i < pics.size(); i++) {
                        if (i > 0) {
                            imageb.append(",");
                            images.append(",");
                        }
                        imageb.append(pics.get(i).getImageb());
                        images.append(pics.get(i).getImages());
                    }
                    // Only the first picture's image_an value is sent; an empty data list gives
                    // empty strings for all three image arguments.
                    String imageAn = pics.size() > 0 ? pics.get(0).getImage_an() : "";
                    // The text is read from the box again at this point, so edits made while the
                    // upload ran are included.
                    fabu(ParseEmojiMsgUtil.convertToMsg(fabusEdt.getText(), mContext),
                            imageb.toString(), images.toString(), imageAn);
                } else if ("3".equals(bean.getResult())) {
                    stopProgressDialog();
                    showDialog(bean.getMsg());
                } else {
                    stopProgressDialog();
                    Utils.toast(mContext, bean.getMsg());
                }
            }
        });
    }

    @Override
    public void onUploadProcess(int uploadSize) {
    }

    @Override
    public void initUpload(int fileSize) {
    }

    private void choosePhoto() {
        new AlertDialog.Builder(mContext)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // 相机把照片写进媒体库新建的条目，回来后再复制一份压缩图
                            cameraUri = getContentResolver().insert(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera writes to cameraUri, so the result intent carries no
                            // image and onActivityResult reads the photo from the saved address
                            // instead.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                            startActivityForResult(intent, REQUEST_CAMERA);
                        } else {
                            Intent intent = new Intent(mContext, MultiImageChooserActivity.class);
                            // Asks the chooser for no more than the free slots; with 7 photos
                            // already chosen it passes 2.
                            intent.putExtra("MaxSize", MAX_PHOTOS - fileList.size());
                            startActivityForResult(intent, REQUEST_ALBUM);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cameraUri check ignores a camera result with no pending address, and the address is
        // cleared after use so a later result cannot reuse it.
        if (requestCode == REQUEST_CAMERA && cameraUri != null) {
            if (resultCode == RESULT_OK) {
                addPhoto(cameraUri);
            } else {
                // 没拍：删掉预先建好的空条目
                getContentResolver().delete(cameraUri, null, null);
            }
            cameraUri = null;
        } else if (requestCode == REQUEST_ALBUM && resultCode == RESULT_ALBUM && data != null) {
            ArrayList<String> files = data.getStringArrayListExtra("Files");
            if (files != null) {
                for (String path : files) {
                    addPhoto(Uri.fromFile(new File(path)));
                }
            }
        }
        // Refreshes the grid after every result, cancelled ones included.
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * 把照片缩到长边不超过 MAX_SIDE，存成缓存目录里的 jpg 加入待发列表
     */
    private void addPhoto(Uri uri) {
        // Photos past the cap are skipped without a message, which also bounds the album loop if
        // the chooser returns more than it was asked for.
        if (fileList.size() >= MAX_PHOTOS) {
            return;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Doubles the sample size until the long side divided by it is at most MAX_SIDE; for a
            // 4000x3000 photo, 4000 and 2000 are too large, 1000 fits, so sample is 4 and the
            // decode is about 1000x750. If the bounds could not be read they are -1, the loop
            // stops at 1, and the null bitmap later ends in the toast.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            // Decoding is switched back on with the chosen sample size, and the stream is reopened
            // because the bounds pass has already consumed it.
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (bitmap == null) {
                Utils.toast(mContext, "无法读取这张照片");
                return;
            }
            // The name joins the current time with the list size, so two photos added in the same
            // millisecond still get different files.
            File file = new File(getCacheDir(), "fabus_" + System.currentTimeMillis() + "_" + fileList.size() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // Re-encodes the image as JPEG at quality 85 and recycles the bitmap; the path is
            // recorded only after the stream has closed without an exception.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            out.close();
            bitmap.recycle();
            fileList.add(file.getAbsolutePath());
        } catch (IOException | SecurityException e) {
            Utils.toast(mContext, "无法读取这张照片");
        }
    }

    // 显示或隐藏表情面板
    private void chooseFace() {
        if (mFaceHelper == null) {
            // The emoji helper is built on first use and then reused, so its listener is set only
            // once.
            mFaceHelper = new SelectFaceHelper(mContext, faceTool);
            mFaceHelper.setFaceOpreateListener(new SelectFaceHelper.OnFaceOprateListener() {
                @Override
                public void onFaceSelected(SpannableString spanEmojiStr) {
                    if (spanEmojiStr != null) {
                        fabusEdt.getText().insert(fabusEdt.getSelectionStart(), spanEmojiStr);
                    }
                }

                @Override
                public void onFaceDeleted() {
                    // 表情编码 "[1f604]" 整个删掉，其余删一个字
                    int selection = fabusEdt.getSelectionStart();
                    String text = fabusEdt.getText().toString();
                    if (selection > 0) {
                        int start = selection - 1;
                        // If the character before the cursor is ']' and a '[' appears earlier,
                        // everything from that '[' is removed; for "ab[xy]" with the cursor at 6,
                        // start moves from 5 to 2 and delete(2, 6) removes "[xy]".
                        if (text.charAt(start) == ']' && text.lastIndexOf('[', start) >= 0) {
                            start = text.lastIndexOf('[', start);
                        }
                        fabusEdt.getText().delete(start, selection);
                    }
                }
            });
        }
        // The face button toggles the panel; the keyboard is hidden only when the panel opens.
        if (faceTool.getVisibility() == View.VISIBLE) {
            faceTool.setVisibility(View.GONE);
        } else {
            Utils.hideInput(mContext);
            faceTool.setVisibility(View.VISIBLE);
        }
    }

    // 提示框：账号在别处登录，清掉登录信息回到首页
    private void showDialog(String str) {
        jalmetorDialog = JalmetorDialog.createDialog(mContext);
        jalmetorDialog.setTitile(str);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        // Both buttons, whatever their labels, call logout.
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
            @Override
            public void setOnButton1Clicked(Button left) {
                logout();
            }
        });
        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {
            @Override
            public void setOnButton2Clicked(Button right) {
                logout();
            }
        });
        jalmetorDialog.show();
    }

    private void logout() {
        if (jalmetorDialog != null) {
            jalmetorDialog.dismiss();
            jalmetorDialog = null;
        }
        // Clears the saved user id, token and login flag before opening MainActivity, so the next
        // screen starts logged out.
        Utils.saveUserId(mContext, "");
        Utils.saveToken(mContext, "");
        Utils.saveIsLogin(mContext, false);
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    private void startProgressDialog(String message) {
        // The message is set only when a new dialog is built; stopProgressDialog drops the
        // instance, so each submission builds a fresh one.
        if (sProgDialog == null) {
            sProgDialog = ProgDialog.createDialog(mContext);
            sProgDialog.setMessage(message + "...");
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending camera address in case the activity is destroyed while the camera is
        // open.
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this screen's pending Volley requests and unhooks from the shared UploadUtil, so
        // late replies do not reach a finished activity.
        mVolleyQueue.cancelAll(TAG);
        UploadUtil.getInstance().setOnUploadProcessListener(null);
        stopProgressDialog();
    }

    /**
     * 照片格子：已选的照片（右上角可删），不满 9 张时最后一格是“添加”
     */
    class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One cell per photo, plus an add cell while below the cap; 3 photos give 4 cells, and
            // 9 give 9.
            return fileList.size() < MAX_PHOTOS ? fileList.size() + 1 : fileList.size();
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item, so it returns null.
            return position < fileList.size() ? fileList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_fabus_photo, parent, false);
                // The square size is set only when a view is first inflated; recycled views keep
                // it.
                convertView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            }
            ImageView img = (ImageView) convertView.findViewById(R.id.fabus_item_img);
            TextView add = (TextView) convertView.findViewById(R.id.fabus_item_add);
            TextView close = (TextView) convertView.findViewById(R.id.fabus_item_close);
            if (position < fileList.size()) {
                img.setVisibility(View.VISIBLE);
                // Local paths are wrapped in the image loader's file scheme before they are
                // loaded.
                asyncLoadImageGird(img, ImageDownloader.Scheme.FILE.wrap(fileList.get(position)));
                add.setVisibility(View.GONE);
                close.setVisibility(View.VISIBLE);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the entry at the position captured when this cell was bound,
                        // then refreshes so positions and the add cell are recomputed; the cached
                        // JPEG stays on disk.
                        fileList.remove(position);
                        notifyDataSetChanged();
                    }
                });
            } else {
                img.setVisibility(View.GONE);
                add.setVisibility(View.VISIBLE);
                close.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
