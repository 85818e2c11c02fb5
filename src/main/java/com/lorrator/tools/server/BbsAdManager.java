/*
 * Fetches a remote ad configuration and exposes its switches as integers. getAdConfig sends a
 * Volley GET carrying the app label, channel code and version code. A non-blank reply other than
 * "err" is Base64-decoded and parsed as JSON, which then replaces the current configuration. The
 * getters read whichever configuration is current, so until a reply is parsed each one returns its
 * default of 0.
 */
package com.lorrator.tools.server;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

public class BbsAdManager {

    /**
     * init overwrites this with urlPrefix. getAdConfig puts the prefix directly before
     * "/AdConfig", so a prefix ending in '/' produces a double slash.
     */
    private String Url = "http://127.0.0.1";
    private static final String TAG = "AdManager";
    /**
     * Starts empty, so every getter returns its default before the first successful response.
     */
    private JSONObject currentConfigJsonObject = new JSONObject();
    /**
     * Single shared instance created eagerly; the private constructor prevents others.
     */
    private static final BbsAdManager instance = new BbsAdManager();
    public static BbsAdManager getInstance() {
        return instance;
    }
    private BbsAdManager() {
    }

    public void init(Context context, String urlPrefix, BbsAdChannel channel) {
        Url = urlPrefix;
        getAdConfig(context, channel.toInt(), BbsAdUtils.getLocalVersion(context));
    }

    public void getAdConfig(Context context, int channel, int version) {
        // Example: prefix P, app label "My App", channel 6, version 12 give
        // P/AdConfig/AppGetAdConfig/v1?appname=My%20App&channel=6&version=12.
        String requestUrl = String.format("%s/AdConfig/AppGetAdConfig/v1?appname=%s&channel=%s&version=%s",
                Url, Uri.encode(BbsAdUtils.getAppName(context)), channel, version);
        BbsAdUtils.loge(TAG, "url:" + requestUrl);
        // Creates a new request queue on every call instead of sharing one.
        RequestQueue queue = Volley.newRequestQueue(context);
        Request<String> request = new BbsCharsetStringRequest(Request.Method.GET, requestUrl,
                response -> {
                    BbsAdUtils.loge(TAG, "response:" + response);
                    if (BbsAdUtils.isNotBlank(response) && !response.equals("err")) {
                        try {
                            // The body is expected to be Base64 text encoding a JSON object.
                            String json = new String(Base64.decode(response.getBytes(), Base64.DEFAULT));
                            BbsAdUtils.loge(TAG, "json:" + json);
                            // Replaced only when both decoding and parsing succeed; on an
                            // exception the previous configuration stays in use.
                            currentConfigJsonObject = new JSONObject(json);
                        } catch (Exception e) {
                            BbsAdUtils.loge(TAG, e.toString());
                        }
                    } else {
                        BbsAdUtils.loge(TAG, "请求配置失败");
                    }
                },
                error -> BbsAdUtils.loge(TAG, "onErrorResponse: " + error.getMessage()));
        queue.add(request);
    }

    // 是否打印Log
    public void setLog(boolean enabled)
    {
        BbsAdUtils.LOGENABLE = enabled;
    }

    // 全局开关
    public int getAppCtrlState() {
        // optInt returns the given 0 when the key is missing or its value cannot be read as a
        // number.
        return currentConfigJsonObject.optInt("AppCtrlState",0);
    }
    // 用户地区控制
    public int getRegionState() {
        // 使用optInt方法时可以指定默认值
        return currentConfigJsonObject.optInt("RegionState",0);
    }
    // 原生Banner开关
    public int getNativeBannerState() {
        return currentConfigJsonObject.optInt("NativeBannerState",0);
    }
    // 原生插屏开关
    public int getNativeInsertState() {
        return currentConfigJsonObject.optInt("NativeInsertState",0);
    }
    // 原生信息流开关
    public int getNativeVideoState() {
        return currentConfigJsonObject.optInt("NativeVideoState",0);
    }
    // 广告横幅开关
    public int getBannerState() {
        return currentConfigJsonObject.optInt("BannerState",0);
    }
    // 广告插屏开关
    public int getInsertState() {
        return currentConfigJsonObject.optInt("InsertState",0);
    }
    // 广告信息流开关
    public int getVideoState() {
        return currentConfigJsonObject.optInt("VideoState",0);
    }


}
