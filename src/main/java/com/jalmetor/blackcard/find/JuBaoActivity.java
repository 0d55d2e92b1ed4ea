/*
 * Screen for reporting an item: it shows the image, name and text passed in the starting intent
 * and sends the typed reason along with the item id. While the request is pending, a progress bar
 * is shown and both the send and back buttons are made unclickable. Each path through the
 * callbacks either closes the screen or makes the buttons clickable again.
 */
package com.jalmetor.blackcard.find;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class JuBaoActivity extends NetBaseActivity implements View.OnClickListener {
    private ImageView orderback;
    private ZqNetWorkImageView jubao_tu;
    private TextView send_jubao,jubao_nicheng,jubao_hua;
    /**
     * Filled from intent extras in onCreate; id is sent with the report to identify the item.
     */
    private String url,name,text,id;
    private EditText jubao_text;
    private ProgressBar progress;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jubao);
        context = this;
        orderback = (ImageView) findViewById(R.id.orderback);
        jubao_tu = (ZqNetWorkImageView) findViewById(R.id.jubao_tu);
        send_jubao = (TextView) findViewById(R.id.send_jubao);
        jubao_nicheng = (TextView) findViewById(R.id.jubao_nicheng);
        jubao_hua = (TextView) findViewById(R.id.jubao_hua);
        jubao_text = (EditText) findViewById(R.id.jubao_text);
        progress = (ProgressBar) findViewById(R.id.progress);
        Log.i("yyyyzzzzppppp","url="+url+"name="+name);

        // getStringExtra returns null for a missing extra, so any of these four may be null.
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        text = getIntent().getStringExtra("text");
        id = getIntent().getStringExtra("id");

        jubao_tu.setImageUrl(url, R.drawable.morentu);
        jubao_nicheng.setText(name);
        jubao_hua.setText(text);


        orderback.setOnClickListener(this);
        send_jubao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.orderback:
                finish();
                break;
            case R.id.send_jubao:
                // Only an empty reason is rejected with a toast; a reason of only spaces counts as
                // input.
                if (jubao_text.getText().toString() == null || jubao_text.getText().toString().length() <=0){
                    Utils.toast(JuBaoActivity.this,"请输入举报原因");
                }else {
                    sendJubao();
                    progress.setVisibility(View.VISIBLE);
                    // Disabling both buttons blocks a second report and leaving the screen while
                    // this one is pending.
                    send_jubao.setClickable(false);
                    orderback.setClickable(false);
                }

                break;
        }
    }

    public void sendJubao(){
        TurnClassHttp.sendJuBao(Utils.getUserId(JuBaoActivity.this),Utils.getToken(JuBaoActivity.this),id, jubao_text.getText().toString(), new HttpVolleyListener() {
            @Override
            public void onSuccess(String response) {

                try {
                    progress.setVisibility(View.GONE);
                    JSONObject json = new JSONObject(response);
                    // Result "1" means the report was accepted: show a thank-you toast and close.
                    // Any other result shows the server's msg and re-enables the buttons so the
                    // user can try again.
                    if (json.getString("result").equals("1")){

                        Utils.toast(context,"感谢您的举报，我们会尽快核实");
                        finish();
                    }else{
                        send_jubao.setClickable(true);
                        orderback.setClickable(true);
                        Utils.toast(context,json.getString("msg"));
                    }
                } catch (JSONException e) {
                    // If the reply cannot be parsed, the progress bar is already hidden and both
                    // buttons are re-enabled.
                    send_jubao.setClickable(true);
                    orderback.setClickable(true);
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                try {
                    progress.setVisibility(View.GONE);
                    send_jubao.setClickable(true);
                    orderback.setClickable(true);
                    progress.setVisibility(View.GONE);
                    // The network-error toast appears only if the error text parses as JSON;
                    // otherwise the exception skips it, but the buttons have already been
                    // re-enabled above.
                    new JSONObject(error);
                    Utils.toast(context,"网络连接有误，请稍后再试");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
