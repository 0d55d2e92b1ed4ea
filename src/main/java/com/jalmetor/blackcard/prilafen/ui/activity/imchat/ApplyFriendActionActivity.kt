/*
 * Shows the friend requests that one applicant has sent and lets the current user accept or ignore
 * them. initData reads the applicant's uid and name from the intent and loads the request history.
 * Both buttons call TurnClassHttp.friendship with the applicant first and the current user second,
 * and the result code decides what happens next. Code 2 (accept) records the friendship in the IM
 * layer and the local user table, sends a greeting, opens the chat and closes this page. Code 3
 * (ignore) shows a toast and closes the page. The friend-limit failure shows an upgrade dialog,
 * whose content getChildView fills in.
 */
package com.jalmetor.blackcard.prilafen.ui.activity.imchat

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.jalmetor.blackcard.R
import com.jalmetor.blackcard.base.newbase.MBaseActivity
import com.jalmetor.blackcard.prilafen.im.IMHelpter
import com.jalmetor.blackcard.prilafen.model.ApplyFriendWindowBan
import com.jalmetor.blackcard.prilafen.model.FriendInfoBean
import com.jalmetor.blackcard.prilafen.ui.adapter.ApplyFriendWindowAdapter
import com.jalmetor.blackcard.prilafen.util.DialogUtil
import com.jalmetor.blackcard.commen.utils.NavigationUtil
import com.jalmetor.blackcard.db.bean.IMUserBean
import com.jalmetor.blackcard.db.dao.IMUserDao
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener
import com.jalmetor.blackcard.mtuils.GsonSingle
import kotlinx.android.synthetic.main.activity_apply_friend_action.*

/**
 * 添加好友验证
 */

class ApplyFriendActionActivity : MBaseActivity(), OnNetResultListener, DialogUtil.ViewInterface, BaseQuickAdapter.OnItemChildClickListener {

    // Created in initView; later callbacks use it with !!, so it must be set before any response
    // or item click is handled.
    var applyFriendWindowAdapter:ApplyFriendWindowAdapter?=null
    // Replaced in initData by the "uid" extra, which is null if the extra is absent; every server
    // and IM call uses it to identify the person who sent the request.
    private var applicantUid: String? = ""
    private var name: String? = ""
    override fun initView() {
        // The loading state stays until a callback switches stateLayout to the success, error or
        // no-network view.
        stateLayout.showLoadingView()
        applyFriendWindowAdapter = ApplyFriendWindowAdapter(R.layout.item_apply_friend_action)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = applyFriendWindowAdapter
        applyFriendWindowAdapter!!.onItemChildClickListener = this
    }

    override fun setLayout(): Int {
        return R.layout.activity_apply_friend_action
    }

    override fun initData() {
        applicantUid = intent.getStringExtra("uid")
        name = intent.getStringExtra("name")
        setPageTtile(name)
        // The applicant goes in the first slot and the target slot is empty, the reverse of
        // ApplyFriendWindowActivity; code 1 is the value onSuccessfulListener handles as the
        // history list.
        TurnClassHttp.friend_apply_detail(
            applicantUid,
            "",
            1,
            this,
            this
        )
    }


    // Not an override, and ids other than the two buttons do nothing; refuse sends status "2" with
    // code 3, agree sends "1" with code 2.
    fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_refuse ->{
                showLoadingView()
                TurnClassHttp.friendship(
                    applicantUid,
                    spUid,
                    "2",
                    3,
                    this,
                    this
                )
            }
            R.id.btn_agree ->{
                showLoadingView()
                TurnClassHttp.friendship(
                    applicantUid,
                    spUid,
                    "1",
                    2,
                    this,
                    this
                  )
            }
        }
    }


    override fun onSuccessfulListener(stringResult: String?, resultCode: Int) {
        // This runs for every code, so it also clears the loading view that initView showed.
        stateLayout.showSuccessView()
        when (resultCode) {
            1 -> {
                var applyBean = GsonSingle.getGson().fromJson(stringResult, ApplyFriendWindowBan::class.java)
                applyFriendWindowAdapter!!.setNewData(applyBean.data)
                // Shows the newest entry, for example position 4 of 5 items; the size check avoids
                // scrolling to -1 on an empty list.
                if (applyBean.data.size > 0) recyclerView.scrollToPosition(applyBean.data.size - 1)
            }
            2 -> {
                //同意添加好友
                IMHelpter.getInstance().acceptInvitation(this, applicantUid)
                hideLoadingView()
                val friendInfoBean = GsonSingle.getGson().fromJson(stringResult, FriendInfoBean::class.java)
                val imuSerBean = IMUserBean()
                // The string user_id is parsed to an Int for id (for example "1024" becomes 1024)
                // and kept as text in userId.
                imuSerBean.id = Integer.parseInt(friendInfoBean.data.user_id)
                imuSerBean.image = friendInfoBean.data.avatar
                imuSerBean.nick = friendInfoBean.data.nickname
                imuSerBean.userState = true
                imuSerBean.userId = friendInfoBean.data.user_id
                // The row is keyed by applicantUid, not by the parsed user_id from the response.
                IMUserDao.getsInstance(this).addUserAfterDelete(applicantUid, imuSerBean)
                showCard(applicantUid!!)
                NavigationUtil.getInstance().toIMChat(this, applicantUid, name)
                // Finishing after navigation keeps Back from returning to a request that has
                // already been handled.
                finish()
            }
            3 -> {
                hideLoadingView()
                showToast("忽略成功")
                finish()
            }
        }
    }

    override fun onFailureListener(errMsg: String?, resultCode: Int) {
        hideLoadingView()
        // Only accept failures keep the current content; every other failure replaces it with the
        // error view.
        if(resultCode == 2){
            // The error text is matched exactly against the server's friend-limit message, and
            // only that message opens the upgrade dialog.
            if(errMsg == "超出添加好友上限") { //弹窗
                DialogUtil.getInstance().showDialog(this, R.layout.dialog_tips, this, false)
            }else{
                showToast(errMsg)
            }
        }else{
            stateLayout.showErrorView()
            showToast(errMsg)
        }

    }


    override fun onNetworkErrorListener(resultCode: Int) {
        hideLoadingView()
        stateLayout.showNoNetWokView()
    }

    // DialogUtil calls this with the inflated dialog_tips view. It sets the limit text and makes
    // the button open the membership upgrade page and then dismiss the dialog.
    override fun getChildView(parentView: View?) {
        //提示升级超出好友上限对话框
        val tvMember = parentView!!.findViewById<TextView>(R.id.tv_tips)
        tvMember.text = "您的好友名额已达上限，升级会员,添加更多好友"
        val btnSure = parentView.findViewById<Button>(R.id.tv_look_member)
        btnSure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                NavigationUtil.getInstance().toMembershipUpAct(this@ApplyFriendActionActivity)
                DialogUtil.getInstance().dismissDialog()
            }
        })
    }



    // Both the avatar and the gift image open the profile of the user_id in the tapped item.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.circle_image -> {//头像
                NavigationUtil.getInstance().toPerson(applyFriendWindowAdapter!!.getItem(position)!!.user_id, this)
            }
            R.id.circle_image_gift -> {
                NavigationUtil.getInstance().toPerson(applyFriendWindowAdapter!!.getItem(position)!!.user_id, this)
            }

        }
    }

    /**
     * 发送验证通过的文本消息
     */
    private fun showCard(perName: String) {
        // Sends a plain text greeting to perName, used as the receiving IM id. It is called with
        // applicantUid after an accept.
        val txtMessage = EMMessage.createTxtSendMessage("我通过了你的朋友验证请求，现在我们可以开始聊天了", perName)
        EMClient.getInstance().chatManager().sendMessage(txtMessage)
    }

}
