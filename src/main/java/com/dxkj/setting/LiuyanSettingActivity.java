/*
 * Fills three text fields from one of two groups of static reply texts, chosen by the int extra
 * "type". On save it writes the fields back to that same group and closes; this screen writes
 * nothing to preferences.
 */
package com.dxkj.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kuaishou.zidonghuifu.R;
import com.zhidong.dao.KuaiShouData;

/** Reply texts: type 0 edits the three comment replies, type 1 the three private-message replies. */
public class LiuyanSettingActivity extends Activity {
	private int type;
	private EditText text1, text2, text3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liuyan_setting);
		// A missing extra reads as 0, so the comment group is the default; any value other than 0
		// picks the private-message group.
		type = getIntent().getIntExtra("type", 0);
		((TextView) findViewById(R.id.title)).setText(type == 0 ? "评论回复设置" : "私信回复设置");
		text1 = (EditText) findViewById(R.id.text1);
		text2 = (EditText) findViewById(R.id.text2);
		text3 = (EditText) findViewById(R.id.text3);
		text1.setText(type == 0 ? KuaiShouData.PingLunText1 : KuaiShouData.SiXinText1);
		text2.setText(type == 0 ? KuaiShouData.PingLunText2 : KuaiShouData.SiXinText2);
		text3.setText(type == 0 ? KuaiShouData.PingLunText3 : KuaiShouData.SiXinText3);
	}

	/**
	 * Takes a View so it can serve as a click handler; it uses the type read in onCreate, so the
	 * texts go back to the group they were loaded from.
	 */
	public void save(View v) {
		if (type == 0) {
			KuaiShouData.PingLunText1 = text1.getText().toString();
			KuaiShouData.PingLunText2 = text2.getText().toString();
			KuaiShouData.PingLunText3 = text3.getText().toString();
		} else {
			KuaiShouData.SiXinText1 = text1.getText().toString();
			KuaiShouData.SiXinText2 = text2.getText().toString();
			KuaiShouData.SiXinText3 = text3.getText().toString();
		}
		finish();
	}
}
