/*
 * Robolectric tests of the app's screens, with helpers that the other test classes reuse. start
 * runs the launcher and then builds the main screen from the intent the launcher queued, so
 * preferences seeded before it are loaded. click and press fire a view by id or by visible text,
 * and awaitUploads waits for queued background tasks. The tests cover the saved user display, menu
 * routing, logout, lifecycle forwarding to the embedded page, back-to-exit and the pay page's link
 * handling.
 */
package com.kuaishou.active;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.dxkj.setting.LiuyanSettingActivity;
import com.dxkj.setting.TimeSetting;
import com.kuaishou.zidonghuifu.R;
import com.zhidong.dao.PersonData;

import java.util.ArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * This is the same named file the app code opens, so tests can seed values and read them back.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ZLKS", Context.MODE_PRIVATE);
	}

	static ActivityController<MainActivity2> start() {
		// WelcomeActivity copies the preferences into the static holders at this point, so any
		// seeding must happen before start is called.
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity2.class, main).setup();
	}

	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Returns null when the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	static void press(Activity activity, String label) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		// Clicks the first view whose text contains the label; it throws if no view matches.
		found.get(0).performClick();
	}

	static void awaitUploads() throws Exception {
		FutureTask<Void> done = new FutureTask<>(() -> null);
		// SERIAL_EXECUTOR runs tasks one at a time in order, so this no-op finishes only after
		// every task already queued; the wait is capped at 30 seconds.
		AsyncTask.SERIAL_EXECUTOR.execute(done);
		done.get(30, TimeUnit.SECONDS);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int vipImage(Activity activity) {
		// Gives the resource id the shown drawable was created from, so tests compare ids rather
		// than drawables.
		return shadowOf(((ImageView) activity.findViewById(R.id.vipimg)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startShowsTheSavedUser() {
		prefs().edit().putInt("uid", 42).putString("mobile", "13800000000").putString("limittime", "2027-01-01")
				.putInt("type", 1).commit();
		MainActivity2 main = start().get();
		assertEquals("13800000000", text(main, R.id.nickname));
		assertEquals("2027-01-01", text(main, R.id.shengyu));
		assertEquals(R.drawable.ic_vip1, vipImage(main));
		// Type 1 must show the first VIP image and type 0 the second; start runs again so the
		// changed preference is read again.
		prefs().edit().putInt("type", 0).commit();
		assertEquals(R.drawable.ic_vip2, vipImage(start().get()));
	}

	@Test
	public void eachMenuEntryStartsItsScreen() {
		MainActivity2 main = start().get();
		int[] entries = { R.id.hbdd, R.id.hbdd2, R.id.hbdd3, R.id.hbdd4, R.id.hbdd6, R.id.hbdd8 };
		Class<?>[] screens = { VipActivity.class, TuiGuanActivity.class, LiuyanSettingActivity.class,
				LiuyanSettingActivity.class, MyTuanActivity.class, TimeSetting.class };
		for (int i = 0; i < entries.length; i++) {
			Intent intent = click(main, entries[i]);
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// Only the two reply entries carry a type extra, 0 for comments and 1 for private
			// messages; -1 marks that the extra is absent.
			assertEquals(i == 2 ? 0 : i == 3 ? 1 : -1, intent.getIntExtra("type", -1));
		}
		// This entry starts nothing and only shows a toast.
		assertNull(click(main, R.id.hbdd5));
		assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutClearsTheUserOnlyWhenConfirmed() {
		prefs().edit().putInt("uid", 42).putString("mobile", "13800000000").putInt("type", 1).commit();
		MainActivity2 main = start().get();
		main.findViewById(R.id.hbdd7).performClick();
		// Cancelling must leave the user unchanged, both in memory and in preferences.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_cancel).performClick();
		assertEquals(42, PersonData.uid);
		assertEquals(42, prefs().getInt("uid", 0));
		assertFalse(main.isFinishing());

		main.findViewById(R.id.hbdd7).performClick();
		// Confirming must return to the launcher, finish this screen and zero the user fields in
		// both places.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
		assertEquals(WelcomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
		assertEquals(0, PersonData.uid);
		assertEquals(0, PersonData.type);
		assertEquals("", PersonData.mobile);
		assertEquals(0, prefs().getInt("uid", -1));
		assertEquals(0, prefs().getInt("type", -1));
		assertEquals("", prefs().getString("mobile", null));
	}

	@Test
	public void mainPageFollowsTheShell() {
		ActivityController<MainActivity2> shell = start();
		// The embedded page is looked up by its id in lam and must follow the shell through pause
		// and destroy.
		Activity page = shell.get().lam.getActivity("Kuaishou");
		assertTrue(page.isResumed());
		shell.pause();
		assertFalse(page.isResumed());
		shell.destroy();
		assertTrue(page.isDestroyed());
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() {
		MainActivity2 main = start().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press returns false and only warns. Both presses use the same event back to
		// back, so the second falls inside the window and finishes the screen.
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(main.isFinishing());
	}

	@Test
	public void payPageHandsPaymentLinksOn() {
		Intent intent = new Intent().putExtra("url", "http://127.0.0.1/pay");
		PayPage page = Robolectric.buildActivity(PayPage.class, intent).setup().get();
		WebView web = page.findViewById(R.id.webview);
		assertEquals("http://127.0.0.1/pay", shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();

		// Each payment-scheme link is handled by starting a VIEW intent for that link; the first
		// kind leaves the page open, and the second finishes it.
		assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startApp?appId=1"));
		assertEquals(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp?appId=1")).toUri(0),
				shadowOf(page).getNextStartedActivity().toUri(0));
		assertFalse(page.isFinishing());
		assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
		assertEquals(new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://wap/pay?prepayid=1")).toUri(0),
				shadowOf(page).getNextStartedActivity().toUri(0));
		assertTrue(page.isFinishing());
		// checkActivities(true) makes starting an activity with no matching handler throw, and the
		// client must still return true in that case.
		shadowOf(page.getApplication()).checkActivities(true);
		assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startApp?appId=1"));
		assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));

		boolean[] cancelled = { false };
		// The SSL error must be cancelled; the error object itself is passed as null.
		client.onReceivedSslError(web, new SslErrorHandler() {
			@Override
			public void cancel() {
				cancelled[0] = true;
			}
		}, null);
		assertTrue(cancelled[0]);
	}
}
