/*
 * Shows an advertisement image in a dialog and, when the image is tapped, follows the bean's jump
 * link before closing. The caller constructs the dialog and then calls showAdvertisementDialog,
 * which displays it, stores the bean and loads the bean's image URL with Glide, using a default
 * error image if loading fails. Tapping the image opens the link and dismisses; tapping the close
 * icon only dismisses.
 */
package com.jalmetor.blackcard.prilafen.util.business;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.AdvertisementBean;
import com.jalmetor.blackcard.mwebview.NormalWebActivity;

public class AdvertisementDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private AdvertisementBean bean;

    public AdvertisementDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_advertisement);
        // Touches outside the dialog do not close it, so the image and the close icon are its
        // on-screen ways out.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private ImageView circle_image_dialog_iv;

    private void initView() {
        circle_image_dialog_iv = findViewById(R.id.circle_image_dialog_iv);
        circle_image_dialog_iv.setOnClickListener(this);
        ImageView dialog_dismiss = (ImageView) findViewById(R.id.dialog_dismiss);
        dialog_dismiss.setOnClickListener(this);
    }

    public void showAdvertisementDialog(AdvertisementBean bean) {
        // show() must come first: on the first display it runs onCreate, which finds
        // circle_image_dialog_iv, so loading before it would target a null view.
        show();
        this.bean = bean;
        Glide.with(context).load(bean.getUrl()).error(R.mipmap.default_error).into(circle_image_dialog_iv);
    }

    private void dismissAvdertisementDialog() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_image_dialog_iv:
                // bean is whatever the latest showAdvertisementDialog call stored; the dialog
                // closes after the jump whether or not a jump happened.
                toJump(bean);
                dismissAvdertisementDialog();
                break;
            case R.id.dialog_dismiss:
                dismissAvdertisementDialog();
                break;
        }
    }

    // jump type 1 opens the link externally, 2 opens it in the in-app web page
    private void toJump(AdvertisementBean bean) {
        // A jump type other than 1 or 2 starts nothing.
        if (bean.getJumpType() == 1) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getJumpUrl()));
            context.startActivity(intent);
        } else if (bean.getJumpType() == 2) {
            Intent intent = new Intent(context, NormalWebActivity.class);
            intent.putExtra("code", "2");
            intent.putExtra("url", bean.getJumpUrl());
            context.startActivity(intent);
        }
    }

    public interface OnChildClickListenner {

    }
}
