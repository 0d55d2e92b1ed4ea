/*
 * Adds one callback that passes a GiftRecordsBean, its page and a reward record list in a single
 * call.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;
import com.jalmetor.blackcard.prilafen.model.GiftRecordsBean;

import java.util.List;

public interface ReceiverGiftView extends IBaseView {
    void showData(GiftRecordsBean dataBean, int page, List<GiftRecordsBean.RewardRecordBean> rewardRecord);

}
