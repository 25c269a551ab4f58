package com.example.e_yuan_loan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分比数字的横向进度条: 已完成部分, 其后的 "NN%" 文字, 未完成部分
 */
public class NumberProgressBar extends View {

	private int mProgress;
	private Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		mReachedPaint.setColor(0xFFFF6600);
		mReachedPaint.setStrokeWidth(2 * density);
		mUnreachedPaint.setColor(0xFFCCCCCC);
		mUnreachedPaint.setStrokeWidth(1 * density);
		mTextPaint.setColor(0xFFFF6600);
		mTextPaint.setTextSize(10 * density);
	}

	public void setProgress(int progress) {
		mProgress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		String text = mProgress + "%";
		float textWidth = mTextPaint.measureText(text);
		float offset = textWidth / 4;
		float centerY = getHeight() / 2f;
		float usable = getWidth() - textWidth - 2 * offset;
		float reachedEnd = usable * mProgress / 100f;
		if (reachedEnd > 0) {
			canvas.drawLine(0, centerY, reachedEnd, centerY, mReachedPaint);
		}
		float textStart = reachedEnd + offset;
		canvas.drawText(text, textStart,
				centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
		float unreachedStart = textStart + textWidth + offset;
		if (unreachedStart < getWidth()) {
			canvas.drawLine(unreachedStart, centerY, getWidth(), centerY, mUnreachedPaint);
		}
	}
}
