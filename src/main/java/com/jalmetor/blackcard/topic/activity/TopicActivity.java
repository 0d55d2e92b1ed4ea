/*
 * Shows a list of topics loaded through the presenter and searches them as the user types. Results
 * come back through onSuccess, which parses either request code the same way into lsTopic and the
 * adapter. Tapping an item either opens a topic detail screen or hands the topic back to the
 * caller, depending on the fromPage extra. Refresh and load-more repeat the first getHotTopic(10,
 * 1) call, so each response replaces the list instead of adding to it.
 */
package com.jalmetor.blackcard.topic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.topic.adapter.TopicAdapter;
import com.jalmetor.blackcard.topic.bean.TopicBean;
import com.jalmetor.blackcard.topic.presenter.TopicPresenter;
import com.jalmetor.blackcard.topic.view.TopicView;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class TopicActivity extends MBaseMVPActivity<TopicView, TopicPresenter>
        implements TopicView, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.activity_topic_et)
    EditText activityTopicEt;
    @BindView(R.id.activity_topic_cancel)
    TextView activityTopicCancel;
    @BindView(R.id.activity_topic_title)
    LinearLayout activityTopicTitle;
    @BindView(R.id.loading)
    GifImageView loading;
    @BindView(R.id.rv_all)
    RecyclerView rvAll;
    @BindView(R.id.refreshLay)
    SmartRefreshLayout refreshLay;
    @BindView(R.id.activity_topic)
    RelativeLayout activityTopic;
    @BindView(R.id.activity_topic_delete)
    ImageView activityTopicDelete;
    private TopicAdapter topicAdapter;
    /**
     * Each successful response replaces this list; item clicks index into it, so it must stay the
     * list the adapter shows.
     */
    private List<TopicBean> lsTopic = new ArrayList<>();
    /**
     * Never changed here, so every search is sent with page 1.
     */
    private int page = 1;
    private TextView tvhead;
    Unbinder binder;
    /**
     * Both constants are compared with the fromPage extra to decide what an item click does.
     */
    private static final String TOPIC_DETAIL = "0"; //跳转发布动态
    private static final String CIRCLE_LIST = "1"; //跳转圈子
    /**
     * Null when the extra is absent; then neither branch in onItemChildClick runs and clicks do
     * nothing.
     */
    private String jumpType;

    @Override
    protected void initView() {
        //搜索顶部数据
        tvhead = findViewById(R.id.topic_head);
        //刷新设置
        refreshLay.setEnableLoadmore(true);
        refreshLay.setEnableRefresh(true);
        refreshLay.setOnRefreshLoadmoreListener(this);
        //监听搜索框变化动态设置列表数据
        activityTopicEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change to non-empty text sends a new search. Clearing the box only hides
                // the delete icon: the list is not reloaded and the header stays hidden, so the
                // last results remain.
                if (s.length() > 0) {
                    activityTopicDelete.setVisibility(View.VISIBLE);
                    //传输数据 2：搜索
                    getPresenter().searchTopic(page, s.toString(), 2);
                    tvhead.setVisibility(View.GONE);

                } else {
                    activityTopicDelete.setVisibility(View.GONE);
                }
            }
        });
        //设置适配器
        topicAdapter = new TopicAdapter(R.layout.item_topic, lsTopic);
        topicAdapter.setOnItemChildClickListener(this);
        rvAll.setLayoutManager(new LinearLayoutManager(context));
        rvAll.setAdapter(topicAdapter);
    }

    @Override
    protected void initData() {
        // The loading view stays up until onSuccess or onFailure switches to the success view.
        getStateLayout().showLoadingView();
        getPresenter().getHotTopic(10, 1);
        jumpType = getIntent().getStringExtra("fromPage");
    }

    @NonNull
    @Override
    public TopicPresenter createPresenter() {
        return new TopicPresenter(this, this, getStateLayout());
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more sends the same request as the first load rather than asking for a next page.
        getPresenter().getHotTopic(10, 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getPresenter().getHotTopic(10, 1);
    }

    @Override
    public void onSuccess(int code, String data) {
        // Shown before the code is checked, so an unknown code still clears the loading view
        // without touching the list.
        getStateLayout().showSuccessView();
        switch (code) {
            case 1: {
                Type type = new TypeToken<BaseBeanForJava<List<TopicBean>>>() {
                }.getType();
                BaseBeanForJava<List<TopicBean>> baseBeanForJava = GsonSingle.getGson().fromJson(data, type);
                // Replacing the field rather than copying into it keeps click positions in line
                // with what setNewData shows.
                lsTopic = baseBeanForJava.getData();
                topicAdapter.setNewData(lsTopic);
                topicAdapter.notifyDataSetChanged();
                // Both finish calls run whatever started the request, so either a refresh or a
                // load-more spinner stops.
                refreshLay.finishRefresh();
                refreshLay.finishLoadmore();
                activityTopicEt.requestFocus();
                break;
            }
            // Code 2 is the value searchTopic is given in the text watcher; it is handled the same
            // as code 1.
            case 2: {
                Type type = new TypeToken<BaseBeanForJava<List<TopicBean>>>() {
                }.getType();
                BaseBeanForJava<List<TopicBean>> baseBeanForJava = GsonSingle.getGson().fromJson(data, type);
                lsTopic = baseBeanForJava.getData();
                topicAdapter.setNewData(lsTopic);
                topicAdapter.notifyDataSetChanged();
                refreshLay.finishRefresh();
                refreshLay.finishLoadmore();
                activityTopicEt.requestFocus();
                break;
            }

        }
    }

    @Override
    public void onFailure(String data, int code) {
        // Failure also switches to the success view, so the loading view is not left showing; the
        // old list stays and the message is shown as a toast.
        getStateLayout().showSuccessView();
        refreshLay.finishRefresh();
        refreshLay.finishLoadmore();
        showToast(data);
    }

    @Override
    @OnClick({R.id.activity_topic_et, R.id.activity_topic_cancel, R.id.activity_topic_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_topic_et:
                TraceUtils.traceEvent("103010005300020000", "点击搜索");
                break;
            case R.id.activity_topic_cancel:
                TraceUtils.traceEvent("103010005300030000", "点击取消");
                finish();
                break;
            case R.id.activity_topic_delete:
                // Setting empty text fires afterTextChanged, which hides the delete icon.
                activityTopicEt.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only one branch can match, since jumpType equals at most one constant. For "1" the topic
        // id opens TopicDetailActivity and this screen stays.
        if (CIRCLE_LIST.equals(jumpType)) {
            TraceUtils.traceEvent("103010005300020000", "点击话题（携带话题参数）", lsTopic.get(position).getTopicTitle());
            Intent intent = new Intent(context, TopicDetailActivity.class);
            intent.putExtra("topicId", lsTopic.get(position).getId());
            context.startActivity(intent);
        }
        // For "0" the title and id go back to the caller with RESULT_OK, and this screen closes.
        if (TOPIC_DETAIL.equals(jumpType)) {
            String title = lsTopic.get(position).getTopicTitle();
            Intent intent = new Intent();
            intent.putExtra("title", title);
            intent.putExtra("topicId", lsTopic.get(position).getId());
            setResult(RESULT_OK, intent);
            finish();
        }

    }


    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_topic;
    }

    @Override
    protected String getPageName() {
        return "话题列表页面";
    }

    @Override
    protected String getPageId() {
        return "1030100053";
    }
}
