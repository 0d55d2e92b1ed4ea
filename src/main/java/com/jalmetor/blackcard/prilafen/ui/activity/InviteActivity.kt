/*
 * Invite screen: it loads a web page and asks the server for the inviter's profile, then fills in
 * the avatar, name and level icon and draws a QR code from the returned link. The page's script
 * calls control.InviteUserInfo, which sends a message to a main-thread Handler that shows the
 * share overlay and passes it to ShairUtils. On each resume it asks for storage permission until
 * the permission is granted or refused once. The back key closes the screen.
 */
package com.jalmetor.blackcard.prilafen.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Message
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.jalmetor.blackcard.R
import com.jalmetor.blackcard.base.newbase.MBaseWebActivity
import com.jalmetor.blackcard.prilafen.model.ShairBean
import com.jalmetor.blackcard.prilafen.ui.view.OnShairPopupDimissLitener
import com.jalmetor.blackcard.commen.utils.ShairUtils
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp
import com.jalmetor.blackcard.mhttp.glide.GlideManager
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener
import com.jalmetor.blackcard.mtuils.EncodingHandler
import com.jalmetor.blackcard.mtuils.GsonSingle
import kotlinx.android.synthetic.main.activity_invite.*

class InviteActivity : MBaseWebActivity(), OnNetResultListener, OnShairPopupDimissLitener {
    override fun setLayout(): Int = R.layout.activity_invite
    override fun setWebUrl(): String = "http:/www.app-host.example/mobile.php/Invite/invite"
    // Set to true once storage permission is known to be granted; onResume reads it together with
    // isPermissionDenied.
    internal var isXiangji = false
    // Set only when a request is refused and never cleared, so this activity stops asking after
    // one refusal.
    private var isPermissionDenied = false
    override fun initData() {
        // The result arrives in onSuccessfulListener or onFailureListener. A network error does
        // nothing, so the profile views stay unfilled.
        TurnClassHttp.invite_user_info(1, this, this)
    }

    override fun initView() {
        setWhiteStatusBar()
        ll_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        iv_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                shari.visibility = View.INVISIBLE
            }
        })
        // Page scripts reach JsInteration under the name "control".
        getWebView().addJavascriptInterface(JsInteration(), "control")
    }

    // Built with no Looper, this Handler is tied to the thread that creates the activity, so
    // handleMessage may touch views. The message content is ignored: any message shows the
    // overlay.
    internal val messagehandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            shari.visibility = View.VISIBLE
            ShairUtils.toShairViewImage(this@InviteActivity, lay_shair_layout, this@InviteActivity)
        }
    }


    override fun getWebView(): WebView = findViewById(R.id.invite_webView)

    override fun onFailureListener(errMsg: String?, resultCode: Int) {
        showToast(errMsg)
    }

    private var shairBean: ShairBean? = null
    override fun onSuccessfulListener(stringResult: String?, resultCode: Int) {
        // The QR content is the returned url with "&ad=invite" appended, so a url ending "?uid=7"
        // becomes "?uid=7&ad=invite".
        shairBean = GsonSingle.getGson().fromJson(stringResult, ShairBean::class.java)
        GlideManager.getsInstance().loadImageToUrLHead(this, shairBean!!.data.avatar, image)
        tv_name.setText(shairBean!!.data.nickanme)
        GlideManager.getsInstance().loadImageToUrLHead(this, shairBean!!.data.hj_icon, iv_level)
        EncodingHandler.generate(shairBean!!.data.url + "&ad=invite", iamge_erweima, this)


    }

    override fun onNetworkErrorListener(resultCode: Int) {
    }


    // Declared inner so that it can reach messagehandler.
    inner class JsInteration {
        // Called from the page's JavaScript to open the share view
        @JavascriptInterface
        fun InviteUserInfo() {
            // WebView calls interface methods off the UI thread, so the view work is handed to
            // messagehandler rather than done here.
            messagehandler.sendEmptyMessage(0)
        }


    }

    private fun checkPermission() {
        val storagePermission = ContextCompat.checkSelfPermission(baseContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Request code 1311 must match the check in onRequestPermissionsResult. isXiangji stays
        // false while the request is pending.
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {//没有权限,申请权限
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1311)
            isXiangji = false

        } else { //有权限
            isXiangji = true
        }
    }

    override fun onResume() {
        super.onResume()

        // Asks on resume until the permission is granted or the user denies it.
        if (!isXiangji && !isPermissionDenied)
            checkPermission()

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions:
    Array<String>, grantResults: IntArray) {
        if (requestCode == 1311) {
            // An empty grantResults counts as a refusal here, which also stops later prompts.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isXiangji = true
            } else {
                isXiangji = false
                isPermissionDenied = true
            }
        }
    }

    // Called when the share popup is dismissed, and hides the overlay if it is showing.
    override fun OnDismissListener() {
        if (shari.visibility == View.VISIBLE) {
            shari.visibility = View.INVISIBLE
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back closes the activity directly instead of stepping back through WebView history.
        // Other keys return false without calling super, which marks them as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        } else {
            return false
        }
    }

}
