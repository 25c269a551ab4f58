package com.example.e_yuan_loan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * 右滑关闭界面的布局: 在触摸控件上向右拖过宽度的三分之一, 内容滑出并回调 onSildingFinish(),
 * 否则弹回原位。
 */
public class SildingFinishLayout extends RelativeLayout implements View.OnTouchListener {

	private int mTouchSlop;
	private int downX, downY, tempX;
	private boolean isSilding;
	private boolean isFinish;
	private Scroller mScroller;
	private OnSildingFinishListener onSildingFinishListener;

	public SildingFinishLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mScroller = new Scroller(context);
	}

	public void setOnSildingFinishListener(OnSildingFinishListener onSildingFinishListener) {
		this.onSildingFinishListener = onSildingFinishListener;
	}

	public void setTouchView(View touchView) {
		touchView.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = tempX = (int) event.getRawX();
			downY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int moveX = (int) event.getRawX();
			int deltaX = tempX - moveX;
			tempX = moveX;
			if (moveX - downX > mTouchSlop
					&& Math.abs((int) event.getRawY() - downY) < mTouchSlop) {
				isSilding = true;
			}
			// 只向右滑出, 不越过原位向左
			if (isSilding && moveX - downX >= 0) {
				scrollBy(Math.min(deltaX, -getScrollX()), 0);
			}
			break;
		case MotionEvent.ACTION_UP:
			isSilding = false;
			if (getScrollX() <= -getWidth() / 3) {
				isFinish = true;
				scrollRight();
			} else {
				isFinish = false;
				scrollOrigin();
			}
			break;
		}
		return true;
	}

	/** 滑出界面 */
	private void scrollRight() {
		int delta = getWidth() + getScrollX();
		mScroller.startScroll(getScrollX(), 0, -delta, 0, Math.abs(delta));
		postInvalidate();
	}

	/** 弹回原位 */
	private void scrollOrigin() {
		int delta = getScrollX();
		mScroller.startScroll(getScrollX(), 0, -delta, 0, Math.abs(delta));
		postInvalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
			if (mScroller.isFinished() && isFinish) {
				onSildingFinishListener.onSildingFinish();
			}
		}
	}

	public interface OnSildingFinishListener {
		void onSildingFinish();
	}
}
