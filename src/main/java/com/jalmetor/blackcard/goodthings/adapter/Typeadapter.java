/*
 * Each category row binds its name and picture, then gives its nested horizontal RecyclerView a
 * new RecommentAdapter over that category's w_list. Product clicks in any row reach the single
 * listener set through setMyItemClickListener, tagged with the outer row's data index.
 */
package com.jalmetor.blackcard.goodthings.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.goodthings.bean.RecommentBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.minterface.MyItemClickListener;

/**
 * 甄选推荐页的分类列表：每行一个分类（名称、分类图）和它的商品横排。
 * 点分类行走 BaseQuickAdapter 的条目点击；点横排里的商品回调 MyItemClickListener(分类位置, 商品位置)。
 */
public class Typeadapter extends BaseQuickAdapter<RecommentBean.DataBean.GoodesBean, BaseViewHolder> {

    private MyItemClickListener myItemClickListener;

    public Typeadapter(int layoutResId) {
        super(layoutResId);
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, RecommentBean.DataBean.GoodesBean item) {
        helper.setText(R.id.tv_type_name, item.getWt_name());
        GlideManager.getsInstance().loadImageToUrL(mContext, item.getWt_pic(), (ImageView) helper.getView(R.id.iv_type_pic));

        RecyclerView rvGoods = helper.getView(R.id.rv_type_goods);
        // A fresh layout manager and inner adapter are set on every bind, so a recycled row drops
        // the previous category's items.
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is turned off so the inner list does not join nested scrolling with the
        // enclosing scroll container.
        rvGoods.setNestedScrollingEnabled(false);
        RecommentAdapter goodsAdapter = new RecommentAdapter(R.layout.item_recomment);
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.setNewData(item.getW_list());
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (myItemClickListener != null) {
                    // The outer position is read when the click happens, not at bind time. The
                    // header count is subtracted so the first category is index 0 even with a
                    // header.
                    myItemClickListener.onItemClick(helper.getAdapterPosition() - getHeaderLayoutCount(), position);
                }
            }
        });
    }
}
