/*
 * Drives the methods the game's scripts call on UnityPlayerActivity, many of them aliases that
 * reach the same reward, interstitial, banner, quit or page logic. startGame launches a fresh game
 * before each test, after GameTestBase has reset the statics. Results are read from ShadowLog
 * tags, toasts, the latest dialog and the placeholder views that shownAds finds. Timing rules are
 * checked with idle(): the 1 s interstitial delay, the repeat-call locks, and the banner and
 * interstitial rotation counts from Tables.Union.
 */
package com.lorrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorrator.tools.floatBtn.FloatingWindow;
import com.lorrator.tools.privacypolicy.BbsPrivacyPolicyTips;
import com.lorrator.u3d.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class GameCallsTest extends GameTestBase {
    private UnityPlayerActivity game;

    @Before
    public void startGame() {
        game = launchGame().get();
    }

    /**
     * Robolectric's latest dialog of any kind; the cast fails if it is not an AlertDialog.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * Counts whole-message matches only, not substrings.
     */
    private static int count(String tag, String message) {
        return Collections.frequency(log(tag), message);
    }

    /** Native interstitials shown so far, and video interstitials. */
    private static int interstitialsShown() {
        return count("OriginalTpInterstitialAd", "原生模板插屏曝光") + count("VivoAd", "show YOUR_VIDEO_INTERSTITIAL_AD_ID");
    }

    /** Closes an interstitial the way a player does, and waits out the repeat-call lock. */
    private void closeInterstitial() {
        shownAds(game).forEach(View::performClick);
        // 4000 ms is past the 3 s DelayedInterstitialTime.
        idle(4000);
    }

    @Test
    public void rewardVideoAndItsAliasesPayThroughAdMgr() {
        game.showRewardVideoAd("coins");
        idle(0);
        // The string argument comes back unchanged as the AdSuccess message.
        assertEquals(List.of("AdMgr AdSuccess coins"), log("Unity"));
        // showMyAd("0") and showAd(1, ...) are the reward routes of those two dispatchers.
        List<Runnable> aliases = List.of(() -> game.showRewardVideoAd(1), () -> game.showRewardVideo(1), game::playVideoAd,
                game::Add1Video, () -> game.LevelVideo("x"), () -> game.showMyAd("0"), () -> game.showAd(1, "p"));
        for (Runnable alias : aliases) {
            alias.run();
            idle(0);
        }
        // The first call plus seven aliases gives 1 + 7 = 8 successes.
        assertEquals(8, count("Unity", "AdMgr AdSuccess coins"));
    }

    @Test
    public void rewardFailsWithoutAdUnlessEvaluatingPackage() {
        offline();
        game.showRewardVideoAd("gem");
        idle(0);
        // Offline, the player gets a toast and the game gets AdFailed.
        assertEquals("请求视频广告失败,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("AdMgr AdFailed gem"), log("Unity"));
        // EvaluatingPackage makes the same call pay without any ad.
        game.EvaluatingPackage = true;
        game.showRewardVideoAd("gem");
        idle(0);
        assertEquals(List.of("AdMgr AdFailed gem", "AdMgr AdSuccess gem"), log("Unity"));
    }

    @Test
    public void rewardConfirmDialogPlaysOnOkAndCancelOnlyCloses() {
        // This direct call is the first of the four successes counted at the end.
        game.showRewardVideoAd("gold");
        idle(0);
        List<Runnable> dialogs = List.of(game::showDialogRewardVideoAd, () -> game.ShowRewardConfirmDialog("m", 1, "p"),
                () -> game.showRewardVideo(1, "p"));
        for (Runnable open : dialogs) {
            open.run();
            assertEquals("是否要观看广告视频获取1000金币？", message(dialog()));
            // The neutral button must close the dialog.
            dialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            idle(0);
            assertFalse(dialog().isShowing());
            open.run();
            dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle(0);
        }
        // The three openers add three payments on top of the direct call: 1 + 3 = 4.
        assertEquals(4, count("Unity", "AdMgr AdSuccess gold"));
    }

    @Test
    public void interstitialAndItsAliasesShowNativeAfterDelayAndVideoEveryFourthCall() {
        // By 9000 ms the preloads have run, as AppFlowTest checks.
        idle(9000);
        game.displayBottomAd();
        game.showInterstitial();
        // At 999 ms only the banner is up; at 1000 ms the interstitial has replaced it, following
        // DelayedTime.
        idle(999);
        assertEquals(List.of("YOUR_NATIVE_BANNER_AD_ID_1"), shownAdIds(game));
        idle(1);
        assertEquals(List.of("YOUR_NATIVE_INTERSTITIAL_AD_ID_1"), shownAdIds(game));
        int loads = count("VivoAd", "load YOUR_NATIVE_INTERSTITIAL_AD_ID_1");
        // The close mark is the second child of the placeholder's parent.
        View closeMark = ((ViewGroup) shownAds(game).get(0).getParent()).getChildAt(1);
        assertEquals("关闭", ((TextView) closeMark).getText().toString());
        closeMark.performClick();
        idle(4000);
        assertEquals(List.of("YOUR_NATIVE_BANNER_AD_ID_1"), shownAdIds(game));
        // Closing reloads the native interstitial, which adds one load line.
        assertEquals(loads + 1, count("VivoAd", "load YOUR_NATIVE_INTERSTITIAL_AD_ID_1"));
        game.closeBannerAd();
        // showMyAd("1"), showMyAd("2") and showAd(2 or 3, ...) are interstitial routes.
        List<Runnable> aliases = List.of(() -> game.showInterstitialAd(1), () -> game.showInterstitialAd("p"), game::ShowAD,
                game::show_cp, game::ShowDelayInsert, () -> game.showInteractionAD(1, "p"), () -> game.UShowFullScreenVideo(1),
                game::showFullRewardVideo, () -> game.showMyAd("1"), () -> game.showMyAd("2"), () -> game.showAd(2, "p"),
                () -> game.showAd(3, "p"));
        for (Runnable alias : aliases) {
            alias.run();
            idle(1000);
            closeInterstitial();
        }
        // The first call plus 12 aliases makes 13 shows; with InterstitialVideoAdIntervalTime 3,
        // calls 4, 8 and 12 are videos, so 3.
        assertEquals(13, interstitialsShown());
        assertEquals(3, count("VivoAd", "show YOUR_VIDEO_INTERSTITIAL_AD_ID"));

        // The template interstitial shows the plain interstitial id rather than a native one.
        game.showTemplateInterstitial();
        idle(0);
        assertEquals(1, count("VivoAd", "show YOUR_INTERSTITIAL_AD_ID"));
        // These two direct calls show at once, without the 1 s delay, adding 2 for 15.
        game.showInterstitialVideoAd();
        game.showOriginalTpInterstitialAd();
        idle(0);
        assertEquals(15, interstitialsShown());
        idle(500);
        closeInterstitial();
        // The native banner returns after the close even though closeBannerAd was called earlier.
        assertEquals(List.of("YOUR_NATIVE_BANNER_AD_ID_1"), shownAdIds(game));
    }

    @Test
    public void interstitialRepeatCallsAreLockedAndVideoComesAfterThreeNative() {
        idle(9000);
        for (int call = 1; call <= 4; call++) {
            // The second call in each pair falls under the lock, so each round counts one show.
            game.showInterstitial();
            game.showInterstitial();
            idle(1000);
            closeInterstitial();
            assertEquals(call, interstitialsShown());
            // Only the fourth round gives a video interstitial.
            assertEquals(call == 4 ? 1 : 0, count("VivoAd", "show YOUR_VIDEO_INTERSTITIAL_AD_ID"));
        }
        // Without a close, a show requested 4000 ms later is still refused.
        game.showInterstitial();
        idle(4000);
        game.showInterstitial();
        idle(1000);
        assertEquals("an interstitial on screen blocks the next", 5, interstitialsShown());
    }

    @Test
    public void failedNativeAdsFallBackToTheNextAndThenTheTemplateOne() {
        // Offline every load fails, which exposes the fallback order.
        offline();
        idle(9000);
        int before = log("VivoAd").size();
        game.showInterstitial();
        idle(1000);
        List<String> loads = log("VivoAd").subList(before, log("VivoAd").size());
        List<String> interstitials = loads.stream().filter(load -> load.contains("INTERSTITIAL")).collect(Collectors.toList());
        // Interstitials go native 1, native 2, and then the plain interstitial.
        assertEquals(List.of("load YOUR_NATIVE_INTERSTITIAL_AD_ID_1", "load YOUR_NATIVE_INTERSTITIAL_AD_ID_2",
                "load YOUR_INTERSTITIAL_AD_ID"), interstitials.subList(0, 3));
        List<String> banners = loads.stream().filter(load -> load.contains("BANNER")).collect(Collectors.toList());
        // Banners end with native 1, native 2, and then the plain banner.
        assertEquals(List.of("load YOUR_NATIVE_BANNER_AD_ID_1", "load YOUR_NATIVE_BANNER_AD_ID_2", "load YOUR_BANNER_AD_ID"),
                banners.subList(banners.size() - 3, banners.size()));
    }

    @Test
    public void bannerAndItsAliasesShowAndEveryCloserHidesIt() {
        // Shows and closers pair by index, seven of each.
        List<Runnable> shows = List.of(game::displayBottomAd, game::showBannerAd, game::show_banner, () -> game.showBanner(0),
                () -> game.showBannerAD("p"), () -> game.showBannerAD("p", 0, 0), () -> game.showAd(0, "p"));
        List<Runnable> closers = List.of(game::closeBannerAd, game::hide_banner, game::hideTemplateBanner, game::closeBannerAD,
                () -> game.closeBanner(0), game::bannerAd_hide, () -> {
                    View ad = shownAds(game).get(0);
                    ((ViewGroup) ad.getParent().getParent().getParent()).getChildAt(1).performClick();
                });
        for (int i = 0; i < shows.size(); i++) {
            shows.get(i).run();
            idle(500);
            // With BannerIntervalTime 2, every third accepted show is the plain banner: i = 2 and
            // 5 get it, and the rest are native.
            String expected = i % 3 == 2 ? "YOUR_BANNER_AD_ID" : "YOUR_NATIVE_BANNER_AD_ID_1";
            assertEquals(expected, shownAdIds(game).get(0));
            closers.get(i).run();
            // Every closer must leave no placeholder visible.
            assertTrue(shownAds(game).isEmpty());
        }
        game.showOriginalTpBannerAd();
        idle(0);
        game.showTemplateBanner();
        idle(0);
        // After a native banner, a template banner request puts the plain banner first.
        assertEquals("YOUR_BANNER_AD_ID", shownAdIds(game).get(0));
    }

    @Test
    public void bannerRepeatCallsAreLockedAndInterstitialBlocksBanners() {
        game.displayBottomAd();
        // Dropped by the repeat lock; the accepted calls at 0, 500 and 1000 ms make the third one
        // the plain banner.
        game.displayBottomAd();
        idle(500);
        game.displayBottomAd();
        idle(500);
        game.displayBottomAd();
        idle(0);
        assertEquals("YOUR_BANNER_AD_ID", shownAdIds(game).get(0));
        idle(9000);
        game.showOriginalTpInterstitialAd();
        idle(0);
        game.closeBannerAd();
        // With the interstitial up, a banner request adds nothing, leaving one placeholder.
        game.displayBottomAd();
        idle(0);
        assertEquals(1, shownAds(game).size());
    }

    @Test
    public void recyclingShowsBannerAndInterstitialEveryPeriod() {
        idle(9000);
        // Recycling shows the banner at each 1000 ms mark: none at 999, one at 1000, and one again
        // 1000 ms after a close.
        game.RecycleDisplayBottomAd(1000);
        idle(999);
        assertTrue(shownAds(game).isEmpty());
        idle(1);
        assertEquals(1, shownAds(game).size());
        game.closeBannerAd();
        idle(1000);
        assertEquals(1, shownAds(game).size());
        game.closeBannerAd();

        game.RecycleDisplayInterstitial(5000);
        // By 6200 ms one interstitial has shown, and the float icon has too.
        idle(6200);
        assertEquals(1, interstitialsShown());
        assertTrue(log("VivoAd").contains("show YOUR_FLOATICON_AD_ID"));
        // Only interstitial placeholders are clicked, leaving any other ad up.
        shownAds(game).stream().filter(ad -> ad.getText().toString().contains("INTERSTITIAL")).forEach(View::performClick);
        idle(5000);
        // One more period brings the second interstitial.
        assertEquals(2, interstitialsShown());
    }

    @Test
    public void floatIconShowsAndHideStopsALoadingOne() {
        game.showFloatIconAd();
        // The float icon shows 200 ms after the request.
        idle(200);
        assertEquals(1, count("VivoAd", "show YOUR_FLOATICON_AD_ID"));
        game.showFloatIconAd();
        // 199 ms and then one task leave this second request mid-load, and hiding it then keeps it
        // from showing.
        idle(199);
        shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        game.hideFloatIconAd();
        idle(0);
        assertEquals(1, count("VivoAd", "show YOUR_FLOATICON_AD_ID"));
    }

    @Test
    public void floatButtonTapOpensFeedbackOverlayAndCanBeHidden() {
        idle(2000);
        // A down touch alone counts as a tap on the float button.
        FloatingWindow.moveView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(game.findViewById(R.id.native_Three).isShown());
        // These hide and show the float button itself.
        game.HideFloatingWindow();
        assertFalse(FloatingWindow.moveView.isShown());
        game.ShowFloatingWindow();
        assertTrue(FloatingWindow.moveView.isShown());
    }

    @Test
    public void feedbackOverlayShowsEmailItsPrivacyButtonOpensPageAndCloseHides() {
        game.ShowFloatByThis();
        TextView email = game.findViewById(R.id.native_Three);
        // The email field shows Tables.Union.EMail_Address.
        assertEquals("YOUR_SERVICE_EMAIL", email.getText().toString());
        assertTrue(email.isShown());
        // The field native_one stays hidden in this overlay.
        assertFalse(game.findViewById(R.id.native_one).isShown());
        // The privacy button opens the page and also closes the overlay.
        game.findViewById(R.id.native_tow).performClick();
        assertEquals(BbsPrivacyPolicyTips.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertFalse(email.isShown());
        game.ShowFloatByThis();
        assertTrue(email.isShown());
        game.findViewById(R.id.native_close).performClick();
        assertFalse(email.isShown());
    }

    @Test
    public void privacyPageShowsTheNamedAsset() throws Exception {
        Intent page = null;
        // Each opener starts BbsPrivacyPolicyTips naming the same asset.
        for (Runnable open : List.<Runnable>of(game::ShowPrivateBack, game::PrivateBack, game::feedback)) {
            open.run();
            page = shadowOf(game).getNextStartedActivity();
            assertEquals("PrivacyPolicy.html", page.getStringExtra("PrivacyPolicy"));
        }
        BbsPrivacyPolicyTips tips = Robolectric.buildActivity(BbsPrivacyPolicyTips.class, page).setup().get();
        WebView web = (WebView) ((ViewGroup) tips.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/PrivacyPolicy.html", shadowOf(web).getLastLoadedUrl());
        // Opening throws if the asset is not packaged, which fails the test.
        tips.getAssets().open("PrivacyPolicy.html").close();
    }

    @Test
    public void feedbackDialogShowsTheEmail() {
        // Both openers show the email as the message; the negative button closes it.
        for (Runnable open : List.<Runnable>of(game::ShowFackBack, game::FackBack)) {
            open.run();
            idle(0);
            assertEquals("YOUR_SERVICE_EMAIL", message(dialog()));
            dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle(0);
            assertFalse(dialog().isShowing());
        }
    }

    @Test
    public void rewardTimingShowsInterstitialAndDialogWithTheMessage() {
        idle(9000);
        game.rewardTiming("限时奖励");
        // After 1000 ms both the interstitial and the dialog with the given text are up.
        idle(1000);
        assertEquals("限时奖励", message(dialog()));
        assertEquals(1, interstitialsShown());
    }

    @Test
    public void backKeyShowsInterstitialThenExitDialogWhoseConfirmExits() {
        idle(9000);
        // Both down and up are sent, as a real key press gives.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(1000);
        assertEquals(1, interstitialsShown());
        AlertDialog exit = dialog();
        assertTrue(exit.isShowing());
        assertFalse(game.isFinishing());
        // Turns System.exit into a SecurityException while allowing every other permission check,
        // including the later reset.
        SecurityManager exitTrap = new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(exitTrap);
        try {
            exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The exit runs inside a looper task, so it surfaces wrapped; the loop walks the
            // causes to the SecurityException.
            Throwable thrown = assertThrows(Throwable.class, () -> idle(0));
            while (!(thrown instanceof SecurityException)) {
                thrown = thrown.getCause();
            }
            // Confirm exits with status 0.
            assertEquals("exit 0", thrown.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // Confirm also finishes the activity.
        assertTrue(game.isFinishing());
    }

    @Test
    public void quitRepeatsWithin500msAreDroppedAndCancelStays() {
        // Each alias opens the exit dialog.
        List<Runnable> quits = List.of(game::quitGame, game::quit, game::logout, game::vivoSDKExit, game::onQuitGame);
        for (Runnable quit : quits) {
            quit.run();
            // The second call within 500 ms is dropped, so each alias adds one dialog.
            quit.run();
            idle(0);
            dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            // 500 ms lets the lock pass before the next alias runs.
            idle(500);
        }
        // Five aliases make one dialog each, and cancel never finishes the activity.
        assertEquals(5, ShadowDialog.getShownDialogs().size());
        assertFalse(game.isFinishing());
    }

    @Test
    public void toastAliasesShowTheText() {
        game.showToast("a");
        assertEquals("a", ShadowToast.getTextOfLatestToast());
        game.showToastAd("b");
        assertEquals("b", ShadowToast.getTextOfLatestToast());
        game.ShowToast("c");
        assertEquals("c", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void umEventSendsPlayMusicWithCategoryAndValue() {
        game.UMEvent("level", "3");
        // UMEvent sends the event play_music with a one-entry map built from its two arguments.
        assertEquals(List.of("play_music {level=3}"), log("MobclickAgent"));
    }

    @Test
    public void showMyAdWithANonNumberThrowsAndShowsNothing() {
        int loads = log("VivoAd").size();
        // A non-number throws from showMyAd before any ad work, so no ad line is logged in the
        // next 2000 ms.
        assertThrows(NumberFormatException.class, () -> game.showMyAd("x"));
        idle(2000);
        assertEquals(loads, log("VivoAd").size());
    }
}
