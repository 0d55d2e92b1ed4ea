/*
 * Builds the rows of a comment list from a list of Commentbean, one row per entry, reusing
 * inflated rows through a ViewHolder kept in each row's tag. Each row shows the commenter's
 * avatar, then either a formatted time or the two halves of a "回复" nickname, then the comment text
 * after emoji parsing. Tapping a row opens FindXiangQingActivity with that entry's find id and
 * uid. One name and one identify-image URL, set through setData, are shown on every row rather
 * than read from each entry. All images load through the shared ImageLoader with a single set of
 * display options built in the constructor.
 */
package com.jalmetor.blackcard.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class NewTalkAdapter extends BaseAdapter {

    private Context context;
    /**
     * Assigned directly in the constructor, so the adapter reads the caller's list rather than a
     * copy; it must not be null, since getCount and getView call it unguarded.
     */
    private List<Commentbean> llist;
    /**
     * Set by setData and applied to every row in getView; until setData is called both are null,
     * which blanks the username and hides identifyImg.
     */
    private String identifyImgUrl,name;

    private LayoutInflater inflater;
    private DisplayImageOptions mImageOptionsGrid;

    public NewTalkAdapter(List<Commentbean> llist, Context context) {
        this.llist = llist;
        this.context = context;

        // Loading, empty-URI and failure states all show the same normal_bg drawable; RGB_565
        // decodes at two bytes per pixel, half of ARGB_8888.
        mImageOptionsGrid = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.normal_bg) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.normal_bg) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.normal_bg) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .build();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return llist.size();

    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(String identifyImgUrl,String name){
        this.identifyImgUrl=identifyImgUrl;
        this.name=name;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder in the tag, so the findViewById lookups
        // run only when a new row is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.findall_item, null);
            holder = new ViewHolder();
            holder.username =(TextView)convertView.findViewById(R.id.aaname);
            holder.aname=(TextView)convertView.findViewById(R.id.aname);
            holder.name2=(TextView)convertView.findViewById(R.id.name2);
            holder.name3=(TextView)convertView.findViewById(R.id.name3);
            holder.atext=(TextView)convertView.findViewById(R.id.atext);
            holder.aimg=(ImageView)convertView.findViewById(R.id.atou);
            holder.identifyImg=(ImageView)convertView.findViewById(R.id.img_v);
            convertView.setTag(holder);
        } else {
            holder =(ViewHolder) convertView.getTag();
        }

        ///评论
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FindXiangQingActivity.class);
                intent.putExtra("id", llist.get(position).getFind_id());
                intent.putExtra("uid", llist.get(position).getUid());
                context.startActivity(intent);
            }
        });


        // getUser_upimg must not be null. With an empty URL, cancelDisplayTask stops a load still
        // pending for this recycled view that could later paint another row's avatar, and clearing
        // the drawable leaves only the background.
        if(llist.get(position).getUser_upimg().length()==0){
            holder.aimg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.normal_bg));
            ImageLoader.getInstance().cancelDisplayTask(holder.aimg);
            holder.aimg.setImageDrawable(null);
        }else{
            String imgurl = llist.get(position).getUser_upimg();
            asyncLoadImageGird(holder.aimg, imgurl);
        }

        // A reply id of "0" or empty marks a plain comment. name2 and name3 are cleared so a
        // recycled row does not keep old reply text.
        if(llist.get(position).getReplyid().equals("0")){
            holder.aname.setText(Utils.getStandardDate(Utils.timeOne(llist.get(position).getTime())));
            holder.name2.setText("");
            holder.name3.setText("");
        }else if(llist.get(position).getReplyid().length()==0){
            holder.aname.setText(Utils.getStandardDate(Utils.timeOne(llist.get(position).getTime())));
            holder.name2.setText("");
            holder.name3.setText("");
        }else{
            String str =new String(llist.get(position).getUser_nick());
            // For example, a nickname of "A回复B" splits into ["A", "B"], so aname shows "A", name2
            // shows "回复" and name3 shows "B".
            String[] strg =str.split("回复");
            if(strg.length>0){
                holder.aname.setText(strg[0]);
            }
            holder.name2.setText("回复");
            if(strg.length>1){
                holder.name3.setText(strg[1]);
            }

        }

        ////表情
        String comment = llist.get(position).getComment();

        // The text goes through EmojiParser first, and the result is then turned by
        // ParseEmojiMsgUtil into the SpannableString that atext displays.
        comment = EmojiParser.getInstance(context).parseEmoji(comment);
        SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(context, comment);
        holder.atext.setText(spannableString);


        holder.setUsername(name);
        holder.setUserIdentifyImg(identifyImgUrl);
        return convertView;
    }

    class ViewHolder{
        private ImageView aimg;
        private TextView aname;
        private TextView name2;
        private TextView name3;
        private TextView atext;
        private TextView username;
        private ImageView identifyImg;
        private void setUsername(String name){
            username.setText(name);
        }
        private void setUserIdentifyImg(String imgUrl){
            // GONE removes the image from the layout. The VISIBLE branch is needed because a
            // recycled row may have been hidden for an earlier empty URL.
            if(imgUrl == null || imgUrl.equals("")){
                identifyImg.setVisibility(View.GONE);
            }else{
                identifyImg.setVisibility(View.VISIBLE);
                asyncLoadImageGird(identifyImg,imgUrl);
            }
        }
    }

    private void asyncLoadImageGird(ImageView iv, String url) {
        ImageLoader.getInstance().displayImage(url, iv, mImageOptionsGrid);
    }
}
