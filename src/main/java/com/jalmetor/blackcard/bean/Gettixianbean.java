/*
 * Wraps a reply whose data is a list of Tianxibean records, plus result and msg.
 */
package com.jalmetor.blackcard.bean;

import java.util.List;

/**
 * 提现/充值记录应答（advance_record、topup_record 接口）：result、msg 和 data 中的记录列表
 */
public class Gettixianbean {

    private String result;
    private String msg;
    /**
     * Null until setData runs; one list type holds both record kinds, so the caller must know
     * which kind it asked for.
     */
    private List<Tianxibean> data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Tianxibean> getData() {
        return data;
    }

    public void setData(List<Tianxibean> data) {
        this.data = data;
    }
}
