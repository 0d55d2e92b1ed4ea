/*
 * Loads the current user's task list once and shows it in a vertical RecyclerView. initData posts
 * the uid and token read from the "uerSp" preferences to myTask with this activity as the
 * listener, and the reply arrives in one of three callbacks, each of which first hides the loading
 * view. A successful body is parsed with Gson into TaskBean and handed to TaskAdapter, which
 * labels and colours each row by its state.
 */
package com.jalmetor.blackcard.my.taskcenter.activity;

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
 * 任务中心：“我的”和圈子页的签到任务中心进入。myTask 取当前用户的任务列表
 * （{"result":"1","msg":"","data":[{"title","content","reward","state"}]}，state 为 "1" 已完成），
 * 每个任务显示名称、说明、奖励和完成状态；没有任务时显示空提示。
 */
public class TaskCenterAcvitity extends MBaseActivity implements OnNetResultListener {

    /**
     * Request code passed to post and returned in each callback; there is only one request, so the
     * callbacks never check it.
     */
    private static final int REQ_MY_TASK = 1;

    private RecyclerView rvTask;
    private TextView tvEmpty;
    private TaskAdapter taskAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void initView() {
        setPageTtile("任务中心");
        rvTask = (RecyclerView) findViewById(R.id.rv_task_center);
        tvEmpty = (TextView) findViewById(R.id.tv_task_center_empty);
        rvTask.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new TaskAdapter(R.layout.item_task_center);
        rvTask.setAdapter(taskAdapter);
    }

    @Override
    protected void initData() {
        getStateLayout().showSuccessView();
        HttpParams params = new HttpParams();
        // Missing values default to an empty string, so a logged-out user still sends the request
        // and the server's reply decides the outcome.
        params.put("uid", SpUtil.getString("uerSp", "uid", ""));
        params.put("token", SpUtil.getString("uerSp", "token", ""));
        showLoadingView();
        OkGoUtils.getInstance().post(TurnClassUrl.myTask, REQ_MY_TASK, params, this, this);
    }

    @Override
    public void onSuccessfulListener(String result, int requestCode) {
        hideLoadingView();
        TaskBean taskBean = GsonSingle.getGson().fromJson(result, TaskBean.class);
        // Any result other than "1" counts as failure: msg is shown as a toast and the list keeps
        // whatever it showed before.
        if (!"1".equals(taskBean.result)) {
            showToast(taskBean.msg);
            return;
        }
        // Null data and an empty list both count as empty; in that case the adapter is not updated
        // and only the empty text is shown, otherwise setNewData replaces the adapter's list with
        // the reply's list.
        boolean empty = taskBean.data == null || taskBean.data.isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (!empty) {
            taskAdapter.setNewData(taskBean.data);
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
        // A network error swaps the whole page to the no-network view instead of showing a toast.
        getStateLayout().showNoNetWokView();
    }

    /**
     * myTask 应答
     */
    public static class TaskBean {
        String result;
        String msg;
        List<Task> data;
    }

    /**
     * 一个任务：名称、说明、奖励，state 为 "1" 时已完成
     */
    public static class Task {
        String title;
        String content;
        String reward;
        String state;
    }

    private class TaskAdapter extends BaseQuickAdapter<Task, BaseViewHolder> {

        TaskAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Task item) {
            helper.setText(R.id.tv_task_title, item.title);
            helper.setText(R.id.tv_task_content, item.content);
            helper.setText(R.id.tv_task_reward, item.reward);
            boolean done = "1".equals(item.state);
            helper.setText(R.id.tv_task_state, done ? "已完成" : "未完成");
            // Done rows use the e_eight colour; every other row, including one with a null state,
            // uses red, because only the exact text "1" counts as done.
            helper.setTextColor(R.id.tv_task_state, getResources().getColor(done ? R.color.e_eight : R.color.red));
        }
    }
}
