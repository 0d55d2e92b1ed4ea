/*
 * Opens member 10001's club page, waits for the profile card in the list header and the single
 * post loaded from the server, then deletes that post through its popup. The delete is checked
 * both in the list and in the server store.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmetor.blackcard.newfind.MyFindActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My club page (MyFindActivity, from the Mine tab's club row): my card, my posts, deleting one. */
public class CommunityClubTest extends AppTest {

    @Test
    public void myPageShowsMyCardAndPostsAndAPostCanBeDeleted() throws Exception {
        logInAs("10001");
        Activity club = Robolectric.buildActivity(MyFindActivity.class).setup().get();
        ListView list = club.findViewById(R.id.recyclerView);
        // The profile card sits in a list header, so posts are counted as the adapter count minus
        // the headers.
        await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 1);
        // The card is in a header view, so findViewById on the list finds its fields.
        await(() -> "会员一号".equals(((TextView) list.findViewById(R.id.fname)).getText().toString()));
        assertEquals("金融", ((TextView) list.findViewById(R.id.tv_work)).getText().toString());

        // Building the first post's row straight from the adapter, with a throwaway parent, gives
        // a view whose delete button is wired to the adapter's listener even though that row is
        // not laid out.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, new FrameLayout(club))
                .findViewById(R.id.find_delete).performClick();
        // The delete confirmation opens as a popup window, which is fetched from the application's
        // shadow.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.delete).performClick();
        await(() -> "删除发现成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount());
        // The deleted post, id 3, must also be gone from the server's store.
        assertNull(server.store().find("find_posts", "find_id", "3"));
    }
}
