/*
 * Shows the signed-in user's card screen. It fetches card details with a Volley POST and a
 * privilege list with a separate call, fills the text views, and pages the privileges through a
 * ViewPager of TeQuanFragment pages with a row of dot indicators. onCreateView inflates the layout
 * and calls setview, which binds the views, starts both requests, registers a receiver so a
 * "TAG_Bcard" broadcast re-runs the card request, and applies the custom font. The balance string
 * in yue is written by the card response and read by the eye toggle. A card result of "3" opens a
 * dialog whose buttons clear the stored login and return to MainActivity.
 */
package com.jalmetor.blackcard.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.BaseFragment;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.activity.UpdateService;
import com.jalmetor.blackcard.adapter.BCardAdapter;
import com.jalmetor.blackcard.bean.GetBlackCard;
import com.jalmetor.blackcard.bean.Getupdatebean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.GifView;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.jalmetor.blackcard.view.JalmetorDialogTwo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BCardFragment extends BaseFragment {

    private Context mContext;
    private RequestQueue mVolleyQueue;
    /**
     * Latest card request; it is rebuilt on every mablackcard call, including broadcast refreshes.
     */
    private GsonPostRequest<GetBlackCard> mBaseBeanRequest;
    /**
     * Volley tag attached to the card request when it is queued.
     */
    private final String TAG_LOGIN = "LOGIN";
    private final String UPDATE = "UPDATE";
    /**
     * Balance text from the last successful card response, used by the eye toggle to undo the
     * mask; null until a response with result "1" arrives.
     */
    private String yue;
    private TextView tv_heikayue,tv_yue,tv_danbaodongjie,tv_danbao,tvcardsex,tvyutwo;
    private RelativeLayout yincang_rela,toYuE;
    private ImageView iv_dian1,iv_dian2,iv_dian3,iv_dian4,iv_dian5, iv_dian6,iv_dian7,iv_dian8, iv_dian9,iv_dian10;
    private String version = "";
    /**
     * Sent to UpdateService as the "url" extra when the update dialog's left button is pressed.
     */
    private String url = "";
    private GsonPostRequest<Getupdatebean> mupdate;
    private ViewPager bccard_viewPager;
    /**
     * Privilege JSON split into pages of at most six entries, one JSONArray per page, in server
     * order.
     */
    private ArrayList<JSONArray> list = new ArrayList<JSONArray>();
    private TextView tvcardnum,tvcardname,tvrong;
    private LinearLayout dian_Lin ;
    private ProgressBar progress_bar;
    private ArrayList<View> views = new ArrayList<View>();
    private View Bcardview;
    private BCardAdapter adapter;
    private LayoutInflater inflater;
    private ImageView iv_tanchu,yanjing;
    private TextView tv1;
    private GifView gif1 ;
    /**
     * One TeQuanFragment per entry of list, in the same order, so page index, fragment index and
     * dot index line up.
     */
    private List<TeQuanFragment> lists = new ArrayList<TeQuanFragment>();
    /**
     * True while tvyutwo shows the asterisk mask; flipped on each yanjing click.
     */
    private boolean isyincang_rela = false ;
    /**
     * The ten dot views in order; dot j stands for page j.
     */
    private ArrayList<ImageView> imgs = new ArrayList<ImageView>();
    /**
     * Set to null after dismissal so the left-button guard ignores later clicks.
     */
    private JalmetorDialog jalmetorDialog = null;
    private JalmetorDialogTwo jalmetorDialogtwo = null ;
    private ProgDialog sProgDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        Bcardview =  inflater.inflate(R.layout.activity_bcard, container, false);
        mContext = getActivity();
        setview();
        return Bcardview;
    }
    /**
     * Binds views and starts the work. bccard_viewPager and adapter are assigned before getData
     * runs, and its callback uses both.
     */
    public void setview(){
        mVolleyQueue = MyVolley.getRequestQueue();
        version = getVersionName();
        inflater= LayoutInflater.from(getActivity());
        gif1 = (GifView) Bcardview.findViewById(R.id.gif1);
        // Loading animation played from a raw resource while the card data loads.
        gif1.setMovieResource(R.raw.loadding);
        tv1 = (TextView) Bcardview.findViewById(R.id.tv1);
        tv_heikayue = (TextView) Bcardview.findViewById(R.id.tv_heikayue);
        tv_yue = (TextView) Bcardview.findViewById(R.id.tv_yue);
        tv_danbaodongjie = (TextView) Bcardview.findViewById(R.id.tv_danbaodongjie);
        tv_danbao = (TextView) Bcardview.findViewById(R.id.tv_danbao);
        yincang_rela = (RelativeLayout) Bcardview.findViewById(R.id.yincang_rela);
        dian_Lin= (LinearLayout) Bcardview.findViewById(R.id.dian_Lin);
        tvcardnum= (TextView) Bcardview.findViewById(R.id.tvcardnum);
        yanjing= (ImageView) Bcardview.findViewById(R.id.yanjing);
        tvrong= (TextView) Bcardview.findViewById(R.id.tvrong);
        tvcardname= (TextView) Bcardview.findViewById(R.id.tvcardname);
        tvcardsex= (TextView) Bcardview.findViewById(R.id.tvcardsex);
        tvyutwo = (TextView) Bcardview.findViewById(R.id.tvyutwo);
        toYuE = (RelativeLayout) Bcardview.findViewById(R.id.toYuE);
        progress_bar = (ProgressBar) Bcardview.findViewById(R.id.progress_bar);
        // Visible until the card response, its error, or a privilege parse failure hides it.
        progress_bar.setVisibility(View.VISIBLE);
        iv_tanchu = (ImageView) Bcardview.findViewById(R.id.iv_tanchu);
        // iv_tanchu reveals the yincang_rela overlay, and tapping the overlay hides it again.
        iv_tanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yincang_rela.setVisibility(View.VISIBLE);
            }
        });
        yincang_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yincang_rela.setVisibility(View.GONE);
            }
        });

        iv_dian1 = (ImageView) Bcardview.findViewById(R.id.iv_dian1);
        iv_dian2 = (ImageView) Bcardview.findViewById(R.id.iv_dian2);
        iv_dian3 = (ImageView) Bcardview.findViewById(R.id.iv_dian3);
        iv_dian4 = (ImageView) Bcardview.findViewById(R.id.iv_dian4);
        iv_dian5 = (ImageView) Bcardview.findViewById(R.id.iv_dian5);
        iv_dian6 = (ImageView) Bcardview.findViewById(R.id.iv_dian6);
        iv_dian7 = (ImageView) Bcardview.findViewById(R.id.iv_dian7);
        iv_dian8 = (ImageView) Bcardview.findViewById(R.id.iv_dian8);
        iv_dian9 = (ImageView) Bcardview.findViewById(R.id.iv_dian9);
        iv_dian10= (ImageView) Bcardview.findViewById(R.id.iv_dian10);
        // The fragment instance and its fields outlive its view, so setview can run again when the
        // view is recreated; clearing first keeps pages and dots from being appended twice.
        imgs.clear();
        list.clear();
        lists.clear();
        imgs.add(iv_dian1);
        imgs.add(iv_dian2);
        imgs.add(iv_dian3);
        imgs.add(iv_dian4);
        imgs.add(iv_dian5);
        imgs.add(iv_dian6);
        imgs.add(iv_dian7);
        imgs.add(iv_dian8);
        imgs.add(iv_dian9);
        imgs.add(iv_dian10);

        // Starts the card request. The receiver registered next is unregistered in onDestroyView,
        // so each view creation registers exactly once.
        mablackcard();
        registerBoradcastReceiver();
        bccard_viewPager = (ViewPager) Bcardview.findViewById(R.id.bccard_viewPager);
        // lists is still empty here; getData fills it later and then calls notifyDataSetChanged.
        adapter = new BCardAdapter(getActivity().getSupportFragmentManager(), getActivity(), lists);
        bccard_viewPager.setAdapter(adapter);
        getData();
        // Starts unmasked: the first click shows "******", the second restores yue, and so on.
        yanjing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isyincang_rela){
                    tvyutwo.setText(yue);
                    isyincang_rela = false ;
                }else{
                    tvyutwo.setText("******");
                    isyincang_rela = true;
                }
            }
        });
        // Loads the font from assets on every setview call; the file must be present at this asset
        // path.
        Typeface mFace = Typeface.createFromAsset(getActivity().getAssets(),"fonts/ZoomlaYasong-A001.ttf");
        tvcardnum.setTypeface(mFace);
        tvrong.setTypeface(mFace);
        tv1.setTypeface(mFace);
        tv_heikayue.setTypeface(mFace);
        tv_yue.setTypeface(mFace);
        tv_danbaodongjie.setTypeface(mFace);
        tv_danbao.setTypeface(mFace);
        tvyutwo.setTypeface(mFace);
    }
    /**
     * Requests the user's profile with the stored user id and token, and builds pager pages from
     * data.privilege.
     */
    public void getData(){
        TurnClassHttp.getGeRenXinXi(Utils.getUserId(getActivity()), Utils.getToken(getActivity()), new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jObjecttwo = new JSONObject(result);
                    JSONObject jobj = jObjecttwo.getJSONObject("data");
                    JSONArray array = jobj.getJSONArray("privilege");
                    // one page per six privileges
                    for (int i = 0; i < array.length() / 6 + 1; i++) {
                        // Avoids an empty trailing page. For 13 privileges the loop runs 3 times
                        // (13/6+1) and makes pages of 6, 6 and 1. For 12 it breaks at i=2 and
                        // makes 2 pages. For 0 it breaks at once, so no pages are made.
                        if (i == array.length() / 6&&array.length()%6==0) break;
                        list.add(new JSONArray());
                    }
                    for (int i = 0; i < array.length(); i++) {
                        // Integer division puts item i on page i/6; for example item 7 goes to
                        // page 1.
                        list.get(i / 6).put(array.getJSONObject(i));
                    }
                    for(int i= 0 ;i<list.size();i++){
                        TeQuanFragment fragment = new TeQuanFragment();
                        fragment.setData(list.get(i));
                        lists.add(fragment);
                        // Only dots for existing pages are made visible; the others keep their
                        // layout visibility.
                        imgs.get(i).setVisibility(View.VISIBLE);
                    }
                    bccard_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {}

                        @Override
                        public void onPageSelected(int i) {
                            // Bounded by the page count so hidden dots are never touched; the
                            // selected dot gets dian2 and all others get dian1.
                            for (int j = 0; j < lists.size(); j++)//遍历点的数量
                            {
                                if (j == i) {
                                    imgs.get(j).setImageResource(R.drawable.dian2);//选中
                                } else {
                                    imgs.get(j).setImageResource(R.drawable.dian1);
                                }

                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {}
                    });
                    // Tells the pager the adapter's data changed now that lists is filled, then
                    // returns to the first page.
                    adapter.notifyDataSetChanged();
                    bccard_viewPager.setCurrentItem(0);
                } catch (JSONException e) {
                    // On malformed JSON the pages stay as far as they were built, and the progress
                    // bar is hidden.
                    progress_bar.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String result) {
                // A failed privilege request is only logged; no pages or dots are added.
                Log.i("yyyyzzzzpppp",result);
            }
        });
    }
    /**
     * Posts user id and token, built by NetWorkBuilder, and gets a GetBlackCard parsed by
     * GsonPostRequest. setview and every "TAG_Bcard" broadcast call it.
     */
    public  void mablackcard() {
        Class<GetBlackCard> clazz = GetBlackCard.class;
        NetWorkStub netparams = new NetWorkBuilder();
        mBaseBeanRequest = new GsonPostRequest<GetBlackCard>("https://www.server.example/index.php/Index/Api?type=blackcard",
                clazz,
                netparams.getbackcard(Utils.getUserId(getActivity()),Utils.getToken(getActivity())),
                new Response.Listener<GetBlackCard>() {
                    @Override
                    public void onResponse(GetBlackCard response) {
                        // Hidden before the result is inspected, so it disappears whatever the
                        // outcome.
                        progress_bar.setVisibility(View.GONE);
                        try {
                        // Only result "1" fills the card views; it also saves the head value and
                        // the level through Utils.
                        if (response.getResult() != null && !response.getResult().equals("") && response.getResult().equals("1")) {
                                Utils.saveUserHead(getActivity(), response.getData().getHead());
                                tvcardnum.setText(response.getData().getCardid());
                                tvcardname.setText(response.getData().getName());
                                tv_yue.setText(response.getData().getCardmoney());
                                tv_danbao.setText(response.getData().getFrozenmonye());
                                String qian = response.getData().getCardmoney();
                                int a = qian.length();
                                for (int i = 0; i < qian.length(); i++) {
                                    if (qian.substring(i, i + 1).equals(".")) {
                                        String getZhengshu = qian.substring(0, i).trim();
                                        String getXiaoshu = qian.substring(i + 1, a).trim();
                                    }
                                }
                                // The balance is shown unmasked and kept in yue so the eye toggle
                                // can restore it.
                                tvyutwo.setText(qian);
                                yue = qian;
                                int b = response.getData().getAsset().length();
                                tvrong.setText(response.getData().getLevel());
                                Utils.saveLevel(getActivity(), response.getData().getLevel());
                                // "1" shows "先生" (Mr.); any other value shows "女士" (Ms.).
                                if (response.getData().getSex().equals("1")) {
                                    tvcardsex.setText("先生");
                                } else {
                                    tvcardsex.setText("女士");
                                }
                            } else if (response.getResult().equals("3")) {
                                // Result "3" opens the sign-out dialog titled with the server
                                // message.
                                showDialog(response.getMsg());
                            } else {
                                // Any other result shows the server message as a toast.
                                Utils.toast(getActivity(), response.getMsg().toString());
                            }
                        } catch (Exception e) {
                            // Any exception while reading the response, including from a null
                            // field, is absorbed here; views keep their previous text.
                            progress_bar.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progress_bar.setVisibility(View.GONE);
                // MyVolleyError turns the Volley failure into the message shown in the toast.
                MyVolleyError error = new MyVolleyError();
                Utils.toast(getActivity(), error.getError(volleyError));
            }
        }
        );
        mBaseBeanRequest.setTag(TAG_LOGIN);
        mVolleyQueue.add(mBaseBeanRequest);
    }
    /**
     * Builds the dialog opened for result "3". Both buttons end the session the same way.
     */
    private void showDialog(String maseage){
        jalmetorDialog = JalmetorDialog.createDialog(getActivity());
        jalmetorDialog.setTitile(maseage);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
            @Override
            public void setOnButton1Clicked(Button button) {
                // After the first click jalmetorDialog is null, so a repeated left click does
                // nothing.
                if(jalmetorDialog != null){
                    jalmetorDialog.dismiss();
                    jalmetorDialog = null;
                    // Clears the stored user id, token and login flag before opening MainActivity
                    // and finishing the host activity.
                    Utils.saveUserId(getActivity(),"");
                    Utils.saveToken(getActivity(), "");
                    Utils.saveIsLogin(getActivity(),false);
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });

        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener(){
            @Override
            public void setOnButton2Clicked(Button button) {
                // Same sign-out as the left button.
                jalmetorDialog.dismiss();
                jalmetorDialog = null;
                Utils.saveUserId(getActivity(),"");
                Utils.saveToken(getActivity(), "");
                Utils.saveIsLogin(getActivity(),false);
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        jalmetorDialog.show();
    }
    /**
     * Listens for the "TAG_Bcard" action on the host activity. Registration and the unregister in
     * onDestroyView must stay paired.
     */
    public void registerBoradcastReceiver(){
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("TAG_Bcard");
        //注册广播
        getActivity().registerReceiver(mBroadcastReceiver,myIntentFilter);
    }

    /**
     * Each matching broadcast re-runs the card request, which refreshes the balance, name, level
     * and related views.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mablackcard();
        }
    };
    /**
     * Builds the two-button update dialog. The left button starts UpdateService with url, and the
     * right button only dismisses.
     */
    private void updateDialog(String maseage){
        jalmetorDialogtwo = JalmetorDialogTwo.createDialog(getActivity());
        jalmetorDialogtwo.setTitile(maseage);
        jalmetorDialogtwo.setButton("取消", "确认");
        jalmetorDialogtwo.setMessage("");
        jalmetorDialogtwo.setOnLeftButtonClickListener(new JalmetorDialogTwo.setOnButton1ClickListener() {
            @Override
            public void setOnButton1Clicked(Button button) {
                if(jalmetorDialogtwo != null){
                    jalmetorDialogtwo.dismiss();
                    jalmetorDialogtwo = null;
                    Intent i = new Intent();
                    i.putExtra("url", url);
                    i.setClass(getActivity(), UpdateService.class);
                    getActivity().startService(i);

                }
            }
        });

        jalmetorDialogtwo.setOnRightButtonClickListener(new JalmetorDialogTwo.setOnButton2ClickListener(){
            @Override
            public void setOnButton2Clicked(Button button) {
                jalmetorDialogtwo.dismiss();
                jalmetorDialogtwo = null;
            }
        });
        jalmetorDialogtwo.show();
    }
    /**
     * Reads this app's own package info with flags 0 and returns its version name.
     */
    private String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getActivity().getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }
    /**
     * Starts analytics page tracking under "bccardfragment"; onPause ends it under the same name.
     */
    @Override
    public void onResume() {
        if(Utils.getUserHead(getActivity())!=null){

        }
        super.onResume();
        MobclickAgent.onPageStart("bccardfragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("bccardfragment");
    }
    @Override
    public void onDestroyView() {
        // Undoes the registration made in setview before the view goes away, so a recreated view
        // can register again.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroyView();
    }
}
