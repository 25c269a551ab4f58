/*
 * Hosts four tabs, each backed by its own activity started through an Intent, and switches between
 * them from a radio group under the tab host. The third tab opens only when LandTable holds a
 * record. Otherwise the login screen slides in and the radio selection goes back to the button
 * stored in mCheckedButtonId. The back key needs two presses within two seconds to stop
 * MessageService and end the process. Stopping while the application's isLocked flag is set brings
 * up gesture verification if a gesture password is stored.
 */
package com.example.e_yuan_loan;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.example.e_yuan_loan.activity.LandActivity;
import com.example.e_yuan_loan.fragments.MainFragment;
import com.example.e_yuan_loan.fragments.MoreFragment;
import com.example.e_yuan_loan.fragments.PersonalFragment;
import com.example.e_yuan_loan.fragments.ProjectFragment;
import com.example.e_yuan_loan.service.MessageService;
import com.example.e_yuan_loan.service.MyApplication;
import com.example.e_yuan_loan.uitl.sql.GesturePasswordTable;
import com.example.e_yuan_loan.uitl.sql.LandTable;
import com.example.e_yuan_loan.uitl.sql.LandTableMsg;
import com.example.e_yuan_loan.view.deblocking.GestureVerifyActivity;

public class MainActivity extends TabActivity {
	public static final String AMainFragment = "MainFragment";
	public static final String BProjectFragment = "ProjectFragment";
	public static final String CPersonalFragment = "PersonalFragment";
	public static final String DMoreFragment = "MoreFragment";
	private TabHost mTabHost;
	private RadioGroup mRadioGroup;
	/**
	 * Button whose tab was last switched to. It starts on the first button to match the tab
	 * selected in initView.
	 */
	private int mCheckedButtonId = R.id.radioButton01;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initView();
	}

	private void initView() {

		mTabHost = getTabHost();
		Intent mainIntent = new Intent(this, MainFragment.class);
		Intent projectIntent = new Intent(this, ProjectFragment.class);
		Intent personalIntent = new Intent(this, PersonalFragment.class);
		Intent moreIntent = new Intent(this, MoreFragment.class);

		// Tag and indicator use the same constant, so the setCurrentTabByTag calls select by these
		// strings.
		mTabHost.addTab(mTabHost
				.newTabSpec(AMainFragment)
				.setIndicator(AMainFragment).setContent(mainIntent));

		mTabHost.addTab(mTabHost.newTabSpec(BProjectFragment)
				.setIndicator(BProjectFragment).setContent(projectIntent));

		mTabHost.addTab(mTabHost.newTabSpec(CPersonalFragment)
				.setIndicator(CPersonalFragment)
				.setContent(personalIntent));

		mTabHost.addTab(mTabHost.newTabSpec(DMoreFragment)
				.setIndicator(DMoreFragment).setContent(moreIntent));

		mTabHost.setCurrentTabByTag(AMainFragment);
		mRadioGroup = (RadioGroup) this.findViewById(R.id.radioGroup);

		mRadioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) {
						switch (checkedId) {
						case R.id.radioButton01:
							mCheckedButtonId = R.id.radioButton01;
							mTabHost.setCurrentTabByTag(AMainFragment);
							break;
						case R.id.radioButton02:
							mCheckedButtonId = R.id.radioButton02;
							mTabHost.setCurrentTabByTag(BProjectFragment);
							break;
						case R.id.radioButton03:
							// A null record sends the user to LandActivity instead of opening this
							// tab.
							LandTableMsg msg = LandTable.instance(MainActivity.this).select();
							if (msg == null) {
								Intent intent = new Intent(MainActivity.this,
										LandActivity.class);
								startActivity(intent);
								overridePendingTransition(
										R.anim.base_slide_right_in,
										R.anim.base_slide_remain);
								// Re-checking fires this listener again with the stored id, which
								// selects that tab again. This case never updates mCheckedButtonId
								// in either branch.
								mRadioGroup.check(mCheckedButtonId);
							} else {
								mTabHost.setCurrentTabByTag(CPersonalFragment);
							}
							break;
						case R.id.radioButton04:
							mCheckedButtonId = R.id.radioButton04;
							mTabHost.setCurrentTabByTag(DMoreFragment);
							break;
						}
					}
				});

	}
	
	/**
	 * Time of the last back press that showed the hint. Starting at zero makes the first press
	 * always show it.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// The back key goes to exit() and never reaches the superclass. Other keys keep their
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	public void exit() {
		// Example: a press at time t shows the toast and stores t. A second press at t+1500 ms is
		// within 2000 and exits, while one at t+2500 shows the toast again and restarts the
		// window.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			Intent intent = new Intent(this, MessageService.class);
			stopService(intent);
			finish();
			System.exit(0);
		}
	}

	@Override
	protected void onStop() {
		MyApplication myApplication=(MyApplication) getApplication();	
			// Verification starts only when the flag is set and GesturePasswordTable returns a
			// password. The "Mark" extra tells the verify screen which path launched it.
			if(myApplication.isLocked){
			 	String gesturePassword = new GesturePasswordTable(MainActivity.this).select();
			 	if(gesturePassword!=null){
			 		Intent intent = new Intent(MainActivity.this, GestureVerifyActivity.class);
					intent.putExtra("Mark", "BaseActivity");
					startActivity(intent);
			 	}
		}
		
		super.onStop();
	}
	
	
}
