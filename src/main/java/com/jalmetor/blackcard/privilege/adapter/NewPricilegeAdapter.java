/*
 * Binds each FirstBean to a row with its name, its English name and its image, and makes one child
 * view clickable.
 */
package com.jalmetor.blackcard.privilege.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.action.module.NewPricilegeBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

public class NewPricilegeAdapter extends BaseQuickAdapter<NewPricilegeBean.DataBean.FirstBean, BaseViewHolder> {

    public NewPricilegeAdapter( int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, NewPricilegeBean.DataBean.FirstBean item) {
        helper.setText(R.id.title,item.getXp_name());
        helper.setText(R.id.smallTitle,item.getXp_en_name());
        GlideManager.getsInstance().loadImageToUrL(mContext,item.getXp_img(), (ImageView) helper.getView(R.id.iamge));
        // Registers clicks on iv_toimage as child clicks. BaseQuickAdapter passes these to its
        // OnItemChildClickListener together with the row position, separately from whole-row
        // clicks.
        helper.addOnClickListener(R.id.iv_toimage);
    }
}
