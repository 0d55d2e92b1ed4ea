/*
 * Adds three callbacks to IBaseView delivering a list of top image beans, a signal with no data,
 * and an ImageBean.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;
import com.jalmetor.blackcard.prilafen.model.CircleTopImageBean;
import com.jalmetor.blackcard.prilafen.model.ImageBean;

import java.util.List;

public interface NewCircleView extends IBaseView {
    void showTopImageBean(List<CircleTopImageBean.DataBean> dataBeans);
    void showUnReadPoint();
    void showDialogData(ImageBean imageBeans);
}
