/*
 * Drives a RecyclerView list whose adapter position 0 is a header row and whose later positions
 * each show one Findlist entry from the list the caller passes in. onBindViewHolder fills each
 * FindHolder from datas[position - 1] and attaches click handlers that open other activities, call
 * back through OnItemClickLitener, or send network requests. setGuanZhu and zan send those
 * requests. The praise click also changes the Findlist object in place, so the next bind shows the
 * new state. A FindHolder keeps the data index of its last bind, which its whole-row click
 * listener reads when tapped.
 */
package com.jalmetor.blackcard.newfind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalmetor.blackcard.Emoji.EmojiParser;
import com.jalmetor.blackcard.Emoji.ParseEmojiMsgUtil;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.ReleaseActivity;
import com.jalmetor.blackcard.activity.ImageListShowActivity;
import com.jalmetor.blackcard.activity.TalkActivity;
import com.jalmetor.blackcard.activity.WebActivity;
import com.jalmetor.blackcard.bean.Findlist;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.circle.ui.WebVideoActivity;
import com.jalmetor.blackcard.interfaces.OnItemClickLitener;
import com.jalmetor.blackcard.newzhuanxiang.JingYingXiangQingActivity;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps adapter positions onto datas shifted by one: position 0 is the header, and position p shows
 * datas.get(p - 1). For example, with three entries getItemCount returns 4, and position 1 binds
 * index 0.
 */
public class GuanZhuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private WindowManager wm;
    /**
     * The constructor and setData replace this empty list with the caller's list reference. The
     * adapter then reads that list, and the praise handler changes its Findlist objects in place.
     */
    private List<Findlist> datas = new ArrayList<Findlist>();
    private Context context;
    private Intent intent;
    private PageAdapter page_adapter;
    private List<String> mHomeAD;
    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder checks. Both are plain
     * mutable public ints, so they must keep distinct values for the header/item split to work.
     */
    public int TYPE_HEADER = 0;
    public int TYPE_RECYCLER = 1;
    private Animation animation;
    /**
     * Tag put on every praise request in zan, so all of them can be found or cancelled in the
     * queue under this one key.
     */
    private final String TAG = "ZAN";
    private RequestQueue mVolleyQueue;
    /**
     * Only the value 1 has an effect: onBindViewHolder then shows the delete icon on each row and
     * routes its clicks to mOnItemClickLitener.
     */
    private int type;
    private ArrayList<JSONObject> userDatas = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * A single LayoutParams reference shared by all rows. Each bind sets it from that row's follow
     * button, and the follow click handler reuses it.
     */
    private ViewGroup.LayoutParams params;

    /**
     * Holds the most recent praise request that zan built. Each zan call overwrites it.
     */
    private GsonPostRequest<GetBaseBean> mRequest;

    /**
     * Stores the list and queue references as given, loads the icon animation once so every praise
     * tap can reuse it, and builds the image options that asyncLoadImageGird uses.
     */
    public GuanZhuAdapter(Context context, List<Findlist> list,
                          RequestQueue mVolleyQueue, ArrayList<JSONObject> userDatas, int type) {
        this.context = context;
        this.datas = list;
        this.mVolleyQueue = mVolleyQueue;
        this.userDatas = userDatas;
        this.type = type;
        this.animation = AnimationUtils.loadAnimation(context,
                R.anim.anim_small);
        wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        // The normal_bg drawable appears while an image loads, when its URL is empty, and when
        // loading fails. RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, so cached
        // bitmaps need half the memory.
        mImageOptionsGrid = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.normal_bg)
                .showImageForEmptyUri(R.drawable.normal_bg)
                .showImageOnFail(R.drawable.normal_bg).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Receives the delete-icon and ly_jubao taps. The index it gets is the data index (position -
     * 1), not the adapter position, and the clicked View tells the two sources apart.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Only adapter position 0 is the header. Every other position is a data row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_RECYCLER;
        }
    }

    /**
     * Swaps in a new list reference and redraws the whole list. The header stays at position 0.
     */
    public void setData(List<Findlist> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    /**
     * The header inflates fragment_newfindpager into a PagerHolder that binding never fills. Every
     * other type inflates find_item into a FindHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_HEADER) {
            return new PagerHolder(LayoutInflater.from(context).inflate(R.layout.fragment_newfindpager, parent, false));

        } else {
            return new FindHolder(LayoutInflater.from(context).inflate(R.layout.find_item, parent, false));
        }

    }

    /**
     * Binds a data row in this order: reset the recycled holder's optional views, set text and
     * images, choose the image-grid layout from the URL count, and attach click handlers. Each
     * handler captures itemIndex and imageUrls from this bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof FindHolder) {


            // Converts the adapter position to the data index, skipping the header. Every
            // datas.get below uses this index, whether written as itemIndex or position - 1.
            final int itemIndex = position - 1;
            final FindHolder findHolder = (FindHolder) holder;
            // GuanZhuFragment puts in one null item when the member follows no one: an empty row.
            findHolder.itemView.setVisibility(datas.get(itemIndex) == null ? View.GONE : View.VISIBLE);
            // For a null entry the row stays hidden, and no field or listener is set on the
            // holder.
            if (datas.get(itemIndex) == null) {
                return;
            }
            wm.getDefaultDisplay().getWidth();
            // Saves the data index in the holder so the row-wide click listener set in the
            // FindHolder constructor reads the current entry, not the one it was first created
            // for.
            findHolder.position = itemIndex;
            findHolder.imgdelete.setVisibility(View.GONE);
            // The icon is hidden first because recycled holders may still show it from a row bound
            // while type was 1.
            if (type == 1) {
                findHolder.imgdelete.setVisibility(View.VISIBLE);
                findHolder.imgdelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onItemClick(v, itemIndex);
                        }
                    }
                });

            }

            // Tapping the avatar opens ReleaseActivity with the entry's uid when it has no web
            // URL. Otherwise it opens WebActivity on that URL with tag "2". The getWeburl() checks
            // in these handlers call equals on the returned value, so weburl is expected to be
            // non-null.
            findHolder.imgtou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (datas.get(itemIndex).getWeburl().equals("")) {
                        intent = new Intent(context,
                                ReleaseActivity.class);
                        intent.putExtra("id", datas.get(itemIndex).getUid());
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", datas.get(itemIndex).getWeburl());
                        intent.putExtra("tag", "2");
                        context.startActivity(intent);
                    }
                }
            });
            //评论的点击事件
            findHolder.lytalk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no web URL, opens TalkActivity for this entry's find_id with type "2"
                    // and empty uid and name extras. With a web URL, it opens the page in
                    // WebActivity instead.
                    if (datas.get(itemIndex).getWeburl().equals("")) {
                        intent = new Intent(context, TalkActivity.class);
                        intent.putExtra("talkid", datas.get(itemIndex).getFind_id());
                        intent.putExtra("type", "2");
                        intent.putExtra("uid", "");
                        intent.putExtra("name", "");
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", datas.get(itemIndex).getWeburl());
                        intent.putExtra("tag", "2");
                        context.startActivity(intent);
                    }


                }
            });

            // Comment and praise counts are shown as the strings they came in as, with no
            // formatting.
            findHolder.talknum.setText(datas.get(position - 1).getCommentnum());

            if (datas != null && datas.size() > position - 1) {
                // An empty location hides both the pin icon and the text, so no blank label is
                // left behind.
                if (datas.get(position - 1).getLocation().length() == 0) {
                    findHolder.imgadd.setVisibility(View.GONE);
                    findHolder.tvadd.setVisibility(View.GONE);


                } else {
                    findHolder.imgadd.setVisibility(View.VISIBLE);
                    findHolder.tvadd.setVisibility(View.VISIBLE);
                    findHolder.tvadd.setText(datas.get(position - 1)
                            .getLocation());
                }

            }

            // The like bar and its divider are shown first, then hidden only when good equals "2".
            findHolder.lin_dianzan.setVisibility(View.VISIBLE);
            findHolder.fengexian.setVisibility(View.VISIBLE);
            if (datas.get(position - 1).getGood().equals("2")
                    || datas.get(position - 1).getGood().equals("2")) {
                findHolder.lin_dianzan.setVisibility(View.GONE);
                findHolder.fengexian.setVisibility(View.GONE);
            } else {
                findHolder.lin_dianzan.setVisibility(View.VISIBLE);
                findHolder.fengexian.setVisibility(View.VISIBLE);
            }

            // The cert_pic badge appears only when that URL is non-null and non-empty. The avatar
            // and level icon load through the same ImageLoader path.
            String v = datas.get(position - 1).getCert_pic();
            asyncLoadImageGird(findHolder.imgtou, datas.get(position - 1)
                    .getHead());
            String name = datas.get(position - 1).getName();

            findHolder.findname.setText(name);

            if (v != null && !v.equals("")) {
                asyncLoadImageGird(findHolder.imgv, v);
                findHolder.imgv.setVisibility(View.VISIBLE);
            } else {
                findHolder.imgv.setVisibility(View.GONE);
            }

            // The content goes through two steps: EmojiParser turns it into a string, then
            // ParseEmojiMsgUtil turns that into a SpannableString. The text view is hidden when
            // that result is null or empty.
            EmojiParser parser = EmojiParser
                    .getInstance(context);
            String str = parser.parseEmoji(datas.get(position - 1).getContent());
            SpannableString sp = ParseEmojiMsgUtil.getExpressionString(
                    context, str);
            if (sp != null && sp.length() > 0) {
                findHolder.findtext.setText(sp);
                findHolder.findtext.setVisibility(View.VISIBLE);
            } else {
                findHolder.findtext.setVisibility(View.GONE);
            }

            findHolder.findtime.setText(Utils.getStandardDate(Utils.timeOne(datas.get(position - 1).getTime())));
            asyncLoadImageGird(findHolder.imgvip, datas.get(position - 1)
                    .getLevel_ico());

            findHolder.findzan
                    .setText(datas.get(position - 1).getPraisenum());
            // Starts from the normal icon so a recycled holder does not keep a pressed state.
            // Ispraise "1" then sets the pressed icon and "2" the normal one. Any other value
            // keeps the normal icon.
            findHolder.imgzan.setImageResource(R.drawable.zannormal);
            if (datas.get(position - 1).getIspraise().equals("1")) {
                findHolder.imgzan.setImageResource(R.drawable.zanpress);
            } else if (datas.get(position - 1).getIspraise().equals("2")) {
                findHolder.imgzan.setImageResource(R.drawable.zannormal);
            }
            // image_urlb must be non-null because split is called on it.
            String s = datas.get(position - 1).getImage_urlb();
            // String.split drops trailing empty pieces but keeps one element for empty input. So
            // "" gives [""] (length 1, handled as no images below), "a,b" gives two URLs, and "a,"
            // gives one.
            final String[] imageUrls = s.split(",");
            // With five or more URLs the count badge shows the full total. For example, seven URLs
            // show "7" while only five image views are filled below.
            if (imageUrls.length >= 5) {
                findHolder.lyfindbg.setVisibility(View.VISIBLE);
                findHolder.tvfindnum.setText(imageUrls.length + "");
            } else {
                findHolder.lyfindbg.setVisibility(View.GONE);
            }
            findHolder.allly.setVisibility(View.VISIBLE);
            // The ly_jubao tap goes to the same listener as the delete icon, with the same data
            // index.
            findHolder.ly_jubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(v, itemIndex);
                    }
                }
            });
            // Each bind resets the follow button to its default look: 75 dp converted to pixels,
            // the gz_bg background, the jgz icon, the "关注" label and the huang colour. A recycled
            // holder may still show the followed look from another row.
            params = findHolder.allly.getLayoutParams();
            params.width = Utils.dip2px(context, 75);
            findHolder.allly.setLayoutParams(params);
            findHolder.allly.setBackgroundResource(R.drawable.gz_bg);
            findHolder.allgz.setImageResource(R.drawable.jgz);
            findHolder.alltv.setText("关注");
            findHolder.alltv.setTextColor(context.getResources().getColor(R.color.huang));


            // The button is hidden on the current user's own entries. On other entries it is shown
            // only when good equals "1".
            if (datas.get(position - 1).getUid().equals(Utils.getUserId(context))) {
                findHolder.allly.setVisibility(View.GONE);
            } else {
                if (datas.get(position - 1).getGood().equals("1")) {
                    findHolder.allly.setVisibility(View.VISIBLE);
                } else {
                    findHolder.allly.setVisibility(View.GONE);
                }
            }

            // The label text doubles as the button's state. Once it reads "已关注", further taps only
            // show a toast and send nothing.
            findHolder.allly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!findHolder.alltv.getText().toString().equals("已关注")) {


                        // The request goes out, and the button switches to bg_ygz/ygz with white
                        // text and a success toast straight away. These changes happen whether or
                        // not the request succeeds, because setGuanZhu reports nothing back.
                        setGuanZhu(datas.get(itemIndex).getUid(), "1");
                        params.width = Utils.dip2px(context, 75);
                        findHolder.allly.setLayoutParams(params);
                        findHolder.allly
                                .setBackgroundResource(R.drawable.bg_ygz);
                        findHolder.allgz.setImageResource(R.drawable.ygz);
                        findHolder.alltv.setText("已关注");
                        findHolder.alltv.setTextColor(context
                                .getResources().getColor(R.color.white));

                        Utils.toast(context, "关注成功");
                    } else {
                        Utils.toast(context, "您已经关注了该用户");
                    }
                }
            });

            // Each of the five image slots has its own handler. With no web URL it opens
            // ImageListShowActivity with all URLs and a start index. With a web URL it opens a
            // detail page instead.
            findHolder.imgone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Each tap builds a new ArrayList from the URLs captured at bind time, then
                    // casts it to ArrayList for putStringArrayListExtra. mHomeAD is overwritten on
                    // every tap.
                    if (datas.get(itemIndex).getWeburl().equals("")) {
                        Intent intent = new Intent();

                        intent.setClass(context,
                                ImageListShowActivity.class);

                        mHomeAD = new ArrayList<String>(imageUrls.length);

                        for (String imageUrl : imageUrls) {

                            mHomeAD.add(imageUrl);
                        }
                        intent.putStringArrayListExtra("image_urls",
                                (ArrayList<String>) mHomeAD);
                        intent.putExtra("position", 0);
                        context.startActivity(intent);
                    } else {
                        // With a web URL, only the first image opens JingYingXiangQingActivity,
                        // with the same extras as the row click. It adds isLook = 1 only when
                        // n_type is "1". The other image slots open WebActivity.
                        intent = new Intent(context, JingYingXiangQingActivity.class);
                        intent.putExtra("wel_url", datas.get(itemIndex).getWeburl());
                        intent.putExtra("title", datas.get(itemIndex).getContent());
                        intent.putExtra("name1", datas.get(itemIndex).getContent2());
                        intent.putExtra("logo_url", datas.get(itemIndex).getImage_urlb());
                        if (datas.get(itemIndex).getN_type().equals("1")) {
                            intent.putExtra("isLook", 1);
                        }

                        context.startActivity(intent);
                    }
                }

            });

            // The second slot always shows URL index 1, whether the layout has two, three, four or
            // five images, so it always starts the viewer at 1.
            findHolder.imgtwo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (datas.get(itemIndex).getWeburl().equals("")) {
                        Intent intent = new Intent();

                        intent.setClass(context,
                                ImageListShowActivity.class);

                        mHomeAD = new ArrayList<String>(imageUrls.length);

                        for (String imageUrl : imageUrls) {

                            mHomeAD.add(imageUrl);
                        }
                        intent.putStringArrayListExtra("image_urls",
                                (ArrayList<String>) mHomeAD);
                        intent.putExtra("position", 1);
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", datas.get(itemIndex).getWeburl());
                        intent.putExtra("tag", "2");
                        context.startActivity(intent);
                    }
                }
            });

            // imgthree is visible only in the three- and five-or-more layouts, where it shows URL
            // index 2.
            findHolder.imgthree.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (datas.get(itemIndex).getWeburl().equals("")) {
                        Intent intent = new Intent();

                        intent.setClass(context,
                                ImageListShowActivity.class);

                        mHomeAD = new ArrayList<String>(imageUrls.length);

                        for (String imageUrl : imageUrls) {

                            mHomeAD.add(imageUrl);
                        }
                        intent.putStringArrayListExtra("image_urls",
                                (ArrayList<String>) mHomeAD);
                        intent.putExtra("position", 2);
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", datas.get(itemIndex).getWeburl());
                        intent.putExtra("tag", "2");
                        context.startActivity(intent);
                    }
                }
            });


            findHolder.imgfour.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (datas.get(itemIndex).getWeburl().equals("")) {
                        Intent intent = new Intent();

                        intent.setClass(context,
                                ImageListShowActivity.class);

                        mHomeAD = new ArrayList<String>(imageUrls.length);

                        for (String imageUrl : imageUrls) {

                            mHomeAD.add(imageUrl);
                        }
                        intent.putStringArrayListExtra("image_urls",
                                (ArrayList<String>) mHomeAD);
                        // In the four-image layout imgthree is hidden and imgfour shows URL index
                        // 2. Otherwise imgfour shows URL index 3, so the start index follows the
                        // same shift.
                        if (imageUrls.length == 4) {
                            intent.putExtra("position", 2);
                        } else {
                            intent.putExtra("position", 3);
                        }
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", datas.get(itemIndex).getWeburl());
                        intent.putExtra("tag", "2");
                        context.startActivity(intent);
                    }

                }
            });

            // imgfive shows URL index 3 in the four-image 2x2 layout and index 4 in the
            // five-or-more layout.
            findHolder.imgfive.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (datas.get(itemIndex).getWeburl().equals("")) {
                        Intent intent = new Intent();

                        intent.setClass(context,
                                ImageListShowActivity.class);

                        mHomeAD = new ArrayList<String>(imageUrls.length);

                        for (String imageUrl : imageUrls) {

                            mHomeAD.add(imageUrl);
                        }
                        intent.putStringArrayListExtra("image_urls",
                                (ArrayList<String>) mHomeAD);
                        // Same shift as imgfour: for a 4-URL entry, tapping the last visible image
                        // opens the viewer at index 3, the last URL.
                        if (imageUrls.length == 4) {
                            intent.putExtra("position", 3);
                        } else {
                            intent.putExtra("position", 4);
                        }
                        context.startActivity(intent);

                    } else {
                        intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", datas.get(itemIndex).getWeburl());
                        intent.putExtra("tag", "2");
                        context.startActivity(intent);
                    }
                }
            });

            // The video button is hidden before the layout branches because only the single-image
            // case shows it again.
            findHolder.shipin_play.setVisibility(View.GONE);
            // With no usable image, the five slots are hidden and the zhanwei view is shown in
            // their place. Only the first element is checked, so "" or "," both land here.
            if (imageUrls.length == 0 || imageUrls[0].equals("")) {
                findHolder.imgone.setVisibility(View.GONE);
                findHolder.imgtwo.setVisibility(View.GONE);
                findHolder.imgthree.setVisibility(View.GONE);
                findHolder.imgfour.setVisibility(View.GONE);
                findHolder.imgfive.setVisibility(View.GONE);
                findHolder.zhanwei.setVisibility(View.VISIBLE);
            } else {
                // Layouts by URL count: one full-width image, two halves, three thirds, four as a
                // 2x2 grid (imgone, imgtwo, imgfour, imgfive), and five or more as a row of thirds
                // over a row of halves.
                if (imageUrls.length == 1) {
                    findHolder.imgone.setVisibility(View.VISIBLE);
                    findHolder.imgtwo.setVisibility(View.GONE);
                    findHolder.imgthree.setVisibility(View.GONE);
                    findHolder.imgfour.setVisibility(View.GONE);
                    findHolder.imgfive.setVisibility(View.GONE);
                    findHolder.zhanwei.setVisibility(View.GONE);

                    // Sizes are set before setImageUrl so each image loads into its final square.
                    // Each load shows morentu as the default image.
                    setSize1(findHolder.imgone);
                    findHolder.imgone.setImageUrl(imageUrls[0],
                            R.drawable.morentu
                    );

                    // A non-empty video_url turns the single image into a video cover. The play
                    // button opens WebVideoActivity with that URL.
                    if (!datas.get(itemIndex).getVideo_url().equals("")) {
                        // This comes after imgone's setOnClickListener has run in this bind.
                        // Android's setOnClickListener makes a view clickable again, so on a later
                        // bind the earlier handler clears this flag.
                        findHolder.imgone.setClickable(false);
                        findHolder.shipin_play.setVisibility(View.VISIBLE);
                        findHolder.shipin_play.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent playIntent = new Intent(context, WebVideoActivity.class);
                                playIntent.putExtra("url", datas.get(itemIndex).getVideo_url());
                                context.startActivity(playIntent);
                            }
                        });
                    }

                } else if (imageUrls.length == 2) {
                    // Two URLs: both shown images get setSize2, making each square half the usable
                    // width.
                    findHolder.imgone.setVisibility(View.VISIBLE);
                    findHolder.imgtwo.setVisibility(View.VISIBLE);
                    findHolder.imgthree.setVisibility(View.GONE);
                    findHolder.imgfour.setVisibility(View.GONE);
                    findHolder.imgfive.setVisibility(View.GONE);
                    findHolder.zhanwei.setVisibility(View.GONE);

                    setSize2(findHolder.imgone);
                    setSize2(findHolder.imgtwo);

                    findHolder.imgone.setImageUrl(imageUrls[0],
                            R.drawable.morentu
                    );
                    findHolder.imgtwo.setImageUrl(imageUrls[1],
                            R.drawable.morentu
                    );
                } else if (imageUrls.length == 3) {
                    // Three URLs: all three images get setSize3 and share one row as equal thirds.
                    findHolder.imgone.setVisibility(View.VISIBLE);
                    findHolder.imgtwo.setVisibility(View.VISIBLE);
                    findHolder.imgthree.setVisibility(View.VISIBLE);
                    findHolder.imgfour.setVisibility(View.GONE);
                    findHolder.imgfive.setVisibility(View.GONE);
                    findHolder.zhanwei.setVisibility(View.GONE);
                    setSize3(findHolder.imgone);
                    setSize3(findHolder.imgtwo);
                    setSize3(findHolder.imgthree);

                    findHolder.imgone.setImageUrl(imageUrls[0],
                            R.drawable.morentu
                    );
                    findHolder.imgtwo.setImageUrl(imageUrls[1],
                            R.drawable.morentu
                    );
                    findHolder.imgthree.setImageUrl(imageUrls[2],
                            R.drawable.morentu
                    );
                } else if (imageUrls.length == 4) {
                    // Four URLs skip imgthree, so imgfour and imgfive form the second row of a 2x2
                    // grid of halves. URL indexes 2 and 3 therefore go to imgfour and imgfive.
                    findHolder.imgone.setVisibility(View.VISIBLE);
                    findHolder.imgtwo.setVisibility(View.VISIBLE);
                    findHolder.imgthree.setVisibility(View.GONE);
                    findHolder.imgfour.setVisibility(View.VISIBLE);
                    findHolder.imgfive.setVisibility(View.VISIBLE);
                    findHolder.zhanwei.setVisibility(View.GONE);
                    setSize2(findHolder.imgone);
                    setSize2(findHolder.imgtwo);
                    setSize2(findHolder.imgfour);
                    setSize2(findHolder.imgfive);

                    findHolder.imgone.setImageUrl(imageUrls[0],
                            R.drawable.morentu
                    );
                    findHolder.imgtwo.setImageUrl(imageUrls[1],
                            R.drawable.morentu
                    );
                    findHolder.imgfour.setImageUrl(imageUrls[2],
                            R.drawable.morentu
                    );
                    findHolder.imgfive.setImageUrl(imageUrls[3],
                            R.drawable.morentu
                    );
                } else if (imageUrls.length >= 5) {
                    // Only the first five URLs are shown. The count badge set earlier gives the
                    // total.
                    findHolder.imgone.setVisibility(View.VISIBLE);
                    findHolder.imgtwo.setVisibility(View.VISIBLE);
                    findHolder.imgthree.setVisibility(View.VISIBLE);
                    findHolder.imgfour.setVisibility(View.VISIBLE);
                    findHolder.imgfive.setVisibility(View.VISIBLE);
                    findHolder.lyfindbg.setVisibility(View.VISIBLE);
                    findHolder.zhanwei.setVisibility(View.GONE);
                    setSize3(findHolder.imgone);
                    setSize3(findHolder.imgtwo);
                    setSize3(findHolder.imgthree);
                    // The lower row uses halves: for a 1080-px display, setSize3 gives 346 px
                    // squares on top and setSize2 gives 520 px squares below.
                    setSize2(findHolder.imgfour);
                    setSize2(findHolder.imgfive);

                    findHolder.imgone.setImageUrl(imageUrls[0],
                            R.drawable.morentu
                    );
                    findHolder.imgtwo.setImageUrl(imageUrls[1],
                            R.drawable.morentu
                    );
                    findHolder.imgthree.setImageUrl(imageUrls[2],
                            R.drawable.morentu
                    );
                    findHolder.imgfour.setImageUrl(imageUrls[3],
                            R.drawable.morentu
                    );
                    findHolder.imgfive.setImageUrl(imageUrls[4],
                            R.drawable.morentu
                    );

                }
            }
            // Switches the entry's praise state on the spot: the request, icon, animation, stored
            // flag and visible count all change before any response arrives. zan's response
            // handler does not undo any of them.
            findHolder.lyzan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // praisenum must parse as an int. For example, "5" with ispraise "1" sends
                    // zan(find_id, "2"), stores "2", and shows and saves "4".
                    String zannum = datas.get(itemIndex).getPraisenum();
                    // Only "1" and "2" are handled. An entry with any other ispraise value ignores
                    // the tap.
                    if (datas.get(itemIndex).getIspraise().equals("1")) {
                        zan(datas.get(itemIndex).getFind_id(), "2");
                        findHolder.imgzan
                                .setImageResource(R.drawable.zannormal);
                        findHolder.imgzan.startAnimation(animation);
                        datas.get(itemIndex).setIspraise("2");
                        int k = Integer.parseInt(zannum);
                        int j = k - 1;
                        datas.get(itemIndex).setPraisenum(j + "");
                        findHolder.findzan.setText(j + "");
                    } else if (datas.get(itemIndex).getIspraise().equals("2")) {
                        // Going from "2" to "1" sends tag "1" and increases the count by one: "5"
                        // becomes "6".
                        zan(datas.get(itemIndex).getFind_id(), "1");
                        findHolder.imgzan
                                .setImageResource(R.drawable.zanpress);
                        findHolder.imgzan.startAnimation(animation);
                        datas.get(itemIndex).setIspraise("1");
                        int k = Integer.parseInt(zannum);
                        int j = k + 1;
                        datas.get(itemIndex).setPraisenum(j + "");
                        findHolder.findzan.setText(j + "");
                    }
                }
            });
        } else {
            // The header row holds only its inflated layout, so there is nothing to bind here.
            PagerHolder pagerHolder = (PagerHolder) holder;

        }
    }

    /**
     * Holder for the position-0 header. It keeps no view references of its own.
     */
    class PagerHolder extends RecyclerView.ViewHolder {
        public PagerHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up every row view once at creation so each bind can reuse them. Its row click
     * listener, set once here, serves every later bind of this holder.
     */
    class FindHolder extends RecyclerView.ViewHolder {
        private TextView tvadd;
        private ImageView shipin_play;
        private LinearLayout allly;
        private ImageView allgz;
        private TextView alltv;
        private View fengexian;
        private LinearLayout ly_jubao;

        private TextView findname;
        private TextView talknum;
        private TextView tvfindnum;
        private TextView findtime;
        private TextView findtext;
        private TextView findzan;
        private ImageView imgv, imgvip;
        private ImageView imgtou;
        private ZqNetWorkImageView imgone, imgtwo, imgthree, imgfour, imgfive;
        private ImageView imgzan, imgdelete, imgadd;
        private LinearLayout lytalk, lyzan, lyfindbg, lin_dianzan;
        private TextView findidentify;
        private View zhanwei;
        /**
         * Data index (adapter position minus one) written by onBindViewHolder on each bind. The
         * row click listener reads it at tap time.
         */
        private int position;

        public FindHolder(final View findlayout) {
            super(findlayout);
            tvadd = (TextView) findlayout.findViewById(R.id.tvadd);
            shipin_play = (ImageView) findlayout.findViewById(R.id.shipin_play);
            allly = (LinearLayout) findlayout.findViewById(R.id.allly);
            allgz = (ImageView) findlayout.findViewById(R.id.allgz);
            alltv = (TextView) findlayout.findViewById(R.id.alltv);
            fengexian = findlayout.findViewById(R.id.fengexian);
            ly_jubao = (LinearLayout) findlayout.findViewById(R.id.ly_jubao);
            findname = (TextView) findlayout.findViewById(R.id.findname);
            talknum = (TextView) findlayout.findViewById(R.id.talknum);
            tvfindnum = (TextView) findlayout.findViewById(R.id.tvfindnum);
            findtime = (TextView) findlayout.findViewById(R.id.findtt);
            findtext = (TextView) findlayout.findViewById(R.id.findtext);
            findzan = (TextView) findlayout.findViewById(R.id.findzan);
            imgv = (ImageView) findlayout.findViewById(R.id.img_v);
            imgtou = (ImageView) findlayout.findViewById(R.id.imgtou);
            imgvip = (ImageView) findlayout.findViewById(R.id.imgvvip);

            imgone = (ZqNetWorkImageView) findlayout.findViewById(R.id.imgone);
            imgtwo = (ZqNetWorkImageView) findlayout.findViewById(R.id.imgtwo);
            imgthree = (ZqNetWorkImageView) findlayout.findViewById(R.id.imgthree);
            imgfour = (ZqNetWorkImageView) findlayout.findViewById(R.id.imgfour);
            imgfive = (ZqNetWorkImageView) findlayout.findViewById(R.id.imgfive);


            imgzan = (ImageView) findlayout.findViewById(R.id.imgzan);
            imgdelete = (ImageView) findlayout.findViewById(R.id.find_delete);
            imgadd = (ImageView) findlayout.findViewById(R.id.imgadd);

            lytalk = (LinearLayout) findlayout.findViewById(R.id.lytalk);
            lyzan = (LinearLayout) findlayout.findViewById(R.id.lyzan);
            lyfindbg = (LinearLayout) findlayout.findViewById(R.id.lyfindbg);
            lin_dianzan = (LinearLayout) findlayout.findViewById(R.id.lin_dianzan);
            zhanwei = findlayout.findViewById(R.id.zhanwei);
            // The listener is set once, so it must get the entry through the position field and
            // not a captured index; a recycled holder would otherwise open the wrong entry.
            findlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = datas.get(position).getWeburl();

                    // Good "0" or "1" opens FindXiangQingActivity with find_id and uid when there
                    // is no web URL, or WebActivity on the URL. Any other good value opens
                    // JingYingXiangQingActivity.
                    if (datas.get(position).getGood().equals("0") || datas.get(position).getGood().equals("1")) {
                        if (s.equals("")) {
                            intent = new Intent(context,
                                    FindXiangQingActivity.class);
                            intent.putExtra("id", datas.get(position).getFind_id());
                            intent.putExtra("uid", datas.get(position).getUid());
                            context.startActivity(intent);
                        } else {
                            intent = new Intent(context, WebActivity.class);
                            intent.putExtra("url", s);
                            intent.putExtra("tag", "2");
                            context.startActivity(intent);
                        }
                    } else {
                        // Same extras as the first-image handler: wel_url, content as title,
                        // content2 as name1, image_urlb as logo_url, and isLook = 1 only when
                        // n_type is "1".
                        intent = new Intent(context, JingYingXiangQingActivity.class);
                            intent.putExtra("wel_url", datas.get(position).getWeburl());
                            intent.putExtra("title", datas.get(position).getContent());
                            intent.putExtra("name1", datas.get(position).getContent2());
                            intent.putExtra("logo_url", datas.get(position).getImage_urlb());
                            if (datas.get(position).getN_type().equals("1")) {
                                intent.putExtra("isLook", 1);
                            }

                            context.startActivity(intent);
                    }


                }
            });
        }
    }

    /**
     * Loads through the global ImageLoader with the shared grid options, so the placeholder,
     * failure image and caching match for the avatar, badge and level icon.
     */
    private void asyncLoadImageGird(ImageView imgView, String url) {

        ImageLoader.getInstance()
                .displayImage(url, imgView, mImageOptionsGrid);

    }

    /**
     * An empty or null list yields zero rows, so the header is not shown either. Otherwise the
     * count is the list size plus one for the header.
     */
    @Override
    public int getItemCount() {
        return datas != null && datas.size() > 0 ? datas.size() + 1 : 0;
    }

    /**
     * Sends the request for the current user and token, with the given target uid and type;
     * onBindViewHolder passes type "1". Results only travel back through the listener below.
     */
    public void setGuanZhu(String guanzhu, String type) {
        TurnClassHttp.setGuanZhu(Utils.getUserId(context), guanzhu,
                Utils.getToken(context), type, new HttpVolleyListener() {

                    @Override
                    public void onSuccess(String result) {
                        // A successful response is only parsed as JSON, and the object is thrown
                        // away. A parse failure prints the stack trace and has no other effect.
                        try {
                            new JSONObject(result);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors are ignored, so the UI change made when the button was tapped stays.
                    @Override
                    public void onError(String result) {

                    }
                });
    }

    /**
     * Makes a square one usable-width wide, where usable width is the display width minus 40 px.
     * For a 1080-px display that is 1040 x 1040.
     */
    public void setSize1(ImageView img) {

        int width = wm.getDefaultDisplay().getWidth() - 40;
        int heigth = width;
        ViewGroup.LayoutParams params = img.getLayoutParams();
        params.width = width;
        params.height = heigth;
        img.setLayoutParams(params);
        img.setMaxWidth(width);
        img.setMaxHeight(heigth);
    }

    /**
     * Half of the usable width, rounded down by integer division: (1080 - 40) / 2 = 520 px square.
     */
    public void setSize2(ImageView img) {

        int width = (wm.getDefaultDisplay().getWidth() - 40) / 2;
        int heigth = width;
        ViewGroup.LayoutParams params = img.getLayoutParams();
        params.width = width;
        params.height = heigth;
        img.setLayoutParams(params);
        img.setMaxWidth(width);
        img.setMaxHeight(heigth);
    }

    /**
     * A third of the usable width, rounded down: (1080 - 40) / 3 = 346 px square, so three fit in
     * one row.
     */
    public void setSize3(ImageView img) {

        int width = (wm.getDefaultDisplay().getWidth() - 40) / 3;
        int heigth = width;
        ViewGroup.LayoutParams params = img.getLayoutParams();
        params.width = width;
        params.height = heigth;
        img.setLayoutParams(params);
        img.setMaxWidth(width);
        img.setMaxHeight(heigth);
    }

    /**
     * Built once in the constructor, before any bind can call asyncLoadImageGird.
     */
    protected DisplayImageOptions mImageOptionsGrid;

    /**
     * Posts a praise request with the current user id, token, entry id and tag. tag "1" adds a
     * praise and "2" removes one, as the lyzan handler uses them. The request is added to the
     * shared queue passed to the constructor.
     */
    public void zan(String id, String tag) {
        NetWorkStub new_stub = new NetWorkBuilder();
        // NetWorkBuilder.getpraise builds the form parameters. The Gson-backed request parses the
        // reply into GetBaseBean before onResponse runs.
        mRequest = new GsonPostRequest<GetBaseBean>("https://www.api-host.example/index.php/Index/Api?type=praise", GetBaseBean.class, new_stub.getpraise(Utils.getUserId(context), Utils.getToken(context), id, tag), new Response.Listener<GetBaseBean>() {
            @Override
            public void onResponse(GetBaseBean response) {
                try {
                    // Result codes "1", "3" and "0" have their own branches, but none of them
                    // acts, and any exception is swallowed. So a reply never changes the row.
                    if (response.getResult() != null && !response.getResult().equals("")) {
                        if (response.getResult().equals("1")) {

                        } else if (response.getResult().equals("3")) {

                        } else if (response.getResult().equals("0")) {

                        }
                    }

                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors are shown as a toast with the message MyVolleyError
                // derives from the Volley error.
                MyVolleyError myVolleyError = new MyVolleyError();
                Utils.toast(context, myVolleyError.getError(error));
            }
        });
        //将请求加入全局队列中
        mRequest.setTag(TAG);
        // The request runs asynchronously on the queue's threads. Its listeners are called back on
        // the main thread, where showing a toast is allowed.
        mVolleyQueue.add(mRequest);

    }


}
