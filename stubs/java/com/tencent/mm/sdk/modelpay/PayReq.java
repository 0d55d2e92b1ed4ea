// Stand-in for the old WeChat SDK com.tencent.mm.sdk (not served by any registry in the API the code
// uses): the pay request, with the fields the app fills in from the server's prepay answer.
package com.tencent.mm.sdk.modelpay;

/**
 * 微信支付请求：appId、商户号、预支付单号、扩展字段、随机串、时间戳和签名。
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
