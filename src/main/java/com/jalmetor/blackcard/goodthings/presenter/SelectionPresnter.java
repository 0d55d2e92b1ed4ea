/*
 * Presenter for the selection screen: it requests type data (type 1) and shopping-cart data (type
 * 2), passes successful results to a SelectionView, and switches fragments inside R.id.f_replace.
 * switchTab stores the index of the shown fragment in curFragment. It finds fragments by a tag
 * equal to their index as a string, so the list it is given must keep the same order across calls.
 */
package com.jalmetor.blackcard.goodthings.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.goodthings.view.SelectionView;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;

import java.util.ArrayList;

public class SelectionPresnter implements IBasePresenter<SelectionView>, OnNetResultListener {

    private SelectionView selectionView;
    private Activity activity;
    private Context context;
    /**
     * Starts at 0, so the first switchTab treats index 0 as the current fragment. Only switchTab
     * changes it.
     */
    private int curFragment = 0;//当前页面的位置

    public SelectionPresnter(SelectionView selectionView, Activity activity, Context context) {
        this.selectionView = selectionView;
        this.activity = activity;
        this.context = context;
        attachView(selectionView);
    }

    @Override
    public void attachView(SelectionView view) {
        this.selectionView = view;
    }

    @Override
    public void detachView() {
        this.selectionView = null;
    }

    public void getTypedata() {
        TurnClassHttp.gethaowu(1, context, this);

    }

    //获取购物车数据
    public void getShoppingCartData() {
        TurnClassHttp.getWelcartDate(2, context, this);
    }

    //标签事件
    public void switchTab(FragmentManager fragmentManager, ArrayList<Fragment> fragments, int i) {
        // 得到需要切换到的Fragment
        //获得相应的fragment
        Fragment baseFragment = fragmentManager.findFragmentByTag(i + "");

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Example: the first call with i = 0 finds no tag "0" and nothing to hide, so it adds
        // fragment 0 with tag "0". A later call with i = 2 hides fragment 0 and adds fragment 2.
        // Returning to 0 then takes the else branch.
        if (baseFragment == null) {

            /**
             * 如果需要切换到的Fragment以前没有加载过，隐藏到当前Fragment。
             * 然后判断需要切换到的Fragment是否以前加载过，没有的话则add到Fragment中。
             * 最后commit，显示需要切换到的Fragment
             */
            if (fragmentManager.findFragmentByTag(curFragment + "") != null)
                //根据curFragment,找到当前正在显示的那个fragemnt
                ft.hide(fragments.get(curFragment));
            ft.add(R.id.f_replace, fragments.get(i), i + "");
            ft.show(fragments.get(i)).commit();
        } else {
            /**
             * 如果需要切换到的Fragment以前加载过，则直接将当前的Fragment隐藏，然后显示需要切换的Fragment
             */
            if (curFragment != i) {
                //根据curFragment,找到当前正在显示的那个fragemnt
                ft.hide(fragments.get(curFragment)).show(fragments.get(i)).commitAllowingStateLoss();
            }
        }
        //最终让当前fragment等于现在的fragment
        curFragment = i;
    }

    @Override
    public void onSuccessfulListener(String data, int type) {
        // Types other than 1 and 2 are ignored.
        switch (type) {
            case 1:
                selectionView.showDataFromNet(data, 1);
                break;
            case 2:
                selectionView.showDataFromNet(data, 2);
                break;
        }
    }

    @Override
    public void onFailureListener(String error, int type) {
        selectionView.showMessage(error);
    }

    @Override
    public void onNetworkErrorListener(int type) {
        // The type is ignored: every network error shows the same error view.
        selectionView.showNetErroView();

    }
}
