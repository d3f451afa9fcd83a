/*
 * Tests buying VIP, the promotion page and the team page, using the helpers in AppTest. buy opens
 * the VIP screen, picks an offer by its label, then presses one of two dialog buttons, which
 * selects a payment app. Whether that app counts as installed decides if the screen goes on to the
 * pay page or to a download prompt. Installed apps are faked through the package manager shadow.
 */
package com.kuaishou.active;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.kuaishou.zidonghuifu.R;
import com.zhidong.dao.BaseURL;
import com.zhidong.dao.PersonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class PurchaseAndShareTest {
	static Intent buy(String offer, int choice, boolean finishes) {
		// A fixed uid lets the expected pay URLs be written out; is_pay is reset so the assertion
		// below shows that picking an offer sets it.
		PersonData.uid = 42;
		PersonData.is_pay = 0;
		VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
		AppTest.press(vip, offer);
		assertEquals(1, PersonData.is_pay);
		// choice is a dialog button id: btn_ok leads to the first payment app and btn_cancel to
		// the second.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(choice).performClick();
		assertEquals(finishes, vip.isFinishing());
		if (finishes) {
			assertEquals(PayPage.class.getName(), shadowOf(vip).peekNextStartedActivity().getComponent().getClassName());
		} else {
			// When the app is missing, a second dialog appears; its positive button opens the
			// download page, and idling lets queued main-thread work finish.
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Returns what the screen started: the pay page intent when the app is installed,
		// otherwise the download page intent.
		return shadowOf(vip).getNextStartedActivity();
	}

	@Test
	public void vipPaysThroughTheInstalledApp() {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName alipay = new ComponentName("alipay.stand.in", "alipay.stand.in.Pay");
		// One app is registered as able to open VIEW intents with the "alipays" scheme, and the
		// other only as an installed package.
		pm.addActivityIfNotPresent(alipay);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("alipays");
		pm.addIntentFilterForActivity(alipay, filter);
		PackageInfo weixin = new PackageInfo();
		weixin.packageName = "com.tencent.mm";
		pm.installPackage(weixin);

		// The offer's price and the pay route both appear in the URL: the first offer sends price
		// 365 to the first route, and the second sends price 2 to the second.
		assertEquals(BaseURL.buy_vip_zfb + "?uid=42&price=365", buy("开通VIP", R.id.btn_ok, true).getStringExtra("url"));
		assertEquals(BaseURL.buy_vip_wx + "?uid=42&price=2", buy("开通至尊", R.id.btn_cancel, true).getStringExtra("url"));
	}

	@Test
	public void vipOffersTheDownloadOfAMissingPayApp() {
		// With nothing installed, each choice ends on the public download page of the matching
		// app.
		assertEquals(new Intent(Intent.ACTION_VIEW, Uri.parse(BaseURL.zfb)).toUri(0), buy("开通VIP", R.id.btn_ok, false).toUri(0));
		assertEquals(new Intent(Intent.ACTION_VIEW, Uri.parse(BaseURL.wx)).toUri(0), buy("开通至尊", R.id.btn_cancel, false).toUri(0));
	}

	@Test
	public void promotionPageKeepsItsLinksAndShares() {
		PersonData.uid = 42;
		TuiGuanActivity page = Robolectric.buildActivity(TuiGuanActivity.class).setup().get();
		WebView web = page.findViewById(R.id.webview);
		assertEquals(BaseURL.share1 + 42, shadowOf(web).getLastLoadedUrl());
		// A link followed inside the page must load in the same WebView.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, BaseURL.share1login);
		assertEquals(BaseURL.share1login, shadowOf(web).getLastLoadedUrl());

		AppTest.press(page, "分享");
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text must end with the registration link.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(BaseURL.share1login));
	}

	@Test
	public void myTeamShowsTheUsersTeam() {
		PersonData.uid = 42;
		MyTuanActivity team = Robolectric.buildActivity(MyTuanActivity.class).setup().get();
		assertEquals(BaseURL.myteam + 42, shadowOf((WebView) team.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
