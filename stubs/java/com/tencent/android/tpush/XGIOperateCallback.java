// Stand-in for the XG push SDK's XGIOperateCallback: the result callback of XGPushManager.registerPush.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    /**
     * data is the device token for registerPush.
     */
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
