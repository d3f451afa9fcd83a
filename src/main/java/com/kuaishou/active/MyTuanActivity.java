package com.kuaishou.active;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kuaishou.zidonghuifu.R;
import com.zhidong.dao.BaseURL;
import com.zhidong.dao.PersonData;

/** The user's team, a page of the server shown in a WebView that keeps its links inside. */
@SuppressLint("SetJavaScriptEnabled")
public class MyTuanActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weixinpay);
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(BaseURL.myteam + PersonData.uid);
	}
}
