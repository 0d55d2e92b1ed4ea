/*
 * Shows the detail screen for one posted item. initView reads the "find_id" extra, and initData
 * shows the loading state and asks the presenter for request type 1 with that id. The presenter
 * answers through showDataFromNet with a JSON string. That string is parsed into FindDetailBean:
 * its image list drives a pager of image fragments, and its name, head image and content fill the
 * header and text views. Clicks on the back, more and avatar views arrive in onViewClicked through
 * the binding class.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity;
import com.jalmetor.blackcard.prilafen.presenter.CircleDetailPresenter;
import com.jalmetor.blackcard.prilafen.ui.adapter.WrappingFragmentStatePagerAdapter;
import com.jalmetor.blackcard.prilafen.ui.fragment.CircleDetailImageFragment;
import com.jalmetor.blackcard.prilafen.ui.view.CircleDetailView;
import com.jalmetor.blackcard.prilafen.widget.WrappingViewPager;
import com.jalmetor.blackcard.circle.bean.FindDetailBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.view.CircleImageView;

//动态详情
public class CircileDetailActivity extends MBaseMVPActivity<CircleDetailView, CircleDetailPresenter> implements CircleDetailView {


    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.ic_circleImage_title)
    CircleImageView icCircleImageTitle;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.vp_imagelist)
    WrappingViewPager vpImagelist;
    @BindView(R.id.iv_circleImage)
    CircleImageView ivCircleImage;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;


    /**
     * Set once in initView, before initData sends it to the presenter. It is null when the
     * starting intent carries no "find_id" extra, and it is passed on unchanged.
     */
    private String  find_id;


    @Override
    protected void initView() {
        find_id=getIntent().getStringExtra("find_id");


    }

    @Override
    protected void initData() {
        // The loading view stays up until showDataFromNet switches to the success view.
        getStateLayout().showLoadingView();
        // The first argument is the request type. showDataFromNet acts only on type 1, so the two
        // values must stay equal.
        getPresenter().getListData(1,find_id);

    }

    @NonNull
    @Override
    public CircleDetailPresenter createPresenter() {
        // The activity fills both constructor parameters. Because it implements CircleDetailView,
        // it receives the presenter's callbacks.
        return new CircleDetailPresenter(this, this);
    }

    @Override
    public void showMessage(String message) {


    }

    @Override
    public void showNoNetworkView(int type) {

    }

    @Override
    public void showDataFromNet(int type, String resultData) {
        // The success view is shown before the type check, so a response of any type hides the
        // loading view.
        getStateLayout().showSuccessView();
        if (type==1) {
            // Each getData() call below assumes the parsed bean carries data. If it is null, a
            // NullPointerException is thrown before any view is filled.
            FindDetailBean findDetailBean = GsonSingle.getGson().fromJson(resultData, FindDetailBean.class);
            initF(findDetailBean);
            String nickname= findDetailBean.getData().getName();
            String head=findDetailBean.getData().getHead();
            String content=findDetailBean.getData().getContent();
            tvContent.setText(content);
            tvNick.setText(nickname);
            // The same head URL is loaded into both the title-bar avatar and the avatar in the
            // content area.
            GlideManager.getsInstance().loadImageToUrL(CircileDetailActivity.this, head, icCircleImageTitle);
            GlideManager.getsInstance().loadImageToUrL(CircileDetailActivity.this, head, ivCircleImage);

        }

    }




    @Override
    public int setLayout() {
        return R.layout.activity_circile_detail;
    }

    @Override
    @OnClick({R.id.ll_back, R.id.ic_circleImage_title, R.id.ll_more, R.id.iv_circleImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                break;
            case R.id.ic_circleImage_title:
                break;
            case R.id.ll_more:
                break;
            case R.id.iv_circleImage:
                break;
        }
    }

    /**
     * Builds the image pager. The anonymous adapter captures the bean, so getCount and getItem
     * both read the same image list. Page i shows the image URL at index i.
     */
    public void initF(final FindDetailBean findDetailBean) {
        // A limit of size minus one keeps every other page alive. For example, with 4 images the
        // limit is 3, so from any page the other three stay created.
        vpImagelist.setOffscreenPageLimit(findDetailBean.getData().getImage_urls().size() - 1);
        vpImagelist.setAdapter(
                new WrappingFragmentStatePagerAdapter(getSupportFragmentManager()) {

                    @Override
                    public
                    android.support.v4.app.Fragment getItem(int i) {

                        // Called for positions 0 to getCount()-1, so index i is always within the
                        // list that getCount measured.
                        return CircleDetailImageFragment.getCommentFragment(findDetailBean.getData().getImage_urls().get(i).getImg());
                    }

                    @Override
                    public int getCount() {
                        return findDetailBean.getData().getImage_urls().size();
                    }
                }
        );


    }

    @Override
    public void likeOrDisLike(int type, String is_digg, String status) {

    }


}
