/*
 * Pages through a caller-supplied list of prebuilt views. The view at the requested position is
 * added to the container and returned as its own key, so isViewFromObject compares pages by
 * identity.
 */
package com.jalmetor.blackcard.homepage.splash.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MyViewPagerAdapter extends PagerAdapter {
    private ArrayList<View> datas = new ArrayList<>();

    public MyViewPagerAdapter(ArrayList<View> data) {
        datas = data;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(datas.get(position), 0);
        return datas.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(datas.get(position));
    }
}
