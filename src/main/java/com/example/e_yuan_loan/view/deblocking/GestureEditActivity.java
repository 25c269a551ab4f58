package com.example.e_yuan_loan.view.deblocking;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.uitl.sql.GesturePasswordTable;

/**
 * 设置手势密码：绘制两次，一致则保存
 */
public class GestureEditActivity extends Activity {

	private TextView mTextTip;
	private String mFirstCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_edit);
		mTextTip = (TextView) findViewById(R.id.text_tip);
		FrameLayout container = (FrameLayout) findViewById(R.id.gesture_container);
		container.addView(new GestureContentView(this, new GestureContentView.GestureCallBack() {
			@Override
			public void onGestureCodeInput(String inputCode) {
				if (mFirstCode == null) {
					mFirstCode = inputCode;
					mTextTip.setText("请再次绘制解锁图案");
				} else if (mFirstCode.equals(inputCode)) {
					GesturePasswordTable table = new GesturePasswordTable(GestureEditActivity.this);
					table.delete();
					table.add(inputCode);
					finish();
				} else {
					mFirstCode = null;
					mTextTip.setText("与上一次绘制不一致，请重新绘制");
				}
			}
		}));
	}

}
