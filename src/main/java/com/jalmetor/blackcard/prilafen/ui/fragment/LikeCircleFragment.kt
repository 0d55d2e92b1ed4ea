/*
 * Shows a paged list of the circle posts the user has liked, with support for unliking. initData
 * asks the presenter for page 1. showListData and noMoreData append results to listBeans, hand
 * that list to the adapter, and post event 6998. Event 6996 loads the next page. Event 6997 clears
 * the list and reloads from page 1. Unlike taps record the row position, and isLikeSuccess removes
 * that row once the presenter confirms.
 */
package com.jalmetor.blackcard.prilafen.ui.fragment

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalmetor.blackcard.R
import com.jalmetor.blackcard.base.newbase.MBaseMVPFragment
import com.jalmetor.blackcard.prilafen.model.CircleForumBean
import com.jalmetor.blackcard.prilafen.presenter.MineCirclePresenter
import com.jalmetor.blackcard.prilafen.ui.adapter.CirclePersonalKotAdapter
import com.jalmetor.blackcard.prilafen.ui.view.MineCircleView
import com.jalmetor.blackcard.prilafen.util.EventBusUtil
import com.jalmetor.blackcard.prilafen.widget.ScrollLinearLayoutManager
import com.jalmetor.blackcard.commen.module.Event
import com.jalmetor.blackcard.trace.TraceUtils
import kotlinx.android.synthetic.main.fragment_mine_circle.*

/**
 * 我的点赞
 */
class LikeCircleFragment : MBaseMVPFragment<MineCircleView, MineCirclePresenter>(), MineCircleView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private var circlePersonalAdapter: CirclePersonalKotAdapter? = null
    // The adapter starts on this empty list and is switched to listBeans by the first setNewData
    // call.
    private var data: ArrayList<CircleForumBean.ForumDataBean> = ArrayList<CircleForumBean.ForumDataBean>()
    private val listBeans: ArrayList<CircleForumBean.ForumDataBean> = ArrayList<CircleForumBean.ForumDataBean>()
    // Page counter: it is raised by one on event 6996 and set back to 1 on event 6997.
    var pageLike: Int? = 1
    // Row whose unlike request is pending; isLikeSuccess removes this index.
    private var likePosition = 0

    override fun isRegisteredEventBus(): Boolean {
        return true
    }

    override fun showErrorToast(msg: String?) {
        hideLoadingView()
        showToast(msg)
    }

    override fun setLayout(): Int {
        return R.layout.fragment_mine_circle
    }

    override fun initView(view: View) {
        stateLayout.showSuccessView()
        rv_recycler.layoutManager = ScrollLinearLayoutManager(context)
        circlePersonalAdapter = CirclePersonalKotAdapter(data)
        rv_recycler.isNestedScrollingEnabled = false
        rv_recycler.adapter = circlePersonalAdapter
        circlePersonalAdapter!!.setOnItemChildClickListener(this)
        circlePersonalAdapter!!.onItemClickListener = this
        // Blank footer shown below the list until a first-page request reports no data.
        val emptyView = View.inflate(context, R.layout.view_kongbai_white, null)
        circlePersonalAdapter!!.addFooterView(emptyView)

    }

    override fun initData() {
        // Loads the first page with id 0 and request code 1. Code 1 is the value noMoreData checks
        // for.
        presenter.getMyLikeCircle(pageLike!!, 0, 1)
    }

    override fun createPresenter(): MineCirclePresenter {
        return MineCirclePresenter(activity, this)
    }

    override fun publishCircleSucessFromPersonal() {
    }

    override fun showListData(findlistBeans: MutableList<CircleForumBean.ForumDataBean>?, resultCode: Int) {
        // Results are appended, so later pages accumulate behind earlier ones.
        listBeans.addAll(findlistBeans!!)
        circlePersonalAdapter!!.setNewData(listBeans)
        EventBusUtil.post(Event<Any>(6998))
    }

    override fun noMoreData(requestCode: Int) {
        // Code 1 means the first-page request found nothing. A single item with type 4 is added,
        // and the blank footer is dropped. For other codes, the current list is only redisplayed.
        if (requestCode == 1) {
            val forumDataBean = CircleForumBean.ForumDataBean()
            forumDataBean.itemType = 4
            forumDataBean.userId = spUid.toInt()
            forumDataBean.contentType = 1
            listBeans.add(forumDataBean)
            if (circlePersonalAdapter!!.footerLayoutCount > 0) {
                circlePersonalAdapter!!.removeAllFooterView()
            }
        }
        circlePersonalAdapter!!.setNewData(listBeans)
        EventBusUtil.post(Event<Any>(6998))
    }


    override fun onReceiveEvent(event: Event<*>?) {
        when (event!!.code) {
            6996 -> {
                pageLike = pageLike!! + 1
                // The next page is requested with the last shown item's id as the cursor and code
                // 3. This needs listBeans to hold at least one item.
                presenter.getMyLikeCircle(pageLike!!, listBeans[listBeans.size - 1].id, 3)
            }
            6997 -> {
                // Clearing first makes the reload replace the list instead of appending to it.
                listBeans.clear()
                pageLike = 1
                presenter.getMyLikeCircle(pageLike!!, 0, 1)
            }
        }

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.ll_toLike -> {
                //取消点赞
                showLoadingView()
                likePosition = position
                presenter.isLike(listBeans[position].userId.toString(), listBeans[position].userId.toLong(), listBeans[position].id)
            }
            R.id.circle_item_normal_tv_comment ->
                presenter.toCircleDetail(listBeans[position].id.toString(), true)
            R.id.ll_parent -> {
                TraceUtils.traceEvent("1030100069000160000", "点击我赞过的动态进入动态详情")
                presenter.toCircleDetail(listBeans[position].id.toString(), false)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Type 4 items are the empty-result rows added in noMoreData, so they do not open a detail
        // page.
        if (listBeans[position].itemType != 4) {
            presenter.toCircleDetail(listBeans[position].id.toString(), false)
        }
    }

    override fun isLikeSuccess() {
        hideLoadingView()
        // The same index is removed from the list and announced to the adapter so the two stay
        // aligned.
        listBeans.removeAt(likePosition)
        circlePersonalAdapter!!.notifyItemRemoved(likePosition)
    }

}
