/*
 * Presenter for the real-name verification screen. It checks the input, then either submits
 * verification or fetches existing verification data through TurnClassHttp, and it receives both
 * results as their listener. A submit is tagged with callback code 2 and a fetch with code 1. On
 * success the result goes straight to the view with its code, so the view can tell the two apart;
 * on failure the message is shown as a toast.
 */
package com.jalmetor.blackcard.my.presenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.my.view.MemberBindView;

public class MemberPresenter implements IBasePresenter<MemberBindView>,OnNetResultListener {

    private Activity activity;
    private MemberBindView memberBindView;

    public MemberPresenter(MemberBindView memberBindView, Activity activity) {
        this.memberBindView = memberBindView;
        this.activity = activity;
        this.attachView(memberBindView);
    }
    @Override
    public void attachView(MemberBindView view) {
        memberBindView= view;
    }

    @Override
    public void detachView() {
        memberBindView= null;
    }

    /**
     * Checks run in order and stop at the first problem, so an empty name is reported even when
     * the ID number is also empty. The ID number must be exactly 18 characters, so a 15-character
     * one is rejected before any request is sent.
     */
    public void commit(String truename,String idCard) {
        if (truename.equals("")){
            memberBindView.showMessage("请输入真实姓名");
        }else if (idCard.equals("")){
            memberBindView.showMessage("请输入身份证号");
        }else if (idCard.length()!=18){
            memberBindView.showMessage("请输入正确的身份证号码");
        }else {
            TurnClassHttp.real_auth(truename,idCard,2,activity,this);
        }
    }

    public void get_real_auth() {
        TurnClassHttp.get_real_auth(1,activity,this);
    }

    /**
     * Shows the clear icon only while the field holds text. GONE also frees the icon's layout
     * space.
     */
    public void edAccountNumber(EditText ed_account_number, ImageView iv_clear_account_number) {
        ed_account_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String interPhone = ed_account_number.getText().toString();
                if (interPhone != null && !interPhone.equals("")) {
                    iv_clear_account_number.setVisibility(View.VISIBLE);
                } else {
                    iv_clear_account_number.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onSuccessfulListener(String results, int CallbackCode) {
        // Codes other than 1 and 2 are ignored.
        switch (CallbackCode){
            case 1:
            case 2:
                memberBindView.showDataFromNet(results,CallbackCode);
                break;
        }
    }

    @Override
    public void onFailureListener(String msg, int CallbackCode) {
        memberBindView.showMessage(msg);
    }

    /**
     * A network error leaves the view unchanged.
     */
    @Override
    public void onNetworkErrorListener(int Code) {

    }
}
