/*
 * Shows the user's orders in a pull-to-refresh list with four filter tabs, loaded page by page
 * from the order API through Volley. Tab taps, pull-to-refresh, load-more, onStart and a
 * "TAG_order" broadcast all call mablackcard, which posts the stored user id and token, the
 * current tag and a page number. Its listener replaces (page 1) or extends (later pages) the
 * shared mOrderlist, which OrderAdapter reads on every bind. Row taps and enabled pay buttons open
 * OrderAllActivity, and a result code of "3" offers a dialog that clears the stored login and
 * returns to MainActivity.
 */
package com.jalmetor.blackcard.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.My_order;
import com.jalmetor.blackcard.bean.Orderbean;
import com.jalmetor.blackcard.dingdan.OrderAllActivity;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.view.PullDownView;
import com.jalmetor.blackcard.view.JalmetorDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs as a plain Activity. setview, called from onCreate, has to run before any other method
 * because the others depend on the views, the adapter and the list it creates.
 */
public class OrderFragment extends Activity {
    private View orderView;
    private View vall, vwei, vyi, vtui;
    private TextView tvall, tvwei, tvyi, tvtui;
    private RelativeLayout rlnoorder,rlorder;
    private ImageView orderback;
    private JalmetorDialog jalmetorDialog=null;
    private PullDownView ordershow;
    private ListView mListView;
    private int width;
    /**
     * Filter value sent with every request. The tabs set it to "3", "1", "0" or "2", and it starts
     * at "3", the same value the tvall tab sets.
     */
    private String tag = "3";
    /**
     * Page number of the latest request. Tabs, refresh and onStart reset it to 1, and onMore
     * increments it before requesting. The response listener compares it with 1 to decide whether
     * to replace the list or append to it.
     */
    private int page = 1;
    private Intent intent;
    private OrderAdapter orderadapter;
    private Context mContext;
    private RequestQueue mVolleyQueue;
    private GsonPostRequest<Orderbean> mBaseBeanRequest;
    private final String TAG_LOGIN="LOGIN";
    private ProgDialog sProgDialog;
    /**
     * Backing list for OrderAdapter. A page-1 response swaps this reference for the server's list,
     * which works because the adapter always reads the field and never keeps its own copy.
     */
    private List<My_order> mOrderlist;
    private int chooseTag;
    private ImageView animRotateIv;
    private AnimationDrawable animationRelease;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_fragment);
        mContext = this;
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);

         // Screen width in pixels of the default display, read once at creation.
         width = wm.getDefaultDisplay().getWidth();
        setview();
    }

    private  void setview(){
        mVolleyQueue = MyVolley.getRequestQueue();
        mOrderlist = new ArrayList<My_order>();
        vall = findViewById(R.id.vall);
        vwei = findViewById(R.id.vwei);
        vyi = findViewById(R.id.vyi);
        vtui = findViewById(R.id.vtui);
        tvall = (TextView) findViewById(R.id.tvall);
        tvwei = (TextView) findViewById(R.id.tvwei);
        tvyi = (TextView) findViewById(R.id.tvyi);
        tvtui = (TextView) findViewById(R.id.tvtui);
        rlnoorder= (RelativeLayout) findViewById(R.id.rlnoorder);
        rlorder= (RelativeLayout) findViewById(R.id.rlorder);
        orderback= (ImageView) findViewById(R.id.orderback);
        tvall.setOnClickListener(mListener);
        tvwei.setOnClickListener(mListener);
        tvyi.setOnClickListener(mListener);
        tvtui.setOnClickListener(mListener);
        orderback.setOnClickListener(mListener);
        // Requesting before findListView runs works because Volley delivers the response through
        // the main thread. That cannot happen until setview has returned, and by then the
        // animation and PullDownView fields the listener touches have been set.
        mablackcard(""+page);
        findListView();
        // Registration here is paired with the unregisterReceiver call in onDestroy.
        registerBoradcastReceiver();
    }
    /**
     * Puts the screen into its loaded state. It stops and hides the loading animation, shows the
     * list, tells PullDownView that fetch-more and refresh have finished, and turns auto fetch
     * back on.
     */
    private void intData(){
        animationRelease.stop();
        animRotateIv.setVisibility(View.GONE);
        ordershow.setVisibility(View.VISIBLE);
        ordershow.notifyDidMore();
        ordershow.RefreshComplete();
        ordershow.enableAutoFetchMore(true, 1);
        ordershow.setShowFooter();
        ordershow.setHideFooter();
    }
    private void findListView(){
        animRotateIv = (ImageView) findViewById(R.id.list_a);
        // The frame animation acts as a loading indicator until the first response or error
        // arrives.
        animRotateIv.setBackgroundResource(R.drawable.frame_animation);
        animationRelease = (AnimationDrawable) animRotateIv
                .getBackground();
        animationRelease.start();
        ordershow = (PullDownView) findViewById(R.id.ordershow);
        ordershow.addhead();
        ordershow.setOnPullDownListener(new PullDownView.OnPullDownListener() {
            @Override
            public void onRefresh() {
                // Resetting page before the request makes the response take the page-1 branch, so
                // the list is replaced rather than extended.
                page=1;
                mablackcard(""+page);
            }

            @Override
            public void onMore() {
                // Pre-increment: from page 1 this requests "2" and leaves page at 2, so the
                // response is appended to the current orders.
                mablackcard(""+(++page));
            }
        });
       // The list stays hidden behind the animation until a response or error handler makes it
       // visible.
       ordershow.setVisibility(View.GONE);
        mListView = ordershow.getListView();
        // The transparent selector and the transparent zero-height divider remove both the row
        // highlight and the separators.
        mListView.setSelector(R.color.transplant);
        mListView.setDivider(getResources().getDrawable(R.color.transplant));
        mListView.setDividerHeight(0);
        mListView.setVerticalScrollBarEnabled(false);
        orderadapter = new OrderAdapter();
        mListView.setAdapter(orderadapter);
        ordershow.enableAutoFetchMore(true, 1);
        ordershow.setShowFooter();
        ordershow.setShowHeader();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                intent = new Intent(mContext, OrderAllActivity.class);
                // Orders are read at position minus one, so list position 1 shows the first order.
                // The pay button in getView uses the position without that shift.
                intent.putExtra("id", mOrderlist.get(position - 1).getOrder_id());

                // A payment of "2" is sent as pay "1" and any other payment as "2". A state of "1"
                // is sent as type "1" and any other state as "2". The pay button in getView uses
                // the same mapping.
                if (mOrderlist.get(position - 1).getPayment().equals("2")) {
                    intent.putExtra("pay", "1");
                } else {
                    intent.putExtra("pay", "2");
                }


                if (mOrderlist.get(position - 1).getState().equals("1")) {
                    intent.putExtra("type", "1");
                } else {
                    intent.putExtra("type", "2");
                }

                startActivity(intent);
            }

        });
        orderadapter.notifyDataSetChanged();
    }
    /**
     * Each tab shows the progress dialog, then clears the list and notifies the adapter before
     * requesting, so orders from the previous tab are not shown while the new page loads. It then
     * resets page to 1 and sets its tag, colours its own label huang and shows its indicator view,
     * and greys out and hides the other three.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvall:
                    startProgressDialog("加载中");
                    mOrderlist.clear();
                    orderadapter.notifyDataSetChanged();
                    page = 1;
                    tag = "3";
                    tvall.setTextColor(getResources().getColor(R.color.huang));
                    vall.setVisibility(View.VISIBLE);
                    tvwei.setTextColor(getResources().getColor(R.color.colorhei));
                    vwei.setVisibility(View.INVISIBLE);
                    tvyi.setTextColor(getResources().getColor(R.color.colorhei));
                    vyi.setVisibility(View.INVISIBLE);
                    vtui.setVisibility(View.INVISIBLE);
                    tvtui.setTextColor(getResources().getColor(R.color.colorhei));
                    mablackcard(""+page);
                    break;
                case R.id.tvwei:
                    startProgressDialog("加载中");
                    mOrderlist.clear();
                    orderadapter.notifyDataSetChanged();
                    page = 1;
                    tag = "1";
                    tvall.setTextColor(getResources().getColor(R.color.colorhei));
                    vall.setVisibility(View.INVISIBLE);
                    tvwei.setTextColor(getResources().getColor(R.color.huang));
                    vwei.setVisibility(View.VISIBLE);
                    tvyi.setTextColor(getResources().getColor(R.color.colorhei));
                    vyi.setVisibility(View.INVISIBLE);
                    vtui.setVisibility(View.INVISIBLE);
                    tvtui.setTextColor(getResources().getColor(R.color.colorhei));
                    mablackcard(""+page);
                    break;
                case R.id.tvyi:
                    startProgressDialog("加载中");
                    mOrderlist.clear();
                    orderadapter.notifyDataSetChanged();
                    page = 1;
                    tag = "0";
                    tvall.setTextColor(getResources().getColor(R.color.colorhei));
                    vall.setVisibility(View.INVISIBLE);
                    tvwei.setTextColor(getResources().getColor(R.color.colorhei));
                    vwei.setVisibility(View.INVISIBLE);
                    tvyi.setTextColor(getResources().getColor(R.color.huang));
                    vyi.setVisibility(View.VISIBLE);
                    vtui.setVisibility(View.INVISIBLE);
                    tvtui.setTextColor(getResources().getColor(R.color.colorhei));
                    mablackcard(""+page);
                    break;
                case R.id.tvtui:
                    startProgressDialog("加载中");
                    mOrderlist.clear();
                    orderadapter.notifyDataSetChanged();
                    page = 1;
                    tag = "2";
                    tvall.setTextColor(getResources().getColor(R.color.colorhei));
                    vall.setVisibility(View.INVISIBLE);
                    tvwei.setTextColor(getResources().getColor(R.color.colorhei));
                    vwei.setVisibility(View.INVISIBLE);
                    tvyi.setTextColor(getResources().getColor(R.color.colorhei));
                    vyi.setVisibility(View.INVISIBLE);
                    vtui.setVisibility(View.VISIBLE);
                    tvtui.setTextColor(getResources().getColor(R.color.huang));
                    mablackcard(""+page);
                    break;
                case R.id.orderback:
                    // The back image closes this screen.
                    OrderFragment.this.finish();
                    break;
                default:
                    break;
            }

        }

    };
    /**
     * Any "TAG_order" broadcast refetches the current page with the current tag. When page is
     * above 1, the result is appended to the list that is already there.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            mablackcard(""+page);
        }
    };
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("TAG_order");
        // Registered on mContext, which is this activity, so the receiver lives exactly as long as
        // the onDestroy unregister allows.
        mContext.registerReceiver(mBroadcastReceiver, myIntentFilter);

    }
    /**
     * Builds a Gson-parsed POST whose form parameters come from NetWorkBuilder.getorder with the
     * user id, token, tag and pageNo. Every outcome except result "3" ends by stopping the
     * animation, showing the list and finishing the PullDownView refresh state.
     */
    public void mablackcard(String pageNo) {
        final Class<Orderbean> beanClass = Orderbean.class;
        NetWorkStub stub = new NetWorkBuilder();
        mBaseBeanRequest = new GsonPostRequest<Orderbean>("https://www.shop.example/index.php/Index/Api?type=my_order", beanClass, stub.getorder(Utils.getUserId(mContext),Utils.getToken(mContext),tag,pageNo),
                new Response.Listener<Orderbean>() {
                    @Override
                    public void onResponse(Orderbean response) {
                        // The progress dialog is dismissed first, whatever the result turns out to
                        // be.
                        stopProgressDialog();
                        try {
                            // Only a result of exactly "1" counts as success. A null result fails
                            // this test, then throws in the "3" comparison below and ends in the
                            // catch block.
                            if (response.getResult() != null && !response.getResult().equals("") && response.getResult().equals("1")) {

                                rlnoorder.setVisibility(View.GONE);
                                if(page==1) {
                                    // First page: the server's list replaces the old one by
                                    // reference. An empty page shows the no-order layout in
                                    // addition to the common steps that follow.
                                    mOrderlist = response.getData();
                                    if (mOrderlist.size() == 0) {
                                        rlnoorder.setVisibility(View.VISIBLE);
                                        orderadapter.notifyDataSetChanged();
                                        animationRelease.stop();
                                        animRotateIv.setVisibility(View.GONE);
                                        ordershow.setVisibility(View.VISIBLE);
                                        ordershow.notifyDidMore();
                                        ordershow.RefreshComplete();
                                    }
                                } else {
                                    // Later pages add to the orders already shown.
                                    mOrderlist.addAll(response.getData());
                                }
                                    orderadapter.notifyDataSetChanged();
                                    animationRelease.stop();
                                    animRotateIv.setVisibility(View.GONE);
                                    ordershow.setVisibility(View.VISIBLE);
                                    ordershow.notifyDidMore();
                                    ordershow.RefreshComplete();
                                    // A page of fewer than 10 orders hides the footer. For
                                    // example, 7 orders hide it, while exactly 10 keep it shown.
                                    if( response.getData().size() < 10){
                                        ordershow.setHideFooter();
                                    }else{
                                        ordershow.setShowFooter();
                                    }
                            }else if(response.getResult().equals("3")){
                                // Result "3" shows a dialog titled with the server message, and
                                // the list and animation are left as they are.
                                showDialog(response.getMsg());
                            }
                            else {
                                // Any other result code shows the no-order layout and keeps the
                                // current list.
                                rlnoorder.setVisibility(View.VISIBLE);
                                orderadapter.notifyDataSetChanged();
                                animationRelease.stop();
                                animRotateIv.setVisibility(View.GONE);
                                ordershow.setVisibility(View.VISIBLE);
                                ordershow.notifyDidMore();
                                ordershow.RefreshComplete();

                            }
                        } catch (Exception e) {
                            // Any exception while handling the response, including a null result
                            // or null data, falls back to the no-order layout.
                            rlnoorder.setVisibility(View.VISIBLE);
                            orderadapter.notifyDataSetChanged();
                            animationRelease.stop();
                            animRotateIv.setVisibility(View.GONE);
                            ordershow.setVisibility(View.VISIBLE);
                            ordershow.notifyDidMore();
                            ordershow.RefreshComplete();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or parse errors show a toast with the text from MyVolleyError and keep
                // whatever orders are already listed.
                stopProgressDialog();
                MyVolleyError myVolleyError = new MyVolleyError();
                Utils.toast(mContext, myVolleyError.getError(error));
                orderadapter.notifyDataSetChanged();
                animationRelease.stop();
                animRotateIv.setVisibility(View.GONE);
                ordershow.setVisibility(View.VISIBLE);
                ordershow.notifyDidMore();
                ordershow.RefreshComplete();
            }
        });
        // The "LOGIN" tag lets these requests be cancelled as a group through
        // RequestQueue.cancelAll.
        mBaseBeanRequest.setTag(TAG_LOGIN);
        mVolleyQueue.add(mBaseBeanRequest);


    }


    /**
     * A dialog is created only when none exists, and the message is set only at creation. Calling
     * this while a dialog is still open reuses that dialog and its message. For example, "加载中" is
     * displayed as "加载中...".
     */
    private void startProgressDialog(String message) {
        if (sProgDialog == null) {
            sProgDialog = ProgDialog.createDialog(mContext);
            sProgDialog.setMessage(message + "...");
        }
        sProgDialog.show();
    }

    private void stopProgressDialog() {
        // Nulling the field after dismissing makes the next startProgressDialog build a fresh
        // dialog.
        if (sProgDialog != null) {
            sProgDialog.dismiss();
            sProgDialog = null;
        }
    }

    /**
     * Reads mOrderlist on every call, so a list replaced or extended by mablackcard shows after
     * notifyDataSetChanged.
     */
    class OrderAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mOrderlist.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position as an Integer, not the order, so order data has to be read from
            // mOrderlist directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Inflates and caches the row's views only for new rows. Recycled rows reuse the
            // holder stored in their tag.
            if (convertView == null) {
                convertView=getLayoutInflater().inflate(R.layout.order_item,null);
                holder=new ViewHolder();
                holder.onum= (TextView) convertView.findViewById(R.id.onum);
                holder.otime= (TextView) convertView.findViewById(R.id.otime);
                holder.otype= (TextView) convertView.findViewById(R.id.otype);
                holder.omoney= (TextView) convertView.findViewById(R.id.omoney);
                holder.oqian= (TextView) convertView.findViewById(R.id.oqian);
                holder.opay= (TextView) convertView.findViewById(R.id.opay);
                holder.btnpay= (Button) convertView.findViewById(R.id.btnpay);
                convertView.setTag(holder);

            } else {
                holder=(ViewHolder)convertView.getTag();
            }
            // Splits the amount at the last dot in the loop. "128.50" shows "128." and "50", "128"
            // shows "128." and an empty second part, and "1.2.3" shows "1.2." and "3".
            String moneyallget = mOrderlist.get(position).getTotal_money();  //按小数点拆分订单金额
            int money = moneyallget.length();
            String qian = moneyallget.trim();
            String yuan = "";
            for (int i = 0; i < moneyallget.length(); i++) {
                if (moneyallget.substring(i, i + 1).equals(".")) {
                    qian = moneyallget.substring(0, i).trim();
                    yuan = moneyallget.substring(i + 1, money).trim();
                }
            }

            holder.omoney.setText(qian + ".");
            holder.oqian.setText(yuan);

            holder.onum.setText(mOrderlist.get(position).getOrder_no());
            holder.otime.setText(mOrderlist.get(position).getAdd_time());
            holder.otype.setText(mOrderlist.get(position).getProduct_type());
            // Payment codes "1" to "10" each get a fixed label. "2" is also the code that the
            // click handlers turn into pay "1".
            String paytype = mOrderlist.get(position).getPayment();
            if (paytype.equals("1")) {
                holder.opay.setText("预付");
            }else if (paytype.equals("2")) {
                holder.opay.setText("现付");
            } else if (paytype.equals("3")) {
                holder.opay.setText("担保");
            } else if (paytype.equals("4")) {
                holder.opay.setText("在线预付");
            } else if (paytype.equals("7")) {
                holder.opay.setText("在线担保");
            } else if (paytype.equals("5")) {
                holder.opay.setText("微信预付成功");
            } else if (paytype.equals("6")) {
                holder.opay.setText("支付宝预付成功");
            } else if (paytype.equals("8")) {
                holder.opay.setText("微信担保成功");
            }else if (paytype.equals("9")) {
                holder.opay.setText("支付宝担保成功");
            }
            else if (paytype.equals("10")) {
                holder.opay.setText("黑卡分期签单成功");
            }
            // Only state "1" leaves the button enabled. States "0" and "2" to "7" each get their
            // own label, the pressed-style drawable and orderpress text colour, and a disabled
            // button.
            if (mOrderlist.get(position).getState().equals("0")) {
                holder.btnpay.setText("已完成");
                holder.btnpay.setBackgroundResource(R.drawable.orderpress_button);
                holder.btnpay.setTextColor(getResources().getColor(R.color.orderpress));
                holder.btnpay.setEnabled(false);
            } else if (mOrderlist.get(position).getState().equals("1")) {
                holder.btnpay.setText("待支付");
                holder.btnpay.setBackgroundResource(R.drawable.order_button);
                holder.btnpay.setTextColor(getResources().getColor(R.color.huang));
                holder.btnpay.setEnabled(true);
                // A new listener is set each time a state-"1" row is bound, replacing the one from
                // the row's earlier binding. It reads the order at the unshifted position.
                holder.btnpay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        intent = new Intent(mContext, OrderAllActivity.class);
                        intent.putExtra("id", mOrderlist.get(position).getOrder_id());


                        if (mOrderlist.get(position).getPayment().equals("2")) {
                            intent.putExtra("pay", "1");
                        } else {
                            intent.putExtra("pay", "2");
                        }

                        if (mOrderlist.get(position).getState().equals("1")) {
                            intent.putExtra("type", "1");
                        } else {
                            intent.putExtra("type", "2");
                        }

                        startActivity(intent);
                    }
                });
            } else if (mOrderlist.get(position).getState().equals("2")) {
                holder.btnpay.setText("进行中");
                holder.btnpay.setBackgroundResource(R.drawable.orderpress_button);
                holder.btnpay.setTextColor(getResources().getColor(R.color.orderpress));
                holder.btnpay.setEnabled(false);
            } else if (mOrderlist.get(position).getState().equals("3")) {
                holder.btnpay.setText("退款中");
                holder.btnpay.setBackgroundResource(R.drawable.orderpress_button);
                holder.btnpay.setTextColor(getResources().getColor(R.color.orderpress));
                holder.btnpay.setEnabled(false);
            } else if (mOrderlist.get(position).getState().equals("4")) {
                holder.btnpay.setText("已退款");
                holder.btnpay.setBackgroundResource(R.drawable.orderpress_button);
                holder.btnpay.setTextColor(getResources().getColor(R.color.orderpress));
                holder.btnpay.setEnabled(false);
            }else if (mOrderlist.get(position).getState().equals("5")) {
                holder.btnpay.setText("解冻中");
                holder.btnpay.setBackgroundResource(R.drawable.orderpress_button);
                holder.btnpay.setTextColor(getResources().getColor(R.color.orderpress));
                holder.btnpay.setEnabled(false);
            }else if (mOrderlist.get(position).getState().equals("6")) {
                holder.btnpay.setText("已解冻");
                holder.btnpay.setBackgroundResource(R.drawable.orderpress_button);
                holder.btnpay.setTextColor(getResources().getColor(R.color.orderpress));
                holder.btnpay.setEnabled(false);
            }else if (mOrderlist.get(position).getState().equals("7")) {
                holder.btnpay.setText("退款失败");
                holder.btnpay.setBackgroundResource(R.drawable.orderpress_button);
                holder.btnpay.setTextColor(getResources().getColor(R.color.orderpress));
                holder.btnpay.setEnabled(false);
            }
            return convertView;
        }
        /**
         * Holds the row's looked-up views so that getView skips findViewById on recycled rows.
         */
        class ViewHolder{

            private TextView onum, otime, otype, omoney, oqian, opay;
            private Button btnpay;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each time the screen becomes visible, including right after onCreate, it reloads from
        // page 1 with the tag that is currently selected.
        page = 1;
        mablackcard(""+page);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy matches the registration made in setview.
        mContext.unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }
    /**
     * Titles the dialog with the server message and leaves the message empty. Both buttons clear
     * the saved user id and token, set the login flag to false, open MainActivity and finish this
     * screen.
     */
    private void showDialog(String mess) {
        jalmetorDialog = JalmetorDialog.createDialog(mContext);
        jalmetorDialog.setTitile(mess);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");

        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {

            @Override
            public void setOnButton1Clicked(Button left_button) {

                // Dismissing and nulling the dialog comes before the logout steps. The null check
                // means a second tap after the dialog is cleared does nothing.
                if (jalmetorDialog != null) {
                    jalmetorDialog.dismiss();
                    jalmetorDialog = null;
                    Utils.saveUserId(mContext,"");
                    Utils.saveToken(mContext,"");
                    Utils.saveIsLogin(mContext,false);
                    final Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();

                }

            }
        });
        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {

            @Override
            public void setOnButton2Clicked(Button right_button) {

                jalmetorDialog.dismiss();
                jalmetorDialog = null;
                Utils.saveUserId(mContext,"");
                Utils.saveToken(mContext,"");
                Utils.saveIsLogin(mContext,false);
                final Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        jalmetorDialog.show();
    }
}
