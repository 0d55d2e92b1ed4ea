/*
 * Shows a screen with a back button, a RecyclerView and an image. initData switches the state
 * layout to its content view, and the back button finishes the activity. Views are bound with
 * ButterKnife in onCreate after the base class has run, and the Unbinder kept from that call
 * releases them in onDestroy.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;

public class FriendApplicationActivity extends MBaseActivity {

    @BindView(R.id.friend_application_back)
    ImageView ivBack;
    @BindView(R.id.friend_application_rc)
    RecyclerView rcApplication;
    @BindView(R.id.friend_application_iv_no_more)
    ImageView ivNoMore;

    /**
     * Returned by ButterKnife.bind in onCreate and used in onDestroy to clear the bound views.
     */
    Unbinder unbinder;


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        getStateLayout().showSuccessView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_friend_application;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding also removes the back button's click listener that the binding class
        // installed.
        unbinder.unbind();
    }

    @OnClick(R.id.friend_application_back)
    @Override
    public void onViewClicked(View view) {
        // The binding class routes only the back button here, so this switch has a single case.
        switch (view.getId()){
            case R.id.friend_application_back:
                finish();
                break;
        }

    }

}
