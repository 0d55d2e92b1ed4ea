/*
 * Chat screen built on the EaseUI chat fragment, which it also serves as its own helper for
 * avatar, menu and message hooks. It adds gift giving: the GiftGivingPopup reports success back,
 * and showCard then sends a text message carrying gift-card extension attributes. The title bar's
 * more button opens a popup with cancel, view profile and unfriend. Unfriending goes popup, then
 * confirm dialog, then a del_friend request with code 1; on success, onSuccessfulListener removes
 * the friend, the conversation and the local user record, then finishes the activity.
 */
package com.jalmetor.blackcard.prilafen.ui.activity.imchat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.im.IMHelpter;
import com.jalmetor.blackcard.prilafen.util.CommonPopupUtil;
import com.jalmetor.blackcard.prilafen.util.business.GiftGivingPopup;
import com.jalmetor.blackcard.prilafen.util.business.RedDiamondShortageDialog;
import com.jalmetor.blackcard.commen.mdialog.CommenDialogUtil;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.db.dao.IMUserDao;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.mtuils.ToastUtils;

public class IMchatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper, GiftGivingPopup.OnWindowClickListener, CommonPopupUtil.GetPopupView, View.OnClickListener, OnNetResultListener, CommenDialogUtil.CallBack {

    //设置消息扩展属性
    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // The robot flag is attached only when it is true; otherwise outgoing messages carry no
        // robot attribute.
        if (isRobot) {
            //设置消息extension
            message.setAttribute("em_robot_message", isRobot);
        }
    }

    //设置自定义chatrow提供者
    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }

    // 设置头像点击事件
    @Override
    public void onAvatarClick(String username) {
        NavigationUtil.getInstance().toPerson(username, getActivity());
    }

    //设置头像长按事件
    @Override
    public void onAvatarLongClick(String username) {
        inputAtUsername(username);
    }

    //消息气泡框点击事件
    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //不做处理
        return false;
    }

    //消息气泡框长按事件
    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
    }

    //扩展菜单item点击事件
    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    //设置进入聊天详情页事件
    @Override
    public void onEnterToChatDetails() {
    }

    //设置右侧按钮被点击
    @Override
    public void onRightMoreBtnClick() {
        // The keyboard is hidden first and the popup shown 400 ms later, so the popup appears
        // after the keyboard has had time to close.
        hideKeyboard();
        CommontUtil.lateTime(400, new TimerListener() {
            @Override
            public void onTimerListener() {
                commonPopupUtil.show();
            }
        });
    }


    private GiftGivingPopup giftGivingPopup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, false);
    }


    private boolean isRobot;

    @Override
    protected void setUpView() {
        setChatFragmentHelper(this);
        super.setUpView();
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //设置与ta的打赏
        giftGivingPopup = new GiftGivingPopup(getActivity(), this);
        // uid must hold a decimal integer; otherwise the parseInt calls below throw
        // NumberFormatException during setup.
        uid = SpUtil.getString("uerSp", "uid", "");
        redDiamondShortageDialog = new RedDiamondShortageDialog(getContext());
        // Balance and gift list are fetched once per view setup, not each time the gift popup
        // opens.
        giftGivingPopup.getBalance(Integer.parseInt(uid));
        giftGivingPopup.querylist(Integer.parseInt(uid));

        // The popup spans the full width.
        commonPopupUtil = new CommonPopupUtil(getActivity(), R.layout.popup_chat_more, this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //自定义礼物数量
        tvBtn_customGifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty and non-numeric input get the same toast and stop. Any value int can hold
                // passes, including zero or negatives: " 12 " gives 12 and "-3" gives -3.
                String s = ed_customGifCount.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.show(getContext(), "请输入赠送礼物的数值");
                } else {
                    // Declared final so the delayed TimerListener below can capture it.
                    final int lastCount;
                    try {
                        lastCount = Integer.parseInt(s.trim());//最后礼物的数量
                    } catch (NumberFormatException e) {
                        ToastUtils.show(getContext(), "请输入赠送礼物的数值");
                        return;
                    }

                    hideKeyboard();
                    // Swaps the custom-count panel back for the input menu and clears the field,
                    // so the next custom entry starts empty.
                    view_custom.setVisibility(View.GONE);
                    inputMenu.setVisibility(View.VISIBLE);
                    ed_customGifCount.setText("");
                    CommontUtil.lateTime(200, new TimerListener() {
                        @Override
                        public void onTimerListener() {
                            // toChatUsername must be a numeric user id, since it is parsed as an
                            // int; the count is applied after the popup is shown.
                            giftGivingPopup.show(Integer.parseInt(toChatUsername.trim()), 3, 0);
                            giftGivingPopup.setGiftCount(String.valueOf(lastCount));
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onSendGift() {
        hideKeyboard();
        CommontUtil.lateTime(400, new TimerListener() {
            @Override
            public void onTimerListener() {
                giftGivingPopup.show(Integer.parseInt(toChatUsername.trim()), 3, 0);
            }
        });
    }

    //去充值
    @Override
    public void toRecharge() {
        // Only dismisses the gift popup; nothing else happens in this method.
        giftGivingPopup.dismiss();
    }

    //自定义赠送礼物数量
    @Override
    public void customCountBtn() {
        // Mirrors the panel swap in the custom-count click handler: the input menu is hidden and
        // the count panel shown. The keyboard opens 100 ms later on the count field.
        inputMenu.setVisibility(View.GONE);
        view_custom.setVisibility(View.VISIBLE);
        CommontUtil.lateTime(100, new TimerListener() {
            @Override
            public void onTimerListener() {
                CommontUtil.showKeyboard(ed_customGifCount);
            }
        });
    }

    //礼物赠送成功
    @Override
    public void giftGivingSucess(int giftCount, String giftId) {
        // The sender nickname comes from the same "uerSp" preferences as uid; the count is passed
        // on as a String, e.g. 5 becomes "5".
        String userNike = SpUtil.getString("uerSp", "user_nick", "");
        showCard(giftCount + "", userNike);
    }

    @Override
    public void gifGivingfaild(String failed) {
        ToastUtils.show(getContext(), failed);
    }
    private String uid;
    private RedDiamondShortageDialog redDiamondShortageDialog;
    //礼物余额不足
    @Override
    public void gifBalanceInsufficient() {
        redDiamondShortageDialog.showDialog(7003);
    }


    private CommonPopupUtil commonPopupUtil;

    @Override
    public void getPopupView(View view) {
        // Each of the three popup entries routes to this fragment's onClick, which switches on
        // these same ids.
        TextView tv_acnso = (TextView) view.findViewById(R.id.tv_acnso);
        tv_acnso.setOnClickListener(this);
        TextView jiechu = (TextView) view.findViewById(R.id.jiechu);
        jiechu.setOnClickListener(this);
        TextView lookPersong = (TextView) view.findViewById(R.id.look_persong);
        lookPersong.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_acnso:
                commonPopupUtil.dismiss();
                break;
            case R.id.jiechu:
                commonPopupUtil.dismiss();
                // The popup is dismissed before the confirm dialog opens; flag 1 is passed, though
                // onSureClick does not read it.
                CommenDialogUtil.getInstance().showDialog(getContext(), "确定解除好友关系吗？解除后双方的记录全部清空", "", this, 1);
                break;
            case R.id.look_persong:
                commonPopupUtil.dismiss();
                NavigationUtil.getInstance().toPerson(String.valueOf(toChatUsername), getActivity());
                break;
        }
    }

    /**
     * 发送礼物卡片消息
     *
     * @param giftCount         礼物的数量
     * @param senderNick     送礼物人员的昵称
     */
    private void showCard(String giftCount,final String senderNick) {
        //创建一条文字消息
        EMMessage message = EMMessage.createTxtSendMessage("【礼物】", toChatUsername);
        // 设置文字消息扩展
        message.setAttribute("cards", true);//是否显示卡片
        // The card is carried only by extension attributes on a plain text message whose body is
        // 【礼物】; the keys and value types (a boolean, then Strings) must stay matched with whatever
        // renders the card.
        message.setAttribute("CARDS","cards");
        message.setAttribute("GIFTCOUNT", giftCount);//礼物的总数量
        message.setAttribute("PERSONALNAME",senderNick);//自定义key
        // chatType 2 sends to a group and 3 to a chat room; any other value leaves the message's
        // default chat type unchanged.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);//群聊消息
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);//聊天室消息
        }

        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);

        // Refreshes the list so the sent card shows up at once in the conversation.
        messageList.refresh();
    }


    @Override
    public void onSuccessfulListener(String result, int requstCode) {
        // Local cleanup runs only after the server confirms removal: the friend relation, then the
        // conversation, then the local user row, and finally the hosting activity closes.
        if (requstCode == 1) {
            IMHelpter.getInstance().deleteFriend(toChatUsername);//删除好友关系
            IMHelpter.getInstance().deleteConversation(toChatUsername);//删除会话
            IMUserDao.getsInstance(getContext()).deleteOneById(toChatUsername);//删除本地用户数据
            getActivity().finish();
        }
    }

    @Override
    public void onFailureListener(String failed, int reqCode) {
        ToastUtils.show(getContext(), failed);
    }

    /**
     * Network errors on the unfriend request are ignored silently, so the chat stays open.
     */
    @Override
    public void onNetworkErrorListener(int reqCode) {

    }

    @Override
    public void onSureClick(int whatFlag) {
        //解除好友关系
        TurnClassHttp.del_friend(toChatUsername, 1, getContext(), this);
    }

    @Override
    public void onCansoClick(int whatFlag) {
        // Cancel only closes the dialog; no request is made.
        CommenDialogUtil.getInstance().dismissDialog();
    }
}
