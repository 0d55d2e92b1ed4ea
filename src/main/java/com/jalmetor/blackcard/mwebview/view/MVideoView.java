/*
 * Callback contract the video presenter uses to deliver an action's details and its like type.
 */
package com.jalmetor.blackcard.mwebview.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;
import com.jalmetor.blackcard.prilafen.model.ActionDetailBean;

public interface MVideoView extends IBaseView{
    void showData(ActionDetailBean actionDetailBean);

    void onInterested(String likeType);
}
