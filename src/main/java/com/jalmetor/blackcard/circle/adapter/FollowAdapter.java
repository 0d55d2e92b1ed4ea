/*
 * Lists users with their nickname, an optional intro line and level icon, and an avatar that opens
 * that user's profile. Tapping the follow button asks for confirmation, marks the bean as not
 * followed and sends a follow request with tag 3. When that request succeeds, its inner listener
 * finds the bean again, stores its index in removePosition, and then calls the adapter's own
 * onSuccessfulListener, which reads that field and drops the row. The store must therefore happen
 * before that call. The list may be null until setList is called, and the adapter shows no rows
 * until then.
 */
package com.jalmetor.blackcard.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.widget.NewCommenDialogUtil;
import com.jalmetor.blackcard.circle.bean.FansForBean;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;

import java.util.List;

public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.ViewHolder> implements OnNetResultListener {

    /**
     * Held by reference, so removing a row after an unfollow also changes the list the caller
     * passed in.
     */
    private List<FansForBean> list;
    private Context context;
    String isFollow = "";
    /**
     * Index of the row to drop. The request callback writes it just before it calls
     * onSuccessfulListener.
     */
    private int removePosition;

    public FollowAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<FansForBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fans, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        String introinfo = list.get(position).getIntroinfo();
        if (!TextUtils.isEmpty(introinfo)) {
            viewHolder.tv_fansCount.setVisibility(View.VISIBLE);
            viewHolder.tv_fansCount.setText(introinfo);
        } else {
            viewHolder.tv_fansCount.setVisibility(View.GONE);
        }
        viewHolder.tv_name.setText(list.get(position).getUser_nick());
        if (!TextUtils.isEmpty(list.get(position).getLevel_ico())) {
            viewHolder.iv_huyuankanid.setVisibility(View.VISIBLE);
            GlideManager.getsInstance().loadImageToUrL(context, list.get(position).getLevel_ico(), viewHolder.iv_huyuankanid);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the row layout.
            viewHolder.iv_huyuankanid.setVisibility(View.INVISIBLE);
        }
        GlideManager.getsInstance().loadImageToUrLCircle(context, list.get(position).getUser_upimg(), viewHolder.iv_image);
        // Every row is drawn in the followed state, whatever the bean's own follow flag holds.
        viewHolder.tv_isF.setText("已");
        viewHolder.iv_guanzhu.setBackgroundResource(R.mipmap.follow);
        viewHolder.iv_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the row is bound. Rows are bound again after each
                // removal because onSuccessfulListener refreshes the whole list.
                isFollow(viewHolder, position,"");
            }
        });
        viewHolder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtil.getInstance()
                        .toPerson(String.valueOf(list.get(position).getUid()),context);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public void onSuccessfulListener(String res, int tag) {
        // Only tag 3, the tag the unfollow request is sent with, removes a row; other tags are
        // ignored.
        if (tag == 3) {
            list.remove(removePosition);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onFailureListener(String res, int tag) {

    }

    @Override
    public void onNetworkErrorListener(int tag) {

    }

    /**
     * Nothing is sent until the user confirms in the dialog. The request then carries the flag "1"
     * and tag 3.
     */
    private void isFollow(final ViewHolder viewHolder, final int positioo, String isFollows) {
        final String uid2 = String.valueOf(list.get(positioo).getUid());
        isFollow = "1";
        final String finalIsFollow = isFollow;

        NewCommenDialogUtil.getInstance()
                .showDialog(context, "确定不再关注吗？", "确定", new NewCommenDialogUtil.CallBack() {
                    @Override
                    public void onSureClick(int type) {
                        // The bean is fetched at confirm time and kept, so the reply can locate it
                        // even if rows have shifted since the dialog opened.
                        final FansForBean bean = list.get(positioo);
                        bean.setIsfollow(false);
                        // Found again when this request's reply arrives so the success callback
                        // knows which row to drop.
                        // The uid is parsed back to an int, so a value outside int range throws
                        // NumberFormatException.
                        TurnClassHttpForJava.isFollow(Integer.parseInt(uid2), finalIsFollow, 3, context, new OnNetResultListener() {
                            @Override
                            public void onSuccessfulListener(String res, int tag) {
                                removePosition = list.indexOf(bean);
                                // indexOf returns -1 if the bean is no longer in the list, for
                                // example after setList replaced it, and then nothing is removed.
                                if (removePosition >= 0) {
                                    FollowAdapter.this.onSuccessfulListener(res, tag);
                                }
                            }

                            @Override
                            public void onFailureListener(String res, int tag) {
                                // Failures and network errors go to the adapter's own handlers,
                                // which do nothing, so the row stays.
                                FollowAdapter.this.onFailureListener(res, tag);
                            }

                            @Override
                            public void onNetworkErrorListener(int tag) {
                                FollowAdapter.this.onNetworkErrorListener(tag);
                            }
                        });
                    }
                },1);
    }

    /**
     * Looks up the row's views once, when the holder is created; tv_fansCount shows the intro
     * line.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_fansCount, tv_isF;
        private ImageView iv_image, iv_shairUrl, iv_guanzhu,iv_huyuankanid;
        private View v_notC;
        private View v_notClicek;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            iv_huyuankanid = itemView.findViewById(R.id.iv_huyuankanid);
            iv_guanzhu = itemView.findViewById(R.id.iv_guanzhu);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_fansCount = itemView.findViewById(R.id.tv_fansCount);
            tv_isF = itemView.findViewById(R.id.tv_isF);
            iv_shairUrl = itemView.findViewById(R.id.iv_shairUrl);
        }
    }
}
