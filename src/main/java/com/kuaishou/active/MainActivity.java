package com.kuaishou.active;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.kuaishou.zidonghuifu.R;

/** The main page that MainActivity2 embeds; its menu button toggles MainActivity2's side menu. */
public class MainActivity extends Activity {
	public static View menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		menu = findViewById(R.id.menu);
	}
}
