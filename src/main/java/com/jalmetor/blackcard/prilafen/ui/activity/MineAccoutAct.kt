/*
 * Shows the account's gift count, red diamonds and blue diamonds, and routes taps to the gift
 * records, recharge or cash-back screens. Every onResume sends a queryAccount request with result
 * code 1. onSuccessfulListener parses the reply into mycountBean and writes the three counts into
 * text views. onClick reads mycountBean to allow cash-back only when blue diamonds are above zero,
 * so before the first reply arrives a cash-back tap only shows the toast.
 */
package com.jalmetor.blackcard.prilafen.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.jalmetor.blackcard.R
import com.jalmetor.blackcard.base.newbase.MBaseActivity
import com.jalmetor.blackcard.prilafen.model.MineAccountBean
import com.jalmetor.blackcard.commen.mdialog.CommenDialog
import com.jalmetor.blackcard.commen.utils.NavigationUtil
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener
import com.jalmetor.blackcard.mtuils.GsonSingle

/**
 * 我的账户界面
 */
class MineAccoutAct  : MBaseActivity(), OnNetResultListener,View.OnClickListener {
    override fun onNetworkErrorListener(resultCode: Int) {}

    /**
     * Holds the last parsed account reply. It stays null until a code-1 response has arrived, and
     * the cash-back branch of onClick depends on that.
     */
    var mycountBean: MineAccountBean? = null
    override fun onSuccessfulListener(stringResult: String?, resultCode: Int) {
        when (resultCode) {
            1 -> {
                mycountBean = GsonSingle.getGson()
                    .fromJson(stringResult, MineAccountBean::class.java)
                findViewById<TextView>(R.id.tv_gift).text = mycountBean!!.data.giftCount.toString()
                findViewById<TextView>(R.id.tv_diamond).text =
                    mycountBean!!.data.redDiamonds.toString()
                findViewById<TextView>(R.id.tv_blue_diamond).text =
                    mycountBean!!.data.blueDiamonds.toString()
            }
        }

    }

    override fun onFailureListener(errMsg: String?, resultCode: Int) {}
    override fun initView() {
        setPageTtile("我的账户")
        getStateLayout().showSuccessView()
    }

    override fun initData() {
    }

    override fun setLayout(): Int {
        return R.layout.activity_mine_accout
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_look_gift -> {
                startActivity(Intent(this, GiftRecordsActivity::class.java))
            }
            R.id.tv_look_diamond -> {
                NavigationUtil.getInstance().toRechargeActvity(context, 0)
            }
            R.id.tv_cash_back -> {
                // A null bean and a zero blue-diamond count both go to the else branch. With 0 the
                // let yields false, with null the safe call yields null, and neither equals true.
                if (mycountBean?.let { it.data.blueDiamonds>0 } == true) {
                    NavigationUtil.getInstance().toCashBackAct(this)
                    CommenDialog.getInstance().dismissDialog()
                }else{
                    showToast("蓝钻数量不足，无法提现")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Querying in onResume rather than initData reloads the counts each time the screen
        // returns to the front, for example after coming back from recharge or cash-back.
        TurnClassHttpForJava.queryAccount(1, this, this)
    }
}
