/*
 * Lets the user pick a VIP plan and a payment route, then opens PayPage with a server address
 * built from the uid and price. vip passes price 365 and zhizhun passes 2. The dialog's first
 * button takes the route checked by isAliPayInstalled and its second the one checked by
 * isWeixinAvilible. When the needed app is missing, URIUitl.AlertDialog is shown with a download
 * link from BaseURL instead.
 */
package com.kuaishou.active;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.kuaishou.zidonghuifu.R;
import com.makth.util.URIUitl;
import com.zhidong.dao.BaseURL;
import com.zhidong.dao.PersonData;

import java.util.List;

public class VipActivity extends Activity{
	/**
	 * Starts true and is cleared in onCreate. It is set again once PayPage is launched, so vip and
	 * zhizhun skip the dialog while it is true.
	 */
	boolean ispaying = true;
	private String url = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_main);
		ispaying = false;
	}
	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}
	public void back(View v){
		finish();
	}
	public void vip(View v){
		if(!ispaying){
			dialog(365);
		}
	}
	public void zhizhun(View v){
		if(!ispaying){
			dialog(2);
		}
	}
	private void dialog(final int price){
		// Set to 1 as soon as the dialog opens, before any route is chosen, and even if the user
		// backs out.
		PersonData.is_pay = 1;
		final AlertDialog tel = new AlertDialog.Builder(this).create();
        tel.show();
        Window window = tel.getWindow();
        window.setContentView(R.layout.exit_dialog);
        TextView hint_title = (TextView) window.findViewById(R.id.hint_title);
        Button btn_ok = (Button) window.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) window.findViewById(R.id.btn_cancel);
        hint_title.setText("请选择支付方式：");
        btn_ok.setText("支付宝");
        btn_ok.setBackgroundColor(getResources().getColor(R.color.themeBlue));
        
        btn_cancel.setText("微信"); 
        btn_cancel.setBackgroundColor(getResources().getColor(R.color.wxgreen));
        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
         	   tel.dismiss(); 
         	  if (isAliPayInstalled(VipActivity.this)){
         	  	// E.g. uid 12 with price 365 gives buy_vip_zfb + "?uid=12&price=365"; PayPage
         	  	// reads the address from the "url" extra.
         	  	url = BaseURL.buy_vip_zfb+"?uid="+PersonData.uid+"&price="+price;
				Intent sx = new Intent(VipActivity.this,PayPage.class);
				Bundle data = new Bundle();
				data.putString("url", url);
				sx.putExtras(data);
				startActivity(sx);
				// Closing this screen means backing out of PayPage does not return to the plan
				// picker.
				finish();
				ispaying = true; 
         	  }else{
         		 URIUitl.AlertDialog(VipActivity.this, "你还未安装《支付宝》哦~", BaseURL.zfb);
         	  }
				
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
         	   tel.dismiss();
         	  if (isWeixinAvilible(VipActivity.this)){
         		 url = BaseURL.buy_vip_wx+"?uid="+PersonData.uid+"&price="+price;
				 Intent sx = new Intent(VipActivity.this,PayPage.class);
					Bundle data = new Bundle();
					data.putString("url", url);
					sx.putExtras(data);
					startActivity(sx);
					finish();
					ispaying = true; 
         	  }else{
         		 URIUitl.AlertDialog(VipActivity.this, "你还未安装《微信》哦~", BaseURL.wx);
         	  }
            }
        });
	}
	
	 /**判断是否安装微信 
     * @param context 
     * @return 
     */
    public static boolean isWeixinAvilible(Context context) {
            final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
            // Scans every installed package for an exact name match; a null list counts as not
            // installed.
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
            if(pinfo != null){
            for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (pn.equals("com.tencent.mm")) {
                            return true;
                    }
            }}
            return false;
    }

    
	/**
	 * 判断是否安装支付宝客户端
	 * 
	 * @param context
	 * @return true 安装完成,false,未安装
	 */
	public static boolean isAliPayInstalled(Context context) {
		// Installed means some activity resolves an ACTION_VIEW intent for this scheme, the same
		// prefix PayPage hands off.
		Uri uri = Uri.parse("alipays://platformapi/startApp");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		ComponentName componentName = intent.resolveActivity(context
				.getPackageManager());
		return componentName != null;
	}
}
