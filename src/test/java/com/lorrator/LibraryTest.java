/*
 * Tests helpers outside the game activity: the login and order calls of BbslSdkControl and
 * BbsVivoSdk, the BbsAdManager config request against a local HTTP server, and the
 * MenuViewPopupWindow singleton. SDK results are read from the VivoUnionSDK log tag, so each
 * assertion counts lines written there.
 */
package com.lorrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrator.tools.floatBtn.MenuViewPopupWindow;
import com.lorrator.tools.sdk.BbsVivoSdk;
import com.lorrator.tools.server.BbsAdChannel;
import com.lorrator.tools.server.BbsAdManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

public class LibraryTest extends GameTestBase {

    @Test
    public void loginReportsRoleAndASecondLoginOnlyToasts() {
        launchGame();
        // A first login reports the role fields once.
        sdk().login();
        idle(0);
        assertEquals(List.of("reportRoleInfo 角色ID,角色等级,角色名称,区服ID,区服名称"), log("VivoUnionSDK"));
        // A repeat login only toasts and logs nothing new.
        sdk().login();
        idle(0);
        assertEquals("已登录成功，禁止重复登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, log("VivoUnionSDK").size());
    }

    @Test
    public void missedOrdersReachingTheRegisteredHandlerAreReportedComplete() {
        launchGame();
        VivoUnionSDK.MISS_ORDERS.add(new OrderResultInfo("t1"));
        VivoUnionSDK.MISS_ORDERS.add(new OrderResultInfo("t2"));
        // Orders queued here are reported after login, in one call with both numbers and true.
        sdk().checkMissOrder(RuntimeEnvironment.getApplication());
        sdk().login();
        idle(0);
        assertEquals("reportOrderComplete [t1, t2] true", log("VivoUnionSDK").get(1));
        // One role line plus one order line.
        assertEquals(2, log("VivoUnionSDK").size());
    }

    @Test
    public void emptyOrNullOrderListsAndTransactionNumbersReportNothing() {
        // Null and empty inputs must report nothing; only the login's role line follows.
        sdk().checkOrder(null);
        sdk().checkOrder(new ArrayList<>());
        BbsVivoSdk.reportOrderComplete(new ArrayList<>());
        BbsVivoSdk.reportOrderComplete((List<String>) null);
        BbsVivoSdk.reportOrderComplete("", true);
        BbsVivoSdk.reportOrderComplete((String) null, true);
        launchGame();
        sdk().checkMissOrder(RuntimeEnvironment.getApplication());
        sdk().login();
        idle(0);
        assertEquals(1, log("VivoUnionSDK").size());
    }

    /**
     * Polls up to 1000 times, 10 ms apart (about 10 s), idling the main looper each round so
     * posted callbacks run; the final assert fails if the condition is never met.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String base64(String text) {
        // NO_WRAP keeps the encoding on one line, so the body has no line breaks.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Test
    public void adConfigIsRequestedAndSetsTheGettersWhileBadBodiesKeepIt() throws Exception {
        ConcurrentLinkedQueue<String> bodies = new ConcurrentLinkedQueue<>();
        List<String> requests = new CopyOnWriteArrayList<>();
        // Port 0 asks for any free port on loopback, with a backlog of 50.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        // Serves one connection at a time: it records the request line, skips headers up to the
        // blank line, and answers with the next queued body.
        new Thread(() -> {
            // Closing the socket in finally makes accept throw and ends this loop.
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    requests.add(in.readLine());
                    for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                    }
                    // A body must be queued before each init, since each request takes one.
                    byte[] body = bodies.poll().getBytes(StandardCharsets.UTF_8);
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nConnection: close\r\nContent-Length: " + body.length
                            + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    socket.getOutputStream().write(body);
                } catch (IOException closed) {
                }
            }
        }).start();
        try {
            String url = "http://127.0.0.1:" + server.getLocalPort();
            BbsAdManager manager = BbsAdManager.getInstance();
            // Logging on makes the manager write "response:" lines, which waitFor watches.
            manager.setLog(true);
            String config = "{\"AppCtrlState\":1,\"RegionState\":2,\"NativeBannerState\":3,\"NativeInsertState\":4,"
                    + "\"NativeVideoState\":5,\"BannerState\":6,\"InsertState\":7,\"VideoState\":8}";
            // The first body sets the eight values 1 to 8; the next four, which are not Base64 or
            // not JSON, must leave them as they are.
            List<String> responses = List.of(base64(config), "err", "  ", "%%not base64%%", base64("not json"));
            for (String response : responses) {
                bodies.add(response);
                int logged = log("AdManager").size();
                manager.init(RuntimeEnvironment.getApplication(), url, BbsAdChannel.XIAOMI);
                // skip(logged) ignores lines written by earlier rounds.
                waitFor(() -> log("AdManager").stream().skip(logged).anyMatch(line -> line.startsWith("response:")));
                assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8), List.of(manager.getAppCtrlState(), manager.getRegionState(),
                        manager.getNativeBannerState(), manager.getNativeInsertState(), manager.getNativeVideoState(),
                        manager.getBannerState(), manager.getInsertState(), manager.getVideoState()));
            }
            String appName = RuntimeEnvironment.getApplication().getString(R.string.app_name);
            // The request line carries the URL-encoded app name, channel=3 for this channel, and
            // version=1.
            assertEquals("GET /AdConfig/AppGetAdConfig/v1?appname=" + URLEncoder.encode(appName, StandardCharsets.UTF_8) + "&channel=3&version=1 HTTP/1.1", requests.get(0));

            // With logging off no lines are written, so this round waits on the getter instead.
            manager.setLog(false);
            int logged = log("AdManager").size();
            // A body holding only BannerState still sets it, to 0.
            bodies.add(base64("{\"BannerState\":0}"));
            manager.init(RuntimeEnvironment.getApplication(), url, BbsAdChannel.VIVO);
            waitFor(() -> manager.getBannerState() == 0);
            assertEquals(logged, log("AdManager").size());
            // Request 5 is this sixth one, after the five loop rounds, and this channel sends
            // channel=0.
            assertTrue(requests.get(5).endsWith("&channel=0&version=1 HTTP/1.1"));
        } finally {
            server.close();
        }
    }

    @Test
    public void popupMenuBuildsTwoEntriesReportsTapsAndDismissFreesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> taps = new ArrayList<>();
        // Null arguments to setMenuView still give two entries.
        MenuViewPopupWindow popup = MenuViewPopupWindow.getInstance(activity)
                .setOnPopupClickListener((index, name) -> taps.add(index + name)).setMenuView(null, null);
        ViewGroup menu = (ViewGroup) popup.getContentView();
        assertEquals(2, menu.getChildCount());
        for (int i = 0; i < 2; i++) {
            ViewGroup entry = (ViewGroup) menu.getChildAt(i);
            assertNotNull(entry.getChildAt(0).getBackground());
            // Each entry holds an icon background and a non-empty label.
            assertTrue(((TextView) entry.getChildAt(1)).getText().length() > 0);
        }
        menu.getChildAt(1).performClick();
        menu.getChildAt(0).performClick();
        // Taps report the index and then the entry name, in click order: entry 1, then entry 0.
        assertEquals(List.of("1客服邮箱", "0隐私政策"), taps);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // While the popup is shown, getInstance returns the same popup.
        assertSame(popup, MenuViewPopupWindow.getInstance(activity));
        popup.dismiss();
        // Dismissing drops the instance, so getInstance builds a new one.
        assertNotSame(popup, MenuViewPopupWindow.getInstance(activity));
    }
}
