/*
 * Shows paged search results for goods matching a keyword. The keyword comes from the launching
 * intent's "content" extra or from the field's search action. Requests go through
 * TurnClassHttp.goodsbykw with a page number and a request code: code 1 for a fresh first-page
 * search and code 2 for the next page. Responses come back through the OnNetResultListener
 * callbacks. The page counter and the shared result list are the state these callbacks keep in
 * step: a fresh search replaces the list, loading more appends to it, and a failed load-more rolls
 * the page back. Tapping an item opens its detail page.
 */
package com.jalmetor.blackcard.goodthings.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.goodthings.adapter.AllgoodsAdapter;
import com.jalmetor.blackcard.goodthings.bean.GoodThingsBean;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchListActivity extends MBaseActivity implements TextView.OnEditorActionListener, OnNetResultListener, BaseQuickAdapter.OnItemClickListener, OnLoadmoreListener {


    /**
     * Last page requested; it is set to 1 for each new search, raised before a load-more request
     * and lowered again if that request fails.
     */
    private int page;
    /**
     * Keyword used by load-more, so later pages follow whichever search was run last.
     */
    private String content;
    private GoodThingsBean goodThingsBean;
    private AllgoodsAdapter allgoodsAdapter;
    /**
     * The single list handed to the adapter; each response mutates it instead of replacing it.
     */
    private List<GoodThingsBean.DataBean> list;
    @BindView(R.id.tv_back)
    LinearLayout tvBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.lay_searh)
    RelativeLayout laySearh;
    @BindView(R.id.xrv_goodThing)
    RecyclerView xrvGoodThing;
    @BindView(R.id.refreshLay)
    SmartRefreshLayout refreshLay;

    @Override
    protected void initView() {
        list = new ArrayList<>();
        getmImmersionBar();
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true, 0).init();
        edContent.setOnEditorActionListener(this);
        xrvGoodThing.setLayoutManager(new LinearLayoutManager(context));
        allgoodsAdapter = new AllgoodsAdapter(R.layout.item_searchlist);
        xrvGoodThing.setAdapter(allgoodsAdapter);
        allgoodsAdapter.setOnItemClickListener(this);
        // Pull-to-refresh is off, so the refresh layout is used only to load more at the bottom.
        refreshLay.setEnableRefresh(false);
        refreshLay.setOnLoadmoreListener(this);
        // When the results do not fill the screen, load-more is not offered.
        refreshLay.setEnableLoadmoreWhenContentNotFull(false);
    }

    @Override
    protected void initData() {
        page = 1;
        hideStatusBar();
        content = getIntent().getStringExtra("content");

        // A non-empty keyword starts the first-page search at once; an empty one opens the
        // keyboard so the user can type.
        if (!content.equals("")) {
            TurnClassHttp.goodsbykw(1, content, 1, context, this);
            SpannableString ss = new SpannableString(content);
            // The keyword is shown as hint text, so the field stays empty for a new query.
            edContent.setHint(new SpannableString(ss));
        } else {
            CommontUtil.showKeyBoad(edContent, this);
        }

        getStateLayout().showSuccessView();
    }

    @OnClick(R.id.tv_back)
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            // Only the keyboard's search action starts a query; any other action returns false and
            // is left to default handling.
            case EditorInfo.IME_ACTION_SEARCH:
                // Reset so that the next load-more asks for page 2 of the new keyword.
                page = 1;
                CommontUtil.hintKeyBoard(this);
                showLoadingView();
                // Stored so load-more uses this keyword. Empty text is sent as well.
                content = edContent.getText().toString();
                TurnClassHttp.goodsbykw(1, content, 1, context, this);
                return true;
        }
        return false;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_search_list;
    }

    @Override
    public void onNetworkErrorListener(int requestCode) {
        // Only a failed load-more (code 2) undoes the page increment and stops the footer spinner.
        // For example, if page 2 fails, page returns to 1 and the next load-more asks for page 2
        // again.
        if (requestCode == 2) {
            page--;
            refreshLay.finishLoadmore();
        }
    }

    @Override
    public void onSuccessfulListener(String data, int requestCode) {
        switch (requestCode) {
            case 1:
                goodThingsBean = GsonSingle.getGson().fromJson(data, GoodThingsBean.class);
                // A first-page result replaces the list only if it has at least one item.
                // Otherwise the earlier results stay on screen and a toast reports no results.
                if (goodThingsBean.getData() != null && goodThingsBean.getData().size() >= 1) {
                    if (list != null) {
                        list.clear();
                    }
                    list.addAll(goodThingsBean.getData());
                    xrvGoodThing.setVisibility(View.VISIBLE);
                    // The same list object is given to the adapter, so later appends reuse it.
                    allgoodsAdapter.setNewData(list);
                } else {
                    showToast("未搜到结果");
                }
                break;
            case 2:
                goodThingsBean = GsonSingle.getGson().fromJson(data, GoodThingsBean.class);
                // Null data appends nothing, but the load-more footer is still finished below.
                if (goodThingsBean.getData() != null) {
                    list.addAll(goodThingsBean.getData());
                }
                xrvGoodThing.setVisibility(View.VISIBLE);
                allgoodsAdapter.setNewData(list);
                refreshLay.finishLoadmore();
                break;
        }
        // Runs for both codes and hides the loading view shown by an editor search.
        hideLoadingView();
    }

    @Override
    public void onFailureListener(String data, int requestCode) {
        // Same page rollback as the network-error path. This path also hides the loading view and
        // shows the failure message.
        if (requestCode == 2) {
            page--;
            refreshLay.finishLoadmore();
        }
        hideLoadingView();
        showToast(data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the shared list, which holds exactly what the adapter was last
        // given.
        GoodThingsBean.DataBean dataBean = list.get(position);
        toDetail(dataBean.getWel_url(), dataBean.getW_title(), dataBean.getW_pic(), dataBean.getW_title2(), dataBean.getW_id(), dataBean.getW_title3());

    }

    /**
     * Only the URL and the goods id reach navigation, along with an empty string as the last
     * argument. The other parameters are not used.
     */
    public void toDetail(String w_url, String p_title, String p_pic, String p_desc, String goodId, String custom) {

        NavigationUtil.getInstance().toGDDetail(this, w_url, goodId, "");

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Raised before the request, so the request asks for the next page. The error callbacks
        // lower it again if the request fails.
        page++;
        TurnClassHttp.goodsbykw(page, content, 2, context, this);
    }
}
