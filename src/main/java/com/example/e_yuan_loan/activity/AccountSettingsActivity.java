/*
 * Help menu for account questions. Three entries each open HelpViewActivity with a title and the
 * name of an XML help file, and the title bar button closes the screen. A finished slide on the
 * SildingFinishLayout also closes it. The activity itself listens for clicks on all four views and
 * dispatches on the view id.
 */
package com.example.e_yuan_loan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.view.SildingFinishLayout;

/**
 * 账户设置界面
 */
public class AccountSettingsActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_settings);
		initView();
	}

	private void initView() {
		LinearLayout view = (LinearLayout) findViewById(R.id.sindingLinearLayout);
		SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sidingfinishlayout);
		mSildingFinishLayout
				.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {
					@Override
					public void onSildingFinish() {
						AccountSettingsActivity.this.finish();
					}
				});
		mSildingFinishLayout.setTouchView(view);
		TextView title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("帐户设置问题");
		Button title_left = (Button) findViewById(R.id.title_left);
		title_left.setText("返回");
		title_left.setOnClickListener(this);

		findViewById(R.id.account_Login_related).setOnClickListener(this);
		findViewById(R.id.account_Registration_and_login).setOnClickListener(
				this);
		findViewById(R.id.account_forget_the_password).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A new Intent is built on every click, but only the three help entries use it. For
		// title_left it is discarded.
		Intent intent = new Intent(this, HelpViewActivity.class);
		switch (v.getId()) {
		case R.id.title_left:
			this.finish();
			break;
		case R.id.account_Login_related:
			intent.putExtra("title", "登录相关");
			// "path" carries a file name, not a resource id. HelpViewActivity decides how it is
			// read.
			intent.putExtra("path", "account_login_related.xml");
			startActivity(intent);
			// The help screen slides in from the right while this one stays in place, using the
			// same animation pair as the other entries.
			overridePendingTransition(R.anim.base_slide_right_in,
					R.anim.base_slide_remain);
			break;
		case R.id.account_Registration_and_login:
			intent.putExtra("title", "注册以及登录");
			intent.putExtra("path", "account_Registration_and_login.xml");
			startActivity(intent);
			overridePendingTransition(R.anim.base_slide_right_in,
					R.anim.base_slide_remain);
			break;

		case R.id.account_forget_the_password:
			intent.putExtra("title", "密码忘记");
			intent.putExtra("path", "account_forget_the_password.xml");
			startActivity(intent);
			overridePendingTransition(R.anim.base_slide_right_in,
					R.anim.base_slide_remain);
			break;
		}
	}

}
