/*
 * Hosts four order-list fragments in one container and shows one at a time. Each fragment is added
 * the first time it is chosen and is afterwards only hidden and shown, so it keeps its state.
 * Fragments are tagged with their index as a string, and curFragment holds the visible index.
 * Choosing a label in the title popup, or receiving a "five" event on EventBus, calls switchTab
 * and updates the title and the adapter's selected position. The popup's dismiss listener puts the
 * arrow icon and the background overlay back.
 */
package com.jalmetor.blackcard.my.ordercenter.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.commen.popup.MPopupWindowUtils;
import com.jalmetor.blackcard.meventbus.NormalEventBean;
import com.jalmetor.blackcard.my.ordercenter.adapter.OrderTypeAdapter;
import com.jalmetor.blackcard.my.ordercenter.ui.coffee.CFFragment;
import com.jalmetor.blackcard.my.ordercenter.ui.drivinglicense.DLFragment;
import com.jalmetor.blackcard.my.ordercenter.ui.goodthings.GDFragment;
import com.jalmetor.blackcard.my.ordercenter.ui.housekeeper.HKFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单中心页面
 */
public class NewOrderCenterActivity extends MBaseActivity implements MPopupWindowUtils.ViewInterface, BaseQuickAdapter.OnItemClickListener, PopupWindow.OnDismissListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_titleImage)
    ImageView ivTitleImage;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    /**
     * Fragments by tab index; the same index picks the label in list and the tag in the manager,
     * so the three orders must match.
     */
    private ArrayList<Fragment> fragmentList;
    private FragmentManager manager;
    /**
     * Index of the visible fragment; switchTab hides this one before it shows the next.
     */
    private int curFragment = 0;
    private MPopupWindowUtils mPopupWindowUtils;
    private OrderTypeAdapter orderTypeAdapter;
    /**
     * Popup labels, filled in getChildView; onItemClick and Event read titles from it by the same
     * index as fragmentList.
     */
    private List<String> list;
    @BindView(R.id.la_replace)
    FrameLayout laReplace;

    @Override
    protected void initView() {
        hideStatusBar();
        fragmentList = new ArrayList<>();
        manager = getSupportFragmentManager();

        mPopupWindowUtils = new MPopupWindowUtils.Builder(this)
                .setView(R.layout.view_popup_order)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popwin_order_style)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        // Any dismissal, including a touch outside, calls onDismiss, which resets the arrow icon
        // and hides the overlay.
        mPopupWindowUtils.getPopupWindow().setOnDismissListener(this);
    }

    @Override
    protected void initData() {

        // Registered here and unregistered in onDestroy; Event is the subscriber method.
        EventBus.getDefault().register(this);

        getStateLayout().showSuccessView();

        initFragment();
        ivTitleImage.setImageResource(R.mipmap.order_open);

    }

    private void initFragment() {
        fragmentList = new ArrayList<>();
        fragmentList.add(HKFragment.newInstance(""));
        fragmentList.add(GDFragment.newInstance(""));
        fragmentList.add(DLFragment.newInstance(""));
        fragmentList.add(CFFragment.newInstance(""));
        // After recreation the manager already holds the tagged fragments; reuse them so the list
        // matches what was added, and leave only tab 0 visible.
        FragmentTransaction restoreTransaction = manager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment restored = manager.findFragmentByTag("" + i);
            if (restored != null) {
                fragmentList.set(i, restored);
                if (i == 0) {
                    restoreTransaction.show(restored);
                } else {
                    restoreTransaction.hide(restored);
                }
            }
        }
        restoreTransaction.commit();
        // Shows tab 0 first. curFragment is 0; if tag "0" is not yet added, nothing is hidden.
        switchTab(manager, fragmentList, 0);
    }

    /**
     * 类似ViewPager
     */
    public void switchTab(FragmentManager manager, ArrayList<Fragment> list,
                          int currentIndex) {
        // A tag lookup in the manager, not the list, decides whether this fragment was already
        // added.
        Fragment fragment = manager.findFragmentByTag("" + currentIndex);
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragment == null) {
            // The current fragment is hidden only if it was added; on the first call both indexes
            // are 0 and neither is in the manager yet.
            if (manager.findFragmentByTag("" + curFragment) != null) {
                transaction.hide(list.get(curFragment));
            }
            // First visit: the fragment is added with its index as tag and shown; later visits
            // take the else branch.
            transaction.add(R.id.la_replace, list.get(currentIndex),
                    "" + currentIndex).show(list.get(currentIndex)).commit();
        } else {
            // Choosing the tab already shown commits nothing, so a repeat tap has no effect.
            if (curFragment != currentIndex) {
                transaction.hide(list.get(curFragment))
                        .show(list.get(currentIndex)).commit();
            }
        }
        // Example: from tab 0, choosing 2 the first time hides fragment 0 and adds 2 with tag "2";
        // choosing 0 afterwards finds tag "0", so 2 is hidden, 0 is shown and curFragment becomes
        // 0.
        curFragment = currentIndex;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_new_order_center;
    }

    @Override
    @OnClick({R.id.iv_back, R.id.ll_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_title:
                // Opens the popup under the back button and switches the arrow and overlay;
                // onDismiss undoes both.
                mPopupWindowUtils.showPopAtViewDown(ivBack);
                ivTitleImage.setImageResource(R.mipmap.order_close);
                viewBg.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_order);
        // Three columns, so the four labels fill one row and put one item on a second.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        list = new ArrayList<>();
        list.add("管家订单");
        list.add("好物订单");
        list.add("驾照订单");
        list.add("咖啡订单");
        orderTypeAdapter = new OrderTypeAdapter(R.layout.item_order_type);
        // Starts at position 0 to match tab 0, which initFragment shows first.
        orderTypeAdapter.setP(0);
        orderTypeAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(orderTypeAdapter);
        orderTypeAdapter.setNewData(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes both the labels and fragmentList, so the title and the shown fragment
        // stay paired.
        orderTypeAdapter.setP(position);
        tvTitle.setText(list.get(position));
        switchTab(manager, fragmentList, position);
        mPopupWindowUtils.dismiss();

    }

    @Override
    public void onDismiss() {
        ivTitleImage.setImageResource(R.mipmap.order_open);
        viewBg.setVisibility(View.GONE);
    }


    /**
     * EventBus事件  收到"five"时切换到好物订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NormalEventBean bean) {
        // Only messageCode "five" is handled; other codes are ignored. This reads list and
        // orderTypeAdapter, which are assigned only in getChildView.
        if (bean.getMessageCode().equals("five")) {
            switchTab(manager, fragmentList, 1);
            orderTypeAdapter.setP(1);
            tvTitle.setText(list.get(1));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy(); without it EventBus would keep a reference to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}
