/*
 * Shows the user's privileges in two two-column grids loaded through the presenter, and sends item
 * taps to detail pages with a tracking event. initView wires both grids, pull-to-refresh and the
 * state layout's reload; initData shows the loading view and starts three presenter requests.
 * Results return through the NewPricilegeView callbacks: for request code 1 the JSON is parsed
 * into newPricilegeBean, which fills both adapters and is later indexed by onItemClick. Taps
 * therefore rely on the bean and the adapters holding the same lists.
 */
package com.jalmetor.blackcard.prilafen.ui.activity

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalmetor.blackcard.R
import com.jalmetor.blackcard.action.module.NewPricilegeBean
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity
import com.jalmetor.blackcard.mtuils.GsonSingle
import com.jalmetor.blackcard.mtuils.SpUtil
import com.jalmetor.blackcard.privilege.adapter.NewMorePricilegeAdapter
import com.jalmetor.blackcard.privilege.adapter.NewPricilegeAdapter
import com.jalmetor.blackcard.privilege.presenter.NewPricilegePresenter
import com.jalmetor.blackcard.privilege.view.NewPricilegeView
import com.jalmetor.blackcard.trace.TraceUtils
import com.jalmetor.blackcard.widget.StateLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_pricilege.*

/**
 * 特权
 */

class PricilegeAct : MBaseMVPActivity<NewPricilegeView, NewPricilegePresenter>(), NewPricilegeView, BaseQuickAdapter.OnItemClickListener,
        OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {


    override fun createPresenter(): NewPricilegePresenter {
        return NewPricilegePresenter(this, this)
    }

    private var newPricilegeAdapter: NewPricilegeAdapter? = null
    private var newMorePricilegeAdapter: NewMorePricilegeAdapter? = null
    // Last parsed response; onItemClick reads items from it by adapter position, so it must match
    // what was last given to the adapters.
    private var newPricilegeBean: NewPricilegeBean? = null


    override fun initView() {
        setPageTtileAndStus("权益")
        // Load-more is switched off here and onLoadmore is empty, so only pull-to-refresh is
        // active.
        refresh_lay_privilege.setEnableLoadmoreWhenContentNotFull(false)
        refresh_lay_privilege.setOnRefreshLoadmoreListener(this)
        refresh_lay_privilege.setEnableLoadmore(false)
        recyclerBai.layoutManager = GridLayoutManager(context, 2)
        newPricilegeAdapter = NewPricilegeAdapter(R.layout.item_newpricilege)
        // Both adapters share this activity as item-click listener; onItemClick tells them apart
        // by reference. Only the first adapter gets the child-click listener.
        newPricilegeAdapter!!.onItemClickListener = this
        recyclerBai.adapter = newPricilegeAdapter
        recyclerBai.isNestedScrollingEnabled = false
        newPricilegeAdapter!!.setOnItemChildClickListener(this)
        recyclerMore.layoutManager = GridLayoutManager(context, 2)
        newMorePricilegeAdapter = NewMorePricilegeAdapter(R.layout.item_newpricilege_more)
        newMorePricilegeAdapter!!.onItemClickListener = this
        recyclerMore.adapter = newMorePricilegeAdapter
        recyclerMore.isNestedScrollingEnabled = false
        // Reload repeats all of initData, so all three presenter requests are sent again.
        stateLayout.setOnReloadListener(object : StateLayout.OnReloadListener {
            override fun onReload() {
                initData()
            }

        })

    }

    override fun initData() {
        stateLayout.showLoadingView()
        presenter.getListData()
        presenter.dingwei()
        presenter.brc_tq_v()
    }

    override fun showDataFromNet(stringResult: String?, requestCode: Int) {
        // The success view is shown for any request code, before the code is checked.
        stateLayout.showSuccessView()
        if (requestCode == 1) {
            refresh_lay_privilege.finishRefresh()
            // Each code-1 result replaces the whole bean; both grids are then reset from its first
            // and more lists.
            newPricilegeBean = GsonSingle.getGson().fromJson(stringResult, NewPricilegeBean::class.java)
            newPricilegeAdapter!!.setNewData(newPricilegeBean!!.data.first)
            newMorePricilegeAdapter!!.setNewData(newPricilegeBean!!.data.more)

            var user_level = newPricilegeBean!!.userinfo.user_level
            // commit() writes synchronously to the "uerSp" preferences under the key user_level.
            SpUtil.initEditor("uerSp").putString("user_level", user_level).commit()//用户等级
        }
    }

    override fun showMessage(msg: String?) {
        // A message ends any running refresh and reveals the content, so the page is not left on
        // the loading view.
        refresh_lay_privilege.finishRefresh()
        showToast(msg)
        stateLayout.showSuccessView()
    }

    override fun showNewworkErrorView(requrestCode: Int) {
        // A failure with request code 2 keeps the current content and only ends the refresh with a
        // toast; any other code replaces the page with the no-network view.
        if (requrestCode == 2) {
            showToast("网络不给力")
            refresh_lay_privilege.finishRefresh()
        }else{
            stateLayout.showNoNetWokView()
        }
    }

    override fun onItemClick(adapterNi: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Stays empty if the adapter matches neither grid; then no branch below matches and no
        // event is traced.
        var xp_id=""
        if (adapterNi==newPricilegeAdapter){
            var url = newPricilegeBean!!.data.first[position].xp_url
            var name = newPricilegeBean!!.data.first[position].xp_name
            var xp_img = newPricilegeBean!!.data.first[position].xp_img
            var xp_shareurl = newPricilegeBean!!.data.first[position].xp_shareurl
            var is_guanjia = newPricilegeBean!!.data.first[position].is_guanjia
            xp_id = newPricilegeBean!!.data.first[position].xp_id
            var is_have = newPricilegeBean!!.data.first[position].is_have
            // Only first-list items pass is_have; the more-list call below uses the six-argument
            // toDetail.
            presenter.toDetail(xp_id, url, name, xp_img, xp_shareurl, is_guanjia,is_have)

        }
        if (adapterNi ==newMorePricilegeAdapter ) {
           var url = newPricilegeBean!!.data.more[position].xp_url
            var name = newPricilegeBean!!.data.more[position].xp_name
            var xp_img = newPricilegeBean!!.data.more[position].xp_img
            var xp_shareurl = newPricilegeBean!!.data.more[position].xp_shareurl
            var is_guanjia = newPricilegeBean!!.data.more[position].is_guanjia
            xp_id = newPricilegeBean!!.data.more[position].xp_id
            presenter.toDetail(xp_id, url, name, xp_img, xp_shareurl, is_guanjia)
        }
        // Sends a fixed event id and label for each listed xp_id; ids without a branch are not
        // traced. Each event id starts with the page id from getPageId. Example: tapping a
        // more-list item with xp_id "9" opens its detail, then traces the event labelled 机场.
        when (xp_id) {
            "2" -> {
                TraceUtils.traceEvent("103010001400020000", "五星酒店VIP")

            }
            "37" -> {
                TraceUtils.traceEvent("103010001400030000", "私人管家")

            }
            "9" -> {
                TraceUtils.traceEvent("103010001400040000", "机场")

            }
            "18" -> {
                TraceUtils.traceEvent("103010001400050000", "米其林")

            }
            "14" -> {
                TraceUtils.traceEvent("103010001400060000", "医疗顾问")

            }
            "12" -> {
                TraceUtils.traceEvent("103010001400070000", "法律顾问")

            }
            "4" -> {
                TraceUtils.traceEvent("103010001400080000", "定制旅行")

            }
            "15" -> {
                TraceUtils.traceEvent("103010001400090000", "迪斯尼")

            }
            "16" -> {
                TraceUtils.traceEvent("103010001400100000", "演唱会门票")

            }
            "20" -> {
                TraceUtils.traceEvent("103010001400110000", "私人包机")

            }
            "22" -> {
                TraceUtils.traceEvent("103010001400120000", "高端口腔")

            }
            "11" -> {
                TraceUtils.traceEvent("103010001400130000", "签证办理")

            }

        }

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only the iv_toimage child is handled; it calls tohuiji regardless of position.
        when (view!!.getId()) {
            R.id.iv_toimage -> {
                presenter.tohuiji()
            }
        }
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {

    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // Pull-to-refresh uses getListRefreshData rather than getListData; the spinner is stopped
        // by showDataFromNet for code 1, by showMessage, or by a code-2 network error.
        presenter.getListRefreshData()
    }

    override fun getLayoutResId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_pricilege
    }

    override fun getPageName(): String? {
        return "特权"
    }

    override fun getPageId(): String? {
        return "1030100014"
    }

}
