/*
 * Runs the Alipay binding screen: it loads the user's phone number, requests an SMS code and
 * submits the binding form, reporting each result to an AlipayBindingView. Every request gets its
 * own anonymous listener, so the numeric tags 1, 2 and 3 are passed along but never used to
 * dispatch. Server failures and network errors all end in a toast. Only a reply whose success flag
 * is true reaches the view's success callbacks.
 */
package com.jalmetor.blackcard.prilafen.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.prilafen.model.PersonalBena;
import com.jalmetor.blackcard.prilafen.ui.view.AlipayBindingView;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;

public class AlipayBindingPresenter implements IBasePresenter<AlipayBindingView>{
    private AlipayBindingView alipayBindingView;
    private Activity activity;

    public AlipayBindingPresenter(AlipayBindingView alipayBindingView, Activity activity) {
        this.alipayBindingView = alipayBindingView;
        this.activity = activity;
        // attachView stores the same view again; detachView later clears it.
        attachView(this.alipayBindingView);
    }
    //获取用户信息
    public void getquerynick(){
        TurnClassHttpForJava.querynick(1,activity, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String data, int type) {
                PersonalBena bean = GsonSingle.getGson().fromJson(data,PersonalBena.class);
                // Only the phone number is taken from the user info reply; a reply without data shows nothing.
                if (bean.getData() != null) {
                    alipayBindingView.showPhone(bean.getData().getUserTel());
                }
            }

            @Override
            public void onFailureListener(String msg, int type) {
                alipayBindingView.showToast(msg);
            }

            @Override
            public void onNetworkErrorListener(int type) {
                // A network error gives a fixed toast rather than a server message.
                alipayBindingView.showToast("网络不给力");
            }
        });
    }
    //绑定支付宝
    public void bindzhifubao(String account,String code,String name,String tel){
        // Fields are checked in the order account, code, name, and only the first empty one is
        // reported. tel is not checked and goes into the request as given. Example: account "x"
        // and code "" gives the code prompt even if name is also empty.
        if (TextUtils.isEmpty(account)){
            alipayBindingView.showToast("请输入支付宝号");
        }else if (TextUtils.isEmpty(code)){
            alipayBindingView.showToast("请输入验证码");
        }else if (TextUtils.isEmpty(name)){
            alipayBindingView.showToast("请输入姓名");
        }else {
            TurnClassHttpForJava.bindzhifubao(account,code,name,tel,2,activity, new OnNetResultListener() {
                @Override
                public void onSuccessfulListener(String data, int type) {
                    BaseBeanForJava bean = GsonSingle.getGson().fromJson(data,BaseBeanForJava.class);
                    // isSuccess is the server's result flag; when it is false, the server's msg is
                    // toasted instead of calling bindSucess.
                    if (bean.isSuccess()){
                        alipayBindingView.bindSucess();
                    }else {
                        alipayBindingView.showToast(bean.getMsg());
                    }
                }

                @Override
                public void onFailureListener(String msg, int type) {
                    alipayBindingView.showToast(msg);
                }

                @Override
                public void onNetworkErrorListener(int type) {
                    alipayBindingView.showToast("网络不给力");
                }
            });

        }
    }
   //获取验证码
    public void getSmCode(String phone){
        // The leading 2 is sent as a request value; 3 is the tag for this reply.
        TurnClassHttpForJava.send(2,phone,3,activity, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String data, int type) {
                BaseBeanForJava bean = GsonSingle.getGson().fromJson(data,BaseBeanForJava.class);
                // sendCodeSucess is called only when the server flag is true; otherwise the server
                // message is shown.
                if (bean.isSuccess()){
                    alipayBindingView.sendCodeSucess();
                }else {
                    alipayBindingView.showToast(bean.getMsg());
                }
            }

            @Override
            public void onFailureListener(String msg, int type) {
                alipayBindingView.showToast(msg);
            }

            @Override
            public void onNetworkErrorListener(int type) {
                alipayBindingView.showToast("网络不给力");
            }
        });
    }

    @Override
    public void attachView(AlipayBindingView alipayBindingView) {
        this.alipayBindingView = alipayBindingView;
    }

    @Override
    public void detachView() {
        alipayBindingView = null;
    }
}
