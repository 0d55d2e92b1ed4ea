/*
 * Adds two callbacks to IBaseView: a background upload result and a PersonalCirclesBean.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;
import com.jalmetor.blackcard.prilafen.model.PersonalCirclesBean;

public interface NCircleView extends IBaseView {
    void uploadBgSuccess();
    void showPersonalInfo(PersonalCirclesBean data);
}
