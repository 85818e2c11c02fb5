/*
 * A popup window that shows a vertical column of icon-and-label entries and reports taps through
 * an OnPopupClickListener. getInstance lazily creates one shared instance with double-checked
 * locking, and the dismiss listener clears it so the next getInstance builds a fresh window.
 * setMenuView builds two fixed entries whose icons are looked up by name through
 * FloatingWindow.getId, then initData turns them into views and sets them as the content. Each
 * entry captures the listener when it is built, so setOnPopupClickListener has to be called before
 * setMenuView for taps to reach it.
 */
package com.lorrator.tools.floatBtn;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MenuViewPopupWindow extends PopupWindow {

	private Context context;

	OnPopupClickListener onPopupClickListener;

	public interface OnPopupClickListener {
		void OnPopupClick(int index, String content);
	}


	/**
	 * Shared window returned by getInstance; set back to null whenever the window is dismissed.
	 */
	private static MenuViewPopupWindow instance = null;

	public static MenuViewPopupWindow getInstance(Context _context) {
		if (instance == null) {
			synchronized (MenuViewPopupWindow.class) {
				if (instance == null) {
					instance = new MenuViewPopupWindow(_context);
				}
			}
		}
		return instance;
	}

	public MenuViewPopupWindow(Context _context) {
		super();
		this.context = _context;
		// 设置PopupWindow弹出窗体的宽
		this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		// 设置PopupWindow弹出窗体的高
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// 设置PopupWindow弹出窗体可点击
		this.setFocusable(true);
		this.setTouchable(true);
		this.setOutsideTouchable(true);
		// 关闭时释放单例
		this.setOnDismissListener(new PopupWindow.OnDismissListener() {

			public void onDismiss() {
				// Clearing the shared reference means a dismissed window is never handed out
				// again; getInstance creates a new one.
				instance = null;
			}
		});

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// With clipping off, the popup may be placed partly outside the screen bounds instead
			// of being pushed back inside them.
			setClippingEnabled(false);
		}
	}

	/**
	 * 设置功能菜单
	 */
	public MenuViewPopupWindow setMenuView(List<String> menu, List<Integer> image) {

		List<String> list = new ArrayList<>();
		List<Integer> icons = new ArrayList<>();
		list.add("隐私政策");
		// If the drawable is missing, getId returns 0 and the entry ends up with no icon
		// background.
		icons.add(FloatingWindow.getId(context,"popup_about","drawable"));
		list.add("客服邮箱");
		icons.add(FloatingWindow.getId(context,"popup_feceback","drawable"));
		initData(list, icons);
		return this;
	}


	private void initData(List<String> menu, List<Integer> image) {
		// A null or empty menu returns early and leaves the current content view unchanged.
		if (null == menu || menu.size() == 0) {
			return;
		}
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		// menu and image are indexed together, so image needs at least as many items as menu or
		// image.get throws IndexOutOfBoundsException.
		for (int i = 0; i < menu.size(); i++) {
			LinearLayout la = new LinearLayout(context);
			la.setGravity(Gravity.CENTER);
			la.setOrientation(LinearLayout.VERTICAL);
			ImageView iv = new ImageView(context);
			iv.setBackgroundResource(image.get(i));
			la.addView(iv);
			// Read only after addView, because the parent LinearLayout supplies these params then;
			// before that the ImageView has none and this would be null.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
			lp.width = UIUtil.dip2px(context, 40);
			lp.height = UIUtil.dip2px(context, 40);
			lp.topMargin = UIUtil.dip2px(context, 5);
			lp.bottomMargin = UIUtil.dip2px(context, 5);
			iv.setLayoutParams(lp);


			TextView tv = new TextView(context);
			tv.setText(menu.get(i));
			tv.setTypeface(Typeface.DEFAULT_BOLD);
			tv.setTextSize(10);
			tv.setGravity(Gravity.CENTER);
			la.addView(tv);

			// Passes the listener held right now; a listener set later does not reach entries that
			// already exist.
			la.setOnClickListener(new OnClickFloatListener(i, menu, onPopupClickListener));
			// Each entry is 50dp wide and as tall as its 40dp icon, 10dp of margins and label.
			layout.addView(la, new LinearLayout.LayoutParams(UIUtil.dip2px(context, 50), LinearLayout
					.LayoutParams.WRAP_CONTENT));
		}

		layout.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		this.setContentView(layout);
	}

	public MenuViewPopupWindow setOnPopupClickListener(OnPopupClickListener listener) {
		this.onPopupClickListener = listener;
		return this;
	}
}
