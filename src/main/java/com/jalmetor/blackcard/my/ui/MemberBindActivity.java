/*
 * Shows the real-name verification screen and lets the user bind a name and an ID number through
 * MemberPresenter. initView asks the presenter for the current binding status, and the reply
 * arrives in showDataFromNet with requestCode 1. Code 1 either leaves the form editable or fills
 * it and locks it. Code 2 means a commit succeeded, and it asks for the status again, so the form
 * ends up locked by the code 1 path. The presenter is built with this activity as both its view
 * and its context.
 */
package com.jalmetor.blackcard.my.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity;
import com.jalmetor.blackcard.prilafen.model.ReanAuthBean;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.my.presenter.MemberPresenter;
import com.jalmetor.blackcard.my.view.MemberBindView;
import com.jalmetor.blackcard.trace.TraceUtils;

public class MemberBindActivity extends MBaseMVPActivity<MemberBindView, MemberPresenter> implements MemberBindView {


    @BindView(R.id.title_leftOne)
    LinearLayout titleLeftOne;
    @BindView(R.id.titleText_center)
    TextView titleTextCenter;
    @BindView(R.id.tv_is_bind)
    TextView tv_is_bind;
    @BindView(R.id.edname)
    EditText edname;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.edperNumber)
    EditText edperNumber;
    @BindView(R.id.iv_idCard)
    ImageView ivIdCard;
    @BindView(R.id.tvCommit)
    TextView tvCommit;

    @Override
    protected void initView() {

        setBlackStudc();
        hideStatusBar();
        getStateLayout().showSuccessView();
        // The status request is sent during view setup, so the form's final state depends on the
        // code 1 reply that comes later.
        getPresenter().get_real_auth();
    }


    @Override
    protected String getPageId() {
        return "1030100009";
    }

    @Override
    protected String getPageName() {
        return "会员信息绑定页";
    }

    @Override
    protected void initData() {
        titleTextCenter.setText("实名认证");
        // Each input is handed to the presenter together with its clear icon; onViewClicked
        // empties the field when that icon is tapped.
        getPresenter().edAccountNumber(edname, ivName);
        getPresenter().edAccountNumber(edperNumber, ivIdCard);
    }

    @Override
    public void showDataFromNet(String data, int requestCode) {
        hideLoadingView();
        switch (requestCode) {
            case 1:
                //获取是否已经绑定的过账号
                ReanAuthBean reanAuthBean = GsonSingle.getGson().fromJson(data, ReanAuthBean.class);
                String is_bind = reanAuthBean.getData().getIs_bind();//1是已经绑定
                // Any is_bind value other than "1" counts as not yet bound: the commit button is
                // shown and the inputs can take focus on touch.
                if (!is_bind.equals("1")) {
                    tv_is_bind.setVisibility(View.GONE);
                    tvCommit.setVisibility(View.VISIBLE);
                    edperNumber.setFocusableInTouchMode(true);
                    edname.setFocusableInTouchMode(true);
                } else {
                    tv_is_bind.setVisibility(View.VISIBLE);
                    tvCommit.setVisibility(View.GONE);
                    edperNumber.setText(reanAuthBean.getData().getUser_idcard());
                    edname.setText(reanAuthBean.getData().getUser_name());
                    // For a bound account the saved name and ID number are shown, and both fields
                    // lose focus and click so they cannot be edited. Their clear icons are hidden
                    // as well.
                    edperNumber.setFocusableInTouchMode(false);
                    edperNumber.setFocusable(false);
                    edperNumber.setClickable(false);
                    edname.setFocusableInTouchMode(false);
                    edname.setClickable(false);
                    edname.setFocusable(false);
                    ivIdCard.setVisibility(View.GONE);
                    ivName.setVisibility(View.GONE);
                }
                break;
            case 2:
                showToast("绑定成功");
                // The loading view shown here is closed by hideLoadingView at the top of
                // showDataFromNet when the reloaded status arrives.
                showLoadingView();
                getPresenter().get_real_auth();
                break;
        }


    }

    /**
     * Presenter messages close any open loading view before they are shown as a toast.
     */
    @Override
    public void showMessage(String message) {
        hideLoadingView();
        showToast(message);
    }

    @NonNull
    @Override
    public MemberPresenter createPresenter() {
        return new MemberPresenter(this, this);
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_member_bind2;
    }

    @Override
    @OnClick({R.id.edname, R.id.title_leftOne, R.id.iv_name, R.id.edperNumber, R.id.iv_idCard, R.id.tvCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edname:
                TraceUtils.traceEvent("103010000900010000", "输入姓名");
                break;
            case R.id.edperNumber:
                TraceUtils.traceEvent("103010000900040000", "输入身份证号");
                break;
            case R.id.title_leftOne:
                finish();
                break;
            case R.id.iv_name:
                edname.setText("");
                break;
            case R.id.iv_idCard:
                edperNumber.setText("");
                break;
            // The name and ID number are passed to the presenter as the raw text of the two
            // fields, without any checks here.
            case R.id.tvCommit:
                TraceUtils.traceEvent("103010000900050000", "提交");
                String ednames = edname.getText().toString();
                String edperNumbers = edperNumber.getText().toString();
                getPresenter().commit(ednames, edperNumbers);
                break;
        }


    }
}
