/*
 * Static "about us" screen with its title set in code. It closes through the title bar's back
 * button or when the SildingFinishLayout reports a finished slide.
 */
package com.example.e_yuan_loan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.view.SildingFinishLayout;

/**
 * 关于我们界面
 */
public class About_us_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		initView();
	}

	private void initView() {
		// The swipe layout gets this inner LinearLayout as its touch view, and its finish callback
		// just ends the activity.
		LinearLayout view = (LinearLayout) findViewById(R.id.sindingLinearLayout);
		SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sidingfinishlayout);
		mSildingFinishLayout
				.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {
					@Override
					public void onSildingFinish() {
						About_us_Activity.this.finish();
					}
				});
		mSildingFinishLayout.setTouchView(view);
		TextView title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("关于我们");
		// The back button's text is set here, not in the layout.
		Button title_left = (Button) findViewById(R.id.title_left);
		title_left.setText("返回");
		title_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				About_us_Activity.this.finish();
			}
		});
	}

}
