/*
 * Hosts the chat screen by adding a chat fragment to a container and handing it the launching
 * intent's extras. The activity listens on the event bus. When an event with code 6989 names the
 * current chat partner, it posts to a Handler, which shows a confirmation dialog. Confirming that
 * dialog finishes the activity.
 */
package com.jalmetor.blackcard.prilafen.ui.activity.imchat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity;
import com.jalmetor.blackcard.prilafen.presenter.IMChatRoomPresenter;
import com.jalmetor.blackcard.prilafen.ui.view.IMChatRoomView;
import com.jalmetor.blackcard.commen.mdialog.CommenDialogUtil;
import com.jalmetor.blackcard.commen.module.Event;

public class ECChatActivity extends MBaseMVPActivity<IMChatRoomView,IMChatRoomPresenter> implements IMChatRoomView, CommenDialogUtil.SureCallBack{


    private IMchatFragment chatFragment;
    private String mChatId;
    private String chatUer;
    /**
     * Any message shows the dialog, whatever its what value, passing type 1 and this activity as
     * the confirm callback.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            CommenDialogUtil.getInstance().showDialogSure(context,"对方已和你解除好友关系",ECChatActivity.this,1);
        }
    };


    @Override
    protected void initView() {
        getStateLayout().showSuccessView();
        //create fragment
        chatFragment=new IMchatFragment();

        chatFragment.setArguments(getIntent().getExtras());
        // The partner's id is compared against incoming events. If the extra is absent it is null,
        // equals never matches, and no dialog is shown.
        chatUer = getIntent().getStringExtra("userId");

        //将fragment添加到Activity中
        getSupportFragmentManager().beginTransaction().add(R.id.ec_layout_container,chatFragment).commit();
    }



    @Override
    protected void initData() {


    }


    @NonNull
    @Override
    public IMChatRoomPresenter createPresenter() {
        return new IMChatRoomPresenter(this,this);
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_chat;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // 6989: the current chat partner removed this user as a friend
        if (event.getCode()== 6989){
            // Event data is cast to String, so 6989 events must carry a non-null String id.
            if (((String)event.getData()).equals(chatUer)){
                // The dialog is shown from the Handler's callback rather than here inside the
                // event callback.
                handler.sendEmptyMessage(1);

            }

        }
    }

    @Override
    public void onSureClick(int type) {
        // The dialog type is ignored; any confirmation closes the chat.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }





}
