/*
 * Presenter for a personal post feed screen: it requests a user's posts, turns each JSON response
 * into list rows and pushes them to the attached view, and handles likes, follow toggling,
 * navigation and a scroll-driven fade. Network results come back through onSuccessfulListener,
 * keyed by a method code: codes 1 and 3 replace the list, 2 appends to it, 4 acknowledges a like,
 * 5 a follow change, and 6 refreshes only the header data. findlistBeans is the shared row list
 * that the position-based actions index into, so positions must match what showListData last
 * received.
 */
package com.jalmetor.blackcard.prilafen.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.prilafen.model.PersonalCircleListBean;
import com.jalmetor.blackcard.prilafen.ui.adapter.PersonalCircleListAadapter;
import com.jalmetor.blackcard.prilafen.ui.view.PersonalCircleListView;
import com.jalmetor.blackcard.prilafen.ui.activity.NewFansActivity;
import com.jalmetor.blackcard.circle.ui.NewFindDetailActivity;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.trace.TraceUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalCircleListPresenter implements IBasePresenter<PersonalCircleListView>, OnNetResultListener {

    private Activity activity;
    private PersonalCircleListView personalCircleListView;
    /**
     * Last parsed response; stays null until the first successful list or header response, and
     * isFloow reads it.
     */
    PersonalCircleListBean personalCircleListBean;
    private List<PersonalCircleListBean.DataBean.FindlistBean> findlistBeans;
    /**
     * Pixels scrolled so far, summed from every onScrolled dy; it is never reset here.
     */
    int mDistance = 0;

    int maxDistance = 700;

    /**
     * Owner uid stamped onto the empty-state row, so setUid should run before a request that may
     * return no posts.
     */
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public PersonalCircleListPresenter(Activity activity, PersonalCircleListView personalCircleListView) {
        this.activity = activity;
        this.personalCircleListView = personalCircleListView;
        findlistBeans = new ArrayList<>();
        personalCircleListBean = null;
        imageList = new ArrayList<>();
        attachView(personalCircleListView);
    }

    @Override
    public void attachView(PersonalCircleListView view) {
        personalCircleListView = view;
    }

    @Override
    public void detachView() {
        this.personalCircleListView = null;
    }

    @Override
    public void onSuccessfulListener(String response, int method) {
        // A false result from checkYiDi stops all handling of the response, including view
        // updates.
        if (!NavigationUtil.getInstance().checkYiDi(response, activity)) return;
        switch (method) {
            case 1:
            case 2:
            case 3:

                personalCircleListBean = GsonSingle.getGson().fromJson(response, PersonalCircleListBean.class);
                // Codes 1 and 3 start from an empty list; code 2 keeps earlier pages so new rows
                // are appended.
                if (method == 1 || method == 3) {
                    if (findlistBeans != null || findlistBeans.size() > 0) {
                        findlistBeans.clear();
                    }
                }
                if (personalCircleListBean.getData().getFindlist() != null
                        && personalCircleListBean.getData().getFindlist().size() != 0) {

                    // A non-empty page keeps paging enabled.
                    personalCircleListView.canLoadMore(true);

                    for (int i = 0; i < personalCircleListBean.getData().getFindlist().size(); i++) {
                        // Row type 1 is a post without video and 2 one with a video URL.
                        if (personalCircleListBean.getData().getFindlist().get(i).getVideo_url().equals("")) {
                            personalCircleListBean.getData().getFindlist().get(i).setItemType(1);
                        } else {
                            personalCircleListBean.getData().getFindlist().get(i).setItemType(2);
                        }
                        // Each image gets a layout type from its post's image count: 1 for a
                        // single image, 39 for exactly 3 or 9, 245678 for any other count, e.g. 4
                        // images all get 245678.
                        for (int j = 0; j < personalCircleListBean.getData().getFindlist().get(i).getImage_urls().size(); j++) {
                            if (personalCircleListBean.getData().getFindlist().get(i).getImage_urls().size() == 1) {
                                personalCircleListBean.getData().getFindlist().get(i).getImage_urls().get(j).setItemType(1);
                            } else if (personalCircleListBean.getData().getFindlist().get(i).getImage_urls().size() == 3
                                    || personalCircleListBean.getData().getFindlist().get(i).getImage_urls().size() == 9) {
                                personalCircleListBean.getData().getFindlist().get(i).getImage_urls().get(j).setItemType(39);
                            } else {
                                personalCircleListBean.getData().getFindlist().get(i).getImage_urls().get(j).setItemType(245678);
                            }
                        }
                    }
                } else {

                    // An empty page on a replacing load shows one placeholder row of type 4 and
                    // disables paging; an empty appended page changes nothing.
                    if (method == 1 || method == 3) {
                        // 列表为空时插入一个空状态条目
                        PersonalCircleListBean.DataBean.FindlistBean findlistBean = new PersonalCircleListBean.DataBean.FindlistBean();
                        findlistBean.setItemType(4);
                        findlistBean.setUid(uid);
                        findlistBeans.add(findlistBean);
                        personalCircleListView.canLoadMore(false);
                    }
                }


                // Level "3" sends the header data to isBrc; any other level goes to isOldMember.
                if (personalCircleListBean.getData().getLevel().equals("3")) {
                    personalCircleListView.isBrc(personalCircleListBean.getData());
                } else {
                    personalCircleListView.isOldMember(personalCircleListBean.getData());
                }
                // Added after the type tagging above, so the rows the view receives already carry
                // their item types.
                if (personalCircleListBean.getData().getFindlist() != null) {
                    findlistBeans.addAll(personalCircleListBean.getData().getFindlist());
                }
                personalCircleListView.showListData(findlistBeans);
                // Every list response replaces the head, so imageList holds only the latest one.
                imageList.clear();
                imageList.add(personalCircleListBean.getData().getHead());
                break;
            case 4: //动态点赞

                break;
            case 5: //关注或取消关注
                // Reports the value isFloow computed before the request, so the view sees the new
                // state only once the server accepts it.
                personalCircleListView.isFollowOrNot(isfollow);
                break;

            case 6:  //不刷新列表
                // Updates only the header callbacks; findlistBeans and imageList keep their
                // contents.
                personalCircleListBean = GsonSingle.getGson().fromJson(response, PersonalCircleListBean.class);
                if (personalCircleListBean.getData().getLevel().equals("3")) {
                    personalCircleListView.isBrc(personalCircleListBean.getData());
                } else {
                    personalCircleListView.isOldMember(personalCircleListBean.getData());
                }
                break;

        }
    }

    @Override
    public void onFailureListener(String error, int method) {
        personalCircleListView.showToast(error);
    }

    @Override
    public void onNetworkErrorListener(int method) {
        // Code 1 shows a short message; every other code asks the view for its network-error
        // display.
        if (method == 1) {
            personalCircleListView.showToast("网络不给力");
        } else {
            personalCircleListView.showNetError();
        }

    }

    /**
     * @param uid   用户ID
     * @param page  页码
     * @param count 每页的数量
     */
    public void getOtherListData(String uid, int page, int count) {
        TurnClassHttp.userFindlist(uid, String.valueOf(page), count, activity, this);
    }


    public void getMyListData(int page, int count) {
        TurnClassHttp.myFindlist(String.valueOf(page), count, activity, this);
    }

    /**
     * 进入个人主页
     */
    public void toPerson(int position) {
        TraceUtils.traceEvent("103010001700050000", "查看个人主页");

        // Compares the post author with the uid stored in preferences to choose between the user's
        // own circle screen and another user's circle screen.
        String uid = findlistBeans.get(position).getUid();
        String uid1 = SpUtil.getString("uerSp", "uid", "");
        String find_id = findlistBeans.get(position).getFind_id(); // 动态ID
        if (uid.equals(uid1)) {
            NavigationUtil.getInstance().MineCircleActivity(activity);
        } else {
            NavigationUtil.getInstance().toOtherCircleAct(activity, uid);
        }
    }

    /**
     * 进入动态详情页面
     */
    public void toCircleDetail(int position) {
        TraceUtils.traceEvent("103010001700040000", "查看圈子详情");
        Intent intent = new Intent(activity, NewFindDetailActivity.class);
        // The detail screen receives only the post id under the "find_id" extra.
        intent.putExtra("find_id", findlistBeans.get(position).getFind_id());
        activity.startActivity(intent);
    }

    /**
     * 动态列表点赞接口
     */
    public void isLike(int position, PersonalCircleListAadapter adapter) {
        String find_id = findlistBeans.get(position).getFind_id();
        String praisenum = findlistBeans.get(position).getPraisenum();
        String isfllow = findlistBeans.get(position).getIspraise();
        String action = "";
        int num = 0;
        // Updates the row before the request goes out: a liked post ("1") sends action "2" and
        // drops the count, an unliked one ("0") sends action "1" and raises it, e.g. praisenum
        // "12" with ispraise "0" becomes "13" and "1".
        if (findlistBeans.get(position).getIspraise().equals("1")) {
            action = "2";
            // Integer.parseInt throws NumberFormatException if praisenum is not a whole number.
            num = Integer.parseInt(praisenum) - 1;
            isfllow = "0";
        }
        if (findlistBeans.get(position).getIspraise().equals("0")) {
            action = "1";
            num = Integer.parseInt(praisenum) + 1;
            isfllow = "1";
        }
        findlistBeans.get(position).setIspraise(isfllow);
        findlistBeans.get(position).setPraisenum(String.valueOf(num));
        // The adapter gets the updated row and redraws only that position; the server reply under
        // code 4 does nothing more.
        adapter.setData(position, findlistBeans.get(position));
        adapter.notifyItemChanged(position);
        TurnClassHttp.isPraise(find_id, action, 4, activity, this);
    }

    /**
     * Follow state computed by isFloow and handed to the view when the code 5 response arrives.
     */
    private String isfollow;

    /**
     * 调关注 取消关注 接口
     *
     * @param uid 用户ID
     */
    public void isFloow(String uid) {
        // Needs a response already parsed into personalCircleListBean; "0" becomes action "1" with
        // expected state "1", and "1" becomes action "2" with expected state "0".
        isfollow = personalCircleListBean.getData().getIsfllow();
        String action = "";
        if (personalCircleListBean.getData().getIsfllow().equals("0")) {
            action = "1";
            isfollow = "1";
        }
        if (personalCircleListBean.getData().getIsfllow().equals("1")) {
            isfollow = "0";
            action = "2";
        }
        TurnClassHttp.isFollow(uid, action, 5, activity, this);
    }


    /**
     * 设置列表的滚动监听
     *
     * @param view 随滚动改变透明度的视图
     */

    @SuppressLint("NewApi")
    public void setScrollState(RecyclerView recyclerView, View view) {
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mDistance += dy;
                // Fade maps scroll to alpha over maxDistance 700: below 350 px (scale 0.5) the
                // view stays transparent, from 350 to 1050 px alpha follows scale, e.g. 490 px
                // gives 0.7, and past 1050 px alpha is left as last set.
                float scale = mDistance * 1.0f / maxDistance;
                if (scale <= 1.5) {
                    if (scale < 0.5) {
                        view.setAlpha(0.0f);
                    } else view.setAlpha(scale);
                }

            }
        });
    }

    /**
     * 进入粉丝列表
     *
     * @param id 用户ID
     */
    public void toFansList(String id) {
        Intent intent = new Intent(activity, NewFansActivity.class);
        intent.putExtra("uid", id);
        activity.startActivity(intent);
    }


    /**
     * Holds just the header image from the latest list response; empty before one arrives.
     */
    private ArrayList<String> imageList;

    /**
     * 查看大图
     */
    public void lookBigPhoto() {
        CommontUtil.lookBigPhoto(1, 0, activity, imageList);
    }

}
