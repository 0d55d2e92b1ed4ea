/*
 * Binds a list of comment beans to RecyclerView rows. Each row shows the commenter's avatar,
 * either a time or a reply header, and the comment text with emoji converted into spans. One user
 * name and one verification badge URL, both set through setData, are applied to every row instead
 * of being taken from each comment. Tapping a row opens FindXiangQingActivity with that comment's
 * find id and uid as extras.
 */
package com.jalmetor.blackcard.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalmetor.blackcard.Emoji.EmojiParser;
import com.jalmetor.blackcard.Emoji.ParseEmojiMsgUtil;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.Commentbean;
import com.jalmetor.blackcard.newfind.FindXiangQingActivity;
import com.jalmetor.blackcard.utils.Utils;

import java.util.List;

public class MyTalkAdapter extends RecyclerView.Adapter<MyTalkAdapter.MyTalkHolder> {
    /**
     * Kept by reference, not copied.
     */
    private List<Commentbean> llist;
    private Context context;
    /**
     * Set only through setData and shown on every row; both are null until setData is called.
     */
    private String name, identifyImgUrl;//名字
    
    private DisplayImageOptions mImageOptionsGrid;//头像设置
    {
        mImageOptionsGrid = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.normal_bg) 	        //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.normal_bg) 	    //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.normal_bg)  	        //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)  			                    //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)   			                    //设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) 					        //是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        
    }
    private LayoutInflater inflater;

    public MyTalkAdapter(List<Commentbean> llist, Context context){
        this.llist = llist;
        this.context = context;
        
        
        
        inflater = LayoutInflater.from(context);
    }
    
    /**
     * Does not notify the adapter, so rows that are already bound keep the old values until they
     * are bound again.
     */
    public void setData (String identifyImgUrl, String username) {
        this.identifyImgUrl = identifyImgUrl;
        this.name = username;
    }

    @Override
    public MyTalkHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the item layout's root layout params are not resolved
        // against the RecyclerView.
        return new MyTalkHolder(inflater.inflate(R.layout.findall_item,null));
    }

    @Override
    public void onBindViewHolder(MyTalkHolder myTalkHolder, int i) {
        myTalkHolder.position = i;
        // An empty avatar URL cancels any load still pending for this recycled view and clears its
        // image, so a late download for an earlier row cannot appear. The placeholder is then
        // shown as the background.
        if (llist.get(i).getUser_upimg().length() == 0){
            ImageLoader.getInstance().cancelDisplayTask(myTalkHolder.aimg);
            myTalkHolder.aimg.setImageDrawable(null);
            myTalkHolder.aimg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.normal_bg));
        }else{
            String imgurl = llist.get(i).getUser_upimg();
            asyncLoadImageGird(myTalkHolder.aimg,imgurl);
        }

        // A reply id of "0" or an empty one marks a top-level comment: the header shows its
        // formatted time and both reply fields are cleared. Otherwise the nickname is split on the
        // word 回复, so "A回复B" shows "A", then 回复, then "B".
        if (llist.get(i).getReplyid().equals("0") || llist.get(i).getReplyid().length() == 0){
            myTalkHolder.aname.setText(Utils.getStandardDate(Utils.timeOne(llist.get(i).getTime())));
            myTalkHolder.name2.setText("");
            myTalkHolder.name3.setText("");
        }else{
            String[] a = new String(llist.get(i).getUser_nick()).split("回复");
            if (a.length > 0) {
                myTalkHolder.aname.setText(a[0]);
            }
            myTalkHolder.name2.setText("回复");
            if (a.length > 1) {
                myTalkHolder.name3.setText(a[1]);
            }
        }
        // The comment is converted in two steps: EmojiParser parses it, then ParseEmojiMsgUtil
        // turns the result into the SpannableString that is displayed.
        String unicode = EmojiParser.getInstance(context).parseEmoji(llist.get(i).getComment());
        SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(context,unicode);

        myTalkHolder.atext.setText(spannableString);
        myTalkHolder.setUsername(name);
        myTalkHolder.setUserIdentifyImg(identifyImgUrl);
    }

    @Override
    public int getItemCount() {
        return (llist != null && llist.size() > 0 ) ? llist.size() : 0;
    }

    class MyTalkHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView username, aname, name2, name3, atext;
        private ImageView aimg;
        /**
         * Index from the latest bind, read when the row is clicked.
         */
        private int position;
        //判断是否认证
        private ImageView identifyImg;

        public MyTalkHolder(View itemView) {
            super(itemView);
            username = ((TextView) itemView.findViewById(R.id.aaname));
            aname = (TextView) itemView.findViewById(R.id.aname);
            name2 = (TextView) itemView.findViewById(R.id.name2);
            name3 = (TextView) itemView.findViewById(R.id.name3);
            atext = (TextView) itemView.findViewById(R.id.atext);
            aimg = (ImageView) itemView.findViewById(R.id.atou);
            identifyImg = (ImageView) itemView.findViewById(R.id.img_v);
            itemView.setOnClickListener(this);
        }
        private void setUsername (String name) {
            username.setText(name);
        }

        //判断是否认证
        private void setUserIdentifyImg (String url) {
            // A null or empty URL hides the badge; otherwise the badge is shown and loaded with
            // the shared image options.
            if (url != null && !url.equals("")){
                identifyImg.setVisibility(View.VISIBLE);
                asyncLoadImageGird(identifyImg,url);
            }else {
            	identifyImg.setVisibility(View.GONE);
            }
        }
        
        @Override
        public void onClick(View v) {
            Intent i = new Intent(context, FindXiangQingActivity.class);
            i.putExtra("id", llist.get(position).getFind_id());
            i.putExtra("uid", llist.get(position).getUid());
            context.startActivity(i);
        }
    }
    private void asyncLoadImageGird(ImageView iv,String urlpath){
        ImageLoader.getInstance().displayImage(urlpath, iv,mImageOptionsGrid);
    }
}
