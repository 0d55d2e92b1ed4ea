/*
 * Binds a list of JSON user records to recommendation cards in a RecyclerView. Each card shows an
 * avatar, a nickname, a certification or intro line, badge icons, three square preview images and
 * a follow button. onCreateViewHolder inflates item_tuijian into a FindHolder, onBindViewHolder
 * reads each field from the JSONObject at that position, and setSize3 sizes the previews from the
 * display width obtained through wm. Tapping the follow button calls setGuanZhu with type "1",
 * shows the followed look and removes the record from datas. Tapping the card opens
 * ReleaseActivity with that user's id.
 */
package com.jalmetor.blackcard.newfind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.ReleaseActivity;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.interfaces.OnItemClickLitener;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TuiJianJingYingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RequestQueue mVolleyQueue;
    private OnItemClickLitener mOnItemClickLitener;
    private Context context;
    /**
     * getItemViewType returns this single value for every row, so every holder is a FindHolder and
     * the cast in onBindViewHolder relies on it.
     */
    public int TYPE_RECYCLER = 1;
    private List<JSONObject> datas = new ArrayList<JSONObject>();
    private WindowManager wm;
    /**
     * Shared across all rows: each bind overwrites it with that holder's layout params, and a
     * follow click later reads whatever it holds at click time.
     */
    private ViewGroup.LayoutParams params;
    private Intent intent;
    private int type;
    private final String TAG="ZAN";
    private Animation animation;
    private GsonPostRequest<GetBaseBean> mRequest;
    private GsonPostRequest<GetBaseBean> mDeletefind;
    private List<String> mHomeAD;
    protected DisplayImageOptions mImageOptionsGrid;

    /**
     * The caller's list is kept as the same reference, so removals in the follow click act on it
     * directly. Every image option falls back to normal_bg while loading, on an empty URI and on
     * failure, and RGB_565 stores 2 bytes per pixel instead of 4.
     */
    public TuiJianJingYingAdapter(Context context, List<JSONObject> datas, RequestQueue mVolleyQueue, int type) {
        this.context = context;
        this.datas = datas;
        this.mVolleyQueue = mVolleyQueue;
        this.type = type;
        animation = AnimationUtils.loadAnimation(context,
                R.anim.anim_small);
        wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        this.mImageOptionsGrid = builder.showImageOnLoading(R.drawable.normal_bg)
                .showImageForEmptyUri(R.drawable.normal_bg)
                .showImageOnFail(R.drawable.normal_bg)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_RECYCLER;
    }

    /**
     * Replaces the list reference and redraws every row, since no finer change is known.
     */
    public void setData(List<JSONObject> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FindHolder(LayoutInflater.from(context).inflate(
                R.layout.item_tuijian, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // getString throws JSONException when a key is absent; the catch at the end then leaves
        // the row partly bound and skips the remaining steps.
        try {
            final FindHolder findHolder = (FindHolder) viewHolder;
            wm.getDefaultDisplay().getWidth();
            // Stored so the item click in FindHolder reads the record this holder currently shows.
            findHolder.position = position;
            findHolder.imgdelete.setVisibility(View.GONE);

            String cert_pic = datas.get(position)
                    .getString("cert_pic");
            asyncLoadImageGird(findHolder.imgtou,
                    datas.get(position).getString("user_upimg"));
            String name = datas.get(position).getString("user_nick");
            String identify = datas.get(position).getString(
                    "certification");
            String introduction = datas.get(position).getString(
                    "introinfo");
            // An empty certification falls back to the intro text prefixed with 简介; otherwise the
            // certification is shown prefixed with 认证.
            if (identify == null || identify.equals("")) {
                findHolder.find_identify.setText("简介:" + introduction);
            } else {
                findHolder.find_identify.setText("认证:" + identify);

            }
            findHolder.findname.setText(name);

            // Without a certification picture the badge view is hidden rather than left showing a
            // recycled image.
            if (cert_pic != null && !cert_pic.equals("")) {

                asyncLoadImageGird(findHolder.imgv, cert_pic);
                findHolder.imgv.setVisibility(View.VISIBLE);
            } else {
                findHolder.imgv.setVisibility(View.GONE);
            }

            asyncLoadImageGird(findHolder.imgvip,
                    datas.get(position).getString("level_ico"));
            // Holders are recycled, so the button is reset to the unfollowed look on every bind; a
            // holder switched to 已关注 would otherwise carry that state onto another user.
            findHolder.allly.setVisibility(View.VISIBLE);
            params = findHolder.allly.getLayoutParams();
            params.width = Utils.dip2px(context, 75);
            findHolder.allly.setLayoutParams(params);
            findHolder.allly.setBackgroundResource(R.drawable.gz_bg);
            findHolder.allgz.setImageResource(R.drawable.jgz);
            findHolder.alltv.setText("关注");
            findHolder.alltv.setTextColor(context.getResources()
                    .getColor(R.color.huang));
            // The logged-in user's own card gets no follow button.
            if (datas
                    .get(position)
                    .getString("user_id")
                    .equals(Utils.getUserId(
                            context))) {
                findHolder.allly.setVisibility(View.GONE);
            } else {
                findHolder.allly.setVisibility(View.VISIBLE);
            }

            // The listener keeps the position from bind time; the range rebind after a removal
            // refreshes this value for the shifted rows.
            final int finalI = position;
            findHolder.allly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's own text serves as the followed flag for this card.
                    if (findHolder.alltv.getText().toString().equals("已关注")) {
                        Utils.toast(context,
                                "您已经关注了该用户");
                    } else {
                        try {
                            // The request is sent and the UI changes at once, without waiting for
                            // the server reply.
                            setGuanZhu(datas.get(finalI).getString("user_id"),"1");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        params.width = Utils.dip2px(context, 75);
                        findHolder.allly.setLayoutParams(params);
                        findHolder.allly.setBackgroundResource(R.drawable.bg_ygz);
                        findHolder.allgz.setImageResource(R.drawable.ygz);
                        findHolder.alltv.setText("已关注");
                        findHolder.alltv.setTextColor(context
                                .getResources().getColor(R.color.white));
                        Utils.toast(context, "关注成功");
                        // Example: with 5 records and a tap at index 1, the list drops to 4 and
                        // rows 1 to 3 (4 − 1 = 3 of them) are rebound, so their captured positions
                        // match the shifted list.
                        datas.remove(finalI);
                        notifyItemRemoved(finalI);
                        notifyItemRangeChanged(finalI, datas.size() - finalI);
                    }
                }
            });
            // 图片
            findHolder.imgone.setVisibility(View.VISIBLE);
            findHolder.imgtwo.setVisibility(View.VISIBLE);
            findHolder.imgthree.setVisibility(View.VISIBLE);

            // The size is applied before the URLs are set, so each preview is already square when
            // its image arrives.
            setSize3(findHolder.imgone);
            setSize3(findHolder.imgtwo);
            setSize3(findHolder.imgthree);

            findHolder.imgone
                    .setImageUrl(datas.get(position).getString(
                            "images0"), R.drawable.morentu);

            findHolder.imgtwo
                    .setImageUrl(datas.get(position).getString(
                            "images1"), R.drawable.morentu);

            findHolder.imgthree
                    .setImageUrl(datas.get(position).getString(
                            "images2"), R.drawable.morentu);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads through Universal Image Loader with the shared grid options built in the constructor.
     */
    private void asyncLoadImageGird(ImageView iv, String url) {
        ImageLoader.getInstance().displayImage(url, iv, mImageOptionsGrid);
    }

    @Override
    public int getItemCount() {
        // A null or empty list both yield zero rows.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        } else {
            return 0;
        }
    }

    /**
     * Looks up its views once. Its position field is written by onBindViewHolder and read by the
     * card click.
     */
    class FindHolder extends RecyclerView.ViewHolder {
        private TextView findname;
        private TextView find_identify;
        private ImageView imgv;
        private ImageView imgtou;
        private ImageView imgvip;
        private ZqNetWorkImageView imgone;
        private ZqNetWorkImageView imgtwo;
        private ZqNetWorkImageView imgthree;
        private ImageView imgzan;
        private ImageView imgdelete;
        private TextView alltv;
        private LinearLayout allly;
        private ImageView imgadd;
        private ImageView allgz;
        private View zhanwei;
        private int position;

        public FindHolder(View itemView) {
            super(itemView);
            allly = (LinearLayout) itemView.findViewById(R.id.allly);
            allgz = (ImageView) itemView.findViewById(R.id.allgz);
            alltv = (TextView) itemView.findViewById(R.id.alltv);
            find_identify = (TextView) itemView.findViewById(R.id.find_identify);
            findname = (TextView) itemView.findViewById(R.id.findname);
            imgv = (ImageView) itemView.findViewById(R.id.img_v);
            imgtou = (ImageView) itemView.findViewById(R.id.imgtou);
            imgvip = (ImageView) itemView.findViewById(R.id.imgvvip);
            imgone = (ZqNetWorkImageView) itemView.findViewById(R.id.imgone);
            imgtwo = (ZqNetWorkImageView) itemView.findViewById(R.id.imgtwo);
            imgthree = (ZqNetWorkImageView) itemView.findViewById(R.id.imgthree);
            imgzan = (ImageView) itemView.findViewById(R.id.imgzan);
            imgdelete = (ImageView) itemView.findViewById(R.id.find_delete);
            imgadd = (ImageView) itemView.findViewById(R.id.imgadd);
            zhanwei=itemView.findViewById(R.id.zhanwei);

            // Opens ReleaseActivity with the user_id of the record at this holder's stored
            // position; a missing user_id only prints the error.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        intent = new Intent(context,
                                ReleaseActivity.class);
                        intent.putExtra("id", datas.get(position).getString("user_id"));
                        context.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 关注接口
     * type: 关注状态
     */
    public void setGuanZhu(String id, String type){
        // Sends the current user's id and token with the target id and follow type. Errors are
        // ignored. On success the reply is only parsed as JSON and then discarded, so a parse
        // failure just prints a stack trace.
        TurnClassHttp.setGuanZhu(Utils.getUserId(context), id, Utils.getToken(context), type, new HttpVolleyListener() {
            @Override
            public void onError(String result) {

            }

            @Override
            public void onSuccess(String result) {

                try {
                    new JSONObject(result);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Makes the view a square one third of the display width after reserving 40 px. For example, a
     * 1080 px display gives (1080 − 40) / 3 = 346 px, with integer division dropping the
     * remainder. Both layout params and max sizes are set to that value.
     */
    public void setSize3(ImageView imageView) {
        int screenWidth = (wm.getDefaultDisplay().getWidth() - 40) / 3;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = screenWidth;
        lp.height = screenWidth;
        imageView.setLayoutParams(lp);
        imageView.setMaxWidth(screenWidth);
        imageView.setMaxHeight(screenWidth);
    }



}
