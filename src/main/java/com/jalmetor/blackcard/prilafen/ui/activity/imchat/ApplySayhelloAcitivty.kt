/*
 * Sends a friend request to the user whose id and name arrive as the "uid" and "name" intent
 * extras; initData must store them before a tap on lay_say_hellow calls addFriend with the stored
 * own uid. The request first goes through IMHelpter; only when that succeeds is it recorded with
 * TurnClassHttp.friendship. After that the screen either moves to the apply-friend window or shows
 * an error. One fixed failure text opens a tips dialog, and this activity fills that dialog's view
 * through getChildView as its DialogUtil.ViewInterface.
 */
package com.jalmetor.blackcard.prilafen.ui.activity.imchat

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.jalmetor.blackcard.R
import com.jalmetor.blackcard.base.newbase.MBaseActivity
import com.jalmetor.blackcard.prilafen.im.IMHelpter
import com.jalmetor.blackcard.prilafen.util.DialogUtil
import com.jalmetor.blackcard.commen.utils.NavigationUtil
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener

class ApplySayhelloAcitivty : MBaseActivity(), DialogUtil.ViewInterface {


    /**
     * Target user's id and nick; both stay null until initData reads the extras, and nick also
     * becomes the page title.
     */
    var id: String? = null
    var nick: String? = null


    override fun setLayout(): Int = R.layout.activity_apply_sayhello_acitivty
    override fun initView() {
        stateLayout.showSuccessView()
    }

    override fun initData() {

        id = intent.getStringExtra("uid")
        nick = intent.getStringExtra("name")
        setPageTtile(nick)
    }


    fun onClick(view: View) {

        when (view.id) {R.id.lay_say_hellow -> {
                var uid = getSpUid()
                addFriend(uid, id!!)

            }
        }
    }


    /**
     * Two chained async steps: the server friendship call (type "0", code 7) runs only inside the
     * IM success callback, so an IM failure just toasts its message and nothing reaches the
     * server.
     */
    fun addFriend(spUid: String, id: String) {
        IMHelpter.getInstance().addImFreiend(this, id, "", object : IMHelpter.AddFriendActionCallBack {
            override fun sendSuccess() {

                TurnClassHttp.friendship(spUid, id, "0", 7, this@ApplySayhelloAcitivty, object : OnNetResultListener {
                    override fun onSuccessfulListener(stringResult: String?, resultCode: Int) {
                        NavigationUtil.getInstance().toApplyFriendWindowActivity(this@ApplySayhelloAcitivty, id, nick)
                        finish()
                    }

                    override fun onFailureListener(errMsg: String?, resultCode: Int) {
                        // Exact string match against one server message; any other text, including
                        // null, is shown as a toast instead of the upgrade dialog.
                        if (errMsg == "超出添加好友上限") {

                            DialogUtil.getInstance().showDialog(this@ApplySayhelloAcitivty, R.layout.dialog_tips, this@ApplySayhelloAcitivty, false)
                        } else {

                            showToast(errMsg)

                        }

                    }

                    override fun onNetworkErrorListener(resultCode: Int) {
                        showToast("网络不给力")

                    }


                })
            }

            override fun sendFail(msg: String) {
                showToast(msg)
            }


        })
    }

    /**
     * DialogUtil calls this with the inflated dialog_tips view; the button opens the membership
     * upgrade screen and then dismisses the dialog.
     */
    override fun getChildView(view: View?) {
        val textView = view!!.findViewById<TextView>(R.id.content)
        textView.text = "您的好友名额已达上限，升级会员,添加更多好友"
        val button = view.findViewById<Button>(R.id.tv_look_member)
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                NavigationUtil.getInstance().toMembershipUpAct(this@ApplySayhelloAcitivty)
                DialogUtil.getInstance().dismissDialog()
            }

        })
    }


}
