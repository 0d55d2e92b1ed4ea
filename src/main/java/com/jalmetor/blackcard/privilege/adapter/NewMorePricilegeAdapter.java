/*
 * Binds each MoreBean to a row by loading its image through GlideManager's head-image loader and
 * setting its name as the title. BaseQuickAdapter calls convert once for each row it binds.
 */
package com.jalmetor.blackcard.privilege.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.action.module.NewPricilegeBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

public class NewMorePricilegeAdapter extends BaseQuickAdapter<NewPricilegeBean.DataBean.MoreBean, BaseViewHolder> {

        public NewMorePricilegeAdapter(int layoutResId) {
                super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewPricilegeBean.DataBean.MoreBean item) {
             GlideManager.getsInstance().loadImageToUrLHead(mContext,item.getXp_img(), (ImageView) helper.getView(R.id.iamge));
                helper.setText(R.id.title,item.getXp_name());
        }
}
