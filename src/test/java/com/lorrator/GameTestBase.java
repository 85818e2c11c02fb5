/*
 * Shared Robolectric harness for the game tests: it clears static state before each test, launches
 * through the real launch chain, moves the paused main looper's clock, and reads the results. Ads
 * appear as TextViews whose text is the prefix "广告 " followed by a position id, and shownAds and
 * shownAdIds read them back. log() reads ShadowLog messages by tag.
 */
package com.lorrator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrator.enable.HealthLogoActivity;
import com.lorrator.enable.SplashActivity;
import com.lorrator.start.BbslSdkControl;
import com.lorrator.tools.floatBtn.FloatingWindow;
import com.lorrator.tools.sdk.BbsVivoAds;
import com.lorrator.u3d.UnityPlayerActivity;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    /** The shell keeps its state in singletons and statics, which outlive a test in Robolectric. */
    @Before
    public void resetShell() throws Exception {
        // Clearing the private static field lets the next getInstance build a new BbslSdkControl.
        Field instance = BbslSdkControl.class.getDeclaredField("Instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The chained assignment sets all three flags to false.
        BbsVivoAds.showBack = BbsVivoAds.showBannerBack = BbsVivoAds.showInterstitialBack = false;
        FloatingWindow.moveView = null;
        // Missed orders queued by one test must not reach the next.
        VivoUnionSDK.MISS_ORDERS.clear();
    }

    /** Starts the app from the manifest's launcher activity and follows it to the game activity. */
    protected static ActivityController<UnityPlayerActivity> launchGame() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher must be SplashActivity.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent logo = shadowOf(splash).getNextStartedActivity();
        HealthLogoActivity logoActivity = Robolectric.buildActivity(HealthLogoActivity.class, logo).setup().get();
        // 3500 ms is the logo screen's delay before it starts the game.
        idle(3500);
        Intent game = shadowOf(logoActivity).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), game.getComponent().getClassName());
        return Robolectric.buildActivity(UnityPlayerActivity.class, game).setup();
    }

    protected static BbslSdkControl sdk() {
        return BbslSdkControl.getInstance();
    }

    protected static void idle(long millis) {
        // idleFor runs every task that falls due while the clock moves forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    protected static void offline() {
        // No active network, so ad requests fail as in the offline tests.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** The ad placeholders a player sees on the activity now. */
    protected static List<TextView> shownAds(Activity activity) {
        List<TextView> ads = new ArrayList<>();
        collectAds(activity.getWindow().getDecorView(), ads);
        return ads;
    }

    private static void collectAds(View view, List<TextView> ads) {
        // Only visible views count, so hidden ads drop out.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith("广告 ")) {
            ads.add((TextView) view);
        }
        // Depth-first, so the list follows view-tree order and get(0) is the first placeholder in
        // the tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAds(((ViewGroup) view).getChildAt(i), ads);
            }
        }
    }

    protected static List<String> shownAdIds(Activity activity) {
        // substring(3) drops the three-character prefix: "广告 YOUR_BANNER_AD_ID" gives
        // "YOUR_BANNER_AD_ID".
        return shownAds(activity).stream().map(ad -> ad.getText().toString().substring(3)).collect(Collectors.toList());
    }
}
