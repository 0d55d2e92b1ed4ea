/*
 * Calls the two networking paths the screens use: MemberPresenter reports to a MemberBindView, and
 * the static TurnClassHttp reports to an HttpVolleyListener. Each callback is recorded in lists
 * that the tests read after awaiting them. Login state goes into the uerSp preferences before each
 * test, so both layers send uid 10001 and its token. Failures are forced by a handler for one
 * request type that throws, and the tests check that the error reaches the error callback and
 * never the success one.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.jalmetor.blackcard.my.presenter.MemberPresenter;
import com.jalmetor.blackcard.my.view.MemberBindView;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.utils.HttpVolleyListener;
import com.jalmetor.blackcard.utils.TurnClassHttp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The two HTTP layers as the screens call them, against the server stand-in. */
public class HttpLayersTest extends AppTest {

    @Before
    public void signIn() {
        // Both layers read uid and token from these preferences; commit writes before returning,
        // so the first request already sees them.
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001").commit();
    }

    /**
     * Each data entry is prefixed with its urlType so a test can tell which request answered, for
     * example 2 for commit and 1 for get_real_auth as asserted below.
     */
    static class View implements MemberBindView {
        final List<String> data = new ArrayList<>();
        final List<String> messages = new ArrayList<>();

        @Override public void showDataFromNet(String d, int urlType) { data.add(urlType + ":" + d); }
        @Override public void showMessage(String message) { messages.add(message); }
        @Override public void showToast(String message) { messages.add(message); }
        @Override public void showNetError() { }
        @Override public void showEmptyView(android.view.View view) { }
    }

    @Test
    public void newerLayerSendsRealNameAndReadsItBack() throws Exception {
        View view = new View();
        MemberPresenter presenter = new MemberPresenter(view, Robolectric.buildActivity(android.app.Activity.class).get());
        // The commit stores the ID number on the user in the store and answers result 1 under
        // urlType 2.
        presenter.commit("张三", "11010119900307123X");
        await(() -> !view.data.isEmpty());
        assertTrue(view.data.get(0), view.data.get(0).startsWith("2:") && view.data.get(0).contains("\"result\":\"1\""));
        JsonObject user = server.store().find("users", "uid", "10001");
        assertEquals("11010119900307123X", user.get("user_idcard").getAsString());

        // It is called only after the commit's answer is recorded, so the read sees the bound
        // state and becomes the second entry.
        presenter.get_real_auth();
        await(() -> view.data.size() == 2);
        assertTrue(view.data.get(1), view.data.get(1).startsWith("1:") && view.data.get(1).contains("\"is_bind\":\"1\""));
    }

    @Test
    public void newerLayerFailureReachesTheView() throws Exception {
        // The exception's message is expected to reach showMessage or showToast unchanged.
        server.onType("get_real_auth", (r, s) -> {
            throw new IllegalStateException("数据库忙");
        });
        View view = new View();
        new MemberPresenter(view, Robolectric.buildActivity(android.app.Activity.class).get()).get_real_auth();
        await(() -> !view.messages.isEmpty());
        assertTrue(view.messages.get(0), view.messages.get(0).contains("数据库忙"));
        assertTrue(view.data.isEmpty());
    }

    static class Answers implements HttpVolleyListener {
        final List<String> success = new ArrayList<>();
        final List<String> errors = new ArrayList<>();

        @Override public void onSuccess(String result) { success.add(result); }
        @Override public void onError(String result) { errors.add(result); }
    }

    @Test
    public void oldLayerSendsFeedbackAndEndsAStaleSession() throws Exception {
        Answers answers = new Answers();
        TurnClassHttp.fanKui("10001", "token-10001", "希望增加夜间模式", answers);
        await(() -> !answers.success.isEmpty());
        assertEquals("1", new JSONObject(answers.success.get(0)).getString("result"));
        assertEquals("希望增加夜间模式", server.store().list("advice").get(0).getAsJsonObject().get("content").getAsString());

        // A token that does not match the user gets result 3 and adds nothing, so the advice list
        // still holds one entry.
        TurnClassHttp.fanKui("10001", "an-old-token", "再来一条", answers);
        await(() -> answers.success.size() == 2);
        assertEquals("3", new JSONObject(answers.success.get(1)).getString("result"));
        assertEquals(1, server.store().list("advice").size());
    }

    @Test
    public void oldLayerFailureReachesOnError() throws Exception {
        server.onType("advice", (r, s) -> {
            throw new IllegalStateException("数据库忙");
        });
        Answers answers = new Answers();
        TurnClassHttp.fanKui("10001", "token-10001", "内容", answers);
        await(() -> !answers.errors.isEmpty());
        // The older layer reports its own fixed text rather than the server's message, unlike the
        // newer layer, which passes the message on.
        assertEquals("服务器异常,请稍后重试", answers.errors.get(0));
        assertTrue(answers.success.isEmpty());
    }
}
