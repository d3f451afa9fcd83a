/*
 * Copies the saved user fields and counters from preferences into the static holders and adds one
 * to the launch count. It then starts the main screen and finishes, so this screen is not left on
 * the back stack.
 */
package com.kuaishou.active;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zhidong.dao.KuaiShouData;
import com.zhidong.dao.PersonData;

/** Launcher: loads the "ZLKS" preferences that MainActivity2 writes, counts this launch and opens the main page. */
public class WelcomeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences sp = getSharedPreferences("ZLKS", Context.MODE_PRIVATE);
		PersonData.uid = sp.getInt("uid", 0);
		PersonData.type = sp.getInt("type", 0);
		PersonData.mobile = sp.getString("mobile", "");
		PersonData.limittime = sp.getString("limittime", "");
		PersonData.is_try = sp.getInt("is_try", 0);
		// Only the in-memory count is raised; nothing is written back here. A first launch reads 0
		// and gives 1.
		PersonData.user_count = sp.getInt("user_count", 0) + 1;
		// The "today_" keys feed the "all_" fields; these are the same keys UpData_AsyncTask
		// posts.
		KuaiShouData.all_dianzan = sp.getInt("today_dianzan", 0);
		KuaiShouData.all_guanzhu = sp.getInt("today_guanzhu", 0);
		KuaiShouData.all_pinglun = sp.getInt("today_pinglun", 0);
		KuaiShouData.all_sixin = sp.getInt("all_sixin", 0);
		KuaiShouData.all_huifu = sp.getInt("all_huifu", 0);
		// The first text of each group is stored under the key without a digit.
		KuaiShouData.SiXinText1 = sp.getString("SiXinText", "");
		KuaiShouData.SiXinText2 = sp.getString("SiXinText2", "");
		KuaiShouData.SiXinText3 = sp.getString("SiXinText3", "");
		KuaiShouData.PingLunText1 = sp.getString("PingLunText", "");
		KuaiShouData.PingLunText2 = sp.getString("PingLunText2", "");
		KuaiShouData.PingLunText3 = sp.getString("PingLunText3", "");
		startActivity(new Intent(this, MainActivity2.class));
		finish();
	}
}
