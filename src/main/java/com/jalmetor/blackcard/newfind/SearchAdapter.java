/*
 * RecyclerView adapter that draws each search result JSONObject as a user row and lets the user
 * follow or unfollow from that row. Each row shows an avatar, a level image, a certification
 * badge, a sex icon and a follow button. The list is the activity's own ArrayList, held by
 * reference, so rows appear once the activity appends and notifies. A follow click first updates
 * the row and the item's "isfollow" value, then calls guanzhu, which sends the request and puts
 * the previous value back if the request fails. Tapping elsewhere on the row opens ReleaseActivity
 * for that user's uid.
 */
package com.jalmetor.blackcard.newfind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.ReleaseActivity;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchHolder> {

    private ArrayList<JSONObject> data = new ArrayList<JSONObject>();
    private Context context;
    private LayoutInflater inflater;
    protected DisplayImageOptions mImageOptionsGrid;


    public SearchAdapter(ArrayList<JSONObject> data, Context context) {
        // Keeps the caller's list object in place of the empty list from the field initializer, so
        // clear and add calls in the activity show up here.
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // One option set is shared by all rows. The same placeholder covers loading, a missing URL
        // and a failed load. Images are cached in memory and on disk, and RGB_565 stores two bytes
        // per pixel with no alpha.
        mImageOptionsGrid = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.normal_bg)
                .showImageForEmptyUri(R.drawable.normal_bg)
                .showImageOnFail(R.drawable.normal_bg).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is ignored, so every row uses the same layout.
        return new SearchHolder(inflater.inflate(R.layout.fans_item, null));
    }

    @Override
    public void onBindViewHolder(final SearchHolder searchHolder, int i) {
        try {
            // Stored so the row's click listener, set once in the holder's constructor, opens the
            // user currently bound to this recycled view.
            searchHolder.position = i;
            asyncLoadImageGird(searchHolder.fantou, data.get(i).getString("user_upimg"));
            // The level field is passed directly to the image loader as an image URL.
            asyncLoadImageGird(searchHolder.fanvip, data.get(i).getString("level"));
            searchHolder.fanname.setText(data.get(i).getString("user_nick"));
            // Hidden first so a recycled row that showed a badge doesn't keep it. cert_pic must
            // equal one of three fixed URLs exactly to show the matching local icon; any other
            // value leaves the badge hidden.
            searchHolder.img_v.setVisibility(View.GONE);
            if (data.get(i).getString("cert_pic") != null && data.get(i).getString("cert_pic").equals("http://www.sample-host.example/Public/Images/cert/icon1.png")) {
                searchHolder.img_v.setVisibility(View.VISIBLE);
                searchHolder.img_v.setImageResource(R.drawable.icon1);
            } else if (data.get(i).getString("cert_pic") != null && data.get(i).getString("cert_pic").equals("http://www.sample-host.example/Public/Images/cert/icon2.png")) {
                searchHolder.img_v.setVisibility(View.VISIBLE);
                searchHolder.img_v.setImageResource(R.drawable.icon2);
            } else if (data.get(i).getString("cert_pic") != null && data.get(i).getString("cert_pic").equals("http://www.sample-host.example/Public/Images/cert/icon3.png")) {
                searchHolder.img_v.setVisibility(View.VISIBLE);
                searchHolder.img_v.setImageResource(R.drawable.icon3);
            } else {
                searchHolder.img_v.setVisibility(View.GONE);
            }
            // Sex "1" picks the nan icon, and any other value picks nv.
            if (data.get(i).getString("user_sex").equals("1")) {
                searchHolder.fansex.setImageResource(R.drawable.nan);
            } else {
                searchHolder.fansex.setImageResource(R.drawable.nv);
            }
            final ViewGroup.LayoutParams params = searchHolder.fanly.getLayoutParams();
            // isfollow has three handled values: "0" shows the follow look, while "1" and "2" show
            // followed and mutual. Each sets the background, icon, text color, label and a fixed
            // 75 dp width. Any other value leaves the button as this recycled row last drew it.
            if (data.get(i).getString("isfollow").equals("0")) {
                searchHolder.fanly.setBackgroundResource(R.drawable.gz_bg);
                searchHolder.fangz.setImageResource(R.drawable.jgz);
                searchHolder.fantv.setTextColor(context.getResources().getColor(R.color.huang));
                searchHolder.fantv.setText("关注");
                params.width = Utils.dip2px(context, 75);
                searchHolder.fanly.setLayoutParams(params);
            } else if (data.get(i).getString("isfollow").equals("1")) {
                searchHolder.fanly.setBackgroundResource(R.drawable.bg_ygz);
                searchHolder.fangz.setImageResource(R.drawable.ygz);
                searchHolder.fantv.setTextColor(context.getResources().getColor(R.color.white));
                searchHolder.fantv.setText("已关注");
                params.width = Utils.dip2px(context, 75);
                searchHolder.fanly.setLayoutParams(params);
            } else if (data.get(i).getString("isfollow").equals("2")) {
                searchHolder.fanly.setBackgroundResource(R.drawable.bg_ygz);
                searchHolder.fangz.setImageResource(R.drawable.hf);
                searchHolder.fantv.setTextColor(context.getResources().getColor(R.color.white));
                searchHolder.fantv.setText("互相关注");
                params.width = Utils.dip2px(context, 75);
                searchHolder.fanly.setLayoutParams(params);
            }
            // Copied into a final local so the listener can read the bound index. The listener
            // also reuses params and the holder from this bind.
            final int finalI1 = i;
            searchHolder.fanly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The row and the item change before the request is sent. Example:
                        // clicking on isfollow "2" shows the follow look, stores "0" and sends
                        // type "2" with oldFollow "2", so a failed request restores "2". A second
                        // click then sees "0" and follows with type "1", ending at "1" rather than
                        // "2" until the data is reloaded.
                        if (data.get(finalI1).getString("isfollow").equals("1") || data.get(finalI1).getString("isfollow").equals("2")) {
                            searchHolder.fanly.setBackgroundResource(R.drawable.gz_bg);
                            searchHolder.fangz.setImageResource(R.drawable.jgz);
                            searchHolder.fantv.setTextColor(context.getResources().getColor(R.color.huang));
                            searchHolder.fantv.setText("关注");
                            String oldFollow = data.get(finalI1).getString("isfollow");
                            data.get(finalI1).put("isfollow", "0");
                            params.width = Utils.dip2px(context, 75);
                            searchHolder.fanly.setLayoutParams(params);
                            guanzhu(data.get(finalI1).getString("uid"), "2", data.get(finalI1), oldFollow);
                        } else if (data.get(finalI1).getString("isfollow").equals("0")) {
                            searchHolder.fanly.setBackgroundResource(R.drawable.bg_ygz);
                            searchHolder.fangz.setImageResource(R.drawable.ygz);
                            searchHolder.fantv.setTextColor(context.getResources().getColor(R.color.white));
                            searchHolder.fantv.setText("已关注");
                            params.width = Utils.dip2px(context, 75);
                            searchHolder.fanly.setLayoutParams(params);
                            data.get(finalI1).put("isfollow", "1");
                            guanzhu(data.get(finalI1).getString("uid"), "1", data.get(finalI1), "0");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void asyncLoadImageGird(ImageView iv, String url) {
        // Loads in the background and shows the placeholder from mImageOptionsGrid until the image
        // arrives.
        ImageLoader.getInstance().displayImage(url, iv, mImageOptionsGrid);
    }

    /**
     * @param id 关注的id
     * @param type 1是关注，2是取消关注
     */
    public void guanzhu(String id, String type) {
        // A null item means a failed request changes no row.
        guanzhu(id, type, null, null);
    }

    private void guanzhu(String id, String type, final JSONObject item, final String oldFollow) {
        // The reply is only parsed and never changes the row. An error reply restores the given
        // item's previous state and redraws the list.
        TurnClassHttp.setGuanZhu(Utils.getUserId(context), id, Utils.getToken(context), type, new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject reply = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {
                if (item != null) {
                    try {
                        item.put("isfollow", oldFollow);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Redraws every row, since only the item object, not its position, is known
                    // here.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    class SearchHolder extends RecyclerView.ViewHolder {

        private CircleImageView fantou, iv_guanzhu;
        private ImageView fansex, fanvip, fangz;
        private TextView fanname, fantv;
        private LinearLayout fanly;
        private ImageView img_v;
        /**
         * Reassigned on each bind and read by the item click listener.
         */
        private int position;

        public SearchHolder(View itemView) {
            super(itemView);
            fantou = (CircleImageView) itemView.findViewById(R.id.fantou);
            iv_guanzhu = (CircleImageView) itemView.findViewById(R.id.iv_guanzhu);
            img_v = (ImageView) itemView.findViewById(R.id.img_v);
            fansex = (ImageView) itemView.findViewById(R.id.fansex);
            fanvip = (ImageView) itemView.findViewById(R.id.fanvip);
            fangz = (ImageView) itemView.findViewById(R.id.fangz);
            fanname = (TextView) itemView.findViewById(R.id.fanname);
            fantv = (TextView) itemView.findViewById(R.id.fantv);
            fanly = (LinearLayout) itemView.findViewById(R.id.fanly);

            // Set once per holder. It reads the entry at the position of the latest bind and
            // passes that entry's uid as the "id" extra.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(context, ReleaseActivity.class);
                        intent.putExtra("id", data.get(position).getString("uid"));
                        context.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
