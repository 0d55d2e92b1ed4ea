/*
 * Plays the platform fade-out animation on a view and sets it to GONE when the animation ends. The
 * Context given at construction is used to load the animation.
 */
package com.jalmetor.blackcard.mtuils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 控件动画
 */
public class AnimationUtil {
    private Context context;

    public AnimationUtil(Context context) {
        this.context = context;
    }

    /**
     * 淡出后隐藏
     */
    public void viewDisappear(final View view) {
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Set only once the fade finishes, so the view stays visible while it fades; GONE
                // then also frees its space in the layout.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
