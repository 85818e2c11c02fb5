/*
 * Maps the many ad, banner, toast, quit and feedback calls a Unity game can make onto a smaller
 * set of methods inherited from BbsVivoActivity. Most entry points forward directly and drop their
 * arguments, and the interstitial paths pass 1 as the ad type. The two dialog methods build an
 * AlertDialog on the UI thread through the inherited act field. Several calls are empty or return
 * fixed values.
 */
package com.lorrator.u3d;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lorrator.start.BbsVivoActivity;

/**
 * Calls written with this and the act field resolve to BbsVivoActivity members, so the behaviour
 * of each forwarded call depends on that superclass.
 */
class UnityPlayerCall extends BbsVivoActivity {

    public void showRewardVideo(int adType) {
        this.showRewardVideoAd(adType);
    }

    public void UShowFullScreenVideo(int adType) {
        this.showInterstitialAd(adType);
    }

    public void showToastAd(String msg) {
        this.showToast(msg);
    }

    public void showFullRewardVideo() {
        this.showInterstitialAd(1);
    }

    /**
     * 时间限定领取
     *
     * @param msg
     */
    public void rewardTiming(final String msg) {
        // The interstitial is requested before the dialog is queued. Both buttons only dismiss, so
        // msg is shown only as information.
        this.showInterstitialAd(1);
        // An AlertDialog must be built and shown on the UI thread, so the work is posted through
        // act.runOnUiThread. That lets callers invoke this from another thread.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // set dialog message
                AlertDialog.Builder builder = new AlertDialog.Builder(BbsVivoActivity.act);
                builder
                        .setMessage(msg)
                        .setCancelable(true)
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // show message
                builder.show();
            }
        });
    }

    /**
     * 领奖弹询问框
     *  参数
     *      msg：弹框内容
     *      AdType：广告类型
     *      location : 广告位置
     *
     * @param msg
     */
    public void ShowRewardConfirmDialog(String msg, int AdType, String location) {
        // msg, AdType and location are ignored, and the fixed prompt of showDialogRewardVideoAd is
        // shown instead.
        showDialogRewardVideoAd();
    }

    /**
     * 领奖弹询问框
     */
    public void showDialogRewardVideoAd() {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // set dialog message
                AlertDialog.Builder builder = new AlertDialog.Builder(BbsVivoActivity.act);
                builder
                        .setMessage("是否要观看广告视频获取1000金币？")
                        .setCancelable(true)
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the confirm button starts a reward video, always with type
                                // 1. The neutral button just closes the dialog with no ad.
                                UnityPlayerCall.this.showRewardVideoAd(1);
                                dialog.dismiss();
                            }
                        })
                        .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                // show message
                builder.show();
            }
        });
    }

    /**
     * 广告调用
     *  参数：
     *      AdType：广告类型
     *      location：广告位置，客户端不使用
     *
     * @param AdType
     * @param location
     */
    public void showAd(int AdType, String location) {
        // 0 shows the banner, 1 plays a reward video, and 2 and 3 both show an interstitial of
        // type 1. Any other value does nothing, and location is never read.
        switch (AdType) {
            case 0:
                this.showBannerAd();
                break;
            case 1:
                this.showRewardVideoAd(1);
                break;
            case 2:
                this.showInterstitialAd(1);
                break;
            case 3:
                this.showInterstitialAd(1);
                break;
            default:
                break;
        }
    }

    public void closeBannerAD() {
        this.closeBannerAd();
    }

    public void dataReport(String event_id) {
    }

    public void showBannerAD(String location) {
        this.showBannerAd();
    }

    /**
     * The coordinates are ignored, and the banner goes through the same path as the one-argument
     * overload.
     */
    public void showBannerAD(String location, int x, int y) {
        this.showBannerAd();
    }

    /**
     * Every banner entry point in this class reaches displayBottomAd through this method.
     */
    public void showBannerAd() {
        this.displayBottomAd();
    }

    public void showInterstitialAd(String position) {
        this.showInterstitial();
    }

    public void quit() {
        this.quitGame();
    }

    public void showMoreGameBtn(int x, int y, int width, int height) {
    }

    public void showFeedbackBtn(int x, int y, int width, int height) {
    }

    /**
     * Returns true whatever pkg is.
     */
    public boolean shop_by_package(String pkg) {
        return true;
    }

    public void moreGame() {}
    public void logout() {
        // logout, vivoSDKExit and onQuitGame all go through quit and then quitGame, so changing
        // quit changes all of them.
        this.quit();
    }
    public boolean show_banner_real() {
        return true;
    }
    public void showSpecAd(int Type) {

    }
    /*
     * 反馈信息接口
     * */
    public void feedback() {
        // feedback and PrivateBack share ShowPrivateBack, while FackBack calls the separate
        // ShowFackBack.
        this.ShowPrivateBack();
    }

    public void ShowTips(String msg) {

    }
    public void doback() {

    }

    public void show_banner() {
        showBannerAd();
    }

    public void hide_banner() {
        closeBannerAd();
    }

    public void ShowChannelAds() {

    }

    //////Ad//////
    public void ShowAD() {
        showInterstitial();
    }

    /**
     * 播放奖励视频
     */
    public void Add1Video()
    {
        // Add1Video and LevelVideo call playVideoAd directly rather than showRewardVideoAd, and
        // LevelVideo ignores msg.
        this.playVideoAd();
    }

    /**
     * 开始播放奖励视频
     *
     * @param msg
     */
    public void LevelVideo(String msg)
    {
        this.playVideoAd();
    }

    public void vivoSDKExit() {
        this.quit();
    }

    public void show_cp() {
        this.showInterstitialAd(1);
    }

    public void showMyAd(String adType) {
        // A non-numeric adType such as "abc" makes parseInt throw NumberFormatException. Here "1"
        // and "2" both show an interstitial, "0" plays a reward video and "3" does nothing, so 1
        // means the opposite of what it means in showAd.
        int type = Integer.parseInt(adType);
        if (2 == type) {
            show_cp();
        }
        if (1 == type) {
            show_cp();
        }
        if (type == 0) {
            showRewardVideoAd(1);
        }
    }

    public void closeBanner(int AdType) {
        this.closeBannerAd();
    }

    public void showBanner(int AdType) {
        this.showBannerAd();
    }

    public void onQuitGame() {
        this.quit();
    }

    public void ShowToast(String msg) {
        this.showToast(msg);
    }

    public void showInteractionAD(int adType, String position) {
        // Both arguments are ignored.
        showInterstitialAd(1);
    }

    public void showRewardVideo(int adType, String position) {
        // Unlike the one-argument overload, which plays the video at once, this overload asks the
        // user first through the confirm dialog.
        this.showDialogRewardVideoAd();
    }

    public void ShowDelayInsert() {
        showInterstitialAd(1);
    }

    public boolean shop_comment() {
        return true;
    }

    public void hideFeedBackBtn() {

    }

    public void hideMoreGameBtn() {

    }

    /*
     * 购买接口
     * */
    public void buy(String PayNo) {
    }

    /*
     * 是否官方包判断
     * */
    public boolean isOfficial() {
        // Always reports that this is not the official package.
        return false;
    }

    public void jump() {
    }

    public void StartShock(long[] a, int b) {

    }

    public void call_js(String obj, String method) {
    }

    public void PrivateBack(){
        this.ShowPrivateBack();
    }

    public void FackBack(){
        this.ShowFackBack();
    }
}
