package com.example.e_yuan_loan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条, 按当前值占最大值的比例填充
 */
public class SpringProgressView extends View {

	private float maxCount;
	private float currentCount;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF mRect = new RectF();

	public SpringProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMaxCount(float maxCount) {
		this.maxCount = maxCount;
		invalidate();
	}

	public void setCurrentCount(float currentCount) {
		this.currentCount = currentCount;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float radius = getHeight() / 2f;
		mPaint.setColor(0xFFE0E0E0);
		mRect.set(0, 0, getWidth(), getHeight());
		canvas.drawRoundRect(mRect, radius, radius, mPaint);
		if (maxCount > 0) {
			mPaint.setColor(0xFFFF6600);
			mRect.set(0, 0, getWidth() * currentCount / maxCount, getHeight());
			canvas.drawRoundRect(mRect, radius, radius, mPaint);
		}
	}
}
