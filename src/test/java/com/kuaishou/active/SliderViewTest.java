/*
 * Tests SliderView inside the running main screen: the embedded page's menu button toggles it, and
 * touch gestures open and close it. drag sends a down, a move and an up given in screen
 * coordinates, converting each to the slider's own coordinates first.
 */
package com.kuaishou.active;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.kuaishou.zidonghuifu.R;
import com.makth.Slider.SliderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SliderViewTest {
	static void drag(SliderView slider, int x, int dx, int y) {
		int[] at = new int[2];
		slider.getLocationOnScreen(at);
		int[][] steps = { { MotionEvent.ACTION_DOWN, x }, { MotionEvent.ACTION_MOVE, x + dx }, { MotionEvent.ACTION_UP, x + dx } };
		for (int[] step : steps) {
			MotionEvent ev = MotionEvent.obtain(0, 0, step[0], step[1], y, 0);
			// Subtracts the slider's screen position, so callers can give x and y in screen terms.
			ev.offsetLocation(-at[0], -at[1]);
			slider.dispatchTouchEvent(ev);
		}
	}

	@Test
	public void menuButtonTogglesTheMenu() {
		SliderView slider = AppTest.start().get().findViewById(R.id.layout_content);
		MainActivity.menu.performClick();
		assertTrue(slider.isOpen());
		assertEquals(slider.getChildAt(0).getWidth(), slider.getChildAt(1).getTranslationX(), 0);
		MainActivity.menu.performClick();
		assertFalse(slider.isOpen());
		assertEquals(0, slider.getChildAt(1).getTranslationX(), 0);
	}

	@Test
	public void dragOpensOnlyInsideTheContentAndATouchOnItCloses() {
		SliderView slider = AppTest.start().get().findViewById(R.id.layout_content);
		int[] at = new int[2];
		slider.getLocationOnScreen(at);
		// A drag starting one pixel above the slider must not open it, while the same drag 100
		// pixels inside it must.
		drag(slider, 10, 200, at[1] - 1);
		assertFalse(slider.isOpen());
		drag(slider, 10, 200, at[1] + 100);
		assertTrue(slider.isOpen());
		// A touch at x 10 lands on the menu and leaves it open; a touch just past the menu's width
		// lands on the content and closes it.
		drag(slider, 10, 0, at[1] + 100);
		assertTrue(slider.isOpen());
		drag(slider, slider.getChildAt(0).getWidth() + 10, 0, at[1] + 100);
		assertFalse(slider.isOpen());
	}
}
