/*
 * Shows a search screen that first loads hot search keywords and lays them out as tags, then lets
 * the user type a goods name and submit it with the Enter key. initData asks the presenter for the
 * keywords. The response returns through showDataFromNet with code 1 and is parsed into
 * HotTypeBean, and the presenter adds one view per keyword to flowViewGroup. After each response a
 * delayed timer callback with code 1 comes back to onTimerListener, which opens the soft keyboard
 * on the input field. Enter hides the keyboard, gives the typed text to the presenter's
 * toSearchList and empties the field. The back button hides the keyboard and closes the screen.
 */
package com.jalmetor.blackcard.goodthings.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity;
import com.jalmetor.blackcard.goodthings.bean.HotTypeBean;
import com.jalmetor.blackcard.goodthings.presenter.SearchPresenter;
import com.jalmetor.blackcard.goodthings.view.SearchGoodsView;
import com.jalmetor.blackcard.minterface.TimerListenerHasCode;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.widget.FlowGroupView;

public class SearchGoodsActivity extends MBaseMVPActivity<SearchGoodsView, SearchPresenter> implements SearchGoodsView, TimerListenerHasCode {


    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.lay_searh)
    RelativeLayout laySearh;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.flow_view_group)
    FlowGroupView flowViewGroup;
    @BindView(R.id.ral_hotType)
    RelativeLayout ralHotType;

    @Override
    protected void initView() {
        getmImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true, 0).init();

    }

    @Override
    protected void initData() {
        hideStatusBar();
        // Starts the hot-keyword request; its reply arrives later in showDataFromNet with what ==
        // 1.
        getPresenter().getSearchTpte();
        SpannableString ss = new SpannableString("请输入商品名称");
        edContent.setHint(new SpannableString(ss));
        edContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers a search, so one press does not search
                // twice, once on down and once on up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchGoodsActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    edContent.clearFocus();
                    // The text is read before it is cleared on the next line, so the presenter
                    // receives what was typed.
                    getPresenter().toSearchList(edContent.getText().toString());
                    edContent.setText("");
                }

                // Returning false leaves the key event to the default handling even after a
                // search.
                return false;
            }
        });
        edContent.findFocus();


    }

    @OnClick(R.id.tv_back)
    @Override
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_back:
                hideKeyBoard();
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_search_goods;
    }

    @NonNull
    @Override
    public SearchPresenter createPresenter() {
        // The activity itself is passed to the presenter as its view and callbacks, together with
        // the loading view.
        return new SearchPresenter(this, this, this, getLoadingView());
    }


    @Override
    public void showEmpty() {

    }

    @Override
    public void showDataFromNet(String json, int what) {

        // The success state is shown for every response code, before parsing.
        getStateLayout().showSuccessView();
        switch (what) {
            case 1:
                HotTypeBean hotTypeBean = GsonSingle.getGson().fromJson(json, HotTypeBean.class);
                // Each entry adds one tag built from its keyword and its hot flag. An entry list
                // of size 3, for example, adds three views in list order.
                for (int i = 0; i < hotTypeBean.getData().size(); i++) {
                    getPresenter().addTextView(flowViewGroup, hotTypeBean.getData().get(i).getHs_kw(), hotTypeBean.getData().get(i).getIs_hot());
                }
                break;
        }
        // Scheduled after every response, not only after code 1. The keyboard therefore opens a
        // short delay after the tags are laid out.
        CommontUtil.lateTimeHasCode(300, this, 1);
    }


    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onTimerListener(int what) {
        //打开键盘
        CommontUtil.showKeyBoad(edContent, SearchGoodsActivity.this);
    }
}
