/*
 * Hosts three message lists as ViewPager pages, HuDongFragment, XiTongFragment and XinWenFragment
 * in that order, with three text tabs above them. Tab clicks and page swipes both go through
 * choose, which restyles the tabs for the selected index, so the tabs and the pager stay in step
 * either way. The clear icon is shown only on page 0. It opens a two-button dialog whose right
 * button asks the server to clear the HuDong messages and also clears HuDongFragment's list. Umeng
 * page tracking starts in onResume and ends in onPause under the same page name.
 */
package com.jalmetor.blackcard.newmain.xiaoxi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialogTwo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaoXiActivity extends NetBaseActivity implements View.OnClickListener {

    private Context context;
    private ImageView orderback;
    private ViewPager xiaoxi_Pager;
    private TextView tv_hudong;
    private TextView tv_xitong;
    private TextView tv_xinwen;
    /**
     * The order of this list fixes the page index: 0 is HuDong, 1 is XiTong and 2 is XinWen, the
     * same indices that choose and onClick use.
     */
    private ArrayList<Fragment> datas = new ArrayList<>();
    private XiaoXiAdapter adapter;
    private HuDongFragment huDongFragment;
    private XiTongFragment xiTongFragment;
    private XinWenFragment xinWenFragment;
    private JalmetorDialogTwo jalmetorDialog;
    private ImageView iv_clear;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaoxi);
        context = this;
        // initView must run before initClick, which attaches listeners to the views and pager that
        // initView finds.
        initView();
        initData();
        initClick();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closes the Umeng page session opened in onResume; both calls use the same name so the
        // start and end match.
        MobclickAgent.onPageEnd("XiaoXiActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("XiaoXiActivity");
        MobclickAgent.onResume(this);
    }

    private void initView() {
        orderback = (ImageView) findViewById(R.id.orderback);
        xiaoxi_Pager = (ViewPager) findViewById(R.id.xiaoxi_Pager);
        tv_hudong = (TextView) findViewById(R.id.tv_hudong);
        tv_xitong = (TextView) findViewById(R.id.tv_xitong);
        tv_xinwen = (TextView) findViewById(R.id.tv_xinwen);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);

        // The fragments are kept in fields as well as in the list so the dialog can call
        // huDongFragment.clearData directly.
        huDongFragment = new HuDongFragment();
        xiTongFragment = new XiTongFragment();
        xinWenFragment = new XinWenFragment();

        datas.add(huDongFragment);
        datas.add(xiTongFragment);
        datas.add(xinWenFragment);

        adapter = new XiaoXiAdapter(getSupportFragmentManager(), this, datas);
        xiaoxi_Pager.setAdapter(adapter);
    }

    private void initData() {

    }

    private void initClick() {
        orderback.setOnClickListener(this);
        tv_hudong.setOnClickListener(this);
        tv_xitong.setOnClickListener(this);
        tv_xinwen.setOnClickListener(this);
        iv_clear.setOnClickListener(this);

        xiaoxi_Pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                choose(i);
                // Only page 0 offers the clear icon, because the dialog clears HuDong messages
                // alone.
                if (i == 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.orderback:
                finish();
                break;
            case R.id.tv_hudong:
                // choose is applied at once. setCurrentItem then fires onPageSelected when the
                // page actually changes, which calls choose again with the same index and also
                // sets the clear icon.
                choose(0);
                xiaoxi_Pager.setCurrentItem(0);
                break;
            case R.id.tv_xitong:
                choose(1);
                xiaoxi_Pager.setCurrentItem(1);
                break;
            case R.id.tv_xinwen:
                choose(2);
                xiaoxi_Pager.setCurrentItem(2);
                break;
            case R.id.iv_clear:
                // A new dialog is created on every click and kept in the field so the button
                // listeners can dismiss it.
                jalmetorDialog = JalmetorDialogTwo.createDialog(this);
                jalmetorDialog.setTitile("确定清除互动消息吗");
                jalmetorDialog.setMainTitle(R.string.app_name);
                jalmetorDialog.setButton("取消", "确认");
                jalmetorDialog.setMessage("");
                jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialogTwo.setOnButton1ClickListener() {
                    @Override
                    public void setOnButton1Clicked(Button left) {
                        // The left button only dismisses the dialog and drops the reference;
                        // nothing is cleared.
                        if (jalmetorDialog != null) {
                            jalmetorDialog.dismiss();
                            jalmetorDialog = null;
                        }
                    }
                });
                jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialogTwo.setOnButton2ClickListener() {
                    @Override
                    public void setOnButton2Clicked(Button right) {
                        // The server request and the local clear start together; the local list is
                        // emptied without waiting for the server's answer.
                        clearData();
                        huDongFragment.clearData();
                        jalmetorDialog.dismiss();
                    }
                });
                jalmetorDialog.show();
                break;
        }
    }

    public void clearData() {
        TurnClassHttp.clearHuDong(Utils.getUserId(this), Utils.getToken(this), new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Only a "result" of "1" shows the toast; other values, unparsable replies and
                    // onError show nothing.
                    if (new JSONObject(result).getString("result").equals("1")) {
                        Utils.toast(context, "清除成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {

            }
        });
    }


    /**
     * Gives the tab at the given index white text and the other tabs the hui color. Each tab's
     * background is picked from two drawables according to which index is selected, and an index
     * other than 0, 1 or 2 changes nothing.
     */
    private void choose(int type) {
        if (type == 0) {
            tv_hudong.setBackgroundResource(R.drawable.xiaoxizuo_shape);
            tv_hudong.setTextColor(getResources().getColor(R.color.white));

            tv_xitong.setBackgroundResource(R.drawable.xiaoxizhong_shape);
            tv_xitong.setTextColor(getResources().getColor(R.color.hui));

            tv_xinwen.setBackgroundResource(R.drawable.xiaoxiyou_shape);
            tv_xinwen.setTextColor(getResources().getColor(R.color.hui));

        } else if (type == 1) {
            tv_hudong.setBackgroundResource(R.drawable.xiaoxizuo1_shape);
            tv_hudong.setTextColor(getResources().getColor(R.color.hui));

            tv_xitong.setBackgroundResource(R.drawable.xiaoxizhong1_shape);
            tv_xitong.setTextColor(getResources().getColor(R.color.white));

            tv_xinwen.setBackgroundResource(R.drawable.xiaoxiyou_shape);
            tv_xinwen.setTextColor(getResources().getColor(R.color.hui));
        } else if (type == 2) {
            tv_hudong.setBackgroundResource(R.drawable.xiaoxizuo1_shape);
            tv_hudong.setTextColor(getResources().getColor(R.color.hui));

            tv_xitong.setBackgroundResource(R.drawable.xiaoxizhong_shape);
            tv_xitong.setTextColor(getResources().getColor(R.color.hui));

            tv_xinwen.setBackgroundResource(R.drawable.xiaoxiyou1_shape);
            tv_xinwen.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
