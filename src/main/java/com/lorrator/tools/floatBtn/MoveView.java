/*
 * A FrameLayout used as the floating button that calls its CallBack on every first-finger press.
 * The constructor posts timerun after five seconds, which sets isdown and clears isview. moveHide
 * slides the view to the nearer horizontal edge of the parent and, through restartRunnable,
 * reposts runnable for three seconds later. onTouchEvent consumes every event itself unless
 * isNotDrag reports that the view sits at an edge and is not being dragged, in which case
 * FrameLayout's own handling decides.
 */
package com.lorrator.tools.floatBtn;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.List;

public class MoveView extends FrameLayout {

	public MoveView(Context context, CallBack click) {
		super(context);
		this.context = context;
		this.OnClickCallBack = click;
		// Field initializers run before the rest of the constructor body, so handler and timerun
		// are already set here.
		handler.postDelayed(timerun, 5*1000);
	}

	Handler handler = new Handler();

	private int parentWidth;
	private int parentHeight;

	private int lastX;
	private int lastY;

	private ViewGroup parent;

	private boolean isDrag;
	private boolean isMove = false;
	private boolean isPopup=false;

	private Context context;

	CallBack OnClickCallBack;

	public void setAnimats(boolean animation) {
	} 

	Runnable runnable = new Runnable() {
		public void run() {
			if (MoveView.this.isdown)
				;
		}
	};
	public boolean isdown = false;
	public boolean isview = false;

	Runnable timerun = new Runnable() {

		@Override
		public void run() {
			isview = false;
			isdown = true;
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking removes the pointer index bits, and only the first finger's press gives
		// ACTION_DOWN, so a second finger does not fire the callback again.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				if (OnClickCallBack != null) {
					// Fires on the press itself, before any move or release, so it runs for drags
					// as well as taps.
					OnClickCallBack.OnClickCall();
				}
				break;
		}
		// Example: at x 0 with isDrag false, isNotDrag is true and the result comes from super; at
		// any other x the event is consumed with true.
		return !isNotDrag() || super.onTouchEvent(event);
	}
	

	/*
	 * 是否不是拖拽动作（点击） true：未拖拽 false:拖拽动作
	 */
	private boolean isNotDrag() {

		// Exact float comparison; with parentWidth 1080 and width 90 the right edge is x 990.
		return !isDrag && (getX() == 0 || getX() == (parentWidth - getWidth()));

	}

	/*
	 * 移动到边缘隐藏
	 */
	private void moveHide(int x) {
		// Example: parentWidth 1080 and x 600 gives 600 >= 540, so the view slides to the right
		// edge and isview becomes true.
		if (x >= parentWidth / 2) {
			animate().setInterpolator(new DecelerateInterpolator())
					.setDuration(500)
					.xBy(parentWidth - getWidth() - getX())
					.start();
			isview = true;
			restartRunnable();
		} else {
			ObjectAnimator mAnimator = ObjectAnimator.ofFloat(this, "x", getX(), 0f);
			mAnimator.setInterpolator(new DecelerateInterpolator());
			mAnimator.setDuration(500);
			mAnimator.start();
			isview = false;
			restartRunnable();
		}
	}

	private void restartRunnable() {
		// Removing the pending post first keeps only one copy queued, so each call pushes the
		// three-second delay back.
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, 3 * 1000);
	}

	List<Integer> icon;
	List<String> str;

	/**
	 * Stores the lists only; nothing in this class reads them.
	 */
	public void setList(List<String> list, List<Integer> img) {
		this.icon = img;
		this.str = list;
	}

	private MenuViewPopupWindow.OnPopupClickListener onclick;

	public void OnPopupClick(MenuViewPopupWindow.OnPopupClickListener onclick) {
		this.onclick = onclick;
	}


	public interface CallBack {
		void OnClickCall();
	}
}
