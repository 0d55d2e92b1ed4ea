// Stand-in for ShareSDK's OnekeyShare (not served by any registry in the API the code uses): there
// are no share apps here, so show() shares nothing out of the app; it records what would have been
// shared (platform, title, titleUrl, text, imageUrl, url) in an in-process list that shared()
// returns. The app sets no completion callback, so nothing is reported back.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 一键分享：用 setXxx 填好分享内容，setPlatform 指定平台（不指定则由分享面板选择），show 发起分享。
 */
public class OnekeyShare {

    /**
     * 一次分享的内容（show 调用时的快照）。platform 为 null 表示未指定平台。
     */
    public static final class Shared {
        public final String platform;
        public final String title;
        public final String titleUrl;
        public final String text;
        public final String imageUrl;
        public final String url;

        Shared(String platform, String title, String titleUrl, String text, String imageUrl, String url) {
            this.platform = platform;
            this.title = title;
            this.titleUrl = titleUrl;
            this.text = text;
            this.imageUrl = imageUrl;
            this.url = url;
        }

        @Override
        public String toString() {
            return "Shared{platform=" + platform + ", title=" + title + ", titleUrl=" + titleUrl
                    + ", text=" + text + ", imageUrl=" + imageUrl + ", url=" + url + "}";
        }
    }

    private static final List<Shared> SHARED = Collections.synchronizedList(new ArrayList<Shared>());

    /** 本进程中 show() 记下的全部分享，按发生顺序；可清空。 */
    public static List<Shared> shared() {
        return SHARED;
    }

    private OnekeyShareTheme theme = OnekeyShareTheme.CLASSIC;
    private boolean dialogMode;
    private boolean disableSSO;
    private boolean silent;
    private String platform;
    private final List<String> hiddenPlatforms = new ArrayList<String>();
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;
    private String venueName;
    private String venueDescription;
    private Bitmap customerLogo;
    private String customerLabel;
    private View.OnClickListener customerListener;

    public void setTheme(OnekeyShareTheme theme) {
        this.theme = theme;
    }

    /** 编辑页以对话框形式显示。 */
    public void setDialogMode() {
        dialogMode = true;
    }

    /** 授权时不用客户端 SSO。 */
    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    /** true 时不显示编辑页，直接分享。 */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** 在分享面板中隐藏该平台。 */
    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public void setVenueDescription(String venueDescription) {
        this.venueDescription = venueDescription;
    }

    /** 在分享面板上加一个自定义按钮：图标、文字和点击监听。 */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        this.customerLogo = logo;
        this.customerLabel = label;
        this.customerListener = listener;
    }

    /** 发起分享：记下当前内容和平台。 */
    public void show(Context context) {
        SHARED.add(new Shared(platform, title, titleUrl, text, imageUrl, url));
    }
}
