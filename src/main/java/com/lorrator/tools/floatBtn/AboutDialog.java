/*
 * A Dialog subclass whose constructor only passes the context upward.
 */
package com.lorrator.tools.floatBtn;

import android.app.Dialog;
import android.content.Context;

public class AboutDialog extends Dialog {
	public AboutDialog(Context context) {
		super(context);
	}
}
