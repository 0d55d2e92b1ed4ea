/*
 * Holds a code string and its lose_time string as two plain properties, with no validation or
 * conversion.
 */
package com.jalmetor.blackcard.bean;

public class Codebean {
    private String code;
    private String lose_time;

    public String getLose_time() {
        return lose_time;
    }

    public void setLose_time(String lose_time) {
        this.lose_time = lose_time;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
