/*
 * Presenter for another user's circle page: it sends the view's requests (profile, post list
 * pages, likes, background upload, new posts) to the HTTP helpers with itself as the listener and
 * a numeric request code, then routes each successful reply back to the view by that code. Adding
 * a friend is a two-step chain: an IM friend request first, and only when that succeeds a call to
 * the friendship endpoint, which has its own listener. The view is stored as a nullable field that
 * detachView clears, and every callback dereferences it with !!, so replies are expected to arrive
 * while the view is attached.
 */
package com.jalmetor.blackcard.prilafen.presenter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.jalmetor.blackcard.R
import com.jalmetor.blackcard.base.BaseBeanForJava
import com.jalmetor.blackcard.base.newbase.IBasePresenter
import com.jalmetor.blackcard.prilafen.im.IMHelpter
import com.jalmetor.blackcard.prilafen.model.CircleForumBean
import com.jalmetor.blackcard.prilafen.model.PersonalCirclesBean
import com.jalmetor.blackcard.prilafen.model.ReleaseCircleBean
import com.jalmetor.blackcard.prilafen.ui.view.OtherCircleView
import com.jalmetor.blackcard.prilafen.util.DialogUtil
import com.jalmetor.blackcard.circle.ui.NewFindDetailActivity
import com.jalmetor.blackcard.commen.utils.NavigationUtil
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava
import com.jalmetor.blackcard.mhttp.okgo.OkGoUtils
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener
import com.jalmetor.blackcard.mtuils.GsonSingle
import com.jalmetor.blackcard.mtuils.MD5SignUtil
import com.jalmetor.blackcard.mtuils.SpUtil
import com.jalmetor.blackcard.trace.TraceUtils
import java.io.File

class OtherCirclePresenter(var activity: Activity?, var otherCircleView: OtherCircleView?) : IBasePresenter<OtherCircleView>, OnNetResultListener {


    /**
     * Only read when a code-2 list reply has no data, to stamp the placeholder item, so set it
     * through setUserId before loading the first page.
     */
    var userId:Int? = 0

    fun setUserId(userId:Int){
        this.userId = userId
    }

    /**
     * The constructor's view is attached here, so constructing with a null otherCircleView throws
     * immediately.
     */
    init {
        attachView(otherCircleView!!)
    }

    override fun attachView(view: OtherCircleView) {
        this.otherCircleView = view
    }

    override fun detachView() {
        otherCircleView = null
    }

    /**
     * The caller's code selects the reply branch: 2 adds a placeholder item when the server
     * returns no data, while 3 leaves the list empty.
     */
    fun getMyListData(page:Int,publish_id:Int,requstCode:Int){
        TurnClassHttpForJava.myFindlist(page,publish_id,requstCode,activity,this)
    }

    /**
     * Only a reply under code 1 is parsed as personal info; any other code sends it to a different
     * branch.
     */
    fun checkPersonalInfo(publishId:String,requestCode: Int){
        TurnClassHttp.personal_info(publishId, requestCode,  activity,  this)
    }

    /**
     * The friendship call uses its own anonymous listener, so its code 7 never reaches this
     * presenter's code-7 branch, which reports a published post.
     */
    fun addFriend(spUid:String,id: String) {
       IMHelpter.getInstance().addImFreiend(activity,id,"",object :IMHelpter.AddFriendActionCallBack{

           override fun sendSuccess() {
               TurnClassHttp.friendship(
                   spUid,
                   id,
                   "0",
                   7,
                   activity,
                   object : OnNetResultListener {

                       override fun onFailureListener(errMsg: String?, resultCode: Int) {
                           // Exact string match on the server's friend-limit message; any other
                           // message is just shown as a toast.
                           if (errMsg == "超出添加好友上限") {
                               DialogUtil.getInstance().showDialog(
                                   activity,
                                   R.layout.dialog_tips,
                                   object : DialogUtil.ViewInterface {
                                       override fun getChildView(view: View?) {
                                           val tv_content = view!!.findViewById<TextView>(R.id.tv_content)
                                           tv_content.text = "您的好友名额已达上限，升级会员,添加更多好友"
                                           val tv_look_member = view.findViewById<Button>(R.id.tv_look_member)
                                           // The button opens the membership upgrade screen and
                                           // then dismisses the dialog.
                                           tv_look_member.setOnClickListener {
                                               NavigationUtil.getInstance().toMembershipUpAct(activity)
                                               DialogUtil.getInstance().dismissDialog()
                                           }
                                       }
                                   },
                                   false
                               )
                           } else {
                             otherCircleView!!.showToast(errMsg)
                           }
                       }

                       override fun onNetworkErrorListener(resultCode: Int) {
                           otherCircleView!!.showToast("网络不给力")
                       }

                       override fun onSuccessfulListener(stringResult: String?, resultCode: Int) {
                           otherCircleView!!.applySuccess()
                       }

                   }
               )
           }

           override fun sendFail(msg: String) {
              otherCircleView!!.showToast(msg)
           }

       })

    }

    /**
     * Replies are dispatched by request code; a code with no branch here, such as 5, is ignored
     * without notice.
     */
    override fun onSuccessfulListener(stringResult: String?, resultCode: Int) {
        when (resultCode) {

            //个人信息
            1 -> {
                val bean = GsonSingle.getGson()
                    .fromJson<BaseBeanForJava<PersonalCirclesBean>>(stringResult, object : TypeToken<BaseBeanForJava<PersonalCirclesBean>>() {}.type)
                // The wrapper's data is passed on as it is, without a null check.
                otherCircleView!!.showPersonalInfo(bean.data)
            }
            //圈子列表
            2,3 -> {
                val bean = GsonSingle.getGson().fromJson<BaseBeanForJava<CircleForumBean>>(stringResult, object : TypeToken<BaseBeanForJava<CircleForumBean>>() {}.type)
                val listBean = bean.data
                var list: MutableList<CircleForumBean.ForumDataBean> = arrayListOf()
                // When data is present, the server's forumData list is passed on; otherwise the
                // empty list is used.
                if(listBean !=null){
                    list = bean.data.forumData
                }else{
                    // Example: code 2 with null data yields a one-item list (itemType 4, the
                    // stored userId), while code 3 with null data yields an empty list.
                    if(resultCode == 2){
                        //无数据时的占位项
                        val bean  = CircleForumBean.ForumDataBean()
                        bean.itemType = 4
                        bean.userId = userId!!
                        list.add(bean)
                    }
                }
                otherCircleView!!.showListData(list,resultCode)

            }
            //点赞
            4 ->{
                otherCircleView!!.isLikeSuccess()
            }
            //上传背景图
            6 -> {
                otherCircleView!!.uploadBgSuccess()
            }
            //发布圈子
          7 -> {
              otherCircleView!!.publishCircleSucessFromPersonal()
          }

        }
    }


    /**
     * Failures for every request code end up as a toast showing the server message.
     */
    override fun onFailureListener(errMsg: String?, resultCode: Int) {
        otherCircleView!!.showToast(errMsg)
    }

    /**
     * Network errors are not told apart by request code.
     */
    override fun onNetworkErrorListener(resultCode: Int) {
        otherCircleView!!.showNetError()
    }

    /**
     * The post id and the scroll flag are passed under the keys find_id and isScroll.
     */
    fun toCircleDetail(find: String,needScroll:Boolean) {
        TraceUtils.traceEvent("103010001700040000","查看圈子详情")
        val intent = Intent(activity, NewFindDetailActivity::class.java)
        intent.putExtra("find_id", find)
        intent.putExtra("isScroll", needScroll)
        activity!!.startActivity(intent)
    }

    /**
     * The fixed 1 and reply code 4 mean that success only triggers isLikeSuccess, with no result
     * data read.
     */
    fun isLike(publish_uid: Int, find_id: Long, find_type_id: Long) {
        TurnClassHttpForJava.isPraise(
            publish_uid.toString(),
            1,
            find_type_id,find_id,4,
            activity,
            this
        )
    }

    fun commitPhoto(destinationUri: Uri) {
        val files =ArrayList<File>()
        // The Uri must have a file path; the !! throws for one without a path.
        val file = File(destinationUri.path!!)
        files.add(file)

        val httpParams = HttpParams()

        // One timestamp is used for both the form field and the signed map, so the sent value
        // matches the signed one.
        val timestamp = System.currentTimeMillis()
        httpParams.put("userId", SpUtil.getString("uerSp","uid",""))
        httpParams.put("token",  SpUtil.getString("uerSp","token",""))
        httpParams.put("timestamp", timestamp)

        //md5集合
        val map =  HashMap<String, Any>()
        map.put("userId",  SpUtil.getString("uerSp","uid",""))
        map.put("token",  SpUtil.getString("uerSp","token",""))
        map.put("bizParams", "")//业务参数，此处为空
        map.put("timestamp", timestamp.toString())
        val skey = MD5SignUtil.sign(map, "YOUR_SIGN_KEY")
        httpParams.put("sign",skey)
        // The reply comes back under code 6, which calls uploadBgSuccess.
        OkGoUtils.getInstance().postFile(
            TurnClassHttpForJava.httpUrl + "api/file/upload/backgroundpicture",
            "files",
            files,
            httpParams,
            6,
            activity,
            this
        )
    }

    /**
     * Fields are unpacked from the bean and passed on in order; the caller's requestCode must be 7
     * for success to reach publishCircleSucessFromPersonal.
     */
    fun sendCircle(releaseCircleBean: ReleaseCircleBean,requestCode: Int) {
        val content = releaseCircleBean.content
        val loaction= releaseCircleBean.loaction
        val lon= releaseCircleBean.lon
        val lat= releaseCircleBean.lat
        val smallLocation = releaseCircleBean.smallLocation
        val topic = releaseCircleBean.topic

       TurnClassHttpForJava.fabu(content,loaction,lon,lat,smallLocation,releaseCircleBean.key,topic,requestCode,activity,this)
    }

}
