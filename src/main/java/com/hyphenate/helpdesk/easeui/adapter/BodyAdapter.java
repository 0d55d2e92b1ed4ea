/*
 * RecyclerView adapter for the lower conversation list. Each row is a CommentBean: either one
 * question with its answer, or a category title with its questions added as rows into a
 * LinearLayout. Expanded answers are tracked in the expanded set by row and question index, so
 * they survive rebinding. A question click toggles its key, rebinds the row and notifies the
 * listener with code 4. The human button on every row notifies the listener with code 5.
 */
package com.hyphenate.helpdesk.easeui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.helpdesk.R;
import com.hyphenate.helpdesk.easeui.module.CommentBean;
import com.hyphenate.helpdesk.easeui.module.TopFbaen;
import com.jalmetor.blackcard.minterface.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 复层下部的对话：type "1" 行显示一问一答；type "2" 行显示分类名和它的问题，点问题展开/收起答案
 * 并回调 onItemClick(行号, 4)（滚到底）。每行的“转人工管家”回调 onItemClick(行号, 5)
 */
public class BodyAdapter extends RecyclerView.Adapter<BodyAdapter.Holder> {

    private final Context context;
    private MyItemClickListener listener;
    private List<CommentBean> beanList = new ArrayList<>();
    /** 展开了答案的问题，"行号:问题序号" */
    private final Set<String> expanded = new HashSet<>();

    public BodyAdapter(Context context) {
        this.context = context;
    }

    public void setListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    public void setBeanList(List<CommentBean> beanList) {
        this.beanList = beanList;
        // Redraws all rows for the new list.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.hd_item_fuceng_body, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        CommentBean bean = beanList.get(position);
        // Recycled holders still carry question rows from their last binding, so they are cleared
        // before any rows are added.
        holder.questions.removeAllViews();
        if ("2".equals(bean.getType())) {
            holder.title.setText(bean.getQuestionTitle());
            holder.answer.setVisibility(View.GONE);
            List<TopFbaen.DataBean.ContentBean> content = bean.getContentBean().getContent();
            // A category with null content gets no question rows.
            for (int i = 0; content != null && i < content.size(); i++) {
                addQuestion(holder.questions, position, i, content.get(i));
            }
        } else {
            // Any type other than "2", including null, is shown as a single question and answer.
            holder.title.setText(bean.getQuestion());
            holder.answer.setVisibility(View.VISIBLE);
            holder.answer.setText(bean.getAnswer());
        }
        holder.human.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition gives the row's position at click time, not at bind time.
                    listener.onItemClick(holder.getAdapterPosition(), 5);
                }
            }
        });
    }

    private void addQuestion(LinearLayout container, final int position, int index, TopFbaen.DataBean.ContentBean item) {
        // The position and index are captured at bind time; both the key and the callback below
        // use them.
        final String key = position + ":" + index;
        View row = LayoutInflater.from(context).inflate(R.layout.hd_item_fuceng_question, container, false);
        TextView question = (TextView) row.findViewById(R.id.hd_tv_question);
        TextView answer = (TextView) row.findViewById(R.id.hd_tv_question_answer);
        question.setText(item.getXqc_q());
        answer.setText(item.getXqc_a());
        // The answer is shown only if this question was expanded earlier, so the state persists
        // across rebinds.
        answer.setVisibility(expanded.contains(key) ? View.VISIBLE : View.GONE);
        question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set.remove returns true when the key was present, which collapses the answer;
                // otherwise the key is added, which expands it.
                if (!expanded.remove(key)) {
                    expanded.add(key);
                }
                // Rebinding the row rebuilds its question rows, which applies the new visibility.
                notifyItemChanged(position);
                if (listener != null) {
                    // Code 4 passes the row captured at bind time to the listener.
                    listener.onItemClick(position, 4);
                }
            }
        });
        container.addView(row);
    }

    @Override
    public int getItemCount() {
        // The row count follows the current list.
        return beanList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView answer;
        final LinearLayout questions;
        final TextView human;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.hd_tv_body_title);
            answer = (TextView) itemView.findViewById(R.id.hd_tv_body_answer);
            questions = (LinearLayout) itemView.findViewById(R.id.hd_ll_body_questions);
            human = (TextView) itemView.findViewById(R.id.hd_tv_body_human);
        }
    }
}
