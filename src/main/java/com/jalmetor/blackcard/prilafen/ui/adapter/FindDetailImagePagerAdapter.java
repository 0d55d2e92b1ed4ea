/*
 * Pager adapter that shows one center-cropped, full-size ImageView per URL in the list, loaded
 * through GlideManager. A tap reports the page index and the ImageView itself to a
 * CommentItemCickListenner. Pages are built when the pager asks for them and removed when it drops
 * them.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.minterface.CommentItemCickListenner;

import java.util.ArrayList;

public class FindDetailImagePagerAdapter extends PagerAdapter {

    Context context;
    ArrayList<String> list;
    private CommentItemCickListenner listenner;

    public FindDetailImagePagerAdapter(Context context, ArrayList<String> list, CommentItemCickListenner listenner) {
        this.context = context;
        this.list = list;
        this.listenner =listenner;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A new ImageView is made for each page and is also the key object returned to the pager.
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideManager.getsInstance().loadImageToUrL(context, list.get(position), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so one must be passed to the
                // constructor.
                listenner.onItem(position,imageView);
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page's view, so removing it undoes the addView done when the page
        // was made.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages match by identity, since instantiateItem returns the very view it added.
        return view == object;
    }

}
