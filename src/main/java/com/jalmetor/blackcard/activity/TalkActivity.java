/*
 * Comment entry screen. `setview` reads the talk id, type, uid and name from the intent; type "1"
 * turns the hint into a reply to `name`. The publish button converts the text, emoji included,
 * with `ParseEmojiMsgUtil`, shows a progress dialog and posts through `mytalk`. Result "1" toasts
 * and closes. Result "3" opens a dialog whose buttons clear the saved user id, token and login
 * flag and go to `MainActivity`. Any other result toasts the server message. The face button
 * toggles an emoji panel driven by `SelectFaceHelper`; its delete action removes a whole bracketed
 * token at the end of the text.
 */
package com.jalmetor.blackcard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.Emoji.ParseEmojiMsgUtil;
import com.jalmetor.blackcard.Emoji.SelectFaceHelper;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.GetBaseBean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.ProgDialog;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 评论界面
 */
public class TalkActivity extends NetBaseActivity {
  private Context mContext;
  private Intent intent;
  private EditText ettalk;//评论内容
  /**
   * `id`, `uid` and `name` are overwritten from the intent and become null if those extras are
   * missing. `type` keeps "" unless its extra exists.
   */
  private String id="";
  private String type="";
  private String uid="";
  private String name="";
  private ImageView faceImg;

  private View addFaceToolView;

  /**
   * 表情面板的显示状态
   */
  private boolean isVisbilityFace;
  /**
   * Created lazily on the first `chooseFace` call and reused afterwards.
   */
  private SelectFaceHelper mFaceHelper;

  /**
   * Used only to delay showing the emoji panel.
   */
  private Handler handler = new Handler();
  private ImageView talkback;//返回
  private TextView tright;//发布按钮
  private EditText commentEdt;
  private RequestQueue mVolleyQueue;
  private GsonPostRequest<GetBaseBean> mRequest;
  private final String TAG="TAG";
  private ProgDialog sProgDialog;
  private JalmetorDialog jalmetorDialog=null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_talk);
    setview();
  }

  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("TalkActivity");	//统计页面
    MobclickAgent.onResume(this);		//统计时长
  }
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd ("TalkActivity");
    MobclickAgent.onPause(this);
  }


  private void setview(){
    mVolleyQueue= MyVolley.getRequestQueue();
    mContext=this;
    intent=getIntent();
    id=intent.getStringExtra("talkid");
    // The guard keeps `type` non-null, so the `equals` call below cannot throw.
    if (intent.getStringExtra("type")!=null){
      type=intent.getStringExtra("type");
    }
    uid=intent.getStringExtra("uid");
    name=intent.getStringExtra("name");
    faceImg= (ImageView) findViewById(R.id.face_img);
    talkback= (ImageView) findViewById(R.id.talkback);
    tright= (TextView) findViewById(R.id.tright);
    commentEdt= (EditText) findViewById(R.id.ettalk);
    addFaceToolView = findViewById(R.id.add_tool);
    commentEdt.findFocus();
    talkback.setOnClickListener(mListener);
    tright.setOnClickListener(mListener);
    faceImg.setOnClickListener(mListener);
    if (type.equals("1")){
      commentEdt.setHint("回复"+name+":");
    }

  }
  private View.OnClickListener mListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.face_img: {
          Utils.hideInput(mContext);
          chooseFace();
        }
        break;
        case R.id.talkback: {
          finish();
        }
        break;
        case R.id.tright: {
          // Only an exactly empty field is rejected; whitespace-only text is still sent.
          if(commentEdt.getText().toString().equals("")){
            Utils.toast(mContext, "评论内容不能为空");
          }else{
            // Emoji spans in the editable text are converted into the message string sent to the
            // server.
            String talk= ParseEmojiMsgUtil.convertToMsg(commentEdt.getText(), mContext);
            startProgressDialog("发表评论中");
          mytalk(id, talk);
          }
        }
        break;
      }
    }
  };

  private void chooseFace() {
    // The helper is built once, bound to the `add_tool` view, and gets the face listener at the
    // same time.
    if (mFaceHelper == null) {
      mFaceHelper = new SelectFaceHelper(mContext, addFaceToolView);
      mFaceHelper.setFaceOpreateListener(mOnFaceOprateListener);
    }
    // `isVisbilityFace` mirrors the panel state; each call flips it.
    if (isVisbilityFace) {
      isVisbilityFace = false;
      addFaceToolView.setVisibility(View.GONE);
    } else {
      Utils.hideInput(mContext);
      isVisbilityFace = true;
      // The panel appears 50 ms after the keyboard hide request, not immediately.
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          addFaceToolView.setVisibility(View.VISIBLE);
        }
      }, 50);
    }
  }
  /**
   * 表情监听器
   */
  SelectFaceHelper.OnFaceOprateListener mOnFaceOprateListener = new SelectFaceHelper.OnFaceOprateListener() {
    @Override
    public void onFaceSelected(SpannableString spanEmojiStr) {
      if (null != spanEmojiStr) {
        commentEdt.append(spanEmojiStr);
      }
    }
    @Override
    public void onFaceDeleted() {
      int selection = commentEdt.getSelectionStart();
      String text = commentEdt.getText().toString();
      // At caret 0 nothing is deleted.
      if (selection > 0) {
        // This substring runs from just before the caret to the end of the text, so it equals "]"
        // only when the caret sits right after a final ']'. Example: "hi[smile]" with the caret at
        // 9 gives "]", and the last '[' is at 2, so 2..9 is deleted and "hi" remains.
        String text2 = text.substring(selection - 1);
        if ("]".equals(text2) && text.lastIndexOf("[") >= 0) {
          int start = text.lastIndexOf("[");
          int end = selection;
          commentEdt.getText().delete(start, end);
          return;
        }
        // Otherwise one character before the caret is removed.
        commentEdt.getText().delete(selection - 1, selection);
      }
    }
  };
  public void mytalk(String Id,String comment){
    Class<GetBaseBean> c = GetBaseBean.class;
    //声明网络访问类并实例化
    NetWorkStub work = new NetWorkBuilder();
    // The body is built from the stored user id and token, the talk id, the converted text and
    // `uid`.
    mRequest = new GsonPostRequest<GetBaseBean>("https://www.app-server.example/index.php/Index/Api?type=publish_comment", c, work.getpublishcomment(Utils.getUserId(mContext),
        Utils.getToken(mContext), Id, comment,uid), new Response.Listener<GetBaseBean>() {
      @Override
      public void onResponse(GetBaseBean getBaseBean) {
        // The progress dialog is dismissed on every delivered response before the result is
        // examined.
        stopProgressDialog();
       try {
         if (getBaseBean.getResult() != null && !getBaseBean.getResult().equals("")
             && getBaseBean.getResult().equals("1")) {
           Utils.toast(mContext, "发表评论成功");
           finish();
         }else {
           if ("3".equals(getBaseBean.getResult())) {
             //弹出需要重新登录的Dialog
             stopProgressDialog();
             showDialog(getBaseBean.getMsg());
           } else {
             stopProgressDialog();
             Utils.toast(mContext,getBaseBean.getMsg());

           }
         }
       }catch(Exception e){
       }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {
        stopProgressDialog();
        MyVolleyError aMyVolleyError = new MyVolleyError();
        Utils.toast(mContext, aMyVolleyError.getError(volleyError));
      }
    });
    mRequest.setTag(TAG);
    mVolleyQueue.add(mRequest);
  }
  /**
   * Both buttons lead to the same outcome: they clear the saved user id and token, mark the user
   * logged out, open `MainActivity` and close this screen. The left button also checks that the
   * dialog still exists.
   */
  private void showDialog(String message){
    jalmetorDialog = JalmetorDialog.createDialog(mContext);
    jalmetorDialog.setTitile(message);
    jalmetorDialog.setButton("取消","确认");
    jalmetorDialog.setMessage("");
    jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
      @Override
      public void setOnButton1Clicked(Button b1) {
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
      public void setOnButton2Clicked(Button b2) {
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
  private void startProgressDialog(String message) {
    // The message is set only when the dialog is created, so while one exists a new message is not
    // applied.
    if (sProgDialog == null) {
      sProgDialog = ProgDialog.createDialog(mContext);
      sProgDialog.setMessage(message + "...");
    }
    sProgDialog.show();

  }

  private void stopProgressDialog() {
    if (sProgDialog != null) {
      // Nulling the field means the next `startProgressDialog` builds a fresh dialog with its own
      // message.
      sProgDialog.dismiss();
      sProgDialog = null;
    }
  }

}
