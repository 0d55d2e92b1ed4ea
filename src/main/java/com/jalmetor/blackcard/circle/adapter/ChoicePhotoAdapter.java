/*
 * Shows the picked media paths as a grid of cells. setListUrls replaces the backing list and
 * redraws every cell. onBindViewHolder then decides per path whether to draw the add button or to
 * load the image through GlideManager with a delete badge. Both clicks go to one
 * MyItemClickListener with the cell's current adapter position. The caller owns the list, so it
 * edits the list and then refreshes the grid, for example by calling setListUrls again.
 */
package com.jalmetor.blackcard.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.minterface.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态时已选的照片/视频格子：路径为 "addphoto" 的一格是添加按钮，其余格子显示本地图片（视频显示首帧）并带删除角标。
 * 点格子回调 kind 1，点删除回调 kind 2。
 */
public class ChoicePhotoAdapter extends RecyclerView.Adapter<ChoicePhotoAdapter.PhotoHolder> {

    /**
     * 添加按钮那一格的占位路径
     */
    public static final String ADD_PHOTO = "addphoto";

    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before any setListUrls call instead of failing on
     * null.
     */
    private List<String> listUrls = new ArrayList<>();
    private MyItemClickListener listener;

    public ChoicePhotoAdapter(Context context) {
        this.context = context;
    }

    public void setListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 换成新的路径列表并刷新；列表由调用方持有，这里不复制
     */
    public void setListUrls(List<String> listUrls) {
        // A null argument becomes a new empty list, so getItemCount and onBindViewHolder never see
        // null here.
        this.listUrls = listUrls == null ? new ArrayList<String>() : listUrls;
        notifyDataSetChanged();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choice_photo, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        String path = listUrls.get(position);
        // Calling equals on the constant means a null path falls into the else branch instead of
        // throwing.
        if (ADD_PHOTO.equals(path)) {
            holder.ivPhoto.setImageResource(R.drawable.choice_photo_add);
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            GlideManager.getsInstance().loadImageToUrL(context, path, holder.ivPhoto);
            holder.ivDelete.setVisibility(View.VISIBLE);
        }
        // Listeners are set on each bind because holders are recycled. getAdapterPosition is read
        // at click time, so after the cell above is removed the reported index is 2, not the 3 it
        // had at bind; it can also be -1 (NO_POSITION) while an update is pending.
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), 1);
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), 2);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listUrls.size();
    }

    /**
     * 一格：图片和右上角的删除按钮
     */
    static class PhotoHolder extends RecyclerView.ViewHolder {

        ImageView ivPhoto;
        ImageView ivDelete;

        PhotoHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_choice_photo);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_choice_delete);
        }
    }
}
