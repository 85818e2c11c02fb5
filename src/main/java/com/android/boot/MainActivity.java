/*
 * Declares another Activity subclass with an empty body and no overrides.
 */
package com.android.boot;

import android.app.Activity;

public class MainActivity extends Activity {
}
