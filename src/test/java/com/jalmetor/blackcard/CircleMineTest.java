/*
 * Hosts the mine tab in a bare FragmentActivity and checks the profile header, the two child
 * pages' post lists, a like on one's own post, and the cover change. The cover change runs through
 * the gallery pick, the crop screen and the upload. Each test logs in 10001 through the "uerSp"
 * preferences, adds the tab with commitNow, and waits for the profile name before going on. The
 * child pages are found by class in the tab's child fragment manager; rows returns their adapter
 * data and list returns the RecyclerView. Every built host is recorded in screens so that
 * closeScreens can tear it down after the test.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;
import com.jalmetor.blackcard.prilafen.ui.fragment.LikeCircleFragment;
import com.jalmetor.blackcard.prilafen.ui.fragment.MineCircleFragment;
import com.jalmetor.blackcard.prilafen.ui.fragment.NCircleFragment;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.ArrayList;

/**
 * The home's mine tab (NCircleFragment with its "my posts" and "liked" pages), hosted in a plain
 * FragmentActivity as NewHomeActivity hosts it.
 */
public class CircleMineTest extends AppTest {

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

    @SuppressWarnings("unchecked")
    private static List<CircleForumBean.ForumDataBean> rows(Fragment tab, Class<? extends Fragment> page) {
        // Only a page that already has a view can be read; a page without one, or no matching
        // page, gives null, which the await conditions below check for before calling size().
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.rv_recycler);
                return ((BaseQuickAdapter<CircleForumBean.ForumDataBean, ?>) list.getAdapter()).getData();
            }
        }
        return null;
    }

    @Test
    public void myPageShowsMyProfileMyPostsAndThePostsILiked() throws Exception {
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001").commit();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screens.add(screen);
        FragmentActivity host = screen.get();
        NCircleFragment tab = new NCircleFragment();
        // commitNow attaches the tab at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View page = tab.getView();
        await(() -> "会员一号".equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("热爱旅行", ((TextView) page.findViewById(R.id.tv_desc)).getText().toString());
        // One friend; 2 gifts received.
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_fans_count)).getText().toString());
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_gift_count)).getText().toString());

        // The tab creates its pages on its own, so this waits until the "my posts" page exists and
        // holds exactly one post.
        await(() -> rows(tab, MineCircleFragment.class) != null && rows(tab, MineCircleFragment.class).size() == 1);
        assertEquals("新到的酒，晚上一起尝尝", rows(tab, MineCircleFragment.class).get(0).getForumContent());
        await(() -> rows(tab, LikeCircleFragment.class) != null && rows(tab, LikeCircleFragment.class).size() == 1);
        assertEquals("周末去海边，天气正好", rows(tab, LikeCircleFragment.class).get(0).getForumContent());

        // The heart on my own post likes it.
        CircleFeedTest.laidOutRow(list(tab, MineCircleFragment.class), 0).findViewById(R.id.ll_toLike).performClick();
        // The like is read back from the row's data, whose praise count goes from 0 to 1.
        await(() -> rows(tab, MineCircleFragment.class).get(0).getPraiseCount() == 1);
        // The stored praise must target post "2", the member's own post, and be made by 10001.
        assertEquals("10001", server.store().find("circle_praises", "targetId", "2").get("userId").getAsString());
    }

    /**
     * Unlike rows, this fails the test with an AssertionError instead of returning null when the
     * page has no view.
     */
    private static RecyclerView list(Fragment tab, Class<? extends Fragment> page) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_recycler);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    @Test
    public void aCoverPickedFromTheGalleryIsCroppedAndUploaded() throws Exception {
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001").commit();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screens.add(screen);
        FragmentActivity host = screen.get();
        NCircleFragment tab = new NCircleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View page = tab.getView();
        await(() -> "会员一号".equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString()));

        // Tapping the header opens a popup sheet, which is read from the application's latest
        // popup window.
        page.findViewById(R.id.ll_head).performClick();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.item_popupwindows_Photo).performClick();
        // Choosing the photo item must start the gallery for a result with ACTION_PICK.
        Intent gallery = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Writes a three-byte file in the cache to act as the picked picture.
        File picked = new File(host.getCacheDir(), "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Returns the file's Uri as the gallery's result, which must lead the tab to start the
        // crop screen.
        shadowOf(host).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The crop screen writes the square picture where it was told to.
        Intent crop = shadowOf(host).getNextStartedActivityForResult().intent;
        // UCrop.getOutput reads the output Uri that the tab put into the crop intent, so the test
        // writes the cropped bytes where the tab expects them.
        Uri cropped = UCrop.getOutput(crop);
        try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
            out.write(new byte[]{4, 5, 6});
        }
        // "com.yalantis.ucrop.OutputUri" is the extra that UCrop.getOutput reads back from the
        // result.
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", cropped));
        // Passes only once the stored cover address ends with the cropped file's name, so the
        // upload must have sent the cropped file and not the picked one.
        await(() -> server.store().find("circle_profiles", "userId", "10001") != null
                && server.store().find("circle_profiles", "userId", "10001").get("backUrl").getAsString().endsWith(new File(cropped.getPath()).getName()));
    }
}
