/*
 * Binds a user's personal circle feed into a RecyclerView and picks each row's layout by the
 * bean's type code: codes 1 and 2 share the normal post layout, and code 4 shows an empty-state
 * row. A normal row fills in the avatar, name, level icon, location, text, like and comment
 * counts, and time. It then builds a nested image list through PersonalListImageTypeAdapter, whose
 * column count follows the image count. Row clicks go out through the base adapter's child click
 * listeners, while a click on the "全文" span calls the presenter directly, so the presenter has to
 * be set first.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.PersonalCircleListBean;
import com.jalmetor.blackcard.prilafen.presenter.PersonalCircleListPresenter;
import com.jalmetor.blackcard.prilafen.widget.ShowAllSpan;
import com.jalmetor.blackcard.prilafen.widget.ShowAllTextView;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 个人中心的布局
 */

public class PersonalCircleListAadapter extends BaseMultiItemQuickAdapter<PersonalCircleListBean.DataBean.FindlistBean, BaseViewHolder> {
    /**
     * Receives the full-text click; stays null until setPersonalCircleListPresenter is called.
     */
    private PersonalCircleListPresenter personalCircleListPresenter;

    public void setPersonalCircleListPresenter(PersonalCircleListPresenter personalCircleListPresenter) {
        this.personalCircleListPresenter = personalCircleListPresenter;
    }


    /**
     * Registers a layout for each type code; the base adapter reads a row's code from the bean's
     * item type, so a bean with any other code has no registered layout.
     */
    public PersonalCircleListAadapter(List<PersonalCircleListBean.DataBean.FindlistBean> data) {
        super(data);
        addItemType(1,R.layout.ciricle_item_normal);
        addItemType(2,R.layout.ciricle_item_normal);
        addItemType(4,R.layout.circle_item_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalCircleListBean.DataBean.FindlistBean item) {

        //设置一个int类型的动态布局效果
        switch (helper.getItemViewType()){
            case 1 :
                normarCircle(helper,item);
                break;
            case 2 : //活动发布
                normarCircle(helper,item);
                break;
            case 4 : //无数据情况
                //先判断是否是发布动态是否是当前用户
                if (item.getUid().equals(SpUtil.getString("uerSp","uid",""))){
                    helper.setGone(R.id.tv_other,false);
                    helper.setGone(R.id.tv_my,true);
                }else {
                    helper.setGone(R.id.tv_other,true);
                    helper.setGone(R.id.tv_my,false);
                }
                // Both labels get listeners whether or not they are visible, so the owner's child
                // click handler must check which view id fired.
                helper.addOnClickListener(R.id.tv_other).addOnClickListener(R.id.tv_my);
                break;
        }

    }

    private void normarCircle(BaseViewHolder helper,PersonalCircleListBean.DataBean.FindlistBean item) {
        GlideManager.getsInstance().loadImageToUrLHead(mContext,item.getHead(),(ImageView) helper.getView(R.id.iv_circle));
        helper.setText(R.id.tv_nick,item.getName());
        // A missing level icon is hidden with setVisible(false), which keeps its space, while
        // location and content below use setGone(false), which removes theirs.
        if (item.getLevel_ico() == null || item.getLevel_ico().equals("")){ //小黑鱼等级
            helper.setVisible(R.id.iv_level,false);
        }else {
            helper.setVisible(R.id.iv_level,true);
            GlideManager.getsInstance().loadImageToUrL(mContext,item.getLevel_ico(),(ImageView) helper.getView(R.id.iv_level));
        }
        // Only an empty string hides the location row; the value is compared directly, so the bean
        // has to supply a non-null location.
        if (item.getLocation().equals("")){ //位置信息
            helper.setGone(R.id.ll_location,false);
        }else {
            helper.setVisible(R.id.ll_location,true);
            helper.setText(R.id.tv_loaction,item.getLocation());
        }
        if (item.getContent().equals("")){ //文字信息
            helper.setGone(R.id.tv_content,false);
        }else {
            ShowAllTextView showAllTextView = ((ShowAllTextView) helper.getView(R.id.tv_content));
            //当在"全文" TextView被点击的回调
            showAllTextView.setOnAllSpanClickListener(new ShowAllSpan.OnAllSpanClickListener() {
                @Override
                public void onClick(View clickView) {
                    // The adapter position is read at click time rather than bind time, so it
                    // reflects where the row is now; one is subtracted before it goes to the
                    // presenter.
                    personalCircleListPresenter.toCircleDetail(helper.getAdapterPosition()-1);
                }
            });
            showAllTextView.setMaxShowLines(3);
            showAllTextView.setMyText(item.getContent());
            helper.setVisible(R.id.tv_content,true);
        }
        helper.setText(R.id.tv_count_like,item.getPraisenum());//点赞数
        helper.setText(R.id.tv_count_pinlun,item.getCommentnum());//评论数
        // Only the exact string "1" counts as liked; any other value shows the unliked icon.
        if (item.getIspraise().equals("1")){ //是否点过赞
            helper.setImageResource(R.id.iv_like,R.mipmap.like);
        }else {
            helper.setImageResource(R.id.iv_like,R.mipmap.like_un);
        }
        imageListData(helper, item);
        helper.setText(R.id.tv_time,item.getTime()); //发布时间
        // The whole row, the avatar and the like area report through the child click listener that
        // the owner of this adapter sets.
        helper.addOnClickListener(R.id.ll_parent).addOnClickListener(R.id.iv_circle).addOnClickListener(R.id.ll_toLike);
    }
    //处理图片显示数据
    private void imageListData(BaseViewHolder helper, PersonalCircleListBean.DataBean.FindlistBean item) {
        // Hides the image area when there are no images or the first URL is empty; later URLs are
        // not checked here.
        if (item.getImage_urls() == null || item.getImage_urls().size() == 0 || item.getImage_urls().get(0).getImg().equals("")){//图片信息
            helper.setGone(R.id.ll_imageList,false);
        }else {
            // Collects every URL, not just the cells shown, so the big-photo viewer can page
            // through all seven images even when the grid shows four.
            List<String> list = new ArrayList<>();
            for (int i = 0;i < item.getImage_urls().size();i++){
                list.add(i,item.getImage_urls().get(i).getImg());
            }
            // A new child adapter is created on each bind, so a recycled row never keeps the
            // previous post's images or click handler.
            final PersonalListImageTypeAdapter personalListImageTypeAdapter = new PersonalListImageTypeAdapter(null);
            RecyclerView mylistIma = helper.getView(R.id.rv_imageList);
            helper.setVisible(R.id.ll_imageList,true);
            int dataSize = item.getImage_urls().size();
            // Must be set before setNewData, because the child adapter's item count and its count
            // label both depend on it.
            personalListImageTypeAdapter.setDataSize(dataSize);
            // Example: 7 images give a two-column grid, where the child caps its count at four and
            // labels the fourth cell "7图"; 3 or 9 images fill three columns, and a single image
            // gets a one-column list.
            switch (dataSize){
                case 1 :
                    mylistIma.setLayoutManager(new LinearLayoutManager(mContext));
                    mylistIma.setAdapter(personalListImageTypeAdapter);
                    personalListImageTypeAdapter.setNewData(item.getImage_urls());
                    break;
                case 2 :
                case 4 :
                case 5 :
                case 6 :
                case 7 :
                case 8 :
                    mylistIma.setLayoutManager(new GridLayoutManager(mContext,2,GridLayoutManager.VERTICAL,false));
                    mylistIma.setAdapter(personalListImageTypeAdapter);
                    personalListImageTypeAdapter.setNewData(item.getImage_urls());
                    break;
                case 3 :
                case 9 :
                    mylistIma.setLayoutManager(new GridLayoutManager(mContext,3,GridLayoutManager.VERTICAL,false));
                    mylistIma.setAdapter(personalListImageTypeAdapter);
                    personalListImageTypeAdapter.setNewData(item.getImage_urls());
                    break;
                default:
                    break;
            }
            //点击查看大图
            personalListImageTypeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // position is the tapped cell's index in the child adapter, which matches its
                    // index in list; mContext must be an Activity or the cast throws.
                    CommontUtil.lookBigPhoto(1,position, (Activity) mContext,list);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
            return super.getItemCount();
    }


}
