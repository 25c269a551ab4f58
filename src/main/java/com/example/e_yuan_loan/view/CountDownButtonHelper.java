package com.example.e_yuan_loan.view;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 倒计时按钮: 开始后按钮不可用并显示剩余秒数, 结束后恢复原文字并可用。
 */
public class CountDownButtonHelper {

	private Button button;
	private CountDownTimer countDownTimer;

	public CountDownButtonHelper(final Button button, final String text, int max, int interval) {
		this.button = button;
		countDownTimer = new CountDownTimer(max * 1000L, interval * 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				button.setText((millisUntilFinished + 999) / 1000 + "秒");
			}

			@Override
			public void onFinish() {
				button.setText(text);
				button.setEnabled(true);
			}
		};
	}

	public void start() {
		button.setEnabled(false);
		countDownTimer.start();
	}
}
