/*
 * Shows the list of users who liked an item, whose id arrives in the launching Intent's "id"
 * extra. onCreate builds the views through setview, which reads that id, sends a Volley POST
 * through getmessage, and wires the PullDownView so that both its refresh and load-more gestures
 * repeat the same request. A successful response replaces the shared list field, and the inner
 * adapter reads that field on every call, so notifyDataSetChanged is enough to redraw. Tapping a
 * row opens ReleaseActivity with that user's uid, and a result code of "3" shows a dialog that
 * clears the stored login and returns to MainActivity.
 */
package com.jalmetor.blackcard.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.Getpraisebean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.praisebean;
import com.jalmetor.blackcard.activity.ReleaseActivity;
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

public class ZanActivity extends NetBaseActivity {

    private Context mContext;
    private ImageView zanback;
    private PullDownView zanshow;
    private ListView mListView;
    private TextView zantittle;
    /**
     * Replaced wholesale by each successful response rather than appended to; it starts empty so
     * getCount returns 0 before any data arrives.
     */
    private List<praisebean> list;

    private JalmetorDialog jalmetorDialog = null;
    private int page = 1;

    private RequestQueue mVolleyQueue;
    private GsonPostRequest<Getpraisebean> mRequest;
    /**
     * Attached to every request built in getmessage so this screen's queued requests can be
     * matched by tag in the Volley queue.
     */
    private final String TAG = "TAG";
    private Intent intent;
    /**
     * Set once from the Intent and reused by refresh and load-more, so every request asks for the
     * same list.
     */
    private String id = "";
    private ProgDialog sProgDialog;
    private ProgressBar progress_bar;
    private ImageView animRotateIv;
    private AnimationDrawable animationRelease;
    private zanAdapter zanadapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zan);
        mContext = this;
        mVolleyQueue = MyVolley.getRequestQueue();
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        // Must run after setContentView because setview and findListView look up views from that
        // layout.
        setview();
    }
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZanActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZanActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * getmessage queues the request before findListView creates zanadapter; Volley delivers
     * responses on the main thread, which is busy in onCreate until it returns, so the adapter
     * exists before onResponse runs.
     */
    private void setview() {
        intent = getIntent();
        list = new ArrayList<praisebean>();
        zantittle = (TextView) findViewById(R.id.zantittle);
        zanback = (ImageView) findViewById(R.id.zanback);

        zanshow = (PullDownView) findViewById(R.id.zanshow);

        zanback.setOnClickListener(mListener);
        // getStringExtra gives null when the extra is absent, and that null is passed on to getzan
        // unchanged.
        id = intent.getStringExtra("id");
        getmessage(id);
        findListView();
        intData();
    }
    /**
     * Moves the screen from loading state to list state: stops the frame animation, hides its
     * image, shows the pull view and calls the PullDownView completion methods for both gesture
     * types; it runs at the end of setview and after a response of any kind except code "3" or an
     * exception.
     */
    private void intData(){
        animationRelease.stop();
        animRotateIv.setVisibility(View.GONE);
        zanshow.setVisibility(View.VISIBLE);
        zanshow.notifyDidMore();
        zanshow.RefreshComplete();
        zanshow.enableAutoFetchMore(true, 1);
        zanshow.setShowFooter();
        zanshow.setHideFooter();
    }
    /**
     * Starts the frame animation on list_animScale as a loading indicator and keeps the pull view
     * hidden until intData shows it.
     */
    private void findListView() {
        animRotateIv = (ImageView) findViewById(R.id.list_animScale);
        animRotateIv.setBackgroundResource(R.drawable.frame_animation);
        animationRelease = (AnimationDrawable) animRotateIv.getBackground();
        animationRelease.start();

        zanshow = (PullDownView) findViewById(R.id.zanshow);
        zanshow.addhead();
        // Refresh and load-more run the identical request, so load-more reloads the whole list
        // instead of fetching another page.
        zanshow.setOnPullDownListener(new PullDownView.OnPullDownListener() {
            @Override
            public void onRefresh() {
                getmessage(id);
            }

            @Override
            public void onMore() {
                getmessage(id);
            }
        });
        zanshow.setVisibility(View.GONE);
        mListView = zanshow.getListView();
        // A transparent selector and a transparent divider of zero height leave rows with no
        // highlight and no separator.
        mListView.setSelector(R.color.transplant);
        mListView.setDivider(getResources().getDrawable(R.color.transplant));
        mListView.setDividerHeight(0);
        mListView.setVerticalScrollBarEnabled(false);
        zanadapter = new zanAdapter();
        mListView.setAdapter(zanadapter);
        zanshow.enableAutoFetchMore(true, 1);
        zanshow.setShowFooter();
        zanshow.setShowHeader();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(mContext, ReleaseActivity.class);
                // The position is reduced by one before indexing list, so tapped position 1 opens
                // the user at index 0; this lines up only when one row comes before the data rows.
                intent.putExtra("id", list.get(position - 1).getUid());
                startActivity(intent);
            }
        });
        // list is still empty here, so the adapter shows zero rows until a response arrives.
        zanadapter.notifyDataSetChanged();
    }
    //获取点赞用户列表
    public void getmessage(String uid) {
        // The raw Class is the target type handed to GsonPostRequest for parsing the response
        // body.
        Class clazz = Getpraisebean.class;
        NetWorkStub netWorkStub = new NetWorkBuilder();
        // The POST parameters come from NetWorkStub.getzan, built from the stored user id, the
        // stored token and the uid passed in.
        mRequest = new GsonPostRequest<Getpraisebean>("https://www.app-host.example/index.php/Index/Api?type=praise_list",
                clazz, netWorkStub.getzan(Utils.getUserId(mContext), Utils.getToken(mContext), uid),
                new Response.Listener<Getpraisebean>() {
                    @Override
                    public void onResponse(Getpraisebean response) {
                        progress_bar.setVisibility(View.GONE);
                        try {
                            // Only the exact result "1" counts as success; a null result skips
                            // this branch, and the equals call in the else-if then throws, so
                            // control lands in the catch.
                            if (response.getResult() != null && !response.getResult().equals("") && response.getResult().equals("1")) {
                                // If getData returns null, the size call throws and the catch only
                                // hides the progress bar, so the adapter is not notified.
                                list = response.getData();

                                // An empty list still notifies the adapter and shows the list,
                                // just with a toast added.
                                if (list.size() == 0) {
                                    Utils.toast(mContext, "您还没有粉丝");
                                }
                                zanadapter.notifyDataSetChanged();
                                intData();
                            } else if (response.getResult().equals("3")) {
                                progress_bar.setVisibility(View.GONE);
                                //需要重新登陆
                                showDialog(response.getMsg());
                            } else {
                                progress_bar.setVisibility(View.GONE);
                                intData();
                            }
                        } catch (Exception e) {
                            progress_bar.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // MyVolleyError turns the VolleyError into the message shown in the toast, and
                // intData then restores the list state.
                progress_bar.setVisibility(View.GONE);
                MyVolleyError myVolleyError = new MyVolleyError();
                Utils.toast(mContext, myVolleyError.getError(error));
               intData();
            }
        });
        mRequest.setTag(TAG);
        mVolleyQueue.add(mRequest);
    }
    //请重新登录窗口
    private void showDialog(String msg) {
        jalmetorDialog = JalmetorDialog.createDialog(mContext);
        jalmetorDialog.setTitile(msg);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
            @Override
            public void setOnButton1Clicked(Button button2) {
                // After the first click sets the field to null, this check stops a second click on
                // the same button from repeating the logout.
                if (jalmetorDialog != null) {
                    jalmetorDialog.dismiss();
                    jalmetorDialog = null;
                    Utils.saveUserId(mContext, "");
                    Utils.saveToken(mContext, "");
                    Utils.saveIsLogin(mContext, false);
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {
            @Override
            public void setOnButton2Clicked(Button button1) {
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

    /**
     * zanback is the only view given this listener, and clicking it closes the screen.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.zanback:
                    finish();
                    break;
            }
        }
    };


    /**
     * Reads the outer list field on every call, so replacing that field and calling
     * notifyDataSetChanged is enough to show new data.
     */
    class zanAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index itself rather than the praisebean at that index.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // ViewHolder pattern: a row is inflated and its children looked up only once, then
            // cached in the view's tag; recycled rows reuse that holder.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.fans_item, null);
                holder = new ViewHolder();
                holder.fantou = (ImageView) convertView.findViewById(R.id.fantou);
                holder.fanvip = (ImageView) convertView.findViewById(R.id.fanvip);
                holder.fansex = (ImageView) convertView.findViewById(R.id.fansex);
                holder.fangz = (ImageView) convertView.findViewById(R.id.fangz);
                holder.fanly = (LinearLayout) convertView.findViewById(R.id.fanly);
                holder.fanname = (TextView) convertView.findViewById(R.id.fanname);
                holder.img_v = (ImageView) convertView.findViewById(R.id.img_v);
                holder.fantv = (TextView) convertView.findViewById(R.id.fantv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // fanly is always hidden on this screen, and fangz and fantv are looked up but never
            // set here.
            holder.fanly.setVisibility(View.GONE);
            asyncLoadImageGird(holder.fantou, list.get(position).getUser_upimg());
            // The level value is passed to the same image loader as the avatar, so it is treated
            // as an image source.
            asyncLoadImageGird(holder.fanvip, list.get(position).getLevel());
            holder.fanname.setText(list.get(position).getUser_nick());
            //1：男;2：女
            if (list.get(position).getUser_sex().equals("1")) {
                holder.fansex.setImageResource(R.drawable.nan);
            } else if (list.get(position).getUser_sex().equals("2")) {
                holder.fansex.setImageResource(R.drawable.nv);
            }
            // The badge starts hidden and is shown only when cert_pic exactly matches one of three
            // fixed image addresses, each mapped to the bundled icon1, icon2 or icon3 drawable;
            // null or any other value keeps it hidden.
            holder.img_v.setVisibility(View.GONE);
            if (null!=list.get(position).getCert_pic()&&list.get(position).getCert_pic().equals("http://www.app-host.example/Public/Images/cert/icon1.png")) {
                holder.img_v.setVisibility(View.VISIBLE);
                holder.img_v.setImageResource(R.drawable.icon1);
            } else if (null!=list.get(position).getCert_pic()&&list.get(position).getCert_pic().equals("http://www.app-host.example/Public/Images/cert/icon2.png")) {
                holder.img_v.setVisibility(View.VISIBLE);
                holder.img_v.setImageResource(R.drawable.icon2);
            } else if (null!=list.get(position).getCert_pic()&&list.get(position).getCert_pic().equals("http://www.app-host.example/Public/Images/cert/icon3.png")) {
                holder.img_v.setVisibility(View.VISIBLE);
                holder.img_v.setImageResource(R.drawable.icon3);
            } else {
                holder.img_v.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Caches the child views of one inflated row so getView skips findViewById on recycled
         * rows.
         */
        class ViewHolder {
            private ImageView fantou;
            private ImageView fanvip;
            private ImageView fansex;
            private ImageView fangz;
            private LinearLayout fanly;
            private TextView fanname;
            private ImageView img_v;
            private TextView fantv;
        }
    }
}
