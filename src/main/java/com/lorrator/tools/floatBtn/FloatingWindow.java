/*
 * Adds a floating button over an activity's content two seconds after CreateFloat is called, and
 * lets callers show or hide it later. CreateFloat posts a runnable on the static handler that lays
 * a full-size LinearLayout over the content, puts a 30dp MoveView in it and stores that view in
 * the shared static moveView. ShowFloat and HiddenFloat change that view's visibility on the UI
 * thread, and do nothing while moveView is still null, so calls made before the delay ends have no
 * effect.
 */
package com.lorrator.tools.floatBtn;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class FloatingWindow {
	/**
	 * Created without a Looper argument, so it binds to the looper of the thread that first
	 * initializes this class, and the delayed setup runs on that thread.
	 */
	static Handler handler = new Handler();
	public static AboutDialog dialog;
	/**
	 * Resolves a resource by name and type in the context's own package; getIdentifier returns 0
	 * when no such resource exists.
	 */
	public static int getId(Context context, String str,String type){
		return context.getResources().getIdentifier(str, type, context.getPackageName());
	}
	public static void CreateFloat(final Activity activity,final float pop,boolean showOrHide,MoveView.CallBack callback) {
		handler.postDelayed(new Runnable() {
			public void run() {
				//画布
				LinearLayout ly = new LinearLayout(activity);
				ly.setBackgroundResource(UIUtil.getId(activity, "color", "slide_color"));
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				activity.addContentView(ly, lp);
				//悬浮按钮
				moveView = new MoveView(activity,callback);
				moveView.setBackgroundResource(UIUtil.getId(activity, "drawable", "yy_float_icon"));
				moveView.setClickable(true);
				moveView.OnPopupClick(new MenuViewPopupWindow.OnPopupClickListener() {
					@Override
					public void OnPopupClick(int i, String name) {

					}
				});
				ly.addView(moveView);
				LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
						UIUtil.dip2px(activity, 30),
						UIUtil.dip2px(activity, 30));
				// pop is in dp and converted to pixels here, so pop 100 places the button 100dp
				// below the top of the overlay.
				lp1.topMargin = UIUtil.dip2px(activity, pop);
				moveView.setLayoutParams(lp1);
				// moveView was assigned just above, so the hide request is not skipped by the null
				// check.
				if(!showOrHide) HiddenFloat(activity);
			}
		}, 2000);
	}

	public static void ShowFloat(final Activity activity) {
		if (moveView != null){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					moveView.setVisibility(View.VISIBLE);
				}
			});
			
		}
	}

	public static void HiddenFloat(final Activity activity) {
		if (moveView != null){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					moveView.setVisibility(View.GONE);
				}
			});
		}
	}
	
	/**
	 * Holds the button from the most recent CreateFloat run; each run replaces it, and ShowFloat
	 * and HiddenFloat act only on this one.
	 */
	public static MoveView moveView = null;

}
