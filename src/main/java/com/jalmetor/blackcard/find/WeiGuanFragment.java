/*
 * Shows a paged feed list in a RecyclerView with two tabs, chosen by type "1" or "2", each with
 * its own FindAdapter and its own list (datas for "1", datass for "2"). myfind posts the user id,
 * token, page and type to the newfind endpoint; on result "1" it appends the cream, myflow, life
 * and newlife lists, in that order, to the current tab's list and refreshes its adapter.
 * Pull-to-refresh restarts at page 1 after clearing both lists, and scrolling idle onto the last
 * row requests the next page, with isLoading blocking a second load until a callback ends the
 * first. Result "3" opens a dialog whose buttons log the user out. Tapping a tab-1 row opens a
 * report panel whose report button starts JuBaoActivity.
 */
package com.jalmetor.blackcard.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.jalmetor.blackcard.bean.Findlist;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.My_findBean;
import com.jalmetor.blackcard.interfaces.OnItemClickLitener;
import com.jalmetor.blackcard.newfind.FindAdapter;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class WeiGuanFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView weiguan_recyclerView;
    private FindAdapter findAdapter;
    private FindAdapter findAdapter1;
    private LinearLayoutManager manager;
    /**
     * Starts as "1", so the first load and the first adapter shown are for tab 1.
     */
    private String type="1";
    private ProgressBar progress_bar;
    private RelativeLayout rela_yincang1;
    private TextView lijijubao, quxiao;
    private View view_yingcang1;
    private LinearLayout jiazai_lin;
    private SwipeRefreshLayout swiperefresh;
    /**
     * The page number sent with the next request. It is reset to 1 on refresh, incremented before
     * a load-more, and stepped back when a load-more fails.
     */
    private int page = 1;
    /**
     * Set only when a scroll starts a load-more, and cleared in both the success and error
     * callbacks and in onDestroyView.
     */
    private boolean isLoading = false;
    private int lastVisibleItem;//底存管理item
    private int firstvisibleitem;//顶存管理item
    private RequestQueue mVolleyQueue;
    private GsonPostRequest<My_findBean> mBaseBeanRequest;
    /**
     * Tag for every request this fragment queues, so onDestroyView can cancel them all at once.
     */
    private final String TAG_LOGIN = "WEIGUANSHIJIE";
    private List<Findlist> datass = new ArrayList<>();
    private List<Findlist> datas = new ArrayList<>();
    /**
     * Written by the tab-1 item click and read by the report button to index datas.
     */
    private int clickPosition;
    private JalmetorDialog jalmetorDialog =null;

    public WeiGuanFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_weiguan, null);
    }

    /**
     * Touches the RecyclerView and both adapters, so it may only be called after onActivityCreated
     * has created them. Tab 2 reuses rows already loaded into datass and fetches only when that
     * list is empty.
     */
    public void setType(String type) {

        if (this.type != type) {
            this.type = type;
            if (type.equals("1")){
                weiguan_recyclerView.setAdapter(findAdapter);
                findAdapter.setData(datas);

            }else if (type.equals("2")){
                weiguan_recyclerView.setAdapter(findAdapter1);
                if (datass!=null&&datass.size()>0){
                        findAdapter1.setData(datass);
                }else {
                    myfind();
                }
            }
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        weiguan_recyclerView = (RecyclerView) view.findViewById(R.id.weiguan_recyclerView);
        mVolleyQueue = MyVolley.getRequestQueue();
        manager = new LinearLayoutManager(getActivity());
        weiguan_recyclerView.setLayoutManager(manager);
        progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // The bar stays visible until the first response or error hides it.
        progress_bar.setVisibility(View.VISIBLE);
        rela_yincang1 = (RelativeLayout) view.findViewById(R.id.Rela_yincang1);
        lijijubao = (TextView) view.findViewById(R.id.lijijubao);
        quxiao = (TextView) view.findViewById(R.id.quxiao);
        view_yingcang1 = view.findViewById(R.id.view_yingcang1);
        jiazai_lin = (LinearLayout) view.findViewById(R.id.jiazai_lin);
        view_yingcang1.setOnClickListener(this);
        lijijubao.setOnClickListener(this);
        quxiao.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Page-1 responses append to datas or datass, so both are cleared first to keep the
                // old rows from staying.
                page = 1;
                datas.clear();
                datass.clear();
                myfind();
            }
        });

        weiguan_recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Adapter rows count from 0, so with 20 rows a last visible index of 19 gives 19 +
                // 1 == 20 and starts a load. The adapter compared is the current tab's.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading && lastVisibleItem + 1 == (type.equals("2") ? findAdapter1 : findAdapter).getItemCount()) {
                    isLoading = true;
                    jiazai_lin.setVisibility(View.VISIBLE);
                    swiperefresh.setRefreshing(true);
                    // A 30 dp bottom margin makes room for the jiazai_lin loading row; both
                    // callbacks set it back to 0.
                    dip2px(30);
                    page++;
                    myfind();
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE && firstvisibleitem == 0) {
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positions are recorded on every scroll so the idle-state check above can compare
                // them.
                lastVisibleItem = manager.findLastVisibleItemPosition();
                firstvisibleitem = manager.findFirstVisibleItemPosition();
            }
        });
        findAdapter = new FindAdapter(getActivity(), datas, mVolleyQueue, new ArrayList<JSONObject>(), new JSONObject(), 0);
        findAdapter1 = new FindAdapter(getActivity(), datass, mVolleyQueue, new ArrayList<JSONObject>(), new JSONObject(), 0);
        // Any other type value leaves the RecyclerView without an adapter.
        if (type.equals("1")){
            weiguan_recyclerView.setAdapter(findAdapter);
        }else if (type.equals("2")){
            weiguan_recyclerView.setAdapter(findAdapter1);
        }

        // Only the tab-1 adapter gets this listener, so only rows in datas open the report panel,
        // and clickPosition always indexes datas.
        findAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                rela_yincang1.setVisibility(View.VISIBLE);
                clickPosition = position;
            }
        });
        // First load, with page 1 and the default type.
        myfind();
    }

    /**
     * 按 dp 值设置列表底部边距（换算为 px）
     */
    public void dip2px(float dpValue) {
        // The dp value is scaled by screen density and rounded by adding 0.5 before the int cast:
        // at density 3.0, 30 dp gives 90.5, which truncates to 90 px.
        final float scale = getResources().getDisplayMetrics().density;
        RecyclerView.LayoutParams cParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
        cParams.setMargins(0, 0, 0, (int) (dpValue * scale + 0.5f));
        weiguan_recyclerView.setLayoutParams(cParams);
    }


    //发现
    public void myfind() {
        Class clazz = My_findBean.class;
        NetWorkStub stub = new NetWorkBuilder();

        // The body comes from stub.getfind with the stored user id, token, the page as a string
        // and the current type.
        mBaseBeanRequest = new GsonPostRequest<My_findBean>("https://api.example/index.php/Index/Api?type=newfind", clazz,
                stub.getfind(Utils.getUserId(getActivity()), Utils.getToken(getActivity()), page + "", type),
                new Response.Listener<My_findBean>() {

                    @Override
                    public void onResponse(My_findBean response) {

                        try {
                            // Only a result of exactly "1" is treated as success; the null and
                            // empty checks stop the comparison from failing on a missing result.
                            if (response.getResult() != null && !response.getResult().equals("") && response.getResult().equals("1")) {
                                List<Findlist> myflow = response.getData().getMyflow();
                                List<Findlist> cream = response.getData().getCream();
                                List<Findlist> life = response.getData().getLife();
                                List<Findlist> newLife = response.getData().getNewlife();
                                // On page 1 only non-empty lists are added, and on later pages any
                                // non-null list; since adding an empty list adds nothing, both
                                // paths give the same rows in the same order.
                                if (page == 1) {
                                    // type is read when the response arrives, so the rows go to
                                    // whichever tab is current at that moment.
                                    if (type.equals("1")) {
                                        if (cream != null && cream.size() > 0) {
                                            datas.addAll(cream);
                                        }
                                        if (myflow != null && myflow.size() > 0) {
                                            datas.addAll(myflow);
                                        }
                                        if (life != null && life.size() > 0) {
                                            datas.addAll(life);
                                        }
                                        if (newLife != null && newLife.size() > 0) {
                                            datas.addAll(newLife);
                                        }
                                        findAdapter.setData(datas);
                                    } else if (type.equals("2")) {
                                        if (cream != null && cream.size() > 0) {
                                            datass.addAll(cream);
                                        }
                                        if (myflow != null && myflow.size() > 0) {
                                            datass.addAll(myflow);
                                        }
                                        if (life != null && life.size() > 0) {
                                            datass.addAll(life);
                                        }
                                        if (newLife != null && newLife.size() > 0) {
                                            datass.addAll(newLife);
                                        }
                                        findAdapter1.setData(datass);
                                    }
                                } else if (type.equals("1")) {
                                    if (cream != null) {
                                        datas.addAll(cream);
                                    }
                                    if (myflow != null) {
                                        datas.addAll(myflow);
                                    }
                                    if (life != null) {
                                        datas.addAll(life);
                                    }
                                    if (newLife != null) {
                                        datas.addAll(newLife);
                                    }
                                    findAdapter.setData(datas);
                                } else if (type.equals("2")) {
                                    if (cream != null) {
                                        datass.addAll(cream);
                                    }
                                    if (myflow != null) {
                                        datass.addAll(myflow);
                                    }
                                    if (life != null) {
                                        datass.addAll(life);
                                    }
                                    if (newLife != null) {
                                        datass.addAll(newLife);
                                    }
                                    findAdapter1.setData(datass);
                                }
                            } else {
                                // Result "3" shows the server message in the logout dialog; result
                                // "0" does nothing beyond the reset below.
                                if (response.getResult().equals("3")) {
                                    showDialog(response.getMsg());
                                } else if (response.getResult().equals("0")) {
                                }
                            }
                        } catch (Exception e) {

                        }
                        // This reset runs after every success response, including one whose
                        // handling threw, so the footer, margin, spinner and progress bar are
                        // cleared and isLoading is released for the next scroll.
                        jiazai_lin.setVisibility(View.GONE);
                        dip2px(0);
                        swiperefresh.setRefreshing(false);
                        progress_bar.setVisibility(View.GONE);
                        isLoading = false;

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a failed load-more steps back, so the same page is asked for again: if page
                // 3 fails, page becomes 2 and the next scroll raises it to 3. A failed page-1 load
                // leaves page at 1.
                if (isLoading && page > 1) {
                    page--;
                }
                isLoading = false;
                jiazai_lin.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
                dip2px(0);
                swiperefresh.setRefreshing(false);
                MyVolleyError aMyVolleyError = new MyVolleyError();
                // MyVolleyError turns the Volley error into the text shown in the toast.
                Utils.toast(getActivity(), aMyVolleyError.getError(error));
            }
        });
        mBaseBeanRequest.setTag(TAG_LOGIN);
        mVolleyQueue.add(mBaseBeanRequest);

    }

    /**
     * @param mgs ------dialog提示内容
     * @desc 弹出dialog提示用户，点击任一按钮后清除登录信息并返回主页
     */
    private void showDialog(String mgs) {
        // Both buttons clear the user id, token and login flag, open MainActivity and finish the
        // host activity. Each button first checks that the dialog is still set.
        jalmetorDialog = JalmetorDialog.createDialog(getActivity());
        // The server message is the dialog title and the message line is blank; "取消" is the left
        // button and "确认" the right one.
        jalmetorDialog.setTitile(mgs);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
            @Override
            public void setOnButton1Clicked(Button button) {
                // Clearing the field after dismiss means a second tap finds it null and does
                // nothing.
                if (jalmetorDialog!=null){
                    jalmetorDialog.dismiss();
                    jalmetorDialog = null;
                    Utils.saveUserId(getActivity(), "");
                    Utils.saveToken(getActivity(), "");
                    Utils.saveIsLogin(getActivity(), false);
                    Intent i = new Intent(getActivity(), MainActivity.class);
                    startActivity(i);
                    getActivity().finish();
                }
            }
        });
        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {
            @Override
            public void setOnButton2Clicked(Button button) {
                if (jalmetorDialog!=null){
                    jalmetorDialog.dismiss();
                    jalmetorDialog = null;
                    Utils.saveUserId(getActivity(), "");
                    Utils.saveToken(getActivity(), "");
                    Utils.saveIsLogin(getActivity(), false);
                    Intent i = new Intent(getActivity(), MainActivity.class);
                    startActivity(i);
                    getActivity().finish();
                }
            }
        });
        jalmetorDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Volley does not deliver callbacks for cancelled requests, so pending loads cannot touch
        // this fragment's views after they are gone; isLoading is reset so a recreated view can
        // load again.
        mVolleyQueue.cancelAll(TAG_LOGIN);
        isLoading = false;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Tapping the dimmed overlay or the cancel text only hides the report panel.
            case R.id.view_yingcang1:
                rela_yincang1.setVisibility(View.GONE);
                break;
            case R.id.quxiao:
                rela_yincang1.setVisibility(View.GONE);

                break;
            case R.id.lijijubao:
                String imgurl = datas.get(clickPosition).getImage_urlb();
                // Only the first entry of the comma-separated URL list is sent: "a.jpg,b.jpg"
                // gives "a.jpg".
                String[] array1 = imgurl.split(",");
                Intent intent = new Intent(getActivity(), JuBaoActivity.class);
                intent.putExtra("url", array1[0]);
                intent.putExtra("id", datas.get(clickPosition).getFind_id());
                intent.putExtra("name", datas.get(clickPosition).getName());
                intent.putExtra("text", datas.get(clickPosition).getContent());
                rela_yincang1.setVisibility(View.GONE);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
