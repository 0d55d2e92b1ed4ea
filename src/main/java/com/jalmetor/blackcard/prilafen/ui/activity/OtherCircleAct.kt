/*
 * Shows one user's profile page: a header with their details and a paged list of their posts. The
 * "uid" intent extra is compared with the logged-in uid to pick one of two setups. The own profile
 * gets invite, settings, task-centre and background-change actions. Another user's profile gets
 * chat, friend-request and gift-sending actions. OtherCirclePresenter does the loading and calls
 * back showPersonalInfo and showListData, which fill the header and append to the post list shared
 * with the adapter. showGift is set in initData before any profile data arrives, and the later
 * callbacks read it, so that order must hold.
 */
package com.jalmetor.blackcard.prilafen.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.design.widget.AppBarLayout
import android.support.v4.content.FileProvider
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alrano.photopicker.widget.SucessDialog
import com.jalmetor.blackcard.R
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity
import com.jalmetor.blackcard.prilafen.model.CircleForumBean
import com.jalmetor.blackcard.prilafen.model.PersonalCirclesBean
import com.jalmetor.blackcard.prilafen.model.ReleaseCircleBean
import com.jalmetor.blackcard.prilafen.presenter.OtherCirclePresenter
import com.jalmetor.blackcard.prilafen.ui.adapter.CirclePersonalKotAdapter
import com.jalmetor.blackcard.prilafen.ui.view.OtherCircleView
import com.jalmetor.blackcard.prilafen.util.EventBusUtil
import com.jalmetor.blackcard.prilafen.util.business.GiftGivingPopup
import com.jalmetor.blackcard.prilafen.util.business.RedDiamondShortageDialog
import com.jalmetor.blackcard.prilafen.util.business.SendRedDiamondSucessDialog
import com.jalmetor.blackcard.prilafen.widget.AppBarStateChangeListener
import com.jalmetor.blackcard.commen.module.Event
import com.jalmetor.blackcard.commen.popup.MPopupWindowUtils
import com.jalmetor.blackcard.commen.utils.NavigationUtil
import com.jalmetor.blackcard.mhttp.glide.GlideManager
import com.jalmetor.blackcard.minterface.TimerListener
import com.jalmetor.blackcard.mtuils.CommontUtil
import com.jalmetor.blackcard.mtuils.ToastUtils
import com.jalmetor.blackcard.trace.TraceUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.yalantis.ucrop.UCrop
import kotlinx.android.synthetic.main.act_other_circle.*

import java.io.File

/**
 * Acts as the presenter's view and also takes refresh/load-more callbacks, adapter child clicks,
 * gift popup callbacks and the popup's getChildView hook.
 */
class OtherCircleAct : MBaseMVPActivity<OtherCircleView, OtherCirclePresenter>(), OtherCircleView, View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener, GiftGivingPopup.OnWindowClickListener, MPopupWindowUtils.ViewInterface {
    private var circlePersonalAdapter: CirclePersonalKotAdapter? = null
    var concernId: Int = 0
    /**
     * Body measurements copied from the profile and passed as strings to toChangeMeasurementAct;
     * before the first profile arrives they are null, so Kotlin's toString sends "null".
     */
    private var height: Float? = null
    private var weight: Float? = null
    private var bust: Float? = null
    private var waistline: Float? = null
    private var hipline: Float? = null
    /**
     * Copied from the profile; when the user is not a friend, 1 routes the chat and invite buttons
     * to the apply-friend window, any other value to say-hello or addFriend.
     */
    var apply_log: Int = 0;
    private var giftGivingPopup: GiftGivingPopup? = null
    /**
     * Set from the profile's user id on each showPersonalInfo.
     */
    private var uid = ""
    private var profileUid: String? = ""
    /**
     * Copy of profileUid; equal to the logged-in uid means this is the own profile.
     */
    var fromId: String? = ""
    /**
     * One-based page number; refresh resets it to 1 and load-more increments it before requesting.
     */
    var page: Int? = 1;
    /**
     * Backing list owned here and handed to the adapter; showListData appends to it and onRefresh
     * clears it.
     */
    private val listBean = ArrayList<CircleForumBean.ForumDataBean>()
    /**
     * Row index saved by a like tap and read by isLikeSuccess when the presenter reports success.
     */
    private var likePosition: Int? = 0;
    var nick: String? = ""
    /**
     * "1" means already friends; any other value, including the initial "", takes the non-friend
     * path.
     */
    private var is_friend: String? = ""
    override fun createPresenter(): OtherCirclePresenter {
        return OtherCirclePresenter(this, this);
    }

    /**
     * Starts in the loading state until the first presenter callback calls showSuccessView;
     * load-more is manual only and is disabled while the list does not fill the screen.
     */
    override fun initView() {
        stateLayout.showLoadingView()
        refreshLayout.setOnRefreshLoadmoreListener(this@OtherCircleAct)
        refreshLayout.setEnableAutoLoadmore(false)
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false)
        // The listener supplies two alpha values: the header detail views fade with the first and
        // the toolbar nick with the second.
        mAppBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: Float, stat: Float) {
                center.alpha=(state)
                tv_desc.alpha=(state)
                ll_boday.alpha=(state)
                bottom.alpha=(state)
                tv_nick.alpha =(stat)

            }
        })
        rv_recycler_view?.layoutManager = LinearLayoutManager(context)
        circlePersonalAdapter = CirclePersonalKotAdapter(listBean)
        rv_recycler_view.adapter = circlePersonalAdapter
        circlePersonalAdapter!!.setOnItemChildClickListener(this)
        // Blank footer view appended below the last post.
        var view: View= View.inflate(this,R.layout.view_kongbai_white,null);
        circlePersonalAdapter!!.addFooterView(view);
        setWhiteStatusBar();

    }

    /**
     * Wires all buttons. It branches on whether profileUid is the logged-in user, then requests
     * the first page of posts.
     */
    override fun initData() {
        // Setting empty listeners makes these header views clickable, so taps on them are consumed
        // there and do nothing.
        center.setOnClickListener {  }
        ll_boday.setOnClickListener {   }
        bottom.setOnClickListener {   }
        tv_desc.setOnClickListener {   }
        // Must be a numeric string: Integer.valueOf and parseInt further down throw
        // NumberFormatException otherwise.
        profileUid = intent.getStringExtra("uid")
        fromId = profileUid;
        if (fromId == getSpUid()) {
            showGift = false
            tv_invit.setText("邀请好友")
            tv_invit.setBackground(resources.getDrawable(R.drawable.bg_4all_b5925a))
            tv_invit.setOnClickListener {
               NavigationUtil.getInstance().toInviteActivity(context)
            }
            iv_setting.setOnClickListener {
                NavigationUtil.getInstance().toSetActivity(this@OtherCircleAct)
            }
            ll_btn_gift.setOnClickListener {
                NavigationUtil.getInstance().toGiftRecordsAct(this)
            }
            renqu.visibility = View.VISIBLE;
            renqu.setOnClickListener {
                NavigationUtil.getInstance().toTaskCente(this)
            }
            // The background-change popup is built only in the own-profile branch, so the ll_head
            // tap and getChildView exist only there.
            mPopupWindowUtils = MPopupWindowUtils.Builder(this).setView(R.layout.item_popupwindows).setWidthAndHeight(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).setAnimationStyle(R.style.popwin_liebiao_style).setViewOnclickListener(this).setOutsideTouchable(true).create()
            ll_head.setOnClickListener { mPopupWindowUtils!!.showPopAtPatentDown(window.decorView) }
            iv_binaji.setOnClickListener {
                TraceUtils.traceEvent("103010005700060000","点击查看更多资料")
                NavigationUtil.getInstance().toPersonalActivity(this@OtherCircleAct)
            }
            ll_btn_fans.setOnClickListener {
                NavigationUtil.getInstance().toIMFriendListActivity(this@OtherCircleAct)
            }

            iv_userOwnImage.setOnClickListener {
                NavigationUtil.getInstance().toMembershipUpAct(context)
            }

        } else {
            // For another user, tapping opens the big-photo viewer on imagelist, which
            // showPersonalInfo fills.
            iv_binaji.setOnClickListener {
                CommontUtil.lookBigPhoto(1,0, this,imagelist);
            }
            showGift = true
            iv_setting.setImageDrawable(resources.getDrawable(R.drawable.per_look))
            iv_setting.setOnClickListener {
                NavigationUtil.getInstance().toChangeMeasurementAct(
                    this, height.toString(), weight.toString(), bust.toString(), waistline.toString(), hipline.toString()
                )
            }
            iv_re.visibility = View.INVISIBLE
            renqu.visibility = View.INVISIBLE;
        }
        // showGift is true only when viewing another user; only then are the gift popup and both
        // gift dialogs created, so the gift callbacks below rely on this branch.
        if(showGift) {
            ll_bottom.visibility = View.VISIBLE
            giftGivingPopup = GiftGivingPopup(this@OtherCircleAct, this@OtherCircleAct)
            // The logged-in uid must parse as Int here.
            giftGivingPopup!!.getBalance(getSpUid().toInt())
            giftGivingPopup!!.querylist(getSpUid().toInt())
            sendRedDiamondSucessDialog = SendRedDiamondSucessDialog(this@OtherCircleAct)
            redDiamondShortageDialog = RedDiamondShortageDialog(this@OtherCircleAct)

            // Custom gift count: " 12 " is trimmed to 12 and accepted; "abc" or an empty box shows
            // a toast. On success the keyboard and panel close and the box is cleared, and after
            // 400 ms the gift popup reopens with that count.
            tvBtn_customGifCount!!.setOnClickListener {
                val countStr = ed_customGifCount!!.text.toString()
                if (!TextUtils.isEmpty(countStr) && countStr.trim().toIntOrNull() != null) {
                    val giftCount = countStr.trim().toInt()
                    CommontUtil.hintKeyBoard(this)
                    view_custom!!.visibility = View.GONE
                    ed_customGifCount!!.setText("")
                    CommontUtil.lateTime(400, object : TimerListener {
                        override fun onTimerListener() {
                            giftGivingPopup!!.show(Integer.parseInt(profileUid), 2, 0)
                            giftGivingPopup!!.setGiftCount(giftCount.toString())
                        }
                    })
                } else {
                    showToast("请输入赠送礼物的数值")
                }
            }


        }
        else
        {
            ll_bottom.visibility = View.GONE
        }
        // Back arrow closes the page.
        open_drawer.setImageDrawable(resources.getDrawable(R.drawable.baiback))
        open_drawer.setOnClickListener {
            finish()
            TraceUtils.traceEvent("103010005700010000","点击返回按钮")
        }
        // Initial and refresh loads pass 2 as the last argument; load-more passes 3.
        presenter.setUserId(Integer.valueOf(profileUid))
        presenter.getMyListData(page!!, Integer.parseInt(profileUid), 2)

        // Routes by the fields last set in showPersonalInfo: a friend opens chat, apply_log 1
        // opens the apply-friend window, anything else opens say-hello. Before the profile loads,
        // is_friend is "" and apply_log 0, so a tap goes to say-hello.
        btn_to_chat.setOnClickListener {
                if(is_friend.equals("1")){
                    NavigationUtil.getInstance().toIMChat(this, profileUid,nick);
                }else{
                        if(apply_log==1){
                            NavigationUtil.getInstance().toApplyFriendWindowActivity(this, profileUid, tv_nick.text.toString().trim())
                        }else{
                            NavigationUtil.getInstance().toApplySayhelloAcitivty(this, profileUid!!,nick);
                        }
                }

        }

        // giftGivingPopup exists only when showGift was set in initData.
        btn_sendGift.setOnClickListener {
            giftGivingPopup!!.show(profileUid!!.toInt(), 2, 0)
        }

        tv_up.setOnClickListener {
            NavigationUtil.getInstance().toMembershipUpAct(context)
        }



    }

    /**
     * Refetches the profile every time the page resumes, including the first start, so changes
     * made in screens opened from here show on return.
     */
    override fun onResume() {
        super.onResume()
        presenter.checkPersonalInfo(profileUid!!, 1)
    }

    /**
     * Example: after the first page, page goes 1 to 2 and page 2 is requested and appended by
     * showListData.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        page = page!! + 1
        presenter.getMyListData(page!!, Integer.parseInt(profileUid), 3)
    }

    /**
     * Clears the list before refetching because showListData appends rather than replaces; the
     * profile is reloaded too and its callback ends the refresh animation.
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        page = 1
        if (listBean.size > 0) {
            listBean.clear();
            circlePersonalAdapter!!.notifyDataSetChanged()
        }
        presenter.checkPersonalInfo(profileUid!!, 1)
        presenter.getMyListData(page!!, Integer.parseInt(profileUid), 2)
    }

    /**
     * The upgrade button stays hidden when isBrc is 1 or when viewing another user; it shows only
     * on the own profile when isBrc is not 1.
     */
    override fun showPersonalInfo(personalCircleListBean: PersonalCirclesBean?) {
        if(personalCircleListBean!!.getIsBrc()==1 || showGift){
            tv_up.visibility = View.INVISIBLE
        }else{
            tv_up.visibility = View.VISIBLE
        }
        // Every profile load replaces the user image. The big-photo viewer opens index 0, the latest
        // image loaded.
        imagelist.clear()
        imagelist.add(personalCircleListBean.getUserImage())
        stateLayout.showSuccessView()
        concernId = personalCircleListBean.getIsConcern()
        height = personalCircleListBean.getHeight()
        weight = personalCircleListBean.getWeight()
        bust = personalCircleListBean.getBust()
        waistline = personalCircleListBean.getWaistline()
        hipline = personalCircleListBean.getHipline()
        apply_log =  personalCircleListBean.getApply_log()
        nick = personalCircleListBean.getUserNick();
        is_friend = personalCircleListBean.getIs_friend();
        // Passes the fresh values so the invite button's listener captures them rather than stale
        // fields.
        checkFried(personalCircleListBean.getIs_friend(), personalCircleListBean.getApply_log(), personalCircleListBean.getUserNick())
        refreshLayout!!.finishRefresh()
        uid = personalCircleListBean.getUserId().toString();
        // Only an exactly empty URL falls back to the default header drawable.
        if (personalCircleListBean.getBackUrl() == "") {
            iv_header.setImageDrawable(resources.getDrawable(R.drawable.circle_mine_bg));
        } else {
            GlideManager.getsInstance().loadImageToUrLHead(this, personalCircleListBean.getBackUrl(), iv_header);
        }
        GlideManager.getsInstance().loadImageToUrLHead(this, personalCircleListBean.getUserImage(), user_img)
        GlideManager.getsInstance().loadImageToUrLHead(this, personalCircleListBean.getUserOwnImage(), iv_userOwnImage)
        tv_name.setText(personalCircleListBean.getUserNick())
        tv_nick.setText(personalCircleListBean.getUserNick())
        // Sex "0" gets the girl badge and any other non-empty value the boy badge; empty hides the
        // badge.
        if (TextUtils.isEmpty(personalCircleListBean.getSex())) {
            tv_sex.visibility = View.GONE
        } else {
            tv_sex.visibility = View.VISIBLE
            if ("0" == personalCircleListBean.getSex()) {
                tv_sex.setBackgroundResource(R.drawable.per_girl);
            } else {
                tv_sex.setBackgroundResource(R.drawable.per_boy);
            }
        }
        if (TextUtils.isEmpty(personalCircleListBean.getAge())) {
            tv_year.visibility = View.GONE
        } else {
            tv_year.visibility = View.VISIBLE
            tv_year.setText(personalCircleListBean.getAge() + "岁")
        }
        // An empty intro shows a fixed placeholder text.
        if (personalCircleListBean.getIntroInfo() == "") {
            tv_desc.setText("Ta很懒，啥都没有留下")
        } else {
            tv_desc.setText(personalCircleListBean.getIntroInfo())
        }
        tv_fans_count.setText(personalCircleListBean.getFriend_count())
        tv_gift_count.setText(personalCircleListBean.getGiftCount().toString())
        if (TextUtils.isEmpty(personalCircleListBean.getRegion())) {
            region.visibility = View.GONE
        } else {
            region.visibility = View.VISIBLE
            region.setText(personalCircleListBean.getRegion())
        }
        if (TextUtils.isEmpty(personalCircleListBean.getProfession())) {
            tv_profession.visibility = View.GONE
        } else {
            tv_profession.visibility = View.VISIBLE
            tv_profession.setText(personalCircleListBean.getProfession())
        }
    }

    /**
     * Set once in initData; read by showPersonalInfo and checkFried, which run later.
     */
    private var showGift: Boolean = false;
    /**
     * Ends the loading and load-more states, appends the page and hands the same list back to the
     * adapter.
     */
    override fun showListData(findlistBeans: MutableList<CircleForumBean.ForumDataBean>?, resultCode: Int) {
        stateLayout.showSuccessView()
        refreshLayout!!.finishLoadmore()
        listBean.addAll(findlistBeans!!);
        circlePersonalAdapter!!.setNewData(listBean);
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.tv_my -> {
                // Opens the post-release screen with the "four" argument and an empty second
                // argument.
                NavigationUtil.getInstance().toNRealeaseCircle(this,"four","");
            }
            R.id.ll_parent -> {
                TraceUtils.traceEvent("103010005700030000","点击头像")
                presenter.toCircleDetail(listBean[position].id.toString(), false);
            }
            R.id.ll_toLike -> {
                likePosition = position
                TraceUtils.traceEvent("1030100057000130000","点击点赞")
                // Saves the row first so isLikeSuccess knows which row to update when the
                // presenter calls back.
                presenter.isLike(listBean[position].userId, listBean[position].userId.toLong(), listBean[position].id)
            }
        }
    }

    override fun onClick(v: View?) {
    }

    /**
     * Toggles the like on the row saved in likePosition. A liked row (isPraise 1) with praiseCount 5
     * becomes unliked with 4, and an unliked row (isPraise 0) with 5 becomes liked with 6. Only
     * that row is redrawn.
     */
    override fun isLikeSuccess() {
        var praise = listBean[likePosition!!].praiseCount.toString();
        var count = 0
        var isP = listBean[likePosition!!].isPraise.toString();
        if (listBean.get(likePosition!!).isPraise == 1) {
            count = praise.toInt() - 1;
            isP = "0";
        }
        // Both checks read the stored isPraise, which is written only after them, so at most one
        // branch runs. Any other value keeps isP and sets the count to 0.
        if (listBean.get(likePosition!!).isPraise == 0) {
            count = praise.toInt() + 1;
            isP = "1";
        }
        listBean.get(likePosition!!).isPraise = isP.toInt()
        listBean.get(likePosition!!).praiseCount = count;
        circlePersonalAdapter!!.notifyItemChanged(likePosition!!);
    }


    /**
     * Runs only for another user's profile. It styles tv_invit by friend state and sets its tap to
     * chat, to the apply-friend window when apply_log is 1, or to presenter.addFriend otherwise.
     * The parameters shadow the fields, and the listener captures the parameter values.
     */
    private fun checkFried(is_friend: String, apply_log: Int, userNick: String) {
        if(showGift){
            if (is_friend.equals("1")) {
                tv_invit.setBackground(resources.getDrawable(R.drawable.crcle_chat_isfriend))
            } else {
                tv_invit.setBackground(resources.getDrawable(R.drawable.circle_chat_addfriedn))
            }
            tv_invit.setText("")
            tv_invit.setOnClickListener {
                if (is_friend == "1") {
                    NavigationUtil.getInstance().toIMChat(this, profileUid, userNick)
                } else {
                    if (apply_log == 1) {
                        NavigationUtil.getInstance().toApplyFriendWindowActivity(this, profileUid, tv_nick.text.toString().trim())
                    } else {
                        // If the presenter calls applySuccess, that opens the apply-friend window.
                        presenter.addFriend(getSpUid(), profileUid!!)
                    }
                }

            }
        }
    }

    /*
    *  赠送礼物
    * */
    private var redDiamondShortageDialog: RedDiamondShortageDialog? = null
    private var sendRedDiamondSucessDialog: SendRedDiamondSucessDialog? = null
    /**
     * Closes the gift popup before opening the recharge screen with request value 7003.
     */
    override fun toRecharge() {
        giftGivingPopup!!.dismiss()
        NavigationUtil.getInstance().toRechargeActvity(this@OtherCircleAct, 7003)
    }

    /**
     * Waits 200 ms, then shows the custom count panel and the keyboard; the confirm button set in
     * initData reads that box.
     */
    override fun customCountBtn() {
        CommontUtil.lateTime(200, object : TimerListener {
            override fun onTimerListener() {
                view_custom!!.visibility = View.VISIBLE
                CommontUtil.showKeyboard(ed_customGifCount)
            }
        })
    }
    /**
     * Shows the success dialog with the new balance string from the popup.
     */
    override fun giftGivingSucess(giftCount: Int, redBalance: String?) {
        sendRedDiamondSucessDialog!!.showDialog(redBalance)
    }

    override fun gifGivingfaild(msg: String?) {
        showToast(msg)
    }

    /**
     * Shortage dialog opened with 7002, the same code that receiveStickyEvent checks to reload the
     * balance.
     */
    override fun gifBalanceInsufficient() {
        redDiamondShortageDialog!!.showDialog(7002)
    }

    /**
     * Event 专用接受
     */
    override fun receiveStickyEvent(event: Event<*>) {
        if (event.code == 7002) {
            giftGivingPopup!!.getBalance(getSpUid().trim().toInt())
        }
        EventBusUtil.removeSticky(event)
    }

    /**
     * Code 6984 carries a ReleaseCircleBean; the loading view stays until
     * publishCircleSucessFromPersonal hides it.
     */
    override fun receiveEvent(event: Event<*>?) {
        if (event!!.code == 6984) {
            var data = event.data as ReleaseCircleBean;
            showLoadingView();
            presenter.sendCircle(data, 7);

        }
    }

    /**
     * After 400 ms, hides loading and autoRefresh triggers onRefresh, so the new post is loaded
     * from page 1.
     */
    override fun publishCircleSucessFromPersonal() {
        CommontUtil.lateTime(400, object : TimerListener {
            override fun onTimerListener() {
                hideLoadingView()
                refreshLayout.autoRefresh()
                SucessDialog.getInstance().showDialog("发布成功", context, R.layout.view_sucess, 0);
            }
        })
    }

    override fun getLayoutResId(savedInstanceState: Bundle?) = R.layout.act_other_circle
    /**
     * Page id and name used for tracing.
     */
    override fun getPageId() = "1030100057"
    override fun getPageName() = "Ta的主页";

    /**
     * 更换背景图
     */
    private var mPopupWindowUtils: MPopupWindowUtils? = null
    /**
     * Wires the background-change popup layout: camera calls getHeader(1), photo calls
     * getHeader(0), and each option or a tap on the backdrop dismisses the popup.
     */
    override fun getChildView(view: View?, layoutResId: Int) {
        var parent = view!!.findViewById<View>(R.id.parent) as RelativeLayout
        var item_popupwindows_camera = view.findViewById<View>(R.id.item_popupwindows_camera) as TextView
        var item_popupwindows_Photo = view.findViewById<View>(R.id.item_popupwindows_Photo) as TextView
        var item_popupwindows_cancel = view.findViewById<View>(R.id.item_popupwindows_cancel) as TextView
        parent.setOnClickListener {
            mPopupWindowUtils!!.dismiss()
        }
        item_popupwindows_camera.setOnClickListener {
            getHeader(1)
            mPopupWindowUtils!!.dismiss()
        }
        item_popupwindows_Photo.setOnClickListener {
            getHeader(0)
            mPopupWindowUtils!!.dismiss()
        }
        item_popupwindows_cancel.setOnClickListener {
            mPopupWindowUtils!!.dismiss()
        }
    }


    /**
     * Returning true makes receiveEvent and receiveStickyEvent get events.
     */
    override fun isRegisteredEventBus(): Boolean {
        return true;
    }




    //从本地选取
    private var GALLERY_REQUEST_CODE: Int = 0
    // 图片临时存放地址
    private var destinationUri: Uri? = null
    //拍照
    private val IMAGE_FILE_NAME = "headBg.jpg"
    /**
     * Gallery requests use 0, camera requests 1, and the crop result comes back as
     * UCrop.REQUEST_CROP.
     */
    private val CAMERA_REQUEST_CODE: Int = 1
    /**
     * Holds the profile image URL for the big-photo viewer; replaced on each profile load.
     */
    private var imagelist= ArrayList<String>()

    /**
     * Source image, then crop, then upload: gallery and camera results go to resizeImage, whose
     * crop result returns here to show destinationUri and hand it to presenter.commitPhoto.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A non-OK result returns early unless it comes from the crop, so a cancelled gallery pick
        // stops here while a crop error still reaches the error branch.
        if (resultCode != Activity.RESULT_OK && requestCode != UCrop.REQUEST_CROP) {
            return
        }
        if (requestCode == GALLERY_REQUEST_CODE) {
            resizeImage(data!!.data)
        } else if (requestCode == CAMERA_REQUEST_CODE) {
            resizeImage(getImageUri())
        }
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Glide.with(this).load(destinationUri).error(R.drawable.circle_mine_bg).into(iv_header!!)
            presenter.commitPhoto(destinationUri!!)
        } else if (resultCode == UCrop.RESULT_ERROR) {
            val cropError = UCrop.getError(data)
            ToastUtils.show(this, cropError!!.message)
        }
    }

    /**
     * Tag 0 opens the gallery (ACTION_GET_CONTENT before KitKat, ACTION_PICK after), tag 1 the
     * camera; any other tag does nothing.
     */
    private fun getHeader(tag: Int) {
        when (tag) {
            0 -> {
                val intent: Intent
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "image/*"
                } else {
                    intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                }
                startActivityForResult(intent, GALLERY_REQUEST_CODE)
            }
            1 -> {
                val intent = Intent("android.media.action.IMAGE_CAPTURE")
                // The camera writes to the fixed headBg.jpg file, and onActivityResult calls
                // getImageUri again to read the same file.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri())
                startActivityForResult(intent, CAMERA_REQUEST_CODE)
            }
            else -> {
            }
        }
    }

    /**
     * Each crop writes to a new cache file named by the current millis. The result is square, at
     * most 600 by 600, JPEG at quality 50, and it comes back through onActivityResult.
     */
    fun resizeImage(uri: Uri?) {
        destinationUri = Uri.fromFile(File(externalCacheDir, "${System.currentTimeMillis()}" + ".jpg"))
        val options = UCrop.Options()
        options.setToolbarColor(resources.getColor(R.color.statusBar))
        options.setStatusBarColor(resources.getColor(R.color.statusBar))
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(50)
        UCrop.of(uri!!, destinationUri!!).withAspectRatio(1f, 1f).withMaxResultSize(600, 600)
                .withOptions(options).start(this);
    }

    /**
     * From Android N on, file URIs passed to other apps throw, so a FileProvider content URI is
     * used; both branches point to headBg.jpg in the external storage root.
     */
    private fun getImageUri(): Uri {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context.applicationContext, "com.jalmetor.blackcard.fileprovider", File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME))
        } else {
            return Uri.fromFile(File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME))
        }
    }



    /**
     * Called after the cropped background has been uploaded.
     */
    override fun uploadBgSuccess() {
        SucessDialog.getInstance().showDialog("上传成功", context, R.layout.view_sucess, 0);
    }




    /**
     * Opens the apply-friend window with the nick currently shown in the toolbar.
     */
    override fun applySuccess() {
        NavigationUtil.getInstance().toApplyFriendWindowActivity(this, profileUid, tv_nick.text.toString().trim())

    }


}
