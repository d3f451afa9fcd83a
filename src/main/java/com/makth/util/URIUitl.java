/*
 * Shows a two-button dialog whose positive button opens the given URL with an ACTION_VIEW intent;
 * the cancel button has no listener, so it only dismisses the dialog.
 */
package com.makth.util;

import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class URIUitl {
	/** Tells that an app is missing and offers its download page. */
	public static void AlertDialog(final Context context, String message, final String url) {
		new Builder(context).setMessage(message).setNegativeButton("取消", null)
				.setPositiveButton("去下载", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The url is parsed only when the button is pressed.
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				}).show();
	}
}
