/*
 * Shows a fixed success page after a membership payment and routes every way out back to
 * MembershipUpAct. The title back control, the btn_sure button and the hardware back key each
 * start MembershipUpAct through NavigationUtil and then finish this activity. Leaving therefore
 * always lands on a freshly started MembershipUpAct.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;

public class MembershipUpSucesssAct extends MBaseActivity {


    @BindView(R.id.btn_sure)
    Button btnSure;

    @Override
    protected void initView() {

        setPageTtile("支付订单");
        // initData loads nothing, so the content view is shown at once instead of a loading state.
        getStateLayout().showSuccessView();
        getBaseBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.getInstance().toMembershipUpAct(MembershipUpSucesssAct.this);
                finish();

            }
        });
    }

    @Override
    protected void initData() {


    }

    @Override
    public int setLayout() {
        return R.layout.activity_membership_up_sucesss;
    }


    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        NavigationUtil.getInstance().toMembershipUpAct(MembershipUpSucesssAct.this);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is handled here, before super.onKeyDown, so the default back behaviour does not run
        // on top of this navigation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            NavigationUtil.getInstance().toMembershipUpAct(MembershipUpSucesssAct.this);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
