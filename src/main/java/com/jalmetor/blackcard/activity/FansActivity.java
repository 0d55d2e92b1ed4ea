/*
 * Shows a pull-to-refresh list of one user's fans, fetched by POST from the server, and lets the
 * viewer follow or unfollow each fan from its row. onCreate calls setview, which reads the "type"
 * and "id" extras, opens a progress dialog and queues the first fetch. It then builds the list in
 * findListView before intData turns off the loading animation. Every successful fetch replaces the
 * shared list field and tells fansAdapter to redraw, and refresh and load-more both re-run the
 * same fetch for the same id. A follow tap updates the row and its list entry at once, then sends
 * a separate tagged request. A result code of "3" on the fan fetch opens a dialog whose buttons
 * clear the stored login and return to MainActivity.
 */
package com.jalmetor.blackcard.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.Getfanbean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.fansbean;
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

/**
 * 功   能：粉丝列表
 */
public class FansActivity extends NetBaseActivity {
    /**
     * Built lazily by startProgressDialog and set back to null by stopProgressDialog, so each
     * start after a stop creates a fresh dialog.
     */
    private ProgDialog sProgDialog;
    /**
     * Shared Volley queue from MyVolley; fan fetches and follow toggles both go through it and are
     * told apart by their tags.
     */
    private RequestQueue mVolleyQueue;
    private Context mContext;
    /**
     * Holds the launching intent during setview, then is overwritten with a ReleaseActivity intent
     * on each row click.
     */
    private Intent intent;
    private GsonPostRequest<Getfanbean> mRequest;
    private ImageView fansback;
    private PullDownView fansshow;
    private ListView mListView;
    private fansAdapter fansadapter;
    private ImageView animRotateIv;
    private AnimationDrawable animationRelease;
    /**
     * Rows read by fansAdapter; it starts empty, and each successful fetch replaces it wholesale
     * rather than appending to it.
     */
    private List<fansbean> list;
    /**
     * Non-null only while the session dialog from showDialog is open; the left button checks it
     * before dismissing.
     */
    private JalmetorDialog jalmetorDialog = null;
    private int page = 1;
    private final String TAG = "TAG";                             //查询粉丝请求标记
    private final String GUANZHU = "GUANZHU";                     //关注取关请求标记
    /**
     * Value of the "type" extra; only "1" is acted on, and it changes the title.
     */
    private String type = "";
    private TextView fantittle;
    /**
     * User id from the "id" extra, sent as uid by every fans request, including refresh and
     * load-more.
     */
    private String id = "";
    /**
     * Empty-state layout, shown when a successful fetch returns zero fans and hidden otherwise.
     */
    private RelativeLayout rlnofans;
    private ImageView imgnofans;
    private GsonPostRequest<GetBaseBean> mguanzhu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        mContext = this;
        mVolleyQueue = MyVolley.getRequestQueue();
        // Must run after setContentView, because it looks up views in that layout.
        setview();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the Umeng page and session timing that onResume starts.
        MobclickAgent.onPageEnd("FansActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FansActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * 功  能：初始化
     */
    private void setview() {
        intent = getIntent();
        list = new ArrayList<>();
        // This dialog stays up until the first fans response or error calls stopProgressDialog.
        startProgressDialog("加载中");
        rlnofans = (RelativeLayout) findViewById(R.id.rlnofans);
        imgnofans = (ImageView) findViewById(R.id.imgnofans);
        fantittle = (TextView) findViewById(R.id.fantittle);
        fansback = (ImageView) findViewById(R.id.fansback);
        fansshow = (PullDownView) findViewById(R.id.fansshow);
        fansback.setOnClickListener(mListener);
        type = intent.getStringExtra("type");
        id = intent.getStringExtra("id");
        // The launching intent must carry a "type" extra, since equals is called on it directly;
        // any value but "1" keeps the layout's own title.
        if (type.equals("1")) {
            fantittle.setText("我的粉丝");
        }
        // The request is only queued here. Volley delivers its callback later on the main thread,
        // after findListView has created fansadapter, which the callback uses.
        getmessage(id);
        findListView(); // 初始化控件
        // Runs right after findListView, so the frame animation started there stops and the list
        // becomes visible before any data arrives; the progress dialog covers the wait.
        intData(); // 数据的处理

    }

    /**
     * 数据的处理
     */
    private void intData() {
        // Called after each fetch outcome to put the pull view back in its idle state: it hides
        // the frame animation, shows the list and ends any refresh or load-more in progress.
        animationRelease.stop();
        animRotateIv.setVisibility(View.GONE);
        fansshow.setVisibility(View.VISIBLE);
        fansshow.notifyDidMore();
        fansshow.RefreshComplete();
        fansshow.enableAutoFetchMore(true, 1);
        // The footer is shown and then hidden at once, so it ends hidden.
        fansshow.setShowFooter();
        fansshow.setHideFooter();
    }

    /**
     * 功  能：findViewById初始化listView
     */
    private void findListView() {
        // Plays a frame animation as a loader while fansshow is set to GONE below; intData
        // reverses both.
        animRotateIv = (ImageView) findViewById(R.id.list_animScale);
        animRotateIv.setBackgroundResource(R.drawable.frame_animation);
        animationRelease = (AnimationDrawable) animRotateIv.getBackground();
        animationRelease.start();
        fansshow = (PullDownView) findViewById(R.id.fansshow);
        fansshow.addhead();
        fansshow.setOnPullDownListener(new PullDownView.OnPullDownListener() {
            //下拉刷新
            @Override
            public void onRefresh() {
                // Refresh and load-more send the same request for the same uid. The response
                // replaces list, so neither action keeps the earlier rows.
                getmessage(id);
            }

            //加载更多
            @Override
            public void onMore() {
                getmessage(id);
            }
        });
        fansshow.setVisibility(View.GONE);

        // The styling below applies to the ListView that the PullDownView owns.
        mListView = fansshow.getListView();
        mListView.setSelector(R.color.transplant);                     //设置按下listView内的Item的背景为透明
        mListView.setDivider(getResources().getDrawable(R.color.transplant)); //设置listView内的Item的分隔线
        mListView.setDividerHeight(0);                                 //设置listView内的Item的分割线高度
        mListView.setVerticalScrollBarEnabled(false);                 //隐藏滚动条
        fansadapter = new fansAdapter();
        mListView.setAdapter(fansadapter);
        fansshow.enableAutoFetchMore(true, 1);
        fansshow.setShowFooter();
        fansshow.setShowHeader();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> mAdapterView, View mView, int position, long mLong) {
                // 列表带有头部，位置需减一
                intent = new Intent(mContext, ReleaseActivity.class);
                // The tapped fan's uid is passed to ReleaseActivity as "id".
                intent.putExtra("id", list.get(position - 1).getUid());
                startActivity(intent);
            }
        });
        // Nothing has loaded yet, so this redraw shows zero rows from the empty list.
        fansadapter.notifyDataSetChanged();
    }

    /**
     * 功  能：关注
     * 参数：id 被关注者id type 1关注 2取消关注
     * <p/>
     * 返回值：无
     */
    public void guanzhu(String id, String type) {
        // Sends a follow (type "1") or unfollow (type "2") request for the given id, together with
        // the current user's id and token from Utils. The caller has already changed the row and
        // its list entry before this runs.
        Class<GetBaseBean> clazz = GetBaseBean.class;
        NetWorkStub mNetWorkStub = new NetWorkBuilder();
        String url = "https://www.app.example/index.php/Index/Api?type=isfollow";
        // Each call overwrites mguanzhu and queues its own request, so several taps produce
        // several independent requests.
        mguanzhu = new GsonPostRequest<GetBaseBean>(url, clazz, mNetWorkStub.getguanzhu(Utils.getUserId(mContext),
                id, Utils.getToken(mContext), type), new Response
                .Listener<GetBaseBean>() {

            @Override
            public void onResponse(GetBaseBean response) {
                // Closes any progress dialog still open; stopProgressDialog does nothing when none
                // is open.
                stopProgressDialog();
                try {
                    if (response.getResult() != null && !response.getResult().equals("") && response
                            .getResult().equals("1")) {

                    } else if (!response.getResult().equals("3")) {

                    }
                } catch (Exception e) {

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                stopProgressDialog();
                //这里解决Volley错误提示
                MyVolleyError mMyVolleyError = new MyVolleyError();
                Utils.toast(mContext, mMyVolleyError.getError(arg0));
            }
        });
        // The tag keeps follow requests apart in the queue from fan fetches, which carry TAG.
        mguanzhu.setTag(GUANZHU);
        mVolleyQueue.add(mguanzhu);

    }

    /**
     * 功  能：获取粉丝
     * 参数：uid 用户id
     * <p/>
     * 返回值：无
     */
    public void getmessage(String uid) {
        // Posts the viewer's id and token plus the target uid, and Gson decodes the reply into
        // Getfanbean.
        Class<Getfanbean> clazz = Getfanbean.class;
        NetWorkStub mNetWorkStub = new NetWorkBuilder();
        String url = "https://www.app.example/index.php/Index/Api?type=fans";
        mRequest = new GsonPostRequest<Getfanbean>(url, clazz, mNetWorkStub.getfans(
                Utils.getUserId(mContext), Utils.getToken(mContext), uid), new Response.Listener<Getfanbean>() {
            @Override
            public void onResponse(Getfanbean response) {
                stopProgressDialog();
                try {
                    // Result "1" means success. list is swapped for the returned data before the
                    // adapter redraws, so getCount sees the new size: a reply with 0 fans shows
                    // rlnofans, while one with 4 fans hides it and shows 4 rows.
                    if (response.getResult() != null && !response.getResult().equals("") && response.getResult().equals("1")) {

                        list = response.getData();
                        fansadapter.notifyDataSetChanged();

                        // With an empty result, intData runs twice, here and again after the
                        // branch; since it only resets view state, both calls end in the same
                        // state.
                        if (list.size() == 0) {
                            rlnofans.setVisibility(View.VISIBLE);
                            intData();
                        } else {
                            rlnofans.setVisibility(View.GONE);

                        }
                        intData();
                    } else if (response.getResult().equals("3")) {
                        showDialog(response.getMsg());
                    } else {
                        // Any other result code leaves list unchanged and only resets the pull
                        // view.
                        intData();
                    }
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                stopProgressDialog();
                //这里解决Volley错误提示
                MyVolleyError mMyVolleyError = new MyVolleyError();
                Utils.toast(mContext, mMyVolleyError.getError(arg0));
                // An error also resets the pull view, and the rows already shown stay.
                intData();
                Log.i("yyyyzzzzpppp", arg0.toString());
            }
        });
        mRequest.setTag(TAG);
        mVolleyQueue.add(mRequest);
    }

    /**
     * 功  能：点击监听
     */
    private View.OnClickListener mListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the back arrow uses this listener, and it closes the activity.
            switch (v.getId()) {
                case R.id.fansback:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 功  能：显示加载等待动画             开启方法
     * 参数：String message 显示文字
     */
    private void startProgressDialog(String message) {
        // The message is applied only when a new dialog is built, with "..." appended, so "加载中"
        // shows as "加载中...". An existing dialog is shown again with its old text.
        if (sProgDialog == null) {
            sProgDialog = ProgDialog.createDialog(mContext);
            sProgDialog.setMessage(message + "...");
        }

        sProgDialog.show();
    }

    /**
     * 功  能：隐藏加载等待动画             关闭方法
     */
    private void stopProgressDialog() {
        // Nulling the field lets the next start build a new dialog and turns repeated stops into
        // no-ops.
        if (sProgDialog != null) {
            sProgDialog.dismiss();
            sProgDialog = null;
        }
    }

    /**
     * 功  能：显示弹框
     * 参数：String message 显示内容
     */
    private void showDialog(String message) {
        // Builds a new dialog on each call, with the server message as its title. Both buttons do
        // the same thing: clear the stored user id and token, mark the user logged out, open
        // MainActivity and finish this activity.
        jalmetorDialog = JalmetorDialog.createDialog(mContext);
        jalmetorDialog.setTitile(message);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
            @Override
            public void setOnButton1Clicked(Button button1) {
                // Ignores a second tap after the dialog has already been dismissed and cleared.
                if (null == jalmetorDialog) {
                    return;
                }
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
        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {
            @Override
            public void setOnButton2Clicked(Button button) {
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
     * 功  能：粉丝adapter
     */
    class fansAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the current list field, so replacing list and then calling
            // notifyDataSetChanged is enough to change the row count.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the fansbean; rows are read from list directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled. The holder is built once for each inflated row and taken from the
            // tag afterwards, so state set here must be reset on each bind, as img_v is set back
            // to GONE.
            ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.fans_item, null);
                holder = new ViewHolder();
                holder.fantou = (ImageView) convertView.findViewById(R.id.fantou);
                holder.fanvip = (ImageView) convertView.findViewById(R.id.fanvip);
                holder.fansex = (ImageView) convertView.findViewById(R.id.fansex);
                holder.fangz = (ImageView) convertView.findViewById(R.id.fangz);
                holder.fanly = (LinearLayout) convertView.findViewById(R.id.fanly);
                holder.fanname = (TextView) convertView.findViewById(R.id.fanname);
                holder.fantv = (TextView) convertView.findViewById(R.id.fantv);
                holder.img_v = (ImageView) convertView.findViewById(R.id.img_v);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The avatar and level badge load from URLs in the record through asyncLoadImageGird.
            asyncLoadImageGird(holder.fantou, list.get(position).getUser_upimg());

            // A missing level logs the fan's nick and uid, and the badge load is still attempted.
            if (list.get(position).getLevel() == null) {
                Log.i("yyyyzzzzpppp", list.get(position).getUser_nick() + "    " + list.get(position).getUid());
            }
            asyncLoadImageGird(holder.fanvip, list.get(position).getLevel());
            holder.fanname.setText(list.get(position).getUser_nick());
            holder.img_v.setVisibility(View.GONE);
            // The cert picture URL is matched exactly against three server icon URLs and shown
            // with the matching bundled drawable; any other value, including null, hides the
            // badge.
            if (list.get(position).getCert_pic() != null && list.get(position).getCert_pic().equals("http://www.app.example/Public/Images/cert/icon1.png")) {
                holder.img_v.setVisibility(View.VISIBLE);
                holder.img_v.setImageResource(R.drawable.icon1);
            } else if (list.get(position).getCert_pic() != null && list.get(position).getCert_pic().equals("http://www.app.example/Public/Images/cert/icon2.png")) {
                holder.img_v.setVisibility(View.VISIBLE);
                holder.img_v.setImageResource(R.drawable.icon2);
            } else if (list.get(position).getCert_pic() != null && list.get(position).getCert_pic().equals("http://www.app.example/Public/Images/cert/icon3.png")) {
                holder.img_v.setVisibility(View.VISIBLE);
                holder.img_v.setImageResource(R.drawable.icon3);
            } else {
                holder.img_v.setVisibility(View.GONE);
            }
            // Sex "1" shows nan, and every other value shows nv; getUser_sex must not be null
            // here.
            if (list.get(position).getUser_sex().equals("1")) {
                holder.fansex.setImageResource(R.drawable.nan);
            } else {
                holder.fansex.setImageResource(R.drawable.nv);
            }
            // The click listener captures this same LayoutParams object and sets its width again
            // after each toggle.
            final ViewGroup.LayoutParams params = holder.fanly.getLayoutParams();

            // isfollow "0" is not followed, "1" is followed and "2" is mutual. Each state sets the
            // background, icon, text colour and label, and all three use a 75dp width.
            if (list.get(position).getIsfollow().equals("0")) {
                holder.fanly.setBackgroundResource(R.drawable.gz_bg);
                holder.fangz.setImageResource(R.drawable.jgz);
                holder.fantv.setTextColor(getResources().getColor(R.color.huang));
                holder.fantv.setText("关注");
                params.width = Utils.dip2px(mContext, 75);
                holder.fanly.setLayoutParams(params);
            } else if (list.get(position).getIsfollow().equals("1")) {
                holder.fanly.setBackgroundResource(R.drawable.bg_ygz);
                holder.fangz.setImageResource(R.drawable.ygz);
                holder.fantv.setTextColor(getResources().getColor(R.color.white));
                holder.fantv.setText("已关注");
                params.width = Utils.dip2px(mContext, 75);
                holder.fanly.setLayoutParams(params);
            } else if (list.get(position).getIsfollow().equals("2")) {
                holder.fanly.setBackgroundResource(R.drawable.bg_ygz);
                holder.fangz.setImageResource(R.drawable.hf);
                holder.fantv.setTextColor(getResources().getColor(R.color.white));
                holder.fantv.setText("互相关注");
                params.width = Utils.dip2px(mContext, 75);
                holder.fanly.setLayoutParams(params);
            }
            // A final copy of the holder is needed for use inside the anonymous listener.
            final ViewHolder holder1 = holder;
            // A new listener is set on every bind and replaces the one from the row's earlier
            // position, so a click acts on the position currently shown.
            holder.fanly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a followed or mutual row unfollows: the row and list entry change
                    // to "0" before guanzhu is sent with type "2". For example, a mutual "2"
                    // becomes "0", and a later tap changes it to "1", not back to "2".
                    if (list.get(position).getIsfollow().equals("1") || list.get(position).getIsfollow().equals("2")) {
                        holder1.fanly.setBackgroundResource(R.drawable.gz_bg);
                        holder1.fangz.setImageResource(R.drawable.jgz);
                        holder1.fantv.setTextColor(getResources().getColor(R.color.huang));
                        holder1.fantv.setText("关注");
                        list.get(position).setIsfollow("0");
                        params.width = Utils.dip2px(mContext, 75);
                        holder1.fanly.setLayoutParams(params);
                        guanzhu(list.get(position).getUid(), "2");

                    } else if (list.get(position).getIsfollow().equals("0")) {
                        holder1.fanly.setBackgroundResource(R.drawable.bg_ygz);
                        holder1.fangz.setImageResource(R.drawable.ygz);
                        holder1.fantv.setTextColor(getResources().getColor(R.color.white));
                        holder1.fantv.setText("已关注");
                        params.width = Utils.dip2px(mContext, 75);
                        holder1.fanly.setLayoutParams(params);
                        list.get(position).setIsfollow("1");
                        guanzhu(list.get(position).getUid(), "1");
                    }
                }
            });
            return convertView;
        }

        /**
         * Caches a row's child views; it is stored in the row's tag.
         */
        class ViewHolder {

            private ImageView fantou;
            private ImageView fanvip;
            private ImageView fansex;
            private ImageView fangz;
            private LinearLayout fanly;
            private TextView fanname;
            private TextView fantv;
            private ImageView img_v;


        }
    }
}
