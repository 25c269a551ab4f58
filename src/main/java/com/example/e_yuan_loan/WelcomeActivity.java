/*
 * Splash screen that starts MessageService, then chooses the next screen on a Timer thread after
 * 20 ms and finishes itself. With no stored gesture password it opens the wizard on first use and
 * MainActivity afterwards. With a stored password it opens GestureVerifyActivity.
 */
package com.example.e_yuan_loan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.e_yuan_loan.service.MessageService;
import com.example.e_yuan_loan.uitl.sql.GesturePasswordTable;
import com.example.e_yuan_loan.view.deblocking.GestureVerifyActivity;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends Activity {
	public static final String IF_FIRST_TIME_ACCESS = "IF_FIRST_TIME_ACCESS";
	public static final String INFORMATION_FOR_USE = "INFORMATION_FOR_USE";
	/**
	 * Set by the timer task. The local intent in onCreate is a separate object.
	 */
	private Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		Intent intent = new Intent();
		intent.setClass(this, MessageService.class);
		startService(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		final Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				intent = new Intent();
				// Defaults to true, so a fresh install sees the wizard. WizardActivity writes
				// false when it is destroyed.
				boolean firstTime = getSharedPreferences(INFORMATION_FOR_USE, MODE_PRIVATE).getBoolean(IF_FIRST_TIME_ACCESS, true);		
				String gesturePassword = new GesturePasswordTable(WelcomeActivity.this).select();
			 	if(gesturePassword==null){
						intent.setClass(WelcomeActivity.this, firstTime ? WizardActivity.class : MainActivity.class);
			 	}else{		
					intent.putExtra("Mark", "WelcomeActivity");
					intent.setClass(WelcomeActivity.this, GestureVerifyActivity.class);
			 	}
				startActivity(intent);
				finish();
				// One shot: ends the timer's thread as well.
				timer.cancel();
			}
		};
		timer.schedule(task, 20);
	}
}
