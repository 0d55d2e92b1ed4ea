/*
 * Shows the signed-in user's paged message list inside a pull-to-refresh view, loading each page
 * by POST through Volley, and opens a detail, order or web screen for a tapped message according
 * to its tag. onCreate calls setview, which wires findListView (loading animation, pull listener,
 * adapter) and then intData (hides the animation, resets the pull view). Loading starts in
 * onResume. A pull refresh sets page back to 1 and pulling for more increments it. The response
 * handler reads that same page field to decide between replacing and appending to the shared list
 * that feeds the adapter and the click handler. Result code "3" opens a dialog whose buttons both
 * clear the stored login and return to MainActivity.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.Getmessage;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.Messagebean;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.dingdan.OrderAllActivity;
import com.jalmetor.blackcard.newfind.FindXiangQingActivity;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.view.PullDownView;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends NetBaseActivity {
    private PullDownView messageshow;// 刷新view
    private ImageView messageback;
    // 网络
    private Context mContext;
    private RequestQueue mVolleyQueue;
    private GsonPostRequest<Getmessage> mRequest;
    private ProgDialog sProgDialog;
    private ListView mListView;
    private MessageAdapter messageadapter;
    private ImageView animRotateIv;
    private AnimationDrawable animationRelease;
    // 数据
    private List<Messagebean> list;
    /**
     * rlnomsg is shown when there are no messages or a request fails; rlmsg wraps the list and
     * becomes invisible on a failing result other than "3".
     */
    private RelativeLayout rlnomsg,rlmsg;

    /**
     * Kept in a field so the button listeners can dismiss the dialog; it is set back to null after
     * dismissal.
     */
    private JalmetorDialog jalmetorDialog = null;

    //请求页数
    private int page =1;

    private final String TAG = "TAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        // setview opens the progress dialog but does not request data; the first request comes
        // from onResume, which runs after onCreate.
        setview();

    }



    @Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MessageActivity"); 
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MessageActivity");
		MobclickAgent.onResume(this);
		// 获取信鸽推送的点击结果
		XGPushClickedResult click = XGPushManager.onActivityStarted(this);
		// Opened from a push click with custom content: HomeActivity is told by broadcast, and the
		// current page is reloaded whatever its value.
		if (click != null) { // 判断是否来自信鸽的打开方式
		    String customContent = click.getCustomContent();
		    if (customContent != null && customContent.length() != 0) {
		    	// 通知首页收到推送
				Intent intent=new Intent();
				intent.setAction("HomeActivity.ReceiveInfo");
				sendBroadcast(intent);
		    	getmessage(""+page);
		    }
		} else if (page == 1 ){
			getmessage(""+page);
		}
	}

    /**
     * 初始化控件和事件
     */
    private void setview() {
        // mContext must be set before startProgressDialog, which builds the dialog from it.
        mContext = this;
        mVolleyQueue = MyVolley.getRequestQueue();
        // The dialog stays up until the first response or error calls stopProgressDialog.
        startProgressDialog("加载中");
        list = new ArrayList<Messagebean>();
        messageback=(ImageView) findViewById(R.id.messageback);
        messageshow=(PullDownView) findViewById(R.id.messageshow);
        rlnomsg=(RelativeLayout) findViewById(R.id.rlnomsg);
        rlmsg=(RelativeLayout) findViewById(R.id.rlmse);
        messageback.setOnClickListener(mListener);
        // findListView must run before intData, because intData uses animationRelease and
        // animRotateIv, which findListView assigns; in the other order they would still be null.
        findListView();
        intData();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // List positions are one ahead of list indexes, so tapping the first message gives
                // position 1 and reads list.get(0); the offset matches the header that
                // findListView adds with addhead().
                System.out.println("tag==="+list.get(position-1).getTag());
                // Tag "0" opens FindXiangQingActivity with the tag id. Tag "1" opens
                // OrderAllActivity with the tag id and pay and type both "1". Any other tag opens
                // WebtwoActivity with the message url and an empty title.
                if(list.get(position-1).getTag().equals("0")){
                    Intent intent=new Intent(mContext,FindXiangQingActivity.class);
                    intent.putExtra("id",list.get(position-1).getTagid());
                    startActivity(intent);
                }else{
                    if(list.get(position-1).getTag().equals("1")){
                        Intent intent=new Intent(mContext,OrderAllActivity.class);
                        intent.putExtra("id",list.get(position-1).getTagid());
                        intent.putExtra("pay", "1");
                        intent.putExtra("type", "1");

                        startActivity(intent);
                    }else{
                        Intent intent=new Intent(mContext,WebtwoActivity.class);
                        intent.putExtra("url",list.get(position-1).getUrl());
                        intent.putExtra("tittle", "");
                        startActivity(intent);
                    }
                }
            }
        });

    }

    private void intData() {
        // Called after every load attempt except result "3". It stops and hides the frame
        // animation, shows the pull view, and tells it that both the more-fetch and the refresh
        // have finished.
        animationRelease.stop();
        // 去掉动画按钮
        animRotateIv.setVisibility(View.GONE);
        messageshow.setVisibility(View.VISIBLE);

        messageshow.notifyDidMore();
        messageshow.RefreshComplete();

        messageshow.enableAutoFetchMore(true, 1);
        messageshow.setShowFooter();
        messageshow.setHideFooter();
    }

    /**
     * 初始化ListView
     */
    private void findListView() {
        // The frame animation plays as a loading indicator until the first intData call stops it.
        animRotateIv = (ImageView) findViewById(R.id.list_animScale);
        animRotateIv.setBackgroundResource(R.drawable.frame_animation);
        animationRelease = (AnimationDrawable) animRotateIv.getBackground();
        animationRelease.start();

        messageshow = (PullDownView) findViewById(R.id.messageshow);
        messageshow.addhead();

        // Both callbacks change the page field that onResponse reads. With pages 1 and 2 loaded,
        // onRefresh sets page to 1, so the next success clears list and leaves only page 1. onMore
        // moves page to 3 before requesting, so that page's items are appended.
        messageshow.setOnPullDownListener(new PullDownView.OnPullDownListener() {

            @Override
            public void onRefresh() {
                page=1;
                getmessage(""+page);

            }

            @Override
            public void onMore() {
                // 页数加1
                page++;
                getmessage(""+page);

            }
        });
        // Hidden until intData makes it visible again.
        messageshow.setVisibility(View.GONE);

        mListView = messageshow.getListView();
        // 去掉listview的选择色
        mListView.setSelector(R.color.transplant);
        // 去掉列表的分界线
        mListView.setDivider(this.getResources().getDrawable(R.color.transplant));
        mListView.setDividerHeight(0);
        // 关闭滚动条
        mListView.setVerticalScrollBarEnabled(false);
        messageadapter = new MessageAdapter();
        mListView.setAdapter(messageadapter);

        messageshow.enableAutoFetchMore(true, 1);
        messageshow.setShowFooter();
        messageshow.setShowHeader();

        // list is still empty here, so this only draws an empty list.
        messageadapter.notifyDataSetChanged();
    }

    /**
     * 消息列表
     *
     */
    class MessageAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The count comes straight from list, so every change to list has to be followed by
            // notifyDataSetChanged, as onResponse does.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position, not the Messagebean; the click handler and getView read
            // list directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder in its tag, so inflating and
            // findViewById run only for new rows.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.message_item, null);
                holder = new ViewHolder();
                holder.tvmessage = (TextView) convertView.findViewById(R.id.tvmessage);
                holder.tvmessagetime = (TextView) convertView.findViewById(R.id.tvmessagetime);
                holder.msgimg = (ImageView) convertView.findViewById(R.id.msgimg);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvmessage.setText(list.get(position).getTitle());
            holder.tvmessagetime.setText(list.get(position).getTime());
            // Order messages (tag "1") show the launcher icon; all others load their img URL
            // through asyncLoadImageGird. Both branches assign msgimg, so a recycled row gets an
            // image for its current item.
            if(list.get(position).getTag().equals("1")){
                //订单消息
                holder.msgimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
            }else{
                //其他消息加载
                asyncLoadImageGird(holder.msgimg,list.get(position).getImg());
            }
            return convertView;
        }
        class ViewHolder {
            private TextView tvmessage;
            private TextView tvmessagetime;
            private ImageView msgimg;
        }
    }

    /**
     * 获取消息
     */
    public  void getmessage(String page){
        Class<Getmessage> clazz = Getmessage.class;
        NetWorkStub stub = new NetWorkBuilder();
        // The POST body comes from NetWorkBuilder using the stored user id, token and page, and
        // Gson parses the reply into Getmessage.
        mRequest = new GsonPostRequest<Getmessage>("https://app.example/index.php/Index/Api?type=message",
                clazz, stub.getmessage(Utils.getUserId(mContext), Utils.getToken(mContext), page),
                new Response.Listener<Getmessage>() {
                    @Override
                    public void onResponse(Getmessage response) {
                        stopProgressDialog();
                        try {
                            // Result "1" means success; the page's data is added to list.
                            if (response.getResult() != null && !response.getResult().equals("")
                                    && response.getResult().equals("1")) {
                                // Only a page-1 response replaces the list, so first load and
                                // refresh start fresh while onMore pages accumulate.
                                if (MessageActivity.this.page == 1) {
                                    list.clear();
                                }
                                list.addAll(response.getData());
                                messageadapter.notifyDataSetChanged();
                                rlmsg.setVisibility(View.VISIBLE);
                                // An empty list after the update shows the no-message layout over
                                // the list; intData runs in both branches.
                                if(list.size()==0){
                                    rlnomsg.setVisibility(View.VISIBLE);
                                    intData();
                                }else{
                                    rlnomsg.setVisibility(View.GONE);
                                }
                                intData();
                            } else {
                                // Result "3" only opens the logout dialog with the server's msg,
                                // and intData is not called on this path. Any other result shows
                                // the no-message layout and hides the list.
                                if("3".equals(response.getResult())){
                                    showDialog(response.getMsg());
                                }else{
                                    rlnomsg.setVisibility(View.VISIBLE);
                                    rlmsg.setVisibility(View.INVISIBLE);
                                    intData();}
                            }
                        } catch (Exception e) {
                        }
                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error the dialog is closed, MyVolleyError's text is shown
                        // as a toast and the pull view is reset; list, page and the layouts are
                        // left as they were.
                        stopProgressDialog();
                        MyVolleyError myVolleyError = new MyVolleyError();
                        Utils.toast(mContext, myVolleyError.getError(error));
                        intData();
                    }
                });
        // The "TAG" tag, the same string as the TAG field, lets the queue cancel these requests as
        // a group.
        mRequest.setTag("TAG");
        mVolleyQueue.add(mRequest);
    }

    //以上为网络

    private void startProgressDialog(String Msg) {
        // A dialog is created only if none exists, so a second call while one is showing reuses it
        // and keeps its first message. stopProgressDialog nulls the field, so the next start
        // builds a new one.
        if (sProgDialog == null) {
            sProgDialog = ProgDialog.createDialog(mContext);
            sProgDialog.setMessage(Msg + "...");
        }

        sProgDialog.show();
    }

    private void stopProgressDialog() {
        // The null check makes extra calls harmless: every response and error calls this, but only
        // the first load opened the dialog.
        if (sProgDialog != null) {
            sProgDialog.dismiss();
            sProgDialog = null;
        }
    }


    /**************************** 监听事件 ****************************/
    private View.OnClickListener mListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // messageback is the only view registered with this listener; any other id falls
            // through to default and does nothing.
            switch (v.getId()) {
                case R.id.messageback://返回键

                    finish();

                    break;


                default:
                    break;
            }
        }
    };


    /**
     * 自定义dialog
     * @param string
     */
    private void showDialog(String string) {
        // Both buttons clear the stored user id and token, mark the user logged out, open
        // MainActivity and finish this screen; only the left button checks jalmetorDialog for null
        // first.
        jalmetorDialog = JalmetorDialog.createDialog(mContext);
        jalmetorDialog.setTitile(string);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {

            @Override
            public void setOnButton1Clicked(Button tv) {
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
            public void setOnButton2Clicked(Button tv) {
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
        });
        jalmetorDialog.show();
    }
}
