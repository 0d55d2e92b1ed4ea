/*
 * Pages membership tiers in a ViewPager, using page views built elsewhere and handed in through
 * setViewList together with a parallel list of tier data. instantiateItem finds each page's
 * widgets and fills the avatar, icon, level name, validity text and nickname from the data at the
 * same index. It then applies a per-position style to the first three pages. Both lists must line
 * up index by index, and the data list must be at least as long as the view list, because getCount
 * follows only the view list.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.MembershipUpBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.view.CircleImageView;

import java.util.List;

public class MemberVPAdapter extends PagerAdapter {
    /**
     * Used for image loading and for resolving drawables and colours.
     */
    private Context context;
    /**
     * The caller supplies these page objects; the adapter only adds them to and removes them from
     * the pager container.
     */
    private List<View> viewList;
    private List<MembershipUpBean.DataBean.TopBean> topBeans;

    public MemberVPAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replacing both lists in one call keeps them aligned, and notifyDataSetChanged makes the
     * pager query getCount again.
     */
    public void setViewList(List<View> viewList, List<MembershipUpBean.DataBean.TopBean> topBeans) {
        this.viewList = viewList;
        this.topBeans = topBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null and empty both give 0, so the pager shows nothing until setViewList is called.
        if (viewList != null && viewList.size() > 0) {
            return viewList.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page View itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CircleImageView headImage;
        ImageView bgImage, iconImage;
        TextView name, quanxian, level, give;
        final LinearLayout ll_level;

        // The same View instance is used for a position every time, so addView below needs it
        // detached, which holds once destroyItem has removed it.
        View view = viewList.get(position);
        headImage = view.findViewById(R.id.iv_circle_head);
        bgImage = view.findViewById(R.id.iv_bg);
        name = view.findViewById(R.id.tv_name);
        quanxian = view.findViewById(R.id.tv_quanxian);
        iconImage = view.findViewById(R.id.iv_icon);
        level = view.findViewById(R.id.tv_level);
        ll_level = view.findViewById(R.id.ll_level);

        // The avatar and the tier icon both go through the head-image loader.
        GlideManager.getsInstance().loadImageToUrLHead(context, topBeans.get(position).getAvatr(), headImage);
        GlideManager.getsInstance().loadImageToUrLHead(context, topBeans.get(position).getIcon(), iconImage);

        level.setText(topBeans.get(position).getIcon_name());
        quanxian.setText(topBeans.get(position).getUser_viptime());
        name.setText(topBeans.get(position).getNickname());


        // give is written only for positions 1 and 2; on page 0 it keeps whatever the layout
        // defines.
        give = view.findViewById(R.id.tv_give);
        // Positions beyond 2 match no case and keep the layout's default colours and backgrounds.
        switch (position) {
            case 0:
                ll_level.setBackground(context.getResources().getDrawable(R.drawable.member_vbg_one));
                name.setTextColor(context.getResources().getColor(R.color.white));
                quanxian.setTextColor(context.getResources().getColor(R.color.E6E6E6));
                level.setTextColor(context.getResources().getColor(R.color.m23B27));
                bgImage.setImageDrawable(context.getResources().getDrawable(R.drawable.member_one));
                break;
            case 1:
                // An empty button string clears the bonus text and uses the plain background.
                // Otherwise the label embeds the diamonds count (100 gives a label containing 100)
                // and the alternate background is shown.
                if (topBeans.get(position).getButton().equals("")) {
                    give.setText("");
                    bgImage.setImageDrawable(context.getResources().getDrawable(R.drawable.member_two));

                } else {
                    give.setText("送" + topBeans.get(position).getDiamonds() + "红钻");
                    bgImage.setImageDrawable(context.getResources().getDrawable(R.drawable.member_one_n));

                }
                name.setTextColor(context.getResources().getColor(R.color.FFF9E8));
                quanxian.setTextColor(context.getResources().getColor(R.color.FFF9E8));
                level.setTextColor(context.getResources().getColor(R.color.m23B27));
                ll_level.setBackground(context.getResources().getDrawable(R.drawable.member_vbg_twp));
                break;
            case 2:
                // Same rule as on page 1, with the third page's pair of backgrounds.
                if (topBeans.get(position).getButton().equals("")) {
                    give.setText("");
                    bgImage.setImageDrawable(context.getResources().getDrawable(R.drawable.member_three));

                } else {
                    give.setText("送" + topBeans.get(position).getDiamonds() + "红钻");
                    bgImage.setImageDrawable(context.getResources().getDrawable(R.drawable.member_three_n));
                }


                name.setTextColor(context.getResources().getColor(R.color.F3E0BA));
                quanxian.setTextColor(context.getResources().getColor(R.color.DDCDAD));
                level.setTextColor(context.getResources().getColor(R.color.F3E0BA));
                ll_level.setBackground(context.getResources().getDrawable(R.drawable.member_vbgthree));
                break;
        }


        // Attaching the view makes the page visible, and returning it gives isViewFromObject its
        // key.
        container.addView(view);
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page to remove is taken from the object argument, not looked up by position in the
        // current list.
        container.removeView((View) object);
    }


}
