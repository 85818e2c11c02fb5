/*
 * Stand-in for Umeng's analytics SDK, which no registry serves: only the members this project
 * calls. Events are written to the log instead of being sent.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.i("MobclickAgent", eventId + " " + map);
    }
}
