/*
 * Binds each friend record to one list row. It loads the circular avatar from a URL, fills in the
 * name, card and phone text, and shows the copy view only when the record's user_pwd is non-empty.
 * It also colours and labels the state line according to whether state is "1". Taps on the copy
 * view are reported through the base adapter's child-click mechanism.
 */
package com.jalmetor.blackcard.homepage.splash.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jyn.vcview.R;
import com.jalmetor.blackcard.goodthings.bean.FriendBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.view.CircleImageView;

public class MemBerAdapter extends BaseQuickAdapter<FriendBean.DataBean, BaseViewHolder> {

    public MemBerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean.DataBean item) {

        GlideManager.getsInstance().loadImageToUrLCircle(mContext,item.getUser_upimg(),(CircleImageView)helper.getView(R.id.image));
        helper.addOnClickListener(com.jalmetor.blackcard.R.id.copy);
        // Both branches set visibility explicitly because rows are recycled; without the else
        // branch, a row reused from a record that had a password would keep showing the copy view.
        if (item.getUser_pwd().equals("")){
            helper.setVisible(com.jalmetor.blackcard.R.id.copy,false);
        }else {
            helper.setVisible(com.jalmetor.blackcard.R.id.copy,true);

        }
        helper.setText(com.jalmetor.blackcard.R.id.name,item.getUser_name());
        // Only the exact string "1" counts as activated; any other state value gets the grey label
        // saying the relative is not activated.
        if (item.getState().equals("1")){
            helper.setTextColor(com.jalmetor.blackcard.R.id.state, 0xffb5925a);
            helper.setText(com.jalmetor.blackcard.R.id.state,"亲友已激活");
        }else {
            helper.setTextColor(com.jalmetor.blackcard.R.id.state, 0xffc7c7c7);
            helper.setText(com.jalmetor.blackcard.R.id.state,"亲友未激活");
        }
        helper.setText(com.jalmetor.blackcard.R.id._tvkahao,item.getUser_card());
        helper.setText(com.jalmetor.blackcard.R.id.number,item.getUser_tel());


    }
}
