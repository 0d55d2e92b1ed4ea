/*
 * Screen for binding a card: the number and password fields share one text watcher that lets the
 * submit button be clicked only while both hold text and shows or hides their clear icons.
 * Pressing submit sends both values through TurnClassHttp.bind_card. This activity is its own
 * result listener, so each of the three callbacks hides the loading view that onClick showed and
 * then reports the outcome. initView must install the watchers and set the starting button state
 * before any typing.
 */
package com.jalmetor.blackcard.prilafen.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.jalmetor.blackcard.R
import com.jalmetor.blackcard.base.newbase.MBaseActivity
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener
import kotlinx.android.synthetic.main.activity_card_phone_bind.*

class CardPhoneBindAct : MBaseActivity(), View.OnClickListener, OnNetResultListener {
    override fun initData() {}
    override fun setLayout(): Int = R.layout.activity_card_phone_bind
    override fun initView() {
        getStateLayout().showSuccessView()
        setPageTtile("绑定卡号")
        // Both fields get the same watcher logic, each with its own clear icon and underline view.
        edAccountNumber(ed_phoneOrCard, iv_delete, line_ed_accountNumber)
        edAccountNumber(ed_password, iv_deletePastword, line_ed_password)
        // The button starts in the state afterTextChanged gives when a field is empty, so it looks
        // and acts disabled before the first keystroke.
        tvBtn_loginPhoneOrCard.isClickable = false
        tvBtn_loginPhoneOrCard.background = resources.getDrawable(R.drawable.bg_100all_cbb288)
    }

    // The reply body is not read on success; the toast is shown and the screen closes.
    override fun onSuccessfulListener(stringResult: String?, resultCode: Int) {
        hideLoadingView()
        showToast("绑定成功")
        finish()
    }

    override fun onNetworkErrorListener(resultCode: Int) {
        hideLoadingView()
        showToast("网络不给力")
    }

    // The server message goes to the toast as it is, even when it is null.
    override fun onFailureListener(errMsg: String?, resultCode: Int) {
        hideLoadingView()
        showToast(errMsg)
    }


    // Clicks are routed by view id, and any id not listed here is ignored.
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_delete -> {
                ed_phoneOrCard.setText("")
            }
            R.id.iv_deletePastword -> {
                ed_password.setText("")
            }
            // Both fields are read at click time, and the fixed 1 is passed to bind_card as given.
            // The reply comes back through this activity's OnNetResultListener callbacks.
            R.id.tvBtn_loginPhoneOrCard -> {
                showLoadingView()
                val number = ed_phoneOrCard.text.toString()
                val psw = ed_password.text.toString()
                TurnClassHttp.bind_card(number, psw, 1, this, this)
            }
        }
    }

    // The watcher ignores its own argument and reads both fields on every change, so either field
    // can switch the button. For example, typing "1" as the number while the password is empty
    // keeps it disabled, and then typing one password character enables it.
    fun edAccountNumber(editText: EditText, imageView: ImageView, lineView: View) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                val number = ed_phoneOrCard.text
                val pasword = ed_password.text
                if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(pasword)) {
                    tvBtn_loginPhoneOrCard.isClickable = true
                    tvBtn_loginPhoneOrCard.background = resources.getDrawable(R.drawable.bg_100all_b5925a)
                } else {
                    tvBtn_loginPhoneOrCard.isClickable = false
                    tvBtn_loginPhoneOrCard.background = resources.getDrawable(R.drawable.bg_100all_cbb288)
                }

                // Each clear icon follows only its own field's emptiness, whichever field was
                // edited. lineView is the underline passed in for the field this watcher is
                // attached to.
                if (TextUtils.isEmpty(number)) {
                    iv_delete.visibility = View.GONE
                    lineView.setBackgroundColor(resources.getColor(R.color.DEDEDE))
                } else {
                    lineView.setBackgroundColor(resources.getColor(R.color.DEDEDE))
                    iv_delete.visibility = View.VISIBLE
                }
                if (TextUtils.isEmpty(pasword)) {
                    iv_deletePastword.visibility = View.GONE
                    lineView.setBackgroundColor(resources.getColor(R.color.DEDEDE))
                } else {
                    lineView.setBackgroundColor(resources.getColor(R.color.DEDEDE))
                    iv_deletePastword.visibility = View.VISIBLE
                }
            }
        })

    }
}
