/*
 * Tests that the two reply groups and the reply interval can be edited from the main screen's
 * menu. editReplies opens the screen an entry starts, checks its title and first saved text, types
 * three new texts and saves. The main screen is then paused and resumed, after which the three
 * texts must be in preferences under the group's key, key2 and key3.
 */
package com.kuaishou.active;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;

import com.dxkj.setting.LiuyanSettingActivity;
import com.dxkj.setting.TimeSetting;
import com.kuaishou.zidonghuifu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void editReplies(ActivityController<MainActivity2> main, int entry, String title, String current, String key) {
		Activity screen = Robolectric.buildActivity(LiuyanSettingActivity.class, AppTest.click(main.get(), entry)).setup().get();
		assertEquals(title, AppTest.text(screen, R.id.title));
		assertEquals(current, AppTest.text(screen, R.id.text1));
		type(screen, R.id.text1, key + "1");
		type(screen, R.id.text2, key + "2");
		type(screen, R.id.text3, key + "3");
		AppTest.press(screen, "保存");
		assertTrue(screen.isFinishing());
		// The edit screen only sets static fields, so the assertions below rely on the main screen
		// saving them during this pause and resume.
		main.pause().resume();
		assertEquals(key + "1", AppTest.prefs().getString(key, null));
		assertEquals(key + "2", AppTest.prefs().getString(key + "2", null));
		assertEquals(key + "3", AppTest.prefs().getString(key + "3", null));
	}

	@Test
	public void replyTextsAreEditedByType() {
		// Both groups are seeded so each edit can be shown to leave the other group unchanged.
		AppTest.prefs().edit().putString("PingLunText", "旧评论").putString("SiXinText", "旧私信").commit();
		ActivityController<MainActivity2> main = AppTest.start();
		editReplies(main, R.id.hbdd3, "评论回复设置", "旧评论", "PingLunText");
		assertEquals("旧私信", AppTest.prefs().getString("SiXinText", null));
		editReplies(main, R.id.hbdd4, "私信回复设置", "旧私信", "SiXinText");
		// After both edits, the comment group still holds the first edit's values.
		assertEquals("PingLunText1", AppTest.prefs().getString("PingLunText", null));
	}

	static Activity timeSetting(MainActivity2 main) {
		return Robolectric.buildActivity(TimeSetting.class, AppTest.click(main, R.id.hbdd8)).setup().get();
	}

	@Test
	public void timeIsSavedAndShownAgainButNeverEmpty() {
		MainActivity2 main = AppTest.start().get();
		Activity time = timeSetting(main);
		AppTest.press(time, "保存");
		assertEquals("请输入时间", ShadowToast.getTextOfLatestToast());
		assertFalse(time.isFinishing());
		// An empty save must not create the key at all.
		assertFalse(AppTest.prefs().contains("time"));
		type(time, R.id.time, "30");
		AppTest.press(time, "保存");
		assertTrue(time.isFinishing());
		// A freshly opened screen shows the saved text again.
		assertEquals("30", AppTest.text(timeSetting(main), R.id.time));
	}
}
