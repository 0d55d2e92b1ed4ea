/*
 * Extends the PersonalActivity profile screen with changing the avatar from the gallery, and
 * reports changes back on close. A tap on the head opens an image picker. onActivityResult passes
 * the pick to upload, which copies the image into the cache and sends it through the shared
 * UploadUtil. onUploadDone parses the reply on the main thread, and changeHead saves the new
 * address on the server. finish sets result 102 with headChanged, nameChanged and name on every
 * close, and a result of "3" from the head update opens a dialog whose buttons both log out.
 */
package com.jalmetor.blackcard.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.PicUploadBaseBean;
import com.jalmetor.blackcard.newmain.PersonalActivity;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkDefine;
import com.jalmetor.blackcard.utils.UploadUtil;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.jalmetor.blackcard.view.ProgDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的页等结果打开的资料页（结果码 102）：PersonalActivity 的资料和各项修改之外，点头像可从相册换头像
 * （upload_pic 上传后以 head_update 保存，并记下新头像地址）。关闭时带回 headChanged、nameChanged
 * 和改过的昵称 name，我的页据此刷新头像和昵称
 */
public class PersonalTwo extends PersonalActivity implements UploadUtil.OnUploadProcessListener {

    /**
     * Result code set by finish on every close, whether or not anything changed.
     */
    public static final int RESULT_PERSONAL = 102;
    private static final int GALLERY_REQUEST_CODE = 20;
    /**
     * 昵称修改页（ChangeNameActivity）带回新昵称的结果码
     */
    private static final int RESULT_NAME = 10;

    private ImageView img_head;
    private ProgDialog sProgDialog;
    private JalmetorDialog jalmetorDialog = null;
    /**
     * Main-looper handler used to move upload callbacks off the upload thread before any view is
     * touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only after the server accepts the new head; sent back in finish.
     */
    private boolean headChanged = false;
    /**
     * nameChanged and name are filled from the name editor's result; name stays null when no name
     * change came back.
     */
    private boolean nameChanged = false;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        img_head = (ImageView) findViewById(R.id.img_head);
        img_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                galleryIntent.setType("image/*");
                startActivityForResult(galleryIntent, GALLERY_REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent class handles its own results first; this class then reacts only to the
        // gallery request and to the RESULT_NAME result code, whatever request produced it.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GALLERY_REQUEST_CODE) {
            // A cancelled pick or an empty result does nothing.
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                upload(data.getData());
            }
        } else if (resultCode == RESULT_NAME && data != null) {
            nameChanged = true;
            name = data.getStringExtra("name");
        }
    }

    @Override
    public void finish() {
        // Built at finish rather than at each change, so the latest flags and name are returned
        // even when the user leaves with back.
        Intent data = new Intent();
        data.putExtra("headChanged", headChanged);
        data.putExtra("nameChanged", nameChanged);
        data.putExtra("name", name);
        setResult(RESULT_PERSONAL, data);
        super.finish();
    }

    /**
     * 选中的图片先拷到缓存目录再上传（上传只认文件路径）
     */
    private void upload(Uri uri) {
        // A fixed name in the cache directory, so each upload overwrites the previous copy.
        File file = new File(getCacheDir(), "header.jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                // openInputStream can return null; treating that as an IOException sends it to the
                // same failure toast.
                throw new IOException("cannot open " + uri);
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            Utils.toast(this, getString(R.string.mine_head_fail));
            // Returns before the dialog is shown, so nothing needs dismissing when the copy fails;
            // the finally block still closes the streams.
            return;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }
        }
        sProgDialog = ProgDialog.createDialog(this);
        sProgDialog.setMessage(getString(R.string.mine_head_uploading) + "...");
        sProgDialog.show();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        Map<String, String> params = new HashMap<>();
        params.put("title", String.valueOf(System.currentTimeMillis()));
        // 上传工具只有一个监听，我的页也用它，所以在这里设成本页
        UploadUtil uploadUtil = UploadUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(this);
        // Files are sent under the form field "photo"; the reply comes back through onUploadDone.
        uploadUtil.uploadFilePath(paths, "photo", NetWorkDefine.PicUpload.URL, params);
    }

    /**
     * 在上传线程里回调，切回主线程处理
     */
    @Override
    public void onUploadDone(final int responseCode, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A response code other than 1 counts as a failed upload; the dialog is closed
                // here because changeHead will not run.
                if (responseCode != 1) {
                    stopProgressDialog();
                    Utils.toast(PersonalTwo.this, getString(R.string.mine_head_fail));
                    return;
                }
                PicUploadBaseBean bean = null;
                try {
                    bean = new Gson().fromJson(message, PicUploadBaseBean.class);
                } catch (RuntimeException e) {
                    // 不是 JSON 时按上传失败处理
                }
                // Needs result "1" and at least one entry; only the first entry's full and small
                // image addresses are used.
                if (bean != null && "1".equals(bean.getResult()) && bean.getData() != null && !bean.getData().isEmpty()) {
                    changeHead(bean.getData().get(0).getImages(), bean.getData().get(0).getImage_an());
                } else {
                    stopProgressDialog();
                    // Prefers the server's message and falls back to the generic failure text when
                    // the JSON did not parse or carried no message.
                    Utils.toast(PersonalTwo.this, bean != null && bean.getMsg() != null ? bean.getMsg() : getString(R.string.mine_head_fail));
                }
            }
        });
    }

    /**
     * Progress callbacks are not used, so the dialog shows no percentage.
     */
    @Override
    public void onUploadProcess(int uploadSize) {
    }

    @Override
    public void initUpload(int fileSize) {
    }

    /**
     * head 为头像原图地址，head2 为小图地址
     */
    private void changeHead(final String head, String head2) {
        // The progress dialog opened in upload stays up through this request and is dismissed in
        // either listener.
        GsonPostRequest<GetBaseBean> request = new GsonPostRequest<GetBaseBean>(NetWorkDefine.Gethead_update.URL, GetBaseBean.class,
                new NetWorkBuilder().getheadupdate(Utils.getUserId(this), Utils.getToken(this), head, head2),
                new Response.Listener<GetBaseBean>() {
                    @Override
                    public void onResponse(GetBaseBean response) {
                        stopProgressDialog();
                        // On "1" the head is stored locally and reloaded into the view from the
                        // full-size address; "3" opens the logout dialog; anything else shows the
                        // server message.
                        if ("1".equals(response.getResult())) {
                            headChanged = true;
                            Utils.saveUserHead(PersonalTwo.this, head);
                            asyncLoadImageGird(img_head, head);
                            Utils.toast(PersonalTwo.this, getString(R.string.mine_head_done));
                        } else if ("3".equals(response.getResult())) {
                            showDialog(response.getMsg());
                        } else {
                            Utils.toast(PersonalTwo.this, response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        stopProgressDialog();
                        Utils.toast(PersonalTwo.this, new MyVolleyError().getError(error));
                    }
                });
        request.setTag("TAG");
        MyVolley.getRequestQueue().add(request);
    }

    /**
     * 登录失效：两个按钮都清掉登录信息并回到欢迎页
     */
    private void showDialog(String msg) {
        // Ignores repeat calls while a dialog is open, so several failures show only one dialog.
        if (jalmetorDialog != null) {
            return;
        }
        jalmetorDialog = JalmetorDialog.createDialog(this);
        jalmetorDialog.setTitile(msg);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
            @Override
            public void setOnButton1Clicked(Button button) {
                logout();
            }
        });
        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {
            @Override
            public void setOnButton2Clicked(Button button) {
                logout();
            }
        });
        jalmetorDialog.show();
    }

    private void logout() {
        // The null check turns a second button tap into a no-op once the first has logged out.
        if (jalmetorDialog != null) {
            jalmetorDialog.dismiss();
            jalmetorDialog = null;
            // Clears the user ID, token and login flag, then opens MainActivity and closes this
            // page; finish still sets result 102 on the way out.
            Utils.saveUserId(this, "");
            Utils.saveToken(this, "");
            Utils.saveIsLogin(this, false);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    private void stopProgressDialog() {
        if (sProgDialog != null) {
            sProgDialog.dismiss();
            sProgDialog = null;
        }
    }
}
