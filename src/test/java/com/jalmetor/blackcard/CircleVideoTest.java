/*
 * Drives the camera screen with touch events on the recording button and Robolectric's main
 * looper, setting the duration ShadowMediaPlayer reports before each hold so the screen's length
 * check sees a chosen clip length. Each test grants camera and audio permissions before building
 * an activity, so the grant is already in place when the screen starts. A kept clip passes from
 * the camera to the preview as the started intent's "url" extra. The preview's result is handed
 * back to the camera with receiveResult, and the camera then finishes with that clip as its own
 * result.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alrano.photopicker.PhotoPickerActivity;
import com.alrano.photopicker.RecordVideoActivity;
import com.alrano.photopicker.VideoPlayActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Shooting a clip for a post (the picker's RecordVideoActivity): held down, the button records; a
 * clip under 3 seconds is refused, a longer one goes to the preview (VideoPlayActivity) and back.
 * The test's media player reports the length of the recorded clip, as the phone's would. The
 * picker, the camera and the preview draw their own title bar and no action bar above it.
 */
public class CircleVideoTest extends AppTest {

    /**
     * Runs after every test, whatever its outcome.
     */
    @After
    public void forgetLengths() {
        // Clears the media info provider that each test installs, so a duration set in one test
        // cannot be the one reported in the next.
        ShadowMediaPlayer.resetStaticState();
    }

    /**
     * Presses and releases the button with one shared downTime. The main looper's clock moves
     * forward by millis between the two events, so delayed work posted on the press runs as if the
     * finger were down that long. For example, hold(button, 2500) sends DOWN at now, advances 2500
     * ms, and sends UP with eventTime now + 2500.
     */
    private static void hold(View button, long millis) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + millis, MotionEvent.ACTION_UP, 10, 10, 0));
        // Runs whatever the release posted, such as the length check and the start of the preview,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePickerTheCameraAndThePreviewHaveNoActionBar() {
        // Permissions are granted before any of the three screens is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The preview screen is built from an intent carrying a clip path in "url", as the camera
        // sends it.
        Intent preview = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("url", "/sdcard/clip.mp4");
        // A null support action bar means the screen draws no action bar.
        assertNull(Robolectric.buildActivity(PhotoPickerActivity.class).setup().get().getSupportActionBar());
        assertNull(Robolectric.buildActivity(RecordVideoActivity.class).setup().get().getSupportActionBar());
        assertNull(Robolectric.buildActivity(VideoPlayActivity.class, preview).setup().get().getSupportActionBar());
    }

    @Test
    public void aClipUnderThreeSecondsIsRefusedAndALongerOneIsPreviewedAndReturned() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity camera = Robolectric.buildActivity(RecordVideoActivity.class).setup().get();
        View button = camera.findViewById(R.id.recordButton);

        // The player reports 2000 ms, which is under the 3 second minimum, even though the button
        // is held for 2500 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        hold(button, 2500);
        assertEquals("请拍摄长于3秒的视频", ShadowToast.getTextOfLatestToast());
        // A null here means the refused clip started no screen at all.
        assertNull(shadowOf(camera).getNextStartedActivity());

        // The player now reports 5000 ms, which is long enough to be kept.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        hold(button, 5500);
        // The preview must be started for a result, so that its answer comes back to the camera.
        Intent preview = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(VideoPlayActivity.class.getName(), preview.getComponent().getClassName());
        String clip = preview.getStringExtra("url");
        // Passing the path as the message shows the actual path if the check fails.
        assertTrue(clip, clip.endsWith(".mp4") && clip.contains("brc_record"));
        assertTrue(preview.getBooleanExtra("isRecordVideo", false));

        // Kept in the preview: the clip goes back to the picker.
        Activity shown = Robolectric.buildActivity(VideoPlayActivity.class, preview).setup().get();
        // Tapping the done button in the preview keeps the clip.
        shown.findViewById(R.id.record_video_done).performClick();
        assertTrue(shown.isFinishing());
        // Delivers the preview's result code and data to the camera, using the same intent the
        // camera started it with.
        shadowOf(camera).receiveResult(preview, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals(clip, shadowOf(camera).getResultIntent().getStringExtra("url"));
        // The camera finishes after passing the clip on to the picker.
        assertTrue(camera.isFinishing());
    }

    @Test
    public void aClipThatRunsToTheLimitIsPreviewedAndTheReleaseTakesNoPhoto() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity camera = Robolectric.buildActivity(RecordVideoActivity.class).setup().get();
        View button = camera.findViewById(R.id.recordButton);

        // The player reports 30000 ms, and the hold of 31000 ms outlasts that limit, so recording
        // ends while the finger is still down.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        hold(button, 31000);
        assertEquals(VideoPlayActivity.class.getName(), shadowOf(camera).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The camera's own done button staying GONE is the check that the late release did not go
        // on to take a photo.
        assertEquals(View.GONE, camera.findViewById(R.id.record_video_done).getVisibility());
    }
}
