package com.kuaishou.active;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.kuaishou.zidonghuifu.R;

@SuppressLint("NewApi")
public class PayPage extends Activity{
	WebView webView;
	Button user_icon,back_icon,ok;
	String money = "0";
	/**
	 * Never changed in this class; it is only printed in log lines.
	 */
	boolean ispaying = false;
	private String url = "",realm="http://portal.example";
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weixinpay);
		Intent intent = getIntent();
		// Requires an extras bundle carrying "url", as VipActivity supplies; getExtras returns
		// null when an intent has no extras.
		url = intent.getExtras().getString("url");
		webView = (WebView) findViewById(R.id.webview); 
		
		webView.getSettings().setJavaScriptEnabled(true);
	    
		System.out.println("开通vip地址--"+url);
		webView.loadUrl(url);
		webView.setWebViewClient(new MyWebviewClient());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override  
    public void onPause() {  
        super.onPause();
        
        System.out.println("onPause  -----------------PayPage-ispaying "+ispaying);
    }  
	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}
	
	private class MyWebviewClient extends WebViewClient {
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean isok = false;
			System.out.println("返回--" + url);
			if (url.startsWith("weixin://wap/pay?")) {
				System.out.println("依然打开 ，支付中=" + ispaying);
				
				Intent intent = new Intent();  
                intent.setAction(Intent.ACTION_VIEW);    
                Uri content_url = Uri.parse(url);   
                intent.setData(content_url);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
                finish();
                isok= true; 
				
			}
			// Also sent out with ACTION_VIEW, but this page stays open.
			if (url.startsWith("alipays://platformapi/startApp")) {
				Intent intent = new Intent();  
                intent.setAction(Intent.ACTION_VIEW);    
                Uri content_url = Uri.parse(url);   
                intent.setData(content_url); 
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				isok = true;
			}
			
			// True stops the WebView from loading the app-scheme link itself.
			return isok;
		}
		
		@Override
		public void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			// Cancelling makes the WebView stop loading any page with a certificate error.
			handler.cancel();
		}
	}

}
