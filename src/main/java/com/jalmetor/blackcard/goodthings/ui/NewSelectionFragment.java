/*
 * Hosts a selection page: a horizontal strip of goods types above a container whose child
 * fragments the presenter swaps, plus a cart badge, a search button and a drawer button. initData
 * asks the presenter for the type list and the cart contents, and both replies arrive in
 * showDataFromNet. A type-1 reply builds the fragment list and the strip, and a type-2 reply posts
 * the cart item count to ShoppingCartPublisher, whose observer in initView shows or hides the
 * badge. Tabs change from a strip click, a "four" EventBus event or a type-1 reply, and each path
 * hands manager, fragmentList and the index to the presenter's switchTab.
 */
package com.jalmetor.blackcard.goodthings.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPFragment;
import com.jalmetor.blackcard.prilafen.util.EventBusUtil;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.goodthings.adapter.NewTpyeAdapter;
import com.jalmetor.blackcard.goodthings.bean.SelectionBean;
import com.jalmetor.blackcard.goodthings.bean.ShoppingCardBean;
import com.jalmetor.blackcard.goodthings.presenter.SelectionPresnter;
import com.jalmetor.blackcard.goodthings.spcard.activity.ShoppingCardActivity;
import com.jalmetor.blackcard.goodthings.bean.ShoppingCardBaseBean;
import com.jalmetor.blackcard.goodthings.view.SelectionView;
import com.jalmetor.blackcard.meventbus.NormalEventBean;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.publisher.ShoppingCartPublisher;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.widget.StateLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SelectionView so the presenter can deliver replies here, and
 * BaseQuickAdapter.OnItemClickListener for clicks on the type strip.
 */
public class NewSelectionFragment extends MBaseMVPFragment<SelectionView, SelectionPresnter> implements SelectionView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.iv_shopping_card)
    ImageView ivShoppingCard;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.f_replace)
    RelativeLayout fReplace;
    @BindView(R.id.open_drawerLayout)
    RelativeLayout open_drawerLayout;
    private NewTpyeAdapter newTpyeAdapter;
    private SelectionBean selectionChoiceBean;
    /**
     * Holds one fragment per tab, in strip order. Only initFragment creates it, so it stays null
     * until the first successful type-1 reply.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * The child fragment manager, so the tab fragments are owned by this fragment rather than by
     * the activity.
     */
    private FragmentManager manager;
    int curFragment = 0;
    Unbinder unbinder;
    @BindView(R.id.iv_ishasCard)
    ImageView ivIshasCard;
    Unbinder unbinder1;


    @Override
    protected int setLayout() {
        return R.layout.fragment_selection;
    }

    @Override
    protected void initView(View view) {
        // Registration lets the @Subscribe method Event receive the NormalEventBean posts that
        // RecommendFragment sends.
        EventBus.getDefault().register(this);
        manager = getChildFragmentManager();
        rvType.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        newTpyeAdapter = new NewTpyeAdapter(R.layout.item_newtpye);
        // Highlights tab 0 before any data arrives, which matches the switchTab to index 0 that
        // initFragment performs.
        newTpyeAdapter.setSelect(0);
        rvType.setAdapter(newTpyeAdapter);
        newTpyeAdapter.setOnItemClickListener(this);
        // A reload from the error view repeats both requests in initData.
        getStateLayout().setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                initData();

            }
        });
        // The badge is visible only for a count above zero. A count of zero or below hides it.
        ShoppingCartPublisher.getInstance().getObservable(this).
                subscribe(new ShoppingCartPublisher.ShoppingCartObserver() {
                    @Override
                    public void onItemChanged(int num) {
                        if (num > 0) {
                            ivIshasCard.setVisibility(View.VISIBLE);
                        } else {
                            ivIshasCard.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // The loading view stays until a reply comes in. showDataFromNet and showMessage switch to
        // the success view, and showNetErroView switches to the no-network view.
        getStateLayout().showLoadingView();
        getPresenter().getTypedata();
        getPresenter().getShoppingCartData();
    }

    @NonNull
    @Override
    public SelectionPresnter createPresenter() {
        return new SelectionPresnter(this, getActivity(), context);
    }


    @Override
    protected String getPageId() {
        return "1030100024";
    }

    @Override
    protected String getPageName() {
        return "甄选页";
    }

    @Override
    public void showDataFromNet(String data, int type) {
        // The success view is shown for every reply, even one that fails the checks below and
        // leaves the strip empty.
        getStateLayout().showSuccessView();
        switch (type) {
            case 1:
                selectionChoiceBean = GsonSingle.getGson().fromJson(data, SelectionBean.class);
                // Only a parsed reply whose result is exactly "1" is used. A null bean or any
                // other result is ignored.
                if (selectionChoiceBean != null && "1".equals(selectionChoiceBean.getResult())) {
                    if (selectionChoiceBean.getData() != null) {
                        // Every successful type-1 response, including one after a reload, builds a
                        // new fragment list and shows tab 0.
                        initFragment();
                        newTpyeAdapter.setNewData(selectionChoiceBean.getData().getType());
                    }
                }
                break;
            case 2:
                ShoppingCardBaseBean shoppingCardBaseBean = GsonSingle.getGson().fromJson(data, ShoppingCardBaseBean.class);
                // The reply is parsed once as ShoppingCardBaseBean only to check that data is
                // present and not an empty string, then parsed again as ShoppingCardBean to read
                // the item list. For example, data holding three items posts 3 and the badge
                // appears.
                if (shoppingCardBaseBean.getData() != null && !shoppingCardBaseBean.getData().equals("")) {
                    ShoppingCardBean shoppingCardBean = GsonSingle.getGson().fromJson(data, ShoppingCardBean.class);
                    if (shoppingCardBean.getData() != null) {
                        ShoppingCartPublisher.getInstance().post(shoppingCardBean.getData().size());
                    }
                }
                break;
        }
    }

    @Override
    public void showNetErroView() {
        getStateLayout().showNoNetWokView();
    }


    @Override
    public void showMessage(String string) {
        getStateLayout().showSuccessView();
        showToast(string);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Moves the highlight first, then swaps the content to the fragment at the same index.
        newTpyeAdapter.setSelect(position);
        getPresenter().switchTab(manager, fragmentList, position);
    }

    private void initFragment() {
        // Tab 0 is always a RecommendFragment for "20", and each type with another id follows in
        // server order. For example, types "20","5","7" give [Recommend("20"), Comment("5"),
        // Comment("7")], which is three fragments for three strip items.
        fragmentList = new ArrayList<>();
        fragmentList.add(RecommendFragment.getCommentFragment("20"));//推荐
        for (int i = 0; i < selectionChoiceBean.getData().getType().size(); i++) {//判断20是推荐

            if (!selectionChoiceBean.getData().getType().get(i).getWt_id().equals("20")) {
                fragmentList.add(CommentFragment.getCommentFragment(selectionChoiceBean.getData().getType().get(i).getWt_id()));
            }

        }
        getPresenter().switchTab(manager, fragmentList, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NormalEventBean messageEvent) {
        // A "four" event carries a tab index. RecommendFragment sends its row position plus one.
        if (messageEvent.getMessageCode().equals("four")) {
            int positon = messageEvent.getPositon();
            newTpyeAdapter.setSelect(positon);//（单选正确片段）
            // Scrolls the strip so the newly selected tab is visible when the change did not come
            // from a strip click.
            rvType.scrollToPosition(positon);
            getPresenter().switchTab(manager, fragmentList, positon);
        }
    }

    @OnClick({R.id.rel_search, R.id.iv_shopping_card, R.id.open_drawerLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_search:
                TraceUtils.traceEvent("103010002400010000", "搜索");
                startActivity(new Intent(context, SearchGoodsActivity.class));
                break;
            case R.id.iv_shopping_card:
                TraceUtils.traceEvent("103010002400020000", "购物车");
                startActivity(new Intent(context, ShoppingCardActivity.class));
                break;
            case R.id.open_drawerLayout:
                // The drawer button does not open anything itself. It only posts an Event with
                // code 7001 through EventBusUtil.
                EventBusUtil.post(new Event<>(7001));
                break;
        }
    }
}
