/*
 * Shows the signed-in user's own circle posts as a paged list, with the presenter loading data and
 * calling back into this fragment's view methods. initData asks for page 1 with request code 1.
 * EventBus codes 6999 and 7000 load the next page or reset and reload, and 7011 publishes a post.
 * Every result is appended to listBeans and handed to the adapter, so click positions index into
 * listBeans. A like tap records its position in likePosition, and the later isLikeSuccess callback
 * uses it to update that row.
 */
package com.jalmetor.blackcard.prilafen.ui.fragment

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.alrano.photopicker.widget.SucessDialog
import com.jalmetor.blackcard.R
import com.jalmetor.blackcard.base.newbase.MBaseMVPFragment
import com.jalmetor.blackcard.prilafen.model.CircleForumBean
import com.jalmetor.blackcard.prilafen.model.ReleaseCircleBean
import com.jalmetor.blackcard.prilafen.presenter.MineCirclePresenter
import com.jalmetor.blackcard.prilafen.ui.adapter.CirclePersonalKotAdapter
import com.jalmetor.blackcard.prilafen.ui.view.MineCircleView
import com.jalmetor.blackcard.prilafen.util.EventBusUtil
import com.jalmetor.blackcard.prilafen.widget.ScrollLinearLayoutManager
import com.jalmetor.blackcard.commen.module.Event
import com.jalmetor.blackcard.commen.utils.NavigationUtil
import com.jalmetor.blackcard.minterface.TimerListener
import com.jalmetor.blackcard.mtuils.CommontUtil
import com.jalmetor.blackcard.trace.TraceUtils

import kotlinx.android.synthetic.main.fragment_mine_circle.*

/** 发现-我的-圈子
 */
class MineCircleFragment : MBaseMVPFragment<MineCircleView, MineCirclePresenter>(),
        MineCircleView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    private var circlePersonalAdapter : CirclePersonalKotAdapter? = null //发现-我的-圈子 适配
    private var data = ArrayList<CircleForumBean.ForumDataBean>() //我的动态 列表数据初始化
    // Holds every page loaded so far and is the list the adapter shows after the first result, so
    // it must be cleared before a page-1 reload or old rows would be shown twice.
    private var listBeans: ArrayList<CircleForumBean.ForumDataBean> = ArrayList()
    // Starts at 1, grows by one on each 6999 event, and goes back to 1 on refresh or after a
    // successful publish.
    var pageMine: Int? = 1  //圈子列表页码
    // Position of the item whose like request is in flight; it is read only when isLikeSuccess
    // arrives.
    private var likePosition: Int? = 0

    // Clears the loading overlay before showing the message, so a failed request does not leave
    // the spinner up.
    override fun showErrorToast(msg: String?) {
        hideLoadingView()
        showToast(msg)
    }

    override fun setLayout() = R.layout.fragment_mine_circle

    override fun initView(view: View) {
        // Stays in the loading state until showListData or noMoreData switches it to the success
        // view.
        stateLayout.showLoadingView()
        rv_recycler.layoutManager = ScrollLinearLayoutManager(context)

        //发现-我的-圈子 适配
        circlePersonalAdapter = CirclePersonalKotAdapter(data)
        rv_recycler.isNestedScrollingEnabled = false //不滑动
        rv_recycler.adapter = circlePersonalAdapter

        circlePersonalAdapter!!.setOnItemChildClickListener(this)
        circlePersonalAdapter!!.setOnItemClickListener(this)//条目点击监听

        val footView = View.inflate(this.context, R.layout.view_kongbai_white, null)
        circlePersonalAdapter!!.addFooterView(footView) //添加脚布局
    }

    override fun initData() {
        // spUid is parsed as an Int, so a non-numeric value throws NumberFormatException here and
        // in every other reload.
        presenter.getMyListData(pageMine!!, Integer.parseInt(spUid), 1)
    }

    override fun isRegisteredEventBus(): Boolean {
        return true
    }

    override fun createPresenter(): MineCirclePresenter {
        return MineCirclePresenter(activity, this)
    }

    /**
     * 3.显示我的圈子
     */
    override fun showListData(findlistBeans: MutableList<CircleForumBean.ForumDataBean>?, resultCode: Int) {
        stateLayout.showSuccessView()
        // Appends rather than replaces: after a 10-item page 1 and a 10-item page 2, the adapter
        // shows all 20 items.
        listBeans.addAll(findlistBeans!!)
        circlePersonalAdapter!!.setNewData(listBeans)

        // Event 6998 is posted after every list update, whether or not data came back.
        EventBusUtil.post(Event<Any>(6998))//查询当前条数是否为空
    }

    /**显示没有更多的数据* @param questCode 请求码 */
    override fun noMoreData(questCode: Int) {
        stateLayout.showSuccessView()
        // Request code 1 marks a page-1 load, so an empty first page gets a placeholder item of
        // itemType 4 carrying the user id, and the footer is dropped. With load-more code 3, the
        // list is only set again.
        if (questCode == 1) {//查询数据为空
            val bean = CircleForumBean.ForumDataBean()
            bean.itemType = 4
            bean.userId = Integer.parseInt(spUid)
            listBeans.add(bean) //添加空布局显示

            if (circlePersonalAdapter!!.footerLayoutCount > 0) {
                circlePersonalAdapter!!.removeAllFooterView()
            }
        }

        circlePersonalAdapter!!.setNewData(listBeans)
        EventBusUtil.post(Event<Any>(6998))//查询当前条数是否为空
    }

    /**圈子条目里面的控件点击监听 */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.ll_parent //1 点击条目
            -> {
                TraceUtils.traceEvent("1030100069000150000", "点击我的动态进入动态详情")
                // The position comes from the adapter, which shows listBeans, so it indexes the
                // same item.
                presenter.toCircleDetail(listBeans[position].id.toString(), false)
            }
            R.id.ll_toLike //2 点赞
            -> {
                likePosition = position
                // Passes the post owner's id as a string and as a long, together with the post id.
                presenter.isLike(listBeans[position].userId.toString(), listBeans[position].userId.toLong(), listBeans[position].id)
            }
            R.id.tv_my //3 去发表
            -> {
                NavigationUtil.getInstance().toNRealeaseCircle(this.activity, "two", "")
            }
            R.id.circle_item_normal_tv_comment //点击评论
            -> {
                presenter.toCircleDetail(listBeans[position].id.toString(), true)
            }

        }
    }

    /**4.圈子条目的点击监听  */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Item type 4 is the empty-state placeholder and has no post to open.
        if (listBeans[position].itemType != 4) {
            presenter.toCircleDetail(listBeans[position].id.toString(), false)
        }
    }

    /**9.点赞 */
    override fun isLikeSuccess() {
        var countLike = 0
        var numberLike = listBeans[likePosition!!].praiseCount.toString()
        var valueLike = listBeans[likePosition!!].isPraise.toString()
        // Toggles the like state: isPraise 1 with praiseCount 5 becomes 0 and 4, and isPraise 0
        // with praiseCount 5 becomes 1 and 6.
        if (listBeans[likePosition!!].isPraise == 1) {
            countLike = Integer.parseInt(numberLike) - 1
            valueLike = "0"
        }
        if (listBeans[likePosition!!].isPraise == 0) {
            countLike = Integer.parseInt(numberLike) + 1
            valueLike = "1"
        }
        listBeans[likePosition!!].isPraise = Integer.parseInt(valueLike)
        listBeans[likePosition!!].praiseCount = countLike

        // Redraws only the liked row, not the whole list.
        circlePersonalAdapter!!.notifyItemChanged(likePosition!!)
    }

    /**接收EventBus消息 */
    override fun onReceiveEvent(event: Event<*>?) {
        when (event!!.code) {
            6999 //加载更多
            -> {
                pageMine = pageMine!! + 1
                // Request code 3 marks a load-more, so an empty result adds no placeholder.
                presenter.getMyListData(pageMine!!, Integer.parseInt(spUid), 3)
            }
            7000 //刷新圈子
            -> {
                // Clears first so page 1 replaces the list instead of being appended to it.
                listBeans.clear()
                pageMine = 1
                presenter.getMyListData(pageMine!!, Integer.parseInt(spUid), 1)
            }
            7011 //发布动态
            -> {
                // The cast throws ClassCastException if a 7011 event carries any other data type.
                val releaseCircleBean: ReleaseCircleBean = event.data as ReleaseCircleBean
                showLoadingView()
                presenter.sendCircle(releaseCircleBean, 4)
            }
            else -> {
            }
        }
    }

    /**发表成功(个人动态) */
    override fun publishCircleSucessFromPersonal() {
        // After a 500 ms delay, resets to page 1, reloads with request code 1 and shows the
        // success dialog.
        CommontUtil.lateTime(500, object : TimerListener {
            override fun onTimerListener() {
                hideLoadingView()
                listBeans.clear()
                pageMine = 1
                presenter.getMyListData(pageMine!!, Integer.parseInt(spUid), 1)
                SucessDialog.getInstance().showDialog("发布成功", context, R.layout.view_sucess, 0)
            }
        })
    }
}
