/*
 * Shows the user's friends, fetched from the server, in a list with a letter index bar beside it.
 * Each onResume shows the loading state and requests the friend list with request code 1.
 * onSuccessfulListener parses that reply into an IMfruendbean, hands it to the adapter and toggles
 * the empty layout. initData wires the RecyclerView, adapter and index bar: picking a letter
 * scrolls the list to the position the adapter reports for it. Item clicks arrive through
 * onItemClick and are routed by type to the chat screen or the profile screen.
 */
package com.jalmetor.blackcard.prilafen.ui.activity.imchat;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.prilafen.model.IMfruendbean;
import com.jalmetor.blackcard.prilafen.ui.adapter.ContactAdapter;
import com.jalmetor.blackcard.prilafen.widget.CharIndexView;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.minterface.IMFriendListItemClickListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;

/**
 * 好友列表界面
 */
public class IMFriendListActivity extends MBaseActivity implements OnNetResultListener, IMFriendListItemClickListener {

    private RecyclerView contactList;
    private CharIndexView iv_main;
    private TextView tv_index;
    private LinearLayoutManager layoutManager;
    private ContactAdapter adapter;
    private IMfruendbean iMfruendbean;
    @BindView(R.id.lay_empty)
    ConstraintLayout layEmpty;

    @Override
    public int setLayout() {
        return R.layout.activity_friend_list_chat;
    }

    @Override
    protected void initView() {
        getStateLayout().showLoadingView();//设置当前状态位加载中
        setPageTtile("好友");
    }

    @Override
    protected void initData() {
        // The views are looked up here rather than through @BindView; only layEmpty is bound by
        // the generated binding class.
        tv_index = (TextView) findViewById(R.id.tv_index);
        contactList = (RecyclerView) findViewById(R.id.contact_list);
        iv_main = (CharIndexView) findViewById(R.id.iv_main);
        layoutManager = new LinearLayoutManager(this);
        // The activity is passed twice: once as the context and once as the
        // IMFriendListItemClickListener that receives row clicks in onItemClick.
        adapter = new ContactAdapter(this, this);

        contactList.setLayoutManager(layoutManager);
        contactList.setAdapter(adapter);

        iv_main.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char c) {//根据首字符获取对应位置
                String str = String.valueOf(c);
                // The letter is turned into a one-character String because the adapter looks
                // positions up by String.
                int scrollPosition = adapter.getScrollPosition(str);
                // Offset 0 puts the matched row flush with the top of the list, not merely
                // somewhere on screen.
                layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
            }

            @Override
            public void onCharIndexSelected(String text) {
                // A null text hides the floating letter; INVISIBLE keeps its layout space, so
                // nothing around it shifts.
                if (text == null) {
                    tv_index.setVisibility(View.INVISIBLE);
                } else {
                    tv_index.setVisibility(View.VISIBLE);
                    tv_index.setText(text);
                }
            }
        });

    }


    @Override
    public void onSuccessfulListener(String result, int requstCode) {
        getStateLayout().showSuccessView();//请求成功，设置为加载成功状态
        hideLoadingView();

        // Only request code 1, the friend-list call made in onResume, is handled here; results for
        // any other code only clear the loading state.
        if (requstCode == 1) {
            getStateLayout().showSuccessView();
            iMfruendbean = GsonSingle.getGson().fromJson(result, IMfruendbean.class);
            // On null or empty data the empty layout is shown, and the adapter is handed the reply
            // too so that earlier entries are cleared.
            if (iMfruendbean.getData() == null || iMfruendbean.getData().size() == 0) {
                layEmpty.setVisibility(View.VISIBLE);
                adapter.setiMfruendbean(iMfruendbean);
            }else {
                layEmpty.setVisibility(View.GONE);
                adapter.setiMfruendbean(iMfruendbean);
            }
        }

    }

    @Override
    public void onFailureListener(String failed, int reqCode) {
        // On failure the server message is toasted and loading is hidden; the list and the empty
        // layout keep whatever they showed before.
        showToast(failed);
        hideLoadingView();
    }

    @Override
    public void onNetworkErrorListener(int reqCode) {
        // A network error only ends the loading state, with no message to the user.
        hideLoadingView();
    }

    @Override
    public void onItemClick(final String userId, String nickname, int type) {
        // Type 1 opens a chat with this user, type 2 opens their profile; any other value does
        // nothing.
        switch (type) {
            case 1:
                NavigationUtil.getInstance().toIMChat(this,userId,nickname);
                break;
            case 2:
                NavigationUtil.getInstance().toPerson(userId,this);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoadingView();
        // Requesting here, not in initData, refetches the list every time the screen comes back to
        // the foreground, e.g. after a friend was removed in chat.
        TurnClassHttp.friend(1, this, this);
    }
}
