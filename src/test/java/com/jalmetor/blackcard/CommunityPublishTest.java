/*
 * Drives the post-publishing screen reached from the discover tab and checks its toasts and what
 * the server stored or received. Each test logs in as 10001 before opening a screen.
 * openFromDiscoverTab and pickPhotos hold the shared steps: switch tab, click "+", then hand two
 * freshly written JPEG files back as if the album screen had returned them. The last test drives
 * the older publish screen directly and feeds it a chosen place through its result callback.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmetor.blackcard.activity.FabuActivity;
import com.jalmetor.blackcard.activity.FrActivity;
import com.jalmetor.blackcard.activity.MultiImageChooserActivity;
import com.jalmetor.blackcard.activity.PoiTestActivity;
import com.jalmetor.blackcard.newfind.FaBusActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Publishing a post from the discover tab's "+" (FaBusActivity): text, two photos through the upload, the empty post. */
public class CommunityPublishTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        logInAs("10001");
    }

    /**
     * Builds the home screen, switches to the discover tab and clicks "+". The clicks can start
     * more than one activity, so the loop drops started intents until it reaches the one for
     * FaBusActivity, then builds that screen from it with its extras.
     */
    private Activity openFromDiscoverTab() {
        FragmentActivity home = Robolectric.buildActivity(FrActivity.class).setup().get();
        home.findViewById(R.id.btn2).performClick();
        // Runs posted main-thread work so the tab switch has completed before the "+" view is
        // looked up and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.imgfabu).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(FaBusActivity.class.getName())) {
            next = shadowOf(home).getNextStartedActivity();
        }
        return Robolectric.buildActivity(FaBusActivity.class, next).setup().get();
    }

    /** Picks two photos as the album screen hands them back. */
    private void pickPhotos(Activity screen) throws Exception {
        // Each photo is a real 40 by 30 JPEG in the cache directory, so the upload has actual
        // bytes to send.
        ArrayList<String> files = new ArrayList<>();
        for (String name : new String[]{"album1.jpg", "album2.jpg"}) {
            File photo = new File(context.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            files.add(photo.getAbsolutePath());
        }
        GridView grid = screen.findViewById(R.id.fabus_grid);
        // Clicking the grid's first cell opens a choice dialog; item 1 of that dialog is the one
        // that starts MultiImageChooserActivity, as the assertion below checks.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent album = shadowOf(screen).getNextStartedActivity();
        assertEquals(MultiImageChooserActivity.class.getName(), album.getComponent().getClassName());
        Intent chosen = new Intent();
        chosen.putStringArrayListExtra("Files", files);
        // Delivers the paths under "Files" with request code 100, which is how the screen receives
        // the album's answer.
        shadowOf(screen).receiveResult(album, 100, chosen);
        // Two photos give three cells, so the grid holds one cell beyond the picked photos.
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void aPostWithTwoPhotosIsUploadedPublishedAndListed() throws Exception {
        Activity screen = openFromDiscoverTab();
        // A send with neither text nor photo is refused with a toast before any upload happens.
        screen.findViewById(R.id.fabus_send).performClick();
        assertEquals("请输入分享内容或上传照片", ShadowToast.getTextOfLatestToast());

        pickPhotos(screen);
        ((EditText) screen.findViewById(R.id.fabus_edt)).setText("新球杆到了");
        screen.findViewById(R.id.fabus_send).performClick();
        await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        // The newest stored post is the last element of find_posts.
        JsonObject post = server.store().list("find_posts").get(server.store().list("find_posts").size() - 1).getAsJsonObject();
        assertEquals("新球杆到了", post.get("content").getAsString());
        assertTrue(post.get("image_urlb").getAsString().startsWith("http://cdn.example/upload/"));
        // Both photos arrive as comma-separated addresses in one field, and the next check shows
        // they went up in a single upload request.
        assertEquals(2, post.get("image_urlb").getAsString().split(",").length);
        assertEquals(1, server.received("upload_pic").size());
    }

    @Test
    public void aFailedUploadPublishesNothing() throws Exception {
        Activity screen = openFromDiscoverTab();
        pickPhotos(screen);
        // Counted before the server stops, so the final check proves that no post was added.
        int posts = server.store().list("find_posts").size();
        // Stopping the server makes the photo upload fail, and that failure must stop the publish
        // step too.
        server.stop();
        screen.findViewById(R.id.fabus_send).performClick();
        await(() -> ShadowToast.showedToast("上传图片失败"));
        assertEquals(posts, server.store().list("find_posts").size());
    }

    @Test
    public void theOlderPublishScreenTakesAPlaceAndPublishesText() throws Exception {
        Activity screen = Robolectric.buildActivity(FabuActivity.class).setup().get();
        screen.findViewById(R.id.fabu).performClick();
        assertEquals("请输入分享内容或上传照片", ShadowToast.getTextOfLatestToast());

        Intent place = new Intent();
        place.putExtra("address", "外滩");
        ((FabuActivity) screen).onActivityResult(200, PoiTestActivity.RESULT_ADDRESS, place);
        assertEquals(": 外滩", ((TextView) screen.findViewById(R.id.locationtv)).getText().toString());
        ((EditText) screen.findViewById(R.id.comment_edt)).setText("江边散步");
        screen.findViewById(R.id.fabu).performClick();
        await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("江边散步", server.received("publish_find").get(0).get("content"));
        assertEquals(": 外滩", server.received("publish_find").get(0).get("location"));
    }
}
