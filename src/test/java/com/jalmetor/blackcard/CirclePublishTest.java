/*
 * Writes posts from the circle tab, hosted in a bare FragmentActivity, and checks what reaches the
 * server's store and the square's list. The tests cover photos, a place, videos and failed
 * uploads. showTab logs a member in, adds the tab and waits for its two child pages. write taps
 * the pen and builds NReleaseCircleActivity from the intent that was started. pick presses the
 * picture button and answers the picker's request with file paths under "select_result". photo
 * writes files of a chosen size into the cache: an empty file makes the upload fail, and writing
 * the same name again lets a retry succeed. The store starts with three posts, so each new post
 * gets the next id, starting at "4".
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alrano.photopicker.PhotoPickerActivity;
import com.google.gson.JsonObject;
import com.jalmetor.blackcard.circle.ui.GetLocationActivity;
import com.jalmetor.blackcard.circle.ui.SearchLocationActivity;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.prilafen.ui.activity.NReleaseCircleActivity;
import com.jalmetor.blackcard.prilafen.ui.fragment.CircleFragment;
import com.jalmetor.blackcard.prilafen.ui.fragment.FragmentNewCircleAll;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writing a post from the circle tab: the access gate, then NReleaseCircleActivity with photos from
 * the picker, uploaded, and published by the tab's square page (event 7012).
 */
public class CirclePublishTest extends AppTest {

    /** Screens built by the test, closed after it (their pages stay on the event bus otherwise). */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // Runs each host through pause, stop and destroy in that order, the same lifecycle a
            // real closing screen goes through.
            screen.pause().stop().destroy();
        }
    }

    /**
     * host and tab are set by showTab and read by square, write and the tests, so showTab must run
     * first.
     */
    private FragmentActivity host;
    private CircleFragment tab;

    private void showTab(String uid) throws InterruptedException {
        SpUtil.initEditor("uerSp").putString("uid", uid).putString("token", "token-" + uid).commit();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screens.add(screen);
        host = screen.get();
        tab = new CircleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The tab creates its child pages on its own; waiting for both means square() can find the
        // square page.
        await(() -> tab.getChildFragmentManager().getFragments().size() == 2);
    }

    private RecyclerView square() {
        // Looks the square page up again on each call, because the tab can create it only after
        // showTab has returned.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof FragmentNewCircleAll) {
                return f.getView().findViewById(R.id.rv_all);
            }
        }
        throw new AssertionError("no square");
    }

    /**
     * Creates or overwrites a cache file holding the given number of zero bytes and returns its
     * path. With a size of 0 the file is empty, which these tests use to make an upload fail.
     */
    private static String photo(String name, int bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file.getPath();
    }

    /** Opens the writing screen from the tab's pen, as the member sees it once the gate lets them by. */
    private NReleaseCircleActivity write() throws InterruptedException {
        tab.getView().findViewById(R.id.iv_to_circle).performClick();
        Intent[] opened = new Intent[1];
        // peekNextStartedActivity leaves the intent queued for the getNextStartedActivity call
        // below.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        opened[0] = shadowOf(host).getNextStartedActivity();
        assertEquals(NReleaseCircleActivity.class.getName(), opened[0].getComponent().getClassName());
        // A member who passes the gate gets the writing screen with ui_type "one".
        assertEquals("one", opened[0].getStringExtra("ui_type"));
        return Robolectric.buildActivity(NReleaseCircleActivity.class, opened[0]).setup().get();
    }

    /** Picks the photos through the picker that the screen starts for a result. */
    private static void pick(Activity release, String... paths) {
        release.findViewById(R.id.nRelease_circle_picture).performClick();
        // The picker is started for a result, so its intent is taken from the for-result queue and
        // then answered with receiveResult.
        Intent picker = shadowOf(release).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        for (String p : paths) {
            picked.add(p);
        }
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
    }

    @Test
    public void aNonMemberIsStoppedAtThePen() throws Exception {
        // 10002 has no right to post, so the pen must show the refusal message and start nothing.
        showTab("10002");
        // Keeps the dialog that was latest before the tap, so the wait below passes only for a new
        // dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        tab.getView().findViewById(R.id.iv_to_circle).performClick();
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("暂无发布圈子的权限", ((TextView) refused.findViewById(R.id.message)).getText().toString());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aPostWithPhotosIsUploadedAndAppearsOnTopOfTheSquare() throws Exception {
        showTab("10001");
        // The square starts with the three stored posts.
        await(() -> square().getAdapter().getItemCount() == 3);
        NReleaseCircleActivity release = write();
        ((EditText) release.findViewById(R.id.ed_countent)).setText("今晚的月亮");
        pick(release, photo("moon1.jpg", 64), photo("moon2.jpg", 64));
        release.findViewById(R.id.tv_sure).performClick();

        // A fourth stored post, with id "4", must carry the author, the text and both photo files.
        await(() -> server.store().list("circle_posts").size() == 4);
        JsonObject post = server.store().find("circle_posts", "id", "4");
        assertEquals("10001", post.get("userId").getAsString());
        assertEquals("今晚的月亮", post.get("forumContent").getAsString());
        assertEquals(post.get("files").toString(), 2, post.get("files").getAsJsonArray().size());
        assertTrue(release.isFinishing());
        // Once the post is published, the square shows four posts with the new one at the top.
        await(() -> square().getAdapter().getItemCount() == 4);
        assertEquals("今晚的月亮", ((TextView) CircleFeedTest.laidOutRow(square(), 0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aFailedUploadIsToldAndThePostCanBeSentAgain() throws Exception {
        showTab("10001");
        NReleaseCircleActivity release = write();
        ((EditText) release.findViewById(R.id.ed_countent)).setText("空白的照片");
        // An empty photo makes the upload fail, so the failure toast must show, nothing is stored
        // and the screen stays open for a retry.
        pick(release, photo("blank.jpg", 0));
        release.findViewById(R.id.tv_sure).performClick();
        await(() -> "上传图片失败！ 请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, server.store().list("circle_posts").size());
        assertTrue(!release.isFinishing());
    }

    @Test
    public void aLonePhotoWhoseUploadFailedIsUploadedAgainOnTheNextSend() throws Exception {
        showTab("10001");
        NReleaseCircleActivity release = write();
        ((EditText) release.findViewById(R.id.ed_countent)).setText("再发一次");
        // The first send fails on the empty photo; the file is then filled so the second send can
        // succeed.
        pick(release, photo("again.jpg", 0));
        release.findViewById(R.id.tv_sure).performClick();
        await(() -> "上传图片失败！ 请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        photo("again.jpg", 64); // this time the upload can succeed
        release.findViewById(R.id.tv_sure).performClick();

        await(() -> server.store().list("circle_posts").size() == 4);
        // Two upload requests show that the photo was uploaded again on the second send instead of
        // being skipped.
        assertEquals(2, server.received("api/file/upload").size());
        JsonObject post = server.store().find("circle_posts", "id", "4");
        assertEquals("再发一次", post.get("forumContent").getAsString());
        assertEquals(String.valueOf(post.get("files")), 1, post.get("files").getAsJsonArray().size());
    }

    @Test
    public void aPostKeepsThePlaceChosenWithOrWithoutPhotos() throws Exception {
        showTab("10001");
        // The first post has only text; the second adds a photo, to check that the place is kept
        // either way.
        String[][] posts = {{"湖边散步"}, {"湖边的照片", photo("lake.jpg", 64)}};
        for (int i = 0; i < posts.length; i++) {
            String[] words = posts[i];
            // Clears what the last post opened, so the pen's screen is the next one.
            while (shadowOf(host).getNextStartedActivity() != null) { }
            NReleaseCircleActivity release = write();
            ((EditText) release.findViewById(R.id.ed_countent)).setText(words[0]);
            release.findViewById(R.id.lay_loaction).performClick();
            // The location screen is started for a result and is answered directly with a chosen
            // place, without building that screen.
            Intent where = shadowOf(release).getNextStartedActivityForResult().intent;
            // Takes the same launch off the plain started queue, so the next write() finds the
            // pen's screen and not the location screen.
            shadowOf(release).getNextStartedActivity();
            shadowOf(release).receiveResult(where, Activity.RESULT_OK, new Intent().putExtra("title", "西湖")
                    .putExtra("smalltitle", "断桥").putExtra("lon", "120.15").putExtra("lat", "30.26"));
            if (words.length > 1) {
                pick(release, words[1]);
            }
            release.findViewById(R.id.tv_sure).performClick();
            // The two posts are stored as ids "4" and "5", after the three stored posts.
            String id = String.valueOf(4 + i);
            await(() -> server.store().find("circle_posts", "id", id) != null);
            JsonObject post = server.store().find("circle_posts", "id", id);
            assertEquals(words[0], post.get("forumContent").getAsString());
            assertEquals("西湖", post.get("location").getAsString());
            assertEquals("断桥", post.get("smallLocation").getAsString());
        }
    }

    @Test
    public void theAddTileIsNoPhotoAndACancelledPickKeepsTheGrid() throws Exception {
        // Camera and storage permissions are granted so that tapping the grid's tiles is not held
        // up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        showTab("10001");
        NReleaseCircleActivity release = write();
        RecyclerView grid = release.findViewById(R.id.rv_addphoto);
        String[] eight = new String[8];
        for (int i = 0; i < eight.length; i++) {
            eight[i] = photo("p" + i + ".jpg", 64);
        }
        pick(release, eight);
        // Eight photos plus the add tile make nine items.
        assertEquals(9, grid.getAdapter().getItemCount());
        CircleFeedTest.laidOutRow(grid, 0).findViewById(R.id.iv_choice_photo).performClick();
        // Tapping a photo opens a viewer with the eight photos only; the add tile is not counted.
        assertEquals(8, shadowOf(release).getNextStartedActivity().getStringArrayListExtra("image_urls").size());

        // The add tile opens the picker with the eight; a cancel leaves the eight and the tile.
        CircleFeedTest.laidOutRow(grid, 8).findViewById(R.id.iv_choice_photo).performClick();
        Intent picker = shadowOf(release).getNextStartedActivityForResult().intent;
        // The picker is opened with the eight photos already selected.
        assertEquals(8, picker.getStringArrayListExtra(PhotoPickerActivity.EXTRA_DEFAULT_SELECTED_LIST).size());
        // A cancelled pick returns no data, and the grid must keep all nine items.
        shadowOf(release).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals(9, grid.getAdapter().getItemCount());

        // With nine photos there is no tile: the picture button hands all nine to the picker.
        String[] nine = java.util.Arrays.copyOf(eight, 9);
        nine[8] = photo("p8.jpg", 64);
        // With nine photos the grid is still nine items, all of them photos.
        pick(release, nine);
        release.findViewById(R.id.nRelease_circle_picture).performClick();
        picker = shadowOf(release).getNextStartedActivityForResult().intent;
        // The picture button hands all nine photos to the picker as its selection.
        assertEquals(9, picker.getStringArrayListExtra(PhotoPickerActivity.EXTRA_DEFAULT_SELECTED_LIST).size());
        shadowOf(release).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals(9, grid.getAdapter().getItemCount());
    }

    @Test
    public void aVideoThatIsGoneLeavesTheScreenReadyToSendAgain() throws Exception {
        showTab("10001");
        NReleaseCircleActivity release = write();
        // The path points to a file that was never written, so the video is missing when sending.
        pick(release, new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.mp4").getPath());
        // Sending twice shows that the first refusal leaves no progress dialog up and the screen
        // ready for the next send.
        for (int send = 0; send < 2; send++) {
            release.findViewById(R.id.tv_sure).performClick();
            assertEquals("未找到裁剪后的视频", ShadowToast.getTextOfLatestToast());
            assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aRecordedVideoWhoseUploadFailedIsKeptAndSentAgain() throws Exception {
        showTab("10001");
        NReleaseCircleActivity release = write();
        // The recorded video starts empty, so its first upload fails.
        File recorded = new File(photo("brc_record_1.mp4", 0));
        pick(release, recorded.getPath());
        release.findViewById(R.id.tv_sure).performClick();
        await(() -> "上传图片失败！ 请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        // The recording must still be on disk after the failure, so that it can be sent again.
        assertTrue(recorded.exists());
        // Filling the file lets the second send upload it.
        photo("brc_record_1.mp4", 64);
        release.findViewById(R.id.tv_sure).performClick();

        await(() -> server.store().list("circle_posts").size() == 4);
        // The stored post is marked as a video post with contentType 2.
        assertEquals(2, server.store().find("circle_posts", "id", "4").get("contentType").getAsInt());
        // After a successful send the recording is deleted.
        assertTrue(!recorded.exists());
    }

    @Test
    public void aTextPostWithoutTextIsRefused() throws Exception {
        showTab("10001");
        NReleaseCircleActivity release = write();
        // With no text and no media, sending is refused with a toast and the screen stays open.
        release.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());
        assertTrue(!release.isFinishing());
    }

    @Test
    public void withNoLocationHereTheLocationScreenSaysSoAndReturnsNoPlace() throws Exception {
        showTab("10001");
        NReleaseCircleActivity release = write();
        release.findViewById(R.id.lay_loaction).performClick();
        Intent where = shadowOf(release).getNextStartedActivityForResult().intent;
        // Takes the same launch off the plain started queue as well.
        shadowOf(release).getNextStartedActivity();
        assertEquals(GetLocationActivity.class.getName(), where.getComponent().getClassName());
        Activity location = Robolectric.buildActivity(GetLocationActivity.class, where).setup().get();
        // Without a location fix, the search button shows the permission toast instead of opening
        // the search screen.
        location.findViewById(R.id.lay_searh).performClick();
        assertEquals("获取位置信息失败，请前往设置打开定位权限", ShadowToast.getTextOfLatestToast());
        // Goes through every screen the location screen started and fails if any of them is the
        // search screen; an intent with no component is allowed.
        for (Intent next; (next = shadowOf(location).getNextStartedActivity()) != null; ) {
            assertTrue(next.toString(), next.getComponent() == null
                    || !SearchLocationActivity.class.getName().equals(next.getComponent().getClassName()));
        }

        // Runs any pending main-thread work before the confirm tap, so the result is read after
        // that work.
        shadowOf(Looper.getMainLooper()).idle();
        location.findViewById(R.id.tv_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());
        // Hands the location screen's own result back to the writing screen, which must then show
        // its default label, because no place was chosen.
        shadowOf(release).receiveResult(where, Activity.RESULT_OK, shadowOf(location).getResultIntent());
        assertEquals("所在位置", ((TextView) release.findViewById(R.id.tv_location)).getText().toString());
    }
}
