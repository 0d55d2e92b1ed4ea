/*
 * Drives the withdrawal screen: it loads withdrawal info into a CashBackView and submits a
 * withdrawal for an amount of blue diamonds. applycashout takes one of three paths: a prompt when
 * the amount is empty, a no-privileges dialog when isCheck is "1", or the network request. Each
 * request has its own listener. Server failures, unsuccessful replies and network loss all go to
 * showMsg.
 */
package com.jalmetor.blackcard.prilafen.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.prilafen.model.CashBackBean;
import com.jalmetor.blackcard.prilafen.ui.view.CashBackView;
import com.jalmetor.blackcard.commen.mdialog.CommenDialog;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;

public class CashBackPresenter implements IBasePresenter<CashBackView> {
    private CashBackView cashBackView;
    private Activity activity;

    public CashBackPresenter(CashBackView cashBackView, Activity activity) {
        this.cashBackView = cashBackView;
        this.activity = activity;
        attachView(this.cashBackView);
    }
    //获取接口
    public void getquerywithdrawinfo(){
        // 1 is the reply tag; this listener handles only this request, so the tag is not checked.
        TurnClassHttpForJava.querywithdrawinfo(1,activity, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String data, int type) {
                CashBackBean bean = GsonSingle.getGson().fromJson(data,CashBackBean.class);
                // On success the whole bean is handed to the view, which reads the fields it
                // needs.
                if (bean.isSuccess()){
                    cashBackView.showData(bean);
                }else {
                    // getMsg is cast to String here, so a msg value that is not a String would
                    // throw ClassCastException.
                    cashBackView.showMsg((String) bean.getMsg());
                }
            }

            @Override
            public void onFailureListener(String msg, int type) {
                cashBackView.showMsg(msg);
            }

            @Override
            public void onNetworkErrorListener(int type) {
                cashBackView.showMsg("网络不给力");
            }
        });
    }
  //申请
    public void applycashout(String id,String count,String isCheck){
        if (TextUtils.isEmpty(count)){
            cashBackView.showMsg("请输入提现的蓝钻数量");
        }else if (isCheck.equals("1")){
            // The dialog is the shared CommenDialog instance, so both buttons dismiss it through
            // getInstance.
            CommenDialog.getInstance().showDialog(activity, R.layout.dialog_no_privileges, new CommenDialog.ViewInterface() {
                @Override
                public void getChildView(View view) {
                    TextView btn_goUp = view.findViewById(R.id.btn_goUp);
                    btn_goUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // toUp runs before the dialog is dismissed, so the view can move on
                            // while the dialog closes.
                            cashBackView.toUp();
                            CommenDialog.getInstance().dismissDialog();
                        }
                    });
                    ImageView iv_close = view.findViewById(R.id.iv_close);
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommenDialog.getInstance().dismissDialog();
                        }
                    });
                }
            });
        }else {
            // id and count are sent as strings; count is only checked for emptiness, not for being
            // numeric.
            TurnClassHttpForJava.applycashout(id,count,2,activity, new OnNetResultListener() {
                @Override
                public void onSuccessfulListener(String data, int type) {
                    BaseBeanForJava bean = GsonSingle.getGson().fromJson(data,BaseBeanForJava.class);
                    if (bean.isSuccess()){
                        cashBackView.cashBackSucess();
                    }else {
                        cashBackView.showMsg(bean.getMsg());
                    }
                }

                @Override
                public void onFailureListener(String msg, int type) {
                    cashBackView.showMsg(msg);
                }

                @Override
                public void onNetworkErrorListener(int type) {
                    cashBackView.showMsg("网络不给力");
                }
            });
        }
    }
    @Override
    public void attachView(CashBackView cashBackView) {
        this.cashBackView = cashBackView;
    }

    @Override
    public void detachView() {
        cashBackView = null;
    }
}
