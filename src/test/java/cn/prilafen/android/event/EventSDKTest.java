/*
 * Runs the tracking SDK under Robolectric against a local HTTP server that records each request
 * body as a JSON batch and answers either success or refusal. Tests queue events into the SDK's
 * database, then drive the main looper forward in time so the dispatcher uploads. They check what
 * reached the server and whether the stored rows were kept or removed. Uploads are refused by
 * default, and the server address is published through a system property. Each test starts with a
 * fresh server and a reset database singleton.
 */
package cn.prilafen.android.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import cn.prilafen.android.event.database.DBManager;
import cn.prilafen.android.event.dispatch.EventDispatcher;

import com.jalmetor.blackcard.base.MyApp;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.sun.net.httpserver.HttpServer;

import standin.StandInServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The tracking SDK as trace/TraceUtils drives it, uploading to a server on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventSDKTest {
    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence a thread-safe
     * list.
     */
    private final List<JSONObject> batches = new CopyOnWriteArrayList<>();
    /**
     * Flipped by the test thread and read by the server thread; it starts false, so every upload
     * is refused until a test sets it.
     */
    private volatile boolean accept;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // Reads the whole body in 4 KB chunks until read reports no more bytes.
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                batches.add(new JSONObject(body.toString("UTF-8")));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            byte[] answer = (accept ? "{\"success\":true}" : "{\"success\":false,\"errorCode\":500,\"msg\":\"busy\"}")
                    .getBytes(StandardCharsets.UTF_8);
            // The status is always 200, so a refusal is signalled only by success:false in the
            // body.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // The setting points the uploads at this server.
        System.setProperty(MyApp.SERVER_SETTING, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Each test's store is a new database: the SDK opens it again. */
    @Before
    public void forgetTheDatabase() {
        // Clearing the static instance makes the next DBManager.getInstance() build a new one for
        // this test.
        ReflectionHelpers.setStaticField(DBManager.class, "sInstance", null);
    }

    private static void init(String url) {
        // Configures the SDK with a fixed app name, channel and id; the upload target is passed in
        // as a URL, and each upload takes at most 30 records.
        EventSDK.getInstance().init(new EventConfig.Builder().appName("test")
                .channel("11111111111111111")
                .context(RuntimeEnvironment.getApplication())
                .customUrl(url)
                .debug(false)
                .interval(1)
                .appId("app")
                .maxSingleUpload(30)
                .build());
    }

    @Test
    public void eventsAndPagesAreUploadedInOneBatchAndKeptUntilTheServerTakesThem() throws Exception {
        init("http://127.0.0.1:" + server.getAddress().getPort() + "/usb-web/point/notice/v2/3/1");

        EventSDK.getInstance().sendEvent("100000000000000001", EventConstant.EventType.CLICK, "tap", 0, "", "");
        EventSDK.getInstance().onPageStart("1000000001", "Home", "", "", "");
        EventSDK.getInstance().onPageEnd("1000000001");
        // The event and the page start/end pair become two stored rows, an event and a page
        // record, which are checked in that order below.
        waitFor(() -> DBManager.getInstance().queryEventList().size() == 2);

        // The first upload is refused: both rows stay.
        uploadOnce(1);
        JSONArray datas = batches.get(0).getJSONArray("datas");
        assertEquals(2, datas.length());
        assertEquals("100000000000000001", datas.getJSONObject(0).getJSONObject("eventInfo").getString("eventId"));
        assertEquals("1000000001", datas.getJSONObject(1).getJSONObject("pageInfo").getString("pageId"));
        // A success:false answer leaves both rows in the store for the next attempt.
        assertEquals(2, DBManager.getInstance().queryEventList().size());

        // The next one is taken: the store is emptied.
        accept = true;
        uploadOnce(2);
        assertEquals(2, batches.get(1).getJSONArray("datas").length());
        // After an accepted answer, the same two rows are removed from the store.
        waitFor(() -> DBManager.getInstance().queryEventList().isEmpty());
    }

    @Test
    public void theServerStandInKeepsAnUploadAndAnswersItAsASuccess() throws Exception {
        StandInServer standIn = StandInServer.start(0);
        standIn.pointAppHere();
        try {
            init(standIn.baseUrl() + "usb-web/point/notice/v2/3/1");
            EventSDK.getInstance().sendEvent("100000000000000002", EventConstant.EventType.CLICK, "tap", 0, "", "");
            waitFor(() -> DBManager.getInstance().queryEventList().size() == 1);
            // Advances the main looper so the upload falls due; the store empties only once the
            // StandInServer has answered with success.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitFor(() -> DBManager.getInstance().queryEventList().isEmpty());
            // Reads the recorded upload while holding the store's own lock.
            synchronized (standIn.store()) {
                assertEquals("100000000000000002", standIn.store().list("tracking").get(0).getAsJsonObject().getAsJsonArray("datas")
                        .get(0).getAsJsonObject().getAsJsonObject("eventInfo").get("eventId").getAsString());
            }
        } finally {
            standIn.stop();
        }
    }

    @Test
    public void theAppsTrackingGoesToTheServerOfTheSetting() throws Exception {
        accept = true;
        // No URL is passed here, so the upload goes to the address from the system property set in
        // startServer; accept is set first so the first upload is taken.
        TraceUtils.init(false, RuntimeEnvironment.getApplication());
        TraceUtils.traceEvent("100000000000000002", "tap");
        waitFor(() -> DBManager.getInstance().queryEventList().size() == 1);
        // Advances ten seconds at once, so the app's own upload timing is covered without reaching
        // into its settings.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> batches.size() == 1);
        assertEquals("100000000000000002", batches.get(0).getJSONArray("datas").getJSONObject(0).getJSONObject("eventInfo").getString("eventId"));
        waitFor(() -> DBManager.getInstance().queryEventList().isEmpty());
    }

    /** Lets the upload interval pass, then delivers the server's answer on the main thread. */
    private void uploadOnce(int expectedBatches) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> batches.size() >= expectedBatches);
        // The answer has been handled once the next upload is scheduled.
        Handler dispatcher = ReflectionHelpers.getField(EventDispatcher.getInstance(), "mHandler");
        waitFor(() -> dispatcher.hasMessages(EventDispatcher.UPLOAD_STORE_DATA));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives each condition ten seconds of real time before failing with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs tasks posted to the main looper, including answers that background threads hand
            // back, so the condition can change between polls.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
