/*
 * Central screen navigation for the app. Most methods build an explicit Intent for one Activity,
 * put string or int extras under fixed keys, and start it from the Context or Activity they are
 * given. Some methods check first. The customer-service chat methods read uid, token and
 * user_level from the "uerSp" preferences, and level "1" gets a membership dialog instead of the
 * chat. The circle-writing and profile methods ask TurnClassHttp.access_control first and choose a
 * dialog or the screen from the returned error code. The checkYiDi methods and checkResultFromNet
 * parse a server JSON reply; on result "3" they clear the stored login and open the login screen.
 */
package com.jalmetor.blackcard.commen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBean;
import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.IBaseView;
import com.jalmetor.blackcard.prilafen.im.IMHelpter;
import com.jalmetor.blackcard.prilafen.model.LookPriviteBean;
import com.jalmetor.blackcard.prilafen.ui.activity.AlipayBindingActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.CardPhoneBindAct;
import com.jalmetor.blackcard.prilafen.ui.activity.CashBackAct;
import com.jalmetor.blackcard.prilafen.ui.activity.FanContributionListAct;
import com.jalmetor.blackcard.prilafen.ui.activity.GiftRecordsActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.HfiveActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.InviteActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.LookInformationAct;
import com.jalmetor.blackcard.prilafen.ui.activity.MembershipUpAct;
import com.jalmetor.blackcard.prilafen.ui.activity.MineAccoutAct;
import com.jalmetor.blackcard.prilafen.ui.activity.NMyFollowActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.NReleaseCircleActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.NewFansActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.NewHomeActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.NloginActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.OtherCircleAct;
import com.jalmetor.blackcard.prilafen.ui.activity.PraiseAndCommentsActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.RewardListActivty;
import com.jalmetor.blackcard.prilafen.ui.activity.SystemMessageAcitivity;
import com.jalmetor.blackcard.prilafen.ui.activity.TwoLevelCommentaryAct;
import com.jalmetor.blackcard.prilafen.ui.activity.VisitorAcivity;
import com.jalmetor.blackcard.prilafen.ui.activity.imchat.ApplyFriendActionActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.imchat.ApplyFriendListActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.imchat.ApplyFriendWindowActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.imchat.ApplySayhelloAcitivty;
import com.jalmetor.blackcard.prilafen.ui.activity.imchat.ECChatActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.imchat.IMFriendListActivity;
import com.jalmetor.blackcard.prilafen.util.DialogUtil;
import com.jalmetor.blackcard.prilafen.util.business.RechargeActivity;
import com.jalmetor.blackcard.circle.ui.DakaActivity;
import com.jalmetor.blackcard.commen.mdialog.CommenDialog;
import com.jalmetor.blackcard.commen.mdialog.CommenDialogUtil;
import com.jalmetor.blackcard.commen.ui.ArticleActivity;
import com.jalmetor.blackcard.commen.ui.GoodthingsActivity;
import com.jalmetor.blackcard.commen.ui.NoTitleWebActivity;
import com.jalmetor.blackcard.db.dao.IMUserDao;
import com.jalmetor.blackcard.goodthings.ui.NewAllgoodsListActivity;
import com.jalmetor.blackcard.newmain.NewFriendAcitivity;
import com.jalmetor.blackcard.homepage.ui.BindPhonePsAcitivty;
import com.jalmetor.blackcard.homepage.ui.ForgetPsAcitivty;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.ActivityManager;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.mwebview.NormalWebActivity;
import com.jalmetor.blackcard.mwebview.VideoWebActivity;
import com.jalmetor.blackcard.newmain.HezuoActivity;
import com.jalmetor.blackcard.my.activity.PersonalActivity;
import com.jalmetor.blackcard.my.bonus.activity.MyBonusActivity;
import com.jalmetor.blackcard.my.ordercenter.ui.NewOrderCenterActivity;
import com.jalmetor.blackcard.my.taskcenter.activity.TaskCenterAcvitity;
import com.jalmetor.blackcard.my.ui.MemberBindActivity;
import com.jalmetor.blackcard.my.ui.NewSettingActivity;
import com.jalmetor.blackcard.privilege.ui.MBUpradaActivity;
import com.jalmetor.blackcard.newmain.QianBaoActivity;
import com.jalmetor.blackcard.topic.activity.TopicActivity;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.widget.VerificationCodeView;

/**
 * 此类用于页面跳转
 */

public class NavigationUtil {

    /**
     * The one shared instance, created on the first getInstance call. It holds no other state, so
     * each method works only from its arguments, the "uerSp" preferences and the shared dialog
     * helpers.
     */
    private static NavigationUtil instance;

    /**
     * Private so callers get the object only through getInstance.
     */
    private NavigationUtil() {

    }

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static NavigationUtil getInstance() {
        if (instance == null) {
            instance = new NavigationUtil();
        }
        return instance;
    }

    //支付成功跳转:全局无标题的WebView
    public void toPaySucessActivity(Activity context) {
        // Starts the screen with no extras, so nothing about the payment is passed along.
        Intent intent = new Intent(context, NoTitleWebActivity.class);
        context.startActivity(intent);
    }

    //跳转到活动的文章详情
    public void toActionDetail(Activity context, String webUrl, String title, String img_url, String shareUrl, String isguanjia, String actionId
    ) {
        // Puts the same extras as the seven-argument toArticleActivity plus is_action set to true;
        // that flag is the only difference between the two methods.
        Intent intent = new Intent(context, ArticleActivity.class);

        intent.putExtra("is_action", true);
        intent.putExtra("web_url",webUrl);
        intent.putExtra("title",title);
        intent.putExtra("img_url", img_url);
        intent.putExtra("share_url",shareUrl );
        intent.putExtra("isguanjia",isguanjia);
        intent.putExtra("actionId",actionId);
        context.startActivity(intent);
    }

    //跳转到文章详情
    public void toArticleActivity(Activity context, String webUrl, String title, String img_url, String shareUrl, String isguanjia, String actionId
    ) {
        // No is_action extra is put here, so ArticleActivity finds that key absent.
        Intent intent = new Intent(context, ArticleActivity.class);

        intent.putExtra("web_url",webUrl);
        intent.putExtra("title",title);
        intent.putExtra("img_url", img_url);
        intent.putExtra("share_url",shareUrl );
        intent.putExtra("isguanjia",isguanjia);
        intent.putExtra("actionId",actionId);
        context.startActivity(intent);
    }

    //跳转到文章详情
    public void toArticleActivity(Activity context, String webUrl, String title, String img_url, String shareUrl, String isguanjia, String isHave ,String actionId
    ) {
        // Eight-argument overload. All its parameters are Strings, so isHave and actionId are
        // matched only by position: swapping them at a call site compiles and sends each value
        // under the other's key.
        Intent intent = new Intent(context, ArticleActivity.class);

        intent.putExtra("web_url",webUrl);
        intent.putExtra("title",title);
        intent.putExtra("img_url", img_url);
        intent.putExtra("share_url",shareUrl );
        intent.putExtra("isguanjia",isguanjia);
        intent.putExtra("is_have",isHave);
        intent.putExtra("actionId",actionId);
        context.startActivity(intent);
    }

    //跳转到好物列表
    public void toGDlist(Activity context) {
        Intent intent = new Intent(context, NewAllgoodsListActivity.class);
        context.startActivity(intent);
    }



    //跳转到客服界面
    public void toChat(Activity context) {
        // Reads uid and token before the membership check, defaulting to "" when no login has been
        // stored; both go into the chat Intent below.
        String uid = SpUtil.getString("uerSp", "uid", "");
        String token = SpUtil.getString("uerSp", "token", "");

        // A user whose level is "1" sees the membership dialog and the method stops without
        // opening the chat.
        if (checkNotVip(context)) return;

        // Opens the chat only when the chat client reports a login from earlier; otherwise it
        // shows a "login failed" toast.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            // 启动会话界面
            Intent intent = new IntentBuilder(context)
                    .setServiceIMNumber("test1")
                    .build()
                    .putExtra("uid", uid)
                    .putExtra("token", token)
                    .putExtra("showfuceng","");

            // The Intent comes from IntentBuilder aimed at service number "test1" and carries uid,
            // token and an empty showfuceng extra. The bottom-up animation is applied right after
            // starting, and then the conversation with "test1" is marked as read.
            context.startActivity(intent);

            //聊天界面从底部弹出的动画
            context.overridePendingTransition(R.anim.acticity_open_bottomtotop, R.anim.activity_bottom_silent);
            //将与客服test1的会话标记为已读
            EMClient.getInstance().chatManager().getConversation("test1",
                    EaseCommonUtils.getConversationType(1),
                    true).markAllMessagesAsRead();
        } else {

            // Reached when the chat client has no earlier login; nothing is started.
            ToastUtils.show(context, "登录失败");
        }
    }

    //跳转到客服界面
    public void toChat(Activity context, String title, String content) {
        // Same flow as the one-argument toChat, but title and content are also put into the chat
        // Intent.
        String uid = SpUtil.getString("uerSp", "uid", "");
        String token = SpUtil.getString("uerSp", "token", "");

        // Membership gate as above; level "1" stops here with the dialog.
        if (checkNotVip(context)) return;


        if (ChatClient.getInstance().isLoggedInBefore()) {
            // 启动会话界面

            Intent intent = new IntentBuilder(context)
                    .setServiceIMNumber("test1")
                    .build()
                    .putExtra("content", content)
                    .putExtra("title", title)
                    .putExtra("uid", uid)
                    .putExtra("token", token)
                    .putExtra("showfuceng","");
            // Started before overridePendingTransition so the animation applies to this launch;
            // the "test1" conversation is then marked as read.
            context.startActivity(intent);
            //聊天界面从底部弹出的动画
            context.overridePendingTransition(R.anim.acticity_open_bottomtotop, R.anim.activity_bottom_silent);
            //将与客服test1的会话标记为已读
            EMClient.getInstance().chatManager().getConversation("test1",
                    EaseCommonUtils.getConversationType(1),
                    true).markAllMessagesAsRead();
        } else {
            // No earlier chat login, so only the failure toast is shown.
            ToastUtils.show(context, "登录失败");
        }
    }


    /**
     * Returns true only when the stored user_level equals "1", and shows the membership dialog
     * before returning. A missing value defaults to "", so it returns false. For example,
     * user_level "2" returns false with no dialog. Callers return early on true.
     */
    public boolean checkNotVip(Activity context) {
        if (SpUtil.getString("uerSp", "user_level", "").equals("1")) {
            notVipFram(context);
            return true;
        }
        return false;
    }


    //跳转到好物详情
    public void toGDDetail(Context context, String webUrl, String wId, String type) {
        // Takes a plain Context and attaches web_url, w_id and type for the detail screen.
        Intent intent = new Intent(context, GoodthingsActivity.class);
        intent.putExtra("web_url", webUrl);
        intent.putExtra("w_id", wId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    //跳转到视频详情
    public void toVideoDetail(Activity context, String webUrl, String title, String img_url, String shareUrl, String videoUrl, String actionId
    ) {
        // The extra keys differ from the article methods: the page address goes under "wel_url"
        // and the video address under "vider_url". The receiver looks values up by these exact
        // strings.
        Intent intent = new Intent(context, VideoWebActivity.class);

        intent.putExtra("wel_url", webUrl);
        intent.putExtra("title", title);
        intent.putExtra("img_url", img_url);
        intent.putExtra("share_url", shareUrl);
        intent.putExtra("vider_url", videoUrl);
        intent.putExtra("actionId",actionId);
        context.startActivity(intent);
    }

    //非会员提示弹窗，点击跳转到申请会员
    public void notVipFram(final Activity context) {
        // Shows dialog_guanjia through the shared CommenDialog. The jiaru image and the liaojie
        // text both open the membership screen and then dismiss the dialog.
        CommenDialog.getInstance().showDialog(context, R.layout.dialog_guanjia, new CommenDialog.ViewInterface() {
            @Override
            public void getChildView(View view) {
                ImageView jiaru = view.findViewById(R.id.jiaru);
                TextView liaojie = view.findViewById(R.id.liaojie);
                jiaru.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts MembershipUpAct first and only then dismisses the shared dialog.
                        toMembershipUpAct(context);
                        CommenDialog.getInstance().dismissDialog();
                    }
                });
                liaojie.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toMembershipUpAct(context);
                        CommenDialog.getInstance().dismissDialog();
                    }
                });
            }
        }, true);
    }


    //跳转到升级界面
    public void toUpVip(Activity context, String code) {
        // Passes code unchanged to the upgrade screen.
        Intent intent = new Intent(context, MBUpradaActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    //判断是否异地登陆
    public boolean checkYiDi(String json, Activity context) {
        // Parses the reply as BaseBean. When its result is present: "1" returns true; "3" logs out
        // and opens the login screen; any other value toasts the message; both of these return
        // false. When result is null, the reply is parsed again as BaseBeanForJava and judged by
        // that type's success flag and error code instead.
        BaseBean baseBean = GsonSingle.getGson().fromJson(json, BaseBean.class);

        if (baseBean.getResult() != null) {
            if (baseBean.getResult().equals("1")) {
                return true;
            } else if (baseBean.getResult().equals("3")) {
                // Clears the login flag, token and uid with three separate committed edits, so
                // later reads of "uerSp" see a logged-out user.
                SpUtil.initEditor("uerSp").putBoolean("is_login", false).commit();
                SpUtil.initEditor("uerSp").putString("token", "").commit();
                SpUtil.initEditor("uerSp").putString("uid", "").commit();
                // Finishes every tracked activity before starting the login screen with the server
                // message, which leaves login as the screen the user returns to.
                ActivityManager.getInstance().finishAllActivity();
                toNewloginActivity(context, baseBean.getMsg());
            } else {
                // Any result other than "1" or "3" just toasts the server message.
                ToastUtils.show(context, baseBean.getMsg());
            }
            return false;
        } else {

            // Second parse of the same JSON, used only when BaseBean found no result field.
            BaseBeanForJava baseBeanForJava = GsonSingle.getGson().fromJson(json, BaseBeanForJava.class);

            // Counts as success when isSuccess is true or the error code equals 100000; the empty
            // branch then falls through to return true. Any other combination returns false with
            // no toast and no logout.
            if (baseBeanForJava.isSuccess() || (baseBeanForJava != null && 100000 == baseBeanForJava.getErrorCode())) {

            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Variant for verification-code screens. It reads result without a null check. "1" returns
     * true. "3" clears the login, opens the login screen and finishes only this activity rather
     * than all of them. "0" resets testMode and toasts the message, and anything else only toasts;
     * every branch except "1" returns false.
     */
    public boolean checkYiDi_(String json, Activity context, VerificationCodeView testMode) {

        BaseBean baseBean = GsonSingle.getGson().fromJson(json, BaseBean.class);

        if (baseBean.getResult().equals("1")) {
            return true;
        } else if (baseBean.getResult().equals("3")) {
            SpUtil.initEditor("uerSp").putBoolean("is_login", false).commit();
            SpUtil.initEditor("uerSp").putString("token", "").commit();
            SpUtil.initEditor("uerSp").putString("uid", "").commit();
            toNewloginActivity(context, baseBean.getMsg());
            context.finish();
        } else if (baseBean.getResult().equals("0")) {
            // Calls setmEtNumber(4) and then clearInput, so the code view is reset before the
            // error toast is shown.
            testMode.setmEtNumber(4);
            testMode.clearInput();
            ToastUtils.show(context, baseBean.getMsg());
        } else {
            ToastUtils.show(context, baseBean.getMsg());
        }
        return false;
    }

    //跳转到邀请界面
    public void toInvitActivity(Activity activity) {
        // Opens InviteActivity without extras; toInviteActivity below starts the same screen from
        // a plain Context.
        Intent intent = new Intent(activity, InviteActivity.class);
        activity.startActivity(intent);
    }

    //跳转到绑定手机号码
    public void toBindMsgActivity(Activity context) {
        // Starts MemberBindActivity with no extras.
        Intent intent = new Intent(context, MemberBindActivity.class);
        context.startActivity(intent);
    }

    //异地登录提示弹窗
    public void showYidiElasticframe(Activity context, String msg) {
        // Shows view_dialog_out with msg in tv_errMsg. Its tv_gouOut button only dismisses the
        // dialog; nothing here logs out or navigates.
        CommenDialog.getInstance().showDialog(context, R.layout.view_dialog_out, new CommenDialog.ViewInterface() {
            @Override
            public void getChildView(View view) {
                TextView tv_msg = view.findViewById(R.id.tv_errMsg);
                tv_msg.setText(msg);
                TextView tv_go = view.findViewById(R.id.tv_gouOut);
                tv_go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommenDialog.getInstance().dismissDialog();
                    }
                });
            }
        });
    }

    //跳转到新的登陆界面
    public void toNewloginActivity(Activity context, String msg) {
        // msg carries the server message, which checkYiDi and checkResultFromNet pass in on result
        // "3".
        Intent intent = new Intent(context, NloginActivity.class);
        intent.putExtra("msg", msg);
        context.startActivity(intent);
    }

    //跳转到新的签到界面
    public void toSignActivity(Activity context) {
        Intent intent = new Intent(context, DakaActivity.class);
        context.startActivity(intent);
    }

    //跳转到新的首页
    public void toHomePage(Context context, String title, String title2, String haowuId, String img, String link, String isGuanjia) {
        // FLAG_ACTIVITY_NEW_TASK lets this overload start from a non-Activity Context, which
        // Android requires for such launches.
        Intent intent = new Intent(context, NewHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every key here has the "l_" prefix except is_guanjia. The six Strings are matched by
        // position, and note that haowuId is the third parameter but is put first.
        intent.putExtra("l_haowuid", haowuId);
        intent.putExtra("l_title", title);
        intent.putExtra("l_title2", title2);
        intent.putExtra("l_img", img);
        intent.putExtra("l_link", link);
        intent.putExtra("is_guanjia", isGuanjia);
        context.startActivity(intent);
    }

    //跳转到新的首页
    public void toHomePage(Activity context) {
        // Plain overload: no new-task flag and no extras, so it needs an Activity.
        Intent intent = new Intent(context, NewHomeActivity.class);
        context.startActivity(intent);
    }

    //显示更新弹窗
    public void showUpdataFram(final Activity context, boolean cloes, final String app_url, String update_text, String version_new) {
        // The cloes flag does two things: it sets whether the close icon is shown and wired, and
        // it is passed as the last argument to showDialog. When it is false, the close icon is
        // gone and only the update button stays active.
        CommenDialog.getInstance().showDialog(context, R.layout.comment_dialog_update, new CommenDialog.ViewInterface() {
            @Override
            public void getChildView(View view) {
                TextView textview = view.findViewById(R.id.message);
                TextView updata = view.findViewById(R.id.tv_toUpdate);
                TextView version = view.findViewById(R.id.tv_newverson);
                ImageView close = view.findViewById(R.id.cancel);
                if (cloes) {
                    close.setVisibility(View.VISIBLE);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommenDialog.getInstance().dismissDialog();
                        }
                    });
                } else {
                    close.setVisibility(View.GONE);
                }
                // The version label is the "V" prefix joined to version_new.
                version.setText("V" + version_new);
                textview.setText(update_text);
                // Tapping update does not dismiss the dialog; it only hands app_url to the system.
                updata.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // This is the literal value of Intent.ACTION_VIEW. The system picks
                        // whichever app handles the parsed app_url.
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(app_url);
                        intent.setData(content_url);
                        context.startActivity(intent);
                    }
                });
            }
        },cloes);
    }

    //显示圈子警告弹窗
    public void showCirclejingGaoWindow(final Activity context,final String mes
    ) {
        // Shows dialog_taskjinggao with mes as its text; its only button dismisses the dialog.
        // false is passed as the last showDialog argument.
        CommenDialog.getInstance().showDialog(context, R.layout.dialog_taskjinggao, new CommenDialog.ViewInterface() {
            @Override
            public void getChildView(View view) {
                TextView message = view.findViewById(R.id.message);
                TextView iknow = view.findViewById(R.id.tb_iknow);
                message.setText(mes);
                iknow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommenDialog.getInstance().dismissDialog();
                    }
                });
            }
        },false);
    }


    /**
     * 跳转到 个人信息界面
     *
     * @param context
     */
    public void toPersonalActivity(Activity context) {
        // Sends a tracking event with a fixed id and label before navigating, so the event is
        // recorded even if the launch fails.
        TraceUtils.traceEvent("103010002500010000", "查看个人资料");
        Intent intent = new Intent();
        intent.setClass(context, PersonalActivity.class);
        context.startActivity(intent);
    }


    /**
     * 跳转到 优惠券页
     *
     * @param context
     */
    public void toBonusActivity(Context context) {
        // Tracks the event, then starts MyBonusActivity from any Context through setClass.
        TraceUtils.traceEvent("103010002500060000","优惠券");
        Intent intent = new Intent();
        intent.setClass(context, MyBonusActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到 任务中心
     *
     * @param context
     */
    public void toTaskCente(Activity context) {
        // Tracks the event before opening the task center.
        TraceUtils.traceEvent("103010002500090000","任务中心");
        Intent intent = new Intent(context, TaskCenterAcvitity.class);
        context.startActivity(intent);
    }



    /**
     * 跳转到 消息中心
     *
     * @param context
     */
    public void toMsglistActivity(Activity context) {
        // Unlike its neighbours, this method sends no tracking event.
        Intent intent = new Intent(context, SystemMessageAcitivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到 我的订单
     * @param context
     */
    public void toNewOrderCenterActivity(Context context) {
        // Tracks the event, then opens the order center with no extras.
        TraceUtils.traceEvent("103010002500110000","我的订单");
        Intent intent = new Intent(context, NewOrderCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到 亲友绑定
     * @param context
     */
    public void toQinyouBindActivity(Context context) {
        // Tracks the event, then opens NewFriendAcitivity.
        TraceUtils.traceEvent("103010002500120000","亲友绑定");
        Intent intent = new Intent(context, NewFriendAcitivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到 设置
     * @param context
     */
    public void toSetActivity(Context context) {
        // Tracks the event, then opens NewSettingActivity.
        TraceUtils.traceEvent("103010002500160000","设置");
        Intent intent = new Intent(context, NewSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到 关于页面
     * @param context
     */
    public void toHezuoActivity(Activity context) {
        // Tracks the event, then opens HezuoActivity.
        TraceUtils.traceEvent("103010002500150000","关于示例");
        Intent intent = new Intent(context, HezuoActivity.class);
        context.startActivity(intent);
    }

    //忘记密码
    public void forgetPsWord(Activity context){
        // Starts the forgot-password screen inline, with no extras.
        context.startActivity(new Intent(context, ForgetPsAcitivty.class));
    }

    /**
     * 微信绑定手机号
     * @param context
     * @param openid
     */
    public void bindPhoneWeCHat (Activity context,String openid){
        // Only openid is attached, so the bind screen finds no uid or token extras on this path.
        Intent intent = new Intent(context,BindPhonePsAcitivty.class);
        intent.putExtra("openid", openid);
        context.startActivity(intent);
    }

    /**
     * 微信绑定手机号（旧登录页的写法：uid、token 一并带上）
     */
    public void bindPhoneWeCHat (Activity context,String uid,String token,String openid){
        // Overload that also carries uid and token. All four parameters are positional Strings, so
        // the order at the call site decides which key gets which value.
        Intent intent = new Intent(context,BindPhonePsAcitivty.class);
        intent.putExtra("uid", uid);
        intent.putExtra("token", token);
        intent.putExtra("openid", openid);
        context.startActivity(intent);
    }

    /**
     * 卡号登录后没有手机号：绑定手机号
     */
    public void bindPhone (Activity context){
        // Delegates to the two-argument bindPhoneWeCHat with "" as openid, so the bind screen gets
        // an openid extra that is present but empty.
        bindPhoneWeCHat(context, "");
    }

    /**
     * 跳转到关注列表
     * @param uid
     */
    public void toFollowAct(String uid,Context context){
        // The parameter order here is uid first and context second, the reverse of most methods in
        // this class.
        Intent intent = new Intent(context,NMyFollowActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    /**
     * 跳转到写圈子页面
     * @param uiType
     */
    public void toNRealeaseCircle(Context context,final String uiType, final String topicTitle) {
        // Tracks the event, then asks access_control with "1", "" and 1 before opening the editor.
        // Error code "100546" shows dialog_cannot_circle, whose button only dismisses it. Any
        // other code opens NReleaseCircleActivity with ui_type and topicTitle; for example,
        // errCode "0" opens the editor.
        TraceUtils.traceEvent("103010001700020000", "写圈子");
        TurnClassHttp.access_control("1", "", 1, context, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String json, int maxId) {
                LookPriviteBean lookPriviteBean = GsonSingle.getGson().fromJson(json, LookPriviteBean.class);
                String code = lookPriviteBean.getErrCode();
                // Compares the error code as a String, so the server must return exactly "100546"
                // for the dialog to appear.
                if (code.equals("100546")) {
                    //无权限时弹窗提示
                    DialogUtil.getInstance().showDialog(context, R.layout.dialog_cannot_circle, new DialogUtil.ViewInterface() {
                        @Override
                        public void getChildView(View view) {
                            TextView look_member = view.findViewById(R.id.tv_look_member);
                            look_member.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    DialogUtil.getInstance().dismissDialog();
                                }
                            });
                        }
                    }, false);
                } else {
                    Intent intent = new Intent(context, NReleaseCircleActivity.class);
                    intent.putExtra("ui_type", uiType);
                    intent.putExtra("topicTitle", topicTitle);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFailureListener(String errorMsg, int maxId) {
                // A failure reply still opens the editor with the same extras, so only an explicit
                // "100546" in a successful reply blocks it.
                Intent intent = new Intent(context, NReleaseCircleActivity.class);
                intent.putExtra("ui_type", uiType);
                intent.putExtra("topicTitle", topicTitle);
                context.startActivity(intent);
            }

            // On a network error nothing is shown or opened.
            @Override
            public void onNetworkErrorListener(int maxId) {
            }
        });
    }

    /**
     * With null or "" json, an inflated common_page_error view goes to view.showEmptyView and the
     * method returns false. Otherwise it handles result like checkYiDi_ without the "0" branch:
     * "1" returns true, "3" logs out and finishes this activity, and any other result toasts the
     * message.
     */
    public boolean checkResultFromNet(String json , Activity context,IBaseView view){

        if(json != null && !json.equals("")){
            BaseBean baseBean = GsonSingle.getGson().fromJson(json, BaseBean.class);

            if (baseBean.getResult().equals("1")) {
                return true;
            } else if (baseBean.getResult().equals("3")) {
                SpUtil.initEditor("uerSp").putBoolean("is_login", false).commit();
                SpUtil.initEditor("uerSp").putString("token", "").commit();
                SpUtil.initEditor("uerSp").putString("uid", "").commit();
                // Called through getInstance, which returns this same object.
                NavigationUtil.getInstance().toNewloginActivity(context, baseBean.getMsg());
                context.finish();

            } else {
                ToastUtils.show(context, baseBean.getMsg());
            }
            return false;
        }else {
            view.showEmptyView(LayoutInflater.from(context).inflate(R.layout.common_page_error,null));
            return false;
        }
    }

    //跳转到别人主页
    public void toPerson(final String id, Context context) {
        // Tracks the event, then asks access_control with "0" and the target id. Code "100543"
        // shows dialog_no_privi, whose button dismisses the dialog and then opens the membership
        // screen. Any other code opens OtherCircleAct with uid set to id.
        TraceUtils.traceEvent("103010001700050000","查看个人主页");
        TurnClassHttp.access_control("0",id ,1, context, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String json, int maxId) {
                LookPriviteBean lookPriviteBean = GsonSingle.getGson().fromJson(json, LookPriviteBean.class);
                String code = lookPriviteBean.getErrCode();
                if (code.equals("100543")) {
                    DialogUtil.getInstance().showDialog(context, R.layout.dialog_no_privi, new DialogUtil.ViewInterface() {
                        @Override
                        public void getChildView(View view) {
                            Button button = view.findViewById(R.id.tv_look_member);
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Here the dialog is dismissed before navigating, the reverse
                                    // of the order in notVipFram.
                                    DialogUtil.getInstance().dismissDialog();
                                    toMembershipUpAct(context);
                                }
                            });
                        }
                    }, false);
                } else {
                    Intent intent = new Intent(context,OtherCircleAct.class);
                    intent.putExtra("uid", id);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFailureListener(String errorMsg, int maxId) {
                // A failure reply still opens the profile, so only an explicit "100543" blocks it.
                Intent intent = new Intent(context,OtherCircleAct.class);
                intent.putExtra("uid", id);
                context.startActivity(intent);
            }

            // On a network error nothing is shown or opened.
            @Override
            public void onNetworkErrorListener(int maxId) {

            }
        });
    }

    //跳转到二级评论
    public void toTwoLevelCommentaryAct(int parentId, Activity context) {

        // parentId is put as an int, so the receiver has to read it as an int extra.
        Intent intent = new Intent(context, TwoLevelCommentaryAct.class);
        intent.putExtra("parentId", parentId);
        context.startActivity(intent);

    }


    /**
     * 去充值页面
     *
     * @param context
     * @param callBackId
     */
    public void toRechargeActvity(Context context, int callBackId) {
        // callBackId travels as an int extra to the recharge screen.
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("callBackId", callBackId);
        context.startActivity(intent);
    }


    /**
     * 去Htm5的页面
     *
     * @param context
     * @param url
     * @param textTile
     */
    public void tohH5Actvity(Context context, String url, String textTile) {
        // Uses the keys "url" and "title", unlike the article methods, which use "web_url".
        Intent intent = new Intent(context, HfiveActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", textTile);
        context.startActivity(intent);
    }

    //粉丝贡献榜
    public void toFanContributionListAct(Context context,String forumId,String queryUserId){
        // Both ids are passed as Strings under forumId and queryUserId.
        Intent intent = new Intent(context, FanContributionListAct.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("queryUserId", queryUserId);
        context.startActivity(intent);
    }

    //申请会员
    public void toMembershipUpAct(Context context){
        // Opens the membership screen; notVipFram, toPerson and the friend-limit dialog in
        // toIMChat all route here.
        Intent intent=new Intent(context, MembershipUpAct.class);
        context.startActivity(intent);
    }

    //返现
    public void toCashBackAct(Context context){
        // Starts CashBackAct with no extras.
        Intent intent = new Intent(context, CashBackAct.class);
        context.startActivity(intent);
    }

    //粉丝
    public void toFansAct(Context context,String uid){
        // uid tells NewFansActivity whose fans to list.
        Intent intent = new Intent(context, NewFansActivity.class);
        intent.putExtra("uid",uid);
        context.startActivity(intent);
    }

    //打赏列表
    public void toRewardListActivty(Activity context,int position){
        // position is put as an int extra.
        Intent intent = new Intent(context, RewardListActivty.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    //话题
    public void toTopicActivity(Activity context, String fromPage){
        // Starts TopicActivity with no result expected; the overload below waits for one.
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra("fromPage",fromPage);
        context.startActivity(intent);
    }

    //话题
    public void toTopicActivity(Activity context, String fromPage,int requestCode){
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra("fromPage",fromPage);
        // With startActivityForResult, the result comes back to the calling activity's
        // onActivityResult under requestCode.
        context.startActivityForResult(intent,requestCode);

    }

    //现金
    public void toXianjinActivity(Context context){
        // Tracks the event, then opens QianBaoActivity.
        TraceUtils.traceEvent("103010002500070000","黑卡余额");
        Intent intent = new Intent(context, QianBaoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到黑钥匙
     * @param context
     */
    public void toHeiyoashi(Context context) {
        TraceUtils.traceEvent("103010002500050000","黑钥匙");
        // Opens the general web screen with code "9" and a fixed page address, so callers pass
        // neither.
        Intent intent = new Intent(context, NormalWebActivity.class);
        intent.putExtra("code", "9");
        intent.putExtra("url", "https://www.app.example/mobile.php/Key");
        context.startActivity(intent);
    }

    /**
     * 绑定电话和支付宝
     * @param context
     */
    public void toCardPhoneBindAct (Activity context){
        // Starts CardPhoneBindAct with no extras.
        Intent intent = new Intent(context, CardPhoneBindAct.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到绑定支付宝的界面
     * @param context
     */
    public void toAlipayBindingActivity (Activity context){
        // Starts AlipayBindingActivity with no extras.
        Intent intent = new Intent(context, AlipayBindingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到我的账户
     * @param context
     */
    public void toMineAccoutAct (Activity context){
        // Starts MineAccoutAct with no extras.
        Intent intent = new Intent(context, MineAccoutAct.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到礼物记录
     * @param activity
     */
    public void toGiftRecordsAct(Activity activity){
        // Starts GiftRecordsActivity with no extras.
        Intent intent = new Intent(activity,GiftRecordsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 修改三围
     * @param activity
     */
    public void toChangeMeasurementAct(Activity activity,String height,String weight,String bust,String waistline,String hipline){
        // The five measurements go under keys named after their parameters. All of them are
        // Strings, so the argument order at the call site decides which key gets which value.
        Intent intent = new Intent(activity,LookInformationAct.class);
        intent.putExtra("height",height);
        intent.putExtra("weight",weight);
        intent.putExtra("bust",bust);
        intent.putExtra("waistline",waistline);
        intent.putExtra("hipline",hipline);
        activity.startActivity(intent);
    }

    //邀请页面
    public void toInviteActivity(Context activity){
        // Same target as toInvitActivity, but it accepts any Context.
        Intent intent =new Intent(activity,InviteActivity.class);
        activity.startActivity(intent);
    }

    //去好友处理列表
    public void toApplyFriendListActivity(Context activity){
        // Starts ApplyFriendListActivity with no extras.
        Intent intent =new Intent(activity,ApplyFriendListActivity.class);
        activity.startActivity(intent);
    }

    //去好友申请界面
    public void toApplyFriendWindowActivity(Activity activity, String uid, String name){
        // The uid and name of the person being asked are passed on; toIMChat also opens this
        // screen after a re-add request succeeds.
        Intent intent =new Intent(activity,ApplyFriendWindowActivity.class);
        intent.putExtra("uid",uid);
        intent.putExtra("name",name);
        activity.startActivity(intent);
    }

    //申请好友处理界面
    public void toApplyFriendActionActivity(Activity activity, String uid, String name){
        // Passes the requester's uid and name to the screen that handles the request.
        Intent intent =new Intent(activity,ApplyFriendActionActivity.class);
        intent.putExtra("uid",uid);
        intent.putExtra("name",name);
        activity.startActivity(intent);
    }

    //打招呼
    public void toApplySayhelloAcitivty(Activity activity,String uid,String name){
        // Passes uid and name to the greeting screen.
        Intent intent =new Intent(activity,ApplySayhelloAcitivty.class);
        intent.putExtra("uid",uid);
        intent.putExtra("name",name);
        activity.startActivity(intent);
    }

    //查看谁看过我
    public void toVisitorAcivity(Activity activity){
        // Starts VisitorAcivity with no extras.
        Intent intent =new Intent(activity,VisitorAcivity.class);
        activity.startActivity(intent);
    }

    //赞和评论
    public void toPraiseAndCommentsActivity(Activity activity){
        // Starts PraiseAndCommentsActivity with no extras.
        Intent intent =new Intent(activity,PraiseAndCommentsActivity.class);
        activity.startActivity(intent);
    }

    //IMFriendList
    public void toIMFriendListActivity(Context context){
        // Starts IMFriendListActivity with no extras.
        Intent intent =new Intent(context,IMFriendListActivity.class);
        context.startActivity(intent);
    }

    //跳转到聊天
    public void toIMChat(final Activity activity, final String username, final String nick){
        // Runs only after an earlier chat login; otherwise it shows a toast. It then looks up
        // username in IMUserDao: when getUserState is true the chat opens; when false a
        // confirmation dialog offers to send a new friend request.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            if (IMUserDao.getsInstance(activity).queryForId(username).getUserState()) {
                // The chat screen receives the username under the key userId.
                Intent intent = new Intent(activity, ECChatActivity.class);
                intent.putExtra("userId",username);
                activity.startActivity(intent);
            }else {
                // On confirm, the IM request is sent first. When it succeeds, the server is told
                // through TurnClassHttp.friendship. A server success closes the dialog and opens
                // the apply window. The trailing 1 is passed to showDialog as is.
                CommenDialogUtil.getInstance().showDialog(activity, "对方已和你解除好友关系，是否重新申请加好友", "", new CommenDialogUtil.CallBack() {
                    @Override
                    public void onSureClick(int which) {
                        IMHelpter.getInstance().addImFreiend(activity, username, "", new IMHelpter.AddFriendActionCallBack() {
                            @Override
                            public void sendSuccess() {
                                // Called only after the IM request went out. It sends the stored
                                // uid, the target username, "0" and 100.
                                TurnClassHttp.friendship(SpUtil.getString("uerSp", "uid", ""),username
                                        ,"0",100,activity, new OnNetResultListener() {
                                            @Override
                                            public void onSuccessfulListener(String json, int maxId) {

                                                // On this path the confirmation dialog is dismissed
                                                // before the apply window opens with username and
                                                // nick.
                                                CommenDialogUtil.getInstance().dismissDialog();
                                                NavigationUtil.getInstance().toApplyFriendWindowActivity(activity,
                                                        username, nick);
                                            }

                                            @Override
                                            public void onFailureListener(String errorMsg, int errorCode) {

                                                // Matches the exact server message text for the
                                                // friend limit. Any other wording falls through to a
                                                // plain toast of errorMsg.
                                                if ("超出添加好友上限".equals(errorMsg)) {
                                                    DialogUtil.getInstance().showDialog(activity, R.layout.dialog_tips,
                                                            new DialogUtil.ViewInterface() {
                                                                @Override
                                                                public void getChildView(View view) {
                                                                    TextView textView = view.findViewById(R.id.message);
                                                                    textView.setText("您的好友名额已达上限，升级会员,添加更多好友");
                                                                    Button button = view.findViewById(R.id.tv_look_member);
                                                                    button.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View view) {
                                                                            // Opens the membership screen, then dismisses the
                                                                            // limit dialog.
                                                                            NavigationUtil.getInstance().toMembershipUpAct(activity);
                                                                            DialogUtil.getInstance().dismissDialog();
                                                                        }
                                                                    });
                                                                }
                                                            }, false);
                                                } else {
                                                    ToastUtils.show(activity, errorMsg);
                                                }
                                            }

                                            @Override
                                            public void onNetworkErrorListener(int maxId) {
                                                // A network error only shows a toast; the
                                                // confirmation dialog is not touched here.
                                                ToastUtils.show(activity, "网络不给力");
                                            }
                                        });
                            }

                            @Override
                            public void sendFail(String reason) {
                                // When the IM request fails, the reason is shown and no server
                                // call is made.
                                ToastUtils.show(activity, reason);
                            }
                        });
                    }

                    @Override
                    public void onCansoClick(int which) {
                        // Cancel only dismisses the confirmation dialog.
                        CommenDialogUtil.getInstance().dismissDialog();
                    }
                }, 1);
            }
        } else {
            // No earlier chat login: the toast asks the user to log in to the app again.
            ToastUtils.show(activity,"发起聊天失败，请尝试重新登录APP");
        }

    }
}
