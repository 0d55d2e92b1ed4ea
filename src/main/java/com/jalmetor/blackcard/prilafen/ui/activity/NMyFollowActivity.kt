/*
 * Shows a list of FansForBean rows fetched for the uid passed in the intent, with pull-to-refresh,
 * paging and unfollow. Every request goes through TurnClassHttpForJava with a result code that the
 * success and failure handlers switch on: 1 replaces the list from page 1, 2 appends the next
 * page, and 3 is the unfollow call. list is the backing store handed to the adapter, so positions
 * from click callbacks index it directly. Unfollow takes two steps: the confirm dialog records the
 * row in unfollowPosition, and only a successful code-3 reply removes that row.
 */
package com.jalmetor.blackcard.prilafen.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.reflect.TypeToken
import com.jalmetor.blackcard.R
import com.jalmetor.blackcard.base.BaseBeanForJava
import com.jalmetor.blackcard.base.newbase.MBaseActivity
import com.jalmetor.blackcard.prilafen.ui.adapter.NFollowAdapter
import com.jalmetor.blackcard.prilafen.widget.NewCommenDialogUtil
import com.jalmetor.blackcard.circle.bean.FansForBean
import com.jalmetor.blackcard.commen.utils.NavigationUtil
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener
import com.jalmetor.blackcard.mtuils.GsonSingle
import com.jalmetor.blackcard.mtuils.ToastUtils
import com.jalmetor.blackcard.widget.LoadingView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.lang.reflect.Type
import kotlinx.android.synthetic.main.activity_nmy_follow.*

class NMyFollowActivity : MBaseActivity(), OnLoadmoreListener, OnRefreshListener, OnNetResultListener, BaseQuickAdapter.OnItemChildClickListener{

    // The last page requested. onLoadmore increments it before sending, and onFailureListener
    // rolls it back for code 2, so a failed load asks for the same page next time.
    var page = 1
    private var dialog: LoadingView? = null
    private var fansAdapter: NFollowAdapter? = null
    private var list: MutableList<FansForBean>? = null
    private var followbean: FansForBean? = null
    // Set to "1" in isFollow just before it is sent as the follow flag of the code-3 request.
    private var isFollow = ""
    var uid = ""
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // Resetting to 1 pairs with code 1, whose reply replaces list instead of appending to it.
        page = 1
        TurnClassHttpForJava.fansList(1,uid, page, 1, this, this)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // The loading view is dismissed again on both the success path and the failure path of
        // this request.
        dialog!!.show()
        page++
        TurnClassHttpForJava.fansList(1,uid, page, 2, this, this)
    }


    override fun initView() {
        setPageTtile("我的关注")
        // Requires the "uid" extra. getStringExtra returns null when the extra is absent, and
        // assigning that to the non-null uid throws here.
        uid = intent.getStringExtra("uid")
        dialog = LoadingView(this)
        list = ArrayList()
        rv_fans.layoutManager = LinearLayoutManager(this)
        fansAdapter = NFollowAdapter(R.layout.item_fans)
        rv_fans.adapter = fansAdapter
        sm_fans.setOnLoadmoreListener(this)
        sm_fans.setOnRefreshListener(this)
        fansAdapter!!.setOnItemChildClickListener(this)
    }

    override fun initData() {
        TurnClassHttpForJava.fansList(1,uid, page, 1, this, this)
        dialog!!.show()
    }

    override fun onFailureListener(errMsg: String?, resultCode: Int) {
        // Undoes the increment from onLoadmore. For example, a failed request for page 3 returns
        // page to 2, so the next load-more asks for page 3 again.
        if (resultCode == 2) page--
        dialog!!.dismiss()
        sm_fans.finishRefresh()
        sm_fans.finishLoadmore()
        ToastUtils.show(this, "请求服务器失败")
    }

    override fun onSuccessfulListener(stringResult: String?, resultCode: Int) {
        getStateLayout().showSuccessView()
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseBeanForJava<List<FansForBean>>, so Gson builds the nested FansForBean list. A plain
        // class literal would lose that type to erasure.
        var type: Type=object : TypeToken<BaseBeanForJava<List<FansForBean>>>() {

        }.type
        var bean: BaseBeanForJava<List<FansForBean>>? = GsonSingle.getGson().fromJson(stringResult, type)
        when (resultCode) {
            1 -> if (bean != null) {
                if (bean.isSuccess&&bean.data!=null) {
                    if (bean.data != null) {
                        // Clearing before addAll makes code 1 a full replacement, so a refresh
                        // after several pages leaves only the page-1 rows.
                        list!!.clear()
                        list!!.addAll(bean.data)
                        fansAdapter!!.setNewData(list)
                    }
                }
            } else {
                ToastUtils.show(this, "请求服务器失败")
            }
            2 -> {
                if (bean != null&&bean.isSuccess&&bean.data!=null) {
                    // Appends to the same list instance and hands it back to the adapter. An
                    // unsuccessful reply or one with null data adds nothing but still ends the
                    // load-more spinner.
                    list!!.addAll(bean.data)
                    fansAdapter!!.setNewData(list)
                }
                dialog!!.dismiss()
                sm_fans.finishLoadmore()
            }
            3 -> {
                // unfollowPosition holds the row confirmed in the unfollow dialog. The row is removed only after
                // the code-3 request succeeds.
                if (bean != null && bean.isSuccess) {
                    list!!.removeAt(unfollowPosition)
                    fansAdapter!!.notifyDataSetChanged()
                }
            }
            else -> {
            }
        }
        // Runs for every result code, so the loading view and the refresh indicator are finished
        // for code 3 and for unknown codes too.
        dialog!!.dismiss()
        sm_fans.finishRefresh()
    }

    override fun onNetworkErrorListener(resultCode: Int) {
        // Network errors reuse the failure path, including the page rollback for code 2 and the
        // toast.
        onFailureListener(null, resultCode)
    }

    override fun setLayout(): Int {
        return R.layout.activity_nmy_follow
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.iv_guanzhu -> isFollow(position)
            R.id.iv_image ->  NavigationUtil.getInstance().toPerson(list!![position].uid.toString(),context)
        }
    }

    private fun isFollow(position: Int) {
        // Captured before the dialog opens, so the request carries the uid of the row that was
        // tapped.
        var fanUid = list!![position].uid.toString()
        isFollow = "1"
        var finalIsFollow = isFollow
        NewCommenDialogUtil.getInstance().showDialog(context,"确定不再关注吗？","确定", object : NewCommenDialogUtil.CallBack {
            override fun onSureClick(i: Int) {
                // The flag is cleared locally as soon as the user confirms, before the server
                // answers. If the request fails, the row stays in the list with isfollow false.
                list!![position].isfollow = false
                unfollowPosition = position
                TurnClassHttpForJava.isFollow(fanUid.toInt(),finalIsFollow,3,context,this@NMyFollowActivity)
            }
        },1)

    }
    // Only meaningful after a confirmed dialog. The code-3 branch of onSuccessfulListener reads it
    // to pick the row to remove.
    private var unfollowPosition = 0

}
