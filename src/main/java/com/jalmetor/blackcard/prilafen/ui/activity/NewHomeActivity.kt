package com.jalmetor.blackcard.prilafen.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.support.v4.widget.DrawerLayout
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.hyphenate.chat.ChatClient
import com.hyphenate.helpdesk.callback.Callback
import com.jalmetor.blackcard.R
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity
import com.jalmetor.blackcard.prilafen.model.EventBusPersonalBean
import com.jalmetor.blackcard.prilafen.model.ImageBean
import com.jalmetor.blackcard.prilafen.model.PushCmdMessageBean
import com.jalmetor.blackcard.prilafen.ui.activity.imchat.ConversationListFragment
import com.jalmetor.blackcard.prilafen.ui.fragment.ActionFragment
import com.jalmetor.blackcard.prilafen.ui.fragment.CircleFragment
import com.jalmetor.blackcard.prilafen.ui.fragment.NCircleFragment
import com.jalmetor.blackcard.prilafen.util.EventBusUtil
import com.jalmetor.blackcard.commen.mdialog.CommenDialog
import com.jalmetor.blackcard.commen.module.Event
import com.jalmetor.blackcard.commen.utils.NavigationUtil
import com.jalmetor.blackcard.db.dao.CmdUnReadMessageDao
import com.jalmetor.blackcard.goodthings.spcard.activity.ShoppingCardActivity
import com.jalmetor.blackcard.goodthings.ui.NewSelectionFragment
import com.jalmetor.blackcard.homepage.presenter.NewHomePresenter
import com.jalmetor.blackcard.homepage.view.NewHomeView
import com.jalmetor.blackcard.mhttp.glide.GlideManager
import com.jalmetor.blackcard.minterface.TimerListenerHasCode
import com.jalmetor.blackcard.mtuils.ActivityManager
import com.jalmetor.blackcard.mtuils.CommontUtil
import com.jalmetor.blackcard.mtuils.SpUtil
import com.jalmetor.blackcard.mtuils.TimeUtil
import com.jalmetor.blackcard.mtuils.ToastUtils
import com.jalmetor.blackcard.trace.TraceUtils
import com.jalmetor.blackcard.view.CircleImageView
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushManager
import com.umeng.analytics.MobclickAgent

class NewHomeActivity : MBaseMVPActivity<NewHomeView, NewHomePresenter>(), NewHomeView ,TimerListenerHasCode{

    companion object {
        // activity回调处理
        private val PERMISSON_REQUESTCODE = 0
    }

    private lateinit var circleFragment: CircleFragment
    private lateinit var actionFragment: ActionFragment
    private lateinit var newSelectionFragment: NewSelectionFragment
   private lateinit var newLastMyfragment: NCircleFragment
   private lateinit var messageFragment: ConversationListFragment
    private var manager: FragmentManager? = null
    private var currentFragment = Fragment()
    private var exitTime: Long = 0
    /**
     * Starts at 2 although the circle tab is shown first, so the first tap on the circle tab does
     * not count as a re-tap.
     */
    private var ps = 2 //底部选中标识  (ps 1->圈子,4->消息,5->我的)

    private var imageBean:ImageBean? = null

    override fun getLayoutResId(savedInstanceState: Bundle?): Int = R.layout.activity_new_hom

    override fun isRegisteredEventBus(): Boolean = true

    override fun createPresenter(): NewHomePresenter = NewHomePresenter(this,this)

    override fun initView() {
        refreshBottomCount()
        presenter.getFriendListFromIm()
        setWhiteStatusBar()
        val hasMap = HashMap<String, String>()
        val uid = SpUtil.getString("uerSp", "uid", "")
        // The key includes a trailing space, and it is sent to analytics as written.
        hasMap.put("cardNumber ", uid)
        val versionName = CommontUtil.getVersionName(this)
        hasMap.put("appVersion", versionName)
        val nowTime = TimeUtil.getNowTime()
        hasMap.put("startTime", nowTime)
        MobclickAgent.onEvent(this, "start_app", hasMap)

        hideStatusBar()
        checkPermissions(needPermissions) // 获取位置权限
        manager = supportFragmentManager
        circleFragment = CircleFragment()
        actionFragment = ActionFragment()
        newSelectionFragment = NewSelectionFragment()
        newLastMyfragment = NCircleFragment()
        messageFragment = ConversationListFragment()
        switchFragment(circleFragment).commitAllowingStateLoss()
        loginXinge()
        loginHunxin()
        // Spreads the startup requests out: the login dialog at 700 ms (code 3), the version check
        // at 2000 ms (code 1), and the personal data at 5000 ms (code 2). The codes are handled in
        // onTimerListener.
        CommontUtil.lateTimeHasCode(700,this,3)//请求登录弹窗数据
        CommontUtil.lateTimeHasCode(2000,this,1)  //获取版本更新数据
        CommontUtil.lateTimeHasCode(5000,this,2) //延时个人中心数据
        stateLayout.showSuccessView()

        //键盘监听
        getmImmersionBar().setOnKeyboardListener { isPopup, keyboardHeight ->
            if (isPopup) {
                findViewById<View>(R.id.bottombar_home)!!.visibility = View.GONE
            }else{
                findViewById<View>(R.id.bottombar_home)!!.visibility = View.VISIBLE
            }
        }

    }

    override fun initData() {
        TraceUtils.updateUserInfo(SpUtil.getString("uerSp", "uid", ""), "",SpUtil.getString("uerSp", "token", ""));
        // Set when the app is opened from a notification. The key includes a trailing space and
        // has to be spelled the same way wherever it is written.
        if (SpUtil.getBoolean("uerSp", "isxinge ", false)) {
            getXgDate()
        }
        //侧滑栏关闭使用
        findViewById<DrawerLayout>(R.id.main_drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * 需要进行检测的权限数组
     */
    protected var needPermissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    override fun showMessage(msg: String) = showToast(msg)

    override fun showDataFromNet(requestCode: Int, stringResult: String) {

    }



    override fun showDialogData(imageBeanX: ImageBean) {
        imageBean = imageBeanX
        CommenDialog.getInstance().showDialog(context, R.layout.circle_imagedialog, object : CommenDialog.ViewInterface {
            override fun getChildView(view: View) {
                var circle_image_dialog_ = view.findViewById<ImageView>(R.id.circle_image_dialog_)
                circle_image_dialog_.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        CommenDialog.getInstance().dismissDialog()
                    }
                })
                var circle_image_dialog_iv = view.findViewById<ImageView>(R.id.circle_image_dialog_iv)
                // A null url shows the error drawable instead of loading.
                if (imageBean!!.url != null) {
                    Glide.with(this@NewHomeActivity).load(imageBean!!.url).error(R.mipmap.default_error).into(circle_image_dialog_iv)
                } else {
                    circle_image_dialog_iv.setImageDrawable(resources.getDrawable(R.mipmap.default_error))
                }
                circle_image_dialog_iv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        CommenDialog.getInstance().dismissDialog()
                        presenter.toJump(imageBean)
                    }
                })
            }
        })
    }

    private var showXw = false

    private var avatar_def: String? = null

    private var nickname: String=""
    private var avatar: String=""
    override fun shXwLoginPopup(imageBeanX: ImageBean) {
        imageBean = imageBeanX
        // The popup appears at most once for each 7004 event, because showXw is reset after it is
        // shown.
        if (showXw) {
            findViewById<View>(R.id.pupup_home_xwaction)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_nickname)!!.text = nickname
            // An avatar_default of "1" selects the prompt asking the user to complete the profile.
            if (avatar_def == "1") {
                findViewById<TextView>(R.id.tv_content)!!.text = "完善个人资料，更容易被关注哦~"
            } else {
                findViewById<TextView>(R.id.tv_content)!!.text = "享受高知年轻精英生活方式与社交服务"
            }
            GlideManager.getsInstance().loadImageToUrL(this,avatar,findViewById<CircleImageView>(R.id.iv_avatar))
            showXw = false
        }
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_wallet -> NavigationUtil.getInstance().toXianjinActivity(this)
            R.id.tv_coupon -> NavigationUtil.getInstance().toBonusActivity(this)
            R.id.tv_black_key -> NavigationUtil.getInstance().toHeiyoashi(this)
            R.id.tv_member -> NavigationUtil.getInstance().toMembershipUpAct(this)
            R.id.tv_shopping_card ->{
                TraceUtils.traceEvent("103010002400020000","购物车")
                this.startActivity(Intent(context, ShoppingCardActivity::class.java))
            }
            R.id.tv_my_account -> NavigationUtil.getInstance().toMineAccoutAct(this)
            R.id.tv_setting -> NavigationUtil.getInstance().toSetActivity(this)
            R.id.rel_xwlogin -> findViewById<View>(R.id.pupup_home_xwaction)!!.visibility = View.GONE
            R.id.v_bg -> {}
            R.id.ssdk -> {}
            R.id.iv_bg -> {
                // imageBean is set only by showDialogData or shXwLoginPopup. Until then, a tap
                // does nothing.
                if (imageBean==null)return
                findViewById<View>(R.id.pupup_home_xwaction)!!.visibility = View.GONE
                presenter.toJump(imageBean)
            }
            R.id.tv_bind_friend -> NavigationUtil.getInstance().toQinyouBindActivity(this)
            R.id.co_lay->{}
            R.id.v_order->{ NavigationUtil.getInstance().toNewOrderCenterActivity(this)}
            R.id.radBtn_message -> {
                ps = 4
                switchFragment(messageFragment).commitAllowingStateLoss()
            }
            R.id.radBtn_circle -> {
               TraceUtils.traceEvent("103010001300020000","圈子")
                // Only a second tap while the circle tab is already selected posts event 7010.
                if (ps == 1) {
                    EventBusUtil.post(Event<Any>(7010))
                }
                ps = 1
                switchFragment(circleFragment).commitAllowingStateLoss()
            }
            R.id.radBtn_mine -> {
                TraceUtils.traceEvent("103010001300050000","个人中心")
                ps = 5
                switchFragment(newLastMyfragment).commitAllowingStateLoss()
            }

        }
    }


    /**
     * xinge
     */
    @SuppressLint("HandlerLeak")
    val handler = object :Handler(){
        // The Handler is created with the activity on the main thread, so the push token reaches
        // the presenter on that thread and not on the push callback's thread. msg.obj must be a
        // String.
        override fun handleMessage(msg: Message) {
               val accountToken = msg.obj as String
               presenter.pushTokenUP(accountToken)
        }
    }
    private fun loginXinge() {

        XGPushManager.registerPush(this, object : XGIOperateCallback {
            override fun onSuccess(data: Any, flag: Int) {
                XGPushManager.bindAccount(getApplicationContext(), "XINGE");
                val accountToken = data.toString()
                val msg =Message()
                msg.obj=accountToken
                handler.sendMessage(msg)
            }

            // On failure nothing is done, so no token is uploaded.
            override fun onFail(data: Any, errCode: Int, msg: String) {

            }

        })
    }

    /**
     * hunxin
     */
    private fun loginHunxin() {
        val rid = SpUtil.getString("uerSp","uid","")
        // The uid is used as both the user name and the password. Results are ignored.
        ChatClient.getInstance().login(rid,rid,object :Callback{
            override fun onSuccess() {
            }

            override fun onProgress(progress: Int, status: String) {
            }

            override fun onError(code: Int, error: String) {
            }

        })
    }


    /**
     * 这是从通知栏点开所走的方法
     */
    private fun getXgDate() {
        val l_title = intent.getStringExtra("l_title")
        val l_haowuid = intent.getStringExtra("l_haowuid")
        val l_img = intent.getStringExtra("l_img")
        val l_link = intent.getStringExtra("l_link")
        val is_Guanjia = intent.getStringExtra("is_guanjia")
        val action_id = intent.getStringExtra("action_id") ?: ""
        // Clears the flag before navigating, so a notification is handled only once. The key,
        // trailing space included, must match the one read in initData.
        SpUtil.initEditor("uerSp").putBoolean("isxinge ",false).commit()
        // A missing extra gives null, and null is not equal to "", so a missing l_haowuid takes
        // the detail branch.
        if (l_haowuid == "") {//跳web
            NavigationUtil.getInstance().toArticleActivity(this, l_link, l_title, l_img, l_link,is_Guanjia,action_id)
        } else {//跳识物
            val url = ""
            NavigationUtil.getInstance().toGDDetail(this, l_link, l_haowuid, url)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        /*按返回键的处理方式*/
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes an open drawer first and does not count toward the exit.
            if (findViewById<DrawerLayout>(R.id.main_drawer_layout).isDrawerOpen(Gravity.START)) {
                findViewById<DrawerLayout>(R.id.main_drawer_layout).closeDrawer(Gravity.START)
                return false
            } else {
                // Two back presses no more than 2000 ms apart close the activity. For example, a
                // first press at 10000 ms shows the toast and stores 10000; a second at 11500 ms
                // (gap 1500) finishes. exitTime starts at 0, so the first press always shows the
                // toast.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    ToastUtils.show(this, "再按一次退出程序")
                    exitTime = System.currentTimeMillis()
                } else {
                    finish()
                }
                return false
            }
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }


    /**
     * Codes other than 1, 2 and 3 are ignored.
     */
    override fun onTimerListener(code: Int) {
       if (code ==1){//获取版本更新数据
           val versionName = CommontUtil.getVersionName(this)
           presenter.getUpData(versionName)
       }else if (code == 2){
           presenter.getMineData()
       }else if (code==3){
           presenter.getDialogInfo("LOGIN_AD",11)
       }
    }

    override fun receiveEvent(event: Event<*>) {
        when (event.code) {
            7009->finish()
            7005 -> {
                // Login state is cleared before every activity is finished and the login screen is
                // opened. event.data must be the String passed to the login screen.
                SpUtil.initEditor("uerSp").putBoolean("is_login", false).commit()
                SpUtil.initEditor("uerSp").putString("token", "").commit()
                SpUtil.initEditor("uerSp").putString("uid", "").commit()
                ActivityManager.getInstance().finishAllActivity()
                NavigationUtil.getInstance().toNewloginActivity(this, event.data as String)
            }
            7001 -> { //显示侧拉拉出框
                if (findViewById<DrawerLayout>(R.id.main_drawer_layout)!!.isDrawerOpen(findViewById<View>(R.id.main_left_drawer_layout)!!)) {
                    findViewById<DrawerLayout>(R.id.main_drawer_layout)!!.closeDrawer(findViewById<View>(R.id.main_left_drawer_layout)!!)
                } else {
                    findViewById<DrawerLayout>(R.id.main_drawer_layout)!!.openDrawer(findViewById<View>(R.id.main_left_drawer_layout)!!)
                }
            }

        6985 -> {
            val bean = event.data as PushCmdMessageBean
            presenter.pushServiceCmdMessage(bean.uid, bean.type) //更新未读消息
        }
        6986 -> {
            messageFragment.refreshUndata()
            refreshBottomCount()
        }
        6987->{
            messageFragment.refresh()
        }
        6988->{
            messageFragment.refresh()
        }
    }
    }

    override fun receiveStickyEvent(event: Event<*>) {
        when (event.code) {
            7004-> {
                // The sticky event is removed after it is read, so the profile is applied once and
                // not delivered again. showXw arms the popup for the next shXwLoginPopup call.
                val eventBusPersonalBean = event.data as EventBusPersonalBean
                avatar_def = eventBusPersonalBean.avatar_default
                nickname = eventBusPersonalBean.nickname
                avatar = eventBusPersonalBean.avatar
                showXw = true
                EventBusUtil.removeSticky(event)
            }
            7008 -> {
                EventBusUtil.removeSticky(event)
            }
        }
    }


    override fun onDestroy() {
        //退出登陆环信
        super.onDestroy()
        // The chat logout runs after super.onDestroy(), and its result is ignored.
        ChatClient.getInstance().logout(true,object :Callback{
            override fun onSuccess() {
            }

            override fun onProgress(progress: Int, status: String) {
            }

            override fun onError(code: Int, error: String) {
            }

        })
        SpUtil.initEditor("uerSp").putBoolean("airtilehengtiao", true).commit()
    }

    /**
     * 检查权限
     */
    private fun checkPermissions(permissions: Array<String>) {
        val needRequestPermissonList = findDeniedPermissions(permissions)
        if (!needRequestPermissonList.isEmpty()) {
            ActivityCompat.requestPermissions(this, needRequestPermissonList.toTypedArray<String>(), PERMISSON_REQUESTCODE)
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     * @param permissions
     * @return
     */
    private fun findDeniedPermissions(permissions: Array<String>): List<String> {
        val needRequestPermissonList = java.util.ArrayList<String>()
        for (perm in permissions) {
            // A permission is requested again if it is not granted, or if the rationale should be
            // shown. An empty result means no request is made.
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
                            this, perm)) {
                needRequestPermissonList.add(perm)
            }
        }
        return needRequestPermissonList
    }

    /**
     * Shows targetFragment inside the container and hides the one shown before. The first time, it
     * is added with its class name as tag; afterwards it is only hidden or shown, so its state
     * survives. currentFragment is updated before the caller commits, so each returned transaction
     * must be committed.
     */
    private fun switchFragment(targetFragment: Fragment): FragmentTransaction {
        val ft = supportFragmentManager.beginTransaction()
        if (!targetFragment.isAdded) {
            if (currentFragment != null) {
                ft.hide(currentFragment)
            }
            ft.add(R.id.fragmlayout_houmepage, targetFragment, targetFragment::class.java.name)
        } else {
            ft.hide(currentFragment).show(targetFragment)
        }
        currentFragment = targetFragment
        return ft
    }

    fun  refreshBottomCount(){
        val cmdUnReadMessageDao = CmdUnReadMessageDao.getsInstance(this)
        val spUid = this.spUid
        // spUid has to hold a decimal integer, because toInt throws on anything else.
        val queryUnReadCount = cmdUnReadMessageDao.queryUnReadCount(spUid.toInt())
        if (queryUnReadCount==0){
            findViewById<TextView>(R.id.tv_message_count).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.tv_message_count).visibility = View.VISIBLE
            // Counts from 99 up show "99+". For example, 98 shows "98" and 120 shows "99+". A
            // count of 0 hides the badge.
            if (queryUnReadCount>=99){
                findViewById<TextView>(R.id.tv_message_count).text = "99+"
            }else{
                findViewById<TextView>(R.id.tv_message_count).text ="$queryUnReadCount".trim()
            }
        }

    }

}
