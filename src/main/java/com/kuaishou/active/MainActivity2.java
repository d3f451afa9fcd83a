/*
 * Hosts the main screen inside a sliding side menu: onCreate embeds MainActivity's window through
 * a LocalActivityManager, makes the menu button held by MainActivity toggle the slider, and binds
 * each menu row to another screen or action. The phone label and VIP badge are read from
 * PersonData's static fields once, at creation. The lifecycle callbacks forward resume, pause and
 * destroy to the embedded manager. onResume also saves counters from PersonData and KuaiShouData
 * into the "ZLKS" preferences and starts an UpData_AsyncTask. The exit dialog clears the saved
 * account and returns to WelcomeActivity.
 */
package com.kuaishou.active;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dxkj.http.UpData_AsyncTask;
import com.dxkj.setting.LiuyanSettingActivity;
import com.dxkj.setting.TimeSetting;
import com.kuaishou.zidonghuifu.R;
import com.makth.Slider.SliderView;
import com.zhidong.dao.KuaiShouData;
import com.zhidong.dao.PersonData;

@SuppressLint("SimpleDateFormat")
public class MainActivity2 extends Activity  implements SliderView.OnLeftSliderLayoutStateListener{

	 /**
	  * Static handle to the latest created instance, assigned in onCreate so other classes can
	  * reach this activity.
	  */
	 public static Context context = null;
	 LocalActivityManager lam ;
	 /**
	  * Time of the last back press that showed the exit toast; starting at 0 makes the first press
	  * always show the toast.
	  */
	 private long ExitTime = 0;
	//侧滑控件
	 private SliderView mLayoutContent; 
	private PopupWindow mPopWindow;  
	private int screenWidth; 
	private int mMenuWidth;
	private Spinner spinner1;
	TextView shengyu,nickname; 
	ProgressBar progressBar1;
	 ImageView vipimg;
	 private RelativeLayout hbdd,hbdd2,hbdd3,hbdd4,hbdd5,hbdd6,hbdd7,hbdd8;
    @Override
    public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.shedule);
         context = this;
         
         LinearLayout linearContainer = (LinearLayout) findViewById(R.id.container);
          // The manager must receive dispatchCreate with the saved state before startActivity is
          // called on it.
          lam = new LocalActivityManager(this, false);
          lam.dispatchCreate(savedInstanceState);
          // The embedded activity runs under the id "Kuaishou", and its decor view becomes the
          // content of the container layout.
          linearContainer.addView(lam.startActivity("Kuaishou", new Intent(this, MainActivity.class)).getDecorView());
          
          screenWidth = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
          // Converts two thirds of the width to dp and back, which gives about the same pixel
          // count; e.g. width 1080 at density 3: 720 px, then 240 dp, then 720 px.
          mMenuWidth=dip2px(this, px2dip(this, screenWidth*2/3));
          System.out.println("-----------screenWidth--------"+screenWidth+"   mMenuWidth="+mMenuWidth);
  		
  		mLayoutContent = (SliderView) findViewById(R.id.layout_content); 
		mLayoutContent.setOnLeftSliderLayoutListener(this); 
		nickname=(TextView)findViewById(R.id.nickname);
		nickname.setText(PersonData.mobile);
  		progressBar1=(ProgressBar)findViewById(R.id.progressBar1);
  		progressBar1.setVisibility(View.GONE);
  		
  		// Read after the embedded activity has been started above, so any menu view it sets while
  		// being created is in place here.
  		MainActivity.menu.setOnClickListener(new View.OnClickListener() {
  			
  			@Override
  			public void onClick(View v) {
  				 moreMenuOption();  
  			}
  		});
  		
  		vipimg = (ImageView)findViewById(R.id.vipimg);
  		shengyu = (TextView)findViewById(R.id.shengyu);
  		shengyu.setText(PersonData.limittime);
  		// Type 1 picks ic_vip1; every other value, including 0 after logout, picks ic_vip2.
  		if(PersonData.type==1){
  			vipimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_vip1));
  			
  		}else {
			vipimg.setImageDrawable(getResources().getDrawable(R.drawable.ic_vip2));
		}
  		
  		hbdd = (RelativeLayout) findViewById(R.id.hbdd);
        hbdd.setOnClickListener(new View.OnClickListener() {  
            public void onClick(View v) { 
            	Intent jd = new Intent(MainActivity2.this,VipActivity.class);
  				startActivity(jd); 
            }  
        });  
        
        hbdd2 = (RelativeLayout) findViewById(R.id.hbdd2);
        hbdd2.setOnClickListener(new View.OnClickListener() {  
            public void onClick(View v) { 
            	Intent jd = new Intent(MainActivity2.this,TuiGuanActivity.class);
  				startActivity(jd);
            }  
        });  
        
        hbdd3 = (RelativeLayout) findViewById(R.id.hbdd3);
        hbdd3.setOnClickListener(new View.OnClickListener() {  
            public void onClick(View v) { 
            	// Rows hbdd3 and hbdd4 open the same settings screen and differ only in the "type"
            	// extra, 0 here and 1 below.
            	Bundle data = new Bundle();
    			data.putInt("type", 0);
    			Intent pl = new Intent(MainActivity2.this,LiuyanSettingActivity.class);
    			pl.putExtras(data);
                startActivity(pl);
            }  
        });  
        
        hbdd4 = (RelativeLayout) findViewById(R.id.hbdd4);
        hbdd4.setOnClickListener(new View.OnClickListener() {  
            public void onClick(View v) { 
            	Bundle data = new Bundle();
    			data.putInt("type", 1);
    			Intent sx = new Intent(MainActivity2.this,LiuyanSettingActivity.class);
    			sx.putExtras(data);
                startActivity(sx); 
            }  
        });  
        
        hbdd5 = (RelativeLayout) findViewById(R.id.hbdd5);
        hbdd5.setOnClickListener(new View.OnClickListener() {  
            public void onClick(View v) { 
            	// Makes no network call: it pauses one second, then always shows the fixed
            	// "already latest version" toast.
            	progressBar1.setVisibility(View.INVISIBLE);
            	try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
            	progressBar1.setVisibility(View.GONE);
            	Toast.makeText(MainActivity2.this, "已经是最新版本！", Toast.LENGTH_SHORT).show();
            }  
        });  
        
        hbdd6 = (RelativeLayout) findViewById(R.id.hbdd6);
        hbdd6.setOnClickListener(new View.OnClickListener() {  
            public void onClick(View v) { 
            	Intent sx = new Intent(MainActivity2.this,MyTuanActivity.class);
            	startActivity(sx);
            }  
        });  
        
        hbdd7 = (RelativeLayout) findViewById(R.id.hbdd7);
        hbdd7.setOnClickListener(new View.OnClickListener() {  
            public void onClick(View v) { 
            	dialog();
            }  
        });  
        
        hbdd8 = (RelativeLayout) findViewById(R.id.hbdd8);
        hbdd8.setOnClickListener(new View.OnClickListener() {  
            public void onClick(View v) { 
            	Intent sx = new Intent(MainActivity2.this,TimeSetting.class);
                startActivity(sx); 
            }  
        });  
    }
   private void dialog(){
	   // The dialog is shown before its window content is replaced, so the exit_dialog layout
	   // takes the place of the default alert body.
	   final AlertDialog tel = new AlertDialog.Builder(this).create();
       tel.show();
       Window window = tel.getWindow();
       window.setContentView(R.layout.exit_dialog);
       TextView hint_title = (TextView) window.findViewById(R.id.hint_title);
       Button btn_ok = (Button) window.findViewById(R.id.btn_ok);
       Button btn_cancel = (Button) window.findViewById(R.id.btn_cancel);
       hint_title.setText("确定退出?");
       
       btn_ok.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {
        	   tel.dismiss(); 
        	   // Only uid, type and mobile are reset; limittime and is_try are written back below
        	   // with their current in-memory values.
        	   PersonData.uid = 0;
               PersonData.type = 0;
               PersonData.mobile = "";
			   SharedPreferences sharedPreferences = getSharedPreferences(
						"ZLKS", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putInt("uid", 0);
				editor.putInt("type", PersonData.type);
				editor.putString("mobile", PersonData.mobile);
				editor.putString("limittime", PersonData.limittime);
				editor.putInt("is_try", PersonData.is_try);
				// commit writes synchronously, so the cleared values are stored before
				// WelcomeActivity starts.
				editor.commit();
				Intent intent = new Intent (MainActivity2.this, WelcomeActivity.class);
				startActivity(intent);
				finish();
           }
       });
       btn_cancel.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {
        	   tel.dismiss();
           }
       });
   }
    
 // 监听back返回键  
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // Two back presses within 2000 ms exit. E.g. a press at 10000 ms with ExitTime 0 shows the
        // toast and stores 10000, and a press at 11500 ms (gap 1500) finishes. Other keys go to
        // the superclass.
        boolean nReturn = false;  
  
        if (keyCode == KeyEvent.KEYCODE_BACK) {  
            
        	// A first or late press returns false without calling the superclass, so it only shows
        	// the toast.
        	if((System.currentTimeMillis()-ExitTime) > 2000){  
                Toast.makeText(MainActivity2.this, "再按一次退出应用", Toast.LENGTH_SHORT).show();  
                ExitTime = System.currentTimeMillis();  
        }  
             else {  
                finish();                 
                nReturn = true;  
            }  
        } 
        else {  
            nReturn = super.onKeyDown(keyCode, event);  
        }  
  
        return nReturn;  
    }  
  

    //更多菜单监听事件  
  boolean moreMenuOption()  
  {  
      // Returns the state before toggling, so true means the menu was open and is now being
      // closed; if the slider is null it returns false and does nothing.
      boolean bIsOpen = false;  
      if (null != mLayoutContent)  
      {  
          bIsOpen = mLayoutContent.isOpen();  
          if (bIsOpen){  
              mLayoutContent.close(); 
          }else{  
              mLayoutContent.open();  
          }  
      }  
      return bIsOpen;  
  }  

	@Override
	public void OnLeftSliderLayoutStateChanged(boolean bIsOpen) {
		
	}

	@Override
	public boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev) {
		// The slider takes the touch only while closed and only when the raw screen point falls
		// inside the content view.
		return !mLayoutContent.isOpen()&&isViewTouched(mLayoutContent,ev.getRawX(),ev.getRawY()); 
	}
	
	private boolean isViewTouched(View view, float fX, float fY)  
    {  
        int[] location = new int[2];  
        view.getLocationOnScreen(location);  
        int nStartY = location[1];  
        int nEndY = location[1] + view.getHeight();  
        int nStartX = location[0];  
        int nEndX = location[0] + view.getWidth(); 
        // Top edge inclusive, bottom exclusive, left and right both exclusive; a view at x 0 with
        // width 1080 ignores touches at exactly x 0.
        return fY >= nStartY && fY < nEndY && fX>nStartX && fX<nEndX;  
    }  
	

    /*** 
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp 
     */  
    public static int px2dip(Context context, double pxValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        // Adding 0.5 before truncation rounds positive values to nearest; e.g. 301 px at density 2
        // gives 150.5 + 0.5 = 151 dp.
        return  (int) (pxValue / scale + 0.5f);  
    
    }  
    /*** 
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素) 
     */  
    public static int dip2px(Context context, float dipValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        // Same rounding the other way; e.g. 240 dp at density 3 gives 720.5, which truncates to
        // 720 px.
        return (int) (dipValue * scale + 0.5f);  
   
    }  
    
    @Override
	 protected void onResume() {
		
		// Saving and uploading happen only when PersonData.user_count is positive. The values are
		// committed before the task is started.
		if (PersonData.user_count>0) {
			//用户活跃数据整合
			setSave();
			UpData_AsyncTask UpData = new UpData_AsyncTask(this);
			UpData.execute("");

		}
		super.onResume();
		lam.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passing isFinishing lets the embedded activity tell a final pause from a temporary one.
		lam.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		lam.dispatchDestroy(isFinishing());
	}
    
    //用户活跃数据整合
	private void setSave(){
		SharedPreferences sharedPreferences = getSharedPreferences(
				"ZLKS", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// The like, follow and comment totals come from all_ fields but are stored under today_
		// keys, and SiXinText1 and PingLunText1 are stored under keys without a suffix. Readers of
		// "ZLKS" must use these exact keys.
		editor.putInt("user_count", PersonData.user_count);
		editor.putInt("today_dianzan", KuaiShouData.all_dianzan);
		editor.putInt("today_guanzhu", KuaiShouData.all_guanzhu);
		editor.putInt("today_pinglun", KuaiShouData.all_pinglun);
		editor.putInt("all_sixin", KuaiShouData.all_sixin);
		editor.putInt("all_huifu", KuaiShouData.all_huifu);
		editor.putString("SiXinText", KuaiShouData.SiXinText1);
		editor.putString("PingLunText", KuaiShouData.PingLunText1);
		editor.putString("SiXinText2", KuaiShouData.SiXinText2);
		editor.putString("PingLunText2", KuaiShouData.PingLunText2);
		editor.putString("SiXinText3", KuaiShouData.SiXinText3);
		editor.putString("PingLunText3", KuaiShouData.PingLunText3);
		editor.commit();
	}

   
}
