/*
 * RecyclerView adapter for the upper category list. Each row shows a category name and, if the
 * category has questions, its first question. A click on the name calls the listener with the row
 * and code 2, and a click on the question calls it with code 1. The listener is fixed at
 * construction and is called without a null check, so it must be non-null. Data arrives through
 * setDataBeans, which redraws all rows.
 */
package com.hyphenate.helpdesk.easeui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.helpdesk.R;
import com.hyphenate.helpdesk.easeui.module.TopFbaen;
import com.jalmetor.blackcard.minterface.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 复层上部的问题分类：每行是分类名和它的第一个问题。
 * 点分类名回调 onItemClick(行号, 2)（列出整类问题），点问题回调 onItemClick(行号, 1)（给出这条问答）
 */
public class TopFucengAdapter extends RecyclerView.Adapter<TopFucengAdapter.Holder> {

    private final Context context;
    private final MyItemClickListener listener;
    private List<TopFbaen.DataBean> dataBeans = new ArrayList<>();

    public TopFucengAdapter(Context context, MyItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setDataBeans(List<TopFbaen.DataBean> dataBeans) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.dataBeans = dataBeans == null ? new ArrayList<TopFbaen.DataBean>() : dataBeans;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.hd_item_fuceng_top, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        TopFbaen.DataBean bean = dataBeans.get(position);
        holder.title.setText(bean.getXq_name());
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the row's position at click time, so the callback names the row the user
                // currently sees.
                listener.onItemClick(holder.getAdapterPosition(), 2);
            }
        });
        // Only the first question is previewed; a category with a null or empty list hides the
        // question line.
        if (bean.getContent() != null && !bean.getContent().isEmpty()) {
            holder.question.setVisibility(View.VISIBLE);
            holder.question.setText(bean.getContent().get(0).getXqc_q());
            holder.question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 1 passes the same row; the listener decides how to show that row's
                    // first question and answer.
                    listener.onItemClick(holder.getAdapterPosition(), 1);
                }
            });
        } else {
            holder.question.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView question;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.hd_tv_top_title);
            question = (TextView) itemView.findViewById(R.id.hd_tv_top_question);
        }
    }
}
