/*
 * Lets the current user ask a target user for friendship by sending a gift, and shows the request
 * history between them. initView builds the list and the gift popup and loads the current user's
 * balance and gift list into it. initData loads the history, with the target in the second slot.
 * The popup reports back through OnWindowClickListener. After a successful gift, the target is
 * added as an IM friend; if that succeeds, friendship is called with status "5" and code 2, and
 * that success reloads the history. A custom gift count is typed into view_custom, and an
 * insufficient balance opens RedDiamondShortageDialog.
 */
package com.jalmetor.blackcard.prilafen.ui.activity.imchat

import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.jalmetor.blackcard.R
import com.jalmetor.blackcard.base.newbase.MBaseActivity
import com.jalmetor.blackcard.prilafen.im.IMHelpter
import com.jalmetor.blackcard.prilafen.model.ApplyFriendWindowBan
import com.jalmetor.blackcard.prilafen.ui.adapter.ApplyFriendWindowAdapter
import com.jalmetor.blackcard.prilafen.util.business.GiftGivingPopup
import com.jalmetor.blackcard.prilafen.util.business.RedDiamondShortageDialog
import com.jalmetor.blackcard.commen.utils.NavigationUtil
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener
import com.jalmetor.blackcard.minterface.TimerListener
import com.jalmetor.blackcard.mtuils.CommontUtil
import com.jalmetor.blackcard.mtuils.GsonSingle
import kotlinx.android.synthetic.main.activity_apply_friend_window.*

/**
 * 添加好友会话框
 */

class ApplyFriendWindowActivity : MBaseActivity(), OnNetResultListener, GiftGivingPopup.OnWindowClickListener {

    var applyFriendWindowAdapter:ApplyFriendWindowAdapter?=null
    // Created once in initView and used with !! everywhere after that.
    private var giftGivingPopup: GiftGivingPopup?=null
    // The click handlers convert it with toInt and parseInt, so the "uid" extra must be a numeric
    // string or they throw.
    private var targetUid: String? = ""
    private var name: String? = ""

    //钻石不足
    private var redDiamondShortageDialog: RedDiamondShortageDialog? = null


    override fun initView() {
        stateLayout.showLoadingView()
        applyFriendWindowAdapter = ApplyFriendWindowAdapter(R.layout.item_apply_friend_window)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = applyFriendWindowAdapter
        giftGivingPopup = GiftGivingPopup(this, this)
        // Both calls need spUid to parse as an Int; a non-numeric value throws while the view is
        // being built.
        giftGivingPopup!!.getBalance(spUid.toInt())
        giftGivingPopup!!.querylist(spUid.toInt())
        redDiamondShortageDialog = RedDiamondShortageDialog(this)
        //左上角关闭当前页面
        baseBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
    }

    override fun setLayout(): Int {
        return R.layout.activity_apply_friend_window
    }

    override fun initData() {
        targetUid = intent.getStringExtra("uid")
        name = intent.getStringExtra("name")
        setPageTtile(name)
        TurnClassHttp.friend_apply_detail(
            "",
            targetUid,
            1,
            this,
            this
        )
    }

    override fun onSuccessfulListener(stringResult: String?, resultCode: Int) {
        stateLayout.showSuccessView()
        when (resultCode) {
            // Handles both the first load and the reload that follows a sent request.
            1 -> {
                var applyBean = GsonSingle.getGson().fromJson(stringResult, ApplyFriendWindowBan::class.java)
                applyFriendWindowAdapter!!.setNewData(applyBean.data)
                if (applyBean.data.size > 0) recyclerView.scrollToPosition(applyBean.data.size - 1)
            }
            2 -> { //添加成功
                // Requests the history again with code 1, so the list shows the newly recorded
                // request.
                TurnClassHttp.friend_apply_detail(
                    "",
                    targetUid,
                    1,
                    this,
                    this
                )
            }
        }
    }

    override fun onFailureListener(errMsg: String?, resultCode: Int) {
        // Every failure, including a failed friendship call, replaces the page with the error
        // view.
        stateLayout.showErrorView()
        showToast(errMsg)
    }

    override fun onNetworkErrorListener(resultCode: Int) {
        stateLayout.showNoNetWokView()
    }

    fun onClick(v: View?) {
        when (v!!.id) {
            //打赏红钻
            R.id.lay_send_gif -> {
                giftGivingPopup!!.show(targetUid!!.toInt(), 3, 0L)
            }
            R.id.bg_gary -> {
                CommontUtil.hintKeyBoard(this)
                // Tapping the grey backdrop closes the custom-count overlay without using what was
                // typed.
                view_custom!!.visibility = View.GONE
            }
            R.id.btn_enter -> {
                val text = ed_customGifCount!!.text.toString()
                // Accepts text that trims to an integer, so " 12 " becomes 12; empty or
                // non-numeric input only shows a toast.
                if (!TextUtils.isEmpty(text) && text.trim().toIntOrNull() != null) {
                    val lastCount = Integer.parseInt(text.trim())
                    CommontUtil.hintKeyBoard(this)
                    view_custom!!.visibility = View.GONE
                    ed_customGifCount!!.setText("")
                    // The keyboard is hidden and the overlay removed first. After 400 ms the popup
                    // is reopened and then given the saved count.
                    CommontUtil.lateTime(400, object : TimerListener {
                        override fun onTimerListener() {
                            giftGivingPopup!!.show(Integer.parseInt(targetUid), 2, 0L)
                            giftGivingPopup!!.setGiftCount(lastCount.toString())
                        }
                    })
                } else {
                    showToast("请输入赠送礼物的数值")
                }
            }
        }
    }

    override fun toRecharge() {
        // The popup is dismissed before the recharge page opens, with request code 7003.
        giftGivingPopup!!.dismiss()
        NavigationUtil.getInstance().toRechargeActvity(this, 7003)
    }

    override fun customCountBtn() {
        // Waits 200 ms before showing the overlay and focusing the keyboard on the count field.
        CommontUtil.lateTime(200, object : TimerListener {
            override fun onTimerListener() {
                view_custom!!.visibility = View.VISIBLE
                CommontUtil.showKeyboard(ed_customGifCount)
            }
        })
    }

    override fun giftGivingSucess(giftCount: Int, redBalance: String?) {
        // The IM friend request comes first; the server record is written only from sendSuccess,
        // with spUid as requester and targetUid as target.
        IMHelpter.getInstance().addImFreiend(this, targetUid, "", object : IMHelpter.AddFriendActionCallBack {
            override fun sendSuccess() {
                TurnClassHttp.friendship(
                    spUid,
                    targetUid,
                    "5",
                    2,
                    this@ApplyFriendWindowActivity,
                    this@ApplyFriendWindowActivity
                )
            }

            // On IM failure only a toast appears, and no friendship request reaches the server.
            override fun sendFail(msg: String) {
                showToast(msg)
            }
        })

    }

    override fun gifGivingfaild(msg: String?) {
        showToast(msg)
    }

    override fun gifBalanceInsufficient() {
        // Opens the shortage dialog with request code 7002, separate from the 7003 used by
        // toRecharge.
        redDiamondShortageDialog!!.showDialog(7002)
    }


}
