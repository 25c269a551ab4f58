package com.example.e_yuan_loan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条: 灰色圆环上按百分比画出进度, 中间显示百分数。
 */
public class CircleProgressBar extends View {

	private static final int MAX = 100;
	private volatile int progress;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 可在非 UI 线程调用 */
	public void setProgressNotInUiThread(int progress) {
		this.progress = progress;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int size = Math.min(getWidth(), getHeight());
		float ringWidth = size / 12f;
		oval.set(ringWidth / 2, ringWidth / 2, size - ringWidth / 2, size - ringWidth / 2);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ringWidth);
		paint.setColor(0xFFDDDDDD);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(0xFFFF6600);
		canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);

		String text = progress + "%";
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(size / 5f);
		float textWidth = paint.measureText(text);
		canvas.drawText(text, (size - textWidth) / 2,
				(size - paint.ascent() - paint.descent()) / 2, paint);
	}
}
