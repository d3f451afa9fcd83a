/*
 * Shows the current user's share page in a JavaScript-enabled WebView, clearing the cache first so
 * it is fetched again. back and share are public methods taking a View, the form used by layout
 * onClick attributes. share sends a fixed title and BaseURL.share1login to Utils.share.
 */
package com.kuaishou.active;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kuaishou.zidonghuifu.R;
import com.makth.util.Utils;
import com.zhidong.dao.BaseURL;
import com.zhidong.dao.PersonData;

@SuppressLint("SetJavaScriptEnabled")
public class TuiGuanActivity extends Activity{
	WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuiguan_main);
		webView = (WebView) findViewById(R.id.webview); 
		
		webView.getSettings().setJavaScriptEnabled(true);
		// The uid is appended as decimal; after logout it is 0, so the address ends in "0".
		String url = BaseURL.share1+PersonData.uid;
		System.out.println(url);
		webView.clearCache(true);
		webView.loadUrl(url);
	    webView.setWebViewClient(new MyWebviewClient());
	}
	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}
	public void back(View v){
		finish();
	}
	
	public void share(View v){
		Utils.share(TuiGuanActivity.this,"推鸽~短视频推广软件（注册赢好礼）", BaseURL.share1login);
	}
	
	private class MyWebviewClient extends WebViewClient {
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			System.out.println("返回--" + url);
			// Every link is loaded in this same WebView rather than passed to another app.
			webView.loadUrl(url);
			return false;
		}
	}
}
