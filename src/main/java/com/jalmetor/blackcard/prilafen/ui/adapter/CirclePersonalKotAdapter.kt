/*
 * Binds a personal-page feed with two row types registered in init: type 1 is a post and type 4 is
 * an empty-state row. convert dispatches on the view type. A post goes through normarCircle, which
 * fills the author header, location, text, like and comment counts, and the like icon. It then
 * hands off to imageListData, which builds a nested RecyclerView whose layout manager and item
 * layout depend on how many images there are, capped at nine. Taps on that nested list open either
 * WebVideoActivity or the large-photo viewer, depending on contentType; taps on the row's other
 * child views are only registered here and are handled by whoever listens to this adapter.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalmetor.blackcard.R
import com.jalmetor.blackcard.prilafen.model.CircleForumBean
import com.jalmetor.blackcard.prilafen.util.WeiBoContentTextUtil
import com.jalmetor.blackcard.prilafen.widget.ShowAllTextView
import com.jalmetor.blackcard.circle.ui.WebVideoActivity
import com.jalmetor.blackcard.mhttp.glide.GlideManager
import com.jalmetor.blackcard.mtuils.CommontUtil
import com.jalmetor.blackcard.mtuils.SpUtil

import java.text.DecimalFormat
import java.util.ArrayList

/**
 * 个人主页
 */
class CirclePersonalKotAdapter(data: List<CircleForumBean.ForumDataBean>) : BaseMultiItemQuickAdapter<CircleForumBean.ForumDataBean, BaseViewHolder>(data) {

    override fun convert(helper: BaseViewHolder, item: CircleForumBean.ForumDataBean) {
        when (helper.itemViewType) {
            1 -> {

                normarCircle(helper, item)
            }
            4 -> {

                // The empty row compares the list owner's userId with the logged-in uid stored
                // under "uerSp". In BRVAH, setGone(id, true) makes a view VISIBLE and false makes
                // it GONE. So on one's own page with contentType 1, only tv_other shows, with a
                // custom text; on one's own page otherwise, only tv_my shows; on someone else's
                // page, only tv_other shows with its layout text.
                if (item.userId.toString() == SpUtil.getString("uerSp", "uid", "")) {
                    if (item.contentType==1){

                        helper.setText(R.id.tv_other,"还没有赞过的动态哦～")
                        helper.setGone(R.id.tv_other, true)
                        helper.setGone(R.id.tv_my, false)
                    }else{
                        helper.setGone(R.id.tv_other, false)
                        helper.setGone(R.id.tv_my, true)
                    }
                } else {

                    helper.setGone(R.id.tv_other, true)
                    helper.setGone(R.id.tv_my, false)
                }
                helper.addOnClickListener(R.id.tv_other).addOnClickListener(R.id.tv_my)

            }

        }
    }

    private fun normarCircle(helper: BaseViewHolder, item: CircleForumBean.ForumDataBean) {
        GlideManager.getsInstance().loadImageToUrLHead(mContext, item.userImage, helper.getView<ImageView>(R.id.iv_circle))
        helper.setText(R.id.iv_circle_user_name, item.userNick)
        if (TextUtils.isEmpty(item.levelImage)) {
            helper.setVisible(R.id.circle_item_normal_iv_user_vip_icon, false)
        } else {
            helper.setVisible(R.id.circle_item_normal_iv_user_vip_icon, true)

            GlideManager.getsInstance().loadImageToUrL(mContext, item.levelImage, helper.getView<ImageView>(R.id.circle_item_normal_iv_user_vip_icon))
        }
        helper.setText(R.id.circle_item_normal_tv_time, item.addTime)
        // The location row is hidden only when both fields are empty; smallLocation wins when both
        // are present.
        if (TextUtils.isEmpty(item.smallLocation) && TextUtils.isEmpty(item.location)) {
            helper.setGone(R.id.ll_location, false)
        } else {
            helper.setVisible(R.id.ll_location, true)
            if (!TextUtils.isEmpty(item.smallLocation)) {
                helper.setText(R.id.tv_loaction, item.smallLocation)
            } else if (!TextUtils.isEmpty(item.location)) {
                helper.setText(R.id.tv_loaction, item.location)
            }
        }
        // Only an exact empty string hides the content. Non-empty text is capped at three visible
        // lines, and when topicId is nonzero it is passed with the text through
        // WeiBoContentTextUtil before display.
        if (item.forumContent == "") {
            helper.setGone(R.id.content, false)
        } else {
            val view = helper.getView<ShowAllTextView>(R.id.content)
            view.setMaxShowLines(3)
            if (item.topicId != 0) {
                view.setMyText(WeiBoContentTextUtil.getWeiBoContent(item.forumContent, mContext, view, item.topicId.toLong()))

            } else {

                view.setMyText(item.forumContent)
            }
            helper.setVisible(R.id.content, true)
        }
        // Counts of 10000 or more are shown in units of ten thousand with one decimal and a "w"
        // suffix. For example, 12345 / 10000.0 = 1.2345, which formats as "1.2w". A zero count
        // still shows "0".
        if (0 != item.praiseCount) {

            if (item.praiseCount >= 10000) {
                helper.setText(R.id.tv_count_like, DecimalFormat("0.0").format(item.praiseCount / 10000.0) + "w")
            } else {
                helper.setText(R.id.tv_count_like, item.praiseCount.toString())
            }
            helper.setVisible(R.id.tv_count_like, true)

        } else {
            helper.setVisible(R.id.tv_count_like, true)
            helper.setText(R.id.tv_count_like, "0")
        }
        val comCount = item.commentCount
        if (comCount >= 10000) {
            helper.setText(R.id.tv_count_pinlun, DecimalFormat("0.0").format(comCount / 10000.0) + "w")
        } else if (0 != comCount) {

            helper.setText(R.id.tv_count_pinlun, comCount.toString())

        } else {
            helper.setText(R.id.tv_count_pinlun, "0")
        }

        // A liked post gets action_like. Otherwise it gets like_detail, and tv_count_like is
        // recoloured.
        if (item.isPraise == 1) helper.setImageResource(R.id.iv_like, R.drawable.action_like)
        else {
            helper.setImageResource(R.id.iv_like, R.drawable.like_detail)
            helper.setTextColor(R.id.tv_count_like, Color.parseColor("#0D0E15"))
        }
        //图片信息
        imageListData(helper, item)




        // These child clicks are delivered to this adapter's OnItemChildClickListener, which is
        // set outside this class.
        helper.addOnClickListener(R.id.ll_parent)
                .addOnClickListener(R.id.iv_circle)
                .addOnClickListener(R.id.ll_toLike)
                .addOnClickListener(R.id.circle_item_normal_tv_comment)

        // Only a source of exactly "100" shows the logo.
        if ("100" == item.source) {
            helper.setVisible(R.id.circle_item_normal_iv_xinwei_logo, true)
        } else {
            helper.setVisible(R.id.circle_item_normal_iv_xinwei_logo, false)
        }
    }


    //图片的显示逻辑
    private fun imageListData(helper: BaseViewHolder, item: CircleForumBean.ForumDataBean?) {
        // Every path that does not return early ends by hiding rv_imageList. That covers a null
        // item, null forumFileDto or null detailUrl.
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_imageList)
        if (item != null) {
            if (item.forumFileDto != null) {
                if (item.forumFileDto.detailUrl != null) {
                    recyclerView.visibility = View.VISIBLE
                    //视频地址
                    var smallImageList: List<String> = ArrayList()
                    //显示的图片（视频时为封面）
                    var imageList: List<String>? = ArrayList()
                    // For video posts (contentType 2), the cover URLs become the displayed images
                    // and the detail URLs become the playable list. For any other type, the detail
                    // URLs are the images and the video list stays empty.
                    if (item.contentType == 2) {
                        //视频
                        if (item.forumFileDto.coverUrl != null) {
                            val coverUrl = item.forumFileDto.coverUrl
                            imageList = coverUrl.urlList


                        }
                        val detailUrl = item.forumFileDto.detailUrl
                        smallImageList = detailUrl.urlList

                    } else {
                        val detailUrl = item.forumFileDto.detailUrl
                        imageList = detailUrl.urlList
                    }
                    // When there are no images or the first URL is blank, only ll_imageList is
                    // hidden. The early return skips the final GONE, so rv_imageList keeps the
                    // VISIBLE state set above.
                    if (imageList == null || imageList.size == 0 || TextUtils.isEmpty(imageList[0])) {

                        helper.setGone(R.id.ll_imageList, false)
                        return

                    } else {

                        // photoList copies every URL before the nine-item cap, so the photo viewer
                        // can page through all of them while the grid shows at most nine.
                        // Positions 0–8 refer to the same URLs in both lists.
                        val photoList = ArrayList<String>()
                        for (i in imageList.indices) {
                            photoList.add(i, imageList[i])
                        }

                        helper.setVisible(R.id.ll_imageList, true)
                        var adapter: CircleImageFllowTypeAdapter? = null
                        var number = imageList.size
                        // For example, 12 URLs become the first 9, and number becomes 9, which
                        // selects the three-column layout.
                        if (number > 9) {

                            imageList = imageList.subList(0, 9)
                            number = imageList.size
                        }

                        // number is always between 1 and 9 here, so exactly one branch builds the
                        // adapter. Only the single-image layout uses a LinearLayoutManager and
                        // receives the contentType.
                        when (number) {

                            1 -> {
                                adapter = CircleImageFllowTypeAdapter(imageList, R.layout.circle_imagetype_one)
                                adapter.setDataSize(number)
                                adapter.setContentType(item.contentType)
                                recyclerView.layoutManager = LinearLayoutManager(mContext)
                                recyclerView.adapter = adapter
                                recyclerView.isNestedScrollingEnabled = false

                                adapter.setNewData(imageList)



                            }
                            // Two, and four through eight, images use a two-column grid; three and
                            // nine use a three-column grid.
                            2, 4, 5, 6, 7, 8 -> {

                                adapter = CircleImageFllowTypeAdapter(imageList, R.layout.circle_imagetype_tffsse)
                                adapter.setDataSize(number)
                                recyclerView.layoutManager = GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false)
                                recyclerView.adapter = adapter
                                recyclerView.isNestedScrollingEnabled = false
                                adapter.setNewData(imageList)
                            }
                            3, 9 -> {
                                adapter = CircleImageFllowTypeAdapter(imageList, R.layout.circle_imagetype_tn)
                                adapter.setDataSize(number)
                                recyclerView.layoutManager = GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false)
                                recyclerView.adapter = adapter
                                recyclerView.isNestedScrollingEnabled = false
                                adapter.setNewData(imageList)
                            }
                        }
                        if (adapter == null) throw NullPointerException()
                        val videoList = smallImageList
                        val coverList: List<String> = imageList
                        // Tapping a video opens WebVideoActivity with the detail URL and cover URL
                        // at the tapped position, so both lists need an entry at that index.
                        // Tapping anything else opens the large-photo viewer at that position. The
                        // cast requires mContext to be an Activity.
                        adapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                            if (item.contentType == 2) {
                                val intent = Intent(mContext, WebVideoActivity::class.java)
                                intent.putExtra("url", videoList[position])
                                intent.putExtra("imgUrl", coverList[position])
                                mContext.startActivity(intent)
                            } else {
                                CommontUtil.lookBigPhoto(1, position, mContext as Activity, photoList)
                            }
                        })

                        return
                    }
                }
            }
        }
        recyclerView.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }


    /**
     * These view-type keys must match the branches in convert; a type without a registered layout
     * here cannot be inflated.
     */
    init {


        addItemType(1, R.layout.item_circle_personal)
        addItemType(4, R.layout.circle_item_empty)
    }
}
