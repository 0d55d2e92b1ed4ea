package com.jalmetor.blackcard.prilafen.ui.activity.imchat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.im.IMHelpter;
import com.jalmetor.blackcard.prilafen.model.MessagePrivilegeBean;
import com.jalmetor.blackcard.prilafen.model.UnReadMessageCount;
import com.jalmetor.blackcard.prilafen.ui.activity.MessageGiftActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.PricilegeAct;
import com.jalmetor.blackcard.prilafen.ui.adapter.MessagePrivilegeAdapter;
import com.jalmetor.blackcard.prilafen.util.EventBusUtil;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.db.bean.CmdUnReadMessageBean;
import com.jalmetor.blackcard.db.dao.CmdUnReadMessageDao;
import com.jalmetor.blackcard.db.dao.IMUserDao;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.widget.ScrollRecyclerView;

import java.util.List;

/**
 * conversation list
 * 
 */
public class ConversationListFragment extends EaseConversationListFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnNetResultListener {
    private TextView tvSysContent;
    private TextView tvSysTime;
    private RelativeLayout relNotifi;
    private Button tvBtnAddFrient;
    private TextView fragmentMessageHeadTvFansNum;
    private TextView fragmentMessageHeadTvCommentsNum;
    private TextView fragmentMessageHeadTvPraiseNum;
    private TextView fragmentMessageHeadTvPresentNum;
    private TextView tvSysCount;
    private ScrollRecyclerView rvRecycler;
    private List<MessagePrivilegeBean.DataBean> list;
    private MessagePrivilegeAdapter messagePrivilegeAdapter;
    private String uid;

    @Override
    protected void initView() {
        super.initView();
        LinearLayout headerView = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);

        relNotifi = headerView.findViewById(R.id.rel_notifi);
        fragmentMessageHeadTvFansNum = headerView.findViewById(R.id.fragment_message_head_tv_fans_num);
        fragmentMessageHeadTvCommentsNum = headerView.findViewById(R.id.fragment_message_head_tv_comments_num);
        fragmentMessageHeadTvPraiseNum = headerView.findViewById(R.id.fragment_message_head_tv_praise_num);
        fragmentMessageHeadTvPresentNum = headerView.findViewById(R.id.fragment_message_head_tv_present_num);
        tvSysContent = headerView.findViewById(R.id.tv_sys_content);
        tvSysTime = headerView.findViewById(R.id.tv_sys_time);
        tvSysCount = headerView.findViewById(R.id.tv_sys_count);
        rvRecycler = headerView.findViewById(R.id.rv_recycler);


        headerView.findViewById(R.id.ll_close).setOnClickListener(this);
        headerView.findViewById(R.id.tv_open).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_message_head_tv_fans).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_message_head_tv_comments).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_message_head_tv_praise).setOnClickListener(this);
        headerView.findViewById(R.id.fragment_message_head_tv_present).setOnClickListener(this);
        headerView.findViewById(R.id.tv_to_more).setOnClickListener(this);
        headerView.findViewById(R.id.rel_systerm).setOnClickListener(this);

        // The header becomes row 0 of conversationListView, so every conversation row index is one
        // higher than its adapter position; setUpView subtracts 1 for this reason.
        conversationListView.addHeaderView(headerView);
        //判断是否开启通知
        boolean notificationEnabled = isNotificationEnabled(getContext());

        if (!notificationEnabled) {//未开启
            relNotifi.setVisibility(View.VISIBLE);//显示开启通知栏
            TraceUtils.traceEvent("103010006100010000", "显示开启推送通知");
        } else {
            relNotifi.setVisibility(View.GONE);
        }

        // The stored uid is read once here. onResume and refreshUndata parse it with
        // Integer.valueOf as the key for the unread-count record.
        uid = SpUtil.getString("uerSp", "uid", "");


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        // The privilege strip scrolls sideways inside the list header.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecycler.setLayoutManager(linearLayoutManager);
        messagePrivilegeAdapter = new MessagePrivilegeAdapter(R.layout.item_message_privilege);
        rvRecycler.setAdapter(messagePrivilegeAdapter);
        messagePrivilegeAdapter.setOnItemClickListener(this);
        //设置删除按钮点击事件
        lay_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lay_delete.setVisibility(View.GONE);//隐藏删除按钮
            }
        });
        //设置删除会话点击事件
        btn_delete = (Button) getView().findViewById(R.id.btn_delete);
        btn_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //删除会话
                IMHelpter.getInstance().deleteConversation(username);
                //删除本地数据库记录
                IMUserDao.getsInstance(getContext()).deleteOneById(username);
                lay_delete.setVisibility(View.GONE);
                refresh();
            }
        });

        //获取权益列表
        TurnClassHttp.equity(1, getActivity(), this);
        //获取多种请求数量
        TurnClassHttp.message_count(2, getActivity(), this);

        tv_btn_add_frient.setOnClickListener(this);

    }


    @Override
    protected void setUpView() {
        super.setUpView();
        registerForContextMenu(conversationListView);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击跳转聊天界面
                String userName = conversationListView.getItem(position - 1).conversationId();
                if (userName.equals(EMClient.getInstance().getCurrentUser()))
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself,
                            Toast.LENGTH_SHORT).show();
                else {

                    // The conversation id "test1" opens toChat, the same screen as item 37 in
                    // toDetail, instead of the per-user chat.
                    if (userName.equals("test1")) {
                        TraceUtils.traceEvent("1030100061000140000", "点击管家服务");

                        NavigationUtil.getInstance().toChat(getActivity());
                    } else {
                        // The nickname is passed along to the chat screen.
                        EaseUser easeUser = IMHelpter.getInstance().getUser(userName, getContext());
                        // it's single chat
                        NavigationUtil.getInstance().toIMChat(
                                getActivity(),
                                userName,
                                easeUser.getNickname() //传参用
                        );
                    }
                }
            }
        });
        // super.setUpView() is called both before and after the click listener is set.
        super.setUpView();

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close://关闭推送通知提示
                TraceUtils.traceEvent("103010006100030000", "点击关闭开启推送通知提示");
                relNotifi.setVisibility(View.GONE);
                break;
            case R.id.tv_open://开启推送通知
                TraceUtils.traceEvent("103010006100020000", "点击开启推送通知");
                gotoSet();
                break;
            case R.id.fragment_message_head_tv_fans://点击访客
                //跳转到访客
                NavigationUtil.getInstance().toVisitorAcivity(getActivity());
                break;
            case R.id.fragment_message_head_tv_comments://点击好友申请
                //跳转到陌生人申请
                NavigationUtil.getInstance().toApplyFriendListActivity(getContext());
                break;
            case R.id.fragment_message_head_tv_praise://点击点赞，评论
                //跳转到点赞，评论
                NavigationUtil.getInstance().toPraiseAndCommentsActivity(getActivity());
                break;
            case R.id.fragment_message_head_tv_present://点击礼物
                TraceUtils.traceEvent("103010006100070000", "点击礼物");

                startActivity(new Intent(getActivity(),MessageGiftActivity.class));
                break;
            case R.id.tv_btn_add_frient:
                //跳转通讯录
                NavigationUtil.getInstance().toIMFriendListActivity(getActivity());
                break;
            case R.id.rel_systerm://点击系统消息
                TraceUtils.traceEvent("1030100061000150000", "点击系统消息");
                //跳转到系统消息
                NavigationUtil.getInstance().toMsglistActivity(getActivity());
                break;
            case R.id.tv_to_more://查看更多
                TraceUtils.traceEvent("1030100061000120000", "点击更多");

                startActivity(new Intent(getContext(), PricilegeAct.class));
                break;
        }
    }


    /**
     * 判断 用户是否 开启了通知
     * @return false 关
     */
    private  boolean isNotificationEnabled(Context context) {
        boolean result =      true;
        try{
            result    =    NotificationManagerCompat.from(context).areNotificationsEnabled() ;
        } catch (Exception e) {
            e.printStackTrace();
            result    =     false;
        }

        return result;
    }


    public void gotoSet() {
        Intent intent = new Intent();
        // Android O and later read the package from EXTRA_APP_PACKAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop through N read the "app_package" and "app_uid" extras.
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra("app_package", getActivity().getPackageName())
                    .putExtra("app_uid", getActivity().getApplicationInfo().uid);
        } else {
            // Before Lollipop there is no notification screen, so the app details page opens
            // instead.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        }

        // NEW_TASK lets the settings screen start as a separate task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);//推送开关
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions 0 to 4 are only used for tracking; the switch does not change navigation.
        switch (position){
            case 0://点击五星酒店vip
                TraceUtils.traceEvent("103010006100080000", "点击五星酒店VIP");
                break;
            case 1://点击免费机场贵宾厅
                    TraceUtils.traceEvent("103010006100090000", "点击免费机场贵宾厅");
                break;
            case 2://点击米其林
                TraceUtils.traceEvent("1030100061000100000", "点击米其林餐厅品鉴");
                break;
            case 3:
                TraceUtils.traceEvent("1030100061000110000", "点击免费医疗顾问");
                break;
            case 4:
                TraceUtils.traceEvent("1030100061000130000", "点击查看更多权益");
                break;
        }

        //判断展示跳转位置
        if (position == 4){
            //点击更多
            startActivity(new Intent(getContext(),PricilegeAct.class));
        }else {
            // list holds the data from the last successful request 1.
            String url = list.get(position).getUrl();
            String webName = list.get(position).getName();
            String thumbimg = list.get(position).getImgUrl();
            String cc_url = list.get(position).getShareUrl();
            String isGuanjia = String.valueOf(list.get(position).getIsGuanjia());
            toDetail(String.valueOf(list.get(position).getId()), url, webName, thumbimg, cc_url, isGuanjia, String.valueOf(list.get(position).getIsHave()));
        }
    }

    public void toDetail(String itemid, String url, String webName, String thumbimg, String cc_url, String isGuanjia, String isHave) {
        // Item 37 returns at once. Item 14 opens the article only when checkNotVip returns false.
        // Every other id opens the article directly.
        if (itemid.equals("37")) {//管家服务
            NavigationUtil.getInstance().toChat(getActivity());
            return;
        } else if (itemid.equals("5")) {
            NavigationUtil.getInstance().toGDlist(getActivity());
        } else if (itemid.equals("14")) {
            //判断是否是vip
            boolean checkNotVip = NavigationUtil.getInstance().checkNotVip(getActivity());
            if (!checkNotVip) {
                //是vip跳转
                NavigationUtil.getInstance().toArticleActivity(getActivity(), url, webName, thumbimg, cc_url, isGuanjia, isHave, "");
            }
        } else { //文章
            NavigationUtil.getInstance().toArticleActivity(getActivity(), url, webName, thumbimg, cc_url, isGuanjia, isHave, "");

        }
    }
    @Override
    public void onSuccessfulListener(String result, int requestCode) {
        switch (requestCode) {
            case 1://特权
                // The adapter and the click handler share the same list instance.
                MessagePrivilegeBean privilegeBean = GsonSingle.getGson().fromJson(result, MessagePrivilegeBean.class);
                list = privilegeBean.getData();
                messagePrivilegeAdapter.setNewData(list);
                break;
            case 2:


                UnReadMessageCount unReadMessageCount = GsonSingle.getGson().fromJson(result, UnReadMessageCount.class);

                String nickname = unReadMessageCount.getData().getNickname();
                String avatar = unReadMessageCount.getData().getAvatar();


                // Each field gets its own editor and a synchronous commit, so both values are
                // stored before the next line runs.
                SpUtil.initEditor("uerSp").putString("imagehead", avatar).commit();
                SpUtil.initEditor("uerSp").putString("user_nick", nickname).commit();


                break;
            default:
                break;
        }
    }

    @Override
    public void onFailureListener(String result, int requestCode) {
        // The failure text goes straight to the toast for both request codes.
        ToastUtils.show(getContext(), result);
    }

    @Override
    public void onNetworkErrorListener(int reason) {

    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is kept so onResume skips the unread-count write while this fragment is hidden.
        this.hidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {

            // This is the SDK's total unread chat count. It is stored under the current uid, and
            // event 6986 is posted after the write.
            int unreadMessageCount = EMClient.getInstance().chatManager().getUnreadMessageCount();

            //添加未读消息数量
            CmdUnReadMessageDao.getsInstance(getContext()).addIMUserFromMessage(Integer.valueOf(uid), unreadMessageCount);
            EventBusUtil.post(new Event<>(6986));

        }
    }



    public void refreshUndata() {


        CmdUnReadMessageBean cmdUnReadMessageBean = CmdUnReadMessageDao.getsInstance(getActivity()).queryForId(Integer.valueOf(uid));


        // If no record exists for the uid, the badges keep their current state.
        if (cmdUnReadMessageBean != null) {


            // A badge is shown only for a count above zero. A count of 0 or less hides it, so no
            // "0" is ever shown.
            if (cmdUnReadMessageBean.getFriend_count() > 0) {
                fragmentMessageHeadTvCommentsNum.setVisibility(View.VISIBLE);
                fragmentMessageHeadTvCommentsNum.setText(cmdUnReadMessageBean.getFriend_count() + "");
            } else {
                fragmentMessageHeadTvCommentsNum.setVisibility(View.GONE);
            }

            if (cmdUnReadMessageBean.getGift_count() > 0) {
                fragmentMessageHeadTvPresentNum.setVisibility(View.VISIBLE);
                fragmentMessageHeadTvPresentNum.setText(cmdUnReadMessageBean.getGift_count() + "");
            } else {
                fragmentMessageHeadTvPresentNum.setVisibility(View.GONE);
            }


            if (cmdUnReadMessageBean.getPraise_count() > 0) {
                fragmentMessageHeadTvPraiseNum.setVisibility(View.VISIBLE);
                fragmentMessageHeadTvPraiseNum.setText(cmdUnReadMessageBean.getPraise_count() + "");
            } else {
                fragmentMessageHeadTvPraiseNum.setVisibility(View.GONE);
            }


            if (cmdUnReadMessageBean.getVisitor_count() > 0) {
                fragmentMessageHeadTvFansNum.setVisibility(View.VISIBLE);
                fragmentMessageHeadTvFansNum.setText(cmdUnReadMessageBean.getVisitor_count() + "");
            } else {
                fragmentMessageHeadTvFansNum.setVisibility(View.GONE);
            }
        }


    }


}
