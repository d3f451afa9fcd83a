package com.makth.util;

import android.content.Context;
import android.content.Intent;

public class Utils {
	/** Shares the text and the link through the system chooser. */
	public static void share(Context context, String text, String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
		context.startActivity(Intent.createChooser(intent, "分享"));
	}
}
