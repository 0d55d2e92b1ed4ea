/*
 * Lists visitors in pages with pull-to-refresh and load-more, requesting each page from
 * TurnClassHttp.visitor with the page number as a string. A reply is parsed into VisitorBean. A
 * count of "0" shows the empty layout; otherwise the count is shown, new rows are appended to list
 * and handed to the adapter, and an is_have of "0" shows the no-privilege layer. Failed requests
 * roll back the page counter, and tapping a row opens that visitor's person page.
 */
package com.jalmetor.blackcard.prilafen.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalmetor.blackcard.R
import com.jalmetor.blackcard.base.newbase.MBaseActivity
import com.jalmetor.blackcard.prilafen.model.VisitorBean
import com.jalmetor.blackcard.prilafen.ui.adapter.VisitorAdapter
import com.jalmetor.blackcard.commen.utils.NavigationUtil
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener
import com.jalmetor.blackcard.mtuils.CommontUtil
import com.jalmetor.blackcard.mtuils.GsonSingle
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_visitor_acivity.*

class VisitorAcivity : MBaseActivity(), OnRefreshLoadmoreListener, OnNetResultListener, BaseQuickAdapter.OnItemClickListener {

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        page++;
        TurnClassHttp.visitor(page.toString(), 1, this, this);
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        page = 1;
        // Clearing first means a refresh starts from an empty list, and the notify call updates
        // the screen before the reply arrives.
        list.clear()
        visitorAdapter?.notifyDataSetChanged()
        TurnClassHttp.visitor(page.toString(), 1, this, this);

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        NavigationUtil.getInstance().toPerson(list.get(position).user_id, this)
    }

    override fun onNetworkErrorListener(resultCode: Int) {
        // Undoes the increment from onLoadmore, so the same page is requested again next time;
        // page 1 is kept as is.
        if (page > 1) page--
        refresh_lay.finishLoadmore();
        refresh_lay.finishRefresh();
        stateLayout.showSuccessView()
    }

    override fun onSuccessfulListener(stringResult: String?, resultCode: Int) {
        refresh_lay.finishLoadmore();
        refresh_lay.finishRefresh();
        stateLayout.showSuccessView()
        val data = GsonSingle.getGson().fromJson<VisitorBean>(stringResult, VisitorBean::class.java)
        // count is compared as a string, so only the exact text "0" counts as empty; in that case
        // list, tv_count and the adapter are left untouched.
        if (data.count == "0") {
            lay_empty.visibility = View.VISIBLE;
        } else {
            tv_count.text = data.count;
            lay_empty.visibility = View.GONE;
            // A null or empty data array adds nothing, but the adapter is still given list.
            if (data.data != null && data.data.size > 0) {
                list.addAll(data.data)
            }
            visitorAdapter!!.setNewData(list)
            if (data.is_have == "0") {
                layNoPrivilege.visibility = View.VISIBLE;
                // Called only while the no-privilege layer is shown, passing the list view and ll.
                CommontUtil.settingBlur(this, rv_comment, ll)
            } else {
                layNoPrivilege.visibility = View.GONE
            }

        }
    }

    override fun onFailureListener(errMsg: String?, resultCode: Int) {
        // Reuses the network-error rollback, then shows errMsg as a toast.
        onNetworkErrorListener(resultCode)
        showToast(errMsg)
    }

    override fun setLayout(): Int {
        return R.layout.activity_visitor_acivity
    }

    var visitorAdapter: VisitorAdapter? = null
    override fun initView() {
        stateLayout.showLoadingView()
        refresh_lay.setOnRefreshLoadmoreListener(this);
        setPageTtile("访客")
        rv_comment.layoutManager = LinearLayoutManager(this);
        visitorAdapter = VisitorAdapter(R.layout.item_visitor)
        rv_comment.adapter = visitorAdapter

        visitorAdapter!!.onItemClickListener = this


    }

    override fun initData() {
        page = 1;
        TurnClassHttp.visitor(page.toString(), 1, this, this);

    }

    public var list = ArrayList<VisitorBean.DataBean>();
    var page = 1;
    public fun onClick(view: View) {
        if (view.id == R.id.btnGoUp) {
            NavigationUtil.getInstance().toMembershipUpAct(this);
        }
    }
}
