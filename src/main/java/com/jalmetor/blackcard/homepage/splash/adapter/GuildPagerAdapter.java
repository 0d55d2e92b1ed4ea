/*
 * Supplies a fixed three-page pager of full-screen guide images. For each position,
 * instantiateItem builds a fresh ImageView, adds it to the container and returns the view itself
 * as the page key. isViewFromObject matches that key by identity, and destroyItem later removes
 * the view.
 */
package com.jalmetor.blackcard.homepage.splash.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalmetor.blackcard.R;

public class GuildPagerAdapter extends PagerAdapter {
    Context context;

    public GuildPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is fixed at 3 and must stay in step with the three position checks below; any
        // other position would get an ImageView with no drawable set.
        return 3;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView imageView = new ImageView(context);

        if (position==0){

            imageView.setImageResource(R.drawable.guide_one);
        }

        if (position==1){
            imageView.setImageResource(R.drawable.guide_two);
        }

        if (position==2){

            imageView.setImageResource(R.drawable.guide_three);
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Adding the view with MATCH_PARENT width and height, together with CENTER_CROP above,
        // makes each image fill the page while keeping its aspect ratio and cropping whatever
        // overflows.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

}
