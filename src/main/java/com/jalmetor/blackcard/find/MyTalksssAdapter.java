/*
 * Binds a list of Commentbean rows to the findall_item layout, reusing row views through a
 * ViewHolder kept in each view's tag. For each row, getView loads the avatar through
 * Universal-Image-Loader with one shared set of display options. It then either splits a reply
 * nickname around the "回复" marker or shows a formatted time, and renders the comment text with
 * emoji spans. The same name and identification image are applied to every row.
 */
package com.jalmetor.blackcard.find;

import android.content.Context;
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
import com.jalmetor.blackcard.utils.Utils;

import java.util.List;

class MyTalksssAdapter extends BaseAdapter {

	private List<Commentbean> llist;
	private Context context;// 运行上下文
	private LayoutInflater inflater;// 视图容器
	private String name;
	private String identifyImgUrl;

	public MyTalksssAdapter(List<Commentbean> llist, Context context) {
		this.llist = llist;
		this.context = context;
		// Built once so every image request from this adapter shares the same placeholder for
		// loading, empty URI and failure, memory and disk caching, and the RGB_565 bitmap config.
		this.mImageOptionsGrid = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.normal_bg)
				.showImageForEmptyUri(R.drawable.normal_bg).showImageOnFail(R.drawable.normal_bg).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565) // 设置最低配置
				.build();
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return llist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Commentbean, so callers read the row data through
		// llist.get(position).
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.findall_item, null);
			holder = new ViewHolder();

			holder.username = (TextView) convertView.findViewById(R.id.aaname);
			holder.aname = (TextView) convertView.findViewById(R.id.aname);
			holder.name2 = (TextView) convertView.findViewById(R.id.name2);
			holder.name3 = (TextView) convertView.findViewById(R.id.name3);
			holder.atext = (TextView) convertView.findViewById(R.id.atext);
			holder.aimg = (ImageView) convertView.findViewById(R.id.atou);
			holder.identifyImg = (ImageView) convertView.findViewById(R.id.img_v);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// getUser_upimg must be non-null here. An empty URL first cancels any pending load on this
		// recycled view, so an earlier row's image cannot replace the placeholder later.
		if (llist.get(position).getUser_upimg().length() == 0) {
			ImageLoader.getInstance().cancelDisplayTask(holder.aimg);
			holder.aimg.setImageDrawable(null);
			holder.aimg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.normal_bg));
		} else {
			String imgurl = llist.get(position).getUser_upimg();
			asyncLoadImageGird(holder.aimg, imgurl);
		}

		// A row counts as a reply when replyid is neither "0" nor empty. For example, the nickname
		// "A回复B" splits into "A" and "B", which are shown on either side of the fixed "回复" label.
		if (!llist.get(position).getReplyid().equals("0") && llist.get(position).getReplyid().length() != 0) {
			// 昵称形如 "A回复B"，拆分后分别显示
			String[] split = new String(llist.get(position).getUser_nick()).split("回复");
			if (split.length > 0) {
				holder.aname.setText(split[0]);
			}

			holder.name2.setText("回复");
			if (split.length > 1) {
				holder.name3.setText(split[1]);
			}

		} else {
			// Non-reply rows show the formatted comment time instead and clear both reply labels,
			// because a recycled view may still hold reply text.
			holder.aname.setText(Utils.getStandardDate(Utils.timeOne(llist.get(position).getTime())));
			holder.name2.setText("");
			holder.name3.setText("");
		}
		// Emoji codes in the comment are converted by EmojiParser first, then turned into an
		// image-bearing SpannableString.
		String emojiMsg = EmojiParser.getInstance(context).parseEmoji(llist.get(position).getComment());
		SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(context, emojiMsg);
		holder.atext.setText(spannableString);

		holder.setUsername(name);
		holder.setUserIdentifyImg(identifyImgUrl);

		return convertView;
	}

	class ViewHolder {
		private TextView username;
		private TextView aname; // 昵称用户名 or 时间
		private TextView name2;
		private TextView name3;
		private TextView atext;
		private ImageView aimg;
		private ImageView identifyImg;

		private void setUsername(String name) {
			username.setText(name);
		}

		private void setUserIdentifyImg(String url) {
			// A null or empty URL hides the badge with GONE, so it takes no layout space.
			// Otherwise the badge is made visible again, since a recycled view may have hidden it,
			// and then loaded.
			if (url == null || url.equals("")) {
				identifyImg.setVisibility(View.GONE);
			} else {
				identifyImg.setVisibility(View.VISIBLE);
				asyncLoadImageGird(identifyImg, url);
			}
		}

	}

	// *********************使用Universal-Image-Loader加载图片 缓存************************
	/**
	 * ImageLoader的配置 图片缓存的显示
	 */
	private DisplayImageOptions mImageOptionsGrid;

	/**
	 * 异步加载Image Universal-Image-Loader加载图片
	 * 
	 * @param iv
	 * @param url
	 */
	private void asyncLoadImageGird(ImageView iv, String url) {

		// Loads url into iv asynchronously using the shared caching and placeholder options.
		ImageLoader.getInstance().displayImage(url, iv, mImageOptionsGrid);
	}
	// *********************使用Universal-Image-Loader加载图片************************

}
