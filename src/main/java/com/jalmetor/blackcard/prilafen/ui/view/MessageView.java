/*
 * Adds four callbacks to IBaseView, each delivering one result: a list of privilege beans, system
 * unread data, IM unread data and a message count bean.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;
import com.jalmetor.blackcard.prilafen.model.IMMessageBean;
import com.jalmetor.blackcard.prilafen.model.MessageCountBean;
import com.jalmetor.blackcard.prilafen.model.MessagePrivilegeBean;
import com.jalmetor.blackcard.prilafen.model.SystermUnReanBean;

import java.util.List;

public interface MessageView extends IBaseView {
    void showPrivilegeData(List<MessagePrivilegeBean.DataBean> privilegeBeanList);
    void showSysterm(SystermUnReanBean s);
    void showUnRead(IMMessageBean dataBeans);
    void showMessageCount(MessageCountBean dataBeans);
}
