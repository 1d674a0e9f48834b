/*
 * Task that leaves the splash screen for HomeActivity with a fade.
 */
package unnamed;

import android.content.Intent;

import com.jalrolio.home.HomeActivity;
import com.jalrolio.home.SplashActivity;

/**
 * 启动页进去home页
 */
public class SplashToHomeRunnable implements Runnable {

	final SplashActivity activity;
	
	public SplashToHomeRunnable(SplashActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		/**
		 * 启动Home界面
		 */
		Intent intent = new Intent();
		intent.setClass(activity, HomeActivity.class);
		activity.startActivity(intent);
		// Finishing the splash keeps it out of the back stack; overridePendingTransition must
		// follow startActivity or finish to take effect.
		activity.finish();
		activity.overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

}
