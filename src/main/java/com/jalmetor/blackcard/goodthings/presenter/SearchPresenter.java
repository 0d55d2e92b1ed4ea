/*
 * Presenter for the search screen: it requests the hot-search types and pages of keyword results,
 * sends the returned text to a SearchGoodsView, and builds the tappable hot-search tags. Requests
 * carry an integer type that comes back in the callbacks. Of the successes, only type 2 closes the
 * shared LoadingView, while any failure or network error also closes it. Each tag built by
 * addTextView gets a click listener that opens SearchListActivity with the tag's text.
 */
package com.jalmetor.blackcard.goodthings.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.goodthings.ui.SearchListActivity;
import com.jalmetor.blackcard.goodthings.view.SearchGoodsView;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.widget.FlowGroupView;
import com.jalmetor.blackcard.widget.LoadingView;

public class SearchPresenter implements IBasePresenter<SearchGoodsView>, OnNetResultListener {
    private SearchGoodsView searchGoodsView;
    private Activity activity;
    private Context context;
    private LoadingView loadingView;

    public SearchPresenter(SearchGoodsView searchGoodsView, Activity activity, Context context, LoadingView loadingView) {
        this.searchGoodsView = searchGoodsView;
        this.activity = activity;
        this.context = context;
        this.loadingView = loadingView;
        attachView(searchGoodsView);
    }


    //搜索页面的类型
    public void getSearchTpte() {
        // Sent as type 1, which on success only fills the view and leaves the loading view open.
        TurnClassHttp.hotsearchType(1, context, this);
    }


    public void getListData(int page, String keyword, int requestCode) {
        // requestCode comes back as the callback type. On success, 2 also dismisses the loading
        // view, 1 and 3 do not, and other codes are ignored.
        TurnClassHttp.goodsbykw(page, keyword, requestCode, context, this);
    }


    @Override
    public void attachView(SearchGoodsView view) {
        this.searchGoodsView = view;

    }

    @Override
    public void detachView() {
        this.searchGoodsView = null;

    }

    @Override
    public void onSuccessfulListener(String data, int type) {
        switch (type) {
            case 1:
                searchGoodsView.showDataFromNet(data, type);
                break;
            case 2:
                searchGoodsView.showDataFromNet(data, type);
                loadingView.dismiss();
                break;
            case 3:
                searchGoodsView.showDataFromNet(data, type);
                break;
        }
    }

    @Override
    public void onFailureListener(String error, int type) {
        // The loading view closes for any failure type. The view is not null-checked here, unlike
        // in onNetworkErrorListener.
        loadingView.dismiss();
        searchGoodsView.showMessage(error);

    }

    /**
     * Network errors dismiss the loading view and show a message.
     */
    @Override
    public void onNetworkErrorListener(int type) {
        // loadingView is dismissed without a check, so it must be non-null even after the view is
        // detached.
        loadingView.dismiss();
        if (searchGoodsView != null) {
            searchGoodsView.showMessage("网络连接失败");
        }
    }

    //添加热门搜索的标签
    public void addTextView(FlowGroupView groupView, String tag, String isHot) {

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Raw pixels: 40 above and 60 to the right space the tags apart inside the FlowGroupView.
        margin.setMargins(1, 40, 60, 1);

        linearLayout.setPadding(35, 10, 35, 10);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView textView = new TextView(context);
        ViewGroup.MarginLayoutParams paramsText = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setText(tag);
        textView.setTextColor(context.getResources().getColor(R.color.color_666));
        linearLayout.addView(textView, paramsText);

        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The icon is a fixed 50 by 50 pixel square with 5 pixels to its left, placed after the
        // text.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50, 50);
        ImageView image = new ImageView(context);
        image.setImageResource(R.mipmap.fire);

        params.setMargins(5, 1, 1, 0);


        linearLayout.setBackgroundResource(R.drawable.shap_searchtype);
        // isHot must be non-null. Only the exact string "1" adds the icon, so "0", "" or "true"
        // give a plain tag.
        if (isHot.equals("1")) {
            linearLayout.addView(image, params);
        }
        linearLayout.setLayoutParams(margin);
        groupView.addView(linearLayout);

        // The listener goes on the text view only, so a tap on the padding or the icon does not
        // start a search.
        initEvents(textView);
    }

    //标签的点击事件

    private void initEvents(final TextView textView) {
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The text is read at tap time, so the search key is whatever the tag shows at
                // that moment.
                toSearchList(textView.getText().toString());

            }
        });
    }


    //列表点击跳转
    public void toSearchList(String key) {
        Intent intent = new Intent(context, SearchListActivity.class);
        intent.putExtra("content", key);
        context.startActivity(intent);
    }

}
