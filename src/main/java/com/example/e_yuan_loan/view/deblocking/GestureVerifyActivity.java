package com.example.e_yuan_loan.view.deblocking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.e_yuan_loan.MainActivity;
import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.uitl.sql.GesturePasswordTable;

/**
 * 验证手势密码，通过后按Mark继续：
 * "WelcomeActivity"进入主界面，"BaseActivity"回到离开时的界面，"MainActivity"（更多）去设置新手势
 */
public class GestureVerifyActivity extends Activity {

	private TextView mTextTip;
	private String mGesturePassWord;
	private String mMark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_verify);
		mMark = getIntent().getStringExtra("Mark");
		mGesturePassWord = getIntent().getStringExtra("gesturePassWord");
		if (mGesturePassWord == null) {
			mGesturePassWord = new GesturePasswordTable(this).select();
		}
		mTextTip = (TextView) findViewById(R.id.text_tip);
		FrameLayout container = (FrameLayout) findViewById(R.id.gesture_container);
		container.addView(new GestureContentView(this, new GestureContentView.GestureCallBack() {
			@Override
			public void onGestureCodeInput(String inputCode) {
				if (inputCode.equals(mGesturePassWord)) {
					if ("WelcomeActivity".equals(mMark)) {
						startActivity(new Intent(GestureVerifyActivity.this, MainActivity.class));
					} else if ("MainActivity".equals(mMark)) {
						startActivity(new Intent(GestureVerifyActivity.this, GestureEditActivity.class));
					}
					finish();
				} else {
					mTextTip.setText("手势密码错误，请重新绘制");
					mTextTip.startAnimation(AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake));
				}
			}
		}));
	}

	//守护应用时（BaseActivity）返回键只把应用退到后台，手势正确前不解锁
	@Override
	public void onBackPressed() {
		if ("BaseActivity".equals(mMark)) {
			moveTaskToBack(true);
		} else {
			super.onBackPressed();
		}
	}

}
