/*
 * Static withdrawal-help screen: it only shows its layout and closes when the back text is tapped.
 * onResume and onPause report page start and end to the analytics SDK so that time spent on this
 * page is counted.
 */
package com.jalmetor.blackcard.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 提现说明：余额提现页（YuEActivity）点“提现说明”打开，说明提现要填写的内容，
 * 以及提现申请成功后预计三个工作日内到账
 */
public class Tixianshow extends NetBaseActivity {

    private TextView txshow_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixianshow);
        txshow_back = (TextView) findViewById(R.id.txshow_back);
        txshow_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Tixianshow"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page end uses the same name as onPageStart, so the SDK pairs the two calls into one
        // visit.
        MobclickAgent.onPageEnd("Tixianshow");
        MobclickAgent.onPause(this);
    }
}
