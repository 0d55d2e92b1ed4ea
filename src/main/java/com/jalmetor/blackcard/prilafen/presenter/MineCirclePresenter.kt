/*
 * Runs the personal circle screen. It sends list, like and publish requests through the shared
 * HTTP helpers, with itself as the listener, and hands each reply to MineCircleView according to
 * the result code the request was tagged with. Replies tagged 1 or 3 carry forum list pages, 2 a
 * like and 4 a publish, so callers must choose their codes to match. The view is set at
 * construction and cleared by detachView.
 */
package com.jalmetor.blackcard.prilafen.presenter

import android.app.Activity
import android.content.Intent
import com.google.gson.reflect.TypeToken
import com.jalmetor.blackcard.base.BaseBeanForJava
import com.jalmetor.blackcard.base.newbase.IBasePresenter
import com.jalmetor.blackcard.prilafen.model.CircleForumBean
import com.jalmetor.blackcard.prilafen.model.ReleaseCircleBean
import com.jalmetor.blackcard.prilafen.ui.view.MineCircleView
import com.jalmetor.blackcard.circle.ui.NewFindDetailActivity
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener
import com.jalmetor.blackcard.mtuils.GsonSingle
import com.jalmetor.blackcard.trace.TraceUtils

class MineCirclePresenter : IBasePresenter<MineCircleView>, OnNetResultListener {

    private var circleDetView: MineCircleView? = null
    private var activity:Activity?=null

    /**
     * The view is stored directly and then again through attachView; the Activity is kept for
     * sending requests and starting the detail screen.
     */
    constructor(mActivity:Activity?,circleDetV: MineCircleView?) {
        this.activity = mActivity
        this.circleDetView = circleDetV
        attachView(circleDetV)
    }

    /**
     * 返回圈子列表数据
     */
    fun getMyListData(page: Int, publishId : Int,rquestCode: Int){
        // The caller's rquestCode comes back as resultCode, so it must be 1 or 3 for the page to
        // reach showListData.
        TurnClassHttpForJava.myFindlist(page, publishId, rquestCode, activity, this)
    }


    /**
     * 我喜欢的列表
     */
    fun  getMyLikeCircle(page: Int, lastForumId : Long, rquestCode: Int){
        TurnClassHttpForJava.myLikelist(page, lastForumId, rquestCode, activity, this)
    }


    override fun onFailureListener(errMsg: String?, resultCode: Int) {
        circleDetView!!.showErrorToast(errMsg)
    }

    override fun onSuccessfulListener(stringResult: String?, resultCode: Int) {
        when (resultCode) {
            1,3 -> {
                // Both list codes share this parsing and pass their own code on, so the view can
                // tell which list a page or its end belongs to.
                val baseBeanForJava: BaseBeanForJava<*>? = GsonSingle.getGson().fromJson(stringResult, object : TypeToken<BaseBeanForJava<CircleForumBean>>() {}.type)
                // A null body or null data ends that list. For example, a reply tagged 3 with no
                // data calls noMoreData(3).
                if (baseBeanForJava==null || baseBeanForJava.data==null){
                    circleDetView!!.noMoreData(resultCode)
                    return
                }
                circleDetView!!.showListData((baseBeanForJava.data as CircleForumBean).forumData,resultCode)
            }

            2 -> {
                // The reply body is not read; only the code 2 set in isLike marks success.
                circleDetView!!.isLikeSuccess()
            }

            4 -> {
                circleDetView!!.publishCircleSucessFromPersonal()
            }
        }
    }

    override fun onNetworkErrorListener(resultCode: Int) {

    }

    override fun attachView(view: MineCircleView?) {
        circleDetView = view
    }

    override fun detachView() {
        circleDetView = null
    }


    /**
     * 查看详情
     */
    fun toCircleDetail(find: String,flag:Boolean) {
        TraceUtils.traceEvent("103010001700040000", "查看圈子详情")
        // The forum id and the scroll flag travel as the "find_id" and "isScroll" extras.
        val intent = Intent(activity, NewFindDetailActivity::class.java)
        intent.putExtra("find_id",find)
        intent.putExtra("isScroll",flag)
        activity!!.startActivity(intent)
    }

    fun isLike(user: String, find_id: Long, id: Long) {
        // Always tagged 2, so its success goes to isLikeSuccess whatever code other calls use.
        TurnClassHttp.social_forum_praise(user,1,id,find_id,2,activity, this)
    }

    /**
     * 发布圈子
     */
    fun sendCircle(releaseCircleBean: ReleaseCircleBean, requestCode: Int) {
        // Sends the release fields in this fixed order with the caller's requestCode; only code 4
        // reaches publishCircleSucessFromPersonal.
        TurnClassHttpForJava.fabu(
                releaseCircleBean.content,
                releaseCircleBean.loaction,
                releaseCircleBean.lon,
                releaseCircleBean.lat,
                releaseCircleBean.smallLocation,
                releaseCircleBean.key,
                releaseCircleBean.topic,
                requestCode,
                 activity,
                this
        )


    }


}
