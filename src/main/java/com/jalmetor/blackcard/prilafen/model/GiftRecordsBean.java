/*
 * Models the gift-records payload: a total diamond count as text and a list of records. Each
 * record implements MultiItemEntity, so its itemType picks the row layout, and it is the only
 * record field with a setter, which allows a placeholder row to be marked for the empty state.
 */
package com.jalmetor.blackcard.prilafen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 礼物记录接口的 data：钻石总数和记录列表
 */
public class GiftRecordsBean {

    /**
     * Stored as text, as is each record's own count, so totals are shown as received and not
     * summed from the records.
     */
    private String diamondsCount;
    private List<RewardRecordBean> rewardRecord;

    public String getDiamondsCount() {
        return diamondsCount;
    }

    public List<RewardRecordBean> getRewardRecord() {
        return rewardRecord;
    }

    /**
     * 一条送礼/收礼记录；itemType 0 为记录，1 为空状态占位
     */
    public static class RewardRecordBean implements MultiItemEntity {

        private String rewardId;
        private String userId;
        private String nickName;
        private String userImage;
        private String dateTimeStr;
        private String diamondsCount;
        /**
         * Reads 0, the normal record layout, unless it is set, so only the placeholder entry needs
         * setItemType(1).
         */
        private int itemType;

        public String getRewardId() {
            return rewardId;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserImage() {
            return userImage;
        }

        public String getDateTimeStr() {
            return dateTimeStr;
        }

        public String getDiamondsCount() {
            return diamondsCount;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
