package com.example.e_yuan_loan.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * VerticalViewPager 的适配器: 每一页由 instantiateItem 加进容器。
 */
public abstract class VerticalPagerAdapter {

	public abstract int getCount();

	public abstract boolean isViewFromObject(View view, Object object);

	public abstract Object instantiateItem(ViewGroup container, int position);

	public abstract void destroyItem(ViewGroup container, int position, Object object);
}
