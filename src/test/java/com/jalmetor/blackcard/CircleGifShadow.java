package com.jalmetor.blackcard;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * For tests of screens that put a plain picture into a GifImageView: the gif library's native part
 * does not load on the test JVM, so its resource check answers as on a phone for a picture that is
 * not a GIF (not taken), and the view shows the picture as an ImageView does.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class CircleGifShadow {

    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
