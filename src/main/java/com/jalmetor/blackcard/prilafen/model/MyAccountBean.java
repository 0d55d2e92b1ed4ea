/*
 * Serializable holder of three values kept as Strings, for gifts, blue diamonds and red diamonds,
 * each with its own getter and setter and no parsing or checks.
 */
package com.jalmetor.blackcard.prilafen.model;

import java.io.Serializable;

public class MyAccountBean implements Serializable{

    /**
     * A fixed serialVersionUID lets serialized instances be read back as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -5758060664613269407L;

    private String giftCount;
    private String blueDiamonds;
    private String redDiamonds;

    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public String getBlueDiamonds() {
        return blueDiamonds;
    }

    public void setBlueDiamonds(String blueDiamonds) {
        this.blueDiamonds = blueDiamonds;
    }

    public String getRedDiamonds() {
        return redDiamonds;
    }

    public void setRedDiamonds(String redDiamonds) {
        this.redDiamonds = redDiamonds;
    }

}
