/*
 * Hosts a fans page at index 0 and a follows page at index 1 in a ViewPager, both built for the
 * user id passed in the intent extra "id". The tabs lin_fensi and lin_guanzhu switch pages. The
 * underline view under each tab is shown only for the current page and is kept in step by both tab
 * clicks and swipes through onPageSelected. An intent extra "type" of 2 opens on the follows page;
 * any other value, including the default 1, stays on fans.
 */
package com.jalmetor.blackcard.newfind;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.newmain.xiaoxi.XiaoXiAdapter;

import java.util.ArrayList;

/**
 * 粉丝页面
 */
public class XinFenSiActivity extends NetBaseActivity implements View.OnClickListener {
    private Context context;
    private LinearLayout lin_guanzhu;
    private LinearLayout lin_fensi;
    private ImageView iv_back;
    private XiaoXiAdapter xiaoXiAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FollowFragment followFragment;
    private FanSiFragment fanSiFragment;
    private View view_fensi;
    private View view_guanzhu;
    private ViewPager fensi_pager;
    private String id;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newfensi);
        context = this;
        // A null id is passed straight on to both fragments.
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);
        view_fensi = findViewById(R.id.view_fensi);
        view_guanzhu = findViewById(R.id.view_guanzhu);
        fensi_pager = (ViewPager) findViewById(R.id.fensi_pager);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        lin_fensi = (LinearLayout) findViewById(R.id.lin_fensi);
        lin_guanzhu = (LinearLayout) findViewById(R.id.lin_guanzhu);
        fanSiFragment=FanSiFragment.getInstence(id);
        followFragment=FollowFragment.getInstence(id);
        // The order of adding fixes the page indexes, 0 for fans and 1 for follows, which
        // onPageSelected, onClick and the type check all rely on.
        fragments.add(fanSiFragment);
        fragments.add(followFragment);
        xiaoXiAdapter = new XiaoXiAdapter(getSupportFragmentManager(), context, fragments);
        fensi_pager.setAdapter(xiaoXiAdapter);
        fensi_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the two known indexes are handled; the pager holds exactly these two pages.
                if (position == 0) {
                    view_fensi.setVisibility(View.VISIBLE);
                    view_guanzhu.setVisibility(View.GONE);
                } else if (position == 1) {
                    view_fensi.setVisibility(View.GONE);
                    view_guanzhu.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The underline is set here directly as well, so it matches the follows page from the
        // first frame.
        if (type==2){
            fensi_pager.setCurrentItem(1);
            view_fensi.setVisibility(View.GONE);
            view_guanzhu.setVisibility(View.VISIBLE);
        }
        lin_fensi.setOnClickListener(this);
        lin_guanzhu.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tab clicks set the underline themselves as well as moving the pager, so the shown tab is
        // right even before onPageSelected fires.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lin_fensi:
                fensi_pager.setCurrentItem(0);
                view_fensi.setVisibility(View.VISIBLE);
                view_guanzhu.setVisibility(View.GONE);
                break;
            case R.id.lin_guanzhu:
                fensi_pager.setCurrentItem(1);
                view_fensi.setVisibility(View.GONE);
                view_guanzhu.setVisibility(View.VISIBLE);
                break;

        }
    }
}
