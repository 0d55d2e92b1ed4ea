/*
 * Hosts the circle home screen: a two-page ViewPager tied to a tab bar, a horizontal strip of
 * topic images, and a post button. initView builds the pager, the adapter and the listeners before
 * initData runs. initData asks the presenter for the top images and an optional image dialog, and
 * the presenter answers through showTopImageBean and showDialogData, which use the adapter and
 * context set up earlier. Page switches, strip taps and the post button each log a trace event,
 * and the taps and the button then navigate through NavigationUtil. A bus event can bring the
 * pager back to its second page.
 */
package com.jalmetor.blackcard.prilafen.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPFragment;
import com.jalmetor.blackcard.prilafen.model.CircleTopImageBean;
import com.jalmetor.blackcard.prilafen.model.ImageBean;
import com.jalmetor.blackcard.prilafen.presenter.NewCirclePresenter;
import com.jalmetor.blackcard.prilafen.ui.adapter.TopicImageAdapter;
import com.jalmetor.blackcard.prilafen.ui.view.NewCircleView;
import com.jalmetor.blackcard.circle.adapter.CircleFragmentAdapter;
import com.jalmetor.blackcard.commen.mdialog.CommenDialog;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mwebview.NormalWebActivity;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class CircleFragment
        extends MBaseMVPFragment<NewCircleView, NewCirclePresenter>
        implements NewCircleView, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.tabalyout_circle)
    XTabLayout tabalyoutCircle;
    @BindView(R.id.viewpage_circle)
    MyViewPager viewpageCircle;
    @BindView(R.id.rv_topic)
    RecyclerView rv_topic;
    @BindView(R.id.iv_to_circle)
    ImageView ivToCircle;
    /**
     * Filled by addFragment in initView. Its order sets the page indexes: index 0 is
     * FragmentNewCircleFollow and index 1 is FragmentNewCircleAll, which setCurrentItem(1) and
     * onPageSelected depend on.
     */
    private List<Fragment> fragments;
    private TopicImageAdapter topicImageAdapter;

    @Override
    protected int setLayout() {
        return R.layout.fragment_crirle_list;
    }

    @Override
    protected void initView(View view) {
        // Shows the content layout at once instead of a loading or error state.
        getStateLayout().showSuccessView();
        // The list must exist before the pager adapter is given it on the next lines.
        addFragment();
        CircleFragmentAdapter circleFragmentAdapter = new CircleFragmentAdapter(getChildFragmentManager());
        circleFragmentAdapter.setFragments(fragments);
        viewpageCircle.setAdapter(circleFragmentAdapter);
        // The tabs take their count and titles from the pager's adapter, so this call has to come
        // after setAdapter; the pager then opens on index 1.
        tabalyoutCircle.setupWithViewPager(viewpageCircle);
        viewpageCircle.setCurrentItem(1);
        //设置横向
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_topic.setLayoutManager(manager);
        topicImageAdapter = new TopicImageAdapter(R.layout.item_topiic_image);
        rv_topic.setAdapter(topicImageAdapter);
        topicImageAdapter.setOnItemClickListener(this);

        /**
         * ViewPager添加页面切换监听事件
         */
        viewpageCircle.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                switch (arg0) {
                    case 0:
                        TraceUtils.traceEvent("103010005100070000","切换至关注");
                        break;
                    case 1:
                        TraceUtils.traceEvent("103010005100080000","切换至广场");
                        break;
                }
            }
        });
    }


    @Override
    protected void initData() {
        // The result arrives in showTopImageBean and fills the strip.
        getPresenter().getTopImageList();
        // The image dialog is requested only when the presenter reports that no advertisement is
        // being shown; its data returns through showDialogData.
        if (!getPresenter().isShowAdvertisement()){
            getPresenter().getDialogInfo("1",2);
        }

    }

    @NonNull
    @Override
    public NewCirclePresenter createPresenter() {
        return new NewCirclePresenter(getActivity(), this);
    }

    /**
     * 添加fragment,放入viewpage布局中
     */
    private void addFragment() {
        // A new list and new child instances are made each time initView runs.
        fragments = new ArrayList<>();
        FragmentNewCircleFollow fragmentNewCircleFollow = new FragmentNewCircleFollow();
        fragments.add(fragmentNewCircleFollow);
        FragmentNewCircleAll fragmentNewCircleAll = new FragmentNewCircleAll();
        fragments.add(fragmentNewCircleAll);

    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void showDialogData(final ImageBean imageBean) {
        // A shared dialog instance is used, so both click handlers below close it through the same
        // getInstance call.
        CommenDialog.getInstance().showDialog(context, R.layout.circle_imagedialog, new CommenDialog.ViewInterface() {
            @Override
            public void getChildView(View view) {
                ImageView close = view.findViewById(R.id.circle_image_dialog_);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommenDialog.getInstance().dismissDialog();
                    }
                });
                ImageView imageView = view.findViewById(R.id.circle_image_dialog_iv);
                // If the image fails to load, default_error is shown instead.
                Glide.with(CircleFragment.this.getActivity()).load(imageBean.getUrl()).error(R.mipmap.default_error).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommenDialog.getInstance().dismissDialog();
                        // Jump type 1 hands jumpUrl to the system through ACTION_VIEW. Type 2
                        // opens it inside NormalWebActivity with code "2". Any other type only
                        // closes the dialog.
                        if (imageBean.getJumpType() == 1) {//1 外链
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(imageBean.getJumpUrl()));
                            CircleFragment.this.startActivity(intent);
                        } else if (imageBean.getJumpType() == 2) {
                            Intent intent = new Intent(getActivity(), NormalWebActivity.class);
                            intent.putExtra("code", "2");
                            intent.putExtra("url", imageBean.getJumpUrl());
                            CircleFragment.this.startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void showTopImageBean(List<CircleTopImageBean.DataBean> topImageBeanList) {
        // Replaces the strip's contents; positions in this list are what onItemClick branches on.
        topicImageAdapter.setNewData(topImageBeanList);
    }

    @Override
    protected void receiveEvent(Event event) {
        // Only event code 7012 acts: it returns the pager to index 1; other codes are ignored.
        if (event.getCode() == 7012) {
            viewpageCircle.setCurrentItem(1);
        }
    }



    @Override
    public void showUnReadPoint() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 3 logs its event and opens the topic screen with "1". Every other position
        // opens the reward list and passes its position along, logging an event only for 0, 1 and
        // 2. For example, a tap on item 1 logs its trace and then calls toRewardListActivty with
        // 1.
        if (position != 3) {
            switch (position) {
                case 0:
                    TraceUtils.traceEvent("103010005100010000","点击魅力榜");
                    break;
                case 1:
                    TraceUtils.traceEvent("103010005100020000","点击人气榜");
                    break;
                case 2:
                    TraceUtils.traceEvent("103010005100030000","点击守护榜");
                    break;
            }
            NavigationUtil.getInstance().toRewardListActivty(getActivity(),position);
        }else {
            TraceUtils.traceEvent("103010005100040000","点击话题");
            NavigationUtil.getInstance().toTopicActivity(getActivity(), "1");
        }

    }


    @OnClick(R.id.iv_to_circle)
    public void onViewClicked() {
        // Reached through the binding's debouncing click listener on iv_to_circle.
        TraceUtils.traceEvent("103010005100050000","点击发圈子");
        NavigationUtil.getInstance().toNRealeaseCircle(getActivity(), "one","");
    }


    @Override
    protected String getPageId()
    {
        return "1030100051";
    }

    @Override
    protected String getPageName()
    {
        return "首页（圈子）";
    }
}
