/*
 * Checks the web pages opened from the Mine page for member 10001. openFromMine clicks a Mine row
 * and builds HttpActivity from the started intent, while loaded and title read the WebView's last
 * loaded URL and the title text. One test checks each page's title, its URL carrying uid and
 * token, and the share button. Another fetches those URLs through MyApp.toServer and checks the
 * page name and member in each, along with the page NavigationUtil.toHeiyoashi opens. The last
 * test builds HttpQQActivity directly and reads the URL through its X5 WebView's wrapped view.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalmetor.blackcard.activity.FrActivity;
import com.jalmetor.blackcard.activity.HttpActivity;
import com.jalmetor.blackcard.activity.HttpQQActivity;
import com.jalmetor.blackcard.base.MyApp;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mwebview.NormalWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Invite friends, upgrade membership and replace the card: the server's web pages, with my session. */
public class MineWebPagesTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private FragmentActivity home;

    @Before
    public void openHome() {
        logInAs("10001");
        home = Robolectric.buildActivity(FrActivity.class).setup().get();
    }

    private Activity openFromMine(int view) {
        home.getSupportFragmentManager().findFragmentById(R.id.Mine).getView().findViewById(view).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        // The class is fixed to HttpActivity rather than read from the intent, so every row tested
        // here must open that activity.
        return Robolectric.buildActivity(HttpActivity.class, open).setup().get();
    }

    private static String loaded(Activity page) {
        // getLastLoadedUrl returns the URL last given to loadUrl; the shadow WebView does not
        // fetch it.
        return shadowOf((WebView) page.findViewById(R.id.httpweb)).getLastLoadedUrl();
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.tvwebhttp)).getText().toString();
    }

    @Test
    public void eachPageLoadsWithMySessionAndOnlyTheInvitationHasAShareButton() {
        Activity invite = openFromMine(R.id.rlnbtj);
        assertEquals("内部邀请资格", title(invite));
        assertEquals("https://www.app-host.example/mobile.php/Share/index?uid=10001&token=token-10001", loaded(invite));
        // web_two is visible for the invitation and gone for the upgrade page.
        assertEquals(View.VISIBLE, invite.findViewById(R.id.web_two).getVisibility());

        Activity upgrade = openFromMine(R.id.rlsj);
        assertEquals("会籍升级", title(upgrade));
        assertEquals("https://www.app-host.example/mobile.php/Levelup/index/?type=1&uid=10001&token=token-10001", loaded(upgrade));
        assertEquals(View.GONE, upgrade.findViewById(R.id.web_two).getVisibility());

        Activity card = openFromMine(R.id.rlbh);
        assertEquals("黑卡补换", title(card));
        assertEquals("https://www.app-host.example/mobile.php/Buka/index/?type=1&uid=10001&token=token-10001", loaded(card));
    }

    /** The page as a WebView gets it: through the setting, from the server stand-in. */
    private static String fetched(String url) throws Exception {
        // The URL goes through MyApp.toServer before it is opened, and try-with-resources closes
        // the stream.
        try (java.io.InputStream in = new java.net.URL(MyApp.toServer(url)).openStream()) {
            // readAllBytes needs Java 9 or later; the body is decoded as UTF-8 so the Chinese text
            // can be compared.
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void thePagesAreTheServersPlainPagesNamingThePageAndMe() throws Exception {
        assertTrue(fetched(loaded(openFromMine(R.id.rlnbtj))).contains("<h1>Share/index</h1><p>会员：会员一号（10001）</p>"));
        assertTrue(fetched(loaded(openFromMine(R.id.rlsj))).contains("<h1>Levelup/index</h1><p>会员：会员一号（10001）</p>"));
        assertTrue(fetched(loaded(openFromMine(R.id.rlbh))).contains("<h1>Buka/index</h1><p>会员：会员一号（10001）</p>"));
        // This page is reached through NavigationUtil rather than a Mine row, and it shows in
        // NormalWebActivity under its own WebView id.
        NavigationUtil.getInstance().toHeiyoashi(home);
        Activity key = Robolectric.buildActivity(NormalWebActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        String page = fetched(shadowOf((WebView) key.findViewById(R.id.normal_web_view)).getLastLoadedUrl());
        // The fetched page is the assertion message, so a failure shows what came back.
        assertTrue(page, page.contains("<h1>Key</h1><p>会员：未登录</p>"));
    }

    @Test
    public void theX5CopyLoadsThePageItIsGiven() {
        String url = "http://www.app-host.example/mobile.php/Buka/index/?type=1&uid=10001&token=token-10001";
        // The title is put under the key tittle; the title asserted below comes from it.
        Intent open = new Intent(context, HttpQQActivity.class).putExtra("url", url).putExtra("tittle", "黑卡补换");
        Activity card = Robolectric.buildActivity(HttpQQActivity.class, open).setup().get();
        assertEquals("黑卡补换", title(card));
        com.tencent.smtt.sdk.WebView web = card.findViewById(R.id.httpweb);
        // The X5 WebView hands out an Android WebView from getView, and the URL is read through
        // that view's shadow.
        assertEquals(url, shadowOf((WebView) web.getView()).getLastLoadedUrl());
    }
}
