/*
 * Shows one JSON record, passed in as the string extra "data", on a fade-animated screen with its
 * image, name and description. Tapping the tequan_rela area closes the screen. Tapping the
 * iv_zhaohuan button, when Utils.isLogin is set, restyles the button, opens ChatRoomActivity with
 * type "2" and closes this screen; otherwise it shows a toast asking the user to wait while the
 * chat server connects.
 */
package com.jalmetor.blackcard.newshouye;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.ChatRoomActivity;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class TeQuanDialogActivity extends NetBaseActivity {

    private Context context;
    private ZqNetWorkImageView tequan_iv;
    private TextView tequan_name;
    private TextView tequan_miaoshu;
    private RelativeLayout tequan_rela;
    private TextView iv_zhaohuan;
    private JSONObject data = new JSONObject();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tequandialog);
        // Applies the fade animations to the transition into this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Kept so the anonymous listeners below can build intents and toasts.
        context=this;
        tequan_iv=(ZqNetWorkImageView)findViewById(R.id.tequan_iv);
        tequan_name=(TextView)findViewById(R.id.tequan_name);
        tequan_miaoshu=(TextView)findViewById(R.id.tequan_miaoshu);
        tequan_rela=(RelativeLayout)findViewById(R.id.tequan_rela);
        iv_zhaohuan=(TextView)findViewById(R.id.iv_zhaohuan);
        try {
            // Expects the record MainGuanAdapter serializes on a data-row click; the image here
            // comes from tq_img, not the tq_img2 the list row used. A parse failure or missing key
            // is logged and leaves the remaining views unfilled, while both click handlers below
            // are still attached.
            data=new JSONObject(getIntent().getStringExtra("data"));
            tequan_iv.setImageUrl(data.getString("tq_img"), R.drawable.morentu);
            tequan_name.setText(data.getString("tq_name"));
            tequan_miaoshu.setText(data.getString("tq_content"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tequan_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_zhaohuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isLogin)
                {
                    // The button is restyled just before the chat screen opens.
                    iv_zhaohuan.setBackground(getResources().getDrawable(R.drawable.bg_corner_huangquanxiao));
                    iv_zhaohuan.setTextColor(getResources().getColor(R.color.white));
                    Intent intent=new Intent(context, ChatRoomActivity.class);
                    intent.putExtra("type","2");
                    startActivity(intent);
                    // Closing here means going back from the chat skips this screen.
                    finish();
                }else
                {
                    Utils.toast(context,"聊天服务器连接中，请稍后");
                }
            }
        });
    }
}
