/*
 * Shows a list of fans in a RecyclerView, each row with nickname, optional level badge, avatar,
 * time and a follow toggle, and opens the user's profile when the avatar is tapped. Tapping the
 * toggle flips that row's follow flag at once and sends a follow or unfollow request tagged 3. The
 * reply reaches the adapter's own listener methods, which redraw the row on success or restore the
 * flag on failure. The shared fields pendingPosition and isFollow carry the row and the action
 * into those handlers. Each request's callback rewrites them from its own copies first, so a later
 * tap cannot redirect an earlier reply.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.circle.bean.FansForBean;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.SpUtil;

import java.util.List;

public class NewFansAdapter extends RecyclerView.Adapter<NewFansAdapter.ViewHolder> implements OnNetResultListener {
    private Context context;
    /**
     * Null until setList is called; getItemCount reports zero rows while it is null.
     */
    private List<FansForBean> list;
    /**
     * Position of the row whose follow reply is being handled. The reply handlers read it.
     */
    private int pendingPosition;

    public NewFansAdapter(Context context) {
        this.context = context;

    }

    /**
     * Replaces the whole list and redraws every row. The adapter keeps this same list object and
     * changes its items in place when follow state changes.
     */
    public void setList(List<FansForBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_new_fans, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_name.setText(list.get(position).getUser_nick());

        // TextUtils.isEmpty treats both null and "" as empty; the badge is then made INVISIBLE, so
        // the view still holds its space in the row.
        if (!TextUtils.isEmpty(list.get(position).getLevel_ico())) {
            holder.iv_huyuankanid.setVisibility(View.VISIBLE);
            GlideManager.getsInstance().loadImageToUrL(context, list.get(position).getLevel_ico(), holder.iv_huyuankanid);
        } else holder.iv_huyuankanid.setVisibility(View.INVISIBLE);
        GlideManager.getsInstance().loadImageToUrLHead(context, list.get(position).getUser_upimg(), holder.iv_image);
        // The two checks cover both values of the flag, so a recycled holder always gets its label
        // and icon reset.
        if (!list.get(position).isIsfollow()) {
            holder.tv_isF.setText("未");
            holder.iv_guanzhu.setImageResource(R.mipmap.jiaguanzhu);
        }
        if (list.get(position).isIsfollow()) {
            holder.tv_isF.setText("已");
            holder.iv_guanzhu.setImageResource(R.mipmap.follow);
        }
        // The signed-in user's id from preferences; it must parse as an int. The row for that user
        // gets no follow button, so nobody can follow themselves.
        String uid = SpUtil.getString("uerSp", "uid", "");

        if (list.get(position).getUid() == Integer.parseInt(uid)) {
            holder.iv_guanzhu.setVisibility(View.GONE);
        } else {
            holder.iv_guanzhu.setVisibility(View.VISIBLE);
        }
        holder.tvTime.setText(list.get(position).getDateStr());

        // Both listeners capture the position passed to this bind, so they act on the row as it
        // stood when it was bound.
        holder.iv_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFollow(holder, position, "");

            }
        });
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.getInstance().toPerson(String.valueOf(list.get(position).getUid()), context);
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

    @Override
    public void onSuccessfulListener(String frontJson, int what) {
        // Only replies tagged 3, the tag isFollow sends, are handled. Action "0" leaves the row
        // followed and any other action leaves it unfollowed. The flag was already set at tap
        // time, so notifyItemChanged is what makes the row show the new state.
        if (what == 3) {

            if ("0".equals(isFollow)) {
                FansForBean fansForBean = list.get(pendingPosition);
                fansForBean.setIsfollow(true);
                list.set(pendingPosition, fansForBean);
            } else {
                FansForBean fansForBean = list.get(pendingPosition);
                list.get(pendingPosition).setIsfollow(false);
                list.set(pendingPosition, fansForBean);
            }
            NewFansAdapter.this.notifyItemChanged(pendingPosition);

        }
    }

    /**
     * Action of the request being sent or handled: "0" to follow, "1" to unfollow.
     */
    String isFollow = "";

    /**
     * The target_uid argument is always overwritten with the row's own uid. The flag is flipped
     * before the request, so another tap on the same row sends the opposite action, but the row is
     * not redrawn until a reply arrives.
     */
    private void isFollow(final ViewHolder holder, int position, String target_uid) {
        target_uid = String.valueOf(list.get(position).getUid());
        if (!list.get(position).isIsfollow()) {
            isFollow = "0";
            list.get(position).setIsfollow(true);

        } else {
            isFollow = "1";

            list.get(position).setIsfollow(false);
        }
        pendingPosition = position;
        // Per-request copies of the row and the action. Each callback writes them back into the
        // shared fields before delegating, because a tap on another row may have changed those
        // fields in the meantime.
        final int row = position;
        final String action = isFollow;
        TurnClassHttpForJava.isFollow(Integer.parseInt(target_uid), isFollow, 3, context, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String frontJson, int what) {
                pendingPosition = row;
                isFollow = action;
                NewFansAdapter.this.onSuccessfulListener(frontJson, what);
            }

            @Override
            public void onFailureListener(String error, int code) {
                pendingPosition = row;
                isFollow = action;
                NewFansAdapter.this.onFailureListener(error, code);
            }

            @Override
            public void onNetworkErrorListener(int code) {
                pendingPosition = row;
                isFollow = action;
                NewFansAdapter.this.onNetworkErrorListener(code);
            }
        });

    }

    @Override
    public void onFailureListener(String error, int code) {
        // The request was not accepted, so the flag flipped in isFollow is set back.
        list.get(pendingPosition).setIsfollow(!"0".equals(isFollow));
        notifyItemChanged(pendingPosition);
    }

    @Override
    public void onNetworkErrorListener(int code) {
        // A network error goes through the same path as a rejected request, with a null message,
        // so the flag is restored in both cases.
        onFailureListener(null, code);
    }

    /**
     * Looks up each child view once per inflated row, so binding does not have to search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        // 重新定义的控件要提到全局

        private TextView tv_name;
        private ImageView iv_image;
        private ImageView iv_guanzhu;
        private TextView tv_fansCount;
        private TextView tv_isF;
        private ImageView iv_huyuankanid;
        private TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            iv_huyuankanid = (ImageView) itemView.findViewById(R.id.iv_huyuankanid);
            iv_guanzhu = (ImageView) itemView.findViewById(R.id.iv_guanzhu);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_fansCount = (TextView) itemView.findViewById(R.id.tv_fansCount);
            tv_isF = (TextView) itemView.findViewById(R.id.tv_isF);
            tvTime = itemView.findViewById(R.id.item_follows_time);
        }
    }
}
