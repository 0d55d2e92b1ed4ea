/*
 * Loads the user's signature and nickname and saves profile changes for a CircleHomeView.
 * getUserSign and modifyPersonalInfo use this presenter as listener, and the tag the caller passes
 * picks the switch branch: 1 shows the signature, 3 confirms the profile change and any other tag
 * succeeds silently. queryNick has its own listener that reads the nickname straight from the
 * JSON. A false success flag, a network error and a nickname parse error all end in
 * showNetErrorView with the tag.
 */
package com.jalmetor.blackcard.prilafen.presenter;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.prilafen.ui.view.CircleHomeView;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleHomePresenter implements IBasePresenter<CircleHomeView>, OnNetResultListener {

    private CircleHomeView circleHomeView;
    private Activity activity;

    public CircleHomePresenter(CircleHomeView circleHomeView, Activity activity) {
        this.circleHomeView = circleHomeView;
        this.activity = activity;
        attachView(this.circleHomeView);
    }

    @Override
    public void attachView(CircleHomeView circleHomeView) {
        this.circleHomeView = circleHomeView;
    }

    @Override
    public void detachView() {
        this.circleHomeView = null;
    }

    @Override
    public void onSuccessfulListener(String data, int type) {
        // The base parse only reads the success flag. On failure the error view is shown and the
        // switch below is skipped.
        BaseBeanForJava baseBean = GsonSingle.getGson().fromJson(data, BaseBeanForJava.class);
        if (!baseBean.isSuccess()) {
            circleHomeView.showNetErrorView(type);
            return;
        }
        switch (type) {
            case 1:
                // The TypeToken keeps the generic argument so that data is read as a String; the
                // plain parse above leaves data untyped.
                Type t = new TypeToken<BaseBeanForJava<String>>() {
                }.getType();
                BaseBeanForJava<String> userSignBean = GsonSingle.getGson().fromJson(data, t);
                circleHomeView.showUserSign(userSignBean.getData());
                break;
            case 3:
                circleHomeView.modifyPersonalInfo();
                break;
        }

    }

    @Override
    public void onFailureListener(String msg, int type) {
        // Failures pass the server message and the tag straight to the view.
        circleHomeView.onFailureListener(msg, type);
    }

    @Override
    public void onNetworkErrorListener(int type) {
        circleHomeView.showNetErrorView(type);
    }

    //获取个性签名
    public void getUserSign(int reqType) {
        // reqType must be 1 for the reply to reach showUserSign.
        TurnClassHttpForJava.getUserSign(reqType, activity, this);
    }

    //获取设置昵称
    public void queryNick(int reqType) {
        TurnClassHttpForJava.queryNick(reqType, activity, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String data, int type) {
                try {
                    JSONObject object = new JSONObject(data);
                    // data is read as a string and parsed again, so it must hold JSON object text.
                    // Parse errors are logged and the error view is shown instead of the nickname.
                    JSONObject object1 = new JSONObject(object.getString("data"));
                    // A missing socialNick key throws JSONException and takes the catch path.
                    circleHomeView.showSettingNickName(object1.getString("socialNick"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    circleHomeView.showNetErrorView(type);
                }
            }

            @Override
            public void onFailureListener(String msg, int type) {
                circleHomeView.onFailureListener(msg, type);
            }

            @Override
            public void onNetworkErrorListener(int type) {

            }
        });
    }

    //修改个人资料
    public void modifyPersonalInfo(String nick, int sex, int requestCode) {
        // requestCode is the reply tag; 3 routes the reply to modifyPersonalInfo on the view.
        TurnClassHttpForJava.modifyPersonalInfo(nick, sex, requestCode, activity, this);
    }
}
