// Stand-in for the old WeChat SDK com.tencent.mm.sdk (not served by any registry in the API the code
// uses): the handle to the WeChat app. There is no WeChat app here, so no payment is ever made.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * 微信接口：registerApp 登记 appId，sendReq 把支付请求交给微信客户端。
 */
public interface IWXAPI {

    /** 登记 appId，成功返回 true。 */
    boolean registerApp(String appId);

    /** 微信客户端是否已安装。 */
    boolean isWXAppInstalled();

    /** 把支付请求交给微信客户端；交不出去返回 false。 */
    boolean sendReq(PayReq req);
}
