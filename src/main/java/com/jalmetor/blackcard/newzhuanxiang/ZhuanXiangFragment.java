/*
 * Hosts a two-page ViewPager, the goods list at index 0 and the route list at index 1, with a tab
 * indicator under each of the two header tabs. A side drawer offers categories for whichever page
 * is showing. On view creation the fragment fetches the two category lists. Each list starts with
 * a locally added entry and then holds the server's entries. The drawer is rebuilt from the
 * current list every time it opens, so it shows only the categories that have arrived by then.
 * Picking an entry records its id for highlighting and passes it to the child fragment's setData,
 * which reloads that child's list.
 */
package com.jalmetor.blackcard.newzhuanxiang;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.BaseFragment;
import com.jalmetor.blackcard.newmain.xiaoxi.XiaoXiAdapter;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.GifView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhuanXiangFragment extends BaseFragment implements View.OnClickListener {
    private ViewPager haowu_pager;
    private XiaoXiAdapter xiaoXiAdapter;
    /**
     * The order matters: index 0 is HaoWuFragment and index 1 is XianLuFragment, and the page
     * indices used in onPageSelected and onClick rely on it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private HaoWuFragment haoWuFragment;
    private XianLuFragment xianLuFragment;

    private View view_tuijian;
    private View view_guanzhu;
    private LinearLayout lin_tuijian;
    private LinearLayout lin_guanzhu;
    private Context context;
    /**
     * Goods categories with keys wt_id and wt_name; the route list below uses tt_id and tt_name.
     */
    private ArrayList<JSONObject> haowuList = new ArrayList<JSONObject>();
    private ArrayList<JSONObject> xianluList = new ArrayList<JSONObject>();
    private ImageView fuli_gengduo;
    private View view_zhanwei;
    private LinearLayout lin_chouti;
    private LayoutInflater inflater;
    /**
     * The last selected category id for each page. It decides which drawer entry is drawn in the
     * highlight color when the drawer is rebuilt.
     */
    private String clickid = "";
    private String xianclickid = "";
    private ScrollView scroll_view;
    private GifView gif1;
    private View view_yuan;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zhuanxiang, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        inflater = LayoutInflater.from(context);
        // The category callbacks only fill the two lists and never touch views, so starting the
        // requests before the views are looked up causes no problem.
        getXianLu();
        getHaoWu();
        scroll_view = (ScrollView) view.findViewById(R.id.scroll_view);
        lin_tuijian = (LinearLayout) view.findViewById(R.id.lin_tuijian);
        lin_guanzhu = (LinearLayout) view.findViewById(R.id.lin_guanzhu);
        view_tuijian = view.findViewById(R.id.view_tuijian);
        view_guanzhu = view.findViewById(R.id.view_guanzhu);
        haowu_pager = (ViewPager) view.findViewById(R.id.haowu_pager);
        view_zhanwei = view.findViewById(R.id.view_zhanwei);
        fuli_gengduo = (ImageView) view.findViewById(R.id.fuli_gengduo);
        lin_chouti = (LinearLayout) view.findViewById(R.id.lin_chouti);
        haoWuFragment = new HaoWuFragment();
        xianLuFragment = new XianLuFragment();
        // Clearing first keeps a recreated view from adding the two child fragments to the list a
        // second time.
        fragments.clear();
        fragments.add(haoWuFragment);
        fragments.add(xianLuFragment);
        xiaoXiAdapter = new XiaoXiAdapter(getFragmentManager(), getActivity(), fragments);
        haowu_pager.setAdapter(xiaoXiAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fuli_gengduo.setOnClickListener(this);
        lin_tuijian.setOnClickListener(this);
        lin_guanzhu.setOnClickListener(this);
        view_zhanwei.setOnClickListener(this);
        haowu_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicators in step with swipes. The tab taps in onClick set the same
                // visibilities directly.
                if (position == 0) {
                    view_tuijian.setVisibility(View.VISIBLE);
                    view_guanzhu.setVisibility(View.GONE);
                } else if (position == 1) {
                    view_tuijian.setVisibility(View.GONE);
                    view_guanzhu.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_tuijian:
                haowu_pager.setCurrentItem(0);
                view_tuijian.setVisibility(View.VISIBLE);
                view_guanzhu.setVisibility(View.GONE);
                break;
            case R.id.lin_guanzhu:
                // Picking the route tab also closes the drawer, unlike the goods tab, so a drawer
                // built with goods categories never stays open over the route page.
                haowu_pager.setCurrentItem(1);
                lin_chouti.setVisibility(View.GONE);
                scroll_view.setVisibility(View.GONE);
                view_zhanwei.setVisibility(View.GONE);
                view_tuijian.setVisibility(View.GONE);
                view_guanzhu.setVisibility(View.VISIBLE);
                break;
            case R.id.fuli_gengduo:
                // Fill the category drawer for the current page
                lin_chouti.removeAllViews();
                // The drawer's content follows the page showing at the moment it opens, not the
                // page that was showing the last time it opened.
                if (haowu_pager.getCurrentItem() == 0) {
                    for (int i = 0; i < haowuList.size(); i++) {
                        View views = inflater.inflate(R.layout.item_fenlei, null);
                        TextView chouti_name = (TextView) views.findViewById(R.id.chouti_name);
                        try {
                            chouti_name.setText(haowuList.get(i).getString("wt_name"));
                            // A color is set only after a category has been picked. Until then the
                            // entries keep the layout's own text color. For example, with clickid
                            // "5", the entry whose wt_id is "5" turns huang and all the others
                            // turn black.
                            if (!clickid.equals("")) {
                                if (haowuList.get(i).getString("wt_id").equals(clickid)) {
                                    chouti_name.setTextColor(getResources().getColor(R.color.huang));
                                } else {
                                    chouti_name.setTextColor(getResources().getColor(R.color.black));
                                }
                            }
                            // The loop index is copied into a final local so the anonymous
                            // listener can read it.
                            final int finalI = i;
                            views.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        clickid = haowuList.get(finalI).getString("wt_id");
                                        // The child fragment clears its list and requests page 1
                                        // of the chosen category.
                                        haoWuFragment.setData(haowuList.get(finalI).getString("wt_id"));
                                        lin_chouti.startAnimation(AnimationUtils.loadAnimation(context, com.jalmetor.blackcard.R.anim.slide_out_to_left));
                                        lin_chouti.setVisibility(View.GONE);
                                        scroll_view.setVisibility(View.GONE);
                                        view_zhanwei.setVisibility(View.GONE);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Rows are inflated without a parent, so the drawer applies its own layout
                        // params when adding them.
                        lin_chouti.addView(views);
                    }
                } else {
                    for (int i = 0; i < xianluList.size(); i++) {
                        View views = inflater.inflate(R.layout.item_fenlei, null);
                        TextView chouti_name = (TextView) views.findViewById(R.id.chouti_name);
                        try {
                            Log.i("yyyyzzzzpppp", "xianluList=" + xianluList.get(i).toString());
                            chouti_name.setText(xianluList.get(i).getString("tt_name"));
                            final int finalI = i;
                            if (!xianclickid.equals("")) {
                                if (xianluList.get(i).getString("tt_id").equals(xianclickid)) {
                                    chouti_name.setTextColor(getResources().getColor(R.color.huang));
                                } else {
                                    chouti_name.setTextColor(getResources().getColor(R.color.black));
                                }
                            }

                            views.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // Same flow as the goods branch, except the child reload
                                        // runs after the drawer is hidden.
                                        xianclickid = xianluList.get(finalI).getString("tt_id");
                                        lin_chouti.startAnimation(AnimationUtils.loadAnimation(context, com.jalmetor.blackcard.R.anim.slide_out_to_left));
                                        lin_chouti.setVisibility(View.GONE);
                                        scroll_view.setVisibility(View.GONE);
                                        view_zhanwei.setVisibility(View.GONE);
                                        xianLuFragment.setData(xianluList.get(finalI).getString("tt_id"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        lin_chouti.addView(views);
                    }
                }
                // The drawer, its scroll container and the view_zhanwei overlay are shown
                // together; tapping the overlay closes all three in the view_zhanwei case.
                lin_chouti.startAnimation(AnimationUtils.loadAnimation(context, com.jalmetor.blackcard.R.anim.slide_in_from_left));
                lin_chouti.setVisibility(View.VISIBLE);
                scroll_view.setVisibility(View.VISIBLE);
                view_zhanwei.setVisibility(View.VISIBLE);

                break;
            case R.id.view_zhanwei:
                // The slide-out animation starts before the views are set to GONE.
                lin_chouti.startAnimation(AnimationUtils.loadAnimation(context, com.jalmetor.blackcard.R.anim.slide_out_to_left));
                scroll_view.setVisibility(View.GONE);
                lin_chouti.setVisibility(View.GONE);
                view_zhanwei.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    public void getXianLu() {
        TurnClassHttp.getXianLuFenLei(Utils.getUserId(context), Utils.getToken(context), new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonobj = new JSONObject(result);
                    JSONArray array = jsonobj.getJSONArray("data");
                    // The entry is built before the response is checked, but it only reaches the
                    // list after the data array has been read.
                    JSONObject jsonObject = new JSONObject();
                    // A first entry with an empty id is put ahead of the server categories. Each
                    // success replaces the entries loaded before.
                    jsonObject.put("tt_id", "");
                    jsonObject.put("tt_name", "全部分类");
                    xianluList.clear();
                    xianluList.add(jsonObject);
                    for (int i = 0; i < array.length(); i++) {
                        xianluList.add(array.getJSONObject(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String result) {
                // The category list keeps its earlier contents, or stays empty, so the drawer
                // shows only what has loaded so far.
                Utils.toast(getActivity(), "网络连接异常,请检查您的网络");
            }
        });
    }

    public void getHaoWu() {
        TurnClassHttp.getHaoWuFenLei(Utils.getUserId(context), Utils.getToken(context), new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonobj = new JSONObject(result);
                    JSONArray array = jsonobj.getJSONArray("data");
                    // Same layout as the route categories in getXianLu, but with the wt_ keys.
                    // Each success replaces the list.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("wt_id", "");
                    jsonObject.put("wt_name", "全部分类");
                    haowuList.clear();
                    haowuList.add(jsonObject);
                    for (int i = 0; i < array.length(); i++) {
                        haowuList.add(array.getJSONObject(i));
                    }
                } catch (JSONException e) {
                    // If reading the data array fails, the list keeps its previous contents; if a
                    // later entry fails, the list is left with only part of the categories.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String result) {
                Utils.toast(getActivity(), "网络连接异常,请检查您的网络");
            }
        });
    }


}
