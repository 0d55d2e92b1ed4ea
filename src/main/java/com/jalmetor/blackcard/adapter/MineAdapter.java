/*
 * Pager adapter over prebuilt views, one per trip, where orderIds at the same index holds that
 * trip's order id. instantiateItem reattaches the stored view to the pager and makes a tap open
 * OrderAllActivity with the matching id. destroyItem only detaches the view, so the same View
 * objects are reused whenever a page comes back.
 */
package com.jalmetor.blackcard.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jalmetor.blackcard.dingdan.OrderAllActivity;

import java.util.ArrayList;

/**
 * 我的页“我的行程”轮播：每页是调用方按行程填好的 View（item_gerenzhongxin），
 * orderIds 与之一一对应（行程的 order_id），点一页打开该出行订单的详情
 */
public class MineAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<View> views;
    private ArrayList<String> orderIds;

    public MineAdapter(Context context, ArrayList<View> views, ArrayList<String> orderIds) {
        this.context = context;
        this.views = views;
        this.orderIds = orderIds;
    }

    @Override
    public int getCount() {
        // A null views list gives an empty pager instead of a crash.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = views.get(position);
        // The view is detached from any parent it still has, because addView throws for a view
        // that already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderAllActivity.class);
                // orderIds must be at least as long as views. The captured position picks the id,
                // so the page at index 2 opens the third trip's order.
                intent.putExtra("id", orderIds.get(position));
                context.startActivity(intent);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
