/*
 * Home screen for a member card: it shows the holder's name, number, title, level background and
 * balance, plus three horizontal lists and a set of overlay panels. onViewCreated finds the views,
 * builds the three adapters over shared lists and sets up the toolbar that appears on scroll.
 * onActivityCreated then registers a broadcast receiver, attaches fade-on-scroll listeners to the
 * lists and starts the network requests. Four of those requests (goods list, lifestyle list,
 * profile and card data) each report to isOver through the shared counter isQingqiu, and the
 * loading animation is hidden when that count reaches four. A "TAG_Bcard" broadcast reloads only
 * the card data, and the eye icon switches the balance label between the stored money string and a
 * mask.
 */
package com.jalmetor.blackcard.newshouye;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.BaseFragment;
import com.jalmetor.blackcard.activity.HttpActivity;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.activity.UpdateService;
import com.jalmetor.blackcard.activity.YuEActivity;
import com.jalmetor.blackcard.bean.GetBlackCard;
import com.jalmetor.blackcard.bean.Getupdatebean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.interfaces.OnItemClickLitener;
import com.jalmetor.blackcard.newmain.xiaoxi.XiaoXiActivity;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.CircleImageView;
import com.jalmetor.blackcard.view.GifView;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.jalmetor.blackcard.view.JalmetorDialogTwo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the four header icons and as the item listener for all three list
 * adapters.
 */
public class NewBCardFragment extends BaseFragment implements View.OnClickListener, OnItemClickLitener {
    private Context context;
    private RequestQueue mVolleyQueue;

    private TextView tvcardname, tvrong, tvyutwo, tvcardsex, tvcardnum, tv_renzheng;
    private LinearLayout lin_beijing, lin_huadong;
    private ImageView yanjing;
    private CircleImageView iv_userHead;
    private ImageView iv_xinfeng, iv_share;
    private ImageView iv_xinfeng1, iv_share1;
    private ScrollView scroll_view;

    private RecyclerView recycler_fuwu, recycler_life, recycler_haowu;
    private MainGuanAdapter guanAdapter;
    private MainYingAdapter jingAdapter;
    private MainWuAdapter wuAdapter;

    private LinearLayoutManager managerTeQuan, managerLife, managerHaoWu;

    /**
     * Backing lists handed to the lifestyle and goods adapters. Responses only append to them, so
     * each successful load adds rows after any that are already there.
     */
    private ArrayList<JSONObject> jingData = new ArrayList<>();
    private ArrayList<JSONObject> wuData = new ArrayList<>();

    /**
     * One animation object is shared by all three fade strips, so starting a fade on one strip
     * cancels any fade still running on another.
     */
    private AlphaAnimation mHideAnimation = null;
    /**
     * True while the balance is visible. Network callbacks write to the label only when this is
     * true, so a masked balance stays masked when new data arrives.
     */
    private boolean isLook = true;
    /**
     * Latest balance text. It is written by both getMoney and mablackcard, so whichever response
     * arrives last sets the value the eye toggle reveals.
     */
    private String money;
    private Intent intent;
    int lastVisibleItem;
    int firstvisibleitem;
    //判断半透明渐变
    private LinearLayout lin_yin1, lin_yin2, lin_yin3;
    private GifView gif1;
    private View view_yuan;
    private RelativeLayout rela_guanggao1, rela_guanggao2, rela_guanggao3;
    private View view_yinying;
    /**
     * Each distance/lastNum pair belongs to one list: the horizontal scroll summed from dx, and
     * the alpha the matching strip was last faded to, which becomes the start of the next fade.
     */
    private int distance1 = 0;
    private float lastNum1 = 1.0f;
    private int distance2 = 0;
    private float lastNum2 = 1.0f;
    private int distance3 = 0;
    private float lastNum3 = 1.0f;
    //请求数
    private int isQingqiu = 0;
    private JalmetorDialog jalmetorDialog = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the layout root's size parameters are not applied against the
        // container.
        return inflater.inflate(R.layout.fragment_newbcard, null);
    }

    private JalmetorDialogTwo jalmetorDialogtwo = null;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host activity serves as the context for the adapters, the animations, the font and
        // the balance request.
        context = getActivity();

        // Shared queue used by mablackcard and update; the list and balance requests go through
        // TurnClassHttp instead.
        mVolleyQueue = MyVolley.getRequestQueue();

        view_yinying = view.findViewById(R.id.view_yinying);
        rela_guanggao1 = (RelativeLayout) view.findViewById(R.id.rela_guanggao1);
        rela_guanggao2 = (RelativeLayout) view.findViewById(R.id.rela_guanggao2);
        rela_guanggao3 = (RelativeLayout) view.findViewById(R.id.rela_guanggao3);


        // Tapping the dim layer closes whichever panel onItemClick opened by hiding the layer and
        // all three panels.
        view_yinying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏
                view_yinying.setVisibility(View.GONE);
                rela_guanggao1.setVisibility(View.GONE);
                rela_guanggao2.setVisibility(View.GONE);
                rela_guanggao3.setVisibility(View.GONE);
            }
        });

        gif1 = (GifView) view.findViewById(R.id.gif1);
        // The loading GIF and its cover stay visible until isOver has been called four times.
        gif1.setMovieResource(R.raw.loadding);
        view_yuan = view.findViewById(R.id.view_yuan);
        view_yuan.setVisibility(View.VISIBLE);
        gif1.setVisibility(View.VISIBLE);


        lin_yin1 = (LinearLayout) view.findViewById(R.id.lin_yin1);
        lin_yin2 = (LinearLayout) view.findViewById(R.id.lin_yin2);
        lin_yin3 = (LinearLayout) view.findViewById(R.id.lin_yin3);


        tvcardname = (TextView) view.findViewById(R.id.tvcardname);
        tvcardsex = (TextView) view.findViewById(R.id.tvcardsex);
        tvcardnum = (TextView) view.findViewById(R.id.tvcardnum);
        tvrong = (TextView) view.findViewById(R.id.tvrong);
        tvyutwo = (TextView) view.findViewById(R.id.tvyutwo);
        yanjing = (ImageView) view.findViewById(R.id.yanjing);
        yanjing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Masking only changes the label; money keeps the real value, so the next tap
                // restores it.
                if (isLook) {
                    tvyutwo.setText("***");
                    isLook = false;
                } else {
                    tvyutwo.setText(money);
                    isLook = true;
                }
            }
        });
        // The font is read from the app's assets each time the view is created and is applied only
        // to the balance label.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/ZoomlaYasong-A001.ttf");
        tvyutwo.setTypeface(typeFace);
        // Tapping the balance text opens the balance screen, separate from the eye icon that masks
        // it.
        tvyutwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent imgIntent = new Intent();
                imgIntent.setClass(getActivity(), YuEActivity.class);
                getActivity().startActivity(imgIntent);
            }
        });

        iv_userHead = (CircleImageView) view.findViewById(R.id.iv_userHead);
        tv_renzheng = (TextView) view.findViewById(R.id.tv_renzheng);
        lin_beijing = (LinearLayout) view.findViewById(R.id.lin_beijing);

        iv_xinfeng = (ImageView) view.findViewById(R.id.iv_xinfeng);
        iv_share = (ImageView) view.findViewById(R.id.iv_share);

        iv_xinfeng1 = (ImageView) view.findViewById(R.id.iv_xinfeng1);
        iv_share1 = (ImageView) view.findViewById(R.id.iv_share1);
        scroll_view = (ScrollView) view.findViewById(R.id.scroll_view);
        lin_huadong = (LinearLayout) view.findViewById(R.id.lin_huadong);
        // Both icon pairs go to onClick; the pair ending in 1 sits in the lin_huadong toolbar that
        // the scroll listener shows and hides.
        iv_share.setOnClickListener(this);
        iv_share1.setOnClickListener(this);
        iv_xinfeng.setOnClickListener(this);
        iv_xinfeng1.setOnClickListener(this);
//特权优惠
        recycler_fuwu = (RecyclerView) view.findViewById(R.id.recycler_fuwu);
        managerTeQuan = new LinearLayoutManager(context);
        managerTeQuan.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_fuwu.setLayoutManager(managerTeQuan);
        // teQuanList is a field initialised at construction, so it is an empty list here; getData
        // fills it later and notifies this adapter.
        guanAdapter = new MainGuanAdapter(context, teQuanList);
        recycler_fuwu.setAdapter(guanAdapter);
//精英生活

        recycler_life = (RecyclerView) view.findViewById(R.id.recycler_life);
        managerLife = new LinearLayoutManager(context);
        managerLife.setOrientation(LinearLayoutManager.HORIZONTAL);

        recycler_life.setLayoutManager(managerLife);
        jingAdapter = new MainYingAdapter(context, jingData);
        recycler_life.setAdapter(jingAdapter);
//好物有礼

        recycler_haowu = (RecyclerView) view.findViewById(R.id.recycler_haowu);
        managerHaoWu = new LinearLayoutManager(context);
        managerHaoWu.setOrientation(LinearLayoutManager.HORIZONTAL);

        recycler_haowu.setLayoutManager(managerHaoWu);
        wuAdapter = new MainWuAdapter(context, wuData);
        recycler_haowu.setAdapter(wuAdapter);

        // All three adapters share one handler, which looks only at the position and not at which
        // list was tapped.
        guanAdapter.setOnItemClickLitener(this);
        jingAdapter.setOnItemClickLitener(this);
        wuAdapter.setOnItemClickLitener(this);
        // View.setOnScrollChangeListener exists only from API 23, so on older devices this
        // listener is not attached and the toolbar keeps the visibility set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6.0才用的一个方法，得到x轴y轴，oldX和oldY
            scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The two thresholds leave a gap: the toolbar fades in once scrollY passes 400
                    // and hides only at 120 or less. For example, after scrolling to 450 and back
                    // to 300 it stays visible. The visibility checks keep the fade from restarting
                    // on every scroll event.
                    if (scrollY > 400) {
                        if (lin_huadong.getVisibility() != View.VISIBLE) {
                            Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                            lin_huadong.startAnimation(animation);
                            lin_huadong.setVisibility(View.VISIBLE);
                        }
                    } else if (scrollY <= 120) {
                        // 滑动到了顶部 隐藏上方工具栏
                        if (lin_huadong.getVisibility() != View.GONE) {
                            lin_huadong.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    //    接收通知刷新请求
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mablackcard();
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration happens here rather than in onViewCreated, and onDestroyView relies on this
        // call having been made.
        registerBoradcastReceiver();
        recycler_fuwu.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = managerLife.findLastVisibleItemPosition();
                firstvisibleitem = managerLife.findFirstVisibleItemPosition();
                // dx is signed, so scrolling back lowers the total and fades the strip in again.
                // The target alpha is 1 - distance/435; for example, a total of 87 px gives 1 -
                // 87/435 = 0.8.
                distance2 = distance2 + dx;
                // Past 435 px no new fade starts; the strip stays at the last alpha reached, kept
                // by fillAfter.
                if (distance2 <= 435) {
                    setHAnimation(lin_yin1, 10, lastNum2, (float) (1 - distance2 / 435.0));
                    lastNum2 = (float) (1 - (distance2 / 435.0));//记录上一次的位置
                }
            }
        });
        recycler_life.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = managerTeQuan.findLastVisibleItemPosition();
                firstvisibleitem = managerTeQuan.findFirstVisibleItemPosition();
                // Same scheme as the first list, tracked in distance1 and lastNum1 and applied to
                // lin_yin2.
                distance1 = distance1 + dx;
                if (distance1 <= 435) {
                    setHAnimation(lin_yin2, 10, lastNum1, (float) (1 - distance1 / 435.0));
                    lastNum1 = (float) (1 - (distance1 / 435.0));//记录上一次的位置
                }
            }
        });
        recycler_haowu.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = managerTeQuan.findLastVisibleItemPosition();
                firstvisibleitem = managerTeQuan.findFirstVisibleItemPosition();
                // Same scheme again, tracked in distance3 and lastNum3 and applied to lin_yin3.
                distance3 = distance3 + dx;
                if (distance3 <= 435) {
                    setHAnimation(lin_yin3, 10, lastNum3, (float) (1 - distance3 / 435.0));
                    lastNum3 = (float) (1 - (distance3 / 435.0));//记录上一次的位置
                }
            }
        });
        // getJingYing also starts getData when it finishes, so these calls produce four isOver
        // reports. getMoney does not report, so it neither holds up nor hides the loader.
        getHaoWu();
        getJingYing();
        mablackcard();
        getMoney();
    }

    /**
     * 半透明渐变和消失mHideAnimation
     */
    private void setHAnimation(View view, int duration, float f, float t) {
        // A negative duration or a null view skips the fade, and lastNum keeps being updated by
        // the caller anyway.
        if (view == null || duration < 0) {
            return;
        }
        // The single shared field is replaced below, so the old animation is cancelled first.
        if (null != mHideAnimation) {
            mHideAnimation.cancel();
        }
        mHideAnimation = new AlphaAnimation(f, t);
        mHideAnimation.setDuration(duration);
        // fillAfter keeps the final alpha once the 10 ms animation ends, so the strip stays at the
        // computed transparency.
        mHideAnimation.setFillAfter(true);
        view.startAnimation(mHideAnimation);
    }

    // 处理乱码的方法
    public static String JSONTokener(String in) {
        Log.i("sirenguanjia", "in=" + in);
        // consume an optional byte order mark (BOM) if it exists
        if (in != null && in.startsWith("\uFEFF")) {
            in = in.substring(1);
        }
        return in;
    }

    //GET方式请求余额
    public void getMoney() {
        // The user id is appended directly to the query string. A non-"1" result, a parse error or
        // a network error leaves the label unchanged and shows no message.
        TurnClassHttp.getMoney("https://api.members.example/index.php/Index/Api?type=balance&uid=" + Utils.getUserId(context),
                new HttpVolleyListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Log.i("cececece", result);
                            JSONObject object1 = new JSONObject(result);
                            // The balance is stored even while masked, so the eye toggle can show
                            // it later.
                            if (object1.getString("result").equals("1")) {
                                money = object1.getString("data").toString();
                                if (isLook) {
                                    tvyutwo.setText(money);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(String result) {

                    }
                });

    }

    //GET方式请求个人信息
    private ArrayList<JSONObject> teQuanList = new ArrayList<>();

    /**
     * Loads the profile. Each "privilege" entry is appended to teQuanList, and the caption shows
     * "certification", or "introinfo" when that is empty.
     */
    public void getData() {
        TurnClassHttp.getGeRenXinXi(Utils.getUserId(getActivity()),
                Utils.getToken(getActivity()),
                new HttpVolleyListener() {
                    @Override
                    public void onSuccess(String result) {
                        // The response is stripped of a leading BOM before parsing, unlike the
                        // other list responses.
                        String s = JSONTokener(result);
                        try {
                            JSONObject object1 = new JSONObject(s);
                            JSONObject object2 = object1.getJSONObject("data");
                            JSONArray array = object2.getJSONArray("privilege");
                            for (int i = 0; i < array.length(); i++) {
                                teQuanList.add(array.getJSONObject(i));
                            }
                            // An empty certification string selects introinfo as the caption text.
                            if (object2.getString("certification").equals("")) {
                                tv_renzheng.setText(object2.getString("introinfo").toString());
                            } else {
                                tv_renzheng.setText(object2.getString("certification").toString());
                            }
                            guanAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This is reached whether parsing succeeded or failed, so a bad body still
                        // counts toward the loader.
                        isOver();
                    }

                    @Override
                    public void onError(String result) {
                        isOver();
                    }
                });

    }

    //请求网络
    private GsonPostRequest<GetBlackCard> mBaseBeanRequest;
    private final String TAG_LOGIN = "blackcard";

    /**
     * Posts the user id and token as the form built by NetWorkBuilder; GsonPostRequest turns the
     * reply into a GetBlackCard.
     */
    public void mablackcard() {
        Class c = GetBlackCard.class;
        NetWorkStub stub = new NetWorkBuilder();
        String url = "https://www.members.example/index.php/Index/Api?type=blackcard";

        mBaseBeanRequest = new GsonPostRequest<GetBlackCard>(url, c, stub.getbackcard(Utils.getUserId(getActivity()), Utils.getToken(getActivity())),
                new Response.Listener<GetBlackCard>() {
                    @Override
                    public void onResponse(GetBlackCard response) {

                        try {

                            // Result "1" fills the card, "3" shows the logout dialog, and any
                            // other value shows the server message as a toast.
                            if (response.getResult() != null && !response.getResult().equals("") && response.getResult().equals("1")) {
                                Utils.saveUserHead(getActivity(), response.getData().getHead());
                                tvcardnum.setText(response.getData().getCardid());
                                tvcardname.setText(response.getData().getName());
                                money = response.getData().getCardmoney();
                                if (isLook) {
                                    tvyutwo.setText(money);
                                }
                                tvrong.setText(response.getData().getLevel());
                                // Three level names each map to a background; any other level
                                // leaves the current background in place.
                                if (response.getData().getLevel().equals("精英会籍")) {
                                    lin_beijing.setBackgroundResource(R.drawable.jingyingbeijing);
                                } else if (response.getData().getLevel().equals("荣誉会籍")) {
                                    lin_beijing.setBackgroundResource(R.drawable.rongyubeijing);
                                } else if (response.getData().getLevel().equals("云逸会籍")) {
                                    lin_beijing.setBackgroundResource(R.drawable.yunyibeijing);
                                }
                                // Both the level and the head image address are saved through
                                // Utils before the head image is loaded.
                                Utils.saveLevel(getActivity(), response.getData().getLevel());
                                asyncLoadImageGird(iv_userHead, response.getData().getHead());
                                // Only "1" shows the male title; every other value, including an
                                // empty one, shows the female title.
                                if (response.getData().getSex().equals("1")) {
                                    tvcardsex.setText("先生");
                                } else {
                                    tvcardsex.setText("女士");
                                }
                            } else if (response.getResult().equals("3")) {
                                // result 为 3 时弹窗
                                showDialog(response.getMsg());
                            } else {
//                        提示框
                                Utils.toast(getActivity(), response.getMsg().toString());
                            }
                        } catch (Exception e) {

                        }
                        isOver();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures count too, so the loader is still hidden when a request cannot
                // reach the server.
                isOver();
                MyVolleyError aMyVolleyError = new MyVolleyError();
                Utils.toast(getActivity(), aMyVolleyError.getError(error));
            }
        });
        // The tag lets the queue cancel these requests as a group.
        mBaseBeanRequest.setTag(TAG_LOGIN);
        mVolleyQueue.add(mBaseBeanRequest);
    }

    //精英生活
    public void getJingYing() {
        TurnClassHttp.getNewLife(Utils.getUserId(getActivity()),
                Utils.getToken(getActivity()),
                "1",
                new HttpVolleyListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object1 = new JSONObject(result);
                            JSONArray array = object1.getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                jingData.add(array.getJSONObject(i));
                            }
                            jingAdapter.notifyDataSetChanged();
                            // Blocks the thread running this callback for half a second before
                            // getData is called.
                            SystemClock.sleep(500);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The profile request starts only after the lifestyle list has returned,
                        // on success or error, and it reports to isOver separately.
                        getData();
                        isOver();
                    }

                    @Override
                    public void onError(String result) {
                        getData();
                        isOver();
                    }
                });

    }

    //好物有礼
    public void getHaoWu() {
        TurnClassHttp.getFuLiList(Utils.getUserId(context),
                Utils.getToken(context),
                "1",
                new HttpVolleyListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object1 = new JSONObject(result);
                            JSONArray array = object1.getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                wuData.add(array.getJSONObject(i));
                            }
                            wuAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Like the other list loaders, this counts once whether parsing succeeded
                        // or not.
                        isOver();
                    }

                    @Override
                    public void onError(String result) {
                        // Of the list loaders, only this error path shows a network message to the
                        // user.
                        isOver();
                        Utils.toast(getActivity(), "网络连接异常,请检查您的网络");
                    }
                });

    }

    /**
     * 弹出提示框
     *
     * @param str
     */
    private void showDialog(String str) {
        // Shown when the card request returns "3". Both buttons do the same thing: clear the
        // stored user id, token and login flag, open MainActivity and finish the host activity.
        jalmetorDialog = JalmetorDialog.createDialog(getActivity());
        jalmetorDialog.setTitile(str);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {

            @Override
            public void setOnButton1Clicked(Button button) {
                // The field is set to null after dismissing, which makes a second tap on this
                // button do nothing.
                if (jalmetorDialog != null) {
                    jalmetorDialog.dismiss();
                    jalmetorDialog = null;
                    Utils.saveUserId(getActivity(), "");
                    Utils.saveToken(getActivity(), "");
                    Utils.saveIsLogin(getActivity(), false);
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });
        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {
            @Override
            public void setOnButton2Clicked(Button button) {
                jalmetorDialog.dismiss();
                jalmetorDialog = null;
                Utils.saveUserId(getActivity(), "");
                Utils.saveToken(getActivity(), "");
                Utils.saveIsLogin(getActivity(), false);
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        jalmetorDialog.show();
    }

    /**
     * 判断是否请求成功
     */
    private void isOver() {
        // Example: the goods, lifestyle, profile and card replies arrive in any order; on the
        // fourth the counter reaches 4 and the loader is hidden. Reloads triggered by the
        // broadcast push the count past 4 and have no further effect.
        isQingqiu++;
        if (isQingqiu == 4) {
            gif1.setVisibility(View.GONE);
            view_yuan.setVisibility(View.GONE);
        }
    }
    //判断版本

    /**
     * 发起请求版本更新
     */
    private GsonPostRequest<Getupdatebean> mupdate;
    private final String UPDATE = "UPDATE";
    private String version = "";

    /**
     * Posts the version field. Result "1" saves the download address and asks the user to update,
     * "3" is ignored, and any other result shows the server message.
     */
    public void update() {

        Class c = Getupdatebean.class;
        NetWorkStub stub = new NetWorkBuilder();
        String url = "https://www.members.example/index.php/Index/Api?type=version_update";

        mupdate = new GsonPostRequest<Getupdatebean>(url, c, stub.getversion_update(version),
                new Response.Listener<Getupdatebean>() {
                    @Override
                    public void onResponse(Getupdatebean response) {
                        try {

                            if (response.getResult() != null && !response.getResult().equals("") && response.getResult().equals("1")) {
                                // The outer url field is written here because updateDialog reads
                                // it when the confirm button starts the download service.
                                NewBCardFragment.this.url = response.getData().getApp_url();
                                System.out.println("url===" + NewBCardFragment.this.url);
                                updateDialog("有新版本，是否更新");
                            } else if (!response.getResult().equals("3")) {
                                // 提示框
                                Utils.toast(getActivity(), response.getMsg().toString());
                            }
                        } catch (Exception e) {

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                MyVolleyError aMyVolleyError = new MyVolleyError();
                Utils.toast(getActivity(), aMyVolleyError.getError(error));
            }
        });
        mupdate.setTag(UPDATE);
        mVolleyQueue.add(mupdate);
    }

    public void registerBoradcastReceiver() {
// 注册广播
        IntentFilter myIntentFilter = new IntentFilter();
        // Only broadcasts with this exact action reach mBroadcastReceiver.
        myIntentFilter.addAction("TAG_Bcard");
//注册广播
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This must match the registration in onActivityCreated, since unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Download address from the last successful version check; empty until then.
     */
    private String url = "";

    /**
     * Left button (confirm) passes url to UpdateService as the "url" extra; right button (cancel)
     * only closes the dialog.
     */
    private void updateDialog(String str) {
        jalmetorDialogtwo = JalmetorDialogTwo.createDialog(getActivity());
        jalmetorDialogtwo.setTitile(str);
        jalmetorDialogtwo.setButton("确认", "取消");
        jalmetorDialogtwo.setMessage("");

        jalmetorDialogtwo.setOnLeftButtonClickListener(new JalmetorDialogTwo.setOnButton1ClickListener() {

            @Override
            public void setOnButton1Clicked(Button button) {
                if (jalmetorDialogtwo != null) {
                    jalmetorDialogtwo.dismiss();
                    jalmetorDialogtwo = null;
                    Intent intent = new Intent();
                    intent.putExtra("url", url);
                    intent.setClass(getActivity(), UpdateService.class);
                    getActivity().startService(intent);
                }
            }
        });
        jalmetorDialogtwo.setOnRightButtonClickListener(new JalmetorDialogTwo.setOnButton2ClickListener() {
            @Override
            public void setOnButton2Clicked(Button button) {
                jalmetorDialogtwo.dismiss();
                jalmetorDialogtwo = null;

            }
        });
        jalmetorDialogtwo.show();
    }

    //版本号
    private String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getActivity().getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getActivity().getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // packInfo stays null if the lookup throws, since the exception is only logged.
        return packInfo.versionName;
    }

    @Override
    public void onClick(View v) {
        // The two envelope icons open the message screen. The two share icons open the web screen
        // on a share page whose address carries the user id and token, with a fixed title extra.
        switch (v.getId()) {
            case R.id.iv_xinfeng:
                intent = new Intent(context, XiaoXiActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_share:
                intent = new Intent(getActivity(), HttpActivity.class);
                intent.putExtra("url", "https://www.members.example/mobile.php/Share/index?uid=" + Utils.getUserId(getActivity()) + "&token=" + Utils.getToken(getActivity()));
                intent.putExtra("tittle", "内部邀请资格");
                startActivity(intent);
                break;
            case R.id.iv_xinfeng1:
                intent = new Intent(context, XiaoXiActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_share1:
                intent = new Intent(getActivity(), HttpActivity.class);
                intent.putExtra("url", "https://www.members.example/mobile.php/Share/index?uid=" + Utils.getUserId(getActivity()) + "&token=" + Utils.getToken(getActivity()));
                intent.putExtra("tittle", "内部邀请资格");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions 1 to 3 fade in the dim layer and the matching panel and hide the other two
        // panels. Other positions change nothing. Any of the three lists can trigger this.
        if (position == 1) {
            view_yinying.setVisibility(View.VISIBLE);
            view_yinying.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
            rela_guanggao1.setVisibility(View.VISIBLE);
            rela_guanggao1.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
            rela_guanggao2.setVisibility(View.GONE);
            rela_guanggao3.setVisibility(View.GONE);
        } else if (position == 2) {
            view_yinying.setVisibility(View.VISIBLE);
            view_yinying.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
            rela_guanggao2.setVisibility(View.VISIBLE);
            rela_guanggao2.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
            rela_guanggao1.setVisibility(View.GONE);
            rela_guanggao3.setVisibility(View.GONE);
        } else if (position == 3) {
            view_yinying.setVisibility(View.VISIBLE);
            view_yinying.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
            rela_guanggao3.setVisibility(View.VISIBLE);
            rela_guanggao3.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
            rela_guanggao1.setVisibility(View.GONE);
            rela_guanggao2.setVisibility(View.GONE);
        }
    }
}
