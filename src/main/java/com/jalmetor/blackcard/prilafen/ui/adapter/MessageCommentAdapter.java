/*
 * Lists comment notifications on a plain RecyclerView. Each row shows the commenter's rounded
 * avatar, the time, the nickname, the commented post as either a cover image or its text, and the
 * comment itself. Data arrives through setList, which redraws every row. Row taps open the post
 * detail screen with the post id, avatar taps open the commenter's profile, and comment taps go to
 * the listener set with setViewClick along with the row position.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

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
import com.jalmetor.blackcard.prilafen.model.MsgCommentBean;
import com.jalmetor.blackcard.circle.ui.NewFindDetailActivity;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.widget.GlideRoundTransform;

import java.util.List;

public class MessageCommentAdapter extends RecyclerView.Adapter<MessageCommentAdapter.ViewHolder> {

    private Context context;
    /**
     * Null until setList is called; getItemCount counts null as no rows.
     */
    private List<MsgCommentBean> list;
    /**
     * Must be set before a comment is tapped, because the click handler calls it directly.
     */
    private ViewClickListener listener;

    public void setList(List<MsgCommentBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public MessageCommentAdapter(Context context) {
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is not consulted.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_new_like, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Falls back to the default head drawable on error, caches both source and resized images
        // on disk, and passes 20 to GlideRoundTransform for the rounding.
        Glide.with(context).load(list.get(position).getAvatar()).error(R.drawable.defout_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(context, 20))
                .into(holder.user_img);
        holder.m_time.setText(list.get(position).getTimeStr());
        holder.tvName.setText(list.get(position).getNickName());
        // Listeners are replaced on each bind, so a recycled view drops the handlers of its
        // previous item; each new handler captures this bind's position.
        holder.lay_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NewFindDetailActivity.class);
                // The post id is sent under the "find_id" extra key.
                intent.putExtra("find_id", list.get(position).getForumId());
                context.startActivity(intent);
            }
        });

        holder.user_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The numeric user id is turned into a string for the profile navigation call.
                NavigationUtil.getInstance().toPerson(String.valueOf(list.get(position).getUserId()), context);
            }
        });
        // A non-empty cover URL shows the image and hides the text, while null or empty shows the
        // content text instead. Both branches set both visibilities because the holder may still
        // show the other variant from an earlier bind.
        if(!TextUtils.isEmpty(list.get(position).getCoverUrl())){
            GlideManager.getsInstance().loadImageToUrL(context,list.get(position).getCoverUrl(),holder.ivContent);
            holder.ivContent.setVisibility(View.VISIBLE);
            holder.tvContent.setVisibility(View.GONE);
        }else{
            holder.ivContent.setVisibility(View.GONE);
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(list.get(position).getContent());
        }
        holder.tvComment.setText(list.get(position).getCommentInfo());

        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position that was captured when the row was bound.
                listener.onViewCilck(v,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }

    }

    public void setViewClick(ViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's views once per inflated row, so binding needs no findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView m_time;
        private ImageView user_img,ivContent;
        private RelativeLayout lay_msg;
        private TextView tvName,tvContent,tvComment;

        public ViewHolder(View view) {
            super(view);
            user_img = (ImageView) view.findViewById(R.id.iv_image);
            lay_msg = (RelativeLayout) view.findViewById(R.id.lay_msg);
            tvName = (TextView) view.findViewById(R.id.tv_nick);
            tvContent = (TextView) view.findViewById(R.id.tv_circle_content);
            tvComment= (TextView) view.findViewById(R.id.item_new_like_tv_content);
            ivContent= (ImageView) view.findViewById(R.id.iv_circle_detail);
            m_time = (TextView) view.findViewById(R.id.item_follows_time);
        }
    }

    /**
     * Receives comment taps with the tapped view and its bound position.
     */
    public interface ViewClickListener {
        void onViewCilck(View view, int position);
    }
}
