/*
 * Changes the club cover by doing the system's part of the flow by hand. The test reads each
 * intent the page starts, writes the file that the album or the cropper would produce, and returns
 * results with receiveResult. The upload is found in the server store by its byte size, which
 * links the stored upload to the cropped file rather than the picked one. The test then waits for
 * the profile's cover URL, which is built from the upload's id.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.jalmetor.blackcard.newfind.MyFindActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** My club page (MyFindActivity): changing the cover through the album, the crop screen and the upload. */
public class CommunityCoverTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aPickedAndCroppedPhotoBecomesMyCover() throws Exception {
        logInAs("10001");
        Activity club = Robolectric.buildActivity(MyFindActivity.class).setup().get();
        // Tapping the cover opens a popup; its Photo entry picks from the album.
        club.findViewById(R.id.rlfandbg).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent album = shadowOf(club).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());

        // The picked file has 3 bytes, so its size differs from the cropped file's size.
        File picked = new File(context.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // Returns the picked file as the album's answer, which should lead the page to start a
        // crop of that file.
        shadowOf(club).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(club).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(picked), crop.getData());

        // The page chooses the crop's output path and passes it as EXTRA_OUTPUT. The test writes 4
        // bytes there, making its parent folders first, as the cropper would.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        Files.write(cropped.toPath(), new byte[]{4, 5, 6, 7});
        // No result data is sent, so the page must read the cropped image from the EXTRA_OUTPUT
        // file it named.
        shadowOf(club).receiveResult(crop, Activity.RESULT_OK, null);
        // Waits for an upload of 4 bytes, which is the cropped file and not the 3-byte pick.
        await(() -> server.store().find("uploads", "size", "4") != null);
        String bg = server.store().find("uploads", "size", "4").get("id").getAsString();
        // The cover URL stored for the profile is built from that upload's id plus "_b.jpg".
        await(() -> server.store().find("find_profiles", "findbg", "http://cdn.example/upload/" + bg + "_b.jpg") != null);
        assertEquals("10001", server.store().find("find_profiles", "findbg", "http://cdn.example/upload/" + bg + "_b.jpg")
                .get("uid").getAsString());
    }
}
