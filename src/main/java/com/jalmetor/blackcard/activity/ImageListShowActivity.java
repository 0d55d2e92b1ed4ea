/*
 * Builds the URL list from the intent, clamps the start index, and hands both to a ViewPager whose
 * adapter makes one ImageView per page on demand. The same imageUrls list feeds the page count,
 * the loading of each page and the position label, so it is settled before the adapter is set.
 */
package com.jalmetor.blackcard.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.blackcard.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 全屏看图：左右翻看 Intent 里 "image_urls" 的图片，从第 "position" 张开始，点图片关闭。
 * 聊天里自己发的图片另带 "bitmap"（本机文件路径），文件还在时这一张直接显示本机原图。
 */
public class ImageListShowActivity extends NetBaseActivity {

    private ViewPager viewPager;
    private TextView tvIndex;
    private ArrayList<String> imageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_list_show);
        viewPager = (ViewPager) findViewById(R.id.image_list_pager);
        tvIndex = (TextView) findViewById(R.id.image_list_index);

        imageUrls = getIntent().getStringArrayListExtra("image_urls");
        // A missing extra gives an empty pager with the label hidden.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        // A start outside the list falls back to the first image: with 3 URLs, position 5 or -1
        // becomes 0. An empty list also leaves 0.
        if (position < 0 || position >= imageUrls.size()) {
            position = 0;
        }
        String localPath = getIntent().getStringExtra("bitmap");
        // The emptiness check keeps set from throwing when there is no entry to replace; the local
        // file takes the place of the entry at the start position.
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists() && !imageUrls.isEmpty()) {
            imageUrls.set(position, "file://" + localPath);
        }

        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showIndex(page);
            }
        });
        // onPageSelected fires only when the page changes, so the first label is set directly
        // here.
        viewPager.setCurrentItem(position);
        showIndex(position);
    }

    /**
     * 底部显示“第几张/共几张”，只有一张时不显示
     */
    private void showIndex(int page) {
        if (imageUrls.size() > 1) {
            tvIndex.setVisibility(View.VISIBLE);
            // page is zero-based, so page 0 of 3 is shown with the numbers 1 and 3.
            tvIndex.setText(getString(R.string.image_list_index, page + 1, imageUrls.size()));
        } else {
            tvIndex.setVisibility(View.GONE);
        }
    }

    /**
     * 每页一个铺满屏幕、按比例缩放的 ImageView，翻到时才加载
     */
    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageListShowActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The pager creates only the current page and its neighbours, so images load as pages
            // come near.
            asyncLoadImageGird(imageView, imageUrls.get(position));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
