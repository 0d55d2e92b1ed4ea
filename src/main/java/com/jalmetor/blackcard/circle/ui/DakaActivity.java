/*
 * Two POSTs share this activity as their OnNetResultListener and are told apart only by request
 * code: the status load and the sign-in. Both carry uid and token from preferences. The grid and
 * button change only when a status reply succeeds, and a successful sign-in triggers a fresh
 * status load rather than editing the grid in place. A status-load network failure swaps the whole
 * page to the no-network view, while sign-in failures only toast.
 */
package com.jalmetor.blackcard.circle.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBean;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.circle.adapter.DaKaAdapter;
import com.jalmetor.blackcard.circle.bean.DakaBean;
import com.jalmetor.blackcard.mhttp.constant.TurnClassUrl;
import com.jalmetor.blackcard.mhttp.okgo.OkGoUtils;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

/**
 * 签到打卡：特权页右上角的签到进入。signIn 取七天的签到状态（DakaBean），用 DaKaAdapter 排成一行；
 * 今天没签时点“立即签到”调 doSignIn，成功后重新取签到状态。
 */
public class DakaActivity extends MBaseActivity implements OnNetResultListener {

    /**
     * Request codes route each reply in all three callbacks, so the two values must stay distinct.
     */
    private static final int REQ_SIGN_INFO = 1;
    private static final int REQ_DO_SIGN = 2;

    private RecyclerView rvDays;
    private TextView tvSign;
    private DaKaAdapter daKaAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_daka;
    }

    @Override
    protected void initView() {
        setPageTtile("签到打卡");
        rvDays = (RecyclerView) findViewById(R.id.rv_daka_days);
        tvSign = (TextView) findViewById(R.id.tv_daka_sign);
        // Seven columns lay out one week per row, so seven day entries fill exactly one row.
        rvDays.setLayoutManager(new GridLayoutManager(this, 7));
        daKaAdapter = new DaKaAdapter(R.layout.item_daka);
        daKaAdapter.setContext(this);
        rvDays.setAdapter(daKaAdapter);
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the sign-in call shows a loading overlay; the status load runs without one.
                showLoadingView();
                OkGoUtils.getInstance().post(TurnClassUrl.doSignIn, REQ_DO_SIGN, userParams(), DakaActivity.this, DakaActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        // The content view is shown at once, before the status arrives, so the grid starts empty
        // and the button keeps its layout text until the first reply.
        getStateLayout().showSuccessView();
        loadSignInfo();
    }

    private void loadSignInfo() {
        OkGoUtils.getInstance().post(TurnClassUrl.signIn, REQ_SIGN_INFO, userParams(), this, this);
    }

    /**
     * 每个请求都带当前用户的 uid、token
     */
    private HttpParams userParams() {
        HttpParams params = new HttpParams();
        // Empty strings are sent when nothing is stored under "uerSp", so the request still goes
        // out and the server decides.
        params.put("uid", SpUtil.getString("uerSp", "uid", ""));
        params.put("token", SpUtil.getString("uerSp", "token", ""));
        return params;
    }

    /**
     * 今天（is_curday 为 "1"）已签时按钮变成“今日已签到”，不能再点
     */
    private void showSignButton(List<DakaBean.DataBean.DaysBean> days) {
        // Scans every day without breaking early. The result is true only if some entry is both
        // today and signed. For example, a today entry with is_sign "0" leaves the button enabled
        // as "立即签到".
        boolean signed = false;
        for (DakaBean.DataBean.DaysBean day : days) {
            if ("1".equals(day.getIs_curday()) && "1".equals(day.getIs_sign())) {
                signed = true;
            }
        }
        // Disabling the button after a signed status stops a second sign-in request for the same
        // day.
        tvSign.setEnabled(!signed);
        tvSign.setText(signed ? "今日已签到" : "立即签到");
    }

    @Override
    public void onSuccessfulListener(String result, int requestCode) {
        if (requestCode == REQ_SIGN_INFO) {
            DakaBean dakaBean = GsonSingle.getGson().fromJson(result, DakaBean.class);
            // All three checks must pass before the adapter is touched; otherwise the previous
            // grid and button state stay as they were and only the message is toasted.
            if ("1".equals(dakaBean.getResult()) && dakaBean.getData() != null && dakaBean.getData().getDays() != null) {
                daKaAdapter.setNewData(dakaBean.getData().getDays());
                showSignButton(dakaBean.getData().getDays());
            } else {
                showToast(dakaBean.getMsg());
            }
        } else if (requestCode == REQ_DO_SIGN) {
            // The overlay is hidden here because only the sign-in branch showed one.
            hideLoadingView();
            BaseBean baseBean = GsonSingle.getGson().fromJson(result, BaseBean.class);
            if ("1".equals(baseBean.getResult())) {
                showToast(baseBean.getMsg() != null ? baseBean.getMsg() : "签到成功");
                // Reloading the status is what flips the button to disabled through
                // showSignButton. On failure nothing is reloaded, so the user can tap again.
                loadSignInfo();
            } else {
                showToast(baseBean.getMsg());
            }
        }
    }

    @Override
    public void onFailureListener(String errMsg, int requestCode) {
        // Called for both request codes, even though only the sign-in showed an overlay.
        hideLoadingView();
        showToast(errMsg);
    }

    @Override
    public void onNetworkErrorListener(int requestCode) {
        hideLoadingView();
        // A failed status load leaves nothing to show, so the page becomes the no-network view; a
        // failed sign-in keeps the current grid and just toasts.
        if (requestCode == REQ_SIGN_INFO) {
            getStateLayout().showNoNetWokView();
        } else {
            showToast("网络异常，请稍后再试");
        }
    }
}
