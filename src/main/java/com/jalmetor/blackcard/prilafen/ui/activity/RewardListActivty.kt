/*
 * Hosts three ranking pages in a swipeable pager, each a CommenRewardListFragment built for one
 * tab kind, with a horizontal row of tab labels above it. The tab row and the pager are kept in
 * step both ways: tapping a label moves the pager, and a page change passes the new index to the
 * tab adapter through setPs. initView must run before initData, because initData uses the adapter
 * that initView creates to apply the start index from the launching Intent. A popup is built once
 * in initView and shown when the notes view is clicked.
 */
package com.jalmetor.blackcard.prilafen.ui.activity

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalmetor.blackcard.R
import com.jalmetor.blackcard.base.newbase.MBaseActivity
import com.jalmetor.blackcard.prilafen.ui.adapter.RewardFragmentAdapter
import com.jalmetor.blackcard.prilafen.ui.adapter.RewardTWMtypeAdapter
import com.jalmetor.blackcard.prilafen.ui.fragment.CommenRewardListFragment
import com.jalmetor.blackcard.prilafen.util.CommonPopupUtil
import com.jalmetor.blackcard.widget.MyViewPager

class RewardListActivty : MBaseActivity(), BaseQuickAdapter.OnItemClickListener, CommonPopupUtil.GetPopupView, ViewPager.OnPageChangeListener, View.OnClickListener {
    override fun getPopupView(view: View) {

    }

    override fun onPageScrollStateChanged(state: Int) {


    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * ViewPager calls this for swipes and for currentItem changes alike, so the tab adapter also
     * hears about changes started from onItemClick or initData.
     */
    override fun onPageSelected(p: Int) {
        rewardTypeAdapter?.setPs(p)
    }

    override fun setLayout(): Int {
        return R.layout.activity_reward_list_activty
    }

    /**
     * Filled by initFragment; its order must match the label order in initView, because tab
     * position i selects page i.
     */
    private var fragmentList: ArrayList<Fragment>? = null
    private var rewardTypeAdapter: RewardTWMtypeAdapter? = null
    private var commonPopupUtil :CommonPopupUtil?=null
    override fun initView() {
        setWhitesSatus()
        getStateLayout().showSuccessView()
        initFragment()
        var adapter = RewardFragmentAdapter(supportFragmentManager)
        adapter.setFragments(fragmentList)
        var viewPager = findViewById<MyViewPager>(R.id.viewpager_reward)
        viewPager.adapter = adapter
        rewardTypeAdapter = RewardTWMtypeAdapter(R.layout.item_rewarddwmtype)
        var manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rv_recycler).layoutManager = manager
        findViewById<RecyclerView>(R.id.rv_recycler).adapter = rewardTypeAdapter
        findViewById<RecyclerView>(R.id.rv_recycler).isNestedScrollingEnabled = false
        rewardTypeAdapter!!.onItemClickListener = this
        var list = ArrayList<String>()
        list.add("魅力榜")
        list.add("人气榜")
        list.add("守护榜")
        rewardTypeAdapter!!.setNewData(list)
        findViewById<MyViewPager>(R.id.viewpager_reward).setOnPageChangeListener(this)
        // With three pages, a limit of 3 covers every page, so no fragment is torn down when
        // moving between tabs.
        findViewById<MyViewPager>(R.id.viewpager_reward).offscreenPageLimit = 3
        commonPopupUtil = CommonPopupUtil(this, R.layout.popup_list_description, this, ViewGroup.LayoutParams.MATCH_PARENT, 850)
    }

    override fun initData() {
        // Index of the tab to open first, 0 when the caller sets none; for example, 2 opens the
        // third page.
        val position = intent.getIntExtra("position", 0)
        rewardTypeAdapter!!.setPs(position)
        findViewById<MyViewPager>(R.id.viewpager_reward).currentItem = position
    }

    private fun initFragment() {
        fragmentList = ArrayList<Fragment>()
        // The argument per page is the kind of its tab: 1 魅力榜, 2 人气榜, 3 守护榜.
        fragmentList!!.add(CommenRewardListFragment.getCommentFragment("1"))
        fragmentList!!.add(CommenRewardListFragment.getCommentFragment("2"))
        fragmentList!!.add(CommenRewardListFragment.getCommentFragment("3"))
    }


    /**
     * position is the label's index, which equals the page index only while labels and fragments
     * keep the same order.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        findViewById<MyViewPager>(R.id.viewpager_reward).currentItem = position
    }

    /**
     * Handles the back button and the notes view; any other id does nothing.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btn_back -> finish()
            R.id.tv_listNotes -> commonPopupUtil?.show()
        }


    }

}
