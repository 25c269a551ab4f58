package com.example.e_yuan_loan.service;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public class MyApplication extends Application {

	/**
	 * 没有界面在前台（应用进入后台或屏幕关闭）时为true，MainActivity.onStop据此要求手势密码
	 */
	public boolean isLocked = false;
	private int mResumedCount = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		// 按前台界面计数：界面的onPause先于下一个界面的onResume，onStop在其之后，
		// 所以打开应用内另一界面时MainActivity.onStop读到false，离开应用时读到true
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityResumed(Activity activity) {
				mResumedCount++;
				isLocked = false;
			}

			@Override
			public void onActivityPaused(Activity activity) {
				mResumedCount--;
				if (mResumedCount == 0) {
					isLocked = true;
				}
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				isLocked = true;
			}
		}, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

}
