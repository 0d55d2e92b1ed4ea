/*
 * Shows certification details for one item whose id and name arrive as intent extras, with a
 * button that opens BlackCardIdentifyActivity. onCreate shows the name at once and calls getData.
 * getData sends the stored user id, token and the id through TurnClassHttp and fills the remaining
 * text views from the response.
 */
package com.jalmetor.blackcard.newmain;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class RenZhengActivity extends NetBaseActivity {

    private ImageView hezuoback;
    private TextView tv1, tv2, tv3, tv4, tv_renzheng;
    private String id;
    /**
     * onCreate overwrites this empty-string default with getStringExtra, which returns null when
     * the extra is absent.
     */
    private String name="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzhengs);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv_renzheng=(TextView)findViewById(R.id.tv_renzheng);
        hezuoback = (ImageView) findViewById(R.id.hezuoback);
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        tv1.setText(name);
        getData();
        hezuoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_renzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are put on this intent, so the identify screen does not receive id or
                // name.
                Intent intent = new Intent(RenZhengActivity.this,BlackCardIdentifyActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Views are filled only when "result" is the string "1"; any other value changes nothing. In
     * that case "data" must hold info, renzheng and baoliu, or getString throws and the catch only
     * logs it, leaving views already set in place.
     */
    private void getData() {
        Log.i("ceshiurl","id="+id);
        TurnClassHttp.getRenZheng(Utils.getUserId(this), Utils.getToken(this), id  , new HttpVolleyListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = null;
                try {
                    Log.i("ceshiurl","result="+result);
                    object = new JSONObject(result);
                    if (object.getString("result").equals("1")) {
                        object = object.getJSONObject("data");
                        tv2.setText("详细认证资料:" + object.getString("info"));
                        tv3.setText(object.getString("renzheng"));
                        tv4.setText(object.getString("baoliu"));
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

}
