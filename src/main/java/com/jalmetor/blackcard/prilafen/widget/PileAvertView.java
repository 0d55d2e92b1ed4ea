/*
 * Each call to setAvertImages rebuilds the row. It adds one fixed-size CircleImageView per URL, up
 * to maxCount, and hands each view to GlideManager to load.
 */
package com.jalmetor.blackcard.prilafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.view.CircleImageView;

import java.util.List;

/**
 * 叠放的圆形头像（感兴趣的人）：横排最多 maxCount 个，后一个压住前一个的一部分。
 */
public class PileAvertView extends LinearLayout {

    public PileAvertView(Context context) {
        super(context);
        init();
    }

    public PileAvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PileAvertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 设置头像
     *
     * @param imageUrls 头像地址
     * @param maxCount  最多显示几个
     */
    public void setAvertImages(List<String> imageUrls, int maxCount) {
        // Clearing first lets the same view be refilled, for example when a list row is reused.
        removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.pile_avert_size);
        int overlap = getResources().getDimensionPixelSize(R.dimen.pile_avert_overlap);
        // Extra URLs beyond maxCount are ignored. An empty list leaves the row empty.
        int count = Math.min(imageUrls.size(), maxCount);
        for (int i = 0; i < count; i++) {
            CircleImageView imageView = new CircleImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                // A negative left margin pulls each avatar back over the previous one.
                // LinearLayout draws children in order, so the later avatar is on top. Example:
                // size 40 and overlap 10 with three URLs gives 40 + 30 + 30 = 100 px.
                params.leftMargin = -overlap;
            }
            addView(imageView, params);
            GlideManager.getsInstance().loadImageToUrLHead(getContext(), imageUrls.get(i), imageView);
        }
    }
}
