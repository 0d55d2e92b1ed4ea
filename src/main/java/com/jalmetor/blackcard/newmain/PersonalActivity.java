/*
 * Shows and edits the user's profile. onCreate sends two independent POSTs on the shared queue:
 * mine for avatar, nickname and intro, and mine_data for real name, phone, sex, email and QQ. The
 * replies can arrive in either order, and each fills only its own views. Row taps open editors
 * with startActivityForResult, passing the text currently shown; onActivityResult writes the
 * returned value straight into the matching view with no refetch. A "3" from the mine request
 * opens one re-login dialog that clears the stored login and starts MainActivity.
 */
package com.jalmetor.blackcard.newmain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.ChangeIntroinfoActivity;
import com.jalmetor.blackcard.activity.ChangeNameActivity;
import com.jalmetor.blackcard.activity.ChangeNumActivity;
import com.jalmetor.blackcard.activity.ChangeSexActivity;
import com.jalmetor.blackcard.activity.Change_emailActivity;
import com.jalmetor.blackcard.activity.Change_qqActivity;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.bean.Getminebean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.Wodebean;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkDefine;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的资料：头像、昵称和简介（mine 接口），真实姓名、手机号、性别、邮箱和 QQ（mine_data 接口）；
 * 昵称、手机、性别、邮箱、QQ、简介各行打开对应的修改页，修改页以结果码
 * 10 昵称、11 性别、12 手机、13 QQ、14 邮箱、16 简介 带回新值并在这里显示
 */
public class PersonalActivity extends NetBaseActivity {

    /**
     * One request code for every editor; which field changed comes from the result code instead.
     */
    private static final int REQUEST_CHANGE = 1;

    private Context mContext;
    private TextView personalback;
    private ImageView img_head;
    private TextView tv_nickname, tv_name, tv_phone, tv_sex, tv_email, tv_qq, tv_intro;

    /**
     * App-wide Volley queue, fetched once in onCreate and used by both requests.
     */
    private RequestQueue mVolleyQueue;
    private GsonPostRequest<Wodebean> mMineRequest;
    private GsonPostRequest<Getminebean> mMineDataRequest;
    private JalmetorDialog jalmetorDialog = null;
    /**
     * Both requests carry this tag.
     */
    private final String TAG = "TAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        mContext = this;
        mVolleyQueue = MyVolley.getRequestQueue();

        personalback = (TextView) findViewById(R.id.personalback);
        img_head = (ImageView) findViewById(R.id.img_head);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_qq = (TextView) findViewById(R.id.tv_qq);
        tv_intro = (TextView) findViewById(R.id.tv_intro);

        personalback.setOnClickListener(mListener);
        findViewById(R.id.rl_nickname).setOnClickListener(mListener);
        findViewById(R.id.rl_phone).setOnClickListener(mListener);
        findViewById(R.id.rl_sex).setOnClickListener(mListener);
        findViewById(R.id.rl_email).setOnClickListener(mListener);
        findViewById(R.id.rl_qq).setOnClickListener(mListener);
        findViewById(R.id.rl_intro).setOnClickListener(mListener);

        // Both are started together with no ordering between them; neither waits for the other.
        getmine();
        getmineData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PersonalActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PersonalActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * One listener for the back button and all six rows, dispatched by view id; any other id falls
     * to default and does nothing.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.personalback:
                    finish();
                    break;
                case R.id.rl_nickname:
                    intent = new Intent(mContext, ChangeNameActivity.class);
                    // Passes the text on screen, so an editor opened before the fetch returns
                    // receives an empty string.
                    intent.putExtra("name", tv_nickname.getText().toString());
                    startActivityForResult(intent, REQUEST_CHANGE);
                    break;
                case R.id.rl_phone:
                    intent = new Intent(mContext, ChangeNumActivity.class);
                    intent.putExtra("phone", tv_phone.getText().toString());
                    startActivityForResult(intent, REQUEST_CHANGE);
                    break;
                case R.id.rl_sex:
                    intent = new Intent(mContext, ChangeSexActivity.class);
                    // 性别未知时不带 "sex"，修改页不预选
                    if (tv_sex.getText().length() > 0) {
                        // Passes the shown label ("男", "女" or the raw value), not the "1"/"2" code
                        // the server uses.
                        intent.putExtra("sex", tv_sex.getText().toString());
                    }
                    startActivityForResult(intent, REQUEST_CHANGE);
                    break;
                case R.id.rl_email:
                    intent = new Intent(mContext, Change_emailActivity.class);
                    intent.putExtra("email", tv_email.getText().toString());
                    startActivityForResult(intent, REQUEST_CHANGE);
                    break;
                case R.id.rl_qq:
                    intent = new Intent(mContext, Change_qqActivity.class);
                    intent.putExtra("qq", tv_qq.getText().toString());
                    startActivityForResult(intent, REQUEST_CHANGE);
                    break;
                case R.id.rl_intro:
                    intent = new Intent(mContext, ChangeIntroinfoActivity.class);
                    intent.putExtra("introinfo", tv_intro.getText().toString());
                    startActivityForResult(intent, REQUEST_CHANGE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor returns no data and leaves every view unchanged, as does any other
        // request code.
        if (requestCode != REQUEST_CHANGE || data == null) {
            return;
        }
        // Result codes map to fields as in the class comment; 15 and any other code fall to
        // default and are ignored.
        switch (resultCode) {
            case 10:
                tv_nickname.setText(data.getStringExtra("name"));
                break;
            case 11:
                // 修改页带回接口的取值："1" 男，"2" 女
                String sex = data.getStringExtra("sex");
                // Uses the same mapping as getmineData, so any other value is shown as it is; for
                // example "0" displays "0".
                tv_sex.setText("1".equals(sex) ? "男" : "2".equals(sex) ? "女" : sex);
                break;
            case 12:
                tv_phone.setText(data.getStringExtra("phone"));
                break;
            case 13:
                tv_qq.setText(data.getStringExtra("qq"));
                break;
            case 14:
                tv_email.setText(data.getStringExtra("email"));
                break;
            case 16:
                tv_intro.setText(data.getStringExtra("introinfo"));
                break;
            default:
                break;
        }
    }

    /**
     * 头像、昵称、简介
     */
    public void getmine() {
        NetWorkStub stub = new NetWorkBuilder();
        // The URL comes from NetWorkDefine.Getwode; the body carries the stored user id and token.
        mMineRequest = new GsonPostRequest<Wodebean>(NetWorkDefine.Getwode.URL, Wodebean.class,
                stub.getmine(Utils.getUserId(mContext), Utils.getToken(mContext)),
                new Response.Listener<Wodebean>() {
                    @Override
                    public void onResponse(Wodebean response) {
                        // Needs non-null data as well as "1"; a "1" with null data falls through
                        // to the toast branch.
                        if ("1".equals(response.getResult()) && response.getData() != null) {
                            Wodebean.DataBean data = response.getData();
                            // The avatar loads asynchronously through the base class helper, while
                            // the text fields are set at once.
                            asyncLoadImageGird(img_head, data.getHead());
                            tv_nickname.setText(data.getNickname());
                            tv_intro.setText(data.getIntroinfo());
                        } else if ("3".equals(response.getResult())) {
                            showDialog(response.getMsg());
                        } else {
                            Utils.toast(mContext, response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure of either request only shows a toast; the views keep
                        // their previous text.
                        Utils.toast(mContext, new MyVolleyError().getError(error));
                    }
                });
        mMineRequest.setTag(TAG);
        mVolleyQueue.add(mMineRequest);
    }

    /**
     * 真实姓名、手机号、性别、邮箱和 QQ
     */
    public void getmineData() {
        NetWorkStub stub = new NetWorkBuilder();
        // The mine_data endpoint, with the same user id and token pair as getmine.
        mMineDataRequest = new GsonPostRequest<Getminebean>(NetWorkDefine.Getmine.URL, Getminebean.class,
                stub.getmine_data(Utils.getUserId(mContext), Utils.getToken(mContext)),
                new Response.Listener<Getminebean>() {
                    @Override
                    public void onResponse(Getminebean response) {
                        // Only success is acted on; any other result, including "3", updates
                        // nothing and shows no message.
                        if ("1".equals(response.getResult()) && response.getData() != null) {
                            tv_name.setText(response.getData().getName());
                            tv_phone.setText(response.getData().getPhonenum());
                            String sex = response.getData().getSex();
                            // "1" becomes 男 and "2" becomes 女; any other value, including null, is
                            // passed through unchanged.
                            tv_sex.setText("1".equals(sex) ? "男" : "2".equals(sex) ? "女" : sex);
                            tv_email.setText(response.getData().getEmail());
                            tv_qq.setText(response.getData().getQq());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Utils.toast(mContext, new MyVolleyError().getError(error));
                    }
                });
        mMineDataRequest.setTag(TAG);
        mVolleyQueue.add(mMineDataRequest);
    }

    /**
     * 登录失效：两个按钮都清掉登录信息并回到欢迎页
     */
    private void showDialog(String msg) {
        // The guard keeps a single dialog open even if more than one reply reports "3".
        if (jalmetorDialog != null) {
            return;
        }
        jalmetorDialog = JalmetorDialog.createDialog(mContext);
        jalmetorDialog.setTitile(msg);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
            @Override
            public void setOnButton1Clicked(Button button) {
                logout();
            }
        });
        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {
            @Override
            public void setOnButton2Clicked(Button button) {
                logout();
            }
        });
        jalmetorDialog.show();
    }

    private void logout() {
        // The whole logout sits inside the null check, so it runs once; a second tap after the
        // field is cleared does nothing.
        if (jalmetorDialog != null) {
            jalmetorDialog.dismiss();
            jalmetorDialog = null;
            Utils.saveUserId(mContext, "");
            Utils.saveToken(mContext, "");
            Utils.saveIsLogin(mContext, false);
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }
    }
}
