/*
 * Shows the signed-in user's own profile page: a collapsing header with background, avatar,
 * nickname, sex, age, region, profession and counts, above two child fragments in a pager that is
 * kept in step with a horizontal tab strip. initView builds the pager, tabs, refresh layout and
 * popup, then initData wires the clicks and asks the presenter for the profile, which comes back
 * through showPersonalInfo. Pull-to-refresh and load-more are passed to the current child as
 * event-bus codes chosen by curFragment, and an incoming event with code 6998 stops both spinners.
 * The background popup starts the camera or gallery, the picture is cropped by UCrop into
 * destinationUri, then shown and handed to presenter.commitPhoto, with uploadBgSuccess showing the
 * confirmation.
 */
package com.jalmetor.blackcard.prilafen.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.FileProvider
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alrano.photopicker.widget.SucessDialog
import com.jalmetor.blackcard.R
import com.jalmetor.blackcard.base.newbase.MBaseMVPFragment
import com.jalmetor.blackcard.prilafen.model.PersonalCirclesBean
import com.jalmetor.blackcard.prilafen.presenter.NCirclePresenter
import com.jalmetor.blackcard.prilafen.ui.adapter.MineCircleTpyeAdapter
import com.jalmetor.blackcard.prilafen.ui.adapter.MineCircleTypeFragmentAdapter
import com.jalmetor.blackcard.prilafen.ui.view.NCircleView
import com.jalmetor.blackcard.prilafen.util.EventBusUtil
import com.jalmetor.blackcard.prilafen.widget.AppBarStateChangeListener
import com.jalmetor.blackcard.prilafen.widget.ScrollLinearLayoutManager
import com.jalmetor.blackcard.commen.module.Event
import com.jalmetor.blackcard.commen.popup.MPopupWindowUtils
import com.jalmetor.blackcard.commen.utils.NavigationUtil
import com.jalmetor.blackcard.mhttp.glide.GlideManager
import com.jalmetor.blackcard.mtuils.AnimationUtil
import com.jalmetor.blackcard.mtuils.ToastUtils
import com.jalmetor.blackcard.trace.TraceUtils
import com.jalmetor.blackcard.view.CircleImageView
import com.jalmetor.blackcard.widget.MyViewPager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.ArrayList

/**
 * 我的个人中心
 */
class NCircleFragment : MBaseMVPFragment<NCircleView, NCirclePresenter>(), NCircleView, OnRefreshLoadmoreListener, ViewPager.OnPageChangeListener, BaseQuickAdapter.OnItemClickListener, MPopupWindowUtils.ViewInterface {

    /**
     * Built in initView; the ll_head click and the popup buttons use it with !!, so initView must
     * run before any of them.
     */
    private var mPopupWindowUtils: MPopupWindowUtils? = null
    private var animationUtil: AnimationUtil? = null
    private var titles: Array<String> = arrayOf("我的动态", "我赞过的")
    private var circleTypeAdapter: MineCircleTpyeAdapter? = null
    private var mineCircleTypeFragmentAdapter: MineCircleTypeFragmentAdapter? = null
    /**
     * Set to childFragmentManager in initView; the local val of the same name in initView hides it
     * only inside that method.
     */
    private var manager: FragmentManager? = null
    private var event: Event<*>? = null

    /**
     * Order matters: index 0 is MineCircleFragment and index 1 is LikeCircleFragment, matching the
     * tab labels, the pager positions and the values curFragment takes.
     */
    private var fragments: ArrayList<Fragment>? = null
    /**
     * 当前页面类型
     */
    private var curFragment: Int? = 0

    /**
     * Holds the last loaded profile's userId as text; it stays empty until showPersonalInfo runs.
     */
    private var uid = ""

    /**
     * 申请相册的请求码
     */
    private var GALLERY_REQUEST_CODE: Int = 0
    /**
     * The camera always writes to this one fixed name in the external storage root, so each
     * capture overwrites the previous one.
     */
    private val IMAGE_FILE_NAME = "headBg.jpg"
    /**
     * 申请相机的请求码
     */
    private val CAMERA_REQUEST_CODE = 1
    /**
     * Set by resizeImage to a new cache file before cropping, and read again when the crop result
     * arrives, so it must outlive the trip to the crop screen.
     */
    private var destinationUri: Uri? = null
    /**
     * Copied from the profile; it stays 0 until the first load, and until then the upgrade click
     * sends no trace event.
     */
    private var userLevel: Int? = 0


    /**
     * The presenter gets this fragment as its view, so profile data and upload results come back
     * through showPersonalInfo and uploadBgSuccess.
     */
    override fun createPresenter(): NCirclePresenter {
        return NCirclePresenter(activity, this)
    }

    /**
     * Steps are ordered: the loading view comes first, and addFragment must fill fragments before
     * the pager adapter receives them.
     */
    override fun initView(view: View?) {
        //显示加载中页面
        stateLayout.showLoadingView()

        animationUtil = AnimationUtil(context)
        manager = childFragmentManager

        /**
         * 加载fragment
         */
        addFragment()
        // setFragments gets the list that addFragment just built; a null list here would leave the
        // pager with no pages.
        mineCircleTypeFragmentAdapter = MineCircleTypeFragmentAdapter(childFragmentManager)
        mineCircleTypeFragmentAdapter!!.setFragments(fragments)
        requireView().findViewById<MyViewPager>(R.id.ncircle_viewpager).adapter = mineCircleTypeFragmentAdapter

        /**
         *  加载recycleview---水平滚动
         */
        circleTypeAdapter = MineCircleTpyeAdapter(R.layout.item_minewmtype)
        // Horizontal layout for the tab strip; this local name only hides the field inside this
        // method.
        val manager = ScrollLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager

        // Tab labels in pager order, so tapping label i selects fragments[i].
        val list = ArrayList<String>()
        list.add("我的动态")
        list.add("我赞过的")

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = circleTypeAdapter
        // The two-way sync works like this: a tab tap goes through onItemClick to the pager, and a
        // swipe goes through onPageSelected back to the tab highlight.
        circleTypeAdapter!!.setNewData(list)
        circleTypeAdapter!!.onItemClickListener = this
        requireView().findViewById<MyViewPager>(R.id.ncircle_viewpager).addOnPageChangeListener(this)

        // With auto load-more off, and off when content doesn't fill the screen, load-more only
        // fires on a real pull-up.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableAutoLoadmore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadmoreWhenContentNotFull(false)
        // This fragment receives both gestures in onRefresh and onLoadmore.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadmoreListener(this)
        // The listener passes two floats that go straight into View alpha (0 to 1): the first
        // fades the header blocks, the second fades the small nickname tv_nick.
        requireView().findViewById<AppBarLayout>(R.id.mAppBarLayout).addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: Float, stat: Float) {
                requireView().findViewById<LinearLayout>(R.id.center).alpha = state
                requireView().findViewById<TextView>(R.id.tv_desc).alpha = state
                requireView().findViewById<LinearLayout>(R.id.ll_boday).alpha = state
                requireView().findViewById<LinearLayout>(R.id.bottom).alpha = state
                requireView().findViewById<TextView>(R.id.tv_nick).alpha = stat
            }
        })
        // Full-screen popup that closes on outside touches; setViewOnclickListener(this) hands
        // this fragment in as the ViewInterface whose getChildView binds the popup buttons.
        mPopupWindowUtils = MPopupWindowUtils.Builder(activity)
                .setView(R.layout.item_popupwindows)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.popwin_liebiao_style)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create()

    }

    override fun initData() {

        // The invite label and background are set in code, so they override what the layout holds.
        requireView().findViewById<TextView>(R.id.tv_invit).text = "邀请好友"
        requireView().findViewById<TextView>(R.id.tv_invit).background = resources.getDrawable(R.drawable.bg_4all_b5925a)
        requireView().findViewById<LinearLayout>(R.id.center).setOnClickListener {

        }
        requireView().findViewById<LinearLayout>(R.id.ll_boday).setOnClickListener {

        }
        requireView().findViewById<LinearLayout>(R.id.bottom).setOnClickListener {

        }
        requireView().findViewById<TextView>(R.id.tv_desc).setOnClickListener {

        }

        // 好友列表
        requireView().findViewById<LinearLayout>(R.id.ll_btn_fans).setOnClickListener { NavigationUtil.getInstance().toIMFriendListActivity(context) }
        // 接受的礼物
        requireView().findViewById<LinearLayout>(R.id.ll_btn_gift).setOnClickListener {
            // Every trace id in this class starts with the page id returned by getPageId.
            TraceUtils.traceEvent("103010006900080000", "点击礼物")
            NavigationUtil.getInstance().toGiftRecordsAct(activity)
        }
        // 邀请好友
        requireView().findViewById<TextView>(R.id.tv_invit).setOnClickListener {
            TraceUtils.traceEvent("103010006900040000", "点击邀请好友")
            NavigationUtil.getInstance().toInviteActivity(context)
        }
        requireView().findViewById<ImageView>(R.id.open_drawer).setOnClickListener {
            TraceUtils.traceEvent("103010006900010000", "点击抽屉式导航")
            // Only posts event code 7001; the drawer is opened by whichever subscriber handles
            // that code.
            EventBusUtil.post(Event<Any>(7001))
        }
        // 设置
        requireView().findViewById<ImageView>(R.id.iv_setting).setOnClickListener {
            NavigationUtil.getInstance().toSetActivity(activity)
            TraceUtils.traceEvent("103010006900050000", "点击设置")
        }
        // 个人信息
        requireView().findViewById<RelativeLayout>(R.id.iv_binaji).setOnClickListener {
            TraceUtils.traceEvent("103010006900030000", "点击头像昵称")
            NavigationUtil.getInstance().toPersonalActivity(activity)
        }
        // 签到任务中心
        requireView().findViewById<ImageView>(R.id.renqu).setOnClickListener {
            TraceUtils.traceEvent("103010006900020000", "点击签到任务中心")
            NavigationUtil.getInstance().toTaskCente(activity)
        }
        // 升级
        requireView().findViewById<TextView>(R.id.tv_up).setOnClickListener {
            // Only levels 1 and 2 send a trace; 0 (nothing loaded yet), 3 or any other value send
            // none, and the navigation runs in every case.
            when (userLevel) {
                1 ->
                    TraceUtils.traceEvent("1030100069000100000", "点击升级会员（显示优先会员）")
                2 -> TraceUtils.traceEvent("1030100069000120000", "点击升级会员（显示精英会员）")
            }
            NavigationUtil.getInstance().toMembershipUpAct(context)
        }
        // 修改背景
        requireView().findViewById<RelativeLayout>(R.id.ll_head).setOnClickListener {
            // Anchored to the activity's decor view; activity!! requires the fragment to be
            // attached.
            mPopupWindowUtils!!.showPopAtPatentDown(activity!!.window.decorView)
        }
        // 我的会员
        requireView().findViewById<ImageView>(R.id.iv_userOwnImage).setOnClickListener { NavigationUtil.getInstance().toMembershipUpAct(context) }

        // The stored uid must parse as an Int, because toInt throws on any other text.
        presenter.checkPersonalInfo(getSpUid().toInt(), 1)
    }

    /**
     * Routes by tab: curFragment 0 posts 6999 and 1 posts 6996, and any other value posts nothing.
     * The spinner keeps running until an event with code 6998 arrives.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        //上拉加载
        if (curFragment == 0)
            EventBusUtil.post(Event<Any>(6999))
        if (curFragment == 1)
            EventBusUtil.post(Event<Any>(6996))
    }

    /**
     * Refreshes the current tab's list (0 posts 7000, 1 posts 6997) and also reloads the header
     * profile, so the header and list refresh together.
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        //下拉刷新
        if (curFragment == 0)
            EventBusUtil.post(Event<Any>(7000))
        if (curFragment == 1)
            EventBusUtil.post(Event<Any>(6997))

        presenter.checkPersonalInfo(getSpUid().toInt(), 1)

    }


    /**
     * Called with the presenter's result; the bean is force-unwrapped, so a null result throws,
     * and showSuccessView swaps out the loading view shown in initView.
     */
    override fun showPersonalInfo(personalCircleListBean: PersonalCirclesBean?) {
        stateLayout.showSuccessView()

        uid = personalCircleListBean!!.userId.toString()

        // Only an exactly empty backUrl shows the bundled background; every other value goes
        // through GlideManager.
        if (personalCircleListBean.backUrl == "") {
            requireView().findViewById<ImageView>(R.id.iv_header).setImageDrawable(resources.getDrawable(R.drawable.circle_mine_bg))
        } else
            GlideManager.getsInstance()
                    .loadImageToUrLHead(context, personalCircleListBean.backUrl, requireView().findViewById<ImageView>(R.id.iv_header))
        GlideManager.getsInstance().loadImageToUrLHead(activity, personalCircleListBean.userImage, requireView().findViewById<CircleImageView>(R.id.user_img))
        GlideManager.getsInstance().loadImageToUrLHead(activity, personalCircleListBean.userOwnImage, requireView().findViewById<ImageView>(R.id.iv_userOwnImage))

        requireView().findViewById<TextView>(R.id.tv_name).text = personalCircleListBean.userNick
        // The same nickname fills the large header name and the small tv_nick that fades in
        // through the app bar listener.
        requireView().findViewById<TextView>(R.id.tv_nick).text = personalCircleListBean.userNick

        /**
         * 显示性别
         */
        if (TextUtils.isEmpty(personalCircleListBean.sex)) {
            requireView().findViewById<ImageView>(R.id.tv_sex).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.tv_sex).visibility = View.VISIBLE
            // "0" picks the girl icon; any other non-empty value, such as "1", picks the boy icon.
            if ("0" == personalCircleListBean.sex)
                requireView().findViewById<ImageView>(R.id.tv_sex).setBackgroundResource(R.drawable.per_girl)
            else
                requireView().findViewById<ImageView>(R.id.tv_sex).setBackgroundResource(R.drawable.per_boy)
        }

        /**
         * 显示年龄
         */
        if (TextUtils.isEmpty(personalCircleListBean.age)) {
            requireView().findViewById<TextView>(R.id.tv_year).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_year).visibility = View.VISIBLE
            // An age of "25" is shown as "25岁".
            requireView().findViewById<TextView>(R.id.tv_year).text = personalCircleListBean.age + "岁"
        }

        /**
         * 显示个人信息
         */
        if (personalCircleListBean.introInfo == "") {
            // Only an empty introInfo gets the placeholder text; any other value is shown as it
            // is.
            requireView().findViewById<TextView>(R.id.tv_desc).text = "Ta很懒，啥都没有留下"
        } else
            requireView().findViewById<TextView>(R.id.tv_desc).text = personalCircleListBean.introInfo
        // friend_count is set as text directly, while giftCount goes through toString first.
        requireView().findViewById<TextView>(R.id.tv_fans_count).text = personalCircleListBean.friend_count
        requireView().findViewById<TextView>(R.id.tv_gift_count).text = personalCircleListBean.giftCount.toString()


        /**
         * 显示地域
         */
        if (!TextUtils.isEmpty(personalCircleListBean.region)) {
            // Region is shown only when it is non-empty; otherwise the view is removed from the
            // layout with GONE.
            requireView().findViewById<TextView>(R.id.region).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.region).text = personalCircleListBean.region
        } else
            requireView().findViewById<TextView>(R.id.region).visibility = View.GONE


        if (TextUtils.isEmpty(personalCircleListBean.profession)) {
            // An empty profession hides its label completely instead of showing a blank one.
            requireView().findViewById<TextView>(R.id.tv_profession).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_profession).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_profession).text = personalCircleListBean.profession
        }

        /**
         * 1优先
         * 2精英
         * 3黑卡
         */
        if (personalCircleListBean.userLevel == 3) {
            // Level 3 hides the upgrade button; every other level, including 0, shows it.
            requireView().findViewById<TextView>(R.id.tv_up).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_up).visibility = View.VISIBLE
        }
        // Saved for the tv_up click handler, which picks its trace id from this value.
        userLevel = personalCircleListBean.userLevel

        // Runs on every profile load, refreshes included, so each pull-to-refresh logs the display
        // event again; level 3 logs nothing.
        when (userLevel) {
            1 -> {
                //1 优先
                TraceUtils.traceEvent("103010006900090000", "显示优先会员")
            }
            2 -> {
                //2 精英
                TraceUtils.traceEvent("1030100069000110000", "显示精英会员")
            }
            3 -> {
                //3 黑卡
            }
        }
    }


    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun setLayout(): Int {
        return R.layout.fragment_ncircle
    }

    /**
     * A swipe updates the tab highlight and curFragment, so later refresh and load-more events go
     * to the newly visible tab.
     */
    override fun onPageSelected(position: Int) {
        circleTypeAdapter!!.setPs(position)
        curFragment = position
    }

    /**
     * Setting currentItem makes the ViewPager call onPageSelected when the page changes, and that
     * is where curFragment is updated; setPs here updates the highlight at once.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        requireView().findViewById<MyViewPager>(R.id.ncircle_viewpager).currentItem = position
        circleTypeAdapter!!.setPs(position)
    }

    /**
     * 加載兩個fragment
     */
    private fun addFragment() {
        // Builds a new list on each call, so earlier fragment instances are not reused.
        fragments = ArrayList()
        fragments!!.add(MineCircleFragment())
        fragments!!.add(LikeCircleFragment())

    }

    /**
     * Returning true opts this fragment into event delivery, which onReceiveEvent depends on.
     */
    override fun isRegisteredEventBus(): Boolean {
        return true
    }

    override fun onReceiveEvent(event: Event<*>?) {
        // Code 6998 ends both the refresh and the load-more spinner, whichever was running; a null
        // event throws.
        if (event!!.code == 6998) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore()
        }
    }

    /**
     * 弹框内各按钮的点击事件
     */
    override fun getChildView(view: View?, layoutResId: Int) {

        // The casts require the popup layout to hold these ids with exactly these view types.
        val parent = view!!.findViewById<View>(R.id.parent) as RelativeLayout
        val xiangji = view.findViewById<View>(R.id.item_popupwindows_camera) as TextView
        val xiangce = view.findViewById<View>(R.id.item_popupwindows_Photo) as TextView
        val quxiao = view.findViewById<View>(R.id.item_popupwindows_cancel) as TextView

        parent.setOnClickListener {
            mPopupWindowUtils!!.dismiss()
        }
        xiangji.setOnClickListener {
            // Type 1 opens the camera and type 0 opens the gallery; the popup is dismissed after
            // the intent has been started.
            getHeader(1)
            mPopupWindowUtils!!.dismiss()
        }
        xiangce.setOnClickListener {
            getHeader(0)
            mPopupWindowUtils!!.dismiss()
        }
        quxiao.setOnClickListener {
            mPopupWindowUtils!!.dismiss()
        }
    }

    /**
     * Flow: gallery result (code 0) or camera result (code 1) goes to resizeImage, which starts
     * UCrop; UCrop then returns here with REQUEST_CROP, and the cropped file is shown and
     * uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GALLERY_REQUEST_CODE) {
                // A gallery result must carry a data Intent, because the !! throws when it is
                // missing.
                resizeImage(data!!.data)
            } else if (requestCode == CAMERA_REQUEST_CODE) {
                // The camera writes to the URI passed as EXTRA_OUTPUT; imageUri builds the same
                // fixed file again, so the photo is found without reading data.
                resizeImage(imageUri)
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Glide.with(activity)
                    .load(destinationUri)
                    .error(R.drawable.circle_mine_bg)
                    .into(requireView().findViewById<ImageView>(R.id.iv_header))
            // Uploads the cropped file through the presenter; a successful upload comes back
            // through the view callback uploadBgSuccess.
            presenter.commitPhoto(destinationUri!!)
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // The error branch checks only resultCode, not requestCode, and it requires data to be
            // present.
            val cropError = UCrop.getError(data!!)
            ToastUtils.show(activity, cropError!!.message)
        }
    }


    /**
     * Each call crops into a new millisecond-named JPEG in the external cache, square (1:1), at
     * most 600x600, at quality 50. Starting UCrop with this fragment sends its result to this
     * fragment's onActivityResult.
     */
    fun resizeImage(uri: Uri?) {

        val file = File(activity!!.externalCacheDir, System.currentTimeMillis().toString() + ".jpg")
        destinationUri = Uri.fromFile(file)
        val options = UCrop.Options()
        options.setToolbarColor(resources.getColor(R.color.statusBar))
        options.setStatusBarColor(resources.getColor(R.color.statusBar))
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(50)
        // A null source URI throws here before the crop screen opens.
        UCrop.of(uri!!, destinationUri!!)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(600, 600)
                .withOptions(options)
                .start(context, this)
    }

    /**
     * 获取头像
     * type:0 相册 1：相机
     */
    private fun getHeader(type: Int) {
        // 0 starts the gallery and 1 starts the camera; any other type does nothing.
        when (type) {
            0 -> {
                //跳转到调用系统相册
                val intent: Intent
                //判断手机版本号
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    //4.4以下版本
                    intent = Intent(Intent.ACTION_GET_CONTENT)
                    // ACTION_GET_CONTENT needs a MIME type, so only images are offered.
                    intent.type = "image/*"
                } else {//否则走这里
                    // ACTION_PICK on the external images collection returns a content URI for the
                    // chosen picture.
                    intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                }
                startActivityForResult(intent, GALLERY_REQUEST_CODE)
            }
            1 -> {
                //跳转到调用系统相机
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // With EXTRA_OUTPUT set, the camera stores the full-size photo in that file
                // instead of returning it in the Intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                startActivityForResult(intent, CAMERA_REQUEST_CODE)
            }
        }
    }


    private val imageUri: Uri
        get() {
            var uri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(
                        context.applicationContext, "com.jalmetor.blackcard.fileprovider", File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME))
            } else {
                uri = Uri.fromFile(File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME))
            }
            return uri
        }

    /**
     * Confirms a successful background upload; the header image has already been replaced locally
     * in onActivityResult.
     */
    override fun uploadBgSuccess() {
        SucessDialog.getInstance().showDialog("上传成功", context, R.layout.view_sucess, 0)
    }

    /**
     * Fixed page id; every trace event id in this class begins with it.
     */
    override fun getPageId(): String {
        return "1030100069"
    }

    override fun getPageName(): String {
        return "我的页面"
    }
}
