/*
 * Loads a user's personal circle header and uploads a new background picture for it. Both requests
 * report back to this presenter's listener methods, tagged 1 for the info load and 2 for the
 * upload. The success handler picks the NCircleView callback by that tag, and failures are shown
 * as a toast.
 */
package com.jalmetor.blackcard.prilafen.presenter

import android.app.Activity
import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.jalmetor.blackcard.base.BaseBeanForJava
import com.jalmetor.blackcard.base.newbase.IBasePresenter
import com.jalmetor.blackcard.prilafen.model.PersonalCirclesBean
import com.jalmetor.blackcard.prilafen.ui.view.NCircleView
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava
import com.jalmetor.blackcard.mhttp.okgo.OkGoUtils
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener
import com.jalmetor.blackcard.mtuils.GsonSingle
import com.jalmetor.blackcard.mtuils.MD5SignUtil
import com.jalmetor.blackcard.mtuils.SpUtil
import java.io.File

class NCirclePresenter : IBasePresenter<NCircleView>, OnNetResultListener {

    var nCircleView: NCircleView? = null
    var activity: Activity? = null

    constructor(mActivity: Activity?, nCircleView: NCircleView?) {
        this.activity = mActivity
        this.nCircleView = nCircleView
        attachView(nCircleView!!)
    }


    /**
     * 获取个人背景数据 personal_info
     */
    fun checkPersonalInfo(publishId: Int, rquestCode: Int) {
        // The numeric publishId is sent as a string, and the caller's rquestCode must be 1 for
        // showPersonalInfo to receive the result.
        TurnClassHttp.personal_info(publishId.toString(), rquestCode, activity, this)
    }


    override fun onFailureListener(errMsg: String?, resultCode: Int) {
        nCircleView!!.showToast(errMsg)
    }

    override fun onSuccessfulListener(stringResult: String?, resultCode: Int) {
        when (resultCode) {
            1 -> {
                // The wrapper's data is passed to the view as it is, without a null check.
                val personalCirclesBaseBean = GsonSingle.getGson().fromJson<BaseBeanForJava<PersonalCirclesBean>>(stringResult, object : TypeToken<BaseBeanForJava<PersonalCirclesBean>>() {}.type)
                nCircleView!!.showPersonalInfo(personalCirclesBaseBean.data)
            }

            2 -> {
                // Matches the fixed code 2 that commitPhoto sends with its upload.
                nCircleView!!.uploadBgSuccess()
            }
        }
    }

    override fun onNetworkErrorListener(resultCode: Int) {

    }


    override fun attachView(view: NCircleView) {
        nCircleView = view
    }

    override fun detachView() {
        nCircleView = null
    }


    fun commitPhoto(destinationUri: Uri) {
        val files = arrayListOf<File>()
        // Uses the Uri's path as a local file path, so the Uri must point to a file on disk.
        files.add(File(destinationUri.path!!))
        val params = HttpParams()
        // One timestamp is read once and used for both the form field and the signed copy, so the
        // two cannot differ.
        val time = System.currentTimeMillis()
        params.put("userId", SpUtil.getString("uerSp", "uid", ""))
        params.put("token", SpUtil.getString("uerSp", "token", ""))
        params.put("timestamp", time)
        // The signature covers userId, token, bizParams and timestamp, while bizParams itself is
        // not added to the form.
        val signParams = HashMap<String, Any>()
        signParams["userId"] = SpUtil.getString("uerSp", "uid", "")
        signParams["token"] = SpUtil.getString("uerSp", "token", "")
        signParams["bizParams"] = ""
        signParams["timestamp"] = time.toString()
        params.put("sign", MD5SignUtil.sign(signParams, "SIGN_SECRET_PLACEHOLDER"))
        // The picture is posted as the "files" part to the background picture endpoint, tagged 2.
        OkGoUtils.getInstance().postFile(TurnClassHttpForJava.httpUrl + "api/file/upload/backgroundpicture", "files", files, params, 2, activity, this)
    }

}
