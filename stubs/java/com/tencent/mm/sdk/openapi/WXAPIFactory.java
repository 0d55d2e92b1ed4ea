// Stand-in for the old WeChat SDK com.tencent.mm.sdk (not served by any registry in the API the code
// uses): this is billing, and there is no WeChat app here, so the IWXAPI it makes answers unpaid:
// registerApp takes the appId, isWXAppInstalled() is false and sendReq(PayReq) returns false
// without any payment being made.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * 创建微信接口对象。
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NoWeChatApi(appId);
    }

    /** 本机没有微信客户端时的接口：能登记 appId，但请求一律发不出去。 */
    private static final class NoWeChatApi implements IWXAPI {
        private String appId;

        NoWeChatApi(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean sendReq(PayReq req) {
            return false;
        }
    }
}
