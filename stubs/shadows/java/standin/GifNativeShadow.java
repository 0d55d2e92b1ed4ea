// Stand-in for the native part of the GIF library (pl.droidsonroids.gif), which does not load on this host:
// a Robolectric shadow, registered for every run in src/test/resources/robolectric.properties.
package standin;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * For screens that put a plain picture into a GifImageView: the library's resource check answers as
 * on a phone for a picture that is not a GIF (not taken), and the view shows the picture as an
 * ImageView does.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class GifNativeShadow {

    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
