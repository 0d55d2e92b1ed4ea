/*
 * Holds the SDK's start-up settings, which are filled in through the nested Builder and read by
 * EventSDK. EventSDK turns them into the upload interval, the batch size and the request address.
 * The Builder writes straight into one EventConfig, so any field left unset keeps its default: a
 * 10 second interval, 30 events per upload, and no product id.
 */
package cn.prilafen.android.event;

import android.content.Context;

public class EventConfig {
    private Context mContext;
    private boolean mIsDebug;
    private String mAppName;
    private String mChannel;

    // 间隔时间（单位：秒）
    private int mInterval = 10;
    // 单次最大上传条数
    private int mMaxUpload = 30;

    // 单独的地址
    private String mCustomUrl;
    // 当前app id
    private String mAppId = "xhy";
    // 当前产品id
    private Integer mProductId = null;

    public Context getContext() {
        return mContext;
    }

    public boolean isDebug() {
        return mIsDebug;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getChannel() {
        return mChannel;
    }

    /**
     * The value is in seconds; EventSDK.getInterval multiplies it by 1000, so the default of 10
     * becomes 10000 ms.
     */
    public int getInterval() {
        return mInterval;
    }

    public int getMaxUpload() {
        return mMaxUpload;
    }

    public String getCustomUrl() {
        return mCustomUrl;
    }

    public String getAppId() {
        return mAppId;
    }

    /**
     * Null means no product id was given, which is why a boxed Integer is used; EventSDK.init
     * builds the product-specific URL only when this is non-null.
     */
    public Integer getProductId() {
        return mProductId;
    }

    /**
     * Each Builder creates its one EventConfig in its constructor and then edits that object in
     * place.
     */
    public static class Builder {
        private EventConfig config;

        public Builder() {
            config = new EventConfig();
        }

        public Builder context(Context context) {
            config.mContext = context;
            return this;
        }

        public Builder debug(boolean isDebug) {
            config.mIsDebug = isDebug;
            return this;
        }

        public Builder appName(String appName) {
            config.mAppName = appName;
            return this;
        }

        public Builder channel(String channel) {
            config.mChannel = channel;
            return this;
        }

        public Builder interval(int interval) {
            config.mInterval = interval;
            return this;
        }

        public Builder maxSingleUpload(int maxUpload) {
            config.mMaxUpload = maxUpload;
            return this;
        }

        public Builder customUrl(String customUrl) {
            config.mCustomUrl = customUrl;
            return this;
        }

        public Builder appId(String appId) {
            config.mAppId = appId;
            return this;
        }

        public Builder productId(Integer id) {
            config.mProductId = id;
            return this;
        }

        /**
         * Returns the same object the setters have been editing, not a copy, so calling a setter
         * on the Builder after build still changes the returned config.
         */
        public EventConfig build() {
            return config;
        }
    }
}
