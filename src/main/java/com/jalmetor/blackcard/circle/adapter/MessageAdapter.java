/*
 * Binds a list of NewMessageBean entries to RecyclerView rows. Each row shows the sender's avatar,
 * nickname and time, then either a cover image or the entry's content text, and the entry's praise
 * text. The list arrives through setList, which swaps the reference and redraws every row; before
 * that, getItemCount reports zero, so nothing is bound. Tapping a row opens NewFindDetailActivity
 * with the entry's forum id as "find_id", and tapping the avatar hands the entry's user id to
 * NavigationUtil.toPerson.
 */
package com.jalmetor.blackcard.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.NewMessageBean;
import com.jalmetor.blackcard.circle.ui.NewFindDetailActivity;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.widget.GlideRoundTransform;

import java.util.List;

public class MessageAdapter  extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so changes made to this list elsewhere appear only after
     * setList or another notify call.
     */
    private List<NewMessageBean> list;

    public void setList(List<NewMessageBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public MessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own size parameters apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_like,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Passes the avatar through GlideRoundTransform with 10 and falls back to defout_head when
        // the load fails. DiskCacheStrategy.ALL keeps both the source and the transformed image on
        // disk.
        Glide.with(context).load(list.get(position).getAvatar()).error(R.drawable.defout_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(context, 10)).into(holder.user_img);
        holder.m_time.setText(list.get(position).getTimeStr());
        holder.tvName.setText(list.get(position).getNickName());

        // Each click listener reads the list at the position captured when this row was bound.
        holder.lay_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailIntent = new Intent(context, NewFindDetailActivity.class);
                detailIntent.putExtra("find_id", list.get(position).getForumId());
                context.startActivity(detailIntent);
            }
        });

        holder.user_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    NavigationUtil.getInstance().toPerson(String.valueOf(list.get(position).getUserId()),context);
            }
        });

        // Both branches set the image visibility and the content text because holders are reused
        // across rows. Dropping either assignment would let a recycled row keep the previous
        // entry's cover or text.
        if(!TextUtils.isEmpty(list.get(position).getCoverUrl())){
            GlideManager.getsInstance().loadImageToUrL(context, list.get(position).getCoverUrl(), holder.ivContent);
            holder.ivContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText("");
        } else{
            holder.ivContent.setVisibility(View.GONE);
            holder.tvContent.setText(list.get(position).getContent());
        }
        // The praise text is written when non-empty. Otherwise the praise text is cleared.
        if(!TextUtils.isEmpty(list.get(position).getPraiseInfo())){
            holder.tvComment.setText(list.get(position).getPraiseInfo());
        } else {
            holder.tvComment.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows, so onBindViewHolder never runs until setList
        // supplies entries.
        return list!=null &&list.size()>0?list.size():0;
    }

    /**
     * Looks up the row's views once per inflated item, so each bind reuses them instead of
     * searching the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView user_img;
        private RelativeLayout lay_msg;
        private TextView tvName, tvContent, tvComment, m_time;
        private ImageView ivContent;

        public ViewHolder(View itemView) {
            super(itemView);
            user_img = (ImageView) itemView.findViewById(R.id.iv_image);
            lay_msg = (RelativeLayout) itemView.findViewById(R.id.lay_msg);
            tvName = (TextView) itemView.findViewById(R.id.item_new_like_tv_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_circle_content);
            tvComment = (TextView) itemView.findViewById(R.id.item_new_like_tv_content);
            ivContent = (ImageView) itemView.findViewById(R.id.iv_circle_detail);
            m_time = (TextView) itemView.findViewById(R.id.item_follows_time);
        }
    }
}
