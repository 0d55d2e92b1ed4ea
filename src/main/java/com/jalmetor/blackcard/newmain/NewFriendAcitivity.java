/*
 * Shows up to three bound relatives fetched for the logged-in user, and opens the binding screen
 * to add another. onCreate looks up the views and calls getBangDing. getBangDing sends the stored
 * user id and token through TurnClassHttp and, on success, picks a branch by the size of the
 * "data" array to fill and reveal one, two or three fixed rows. The array size is kept in num,
 * which onClick passes to BangDingActivity. When that screen comes back with result code 200 for
 * request 100, onActivityResult fetches the list again.
 */
package com.jalmetor.blackcard.newmain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each numbered field group (1, 2, 3) is one fixed row slot rather than a recycled list item, so
 * the screen shows at most three entries.
 */
public class NewFriendAcitivity extends NetBaseActivity implements View.OnClickListener {
    private ImageView friendback;
    private ImageView iv_zixun;
    private Context context;
    private CircleImageView iv_tou1;
    private CircleImageView iv_tou2;
    private CircleImageView iv_tou3;
    private TextView tv_name1;
    private TextView tv_name2;
    private TextView tv_name3;
    private TextView tv_state1;
    private TextView tv_state2;
    private TextView tv_state3;
    private TextView tv_kahao1;
    private TextView tv_kahao2;
    private TextView tv_kahao3;
    private TextView tv_shouji1;
    private TextView tv_shouji2;
    private TextView tv_shouji3;
    private TextView tv_shenfen1;
    private TextView tv_shenfen2;
    private TextView tv_shenfen3;
    private ImageView tv_bianxie1;
    private ImageView tv_bianxie2;
    private ImageView tv_bianxie3;
    private RelativeLayout rela1;
    private RelativeLayout rela2;
    private RelativeLayout rela3;
    /**
     * relajia3 is the add entry: getBangDing reveals it for zero, one or two entries, and clicking
     * it opens BangDingActivity.
     */
    private RelativeLayout relajia3;
    /**
     * Entry count from the last successful fetch. It stays 0 until a response arrives, so a click
     * on relajia3 before then passes 0.
     */
    private int num = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_newfriend);
        // Kept so the anonymous callback and the click handler can reach the activity for the
        // Utils lookups and the Intent.
        context = this;
        friendback = (ImageView) findViewById(R.id.friendback);
        iv_zixun = (ImageView) findViewById(R.id.iv_zixun);
        tv_bianxie1 = (ImageView) findViewById(R.id.tv_bianxie1);
        tv_bianxie2 = (ImageView) findViewById(R.id.tv_bianxie2);
        tv_bianxie3 = (ImageView) findViewById(R.id.tv_bianxie3);
        rela1 = (RelativeLayout) findViewById(R.id.rela1);
        rela2 = (RelativeLayout) findViewById(R.id.rela2);
        rela3 = (RelativeLayout) findViewById(R.id.rela3);
        iv_tou1 = (CircleImageView) findViewById(R.id.iv_tou1);
        iv_tou2 = (CircleImageView) findViewById(R.id.iv_tou2);
        iv_tou3 = (CircleImageView) findViewById(R.id.iv_tou3);
        tv_name1 = (TextView) findViewById(R.id.tv_name1);
        tv_name2 = (TextView) findViewById(R.id.tv_name2);
        tv_name3 = (TextView) findViewById(R.id.tv_name3);

        tv_state1 = (TextView) findViewById(R.id.tv_state1);
        tv_state2 = (TextView) findViewById(R.id.tv_state2);
        tv_state3 = (TextView) findViewById(R.id.tv_state3);

        tv_kahao1 = (TextView) findViewById(R.id.tv_kahao1);
        tv_kahao2 = (TextView) findViewById(R.id.tv_kahao2);
        tv_kahao3 = (TextView) findViewById(R.id.tv_kahao3);

        tv_shouji1 = (TextView) findViewById(R.id.tv_shouji1);
        tv_shouji2 = (TextView) findViewById(R.id.tv_shouji2);
        tv_shouji3 = (TextView) findViewById(R.id.tv_shouji3);

        tv_shenfen1 = (TextView) findViewById(R.id.tv_shenfen1);
        tv_shenfen2 = (TextView) findViewById(R.id.tv_shenfen2);
        tv_shenfen3 = (TextView) findViewById(R.id.tv_shenfen3);
        relajia3 = (RelativeLayout) findViewById(R.id.relajia3);
        friendback.setOnClickListener(this);
        iv_zixun.setOnClickListener(this);
        tv_bianxie1.setOnClickListener(this);
        tv_bianxie2.setOnClickListener(this);
        tv_bianxie3.setOnClickListener(this);
        relajia3.setOnClickListener(this);
        // The fetch starts only after every view is looked up, because the callback writes into
        // these fields.
        getBangDing();
    }

    /**
     * Each item in the response's "data" array must carry user_upimg, user_name, state, user_card
     * and user_tel. org.json's getString throws JSONException on a missing key, and the catch only
     * logs it, so rows filled before the failing key keep their new text.
     */
    private void getBangDing() {
        TurnClassHttp.getBangDing(Utils.getUserId(context), Utils.getToken(context), new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = null;
                try {
                    object = new JSONObject(result);
                    JSONArray array = object.getJSONArray("data");
                    // Stored before branching, so an empty array also sets num to 0.
                    num = array.length();

                    // Branch by count. For example, 2 items reveal rela1, rela2 and the add entry,
                    // while 3 items reveal all three rows but do not touch relajia3. More than 3
                    // items match no branch, so nothing is made visible.
                    if (array.length() == 0) {
                        relajia3.setVisibility(View.VISIBLE);
                    } else if (array.length() == 1) {
                        rela1.setVisibility(View.VISIBLE);
                        // The image slot gets user_upimg from the same array element as the text
                        // fields, which keeps row 1 tied to index 0.
                        asyncLoadImageGird(iv_tou1, array.getJSONObject(0).getString("user_upimg"));
                        tv_name1.setText(array.getJSONObject(0).getString("user_name"));
                        // Only the exact string "0" gets the first label; any other state value
                        // gets the second.
                        if (array.getJSONObject(0).getString("state").equals("0")) {
                            tv_state1.setText("亲友未激活");
                        } else {
                            tv_state1.setText("亲友已激活");
                        }
                        tv_kahao1.setText(array.getJSONObject(0).getString("user_card"));
                        tv_shouji1.setText(array.getJSONObject(0).getString("user_tel"));
                        tv_shenfen1.setText(array.getJSONObject(0).getString("user_card"));
                        relajia3.setVisibility(View.VISIBLE);
                    } else if (array.length() == 2) {
                        rela1.setVisibility(View.VISIBLE);
                        rela2.setVisibility(View.VISIBLE);
                        asyncLoadImageGird(iv_tou1, array.getJSONObject(0).getString("user_upimg"));
                        asyncLoadImageGird(iv_tou2, array.getJSONObject(1).getString("user_upimg"));
                        tv_name1.setText(array.getJSONObject(0).getString("user_name"));
                        tv_name2.setText(array.getJSONObject(1).getString("user_name"));
                        if (array.getJSONObject(0).getString("state").equals("0")) {
                            tv_state1.setText("亲友未激活");
                        } else {
                            tv_state1.setText("亲友已激活");
                        }
                        if (array.getJSONObject(1).getString("state").equals("0")) {
                            tv_state2.setText("亲友未激活");
                        } else {
                            tv_state2.setText("亲友已激活");
                        }
                        tv_kahao1.setText(array.getJSONObject(0).getString("user_card"));
                        tv_kahao2.setText(array.getJSONObject(1).getString("user_card"));
                        tv_shouji1.setText(array.getJSONObject(0).getString("user_tel"));
                        tv_shouji2.setText(array.getJSONObject(1).getString("user_tel"));
                        tv_shenfen1.setText(array.getJSONObject(0).getString("user_card"));
                        tv_shenfen2.setText(array.getJSONObject(1).getString("user_card"));
                        relajia3.setVisibility(View.VISIBLE);
                    } else if (array.length() == 3) {
                        rela1.setVisibility(View.VISIBLE);
                        rela2.setVisibility(View.VISIBLE);
                        asyncLoadImageGird(iv_tou1, array.getJSONObject(0).getString("user_upimg"));
                        asyncLoadImageGird(iv_tou2, array.getJSONObject(1).getString("user_upimg"));
                        asyncLoadImageGird(iv_tou3, array.getJSONObject(2).getString("user_upimg"));
                        tv_name1.setText(array.getJSONObject(0).getString("user_name"));
                        tv_name2.setText(array.getJSONObject(1).getString("user_name"));
                        tv_name3.setText(array.getJSONObject(2).getString("user_name"));
                        if (array.getJSONObject(0).getString("state").equals("0")) {
                            tv_state1.setText("亲友未激活");
                        } else {
                            tv_state1.setText("亲友已激活");
                        }
                        if (array.getJSONObject(1).getString("state").equals("0")) {
                            tv_state2.setText("亲友未激活");
                        } else {
                            tv_state2.setText("亲友已激活");
                        }
                        if (array.getJSONObject(2).getString("state").equals("0")) {
                            tv_state3.setText("亲友未激活");
                        } else {
                            tv_state3.setText("亲友已激活");
                        }
                        tv_kahao1.setText(array.getJSONObject(0).getString("user_card"));
                        tv_kahao2.setText(array.getJSONObject(1).getString("user_card"));
                        tv_kahao3.setText(array.getJSONObject(2).getString("user_card"));
                        tv_shouji1.setText(array.getJSONObject(0).getString("user_tel"));
                        tv_shouji2.setText(array.getJSONObject(1).getString("user_tel"));
                        tv_shouji3.setText(array.getJSONObject(2).getString("user_tel"));
                        tv_shenfen1.setText(array.getJSONObject(0).getString("user_card"));
                        tv_shenfen2.setText(array.getJSONObject(1).getString("user_card"));
                        tv_shenfen3.setText(array.getJSONObject(2).getString("user_card"));
                        rela3.setVisibility(View.VISIBLE);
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.friendback:
                finish();
                break;
            case R.id.relajia3:
                Intent intent = new Intent(context, BangDingActivity.class);
                intent.putExtra("num", num);
                // Request code 100 is matched in onActivityResult, and num tells BangDingActivity
                // how many entries already exist.
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: 100 identifies this launch and 200 is the result that triggers a
        // refresh. Any other result, such as the cancel code from a back press, leaves the rows as
        // they are.
        if (requestCode == 100 && resultCode == 200) {
            getBangDing();
        }
    }
}
