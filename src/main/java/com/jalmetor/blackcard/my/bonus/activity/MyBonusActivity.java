/*
 * initView sets up a vertical list backed by BonusAdapter, and initData posts the stored uid and
 * token once with code 1. A loading view shows until a reply, failure or network error hides it. A
 * reply whose result is not "1" only toasts msg. Otherwise the empty hint follows the list size,
 * and a non-empty list replaces the adapter data, where convert turns each Bonus into one row.
 */
package com.jalmetor.blackcard.my.bonus.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.mhttp.constant.TurnClassUrl;
import com.jalmetor.blackcard.mhttp.okgo.OkGoUtils;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

/**
 * 我的优惠券：首页侧栏和“我的”进入。getMyBonus 取当前用户的优惠券
 * （{"result":"1","msg":"","data":[{"b_name","b_money","b_endtime","b_state"}]}，
 * b_state 为 "0" 可用、"1" 已使用、"2" 已过期），每张显示金额、名称、有效期和状态；没有时显示空提示。
 */
public class MyBonusActivity extends MBaseActivity implements OnNetResultListener {

    private static final int REQ_MY_BONUS = 1;

    private RecyclerView rvBonus;
    private TextView tvEmpty;
    private BonusAdapter bonusAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_my_bonus;
    }

    @Override
    protected void initView() {
        setPageTtile("优惠券");
        rvBonus = (RecyclerView) findViewById(R.id.rv_my_bonus);
        tvEmpty = (TextView) findViewById(R.id.tv_my_bonus_empty);
        rvBonus.setLayoutManager(new LinearLayoutManager(this));
        bonusAdapter = new BonusAdapter(R.layout.item_my_bonus);
        rvBonus.setAdapter(bonusAdapter);
    }

    @Override
    protected void initData() {
        // The content view is shown before the request; a network error later swaps in the
        // no-network view.
        getStateLayout().showSuccessView();
        HttpParams params = new HttpParams();
        params.put("uid", SpUtil.getString("uerSp", "uid", ""));
        params.put("token", SpUtil.getString("uerSp", "token", ""));
        showLoadingView();
        OkGoUtils.getInstance().post(TurnClassUrl.getMyBonus, REQ_MY_BONUS, params, this, this);
    }

    @Override
    public void onSuccessfulListener(String result, int requestCode) {
        hideLoadingView();
        // Gson fills BonusListBean's package-private fields by matching JSON keys to field names.
        BonusListBean bean = GsonSingle.getGson().fromJson(result, BonusListBean.class);
        // Any result other than "1", including null, stops here with a toast and leaves the list
        // as it was.
        if (!"1".equals(bean.result)) {
            showToast(bean.msg);
            return;
        }
        // A missing data key and an empty array both count as empty.
        boolean empty = bean.data == null || bean.data.isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        // When the list is empty the adapter gets no new data; only the hint is shown.
        if (!empty) {
            bonusAdapter.setNewData(bean.data);
        }
    }

    @Override
    public void onFailureListener(String errMsg, int requestCode) {
        hideLoadingView();
        showToast(errMsg);
    }

    @Override
    public void onNetworkErrorListener(int requestCode) {
        hideLoadingView();
        getStateLayout().showNoNetWokView();
    }

    /**
     * getMyBonus 应答
     */
    public static class BonusListBean {
        /**
         * Package-private with no setters; Gson sets them by reflection, so the field names must
         * match the reply keys.
         */
        String result;
        String msg;
        List<Bonus> data;
    }

    /**
     * 一张优惠券
     */
    public static class Bonus {
        /**
         * b_money and b_endtime are text and go into the row as received, e.g. b_money "20" shows
         * "¥20".
         */
        String b_name;
        String b_money;
        String b_endtime;
        String b_state;
    }

    private class BonusAdapter extends BaseQuickAdapter<Bonus, BaseViewHolder> {

        BonusAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Bonus item) {
            helper.setText(R.id.tv_bonus_money, "¥" + item.b_money);
            helper.setText(R.id.tv_bonus_name, item.b_name);
            helper.setText(R.id.tv_bonus_time, "有效期至 " + item.b_endtime);
            String state;
            // Only "1" and "2" have their own labels; "0" and any other value, null included, read
            // 可使用.
            if ("1".equals(item.b_state)) {
                state = "已使用";
            } else if ("2".equals(item.b_state)) {
                state = "已过期";
            } else {
                state = "可使用";
            }
            helper.setText(R.id.tv_bonus_state, state);
            // Red only for exactly "0"; an unknown or null state says 可使用 but gets the e_eight
            // color.
            helper.setTextColor(R.id.tv_bonus_state, getResources().getColor("0".equals(item.b_state) ? R.color.red : R.color.e_eight));
        }
    }
}
