/*
 * Shows the stored interval text, and on save stores the typed text under "time" and closes,
 * refusing an empty entry.
 */
package com.dxkj.setting;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.kuaishou.zidonghuifu.R;

/** The seconds between automatic replies, kept in the "ZLKS" preferences under "time". */
public class TimeSetting extends Activity {
	private EditText time;
	private SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_setting);
		sharedPreferences = getSharedPreferences("ZLKS", Context.MODE_PRIVATE);
		time = (EditText) findViewById(R.id.time);
		time.setText(sharedPreferences.getString("time", ""));
	}

	public void save(View v) {
		String seconds = time.getText().toString();
		// Empty input shows a prompt and keeps the screen open, leaving the stored value
		// untouched.
		if (seconds.isEmpty()) {
			Toast.makeText(this, "请输入时间", Toast.LENGTH_SHORT).show();
			return;
		}
		// commit writes synchronously, so the value is stored before finish runs.
		sharedPreferences.edit().putString("time", seconds).commit();
		finish();
	}
}
