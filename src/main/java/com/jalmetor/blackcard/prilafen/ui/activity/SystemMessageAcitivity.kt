/*
 * Shows a paged list of system messages with pull-to-refresh and load-more, fetching each page
 * through TurnClassHttpForJava.list and taking the reply in the OnNetResultListener callbacks.
 * Successful replies are parsed with Gson and appended to listBean, the list handed to the
 * adapter, so pages pile up in order. The page counter moves forward before a load-more request
 * and moves back when that request gets a failure or network error. Tapping a message opens a
 * detail screen chosen by its mctype.
 */
package com.jalmetor.blackcard.prilafen.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalmetor.blackcard.R
import com.jalmetor.blackcard.base.newbase.MBaseActivity
import com.jalmetor.blackcard.prilafen.model.SystemMessageBean
import com.jalmetor.blackcard.prilafen.ui.adapter.SystemMessageAdapter
import com.jalmetor.blackcard.circle.ui.NewFindDetailActivity
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener
import com.jalmetor.blackcard.mtuils.GsonSingle
import com.jalmetor.blackcard.my.ordercenter.ui.goodthings.GDDetailActivity
import com.jalmetor.blackcard.my.ordercenter.ui.housekeeper.HKDetailActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_system_message_acitivity.*

/**
 * 系统消息
 */
class SystemMessageAcitivity : MBaseActivity(), OnNetResultListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // mctype 0 and 1 open the find detail with key find_id, and 2 and 3 open two other detail
        // screens with key id; any other value opens nothing. The branches test distinct values,
        // so at most one starts.
        val mctype = listBean[position].mctype;
        if (mctype == 0 || mctype == 1) {
            val intent = Intent(context, NewFindDetailActivity::class.java)
            intent.putExtra("find_id", listBean[position].mdataid)
            context.startActivity(intent)
        }
        if (mctype == 2) {
            val intent = Intent(context, HKDetailActivity::class.java)
            intent.putExtra("id", listBean[position].mdataid)
            context.startActivity(intent)
        }
        if (mctype == 3) {
            val intent = Intent(context, GDDetailActivity::class.java)
            intent.putExtra("id", listBean[position].mdataid)
            context.startActivity(intent)
        }

    }

    var page = 1;
    // page is raised before the request so that the request asks for the next page; endRequest
    // undoes the step if the request does not succeed.
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        page++;
        TurnClassHttpForJava.list(page, 1, this, this);
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // Clearing and notifying before the request empties the screen at once, so old items are
        // not mixed with the new first page.
        if (listBean.size > 0) listBean.clear();
        stetemAdapter?.notifyDataSetChanged()
        page = 1;
        TurnClassHttpForJava.list(page, 1, this, this);
    }

    override fun onSuccessfulListener(stringResult: String?, resultCode: Int) {
        stateLayout.showSuccessView()
        refresh_lay.finishRefresh()
        refresh_lay.finishLoadmore();
        val data = GsonSingle.getGson().fromJson<SystemMessageBean>(stringResult, SystemMessageBean::class.java);
        // Appends rather than replaces, so after page 3 the list holds pages 1 to 3; setNewData is
        // handed listBean itself each time.
        listBean.addAll(data.data);
        stetemAdapter!!.setNewData(listBean)

    }

    override fun onFailureListener(errMsg: String?, resultCode: Int) {
        endRequest()
    }

    override fun onNetworkErrorListener(resultCode: Int) {
        endRequest()
    }

    // Shared by the failure and network-error paths. It ends both indicators and rolls page back:
    // a failed load of page 3 leaves page at 2, so the next load-more asks for 3 again. Page 1 is
    // never lowered.
    private fun endRequest() {
        stateLayout.showSuccessView()
        refresh_lay.finishRefresh()
        refresh_lay.finishLoadmore()
        if (page > 1) page--
    }

    private var stetemAdapter: SystemMessageAdapter? = null;
    private val listBean = ArrayList<SystemMessageBean.DataBean>();
    override fun setLayout(): Int {
        return R.layout.activity_system_message_acitivity
    }

    override fun initView() {
        setPageTtile("系统消息")
        stateLayout.showLoadingView()
        refresh_lay.setOnRefreshLoadmoreListener(this);
        rv_system.layoutManager = LinearLayoutManager(this);
        stetemAdapter = SystemMessageAdapter(R.layout.item_systerm);
        rv_system.adapter = stetemAdapter;
        stetemAdapter!!.onItemClickListener = this;
        //禁用底部节点满屏自动加载更多功能
        refresh_lay.setEnableLoadmoreWhenContentNotFull(false)
    }

    override fun initData() {
        TurnClassHttpForJava.list(page, 1, this, this);
    }


}
