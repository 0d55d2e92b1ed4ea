/*
 * Shows likes and comments from the message center in a paged list backed by
 * TurnClassHttp.message_interact. Result code 1 marks a first page, sent from initData or
 * onRefresh, and code 2 marks a load-more page. Both kinds of reply append to list, so onRefresh
 * clears it first to make page 1 start empty. Only code-1 replies update the empty-state view.
 * Failures and network errors finish both indicators and undo the page increment for code 2.
 */
package com.jalmetor.blackcard.prilafen.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalmetor.blackcard.R
import com.jalmetor.blackcard.base.newbase.MBaseActivity
import com.jalmetor.blackcard.prilafen.model.PraiseAndCommentsBean
import com.jalmetor.blackcard.prilafen.ui.adapter.PraiseAndCommentAdapter
import com.jalmetor.blackcard.circle.ui.NewFindDetailActivity
import com.jalmetor.blackcard.commen.utils.NavigationUtil
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener
import com.jalmetor.blackcard.mtuils.GsonSingle
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_praise_and_comments.*

///消息中的点赞和评论
class PraiseAndCommentsActivity :MBaseActivity(), OnRefreshLoadmoreListener, OnNetResultListener, BaseQuickAdapter.OnItemChildClickListener{
    var  page = 1
    var list : ArrayList<PraiseAndCommentsBean.DataBean> ? = null
    var praiseAdapter: PraiseAndCommentAdapter? = null
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // Incremented before the request so that it asks for the next page. Both failure handlers
        // undo it when the request fails.
        page++
        TurnClassHttp.message_interact(page,2,this,this)

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when(view!!.id){
            R.id.iv_image ->{
                // position indexes list directly. This matches the adapter rows because the same
                // list is passed to setNewData.
                var user_id = list!![position].user_id
                NavigationUtil.getInstance().toPerson(user_id,this)
            }
            R.id.lay_msg ->{
                var intent = Intent(context,NewFindDetailActivity::class.java)
                // Passes the tapped item's id under the key "find_id".
                intent.putExtra("find_id",list!![position].id)
                startActivity(intent)
            }
        }
    }
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        page = 1
        // Clearing and notifying before the request empties the screen at once. The following
        // code-1 reply, which appends, then starts from an empty list.
        list!!.clear()
        praiseAdapter!!.notifyDataSetChanged()
        TurnClassHttp.message_interact(page,1,this,this)
    }

    override fun initView() {
        setPageTtile("赞和评论")
        // Created with null data. Rows appear only when onSuccessfulListener calls setNewData with
        // list.
        praiseAdapter = PraiseAndCommentAdapter(null)
        refresh_lay.setOnRefreshLoadmoreListener(this)
        rv_comment.layoutManager = LinearLayoutManager(this)
        rv_comment.adapter = praiseAdapter
        list= ArrayList()
        praiseAdapter!!.setOnItemChildClickListener(this)

    }

    override fun initData() {
        // Unlike onRefresh, this does not clear list before the first request.
        page = 1
        TurnClassHttp.message_interact(page,1,this,this)
    }

    override fun onSuccessfulListener(stringResult: String?, resultCode: Int) {
        getStateLayout().showSuccessView()
        // Both indicators are finished whichever request this reply belongs to.
        refresh_lay.finishRefresh()
        refresh_lay.finishLoadmore()
        val data = GsonSingle.getGson().fromJson(stringResult, PraiseAndCommentsBean::class.java)

        // A null or empty data array adds nothing and leaves the adapter unchanged. For example, a
        // load-more past the last page keeps the current rows.
        if (data.data!=null&&data.data.size!=0){
            list!!.addAll(data.data)
            praiseAdapter!!.setNewData(list)

        }
        // Only first-page replies decide the empty view, so a zero-item load-more cannot hide
        // existing rows behind it.
        if (resultCode==1 ) {
            if (list == null || list!!.size == 0) {
                lay_empty.visibility = View.VISIBLE
            } else {
                lay_empty.visibility = View.GONE
            }
        }
    }

    override fun onFailureListener(errMsg: String?, resultCode: Int) {
        if (resultCode == 2) page--
        refresh_lay.finishRefresh()
        refresh_lay.finishLoadmore()
        showToast(errMsg)

    }

    override fun onNetworkErrorListener(resultCode: Int) {
        // Same rollback as onFailureListener. For example, a failed request for page 4 returns
        // page to 3.
        if (resultCode == 2) page--
        refresh_lay.finishRefresh()
        refresh_lay.finishLoadmore()
        showToast("网络不给力")

    }


    override fun setLayout(): Int {
        return R.layout.activity_praise_and_comments
    }
}
