/*
 * Checks the in-app browser WebActivity as the welcome screen MainActivity opens it for a card
 * application. Clicking bjoin starts it, and the started intent is used to build it. The test then
 * reads the title bar text and the URL the WebView last loaded, and checks that the back view
 * finishes the activity.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The in-app browser that several older screens start with a URL (here the welcome screen's card application). */
public class WalletWebPageTest extends AppTest {

    @Test
    public void theApplicationFormOpensInTheBrowserWithItsTitleAndBackCloses() {
        MainActivity welcome = Robolectric.buildActivity(MainActivity.class).setup().get();
        welcome.findViewById(R.id.bjoin).performClick();
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The title comes with the starting intent, so the welcome screen decides what the bar
        // shows.
        assertEquals("申请办理", ((TextView) web.findViewById(R.id.web_page_title)).getText().toString());
        // The URL is compared in full, so its path and both query parameters must match exactly.
        assertEquals("https://app.example/mobile.php/Order/index/type/1/?ad=app&channel=weibo",
                shadowOf((WebView) web.findViewById(R.id.web_page_webview)).getLastLoadedUrl());
        web.findViewById(R.id.web_page_back).performClick();
        assertTrue(web.isFinishing());
    }
}
