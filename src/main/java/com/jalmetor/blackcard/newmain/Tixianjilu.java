/*
 * Lists the user's records fetched from the server in a pull-down list, with a frame animation
 * shown until the request ends. onCreate builds the list view and adapter in findListView, then
 * posts one request in gettixian. A successful response replaces list, and intData swaps the
 * animation for the list. A result of "3" instead opens a dialog whose buttons clear the saved
 * login and return to MainActivity.
 */
package com.jalmetor.blackcard.newmain;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.bean.Gettixianbean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.Tianxibean;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.view.PullDownView;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录界面
 *
 */
public class Tixianjilu extends NetBaseActivity {
    private ImageView txjlback, animRotateIv;
    private ListView mListView;
    private Context mContext;
    private Tixianadapter txadapter;
    /**
     * Read directly by the adapter, so replacing this reference in onResponse and calling
     * notifyDataSetChanged is enough to show new rows. It starts empty, so getCount returns 0
     * before data arrives.
     */
    private List<Tianxibean> list;
    private PullDownView tixianshow;
    private AnimationDrawable animationRelease;
    /**
     * Set in showDialog and cleared by either dialog button.
     */
    private JalmetorDialog jalmetorDialog = null;
    private GsonPostRequest<Gettixianbean> mRequest;
    private RequestQueue mVolleyQueue;
    /**
     * Attached to the request so it can be found by tag, as with RequestQueue.cancelAll(TAG).
     */
    private final String TAG ="TAG";
    private ProgDialog sProgDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixianjilu);
        mContext=this;
        mVolleyQueue = MyVolley.getRequestQueue();
        list = new ArrayList<Tianxibean>();
        txjlback = (ImageView) findViewById(R.id.txjlback);
        tixianshow = (PullDownView) findViewById(R.id.tixianshow);
        txjlback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // findListView must run first, because it creates txadapter and animationRelease, which
        // the response handlers use.
        findListView();
        gettixian();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page analytics: this start pairs with onPageEnd in onPause under the same name
        // "Tixianjilu".
        MobclickAgent.onPageStart("Tixianjilu");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Tixianjilu");
        MobclickAgent.onPause(this);
    }

    class Tixianadapter extends BaseAdapter{

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Returns the position rather than the bean, so code that needs the record must read list
         * itself.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates tx_item only when no recycled view is offered and caches its three TextViews in
         * a ViewHolder tag, so recycled rows skip findViewById.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tx_item, null);
                viewHolder = new ViewHolder();
                viewHolder.tvmessage = (TextView) convertView.findViewById(R.id.tvmessage);
                viewHolder.tvmessagetime = (TextView) convertView.findViewById(R.id.tvmessagetime);
                viewHolder.tvtype = (TextView) convertView.findViewById(R.id.tvtype);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvmessage.setText(list.get(position).getT_money());
            viewHolder.tvmessagetime.setText(list.get(position).getT_time());
            viewHolder.tvtype.setText(list.get(position).getT_type());
            // Amounts that start with "+" show green and all others show red.
            if(viewHolder.tvmessage.getText().toString().startsWith("+")) {
                viewHolder.tvmessage.setTextColor(getResources().getColor(R.color.green));
            }else{
                viewHolder.tvmessage.setTextColor(getResources().getColor(R.color.red));
            }
            return convertView;
        }

        class ViewHolder {
            private TextView tvmessage, tvmessagetime,tvtype;
        }
    }

    //添加headview和footview，并自定义一些属性
    private void findListView() {
        // The animation starts here and stops only in intData, so it keeps running until a
        // response path calls intData.
        animRotateIv = (ImageView) findViewById(R.id.list_animScale);
        animRotateIv.setBackgroundResource(R.drawable.frame_animation);
        animationRelease = (AnimationDrawable) animRotateIv
                .getBackground();
        animationRelease.start();
        tixianshow = (PullDownView) findViewById(R.id.tixianshow);
        tixianshow.addhead();
        // 设置监听器
        tixianshow.setOnPullDownListener(new PullDownView.OnPullDownListener() {
            @Override
            public void onRefresh() {
            }
            @Override
            public void onMore() {
            }
        });

        // The list stays hidden until intData shows it. Both pull-down callbacks are empty, so
        // pulling starts no new request.
        tixianshow.setVisibility(View.GONE);
        mListView = tixianshow.getListView();
        mListView.setSelector(R.color.transplant);
        mListView.setDivider(getResources().getDrawable(R.color.transplant));//去掉listview的分割线
        mListView.setDividerHeight(0);
        mListView.setVerticalScrollBarEnabled(false);

        txadapter = new Tixianadapter();
        mListView.setAdapter(txadapter);
        tixianshow.enableAutoFetchMore(true, 1);
        tixianshow.setHideFooter();
        tixianshow.setHideHeader();

        txadapter.notifyDataSetChanged();

    }

    /**
     * Called on every response path except result "3". It stops and hides the animation, reveals
     * the list and resets the pull-down loading state, leaving the footer hidden.
     */
    private void intData(){
        animationRelease.stop();
        animRotateIv.setVisibility(View.GONE);
        tixianshow.setVisibility(View.VISIBLE);
        // 通知结束加载更多
        tixianshow.notifyDidMore();
        tixianshow.RefreshComplete();
        tixianshow.enableAutoFetchMore(true, 1);
        tixianshow.setShowFooter();
        //（加一个隐藏footer）
        tixianshow.setHideFooter();
    }

    public void gettixian(){

        Class c = Gettixianbean.class;
        NetWorkStub stub = new NetWorkBuilder();

        // The POST parameters come from NetWorkBuilder.getadvance_record with the stored user id
        // and token, and the body is parsed into Gettixianbean.
        mRequest = new GsonPostRequest<Gettixianbean>("https://www.service.example/index.php/Index/Api?type=topup_record",
                c, stub.getadvance_record(Utils.getUserId(mContext),Utils.getToken(mContext)), new Response.Listener<Gettixianbean>() {

            @Override
            public void onResponse(Gettixianbean response) {
                try {
                    // Result "1" loads data, "3" opens the logout dialog, and any other string
                    // just ends loading. A null result fails the first test;
                    // getResult().equals("3") then throws a NullPointerException, which the catch
                    // turns into intData.
                    if (response.getResult() != null && !response.getResult().equals("") && response.getResult().equals("1")) {
                        list = response.getData();
                        txadapter.notifyDataSetChanged();
                        intData();
                    }else if(response.getResult().equals("3")){
                        // intData is not called here, so the animation keeps running behind the
                        // dialog until a button finishes the activity.
                        showDialog(response.getMsg());
                    } else {
                        intData();
                    }
                } catch (Exception e) {
                    intData();
                }
            }
},
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        MyVolleyError myVolleyError = new MyVolleyError();
                        // Network and HTTP failures show a toast with text from MyVolleyError and
                        // still end the loading state.
                        Utils.toast(mContext, myVolleyError.getError(error));
                        intData();
                    }
                }
        );

        mRequest.setTag(TAG);
        mVolleyQueue.add(mRequest);
    }

    /**
     * Both buttons do the same work: dismiss the dialog, clear the saved user id and token, mark
     * the user logged out, open MainActivity and finish this screen. err becomes the dialog title,
     * and the message is left empty.
     */
    private void showDialog(String err) {
        jalmetorDialog = JalmetorDialog.createDialog(mContext);
        jalmetorDialog.setTitile(err);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {

            @Override
            public void setOnButton1Clicked(Button left) {
                // The first click sets jalmetorDialog to null, so a repeated click on this button
                // does nothing.
                if (jalmetorDialog != null) {
                    jalmetorDialog.dismiss();
                    jalmetorDialog = null;
                    Utils.saveUserId(mContext, "");
                    Utils.saveToken(mContext, "");
                    Utils.saveIsLogin(mContext, false);
                    Intent intent = new Intent(mContext,
                            MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {
            @Override
            public void setOnButton2Clicked(Button right) {
                jalmetorDialog.dismiss();
                jalmetorDialog = null;
                Utils.saveUserId(mContext, "");
                Utils.saveToken(mContext, "");
                Utils.saveIsLogin(mContext, false);
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        jalmetorDialog.show();
    }

}
