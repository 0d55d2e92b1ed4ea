/*
 * Drives a goods detail screen and keeps a local shopping cart in GoodThingsDao in step with the
 * server. Requests go through TurnClassHttp with codes 1 (goods detail), 2 (server cart), 3 (cart
 * upload) and 4 (like count). onSuccessfulListener checks the common result field and forwards
 * each reply to the GoodThingsView. Adding an item merges it into the local table, keyed by item
 * id plus kind id, then serialises every unpaid row and uploads that whole list; the upload's
 * success reaches the view as onAddSuccess. addCardDate goes the other way and replaces the local
 * table with a server cart, and the class also builds the goods popup, fades title-bar images on
 * WebView scroll and opens the ordering, sharing and chat screens.
 */
package com.jalmetor.blackcard.commen.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBean;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.prilafen.model.ActionInterestsdBean;
import com.jalmetor.blackcard.commen.popup.MPopupWindowUtils;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.commen.utils.ShairUtils;
import com.jalmetor.blackcard.commen.view.GoodThingsView;
import com.jalmetor.blackcard.db.bean.GoodthingsBean;
import com.jalmetor.blackcard.db.dao.GoodThingsDao;
import com.jalmetor.blackcard.goodthings.bean.ShoppingCardBean;
import com.jalmetor.blackcard.goodthings.ui.HaoWuXianDanActivity;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.MLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好物详情
 */

public class GoodThingsPresenter implements IBasePresenter<GoodThingsView>, MPopupWindowUtils.ViewInterface, OnNetResultListener {

    /**
     * Receives all results. detachView clears it, while the callbacks below read it directly.
     */
    private GoodThingsView goodThingsView;
    private Activity activity;
    /**
     * Records that the scroll has passed 550, so the past-550 branch runs only once per crossing.
     */
    private boolean isCommitColor;
    private Context context;
    /**
     * Holds the last cart JSON built by addShopCard. Because it is a field, a failed serialisation
     * leaves the previous value, or null, to be sent.
     */
    private String json;
    /**
     * Holds the merged quantity of the item being added, recomputed on each addShopCard call.
     */
    private int counts;

    public GoodThingsPresenter(GoodThingsView goodThingsView, Activity activity, Context context) {
        this.goodThingsView = goodThingsView;
        this.activity = activity;
        this.context = context;
        this.attachView(goodThingsView);
    }

    @Override
    public void attachView(GoodThingsView view) {
        this.goodThingsView = view;
    }

    @Override
    public void detachView() {
        this.goodThingsView = null;
    }

    public void getGoodDetalData(String w_id) {
        // Under code 1, the detail JSON goes straight to showDataFromNet.
        TurnClassHttp.getHaoWuXiangQing(w_id, 1, activity, this);
    }

    public void getCardData() {
        // Under code 2, the server cart JSON also goes to showDataFromNet, and the view tells the
        // two apart by what.
        TurnClassHttp.getWelcartDate(2, activity, this);
    }

    //使用来推荐接口
    public void like_count(String w_id) {
        TurnClassHttp.like_count(w_id, 4, activity, this);

    }

    //跳转到下单页
    public void toXiaDan(String smalltitles, String goodName, String nums, String allPrice, String danJia, String bannerUrl, String fLname, String enumber, String id, String yuanjia, String kuaidi, String kuaidifei, String isTejia) {
        // Every value travels as a string extra under the key the order page reads.
        Intent intent = new Intent(activity, HaoWuXianDanActivity.class);
        intent.putExtra("smallTitles", smalltitles);
        intent.putExtra("title", goodName);
        intent.putExtra("count", nums);
        intent.putExtra("zongjia", allPrice);
        intent.putExtra("danjia", danJia);
        intent.putExtra("url", bannerUrl);
        intent.putExtra("fenlei", fLname);
        intent.putExtra("fenleiid", enumber);
        intent.putExtra("w_id", id);
        intent.putExtra("yuanjia", yuanjia);
        intent.putExtra("kuaidi", kuaidi);
        intent.putExtra("kuaidijia", kuaidifei);
        intent.putExtra("isTejia", isTejia);
        activity.startActivity(intent);
        // Finishes this detail page, so Back from the order page does not return to it.
        activity.finish();

    }

    public void onWait() {

    }

    @Override
    public void onSuccessfulListener(String error, int what) {
        // error holds the response body. A result other than "1" shows the server message and
        // returns before any branch runs.
        BaseBean baseBean = GsonSingle.getGson().fromJson(error, BaseBean.class);
        if (!baseBean.getResult().equals("1")) {
            goodThingsView.showMessage(baseBean.getMsg());
            return;
        }
        switch (what) {
            case 1:
                goodThingsView.showDataFromNet(error, what);
                break;
            case 2:
                goodThingsView.showDataFromNet(error, what);
                break;
            case 3:
                // Code 3 is the reply to the cart upload made by addShopCard.
                goodThingsView.onAddSuccess();
                break;
            case 4:
                //使用来推荐接口
                ActionInterestsdBean actionBean = GsonSingle.getGson().fromJson(error, ActionInterestsdBean.class);
                goodThingsView.onInterested(actionBean.getLike_type());
                break;
            default:
                break;
        }

    }

    @Override
    public void onFailureListener(String error, int what) {
        goodThingsView.showMessage(error);
    }

    @Override
    public void onNetworkErrorListener(int what) {
        // Passes the request code so the view can tell which request failed.
        goodThingsView.showNetworErrorView(what);

    }

    /**
     * 获取弹窗
     *
     * @return
     */
    public MPopupWindowUtils getPoupu() {
        // Builds a full-width, wrap-height popup that closes on an outside touch. This presenter
        // is its ViewInterface, so the inflated views come back through getChildView.
        MPopupWindowUtils builder = new MPopupWindowUtils.Builder(activity).setView(R.layout.popup_goodthings)
                .setWidthAndHeight(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popwin_liebiao_style)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        return builder;

    }

    /**
     * 实现顶部标题栏的渐变背景和渐变按钮
     *
     * @param mWebView  WebView控件
     * @param top_white 顶部白色背景
     * @param back      返回按钮
     * @param to_card   购物车按钮
     */
    @SuppressLint("NewApi")
    public void setScrollState(WebView mWebView, final ImageView top_white, final ImageView back, final ImageView to_card, final ImageView to_shair) {
        mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Under 550, the bar alpha is scrollY/550 and the buttons get 11/scrollY; for
                // example, scrollY 275 gives 0.5 and 0.04.
                if (scrollY <= 550) {
                    isCommitColor = false;
                    float temp = (550 / (50 * (float) scrollY));
                    //比例
                    float mm = (float) scrollY / 550;
                    top_white.setAlpha(mm);
                    back.setAlpha(temp);
                    to_card.setAlpha(temp);
                    to_shair.setAlpha(temp);

                } else {
                    if (!isCommitColor) {
                        isCommitColor = true;
                        // Above 550, xf = 27.5/scrollY is always below 0.05, so the buttons always
                        // end fully transparent.
                        float xf = 550 / (20 * (float) scrollY);
                        top_white.setAlpha(1f);
                        back.setAlpha(xf);
                        to_card.setAlpha(xf);
                        to_shair.setAlpha(xf);
                        if (xf < 0.1) {
                            back.setAlpha(0f);
                            to_card.setAlpha(0f);
                            to_shair.setAlpha(0f);
                        }

                    }

                }


            }
        });

    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Hands the popup's child views to the screen, which binds them itself.
        goodThingsView.getChildView(view, layoutResId);

    }

    /**
     * Replaces the local cart with the server list, creating one row per item, each unselected and
     * unpaid. The row key is w_id joined with w_kindid, the same key addShopCard searches on.
     */
    public void addCardDate(ShoppingCardBean error) {
        //清空购物车
        GoodThingsDao.getsInstance(activity).deleteAll();
        for (int i = 0; i < error.getData().size(); i++) {
            GoodthingsBean goodthingsBean = new GoodthingsBean();
            goodthingsBean.setwId(error.getData().get(i).getW_id());
            goodthingsBean.setTingsCount(error.getData().get(i).getW_num());
            // Joins the two strings with no separator: w_id "12" and kind id "3" give "123".
            goodthingsBean.setTingsId(error.getData().get(i).getW_id() + error.getData().get(i).getW_kindid());
            goodthingsBean.setTingsType(error.getData().get(i).getW_sale());

            goodthingsBean.setTingsPrice(error.getData().get(i).getW_price());
            goodthingsBean.setTingsYuanjia(error.getData().get(i).getW_o_price());
            goodthingsBean.setTingsName(error.getData().get(i).getW_name());
            goodthingsBean.setImageurl(error.getData().get(i).getW_img());
            goodthingsBean.setIsChoice("0");
            goodthingsBean.setIsPay("0");
            goodthingsBean.setTingsKind(error.getData().get(i).getW_kind());
            goodthingsBean.setTingsKindId(error.getData().get(i).getW_kindid());
            GoodThingsDao.getsInstance(activity).add(goodthingsBean);

        }


    }


    /**
     * Records a Umeng add-to-cart event, merges the item into the local cart, and uploads the
     * whole unpaid cart with code 3.
     */
    public void addShopCard(String w_name, String w_id, String w_kindid, int nums, String w_price, String w_o_price, String w_img, String w_kind) {
        //添加到购物车
        Map<String, String> map = new HashMap<>();
        map.put("hoawuname", w_name);
        MobclickAgent.onEvent(activity, "jiarugouwuche", map);

        MLog.d("数据", "原有的数据allLists====================" + GoodThingsDao.getsInstance(activity).queryForPayState("0").size());


        //查询已经有没有相同元素
        List<GoodthingsBean> datass = GoodThingsDao.getsInstance(activity).queryForContent(w_id + w_kindid);
        if (datass != null && datass.size() > 0) {
            //要保存的数据

            String tingsCount = datass.get(0).getTingsCount();
            // Removes the existing row, which is re-added below with the summed quantity, so each
            // key keeps a single row.
            GoodThingsDao.getsInstance(activity).deleteOne(w_id + w_kindid);


            // The stored count must parse as an integer or parseInt throws. For example, a stored
            // "2" plus nums 3 gives counts 5.
            counts = (Integer.parseInt(tingsCount)) + nums;


        } else {

            counts = nums;

        }

        GoodthingsBean goodthingsBean = new GoodthingsBean();

        goodthingsBean.setTingsCount(String.valueOf(counts));
        goodthingsBean.setwId(w_id);
        goodthingsBean.setTingsId(w_id + w_kindid);

        goodthingsBean.setTingsPrice(w_price);
        // A newly added item always gets type "0", whereas addCardDate copies w_sale from the
        // server.
        goodthingsBean.setTingsType("0");
        goodthingsBean.setTingsYuanjia(w_o_price);
        goodthingsBean.setTingsName(w_name);
        goodthingsBean.setImageurl(w_img);
        goodthingsBean.setIsChoice("0");
        goodthingsBean.setIsPay("0");


        goodthingsBean.setTingsKind(w_kind);
        goodthingsBean.setTingsKindId(w_kindid);


        GoodThingsDao.getsInstance(activity).add(goodthingsBean);
        // The unpaid rows (pay state "0") form the full cart sent to the server, not just the item
        // just added.
        List<GoodthingsBean> allLists = GoodThingsDao.getsInstance(activity).queryForPayState("0");
        MLog.d("数据", "allLists====================" + allLists.size());
        try {
            // Serialises the unpaid cart. The upload that follows sends it with code 3, and its
            // reply reaches onAddSuccess.
            json = changeArrayDateToJson(allLists);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //发送到后台

        TurnClassHttp.addWelcart(json, 3, activity, this);


    }

    //数组变成josn
    private String changeArrayDateToJson(List<GoodthingsBean> allLists) throws JSONException {

        // Builds one object per row with w_id, w_num and w_kindid, for example
        // [{"w_id":"12","w_num":"5","w_kindid":"3"}]. An empty list gives "[]".
        JSONArray array = new JSONArray();
        JSONObject obj;
        for (int i = 0; i < allLists.size(); i++) {
            obj = new JSONObject();
            obj.put("w_id", allLists.get(i).getwId());
            obj.put("w_num", allLists.get(i).getTingsCount());
            obj.put("w_kindid", allLists.get(i).getTingsKindId());
            array.put(obj);


        }
        return array.toString();
    }


    /**
     * 跳转到分享
     */
    public void showShare(String title, String desc, String url, String shareurl) {

        ShairUtils.toShairMessage(activity, title, shareurl, url, desc);

    }

    //跳转到环信聊天
    public void toHuanxin(String easemobNickname, String easemobName) {
        // Opens the chat with no tracking event, passing the name before the nickname.
        NavigationUtil.getInstance().toChat(activity, easemobName, easemobNickname);
    }
}
