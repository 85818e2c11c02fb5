/*
 * Static helpers: log wrappers gated by the LOGENABLE flag, which BbsAdManager.setLog sets, plus
 * lookups of the app's version code, version name and label from the package manager.
 */
package com.lorrator.tools.server;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class BbsAdUtils {

	 private static String TAG = "AdUtils";
	// log开关
	public static boolean LOGENABLE;
	public static void logv(String tag, String msg) {
		if (LOGENABLE) {
			Log.v(tag, msg);
		}
	}

	public static void logd(String tag, String msg) {
		if (LOGENABLE) {
			Log.d(tag, msg);
		}
	}

	public static void logi(String tag, String msg) {
		if (LOGENABLE) {
			Log.i(tag, msg);
		}
	}

	public static void logw(String tag, String msg) {
		if (LOGENABLE) {
			Log.w(tag, msg);
		}
	}

	public static void loge(String tag, String msg) {
		if (LOGENABLE) {
			Log.e(tag, msg);
		}
	}

	// 获取本地软件版本号
	public static int getLocalVersion(Context ctx) {
		// Stays 0 if the package lookup throws NameNotFoundException.
		int localVersion = 0;
		try {
			PackageInfo packageInfo = ctx.getApplicationContext()
					.getPackageManager()
					.getPackageInfo(ctx.getPackageName(), 0);
			localVersion = packageInfo.versionCode;
			// Logs through Log.d directly, so this line ignores LOGENABLE.
			Log.d(TAG, "当前版本号：" + localVersion);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return localVersion;
	}
	// 获取本地软件版本名
	public static String getLocalVersionName(Context ctx) {
		// Stays "" if the lookup fails.
		String localVersion = "";
		try {
			PackageInfo packageInfo = ctx.getApplicationContext()
					.getPackageManager()
					.getPackageInfo(ctx.getPackageName(), 0);
			localVersion = packageInfo.versionName;
			Log.d(TAG, "当前版本名称：" + localVersion);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return localVersion;
	}

	/**
	 * 获取应用的名称
	 */
	public static String getAppName(Context context) {
		// Returns null for a null context or when any Throwable occurs while reading the label.
		if (context == null) {
			return null;
		}
		try {
			return String.valueOf(context.getPackageManager()
					.getApplicationLabel(context.getApplicationInfo()));
		} catch (Throwable e) {
			loge(TAG, "getAppName >> e:" + e.toString());
			return null;
		}
	}

	// 判断字符串是否非空白
	public static boolean isNotBlank(String str) {
		// Example: "  " gives false because its trimmed length is 0, while " a " gives true.
		return str != null && str.length() > 0 && str.trim().length() > 0;
	}


}
