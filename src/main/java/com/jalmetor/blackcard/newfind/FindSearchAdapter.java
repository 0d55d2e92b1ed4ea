/*
 * Feeds a RecyclerView of search results. Row 0 is a header that shows four suggested accounts
 * from guanZhuData, and each later row shows one Findlist post from datas at index position minus
 * one. onBindViewHolder fills a post row (author, emoji text, time, location, an image grid sized
 * by setSize1/2/3, praise and follow buttons) and attaches click listeners that read datas when
 * tapped, so they see setData replacements and local toggles. Praise taps update the row at once
 * and call zan, which queues a Volley request on the shared RequestQueue. Follow taps go through
 * setGuanZhu and TurnClassHttp, while delete and report taps go to the OnItemClickLitener set by
 * setOnItemClickLitener.
 */
package com.jalmetor.blackcard.newfind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.Log;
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
import com.jalmetor.blackcard.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two view types share one adapter. onBindViewHolder tells header and post holders apart with
 * instanceof, not by the view type number.
 */
public class FindSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Set on every praise request in zan, so the shared queue can drop all of them at once through
     * cancelAll with this tag.
     */
    private final String TAG = "ZAN";
    /**
     * Used to read the screen width in pixels, from which the image cells are sized.
     */
    private WindowManager wm;
    /**
     * Holds the follow button's layout params from the most recent bind; the follow click handler
     * writes its width into this object.
     */
    private ViewGroup.LayoutParams params;
    private GsonPostRequest<GetBaseBean> mRequest;
    private GsonPostRequest<GetBaseBean> mDeletefind;
    /**
     * Shared by every image load in this adapter: one placeholder for loading, empty URI and
     * failure, with both memory and disk caching.
     */
    protected DisplayImageOptions mImageOptionsGrid;
    private Context context;
    /**
     * Rebuilt from the split image URLs on each image tap and handed to the image viewer.
     */
    private List<String> mHomeAD;
    /**
     * Loaded once in the constructor and restarted on the praise icon at each toggle.
     */
    private Animation animation;
    /**
     * Mode flag from the caller; only when it is 1 do post rows show the delete icon.
     */
    private int type ;
    public int TYPE_HEADER = 0;
    public int TYPE_RECYCLER = 1;
    /**
     * Posts indexed from 0; adapter row n shows datas.get(n - 1). The constructor and setData keep
     * the caller's list itself, so praise toggles write into that list.
     */
    private List<Findlist> datas = new ArrayList<Findlist>();
    private RequestQueue mVolleyQueue;
    /**
     * Reused by several click handlers; each one assigns a fresh Intent before starting an
     * activity.
     */
    private Intent intent;
    /**
     * Header source; it needs at least four objects, each with string keys url, name and shuoming.
     */
    private ArrayList<JSONObject> guanZhuData = new ArrayList<JSONObject>();
    /**
     * Keeps references to the caller's list, queue and header data rather than copies, and
     * prepares the animation, window service and image options once so every bind reuses them.
     */
    public FindSearchAdapter(Context context, List<Findlist> datas , RequestQueue mVolleyQueue, ArrayList<JSONObject> guanZhuData, int type) {
        this.context = context;
        this.datas = datas;
        this.mVolleyQueue = mVolleyQueue;
        this.guanZhuData = guanZhuData;
        this.type = type;
        animation = AnimationUtils.loadAnimation(context,R.anim.anim_small);
        wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        mImageOptionsGrid = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.normal_bg) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.normal_bg) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.normal_bg) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .build(); // 构建完成
    }
    /**
     * The listener gets the tapped view and the data index (adapter position minus one) for both
     * delete and report taps, so it has to tell them apart by the view.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    @Override
    public int getItemViewType(int position) {
        // Example: with three posts the rows are 0 for the header and 1 to 3 for posts; only
        // position 0 returns TYPE_HEADER.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_RECYCLER;
    }
    public void setData(List<Findlist> data) {
        // Swaps the whole list and redraws every row, header included. An empty or null list makes
        // getItemCount return 0, which hides the header as well.
        this.datas = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if(type == TYPE_HEADER){
            return new PagerHolder(LayoutInflater.from(context).inflate(R.layout.item_serachtou, viewGroup, false));
        }
        return  new FindHolder(LayoutInflater.from(context).inflate(R.layout.find_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if(viewHolder instanceof FindHolder) {
            // position 0 is the header, so list items are shifted by one
            final int index = position - 1;
            final FindHolder findHolder = ((FindHolder) viewHolder);
            wm.getDefaultDisplay().getWidth();
            // Stores the data index so the row click listener, made once in the FindHolder
            // constructor, opens the post now shown rather than the one the holder first showed.
            findHolder.position = index;
            // Hidden by default so a recycled row doesn't keep the icon; only type 1 shows it.
            findHolder.imgdelete.setVisibility(View.GONE);
            if (type ==1) {
                findHolder.imgdelete.setVisibility(View.VISIBLE);
                findHolder.imgdelete.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(mOnItemClickLitener!=null)
                        {
                            mOnItemClickLitener.onItemClick(v, index);
                        }
                    }
                });
            }
            // Avatar tap: a post with an empty weburl opens ReleaseActivity with the author's uid;
            // a post with a weburl opens it in WebActivity with tag 2.
            findHolder.imgtou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (datas.get(index).getWeburl().equals("")) {
                        intent = new Intent(context, ReleaseActivity.class);
                        intent.putExtra("id", datas.get(index).getUid());
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", datas.get(index).getWeburl());
                        intent.putExtra("tag", "2");
                        context.startActivity(intent);
                    }
                }
            });

            // Comment tap follows the same weburl rule: an empty weburl opens TalkActivity on the
            // post's find_id with type 2 and a blank uid and name.
            findHolder.lytalk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (datas.get(index).getWeburl().equals("")) {
                        intent = new Intent(context, TalkActivity.class);
                        intent.putExtra("talkid", datas.get(index).getFind_id());
                        intent.putExtra("type", "2");
                        intent.putExtra("uid", "");
                        intent.putExtra("name", "");
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", datas.get(index).getWeburl());
                        intent.putExtra("tag", "2");
                        context.startActivity(intent);
                    }
                }
            });

            findHolder.talknum.setText(datas.get(position - 1).getCommentnum());
            // The location icon and text show only when the post's location is non-empty.
            if (datas != null && datas.size() > position - 1) {
                if (datas.get(position - 1).getLocation().length() == 0) {
                    findHolder.imgadd.setVisibility(View.GONE);
                    findHolder.tvadd.setVisibility(View.GONE);
                } else {
                    findHolder.imgadd.setVisibility(View.VISIBLE);
                    findHolder.tvadd.setVisibility(View.VISIBLE);
                    findHolder.tvadd.setText(datas.get(position - 1).getLocation());
                }
            }
            //点赞显示
            findHolder.lin_dianzan.setVisibility(View.VISIBLE);
            findHolder.fengexian.setVisibility(View.VISIBLE);
            // A good value of 2 hides the praise bar and its divider; any other value shows them.
            if(datas.get(position - 1).getGood().equals("2")||
                    datas.get(position - 1).getGood().equals("2")){
                findHolder.lin_dianzan.setVisibility(View.GONE);
                findHolder.fengexian.setVisibility(View.GONE);
            }else {
                findHolder.lin_dianzan.setVisibility(View.VISIBLE);
                findHolder.fengexian.setVisibility(View.VISIBLE);
            }

            String cert_pic = datas.get(position - 1).getCert_pic();
            String tou = datas.get(position - 1).getHead();
            asyncLoadImageGird(findHolder.imgtou, tou);
            String findname = datas.get(position - 1).getName();
            findHolder.findname.setText(findname);
            // The certificate badge loads only for a non-empty cert_pic; otherwise it is hidden,
            // so a recycled row never shows another post's badge.
            if (null == cert_pic || cert_pic.equals("")) {
                findHolder.imgv.setVisibility(View.GONE);
            } else {
                asyncLoadImageGird(findHolder.imgv, cert_pic);
                findHolder.imgv.setVisibility(View.VISIBLE);
            }
            String text = datas.get(position - 1).getContent();

            // Content goes through two passes: parseEmoji converts the raw text, then
            // getExpressionString turns it into a spannable string. A null or empty result hides
            // the text view.
            EmojiParser mEmojiParser = EmojiParser.getInstance(context);
            String unicode = mEmojiParser.parseEmoji(text);

            SpannableString word = ParseEmojiMsgUtil.getExpressionString(
                    context, unicode);
            if (null != word && word.length() > 0) {
                findHolder.findtext.setText(word);
                findHolder.findtext.setVisibility(View.VISIBLE);
            } else {
                findHolder.findtext.setVisibility(View.GONE);
            }
            // The raw time goes through Utils.timeOne first, then getStandardDate formats it for
            // display.
            findHolder.findtime.setText(Utils.getStandardDate(Utils.timeOne(datas.get(position - 1).getTime())));
            String imgvip = datas.get(position - 1).getLevel_ico();
            // The level icon loads even when its URL is empty; the shared options then show the
            // placeholder.
            asyncLoadImageGird(findHolder.imgvip, imgvip);
            String zannum = datas.get(position - 1).getPraisenum();
            findHolder.findzan.setText(zannum);
            // Reset to the normal icon first, so an ispraise value other than 1 or 2 shows as not
            // praised.
            findHolder.imgzan.setImageResource(R.drawable.zannormal);

            if (datas.get(position - 1).getIspraise().equals("1")) {
                findHolder.imgzan.setImageResource(R.drawable.zanpress);
            } else if (datas.get(position - 1).getIspraise().equals("2")) {
                findHolder.imgzan.setImageResource(R.drawable.zannormal);
            }


            String imgurls = datas.get(position - 1).getImage_urlb();
            // Image URLs arrive as one comma-separated string. Example: "a,b,c" gives three cells;
            // an empty string gives one empty element, which the check before the grid catches; a
            // lone comma gives length 0, because split drops trailing empty strings.
            final String[] imgs = imgurls.split(",");
            // With five or more images only five cells get filled, so this overlay shows the full
            // count; seven URLs show 7.
            if (imgs.length >= 5) {
                findHolder.lyfindbg.setVisibility(View.VISIBLE);
                findHolder.tvfindnum.setText("" + imgs.length);
            } else {
                findHolder.lyfindbg.setVisibility(View.GONE);
            }

            // Made visible here, then the follow rules below set its final visibility.
            findHolder.allly.setVisibility(View.VISIBLE);
            //举报
            findHolder.ly_jubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickLitener!=null)
                    {
                        mOnItemClickLitener.onItemClick(v, index);
                    }
                }
            });

            //关注
            params = findHolder.allly.getLayoutParams();
            // Resets the follow button to its unfollowed look at 75dp wide, because a recycled
            // holder may still carry the followed style from another row.
            params.width = Utils.dip2px(context, 75);
            findHolder.allly.setLayoutParams(params);
            findHolder.allly.setBackgroundResource(R.drawable.gz_bg);
            findHolder.allgz.setImageResource(R.drawable.jgz);
            findHolder.alltv.setText("关注");
            findHolder.alltv.setTextColor(context.getResources().getColor(R.color.huang));
            // The follow button shows only on posts by other users whose good value is 1. The
            // user's own posts and any other good value hide it.
            if (datas.get(position - 1).getUid().equals(Utils.getUserId(context))) {
                findHolder.allly.setVisibility(View.GONE);
            } else if (datas.get(position - 1).getGood().equals("1")) {
                findHolder.allly.setVisibility(View.VISIBLE);
            } else {
                findHolder.allly.setVisibility(View.GONE);
            }
            findHolder.allly.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The label text is the only follow state the row keeps. It isn't stored in
                    // datas, so any rebind shows the unfollowed look again.
                    if (!findHolder.alltv.getText().toString()
                            .equals("已关注")) {
                        // The button switches to followed and the success toast appears before the
                        // server replies. A failed request redraws the rows, which resets the button.
                        setGuanZhu(datas.get(index).getUid(), "1");
                        params.width = Utils.dip2px(
                                context, 75);
                        findHolder.allly.setLayoutParams(params);
                        findHolder.allly
                                .setBackgroundResource(R.drawable.bg_ygz);
                        findHolder.allgz
                                .setImageResource(R.drawable.ygz);
                        findHolder.alltv.setText("已关注");
                        findHolder.alltv.setTextColor(context.getResources()
                                .getColor(R.color.white));
                        Utils.toast(context, "关注成功");
                    } else {
                        Utils.toast(context,
                                "您已经关注了该用户");
                    }

                }
            });

            // Image taps: with no weburl, each cell opens ImageListShowActivity with all URLs and
            // that cell's start index. With a weburl, the first cell opens
            // JingYingXiangQingActivity and the other cells open WebActivity.
            findHolder.imgone.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (datas.get(index).getWeburl().equals("")) {
                        Intent intent = new Intent();
                        intent.setClass(context, ImageListShowActivity.class);
                        // Built at tap time from the imgs array captured at bind, so it holds
                        // every URL, not only the five shown.
                        mHomeAD = new ArrayList<String>(imgs.length);
                        for (String url : imgs) {
                            mHomeAD.add(url);
                        }
                        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) mHomeAD);
                        // The position extra is the index in image_urls that the viewer opens at:
                        // imgone opens 0, imgtwo 1 and imgthree 2.
                        intent.putExtra("position", 0);
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, JingYingXiangQingActivity.class);
                        intent.putExtra("wel_url", datas.get(index).getWeburl());
                        intent.putExtra("title", datas.get(index).getContent());
                        intent.putExtra("name1", datas.get(index).getContent2());
                        intent.putExtra("logo_url", datas.get(index).getImage_urlb());

                        // n_type 1 adds isLook 1; for other values the extra is left out.
                        if (datas.get(index).getN_type().equals("1")){
                            intent.putExtra("isLook", 1);
                        }
                        context.startActivity(intent);
                    }
                }
            });
            findHolder.imgtwo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (datas.get(index).getWeburl().equals("")) {
                        Intent intent = new Intent();
                        intent.setClass(context, ImageListShowActivity.class);
                        mHomeAD = new ArrayList<String>(imgs.length);
                        for (String url : imgs) {
                            mHomeAD.add(url);
                        }
                        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) mHomeAD);
                        intent.putExtra("position", 1);
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", datas.get(index).getWeburl());
                        intent.putExtra("tag", "2");
                        context.startActivity(intent);
                    }
                }
            });
            findHolder.imgthree.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (datas.get(index).getWeburl().equals("")) {
                        Intent intent = new Intent();
                        intent.setClass(context, ImageListShowActivity.class);
                        mHomeAD = new ArrayList<String>(imgs.length);
                        for (String url : imgs) {
                            mHomeAD.add(url);
                        }
                        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) mHomeAD);
                        intent.putExtra("position", 2);
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", datas.get(index).getWeburl());
                        intent.putExtra("tag", "2");
                        context.startActivity(intent);
                    }

                }
            });
            findHolder.imgfour.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (datas.get(index).getWeburl().equals("")) {
                        Intent intent = new Intent();
                        intent.setClass(context, ImageListShowActivity.class);
                        mHomeAD = new ArrayList<String>(imgs.length);
                        for (String url : imgs) {
                            mHomeAD.add(url);
                        }
                        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) mHomeAD);
                        // In the four-image layout imgthree is hidden and imgfour shows the third
                        // URL, so its start index is 2; in other layouts it shows the fourth,
                        // index 3.
                        if (imgs.length == 4) {
                            intent.putExtra("position", 2);
                        } else {
                            intent.putExtra("position", 3);
                        }
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", datas.get(index).getWeburl());
                        intent.putExtra("tag", "2");
                        context.startActivity(intent);
                    }
                }
            });
            findHolder.imgfive.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (datas.get(index).getWeburl().equals("")) {
                        Intent intent = new Intent();
                        intent.setClass(context, ImageListShowActivity.class);
                        mHomeAD = new ArrayList<String>(imgs.length);
                        for (String url : imgs) {
                            mHomeAD.add(url);
                        }
                        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) mHomeAD);
                        // The same shift applies here: with four images imgfive shows the fourth
                        // URL at index 3; otherwise it shows the fifth at index 4.
                        if (imgs.length == 4) {
                            intent.putExtra("position", 3);
                        } else {
                            intent.putExtra("position", 4);
                        }
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", datas.get(index).getWeburl());
                        intent.putExtra("tag", "2");
                        context.startActivity(intent);
                    }
                }
            });
            // The play overlay is hidden on every bind and shown again only for a single-image
            // post with a video URL.
            findHolder.shipin_play.setVisibility(View.GONE);
            // The zhanwei view shows only when there are no images; each layout with images hides
            // it.
            if (imgs.length == 0 || imgs[0].equals("")) {
                findHolder.imgone.setVisibility(View.GONE);
                findHolder.imgtwo.setVisibility(View.GONE);
                findHolder.imgthree.setVisibility(View.GONE);
                findHolder.imgfour.setVisibility(View.GONE);
                findHolder.imgfive.setVisibility(View.GONE);
                findHolder.zhanwei.setVisibility(View.VISIBLE);
            } else {
                if (imgs.length == 1) {
                    findHolder.imgone.setVisibility(View.VISIBLE);
                    findHolder.imgtwo.setVisibility(View.GONE);
                    findHolder.imgthree.setVisibility(View.GONE);
                    findHolder.imgfour.setVisibility(View.GONE);
                    findHolder.imgfive.setVisibility(View.GONE);
                    findHolder.zhanwei.setVisibility(View.GONE);
                    // A single image spans the full width. Example: a 1080 px wide screen gives a
                    // 1040 by 1040 cell.
                    setSize1(findHolder.imgone);
                    asyncLoadImageGird(findHolder.imgone, imgs[0]);
                    if (!datas.get(position - 1).getVideo_url().equals("")) {
                        // setOnClickListener above makes imgone clickable again on each bind, so
                        // this call has to come after it to turn off taps for video posts; those
                        // taps go to the play overlay instead.
                        findHolder.imgone.setClickable(false);
                        findHolder.shipin_play.setVisibility(View.VISIBLE);
                        findHolder.shipin_play.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the video URL from datas at tap time, using the index
                                // captured at bind.
                                Intent intent = new Intent(context, WebVideoActivity.class);
                                intent.putExtra("url", datas.get(index).getVideo_url());
                                context.startActivity(intent);
                            }
                        });
                    }
                } else if (imgs.length == 2) {
                    findHolder.imgone.setVisibility(View.VISIBLE);
                    findHolder.imgtwo.setVisibility(View.VISIBLE);
                    findHolder.imgthree.setVisibility(View.GONE);
                    findHolder.imgfour.setVisibility(View.GONE);
                    findHolder.imgfive.setVisibility(View.GONE);
                    findHolder.zhanwei.setVisibility(View.GONE);
                    // Two images sit side by side at half width: 520 px each on a 1080 px screen.
                    setSize2(findHolder.imgone);
                    setSize2(findHolder.imgtwo);
                    asyncLoadImageGird(findHolder.imgone, imgs[0]);
                    asyncLoadImageGird(findHolder.imgtwo, imgs[1]);

                } else if (imgs.length == 3) {
                    findHolder.imgone.setVisibility(View.VISIBLE);
                    findHolder.imgtwo.setVisibility(View.VISIBLE);
                    findHolder.imgthree.setVisibility(View.VISIBLE);
                    findHolder.imgfour.setVisibility(View.GONE);
                    findHolder.imgfive.setVisibility(View.GONE);
                    findHolder.zhanwei.setVisibility(View.GONE);
                    // Three images sit in one row at a third of the width: 1040 / 3 gives 346 px
                    // after integer division.
                    setSize3(findHolder.imgone);
                    setSize3(findHolder.imgtwo);
                    setSize3(findHolder.imgthree);
                    asyncLoadImageGird(findHolder.imgone, imgs[0]);
                    asyncLoadImageGird(findHolder.imgtwo, imgs[1]);
                    asyncLoadImageGird(findHolder.imgthree, imgs[2]);
                } else if (imgs.length == 4) {
                    // imgthree is skipped so the four images form two rows of two half-width
                    // cells: imgone and imgtwo, then imgfour and imgfive.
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
                    asyncLoadImageGird(findHolder.imgone, imgs[0]);
                    asyncLoadImageGird(findHolder.imgtwo, imgs[1]);
                    asyncLoadImageGird(findHolder.imgfour, imgs[2]);
                    asyncLoadImageGird(findHolder.imgfive, imgs[3]);
                } else if (imgs.length >= 5) {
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
                    setSize2(findHolder.imgfour);
                    setSize2(findHolder.imgfive);
                    asyncLoadImageGird(findHolder.imgone, imgs[0]);
                    asyncLoadImageGird(findHolder.imgtwo, imgs[1]);
                    asyncLoadImageGird(findHolder.imgthree, imgs[2]);
                    asyncLoadImageGird(findHolder.imgfour, imgs[3]);
                    asyncLoadImageGird(findHolder.imgfive, imgs[4]);
                }
            }

            // The praise toggle updates datas and the row before the request returns. Example:
            // ispraise 1 with count 10 sends type 2, stores ispraise 2 and shows 9; the next tap
            // sends 1 and shows 10. A count that isn't an integer makes parseInt throw
            // NumberFormatException, and an ispraise other than 1 or 2 makes the tap do nothing.
            findHolder.lyzan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    String num = datas.get(index).getPraisenum();
                    if (datas.get(index).getIspraise().equals("1")) {
                        zan(datas.get(index).getFind_id(), "2");
                        findHolder.imgzan.setImageResource(R.drawable.zannormal);
                        findHolder.imgzan.startAnimation(animation);
                        datas.get(index).setIspraise("2");
                        int k = Integer.parseInt(num);
                        datas.get(index).setPraisenum(String.valueOf(k - 1));
                        findHolder.findzan.setText("" + String.valueOf(k - 1));
                    } else if (datas.get(index).getIspraise().equals("2")) {
                        zan(datas.get(index).getFind_id(), "1");
                        findHolder.imgzan.setImageResource(R.drawable.zanpress);
                        findHolder.imgzan.startAnimation(animation);
                        datas.get(index).setIspraise("1");
                        int k = Integer.parseInt(num);
                        datas.get(index).setPraisenum(String.valueOf(k + 1));
                        findHolder.findzan.setText("" + String.valueOf(k + 1));
                    }
                }
            });
        }else {
            // Header row: four fixed slots filled from guanZhuData entries 0 to 3. Fewer than four
            // entries throw IndexOutOfBoundsException here.
            PagerHolder pagerHolder = ((PagerHolder) viewHolder);
            JSONObject object1 = guanZhuData.get(0);
            JSONObject object2 = guanZhuData.get(1);
            JSONObject object3 = guanZhuData.get(2);
            JSONObject object4 = guanZhuData.get(3);
            // A missing key throws JSONException and stops the remaining sets. Views already set
            // keep their new values, and the rest keep whatever the holder showed before.
            try{
                asyncLoadImageGird(pagerHolder.minetou1, object1.getString("url"));
                asyncLoadImageGird(pagerHolder.minetou2, object2.getString("url"));
                asyncLoadImageGird(pagerHolder.minetou3, object3.getString("url"));
                asyncLoadImageGird(pagerHolder.minetou4, object4.getString("url"));

                pagerHolder.tv_name1.setText(object1.getString("name"));
                pagerHolder.tv_name2.setText(object2.getString("name"));
                pagerHolder.tv_name3.setText(object3.getString("name"));
                pagerHolder.tv_name4.setText(object4.getString("name"));

                pagerHolder.tv_shuoming1.setText(object1.getString("shuoming"));
                pagerHolder.tv_shuoming2.setText(object2.getString("shuoming"));
                pagerHolder.tv_shuoming3.setText(object3.getString("shuoming"));
                pagerHolder.tv_shuoming4.setText(object4.getString("shuoming"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 图片异步处理
     * @param iv
     * @param url
     */
    private void asyncLoadImageGird(ImageView iv, String url) {
        // ImageLoader loads the image in the background and sets it on the view when done; while
        // loading, or for an empty URI or a failure, the view shows the placeholder.
        ImageLoader.getInstance().displayImage(url, iv, mImageOptionsGrid);
    }


    @Override
    public int getItemCount() {
        // Adds one row for the header, but only when there is at least one post. Example: 3 posts
        // give 4 rows, while 0 posts or a null list give 0, so the header isn't shown.
        if (datas!=null&&datas.size()>0) {
            return datas.size()+1;
        } else
            return 0;
    }

    /*
     * 关注
     */
    public void setGuanZhu(String u_id, final String type) {
        // Sends the follow request. The success body is only parsed. An error redraws the rows.
        TurnClassHttp.setGuanZhu(Utils.getUserId(context), u_id,
                Utils.getToken(context), type, new HttpVolleyListener() {

                    @Override
                    public void onSuccess(String result) {
                        try {
                            new JSONObject(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String result) {
                        notifyDataSetChanged();
                        Utils.toast(context, "关注失败");
                    }

                });
    }

    /**
     * The cell side is the display width in pixels minus 40, divided by the number of cells in the
     * row: 1 here, 2 in setSize2 and 3 in setSize3. Height equals width, so cells are square, and
     * the 40 is in raw pixels, not scaled by density.
     */
    public void setSize1(ImageView iv) {
        int width = wm.getDefaultDisplay().getWidth() - 40;
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        params.width = width;
        params.height = width;
        iv.setLayoutParams(params);
        iv.setMaxWidth(width);
        iv.setMaxHeight(width);
    }

    /**
     * Half-width cell, used by the two- and four-image layouts and by the second row when there
     * are five or more images.
     */
    public void setSize2(ImageView iv) {
        int width = (wm.getDefaultDisplay().getWidth() - 40) / 2;
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        params.width = width;
        params.height = width;
        iv.setLayoutParams(params);
        iv.setMaxWidth(width);
        iv.setMaxHeight(width);
    }

    /**
     * Third-width cell, used by the three-image layout and by the top row when there are five or
     * more images.
     */
    public void setSize3(ImageView iv) {
        int width = (wm.getDefaultDisplay().getWidth() - 40) / 3;
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        params.width = width;
        params.height = width;
        iv.setLayoutParams(params);
        iv.setMaxWidth(width);
        iv.setMaxHeight(width);
    }

    /**
     * Sends one praise request for find_id together with the user id and token from Utils. In the
     * lyzan handler, type 1 marks the post as praised and type 2 removes the praise.
     */
    public void zan(String find_id, String type) {
        Class<GetBaseBean> clazz = GetBaseBean.class;
        NetWorkStub net = new NetWorkBuilder();
        mRequest = new GsonPostRequest<GetBaseBean>(
                "https://api.example/index.php/Index/Api?type=praise", clazz,
                net.getpraise(Utils.getUserId(context), Utils.getToken(context),
                        find_id, type), new Response.Listener<GetBaseBean>() {

            @Override
            public void onResponse(GetBaseBean bean) {
                try {
                    if (bean.getResult() != null
                            && !bean.getResult().equals("")) {
                        String result = bean.getResult();
                        if (result.equals("1")) {


                        } else if (result.equals("3")) {

                        } else if (!result.equals("0")) {

                        }
                    }
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are turned into a message by MyVolleyError and shown as a
                // toast; the row keeps its toggled state.
                MyVolleyError myVolleyError = new MyVolleyError();
                Utils.toast(context, myVolleyError.getError(error));
            }
        });
        // With this tag, pending praise requests can be cancelled through the shared queue.
        mRequest.setTag(TAG);
        mVolleyQueue.add(mRequest);
    }

    /**
     * Null until setOnItemClickLitener is called; delete and report taps are dropped while it is
     * null.
     */
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Holds the views of one post row. The click listener for the whole row is created once here
     * and reads position, which onBindViewHolder sets to the current data index.
     */
    class FindHolder extends RecyclerView.ViewHolder
    {
        private LinearLayout allly;
        private ImageView allgz;
        private TextView alltv;
        private TextView findname;
        private TextView findtime;
        private TextView findtext;
        private TextView talknum;
        private TextView tvfindnum;
        private TextView findidentify;
        private TextView findzan;
        private TextView tvadd;
        private ImageView shipin_play;
        private ImageView imgv;
        private ImageView imgvip;
        private ImageView imgtou;
        private ImageView imgone;
        private ImageView imgtwo;
        private ImageView imgthree;
        private ImageView imgfour;
        private ImageView imgfive;
        private ImageView imgzan;
        private ImageView imgdelete;
        private ImageView imgadd;
        private LinearLayout lytalk;
        private LinearLayout lyzan;
        private LinearLayout lyfindbg;
        private LinearLayout lin_dianzan;
        private LinearLayout ly_jubao;
        private View fengexian;
        private View zhanwei;
        /**
         * Data index, not adapter position; it is set again on each bind.
         */
        private int position;
        public FindHolder(View itemView) {
            super(itemView);

            Log.i("yyyyyzzzzzzzzz", "position=="+position);
            tvadd = (TextView) itemView.findViewById(R.id.tvadd);
            shipin_play = (ImageView) itemView.findViewById(R.id.shipin_play);
            allly = (LinearLayout) itemView.findViewById(R.id.allly);
            allgz = (ImageView) itemView.findViewById(R.id.allgz);
            alltv = (TextView) itemView.findViewById(R.id.alltv);
            fengexian = itemView.findViewById(R.id.fengexian);
            ly_jubao = (LinearLayout) itemView.findViewById(R.id.ly_jubao);
            findname = (TextView) itemView.findViewById(R.id.findname);
            talknum = (TextView) itemView.findViewById(R.id.talknum);
            tvfindnum = (TextView) itemView.findViewById(R.id.tvfindnum);
            findtime = (TextView) itemView.findViewById(R.id.findtt);
            findtext = (TextView) itemView.findViewById(R.id.findtext);
            findzan = (TextView) itemView.findViewById(R.id.findzan);
            imgv = (ImageView) itemView.findViewById(R.id.img_v);
            imgtou = (ImageView) itemView.findViewById(R.id.imgtou);
            imgvip = (ImageView) itemView.findViewById(R.id.imgvvip);
            imgone = (ImageView) itemView.findViewById(R.id.imgone);
            imgtwo = (ImageView) itemView.findViewById(R.id.imgtwo);
            imgthree = (ImageView) itemView.findViewById(R.id.imgthree);
            imgfour = (ImageView) itemView.findViewById(R.id.imgfour);
            imgfive = (ImageView) itemView.findViewById(R.id.imgfive);
            imgzan = (ImageView) itemView.findViewById(R.id.imgzan);
            imgdelete = (ImageView) itemView.findViewById(R.id.find_delete);
            imgadd = (ImageView) itemView.findViewById(R.id.imgadd);
            lytalk = (LinearLayout) itemView.findViewById(R.id.lytalk);
            lyzan = (LinearLayout) itemView.findViewById(R.id.lyzan);
            lyfindbg = (LinearLayout) itemView.findViewById(R.id.lyfindbg);
            lin_dianzan = (LinearLayout) itemView.findViewById(R.id.lin_dianzan);
            zhanwei = itemView.findViewById(R.id.zhanwei);

            // Row tap: good values other than 0 and 1 open JingYingXiangQingActivity with the
            // post's URL, content and image. Good 0 or 1 opens FindXiangQingActivity by find_id
            // and uid when weburl is empty, or WebActivity otherwise.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // weburl is read once here, while the fields for the other branch are read
                    // again for each extra.
                    String weburl = datas.get(position).getWeburl();
                    if(!datas.get(position).getGood().equals("0") && !datas.get(position).getGood().equals("1")) {
                        intent = new Intent(context, JingYingXiangQingActivity.class);
                        intent.putExtra("wel_url",datas.get(position).getWeburl());
                        intent.putExtra("title",datas.get(position).getContent());
                        intent.putExtra("name1",datas.get(position).getContent2());
                        intent.putExtra("logo_url",datas.get(position).getImage_urlb());
                        if (datas.get(position).getN_type().equals("1")){
                            intent.putExtra("isLook", 1);
                        }
                        context.startActivity(intent);
                    } else {
                        if (weburl.equals("")) {
                            intent = new Intent(context, FindXiangQingActivity.class);
                            intent.putExtra("id", datas.get(position).getFind_id());
                            intent.putExtra("uid", datas.get(position).getUid());
                            context.startActivity(intent);
                        } else {
                            intent = new Intent(context, WebActivity.class);
                            intent.putExtra("url", weburl);
                            intent.putExtra("tag", "2");
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Header row views: four slots, each with an avatar, a name and a description, one slot per
     * guanZhuData entry.
     */
    class PagerHolder extends RecyclerView.ViewHolder{
        private CircleImageView minetou1;
        private LinearLayout lin_guanzhu1;
        private CircleImageView minetou2;
        private LinearLayout lin_guanzhu2;
        private CircleImageView minetou3;
        private LinearLayout lin_guanzhu3;
        private CircleImageView minetou4;
        private LinearLayout lin_guanzhu4;
        private TextView tv_name1;
        private TextView tv_name2;
        private TextView tv_name3;
        private TextView tv_name4;
        private TextView tv_shuoming1;
        private TextView tv_shuoming2;
        private TextView tv_shuoming3;
        private TextView tv_shuoming4;
        public PagerHolder(View itemView) {
            super(itemView);
            lin_guanzhu1 = (LinearLayout) itemView.findViewById(R.id.lin_guanzhu1);
            lin_guanzhu2 = (LinearLayout) itemView.findViewById(R.id.lin_guanzhu2);
            lin_guanzhu3 = (LinearLayout) itemView.findViewById(R.id.lin_guanzhu3);
            lin_guanzhu4 = (LinearLayout) itemView.findViewById(R.id.lin_guanzhu4);
            minetou1 = (CircleImageView) itemView.findViewById(R.id.minetou1);
            minetou2 = (CircleImageView) itemView.findViewById(R.id.minetou2);
            minetou3 = (CircleImageView) itemView.findViewById(R.id.minetou3);
            minetou4 = (CircleImageView) itemView.findViewById(R.id.minetou4);
            tv_name1 = (TextView) itemView.findViewById(R.id.tv_name1);
            tv_name2 = (TextView) itemView.findViewById(R.id.tv_name2);
            tv_name3 = (TextView) itemView.findViewById(R.id.tv_name3);
            tv_name4 = (TextView) itemView.findViewById(R.id.tv_name4);
            tv_shuoming1 = (TextView) itemView.findViewById(R.id.tv_shuoming1);
            tv_shuoming2 = (TextView) itemView.findViewById(R.id.tv_shuoming2);
            tv_shuoming3 = (TextView) itemView.findViewById(R.id.tv_shuoming3);
            tv_shuoming4 = (TextView) itemView.findViewById(R.id.tv_shuoming4);
        }
    }
}
