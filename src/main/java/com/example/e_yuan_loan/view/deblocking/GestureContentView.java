package com.example.e_yuan_loan.view.deblocking;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 九宫格手势视图：手指依次划过的点（0到8）组成手势密码，如"0125"
 */
public class GestureContentView extends View {

	public interface GestureCallBack {
		void onGestureCodeInput(String inputCode);
	}

	private GestureCallBack mCallBack;
	private ArrayList<Integer> mPoints = new ArrayList<Integer>();
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mMoveX;
	private float mMoveY;

	public GestureContentView(Context context, GestureCallBack callBack) {
		super(context);
		mCallBack = callBack;
		mPaint.setStrokeWidth(8);
	}

	private float centerX(int point) {
		return getWidth() * (point % 3 * 2 + 1) / 6f;
	}

	private float centerY(int point) {
		return getHeight() * (point / 3 * 2 + 1) / 6f;
	}

	private float radius() {
		return Math.min(getWidth(), getHeight()) / 10f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < 9; i++) {
			mPaint.setColor(mPoints.contains(i) ? 0xFF2EA7E0 : 0xFFCCCCCC);
			canvas.drawCircle(centerX(i), centerY(i), radius(), mPaint);
		}
		mPaint.setColor(0xFF2EA7E0);
		for (int i = 1; i < mPoints.size(); i++) {
			canvas.drawLine(centerX(mPoints.get(i - 1)), centerY(mPoints.get(i - 1)),
					centerX(mPoints.get(i)), centerY(mPoints.get(i)), mPaint);
		}
		if (!mPoints.isEmpty()) {
			int last = mPoints.get(mPoints.size() - 1);
			canvas.drawLine(centerX(last), centerY(last), mMoveX, mMoveY, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mMoveX = event.getX();
		mMoveY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mPoints.clear();
			// 按下处的点也算，接着按移动处理
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < 9; i++) {
				if (!mPoints.contains(i)
						&& Math.hypot(mMoveX - centerX(i), mMoveY - centerY(i)) < radius()) {
					mPoints.add(i);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			StringBuilder code = new StringBuilder();
			for (int point : mPoints) {
				code.append(point);
			}
			mPoints.clear();
			if (code.length() > 0) {
				mCallBack.onGestureCodeInput(code.toString());
			}
			break;
		}
		invalidate();
		return true;
	}

}
