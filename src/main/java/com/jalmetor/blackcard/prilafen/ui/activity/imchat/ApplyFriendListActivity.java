/*
 * Shows a pull-to-refresh list of friend applications and lets the user open one or delete it.
 * onResume and pull-down refresh both request the list with mark 1. onSuccessfulListener parses
 * the reply into applyFriendListBean, passes its data to the adapter and shows the empty layout
 * when there are no rows. A long press stores clickPosition and shows the delete overlay; its
 * button sends a friendship request with mark 2, and on success the list is reloaded. Click
 * handlers index applyFriendListBean by adapter position, so they depend on the last loaded list
 * being the one the adapter shows.
 */
package com.jalmetor.blackcard.prilafen.ui.activity.imchat;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.prilafen.model.ApplyFriendListBean;
import com.jalmetor.blackcard.prilafen.ui.adapter.ApplyFriendListAdapter;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ApplyFriendListActivity extends MBaseActivity implements OnNetResultListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLay)
    SmartRefreshLayout refreshLay;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.lay_delete)
    RelativeLayout layDelete;
    @BindView(R.id.lay_empty)
    ConstraintLayout lay_empty;

    /**
     * applyFriendListBean is the last parsed response, and its list is the one passed to
     * setNewData, so an adapter position indexes both.
     */
    private ApplyFriendListAdapter applyFriendListAdapter;
    private ApplyFriendListBean applyFriendListBean;
    /**
     * Set by the last long press and read by the delete button; it is not reset after a delete.
     */
    int clickPosition;
    @Override
    public int setLayout() {
        return R.layout.activity_apply_friend_list;
    }

    /**
     * Left empty because loading starts in onResume.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        LinearLayout titleLeftOne = findViewById(R.id.title_leftOne);
        TextView titleTextCenter = findViewById(R.id.titleText_center);
        titleTextCenter.setText("好友申请");
        titleLeftOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Every request asks for page 1 only, so load-more is turned off and pull-down refresh is
        // the only reload gesture.
        refreshLay.setEnableLoadmore(false);
        refreshLay.setOnRefreshListener(this);

        // The loading state stays on until one of the three network callbacks replaces it.
        getStateLayout().showLoadingView();
        applyFriendListAdapter = new ApplyFriendListAdapter(R.layout.item_apply_friend);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(applyFriendListAdapter);
        applyFriendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the action screen for this applicant, passing the user id and nickname
                // taken from the same list the adapter shows.
                NavigationUtil.getInstance().toApplyFriendActionActivity(ApplyFriendListActivity.this ,applyFriendListBean.getData().get(position).getUser_id(),applyFriendListBean.getData().get(position).getNickname());
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is hidden before the request is sent; the result arrives in
                // onSuccessfulListener case 2 or in the failure callbacks.
                showLoadingView();
                layDelete.setVisibility(View.GONE);
                String deleteUser_id = applyFriendListBean.getData().get(clickPosition).getUser_id();
                String myUid = getSpUid();
                // Arguments are the applicant's id, the current user's id from getSpUid, the code
                // "4" passed unchanged, and mark 2, which routes the reply.
                TurnClassHttp.friendship(deleteUser_id,myUid,"4",2,ApplyFriendListActivity.this,ApplyFriendListActivity.this);
            }
        });

        applyFriendListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                clickPosition = position;
                layDelete.setVisibility(View.VISIBLE);
                // Returning true reports the long press as handled.
                return true;
            }
        });

        // ivBackBase is not declared in this class, so it comes from the base activity; it closes
        // the screen just like titleLeftOne.
        ivBackBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The footer is added once here, and later calls to setNewData replace only the data rows.
        View footView = getLayoutInflater().inflate(R.layout.footview_nomore_friend,null);
        applyFriendListAdapter.addFooterView(footView);
    }

    @Override
    public void onSuccessfulListener(String data, int mark) {
        // Each success, for either mark, hides the loading view and shows the success state before
        // switching on the mark.
        hideLoadingView();
        getStateLayout().showSuccessView();
        switch (mark) {
            case 1:

                refreshLay.finishRefresh();
                applyFriendListBean = GsonSingle.getGson().fromJson(data, ApplyFriendListBean.class);
                // Null or empty data shows lay_empty; both branches still pass the data to the
                // adapter so that old rows are replaced.
                if (applyFriendListBean.getData() == null || applyFriendListBean.getData().size() == 0){
                    lay_empty.setVisibility(View.VISIBLE);
                    applyFriendListAdapter.setNewData(applyFriendListBean.getData());
                } else {
                    lay_empty.setVisibility(View.GONE);
                    applyFriendListAdapter.setNewData(applyFriendListBean.getData());
                }
                break;
            case 2:
                // After a delete succeeds, the list is requested again with mark 1, which then
                // refreshes both the rows and the empty state.
                hideLoadingView();
                TurnClassHttp.friend_apply(1, this, this);
                break;
        }
    }

    @Override
    public void onFailureListener(String data, int mark) {
        // A failure for either mark ends any refresh that is running and replaces the content with
        // the error state.
        refreshLay.finishRefresh();
        hideLoadingView();
        getStateLayout().showErrorView();
    }

    @Override
    public void onNetworkErrorListener(int mark) {
        refreshLay.finishRefresh();
        hideLoadingView();
        getStateLayout().showNoNetWokView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the list is current when the user comes back from the
        // action screen.
        TurnClassHttp.friend_apply(1, this, this);
    }

    /**
     * Tapping the overlay outside its delete button closes it without deleting anything.
     */
    @OnClick(R.id.lay_delete)
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.lay_delete:
                layDelete.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        TurnClassHttp.friend_apply(1, this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, which must already have put the setLayout layout
        // into the window, because ButterKnife.bind looks views up from the activity's decor view.
        ButterKnife.bind(this);
    }
}
