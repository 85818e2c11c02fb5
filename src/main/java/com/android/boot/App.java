/*
 * Declares an Activity subclass that adds no behaviour of its own.
 */
package com.android.boot;

import android.app.Activity;

public class App extends Activity {
}
