/*
 * Home-screen presenter that sends requests through the TurnClassHttp helpers and acts only in
 * their success callbacks; failure and network-error callbacks are empty in every request. It
 * uploads a push token, checks for an app update and shows an update dialog, and fetches the user
 * profile to copy the avatar into a fixed external file. That file's URI is then registered as the
 * chat self-avatar. It also loads the home popup and routes it to an ad or login view, opens popup
 * jump targets, sends a passthrough message and refreshes the IM friend list. The activity given
 * at construction is the context for every request and screen launch; the view may be swapped or
 * cleared through attachView and detachView. Every request uses a fixed request code except
 * getDialogInfo, which takes the caller's.
 */
package com.jalmetor.blackcard.homepage.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.model.AgentInfo;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.prilafen.im.IMHelpter;
import com.jalmetor.blackcard.prilafen.model.IMfruendbean;
import com.jalmetor.blackcard.prilafen.model.ImageBean;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.homepage.bean.UpdateBean;
import com.jalmetor.blackcard.homepage.view.NewHomeView;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.utils.FileUtils;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.mwebview.NormalWebActivity;
import com.jalmetor.blackcard.my.bean.PerSonBena;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

public class NewHomePresenter implements IBasePresenter<NewHomeView> {

    /**
     * Set by the constructor or attachView and nulled by detachView; of all the callbacks, only
     * getDialogInfo reads it, and it checks for null first because the response can arrive after
     * detach.
     */
    private NewHomeView newHomeView;
    /**
     * Used for every request, update dialog, external file lookup and startActivity call, and
     * never replaced after construction.
     */
    private Activity activity;
    private int curFragment = -1;

    public NewHomePresenter(NewHomeView newHomeView, Activity activity) {
        this.newHomeView = newHomeView;
        this.activity = activity;
        curFragment = -1;
    }

    @Override
    public void attachView(NewHomeView view) {
        // Only the view is swapped here; requests still run against the activity passed to the
        // constructor.
        this.newHomeView = view;
    }

    @Override
    public void detachView() {
        this.newHomeView = null;
    }

    /**
     * Uploads the push token with request code 1 and type argument 1; the response is not read.
     */
    public void pushTokenUP(String sxwtoken) {
        TurnClassHttp.pushtoken_update(sxwtoken, 1, activity, new OnNetResultListener() {
            @Override
            public void onNetworkErrorListener(int requestcode) {

            }

            @Override
            public void onSuccessfulListener(String result, int requestcode) {

            }

            @Override
            public void onFailureListener(String error, int requestcode) {

            }
        });

    }

    /**
     * Sends the update info with request code 2, then decides from the response flag whether and
     * how often to show the update dialog.
     */
    public void getUpData(String upinfo) {
        TurnClassHttp.setUpdate(upinfo, 2, activity, new OnNetResultListener() {
            @Override
            public void onNetworkErrorListener(int requestcode) {

            }

            @Override
            public void onSuccessfulListener(String result, int requestcode) {
                UpdateBean updateBean = GsonSingle.getGson().fromJson(result, UpdateBean.class);
                String is_qiangzgx = updateBean.getData().getIs_qiangzgx();
                String app_url = updateBean.getData().getApp_url();
                String update_text = updateBean.getData().getUpdate_text();
                String version_new = updateBean.getData().getVersion_new();
                String popup_id = updateBean.getData().getPopup_id();
                // Popup id of the last update dialog shown under flag '1', kept in the uerSp
                // preferences; an empty string when nothing has been stored yet.
                String update = SpUtil.getString("uerSp", "update", "");
                // Flag '1' shows the dialog, passing true, once per popup id: stored '7' with
                // incoming '7' shows nothing, while incoming '8' stores '8' and shows it. Flag '2'
                // shows it, passing false, on every check, and any other value shows nothing.
                if (is_qiangzgx.equals("1")) {
                    if (!update.equals(popup_id)) {
                        //弹窗一次就好
                        SpUtil.initEditor("uerSp").putString("update", popup_id).commit();
                        NavigationUtil.getInstance().showUpdataFram(activity, true, app_url, update_text, version_new);
                    }
                } else if (is_qiangzgx.equals("2")) {
                    //每次弹窗的
                    NavigationUtil.getInstance().showUpdataFram(activity, false, app_url, update_text, version_new);
                }
            }

            @Override
            public void onFailureListener(String error, int requestcode) {

            }
        });
    }


    // 个人数据 拿到个人数据后  放到对象中
    public void getMineData() {
        // Request code 3; on success the avatar URL is copied into a local file that becomes the
        // chat self-avatar.
        TurnClassHttp.mine_data(3, activity, new OnNetResultListener() {
            @Override
            public void onNetworkErrorListener(int requestcode) {

            }

            @Override
            public void onSuccessfulListener(String result, int requestcode) {
                //得到数据
                PerSonBena perSonBena = GsonSingle.getGson().fromJson(result, PerSonBena.class);
                // Returns early on a null parse, a result other than '1' or a missing head URL;
                // the previously registered avatar provider is then left untouched.
                if (perSonBena == null) {
                    return;
                }
                if (!perSonBena.getResult().equals("1")) {
                    return;
                }
                if (perSonBena.getData().getHead() == null) {
                    return;
                }

                //保存头像
                String head = perSonBena.getData().getHead();
                // A fixed file name, so each successful call overwrites the previous copy.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/youhutouxiang.gif";
                setPerson(head, path);
            }

            @Override
            public void onFailureListener(String error, int requestcode) {

            }
        });
    }

    /**
     * 环信头像设置问题
     */
    public void setPerson(String url, String path) {
        // The file copy runs on a new thread so the caller's thread does not wait on it; the
        // provider is registered afterwards on that same thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtils.copyFile(FileUtils.getImagePath(url, activity), path);
                // The URI is built from path whatever the copy's outcome, so a failed copy still
                // registers this path.
                Uri uri = Uri.fromFile(new File(path));
                //设置头像网络地址--》本地路径--》uri
                shezhiHuanxinTouxiang(uri);
            }
        }).start();
    }

    /**
     * 环信头像设置
     */

    private void shezhiHuanxinTouxiang(final Uri uri) {

        //-------------开始设置头像
        UIProvider.getInstance().setUserProfileProvider(new UIProvider.UserProfileProvider() {
            // Replaces any provider registered earlier. The chat UI calls it for each message row
            // it fills, and sent messages use the uri captured when this provider was created.
            @Override
            public void setNickAndAvatar(final Context context, final Message message, final ImageView userAvatarView, final TextView usernickView) {
                // For received messages, the nickname is the sender id unless the agent has a
                // non-empty nickname, and the avatar is the agent's avatar URL or else the bundled
                // default.
                if (message.direct() == Message.Direct.RECEIVE) {
                    //当前消息是收到的,需要设置收到消息的用户ID；
                    AgentInfo agentInfo = MessageHelper.getAgentInfo(message);
                    if (usernickView != null) {
                        usernickView.setText(message.getFrom());
                        if (agentInfo != null) {
                            if (!TextUtils.isEmpty(agentInfo.getNickname())) {
                                usernickView.setText(agentInfo.getNickname());
                            }
                        }
                    }
                    if (userAvatarView != null) {
                        if (agentInfo == null || TextUtils.isEmpty(agentInfo.getAvatar())) {
                            userAvatarView.setImageResource(R.mipmap.hd_default_avatar);
                        } else {
                            String imgUrl = agentInfo.getAvatar();
                            if (TextUtils.isEmpty(imgUrl)) {
                                userAvatarView.setImageResource(R.mipmap.hd_default_avatar);
                            } else {
                                // An avatar URL not starting with "http" gets "http:" prepended,
                                // so a value beginning "//" becomes an http URL.
                                if (!imgUrl.startsWith("http")) {
                                    imgUrl = "http:" + imgUrl;
                                }
                                // Glide decodes a bitmap and center-crops it; the target override
                                // wraps it in a circular drawable instead of setting the square
                                // bitmap directly.
                                Glide.with(context).load(imgUrl).asBitmap().centerCrop().into(new BitmapImageViewTarget(userAvatarView) {
                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        RoundedBitmapDrawable circularBitmapDrawable =
                                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                        circularBitmapDrawable.setCircular(true);
                                        userAvatarView.setImageDrawable(circularBitmapDrawable);
                                    }
                                });
                            }
                        }
                    }
                }


                // Checked separately from the received branch above; for sent messages only the
                // avatar is set and the nickname view is left as it was.
                if (userAvatarView != null) {
                    //当前消息是发出的，需要设置自己的头像和昵称。
                    if (message.direct() == Message.Direct.SEND) {
                        // Any captured URI is loaded and cropped to a circle like the agent
                        // avatar; without one the bundled default is used.
                        if (null != uri && !uri.equals("")) {
                            Glide.with(context).load(uri).asBitmap().centerCrop().
                                    into(new BitmapImageViewTarget(userAvatarView) {
                                        @Override
                                        protected void setResource(Bitmap resource) {
                                            RoundedBitmapDrawable circularBitmapDrawable =
                                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                            circularBitmapDrawable.setCircular(true);
                                            userAvatarView.setImageDrawable(circularBitmapDrawable);
                                        }
                                    });
                        } else {
                            userAvatarView.setImageResource(R.mipmap.hd_default_avatar);
                        }
                    }
                }

            }

        });
    }

    // 得到弹窗信息
    public void getDialogInfo(String addressCode, int requestCode) {
        // Fetches the home popup for addressCode with the caller's request code; only the first
        // list item is used, and a missing or empty list shows nothing.
        TurnClassHttpForJava.getDialogInfo(addressCode, requestCode, activity, new OnNetResultListener() {
            @Override
            public void onNetworkErrorListener(int requestcode) {

            }

            @Override
            public void onSuccessfulListener(String result, int requestcode) {
                // The TypeToken keeps the generic List<ImageBean> type so Gson builds ImageBean
                // elements rather than maps, which makes the casts below valid.
                Type type = new TypeToken<BaseBeanForJava<List<ImageBean>>>() {
                }.getType();
                BaseBeanForJava baseBean = GsonSingle.getGson().fromJson(result, type);
                if (baseBean.getData() != null && ((List<ImageBean>) baseBean.getData()).size() > 0) {
                    ImageBean imageBean = ((List<ImageBean>) baseBean.getData()).get(0);
                    // The list is read before the view check, so a detached view only stops the
                    // display step.
                    if (newHomeView == null) {
                        return;
                    }
                    // Ad type 10 opens the login popup; every other type goes to the ad dialog.
                    if (imageBean.getAdType() != 10) {
                        //显示广告
                        newHomeView.showDialogData(imageBean);
                    } else {
                        // 显示登录弹窗
                        newHomeView.shXwLoginPopup(imageBean);
                    }
                }
            }

            @Override
            public void onFailureListener(String error, int requestcode) {

            }
        });
    }

    /**
     * 首页弹窗广告跳转
     *
     * @param imageBean
     */
    public void toJump(ImageBean imageBean) {
        // Jump type 1 sends the URL out through an ACTION_VIEW intent for the system to resolve.
        // Type 2 opens it in NormalWebActivity with code "2" and the url extra, and any other type
        // does nothing.
        if (imageBean.getJumpType() == 1) {
            //直接打开浏览器
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(imageBean.getJumpUrl()));
            activity.startActivity(intent);
        } else if (imageBean.getJumpType() == 2) {
            //2、相当于自己内部的web界面
            Intent intent = new Intent(activity, NormalWebActivity.class);
            intent.putExtra("code", "2");
            intent.putExtra("url", imageBean.getJumpUrl());
            activity.startActivity(intent);
        }
    }


    //推送一个透传消息
    public void pushServiceCmdMessage(String cmd, String msg) {
        // Sends a passthrough message of cmd and msg with request code 20; the response is
        // ignored.
        TurnClassHttp.passthrough_message(cmd, msg, 20, activity, new OnNetResultListener() {
            @Override
            public void onNetworkErrorListener(int requestcode) {

            }

            @Override
            public void onSuccessfulListener(String result, int requestcode) {

            }

            @Override
            public void onFailureListener(String error, int requestcode) {

            }
        });
    }
    /**
     * Fetches the friend list with request code 1, the same code pushTokenUP uses, which is
     * harmless because each call has its own listener.
     */
    public void getFriendListFromIm() {
        //更新黑鱼成员列表
        TurnClassHttp.friend(1, activity, new OnNetResultListener() {
            @Override
            public void onNetworkErrorListener(int requestcode) {

            }

            @Override
            public void onSuccessfulListener(String result, int requestcode) {
                IMfruendbean mfruendbean = GsonSingle.getGson().fromJson(result, IMfruendbean.class);
                // The parsed bean is passed on without a null or result check.
                IMHelpter.getInstance().updateLoactionUserData(mfruendbean);
            }

            @Override
            public void onFailureListener(String error, int requestcode) {

            }
        });
    }
}
