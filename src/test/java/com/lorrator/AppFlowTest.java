/*
 * Follows the app from its splash screen to the game activity under Robolectric and checks what
 * the game schedules once it is running. The main looper is paused, so idle() moves its clock by
 * exact milliseconds and a test can pin each delay between two points. InitSetting carries the
 * splash close time across activities, and both the launch test and the restart test read it.
 */
package com.lorrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrator.enable.HealthLogoActivity;
import com.lorrator.enable.SplashActivity;
import com.lorrator.enable.SplashRestartActivity;
import com.lorrator.tools.floatBtn.FloatingWindow;
import com.lorrator.tools.floatBtn.UIUtil;
import com.lorrator.tools.sdk.BbsVivoAds;
import com.lorrator.tools.system.InitSetting;
import com.lorrator.u3d.UnityPlayerActivity;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Consumer;

public class AppFlowTest extends GameTestBase {
    /**
     * Key under which the splash close time is kept in InitSetting, in epoch milliseconds.
     */
    private static final String CLOSE_TIME = "splash_close_time_millis";

    @Test
    public void launchReachesTheGameActivity() {
        // Taken before the launch, so any close time written during it is at least this value.
        long before = System.currentTimeMillis();
        UnityPlayerActivity game = launchGame().get();
        assertTrue(InitSetting.getInstance().getLongValue(CLOSE_TIME) >= before);
        assertTrue(game.getWindow().getDecorView().isShown());
    }

    @Test
    public void splashGoesOnOnlyInForegroundAtOnceWithoutAdAndSwallowsBackAndHome() {
        // Paused before the looper runs, so the splash must hold its next step until it is
        // resumed.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().pause();
        idle(0);
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
        splash.resume();
        assertEquals(HealthLogoActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // With no network the splash gets no ad, goes on at once, and reports Back and Home as
        // handled.
        offline();
        SplashActivity noAd = Robolectric.buildActivity(SplashActivity.class).create().get();
        idle(0);
        assertNotNull(shadowOf(noAd).getNextStartedActivity());
        assertTrue(noAd.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(noAd.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
    }

    @Test
    public void logoShowsImageThenStartsGameAfter3500ms() {
        HealthLogoActivity logo = Robolectric.buildActivity(HealthLogoActivity.class).setup().get();
        ViewGroup content = logo.findViewById(android.R.id.content);
        assertEquals(R.drawable.splash_12, shadowOf(content.getChildAt(0).getBackground()).getCreatedFromResId());
        // 3450 ms and then 50 more pin the start to the 3500 ms mark.
        idle(3450);
        assertNull(shadowOf(logo).peekNextStartedActivity());
        idle(50);
        assertEquals("正在加载中……", ShadowToast.getTextOfLatestToast());
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
        assertTrue(logo.isFinishing());
    }

    @Test
    public void gameStartSetsUpFloatButtonAnalyticsPreloadsAndFloatIcon() {
        UnityPlayerActivity game = launchGame().get();
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.appKey);
        assertNull(FloatingWindow.moveView);
        // The float button appears within the first 2000 ms.
        idle(2000);
        assertTrue(FloatingWindow.moveView.isShown());
        assertNotNull(FloatingWindow.moveView.getBackground());
        // dip2px rounds half up; at density 1.5, 150 dp gives (int)(225 + 0.5) = 225 px.
        assertEquals(UIUtil.dip2px(game, 150), ((LinearLayout.LayoutParams) FloatingWindow.moveView.getLayoutParams()).topMargin);
        assertFalse(log("VivoAd").contains("load YOUR_VIDEO_AD_ID"));
        // Preloads have not started at 2000 ms and have all run by 9000 ms.
        idle(7000);
        assertTrue(log("VivoAd").containsAll(List.of("load YOUR_INTERSTITIAL_AD_ID", "load YOUR_VIDEO_INTERSTITIAL_AD_ID", "load YOUR_VIDEO_AD_ID")));
        // 21000 ms in total shows nothing, and 21200 ms shows the float icon.
        idle(12000);
        assertFalse(log("VivoAd").contains("show YOUR_FLOATICON_AD_ID"));
        idle(200);
        assertTrue(log("VivoAd").contains("show YOUR_FLOATICON_AD_ID"));
    }

    @Test
    public void comingBackAfter20sShowsRestartSplashAndWithin20sNothing() {
        ActivityController<UnityPlayerActivity> game = launchGame();
        // 21 s ago is past the 20 s limit, so the restart splash should open.
        InitSetting.getInstance().setLongValue(CLOSE_TIME, System.currentTimeMillis() - 21000);
        game.pause().stop().restart();
        Intent restart = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(SplashRestartActivity.class.getName(), restart.getComponent().getClassName());
        long before = System.currentTimeMillis();
        // The restart splash finishes during setup and writes a new close time.
        SplashRestartActivity splash = Robolectric.buildActivity(SplashRestartActivity.class, restart).setup().get();
        assertTrue(splash.isFinishing());
        assertTrue(InitSetting.getInstance().getLongValue(CLOSE_TIME) >= before);

        // The close time is now recent, so a second restart opens nothing.
        game.start().resume().pause().stop().restart();
        assertNull(shadowOf(game.get()).getNextStartedActivity());
    }

    @Test
    public void teardownDestroysFloatIconAndTemplateBannerAndHidesNativeOnes() throws Exception {
        // One show method per ad kind; each pass resets statics and launches a fresh game.
        List<Consumer<UnityPlayerActivity>> shows = List.of(UnityPlayerActivity::showTemplateBanner,
                UnityPlayerActivity::showOriginalTpBannerAd, UnityPlayerActivity::showOriginalTpInterstitialAd);
        for (Consumer<UnityPlayerActivity> show : shows) {
            resetShell();
            ActivityController<UnityPlayerActivity> controller = launchGame();
            idle(9000);
            show.accept(controller.get());
            controller.get().showFloatIconAd();
            // 199 ms and then a single task leave the float icon mid-load, as in
            // floatIconShowsAndHideStopsALoadingOne.
            idle(199);
            shadowOf(Looper.getMainLooper()).runOneTask();
            TextView ad = shownAds(controller.get()).get(0);
            controller.pause().stop().destroy();
            idle(0);
            // After destroy, no placeholder shown earlier may still sit under the game window.
            assertNotSame(ad.getText() + " still on the game", controller.get().getWindow().getDecorView(), ad.getRootView());
            List<String> adLog = log("VivoAd");
            // Destroy ends with the float icon id being loaded again.
            assertEquals("load YOUR_FLOATICON_AD_ID", adLog.get(adLog.size() - 1));
        }
        // The template banner's field is cleared by the last teardown.
        assertNull(BbsVivoAds.act.mVivoBannerAd);
    }
}
