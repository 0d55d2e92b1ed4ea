/*
 * Full-screen fragment that shows one image whose URL arrives through its arguments.
 * getCommentFragment stores the URL under "imageUrl", and initData reads it back and loads it into
 * the bound image view.
 */
package com.jalmetor.blackcard.prilafen.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseFragment;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

public class CircleDetailImageFragment extends MBaseFragment {
    @BindView(R.id.image)
    ImageView image;

    public static CircleDetailImageFragment getCommentFragment(String url) {
        CircleDetailImageFragment fragment = new CircleDetailImageFragment();
        Bundle b = new Bundle();
        b.putString("imageUrl",url);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_circledetaile_image;
    }

    @Override
    protected void initView(View view) {
        // Switches the state layout to its content view at once; the only content is the image
        // loaded in initData.
        getStateLayout().showSuccessView();
    }

    @Override
    protected void initData() {
        String imageUlr = getArguments().getString("imageUrl");
        GlideManager.getsInstance().loadImageToUrL(context,imageUlr,image);
    }
}
