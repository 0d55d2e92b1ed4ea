/*
 * Shows one topic's header and the paged list of posts under it, using a Gson-parsed POST request
 * sent through the shared Volley queue. The topic's picture, name and description arrive as intent
 * extras and are copied into myData, which the adapter holds; to_id selects the topic in the
 * request. myfind sends the current page, and on result "1" it hands the first topicinfo to the
 * adapter and appends the findlist entries to datas. Refresh resets to page 1 and clears datas,
 * and scrolling to the end requests the next page, with the loading flag blocking a second request
 * while one is pending.
 */
package com.jalmetor.blackcard.newfind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.bean.Findlist;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.HuaTiXiangQing;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.Topicinfo;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.GifView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaTiXiangQingActivity extends NetBaseActivity {

    private Context context;
    private android.support.v7.widget.RecyclerView newfind_recyclerView;
    private FindHuaTiAdapter findHuaTiAdapter;

    /**
     * Post entries; the adapter reads this same list instance.
     */
    private List<Findlist> datas=new ArrayList<>();
    private GsonPostRequest<HuaTiXiangQing> mBaseBeanRequest;
    private RequestQueue mVolleyQueue;
    private final String TAG_LOGIN="HUATI";
    private LinearLayout lin_canyu;
    private ImageView htback;
    private int page=1;
    /**
     * True from the moment a request is queued until its response or error arrives; load-more
     * checks it so repeated scroll stops do not stack requests.
     */
    private boolean loading=false;
    private int lastVisibleItem,firstvisibleitem;
    private String type="1";
    private View view_yuan;
    private Topicinfo topicinfo;

    private LinearLayoutManager manager;
    private SwipeRefreshLayout swiperefresh;
    /**
     * Holds url, text1 and text2 from the launching intent; it is filled in initData, after the
     * adapter already holds this object.
     */
    private JSONObject myData=new JSONObject();
    private GifView gif1;
    private String to_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huatixiangqing);

        context=HuaTiXiangQingActivity.this;

        gif1 = (GifView) findViewById(R.id.gif1);
        //加载本地gif
        gif1.setMovieResource(R.raw.loadding);
        view_yuan = findViewById(R.id.view_yuan);
        htback = (ImageView) findViewById(R.id.htback);
        htback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        view_yuan.setVisibility(View.VISIBLE);
        gif1.setVisibility(View.VISIBLE);


        initView();
        initData();
        initClick();

    }

    private void initView(){
        mVolleyQueue = MyVolley.getRequestQueue();
        swiperefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        newfind_recyclerView = (RecyclerView) findViewById(R.id.newfind_recyclerView);
        lin_canyu = (LinearLayout) findViewById(R.id.lin_canyu);


        manager = new LinearLayoutManager(HuaTiXiangQingActivity.this);
        newfind_recyclerView.setLayoutManager(manager);
        // topicinfo has not been assigned at this point, so the adapter gets the real value later
        // through setData when the first successful response arrives.
        findHuaTiAdapter = new FindHuaTiAdapter(context,datas,mVolleyQueue, myData,topicinfo,0);
        newfind_recyclerView.setAdapter(findHuaTiAdapter);
    }

    private void initData() {
        try {
            myData.put("url",getIntent().getStringExtra("url"));
            myData.put("text1",  getIntent().getStringExtra("text1"));
            myData.put("text2",  getIntent().getStringExtra("text2"));
             // to_id must be set before myfind runs, because the request body is built from it; it
             // is kept separately and not stored in myData.
             to_id=getIntent().getStringExtra("to_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        myfind();
    }

    private void initClick() {
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 with an emptied list, so the reloaded posts replace the old ones.
                page=1;
                datas.clear();
                findHuaTiAdapter.notifyDataSetChanged();
                myfind();
            }
        });
        lin_canyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,FaBusActivity.class);
                try {
                    intent.putExtra("name",myData.getString("text1"));
                    // If text1 is missing, getString throws before to_id is added, yet the
                    // activity below is still started, with neither extra.
                    intent.putExtra("to_id",to_id);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);

            }
        });

        newfind_recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The extra !loading check means a scroll stop during a pending request does not
                // bump the page a second time.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == findHuaTiAdapter.getItemCount() && !loading) {
                    swiperefresh.setRefreshing(true);
                    page++;
                    myfind();
                }
                if(newState == RecyclerView.SCROLL_STATE_IDLE && firstvisibleitem== 0) {
                }
            }

            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = manager.findLastVisibleItemPosition();
                firstvisibleitem = manager.findFirstVisibleItemPosition();
            }
        });
    }

    /**
     * 请求话题详情及当前页的动态列表
     */
    public void myfind(){

        Class clazz = HuaTiXiangQing.class;

        NetWorkStub netWorkStub = new NetWorkBuilder();
        // The body is built by NetWorkBuilder from the user id, token, topic id and the page as a
        // string.
        mBaseBeanRequest = new GsonPostRequest<HuaTiXiangQing>("https://www.api-host.example/index.php/Index/Api?type=topic_detail",
                clazz,netWorkStub.getHuaTi(Utils.getUserId(context),Utils.getToken(context),to_id,page+""),
                new Response.Listener<HuaTiXiangQing>() {
                    @Override
                    public void onResponse(HuaTiXiangQing response) {
                        gif1.setVisibility(View.GONE);
                        view_yuan.setVisibility(View.GONE);
                        loading=false;
                        boolean loaded=false;
                        try {
                            // Only result "1" changes the data; a null, empty or other value
                            // leaves datas untouched.
                            if (response.getResult()!=null&&!response.getResult().equals("")) {
                                /** 1 请求成功*/
                                if (response.getResult().equals("1")) {
                                    // Only the first topicinfo entry is used; an exception here or
                                    // in the lines below is swallowed by the catch and leaves
                                    // loaded false.
                                    topicinfo=response.getData().getTopicinfo().get(0);
                                    findHuaTiAdapter.setData(topicinfo);
                                    datas.addAll(response.getData().getFindlist());
                                    // loaded is true only when this page brought at least one
                                    // post.
                                    loaded=!response.getData().getFindlist().isEmpty();
                                    findHuaTiAdapter.notifyDataSetChanged();
                                }
                                else if (response.getResult().equals("3")) {
                                }
                                else if (response.getResult().equals("0")) {
                                }
                            }
                        }catch (Exception e){

                        }

                        // Roll back the page when nothing arrived: if a load-more goes from page 2
                        // to 3 and gets an empty reply, page returns to 2, so the next load-more
                        // asks for 3 again. Page 1 is never decremented.
                        if(!loaded && page>1){
                            page--;
                        }
                        findHuaTiAdapter.notifyDataSetChanged();
                        swiperefresh.setRefreshing(false);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading=false;
                // An error rolls back any page above 1 in the same way, then shows the message
                // that MyVolleyError derives from the error.
                if(page>1){
                    page--;
                }
                gif1.setVisibility(View.GONE);
                view_yuan.setVisibility(View.GONE);
                swiperefresh.setRefreshing(false);
                MyVolleyError aMyVolleyError = new MyVolleyError();
                Utils.toast(context, aMyVolleyError.getError(error));
            }
        });
        // 为请求设置TAG
        mBaseBeanRequest.setTag(TAG_LOGIN);
        // Set before the request is queued, so a scroll stop during the request is already
        // blocked.
        loading=true;
        // 把请求加入请求队列
        mVolleyQueue.add(mBaseBeanRequest);
    }
}
