/*
 * Lets the user search for a place by name and hands the chosen place's name back through the
 * event bus. Typing text and pressing the keyboard's search action shows a loading view and sends
 * an asynchronous AMap input-tips query, using the city passed in with the intent. The answer
 * arrives in onGetInputtips, which fills the shared tipList and gives it to the adapter. Tapping a
 * row reads the same list at that position, posts a "circle_location" event carrying the tip's
 * name, and closes the screen. The back and delete views both just close the screen.
 */
package com.jalmetor.blackcard.circle.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.circle.adapter.SearchListAdapter;
import com.jalmetor.blackcard.meventbus.NormalEventBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchLocationActivity extends MBaseActivity implements Inputtips.InputtipsListener, TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.refreshLay)
    SmartRefreshLayout refreshLay;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.lay_searh)
    RelativeLayout laySearh;
    @BindView(R.id.v_bg)
    View vBg;
    @BindView(R.id.tv_delete_s)
    TextView tvDeleteS;
    @BindView(R.id.view_emptey)
    LinearLayout viewEmptey;
    @BindView(R.id.search_null)
    LinearLayout searchNull;
    private SearchListAdapter searchListAdapter;
    /**
     * Read from the "city" intent extra in initData; it is the city argument of every query and
     * stays null if the extra is absent.
     */
    private String city;
    /**
     * The same instance is handed to the adapter, so adapter row positions index straight into
     * this list in onItemClick.
     */
    private List<Tip> tipList;

    @Override
    protected void initView() {
        getmImmersionBar();
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0f)
                .init();
        hideStatusBar();
        edContent.setOnEditorActionListener(this);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        searchListAdapter = new SearchListAdapter(R.layout.item_location);
        rvComment.setAdapter(searchListAdapter);
        // The refresh layout only holds the list here, so pull-to-refresh and load-more are both
        // turned off.
        refreshLay.setEnableLoadmore(false);
        refreshLay.setEnableRefresh(false);
        searchListAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // No data is loaded on open, so the content view is shown at once instead of a loading
        // state.
        getStateLayout().showSuccessView();
        city = getIntent().getStringExtra("city");
        tipList = new ArrayList<>();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // Ends the loading view that onEditorAction showed before the query started.
        hideLoadingView();
        // A null or empty answer only shows the no-result view; rows from an earlier search stay
        // in the adapter.
        if (list == null || list.size() == 0) {
            searchNull.setVisibility(View.VISIBLE);
        } else {
            searchNull.setVisibility(View.GONE);
            // The list is cleared and refilled in place rather than replaced, so the adapter and
            // onItemClick keep sharing one instance.
            if (tipList != null)
                tipList.clear();
            tipList.addAll(list);
            searchListAdapter.setNewData(tipList);
        }
    }

    //根据输入栏提示
    public void searchLocotion(String cont, String cit) {
        // Passes the query text to the adapter before the request is sent.
        searchListAdapter.setText(cont);
        InputtipsQuery query = new InputtipsQuery(cont, cit);
        // With the city limit off, the city narrows nothing: tips from other cities can also come
        // back.
        query.setCityLimit(false);
        Inputtips inputtips = new Inputtips(this, query);
        inputtips.setInputtipsListener(this);
        // Returns at once; results come back through onGetInputtips, since this activity is the
        // listener.
        inputtips.requestInputtipsAsyn();
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (i) {
            case EditorInfo.IME_ACTION_SEARCH:
                String groupName = edContent.getText().toString();
                // Only a truly empty field is rejected; text made only of spaces is still sent as
                // a query.
                if (groupName.equals("")) {
                    showToast("请输入相关地址");
                    // Returning true consumes the search action, so no other handling runs for it.
                    return true;
                } else {
                    showLoadingView();
                    searchLocotion(groupName, city);
                }
                break;
        }
        // False is returned both for other actions and after a search starts, leaving any default
        // handling of the action in place.
        return false;
    }

    @OnClick({R.id.ll_back, R.id.tv_delete_s})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.tv_delete_s:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Tapping row 2 reads tipList.get(2), the third tip from the last answer.
        String district = tipList.get(position).getName();
        NormalEventBean eventBean = new NormalEventBean("circle_location");
        eventBean.setContent(district);
        // Posted on the default bus with the tag "circle_location"; the activity then closes
        // without waiting for a receiver.
        EventBus.getDefault().post(eventBean);
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_search_location;
    }
}
