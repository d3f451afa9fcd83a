/*
 * A FrameLayout with two children that reveals the first by shifting the second sideways. The open
 * state lives in one flag: setOpen moves the content and notifies the listener. Both touch hooks
 * feed the same slide method, which decides at touch-down whether to track the gesture, and while
 * closed it lets the listener make that decision.
 */
package com.makth.Slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** Side menu: the first child is the menu, the second the content, moved right by the menu's width while open. */
public class SliderView extends FrameLayout {
	public interface OnLeftSliderLayoutStateListener {
		void OnLeftSliderLayoutStateChanged(boolean bIsOpen);

		boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev);
	}

	private OnLeftSliderLayoutStateListener listener;
	private boolean open, tracking;
	private float downX;

	public SliderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnLeftSliderLayoutListener(OnLeftSliderLayoutStateListener listener) {
		this.listener = listener;
	}

	public boolean isOpen() {
		return open;
	}

	public void open() {
		setOpen(true);
	}

	public void close() {
		setOpen(false);
	}

	private void setOpen(boolean bIsOpen) {
		open = bIsOpen;
		// Uses the menu child's current width, so a call made before layout shifts the content by
		// 0.
		getChildAt(1).setTranslationX(bIsOpen ? getChildAt(0).getWidth() : 0);
		if (listener != null) {
			listener.OnLeftSliderLayoutStateChanged(bIsOpen);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return slide(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		slide(ev);
		return tracking;
	}

	/** Opens on a rightward drag that the listener lets through, closes on a touch of the shown content. */
	private boolean slide(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			// While open, a touch at or to the right of the content's left edge is tracked and
			// closes on release; a touch on the menu itself is not tracked.
			tracking = open ? downX >= getChildAt(1).getTranslationX()
					: listener != null && listener.OnLeftSliderLayoutInterceptTouch(ev);
			return open && tracking;
		case MotionEvent.ACTION_MOVE:
			// Opens once the rightward move exceeds the system touch slop; leftward moves never
			// open it.
			if (tracking && !open && ev.getX() - downX > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				tracking = false;
				open();
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (tracking && open) {
				tracking = false;
				close();
				return true;
			}
		}
		return false;
	}
}
