// Stand-in for the Alipay SDK com.alipay.sdk (payment is billing, so its pay call is not used here):
// the pay task that hands an order string to Alipay. Nothing is ever paid: every order comes back
// unpaid, with the status Alipay uses when the user cancels ("6001").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付任务：payV2 把订单串交给支付宝并等待结果（在子线程调用）。
 * 结果 Map 的 resultStatus："9000" 成功，"8000" 处理中，"6001" 用户取消，其他为失败。
 */
public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * 支付订单串，返回 resultStatus、result、memo；这里订单从不付款，总是“用户取消”
     *
     * @param orderInfo         服务器签好的订单串
     * @param isShowPayLoading  是否显示支付中的加载框
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
