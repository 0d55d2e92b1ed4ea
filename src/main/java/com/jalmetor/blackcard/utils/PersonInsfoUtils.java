/*
 * Fetches the signed-in user's name and phone number from the mine_data endpoint with a Volley
 * POST request and keeps them in static fields that every instance shares. getmine shows a
 * progress dialog, builds the request body from the user id and token stored for the context, and
 * queues the request. On success the listener closes the dialog and copies the name and number
 * only when the result code is "1"; on error it closes the dialog and shows a toast. The getters
 * stay null until a successful response or a setter stores a value.
 */
package com.jalmetor.blackcard.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.bean.Getminebean;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.view.ProgDialog;

public class PersonInsfoUtils {
    /**
     * Every request from this class gets this tag, so the queue can find or cancel them as a
     * group.
     */
    private final String TAG="TAG";
    private RequestQueue mVolleyQueue=MyVolley.getRequestQueue();
    private Context mContext;
    private GsonPostRequest<Getminebean> mRequest;
    private ProgDialog sProgDialog;
    public static final String   AUTONAVISETTINGCONFIG = "SharedPreferences";

    /**
     * Static, so a value stored through one instance is seen by every instance and outlives it.
     */
    public static String mNumber;

    public static String mName;

    public PersonInsfoUtils(Context context){
        this.mContext = context;
    }


    public void getmine(){
        startProgressDialog("加载中", mContext);
        Class clazz =Getminebean. class;
        NetWorkStub stub = new NetWorkBuilder();
        mRequest = new GsonPostRequest<Getminebean>("https://www.service.example/index.php/Index/Api?type=mine_data",clazz,

                stub.getmine_data(Utils.getUserId(mContext),
                        Utils.getToken(mContext)),

                new Response.Listener<Getminebean>() {
                    @Override
                    public void onResponse(Getminebean src) {
                        stopProgressDialog();
                        try {
                            // A null or empty result leaves the stored values unchanged, and the
                            // catch below ignores any exception, such as one from a null data
                            // object.
                            if (src.getResult()!=null&&!src.getResult()
                                    .equals("")) {
                                // Any code other than "1" leaves the statics as they were.
                                if (src.getResult().equals("1")){
                                    String name = src.getData().getName();
                                    String num = src.getData().getPhonenum();
                                    mNumber=num;
                                    mName=name;
                                }
                            }
                        }catch (Exception e){

                        }
                    }
                }

                , new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgressDialog();
                MyVolleyError volleyError = new MyVolleyError();
                Utils.toast(mContext,volleyError.getError(error));

            }});
        mRequest.setTag(TAG);
        mVolleyQueue.add(mRequest);
    }


    private void startProgressDialog(String Msg, Context context) {
        // The message is set only when the dialog is created, so a second call while a dialog is
        // already showing keeps the old text.
        if (sProgDialog == null) {
            sProgDialog = ProgDialog.createDialog(context);
            sProgDialog.setMessage(Msg+"...");
        }

        sProgDialog.show();
    }
    private void stopProgressDialog() {
        if (sProgDialog != null) {
            sProgDialog.dismiss();
            // Clearing the field makes the next startProgressDialog build a fresh dialog with its
            // own message.
            sProgDialog = null;
        }
    }

    public String getmNumber() {
        return mNumber;
    }

    /**
     * Writes the static field, so the change is visible to every instance.
     */
    public void setmNumber(String mNumber) {
        PersonInsfoUtils.mNumber = mNumber;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        PersonInsfoUtils.mName = mName;
    }
}
