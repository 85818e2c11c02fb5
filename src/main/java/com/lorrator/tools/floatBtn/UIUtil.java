package com.lorrator.tools.floatBtn;

import android.content.Context;

public class UIUtil {
	/**
	 * Unlike FloatingWindow.getId, the type comes before the name.
	 */
	public static int getId(Context context, String type, String name) {
		return FloatingWindow.getId(context, name, type);
	}

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
