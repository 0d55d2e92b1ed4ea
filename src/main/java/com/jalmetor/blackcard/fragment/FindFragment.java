/*
 * Runs a fragment with two tabs that share one PullDownView. The first tab is a feed of posts: a
 * Volley POST is parsed into My_findBean and merged into mFindlist. The second tab shows JSON
 * records loaded through TurnClassHttp.getJingYing into jingList. The pull-to-refresh and
 * load-more callbacks check isFaXian and then advance either page or jingPage before calling
 * myfind or MyJingYing. Clicking a tab removes the list inside the PullDownView and adds a list
 * with that tab's adapter. Each response notifies its adapter and stops the loading animation that
 * findListView starts; a result code of 3 goes to showDialog, which logs the user out.
 */
package com.jalmetor.blackcard.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.jalmetor.blackcard.Emoji.EmojiParser;
import com.jalmetor.blackcard.Emoji.ParseEmojiMsgUtil;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.BaseFragment;
import com.jalmetor.blackcard.activity.FabuActivity;
import com.jalmetor.blackcard.activity.ImageListShowActivity;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.activity.TalkActivity;
import com.jalmetor.blackcard.activity.WebActivity;
import com.jalmetor.blackcard.bean.Findlist;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.My_findBean;
import com.jalmetor.blackcard.newfind.FindXiangQingActivity;
import com.jalmetor.blackcard.newfind.MyFindActivity;
import com.jalmetor.blackcard.activity.ReleaseActivity;
import com.jalmetor.blackcard.newzhuanxiang.JingYingXiangQingActivity;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.view.PullDownView;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the state of both tabs in fields. The rows, page counters, filter type and tab flags are
 * read by click handlers, pull callbacks and network responses alike, so changing one of them
 * changes what the next refresh or load-more does.
 */
public class FindFragment extends BaseFragment {
    private ListView mListView;
    /**
     * Stays null until the user first switches to the second tab; MyJingYing checks it before
     * notifying the second tab's adapter.
     */
    private ListView jingListView;
    private FindAdapter findadapter;
    private RequestQueue mVolleyQueue;
    private GsonPostRequest<My_findBean> mBaseBeanRequest;
    private GsonPostRequest<GetBaseBean> mRequest;
    private PullDownView lvfind;
    /**
     * Backs FindAdapter. On page 1 the list is refilled from the response's four groups, and on
     * later pages those groups are appended.
     */
    private List<Findlist> mFindlist;
    private View findview;
    private ImageView imgfind,imgfabu;
    private TextView tvone,tvtwo,tv_jingying;
    private ImageView jingimgfabu;
    private RelativeLayout rlone, rltwo;
    private AnimationDrawable animationRelease;
    private ImageView animRotateIv;
    private Intent intent;
    private Context mContext;
    private JalmetorDialog jalmetorDialog = null;
    private ProgDialog sProgDialog;
    private List<String> mHomeAD;
    /**
     * The feed page sent by myfind. When it is 1, the response replaces mFindlist instead of
     * appending to it.
     */
    private int page = 1;
    /**
     * The page sent by MyJingYing. It is reset to 1 only by the refresh callback.
     */
    private int jingPage=1;
    /**
     * Display width in pixels, read once in onCreateView. JingAdapter and the default image sizes
     * in FindAdapter are derived from it; for example, 1080 gives a 1040-pixel banner width.
     */
    private int width;
    private String weburl = "";
    /**
     * Filter sent with every feed request: an empty string by default, and "2" after the rltwo
     * option has been picked an odd number of times.
     */
    private String type = "";
    private final String TAG_LOGIN = "LOGIN";
    private final String TAG = "TAG";
    /**
     * isFirst records which of the two filter labels rlone shows, isClick records whether the
     * rltwo option is showing, and isFaXian is true while the feed tab is active.
     */
    private boolean isOne = true, isFirst = true, isClick = false,isFaXian=true;
    private JingAdapter adapter;
    /**
     * Rows for the second tab. MyJingYing only appends to it, so a refresh must clear it before
     * loading page 1 again.
     */
    private ArrayList<JSONObject> jingList=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_find, container, false);
        findview = rootView;
        // The width is captured here rather than per row, so both adapters size images to the
        // screen width as it was when the view was created.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        // setview() runs before mContext is assigned. This works because mContext is only read
        // later, inside the click listener for jingimgfabu.
        setview();
        mContext = getActivity();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("findfragment"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onPageStart in onResume, so the analytics library can pair
        // the start and end of each visit.
        MobclickAgent.onPageEnd("findfragment");
    }

    @Override
    public void onDestroyView() {
        // Removes the receiver that registerBoradcastReceiver added during onCreateView, so each
        // created view registers it once and unregisters it once.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroyView();
    }

    private void setview() {
        // Requests from both myfind and zan are added to this one queue.
        mVolleyQueue = MyVolley.getRequestQueue();
        mFindlist = new ArrayList<>();
        lvfind = (PullDownView) findview.findViewById(R.id.lvfind);
        imgfind = (ImageView) findview.findViewById(R.id.imgfind);
        imgfabu = (ImageView) findview.findViewById(R.id.imgfabu);
        rlone = (RelativeLayout) findview.findViewById(R.id.rlone);
        rltwo = (RelativeLayout) findview.findViewById(R.id.rltwo);
        // rltwo is the option that drops down under rlone. It starts fully transparent, and
        // rlone's click handler fades it in.
        rltwo.setAlpha(0f);
        tvone = (TextView) findview.findViewById(R.id.tvone);
        tvtwo = (TextView) findview.findViewById(R.id.tvtwo);

        tv_jingying= (TextView) findview.findViewById(R.id.tv_jingying);
        jingimgfabu = (ImageView) findview.findViewById(R.id.jingimgfabu);
        // The first feed page is queued before findListView creates findadapter and the loading
        // animation. Volley delivers responses on the main thread, so the response cannot run
        // before this setup has returned.
        myfind("" + page);
        MyJingYing();
        findListView();
        registerBoradcastReceiver();
        // The two first-tab icons open MyFindActivity and FabuActivity. The handlers for the two
        // tabs hide them while the second tab is showing and show them again when the feed tab
        // returns.
        imgfind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), MyFindActivity.class);
                startActivity(intent);
            }
        });
        imgfabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), FabuActivity.class);
                startActivity(intent);
            }
        });
        // Builds a new single-button dialog on each click. The right button dismisses it and
        // clears jalmetorDialog, so the next click starts from scratch.
        jingimgfabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                jalmetorDialog = JalmetorDialog.createDialog(mContext);
                jalmetorDialog.setTitile("投稿邮箱：editor@mailbox.example");
                jalmetorDialog.setButtonOne("确认");
                jalmetorDialog.setMessage("");
                jalmetorDialog
                        .setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {

                            @Override
                            public void setOnButton2Clicked(Button right) {
                                if (jalmetorDialog != null) {
                                    jalmetorDialog.dismiss();
                                    jalmetorDialog = null;
                                }
                            }
                        });
                jalmetorDialog.show();

            }
        });
        tv_jingying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runs only while the feed tab is active, so clicking the second tab again does
                // nothing. It hides rltwo and the feed icons and rebuilds the list area with a new
                // JingAdapter over jingList. It then flips isFaXian, so the shared pull callbacks
                // page through jingPage from now on.
                if (isFaXian){
                    rltwo.setVisibility(View.GONE);
                    rltwo.setAlpha(0f);
                    imgfind.setVisibility(View.GONE);
                    imgfabu.setVisibility(View.GONE);
                    jingimgfabu.setVisibility(View.VISIBLE);
                    // Empties the PullDownView before the list returned by getListView is styled,
                    // given the adapter and added back with addView below.
                    lvfind.removeAllViews();
                    jingListView = lvfind.getListView();
                    jingListView.setSelector(R.color.transplant);
                    jingListView.setDivider(getResources().getDrawable(R.color.transplant));
                    jingListView.setDividerHeight(0);
                    jingListView.setVerticalScrollBarEnabled(false);

                    jingListView.setSelector(R.color.transplant);
                    jingListView.setDivider(getResources().getDrawable(R.color.transplant));
                    jingListView.setDividerHeight(0);
                    jingListView.setVerticalScrollBarEnabled(false);
                    // A new JingAdapter is created on every switch, but it reads jingList
                    // directly, so rows that were already loaded appear at once without another
                    // request.
                    adapter=new JingAdapter();
                    jingListView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvfind.addView(jingListView);
                    isFaXian=false;
                    tv_jingying.setTextColor(getResources().getColor(R.color.white));
                    tv_jingying.setBackgroundResource(R.drawable.findquan_buttonyou_shape);
                    rlone.setBackgroundResource(R.drawable.find_buttonzuo_shape);
                    tvone.setTextColor(getResources().getColor(R.color.hui));
                }
            }
        });



        rlone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // While on the feed tab, a click toggles the rltwo option. Across the four
                // branches the outcome depends only on isClick: false fades the option in over 300
                // ms, true hides it at zero alpha, and isFirst does not change the result.
                if (isFaXian){
                    if (isFirst && !isClick) {
                        rltwo.setVisibility(View.VISIBLE);
                        // The hide branches reset alpha to 0, so every later show fades in from
                        // fully transparent again.
                        rltwo.animate().alpha(1.0f).setDuration(300).setListener(null);
                        isClick = true;
                    } else if (isFirst && isClick) {
                        rltwo.setAlpha(0f);
                        rltwo.setVisibility(View.GONE);
                        isClick = false;
                    } else if (!isFirst && isClick) {
                        rltwo.setAlpha(0f);
                        rltwo.setVisibility(View.GONE);
                        isClick = false;
                    } else if (!isFirst && !isClick) {
                        rltwo.setVisibility(View.VISIBLE);
                        rltwo.animate().alpha(1.0f).setDuration(300).setListener(null);
                        isClick = true;
                    }
                }else {
                    imgfind.setVisibility(View.VISIBLE);
                    imgfabu.setVisibility(View.VISIBLE);
                    jingimgfabu.setVisibility(View.GONE);
                    lvfind.removeAllViews();
                    mListView = lvfind.getListView();
                    mListView.setSelector(R.color.transplant);
                    mListView.setDivider(getResources().getDrawable(R.color.transplant));
                    mListView.setDividerHeight(0);
                    mListView.setVerticalScrollBarEnabled(false);

                    mListView.setSelector(R.color.transplant);
                    mListView.setDivider(getResources().getDrawable(R.color.transplant));
                    mListView.setDividerHeight(0);
                    mListView.setVerticalScrollBarEnabled(false);
                    findadapter=new FindAdapter();
                    mListView.setAdapter(findadapter);


                lvfind.enableAutoFetchMore(true, 1);
                lvfind.setShowFooter();
                lvfind.setShowHeader();
                lvfind.setOnPullDownListener(new PullDownView.OnPullDownListener() {

                    @Override
                    public void onRefresh() {
                        // Same branching as the pull listener installed in findListView, because
                        // this one replaces it on the rebuilt list.
                        if (isFaXian){
                            page = 1;
                            myfind("" + page);
                        }else {
                            jingList.clear();
                            jingPage = 1;
                            MyJingYing();

                        }
                    }

                    @Override
                    public void onMore() {
                        if (isFaXian){
                            page++;
                            myfind("" + page);
                        }else {
                            jingPage++;
                            MyJingYing();
                        }
                    }
                });
                lvfind.addView(mListView);
                // Setting the flag back sends the shared pull callbacks to myfind and page again,
                // and it blocks this branch until the second tab is opened again.
                isFaXian=true;
                tv_jingying.setTextColor(getResources().getColor(R.color.hui));
                tv_jingying.setBackgroundResource(R.drawable.find_buttonyou_shape);
                rlone.setBackgroundResource(R.drawable.findquan_buttonzuo_shape);
                tvone.setTextColor(getResources().getColor(R.color.white));

            }
            }
        });
        rltwo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Picking the option swaps the two labels and the feed filter. When isFirst is
                // true it sends type "2" and moves the second label onto rlone; otherwise it
                // restores type "" and the original labels. In both cases the option is hidden,
                // page returns to 1 and mFindlist is emptied before the new first page is
                // requested.
                if (isFirst) {
                    isFirst = false;
                    isClick = false;
                    rltwo.setVisibility(View.GONE);
                    rltwo.setAlpha(0f);
                    tvone.setText("我的关注");
                    tvtwo.setText("微观视界");
                    type = "2";
                    page = 1;
                    mFindlist.clear();
                    myfind("" + page);
                    // Jumps the list back to its first position while the request for the new
                    // filter is still pending.
                    mListView.setSelection(0);

                } else {
                    isFirst = true;
                    isClick = false;
                    rltwo.setVisibility(View.GONE);
                    rltwo.setAlpha(0f);
                    tvone.setText("微观视界");
                    tvtwo.setText("我的关注");
                    type = "";
                    page = 1;
                    mFindlist.clear();
                    myfind("" + page);
                    mListView.setSelection(0);
                }
            }
        });
    }

    private void intData() {
        animationRelease.stop();
        animRotateIv.setVisibility(View.GONE);
        lvfind.setVisibility(View.VISIBLE);
        lvfind.notifyDidMore();
        lvfind.RefreshComplete();
        lvfind.enableAutoFetchMore(true, 1);
        lvfind.setShowFooter();
        lvfind.setHideFooter();
    }

    public void findListView() {
        // Starts the frame animation that shows while the first page loads; stop() or
        // stopJingying() stops it and hides its view.
        animRotateIv = (ImageView) findview.findViewById(R.id.list_animScale);
        animRotateIv.setBackgroundResource(R.drawable.frame_animation);
        animationRelease = (AnimationDrawable) animRotateIv.getBackground();
        animationRelease.start();
        lvfind = (PullDownView) findview.findViewById(R.id.lvfind);
        // The header added here counts as list position 0, so the feed row at index i appears at
        // list position i + 1.
        lvfind.addhead();
        mListView = lvfind.getListView();
        mListView.setSelector(R.color.transplant);
        mListView.setDivider(getResources().getDrawable(R.color.transplant));
        mListView.setDividerHeight(0);
        mListView.setVerticalScrollBarEnabled(false);

        mListView.setSelector(R.color.transplant);
        mListView.setDivider(getResources().getDrawable(R.color.transplant));
        mListView.setDividerHeight(0);
        mListView.setVerticalScrollBarEnabled(false);
        // findadapter must exist before any response arrives, because stop() notifies it without a
        // null check.
        findadapter=new FindAdapter();
        mListView.setAdapter(findadapter);


        lvfind.enableAutoFetchMore(true, 1);
        lvfind.setShowFooter();
        lvfind.setShowHeader();
        lvfind.setOnPullDownListener(new PullDownView.OnPullDownListener() {

            @Override
            public void onRefresh() {
                // A refresh resets the active tab to page 1. The feed's rows are cleared later in
                // myfind's response, because page is 1 then. jingList is cleared here because
                // MyJingYing only appends.
                if (isFaXian){
                    page = 1;
                    myfind("" + page);
                }else {
                    jingList.clear();
                    jingPage = 1;
                    MyJingYing();
                }
            }

            @Override
            public void onMore() {
                // Load-more advances only the active tab's counter, for example from page 2 to 3,
                // and that page's response appends to the existing rows.
                if (isFaXian){
                    page++;
                    myfind("" + page);
                }else {
                    jingPage++;
                    MyJingYing();
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 列表有头部，位置需减一
                weburl = mFindlist.get(position - 1).getWeburl();
                // Routes by the row's weburl: an empty string opens the detail screen with the
                // post id and author uid, and any other value opens that address in WebActivity
                // with tag "2". getWeburl() must not return null, or equals() throws.
                if (weburl.equals("")) {
                    intent = new Intent(getActivity(), FindXiangQingActivity.class);
                    intent.putExtra("id", mFindlist.get(position - 1)
                            .getFind_id());
                    intent.putExtra("uid", mFindlist.get(position - 1)
                            .getUid());
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", weburl);
                    intent.putExtra("tag", "2");
                    startActivity(intent);
                }

            }
        });
        findadapter.notifyDataSetChanged();
    }

    public void registerBoradcastReceiver() {
        // The filter holds only the TAG_find action, and registration goes through the hosting
        // activity, so the receiver lives as long as this view.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("TAG_find");
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-requests the feed at the current page and filter. When page is 1 the response
            // replaces the rows; otherwise the rows of that page are appended.
            myfind("" + page);
        }
    };

    /**
     * Posts the feed query built by NetWorkBuilder.getfind from the stored user id and token, the
     * page string and the current type, and parses the reply into My_findBean. The request is
     * tagged TAG_LOGIN, so Volley can cancel it together with other requests that carry that tag.
     */
    public void myfind(String pagg) {
        Class c = My_findBean.class;
        NetWorkStub stub = new NetWorkBuilder();
        mBaseBeanRequest = new GsonPostRequest<My_findBean>("https://www.api-host.example/index.php/Index/Api?type=newfind",
                c, stub.getfind(Utils.getUserId(getActivity()), Utils.getToken(getActivity()), pagg, type),
                new Response.Listener<My_findBean>() {
                    @Override
                    public void onResponse(My_findBean response) {
                        stopProgressDialog();
                        try {
                            // Only result "1" counts as success. Result "3" shows the logout
                            // dialog with the server's message, and "0" or any other code only
                            // ends the loading state. A null result or null data throws inside the
                            // try, and the catch then runs stop().
                            if (null != response.getResult() && !response.getResult().equals("")
                                    && response.getResult().equals("1")) {
                                // Page 1 replaces the rows; later pages append theirs.
                                if (page == 1) {
                                    mFindlist.clear();
                                }
                                // The four groups are appended in this fixed order and null groups
                                // are skipped. For example, groups of 2, null, 3 and 1 rows add 6
                                // rows after the rows kept from earlier pages.
                                for (List<Findlist> part : Arrays.asList(response.getData().getCream(), response.getData().getMyflow(),
                                        response.getData().getLife(), response.getData().getNewlife())) {
                                    if (part != null) {
                                        mFindlist.addAll(part);
                                    }
                                }
                                // After the rows are notified, the same wind-down as stop() runs:
                                // the animation stops, its view is hidden, lvfind is shown, and
                                // PullDownView is told through notifyDidMore and RefreshComplete.
                                findadapter.notifyDataSetChanged();
                                animationRelease.stop();
                                animRotateIv.setVisibility(View.GONE);
                                lvfind.setVisibility(View.VISIBLE);
                                lvfind.notifyDidMore();
                                lvfind.RefreshComplete();
                            } else if (response.getResult().equals("3")) {
                                stopProgressDialog();
                                showDialog(response.getMsg());
                            } else if (response.getResult().equals("0")) {
                                stopProgressDialog();
                                stop();
                            } else {
                                stopProgressDialog();
                                stop();
                            }
                        } catch (Exception e) {
                            stop();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or parse failures end the loading state and show, as a toast, the text
                // that MyVolleyError maps the error to.
                stopProgressDialog();
                stop();
                MyVolleyError aMyVolleyError = new MyVolleyError();
                Utils.toast(getActivity(),
                        aMyVolleyError.getError(error));
            }
        }
        );
        mBaseBeanRequest.setTag(TAG_LOGIN);
        mVolleyQueue.add(mBaseBeanRequest);
    }
    /**
     * Requests page jingPage of the second tab with the stored user id and token, and appends
     * every object in the reply's data array to jingList. There is no replace-on-page-1 step here,
     * which is why onRefresh clears jingList before calling.
     */
    public void MyJingYing(){
        TurnClassHttp.getJingYing(Utils.getUserId(getActivity()), Utils.getToken(getActivity()), jingPage + "", new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    JSONArray array=jsonObject.getJSONArray("data");
                    for (int i=0;i<array.length();i++){
                        jingList.add(array.getJSONObject(i));
                    }

                    // The footer is hidden whether parsing succeeds or fails.
                    lvfind.setHideFooter();

                    stopJingying();
                    // jingListView and adapter are both created the first time the second tab
                    // opens. Until then this check keeps the first load, made in setview, from
                    // touching an adapter that does not exist yet.
                    if (jingListView!=null){
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    lvfind.setHideFooter();
                }


            }

            @Override
            public void onError(String result) {
                // Logs the error text, hides the footer, stops the loading animation and shows the
                // same text as a toast.
                Log.i("yyyyzzzzpppp", result);
                lvfind.setHideFooter();
                stopJingying();
                Utils.toast(getActivity(), result);
            }
        });
    }
    /**
     * Shows jingList with one JSON object per row. getItem returns the position rather than the
     * object, so code that needs a record reads jingList directly.
     */
    class JingAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return jingList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolders holder = null;
            // Inflates item_jingyingshenghuo only when no recycled row is offered and caches its
            // views in a ViewHolders set as the tag. Recycled rows reuse those views.
            if (convertView == null) {

                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_jingyingshenghuo, null);
                holder = new ViewHolders();
                holder.touxiang_jingying= (ImageView) convertView.findViewById(R.id.touxiang_jingying);
                holder.imgone= (ImageView) convertView.findViewById(R.id.imgone);
                holder.name_jingying= (TextView) convertView.findViewById(R.id.name_jingying);
                holder.time_jingying= (TextView) convertView.findViewById(R.id.time_jingying);
                holder.tv_jingying1= (TextView) convertView.findViewById(R.id.tv_jingying1);
                holder.tv_jingying2= (TextView) convertView.findViewById(R.id.tv_jingying2);
                holder.touxiang_renzheng= (ImageView) convertView.findViewById(R.id.touxiang_renzheng);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolders) convertView.getTag();
            }
            JSONObject object=jingList.get(position);

            try {
                // Sizes the banner to the captured width less 40 pixels, with half that height; a
                // width of 1080 gives 1040 by 520. The max height is set to the full 1040.
                int screenWidth = width - 40;
                ViewGroup.LayoutParams lp = holder.imgone.getLayoutParams();
                lp.width = screenWidth;
                lp.height = screenWidth/2;
                holder.imgone.setLayoutParams(lp);
                holder.imgone.setMaxWidth(screenWidth);
                holder.imgone.setMaxHeight(screenWidth);

                // getString throws JSONException when a key is missing. The catch below then
                // leaves the remaining views of this row unfilled.
                asyncLoadImageGird(holder.touxiang_jingying,object.getString("user_head"));
                asyncLoadImageGird(holder.imgone,object.getString("l_img"));
                holder.name_jingying.setText(object.getString("user_nick"));
                holder.time_jingying.setText(object.getString("l_time"));
                holder.tv_jingying1.setText(object.getString("l_title2"));
                holder.tv_jingying2.setText(object.getString("l_title"));
                // The badge is hidden first, so a recycled row does not keep the previous record's
                // badge, and it is shown again only when cert_pic is non-empty.
                holder.touxiang_renzheng.setVisibility(View.GONE);
                if (!object.getString("cert_pic").equals("")){
                    asyncLoadImageGird(holder.touxiang_renzheng,object.getString("cert_pic"));
                    holder.touxiang_renzheng.setVisibility(View.VISIBLE);
                }
                // The listener reads jingList at click time by position and passes the record's
                // life_url, both titles and image to JingYingXiangQingActivity. If a key is
                // missing, it only prints the stack trace.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent=new Intent(getActivity(),JingYingXiangQingActivity.class);
                            intent.putExtra("wel_url",jingList.get(position).getString("life_url"));
                            intent.putExtra("title",jingList.get(position).getString("l_title"));
                            intent.putExtra("name1",jingList.get(position).getString("l_title2"));
                            intent.putExtra("logo_url",jingList.get(position).getString("l_img"));
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return convertView;
        }
        class ViewHolders{
            ImageView touxiang_jingying,imgone,touxiang_renzheng;
            TextView name_jingying,time_jingying,tv_jingying1,tv_jingying2;
        }
    }

    /**
     * Sends a praise change for one post id, with type "1" or "2" as the lyzan handler chooses.
     * The caller has already updated the row's icon and count, so success ("1") does nothing more
     * here. Result "3" opens the logout dialog with fixed text, and other failures run stop().
     */
    public void zan(String id, String type) {
        stopProgressDialog();
        Class c = GetBaseBean.class;
        NetWorkStub stub = new NetWorkBuilder();
        mRequest = new GsonPostRequest<GetBaseBean>(
                "https://www.api-host.example/index.php/Index/Api?type=praise",
                c, stub.getpraise(Utils.getUserId(getActivity()), Utils.getToken(getActivity()), id, type),
                new Response.Listener<GetBaseBean>() {
                    @Override
                    public void onResponse(GetBaseBean response) {
                        try {
                            if (null == response.getResult() || response.getResult().equals("")
                                    || !response.getResult().equals("1")) {
                                if (response.getResult().equals("3")) {
                                    showDialog("你的账号已在其他设备登录");
                                } else if (response.getResult().equals("0")) {
                                    stop();

                                } else {
                                    stop();
                                }
                            }
                        } catch (Exception e) {
                            stop();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgressDialog();
                stop();
                MyVolleyError volleyError = new MyVolleyError();
                Utils.toast(getActivity(),
                        volleyError.getError(error));
            }
        }
        );
        // Tagged TAG, which keeps these requests apart from the feed requests tagged TAG_LOGIN.
        mRequest.setTag(TAG);
        mVolleyQueue.add(mRequest);
    }

    private void startProgressDialog(String s) {
        if (sProgDialog == null) {
            sProgDialog = ProgDialog.createDialog(getActivity());
            sProgDialog.setMessage(s + "...");
        }

        sProgDialog.show();
    }

    /**
     * Dismisses the dialog and drops the reference, so a later call does nothing until a new
     * dialog is created.
     */
    private void stopProgressDialog() {
        if (sProgDialog != null) {
            sProgDialog.dismiss();
            sProgDialog = null;
        }
    }

    /**
     * Renders mFindlist. wm is read from the fragment's context when the adapter is constructed,
     * so the fragment must be attached then; the setSize methods read the display width through wm
     * on every call.
     */
    class FindAdapter extends BaseAdapter {
        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);

        @Override
        public int getCount() {
            return mFindlist.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder = null;

            // Inflates find_item only when no recycled row is offered and caches all of its child
            // views in a ViewHolder set as the tag.
            if (convertView == null) {

                convertView = getLayoutInflater(getArguments()).inflate(
                        R.layout.find_item, null);
                holder = new ViewHolder();
                holder.tvadd = (TextView) convertView.findViewById(R.id.tvadd);
                holder.findname = (TextView) convertView
                        .findViewById(R.id.findname);
                holder.talknum = (TextView) convertView
                        .findViewById(R.id.talknum);
                holder.tvfindnum = (TextView) convertView
                        .findViewById(R.id.tvfindnum);
                holder.findtime = (TextView) convertView
                        .findViewById(R.id.findtt);
                holder.findtext = (TextView) convertView
                        .findViewById(R.id.findtext);
                holder.findzan = (TextView) convertView
                        .findViewById(R.id.findzan);
                holder.imgv = (ImageView) convertView.findViewById(R.id.img_v);

                holder.imgtou = (ImageView) convertView
                        .findViewById(R.id.imgtou);
                holder.imgvip = (ImageView) convertView.findViewById(R.id.imgvvip);
                holder.imgone = (ImageView) convertView.findViewById(R.id.imgone);
                holder.imgtwo = (ImageView) convertView.findViewById(R.id.imgtwo);
                holder.imgthree = (ImageView) convertView
                        .findViewById(R.id.imgthree);
                holder.imgfour = (ImageView) convertView
                        .findViewById(R.id.imgfour);
                holder.imgfive = (ImageView) convertView
                        .findViewById(R.id.imgfive);
                holder.imgzan = (ImageView) convertView
                        .findViewById(R.id.imgzan);
                holder.imgdelete = (ImageView) convertView
                        .findViewById(R.id.find_delete);
                holder.imgadd = (ImageView) convertView
                        .findViewById(R.id.imgadd);
                holder.lytalk = (LinearLayout) convertView
                        .findViewById(R.id.lytalk);
                holder.lyzan = (LinearLayout) convertView
                        .findViewById(R.id.lyzan);
                holder.lyfindbg = (LinearLayout) convertView
                        .findViewById(R.id.lyfindbg);
                holder.zhanwei = convertView.findViewById(R.id.zhanwei);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The delete icon is hidden on every row of this list.
            holder.imgdelete.setVisibility(View.GONE);

            // Default sizes, set before the per-count layout below: a third of the width less 30
            // for the first three images, and half the width less 20 for the last two. A width of
            // 1080 gives 330 and 520. setSize1/2/3 then resize the images that are visible.
            ViewGroup.LayoutParams params = holder.imgone
                    .getLayoutParams();
            params.height = width / 3 - 30;
            params.width = width / 3 - 30;
            holder.imgone.setLayoutParams(params);
            ViewGroup.LayoutParams paramstwo = holder.imgtwo
                    .getLayoutParams();
            paramstwo.height = width / 3 - 30;
            paramstwo.width = width / 3 - 30;
            holder.imgtwo.setLayoutParams(paramstwo);
            ViewGroup.LayoutParams paramsthree = holder.imgthree
                    .getLayoutParams();
            paramsthree.height = width / 3 - 30;
            paramsthree.width = width / 3 - 30;
            holder.imgthree.setLayoutParams(paramsthree);
            ViewGroup.LayoutParams paramsfour = holder.imgfour
                    .getLayoutParams();
            paramsfour.height = width / 2 - 20;
            paramsfour.width = width / 2 - 20;
            holder.imgfour.setLayoutParams(paramsfour);
            ViewGroup.LayoutParams paramsfive = holder.imgfive
                    .getLayoutParams();
            paramsfive.height = width / 2 - 20;
            paramsfive.width = width / 2 - 20;
            holder.imgfive.setLayoutParams(paramsfive);
            holder.imgtou.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // An avatar tap opens ReleaseActivity with the author's uid when the post has
                    // no weburl; otherwise it opens the web page.
                    if (mFindlist.get(position).getWeburl().equals("")) {
                        intent = new Intent(getActivity(), ReleaseActivity.class);
                        intent.putExtra("id", mFindlist.get(position)
                                .getUid());
                        startActivity(intent);
                    } else {
                        intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", mFindlist.get(position)
                                .getWeburl());
                        intent.putExtra("tag", "2");
                        startActivity(intent);
                    }

                }
            });
            holder.lytalk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A comment tap opens TalkActivity with the post id, type "2" and blank uid
                    // and name, or opens the web page for posts that have a weburl.
                    if (mFindlist.get(position).getWeburl().equals("")) {
                        intent = new Intent(getActivity(), TalkActivity.class);
                        intent.putExtra("talkid", mFindlist.get(position)
                                .getFind_id());
                        intent.putExtra("type", "2");
                        intent.putExtra("uid", "");
                        intent.putExtra("name", "");

                        startActivity(intent);
                    } else {
                        intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", mFindlist.get(position)
                                .getWeburl());
                        intent.putExtra("tag", "2");
                        startActivity(intent);
                    }

                }
            });
            holder.talknum.setText(mFindlist.get(position).getCommentnum());
            // getLocation() must not return null. An empty location hides both the address icon
            // and the text, and the else branch shows them again on recycled rows.
            if (mFindlist.get(position).getLocation().length() == 0) {
                holder.imgadd.setVisibility(View.GONE);
                holder.tvadd.setVisibility(View.GONE);
            } else {
                holder.imgadd.setVisibility(View.VISIBLE);
                holder.tvadd.setVisibility(View.VISIBLE);
                holder.tvadd.setText(mFindlist.get(position).getLocation());

            }
            String urlv = mFindlist.get(position).getCert_pic();
            asyncLoadImageGird(holder.imgtou, mFindlist.get(position).getHead());
            final String name = mFindlist.get(position).getName();
            holder.findname.setText(name);
            // A null or empty cert_pic hides the small badge next to the name; otherwise the badge
            // image is loaded and shown.
            if (urlv != null && !urlv.equals("")) {
                asyncLoadImageGird(holder.imgv, urlv);
                holder.imgv.setVisibility(View.VISIBLE);
            } else {
                holder.imgv.setVisibility(View.GONE);
            }
            // 解析内容中的表情
            String contUnicode = EmojiParser.getInstance(getActivity()).parseEmoji(mFindlist.get(position).getContent());
            // The content passes through EmojiParser first, and ParseEmojiMsgUtil then builds the
            // SpannableString that the text view shows.
            SpannableString local_spannableString = ParseEmojiMsgUtil.getExpressionString(getActivity(), contUnicode);
            holder.findtext.setText(local_spannableString);
            // The raw time goes through Utils.timeOne and then Utils.getStandardDate before it is
            // displayed.
            String time = Utils.timeOne(mFindlist.get(position).getTime());
            holder.findtime.setText(Utils.getStandardDate(time));
            asyncLoadImageGird(holder.imgvip,
                    mFindlist.get(position).getLevel_ico());
            holder.findzan.setText(mFindlist.get(position).getPraisenum());
            // ispraise "1" shows the pressed icon and "2" shows the normal one. The lyzan handler
            // below flips between the same two values.
            if (mFindlist.get(position).getIspraise().equals("1")) {
                holder.imgzan.setImageResource(R.drawable.zanpress);
            } else if (mFindlist.get(position).getIspraise()
                    .equals("2")) {
                holder.imgzan.setImageResource(R.drawable.zannormal);
            }
            String str = mFindlist.get(position).getImage_urlb();
            // String.split drops trailing empty strings, but an empty input still yields one empty
            // element. So "" gives length 1 with array[0] equal to "", and the check further down
            // treats that as no images.
            String[] array = str.split(",");
            for (int i=0;i<array.length;i++){
            }
            // Five or more entries show the counter overlay with the total, for example 7 for
            // seven entries, while only the first five load into the grid.
            if (array.length >= 5) {
                holder.lyfindbg.setVisibility(View.VISIBLE);
                holder.tvfindnum.setText("" + array.length);
            } else {
                holder.lyfindbg.setVisibility(View.GONE);
            }

            // Each image tap opens ImageListShowActivity with the whole list and the index of the
            // tapped image, or opens the web page when the post has a weburl. array is effectively
            // final, so each listener captures this row's list.
            holder.imgone
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (mFindlist.get(position).getWeburl()
                                    .equals("")) {
                                Intent imgIntent = new Intent();
                                imgIntent.setClass(getActivity(),
                                        ImageListShowActivity.class);
                                mHomeAD = new ArrayList<String>(
                                        array.length);
                                for (String mStr : array) {
                                    mHomeAD.add(mStr);
                                }
                                imgIntent.putStringArrayListExtra(
                                        "image_urls",
                                        (ArrayList<String>) mHomeAD);
                                imgIntent.putExtra("position", 0);
                                getActivity().startActivity(
                                        imgIntent);
                            } else {
                                intent = new Intent(
                                        getActivity(),
                                        WebActivity.class);
                                intent.putExtra("url",
                                        mFindlist.get(position)
                                                .getWeburl());
                                intent.putExtra("tag", "2");
                                startActivity(intent);
                            }

                        }
                    });

            holder.imgtwo
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (mFindlist.get(position).getWeburl()
                                    .equals("")) {
                                Intent imgIntent = new Intent();
                                imgIntent.setClass(getActivity(),
                                        ImageListShowActivity.class);
                                mHomeAD = new ArrayList<String>(
                                        array.length);
                                for (String mStr : array) {
                                    mHomeAD.add(mStr);
                                }
                                imgIntent.putStringArrayListExtra(
                                        "image_urls",
                                        (ArrayList<String>) mHomeAD);
                                imgIntent.putExtra("position", 1);
                                getActivity().startActivity(
                                        imgIntent);
                            } else {
                                intent = new Intent(
                                        getActivity(),
                                        WebActivity.class);
                                intent.putExtra("url",
                                        mFindlist.get(position)
                                                .getWeburl());
                                intent.putExtra("tag", "2");
                                startActivity(intent);
                            }
                        }
                    });

            holder.imgthree
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (mFindlist.get(position).getWeburl()
                                    .equals("")) {
                                Intent imgIntent = new Intent();
                                imgIntent.setClass(getActivity(),
                                        ImageListShowActivity.class);
                                mHomeAD = new ArrayList<String>(
                                        array.length);
                                for (String mStr : array) {
                                    mHomeAD.add(mStr);
                                }
                                imgIntent.putStringArrayListExtra(
                                        "image_urls",
                                        (ArrayList<String>) mHomeAD);
                                imgIntent.putExtra("position", 2);
                                getActivity().startActivity(
                                        imgIntent);
                            } else {
                                intent = new Intent(
                                        getActivity(),
                                        WebActivity.class);
                                intent.putExtra("url",
                                        mFindlist.get(position)
                                                .getWeburl());
                                intent.putExtra("tag", "2");
                                startActivity(intent);
                            }

                        }
                    });
            holder.imgfour
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (mFindlist.get(position).getWeburl()
                                    .equals("")) {
                                Intent imgIntent = new Intent();
                                imgIntent.setClass(getActivity(),
                                        ImageListShowActivity.class);
                                mHomeAD = new ArrayList<String>(
                                        array.length);
                                for (String mStr : array) {
                                    mHomeAD.add(mStr);
                                }
                                imgIntent.putStringArrayListExtra(
                                        "image_urls",
                                        (ArrayList<String>) mHomeAD);
                                // With exactly four entries the grid skips imgthree and shows
                                // imgone, imgtwo, imgfour and imgfive as two rows of two. imgfour
                                // then holds array[2] and opens at index 2; with five or more
                                // entries it holds array[3].
                                if (array.length == 4) {
                                    imgIntent.putExtra("position", 2);
                                } else {
                                    imgIntent.putExtra("position", 3);
                                }
                                getActivity().startActivity(
                                        imgIntent);
                            } else {
                                intent = new Intent(
                                        getActivity(),
                                        WebActivity.class);
                                intent.putExtra("url",
                                        mFindlist.get(position)
                                                .getWeburl());
                                intent.putExtra("tag", "2");
                                startActivity(intent);
                            }

                        }
                    });
            holder.imgfive
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (mFindlist.get(position).getWeburl()
                                    .equals("")) {
                                Intent imgIntent = new Intent();
                                imgIntent.setClass(getActivity(),
                                        ImageListShowActivity.class);
                                mHomeAD = new ArrayList<String>(
                                        array.length);
                                for (String mStr : array) {
                                    mHomeAD.add(mStr);
                                }
                                imgIntent.putStringArrayListExtra(
                                        "image_urls",
                                        (ArrayList<String>) mHomeAD);
                                // In the four-image layout imgfive holds array[3]; with five or
                                // more entries it holds array[4], so the opening index follows the
                                // same rule.
                                if (array.length == 4) {
                                    imgIntent.putExtra("position", 3);
                                } else {
                                    imgIntent.putExtra("position", 4);
                                }
                                getActivity().startActivity(
                                        imgIntent);
                            } else {
                                intent = new Intent(
                                        getActivity(),
                                        WebActivity.class);
                                intent.putExtra("url",
                                        mFindlist.get(position)
                                                .getWeburl());
                                intent.putExtra("tag", "2");
                                startActivity(intent);
                            }

                        }
                    });
            // No images, or a single empty entry, hides all five slots and shows the zhanwei
            // spacer instead.
            if (array.length == 0 || array[0].equals("")) {
                holder.imgone.setVisibility(View.GONE);
                holder.imgtwo.setVisibility(View.GONE);
                holder.imgthree.setVisibility(View.GONE);
                holder.imgfour.setVisibility(View.GONE);
                holder.imgfive.setVisibility(View.GONE);
                holder.zhanwei.setVisibility(View.VISIBLE);
            } else {
                // Layout by count: one image at full width, two side by side at half width, three
                // in a row of thirds, four as two rows of two, and five or more as a row of thirds
                // followed by two halves. On a 1080-pixel display these sizes come to 1040, 520
                // and 346.
                if (array.length == 1) {
                    holder.imgone.setVisibility(View.VISIBLE);
                    holder.imgtwo.setVisibility(View.GONE);
                    holder.imgthree.setVisibility(View.GONE);
                    holder.imgfour.setVisibility(View.GONE);
                    holder.imgfive.setVisibility(View.GONE);
                    holder.zhanwei.setVisibility(View.GONE);
                    setSize1(holder.imgone);
                    asyncLoadImageGird(holder.imgone, array[0]);

                } else if (array.length == 2) {
                    holder.imgone.setVisibility(View.VISIBLE);
                    holder.imgtwo.setVisibility(View.VISIBLE);
                    holder.imgthree.setVisibility(View.GONE);
                    holder.imgfour.setVisibility(View.GONE);
                    holder.imgfive.setVisibility(View.GONE);
                    holder.zhanwei.setVisibility(View.GONE);
                    setSize2(holder.imgone);
                    setSize2(holder.imgtwo);
                    asyncLoadImageGird(holder.imgone, array[0]);
                    asyncLoadImageGird(holder.imgtwo, array[1]);

                } else if (array.length == 3) {
                    holder.imgone.setVisibility(View.VISIBLE);
                    holder.imgtwo.setVisibility(View.VISIBLE);
                    holder.imgthree.setVisibility(View.VISIBLE);
                    holder.imgfour.setVisibility(View.GONE);
                    holder.imgfive.setVisibility(View.GONE);
                    holder.zhanwei.setVisibility(View.GONE);
                    setSize3(holder.imgone);
                    setSize3(holder.imgtwo);
                    setSize3(holder.imgthree);
                    asyncLoadImageGird(holder.imgone, array[0]);
                    asyncLoadImageGird(holder.imgtwo, array[1]);
                    asyncLoadImageGird(holder.imgthree, array[2]);

                } else if (array.length == 4) {
                    holder.imgone.setVisibility(View.VISIBLE);
                    holder.imgtwo.setVisibility(View.VISIBLE);
                    holder.imgthree.setVisibility(View.GONE);
                    holder.imgfour.setVisibility(View.VISIBLE);
                    holder.imgfive.setVisibility(View.VISIBLE);
                    holder.zhanwei.setVisibility(View.GONE);
                    setSize2(holder.imgone);
                    setSize2(holder.imgtwo);
                    setSize2(holder.imgfour);
                    setSize2(holder.imgfive);
                    asyncLoadImageGird(holder.imgone, array[0]);
                    asyncLoadImageGird(holder.imgtwo, array[1]);
                    asyncLoadImageGird(holder.imgfour, array[2]);
                    asyncLoadImageGird(holder.imgfive, array[3]);

                } else if (array.length >= 5) {
                    holder.imgone.setVisibility(View.VISIBLE);
                    holder.imgtwo.setVisibility(View.VISIBLE);
                    holder.imgthree.setVisibility(View.VISIBLE);
                    holder.imgfour.setVisibility(View.VISIBLE);
                    holder.imgfive.setVisibility(View.VISIBLE);
                    holder.lyfindbg.setVisibility(View.VISIBLE);
                    holder.zhanwei.setVisibility(View.GONE);
                    setSize3(holder.imgone);
                    setSize3(holder.imgtwo);
                    setSize3(holder.imgthree);
                    setSize2(holder.imgfour);
                    setSize2(holder.imgfive);
                    asyncLoadImageGird(holder.imgone, array[0]);
                    asyncLoadImageGird(holder.imgtwo, array[1]);
                    asyncLoadImageGird(holder.imgthree, array[2]);
                    asyncLoadImageGird(holder.imgfour, array[3]);
                    asyncLoadImageGird(holder.imgfive, array[4]);

                }
            }
            // holder is assigned in two places, so it is not effectively final. Copying it into
            // holder1 lets the anonymous listener capture it.
            ViewHolder holder1 = holder;
            holder.lyzan
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Updates the row at once, without waiting for zan's reply. A praised
                            // post (state "1") sends type "2", shows the normal icon and lowers
                            // the count; an unpraised one (state "2") sends type "1" and raises
                            // it. A count of "12" therefore becomes 11 or 13. praisenum must parse
                            // as an integer, or Integer.parseInt throws NumberFormatException.
                            String praiseNum = mFindlist.get(position).getPraisenum();
                            if (mFindlist.get(position).getIspraise().equals("1")) {
                                zan(mFindlist.get(position).getFind_id(), "2");
                                holder1.imgzan.setImageResource(R.drawable.zannormal);
                                mFindlist.get(position).setIspraise("2");
                                int praiseCount = Integer.parseInt(praiseNum);
                                mFindlist.get(position).setPraisenum(String.valueOf(praiseCount - 1));
                                holder1.findzan.setText(String.valueOf(praiseCount - 1));
                            } else if (mFindlist.get(position).getIspraise().equals("2")) {
                                zan(mFindlist.get(position).getFind_id(), "1");
                                holder1.imgzan.setImageResource(R.drawable.zanpress);
                                mFindlist.get(position).setIspraise("1");
                                int praiseCount = Integer.parseInt(praiseNum);
                                mFindlist.get(position).setPraisenum(String.valueOf(praiseCount + 1));
                                holder1.findzan.setText(String.valueOf(praiseCount + 1));
                            }
                        }
                    });
            return convertView;
        }

        /**
         * Square at the display width less 40; dividing by 1 keeps the height equal to the width,
         * so a 1080-pixel display gives 1040 by 1040.
         */
        public void setSize1(ImageView imageView) {
            // 设置ImageView的显示大小
            // 获取屏幕的宽

            int screenWidth = wm.getDefaultDisplay().getWidth() - 40;
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = screenWidth;
            lp.height = screenWidth / 1;
            imageView.setLayoutParams(lp);
            imageView.setMaxWidth(screenWidth);
            imageView.setMaxHeight(screenWidth / 1);
        }

        /**
         * Half of the display width less 40, using integer division: a 1080-pixel display gives
         * (1080 - 40) / 2 = 520 for both sides.
         */
        public void setSize2(ImageView imageView) {
            // 设置ImageView的显示大小
            // 获取屏幕的宽

            int screenWidth = (wm.getDefaultDisplay().getWidth() - 40) / 2;
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = screenWidth;
            lp.height = screenWidth / 1;
            imageView.setLayoutParams(lp);
            imageView.setMaxWidth(screenWidth);
            imageView.setMaxHeight(screenWidth / 1);
        }

        /**
         * A third of the display width less 40, with the remainder dropped: a 1080-pixel display
         * gives (1080 - 40) / 3 = 346.
         */
        public void setSize3(ImageView imageView) {
            // 设置ImageView的显示大小
            // 获取屏幕的宽

            int screenWidth = (wm.getDefaultDisplay().getWidth() - 40) / 3;
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = screenWidth;
            lp.height = screenWidth / 1;
            imageView.setLayoutParams(lp);
            imageView.setMaxWidth(screenWidth);
            imageView.setMaxHeight(screenWidth / 1);
        }

        class ViewHolder {
            private ImageView imgtou, imgone, imgtwo, imgthree, imgfour,
                    imgfive, imgdelete, imgv, imgzan, imgadd, imgvip;

            private TextView findname, findtime, findtext, findzan, talknum,
                    tvfindnum, tvadd;
            private LinearLayout lytalk, lyzan;
            private LinearLayout lyfindbg;
            private View zhanwei;
        }

    }

    /**
     * Same wind-down as stop() but without notifying findadapter, because the second tab's rows
     * are shown by adapter and MyJingYing notifies it itself.
     */
    private void stopJingying(){
        animationRelease.stop();
        animRotateIv.setVisibility(View.GONE);
        lvfind.setVisibility(View.VISIBLE);
        lvfind.notifyDidMore();
        lvfind.RefreshComplete();
    }

    /**
     * Ends the feed's loading state: it notifies findadapter, stops the animation, reveals lvfind
     * and tells it that loading has finished. myfind and zan call it on their failure paths other
     * than result 3, so findadapter and animationRelease must already exist.
     */
    private void stop() {
        findadapter.notifyDataSetChanged();
        animationRelease.stop();
        animRotateIv.setVisibility(View.GONE);
        lvfind.setVisibility(View.VISIBLE);
        lvfind.notifyDidMore();
        lvfind.RefreshComplete();
    }

    /**
     * Both buttons end the same way: they clear the stored user id and token, mark the user as
     * logged out, start MainActivity and finish the hosting activity.
     */
    private void showDialog(String string) {
        jalmetorDialog = JalmetorDialog
                .createDialog(getActivity());
        jalmetorDialog
                .setTitile(string);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        jalmetorDialog
                .setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
                    @Override
                    public void setOnButton1Clicked(
                            Button Left) {
                        if (jalmetorDialog != null) {
                            jalmetorDialog
                                    .dismiss();
                            jalmetorDialog = null;
                            Utils.saveUserId(
                                    getActivity(),
                                    "");
                            Utils.saveToken(
                                    getActivity(),
                                    "");
                            Utils.saveIsLogin(
                                    getActivity(),
                                    false);
                            Intent intent = new Intent(
                                    getActivity(),
                                    MainActivity.class);
                            startActivity(intent);
                            getActivity()
                                    .finish();

                        }
                    }
                });
        jalmetorDialog
                .setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {

                    @Override
                    public void setOnButton2Clicked(
                            Button right) {
                        jalmetorDialog
                                .dismiss();
                        jalmetorDialog = null;
                        Utils.saveUserId(
                                getActivity(),
                                "");
                        Utils.saveToken(
                                getActivity(),
                                "");
                        Utils.saveIsLogin(
                                getActivity(),
                                false);
                        Intent intent = new Intent(
                                getActivity(),
                                MainActivity.class);
                        startActivity(intent);
                        getActivity()
                                .finish();
                    }

                });
        jalmetorDialog.show();
    }


}
