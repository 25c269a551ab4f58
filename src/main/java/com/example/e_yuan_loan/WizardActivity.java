/*
 * First-run guide that shows four image pages in a ViewPager through MyPagerViewAdapter. Only the
 * last page reacts to a tap: it opens MainActivity and closes the guide. When destroyed, the guide
 * clears the first-time flag that WelcomeActivity reads, so later launches skip it.
 */
package com.example.e_yuan_loan;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.example.e_yuan_loan.uitl.MyPagerViewAdapter;

import java.util.ArrayList;

public class WizardActivity extends Activity {

	private ViewPager mViewPager;
	private ArrayList<View> mImageViews;
	private Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before initData because the click listener on the fourth page reuses this
		// Intent.
		intent = new Intent();
		setContentView(R.layout.activity_wizard);
		initData();
		initView();
	}

	// 初始化档案数据，准备数据，四个界面的图片
	private void initData() {
		// Insertion order is page order. All four pages use the same drawable.
		mImageViews = new ArrayList<View>();
		ImageView view1 = new ImageView(this);
		ImageView view2 = new ImageView(this);
		ImageView view3 = new ImageView(this);
		ImageView view4 = new ImageView(this);

		view1.setBackgroundResource(R.drawable.ic_wizard1);
		view2.setBackgroundResource(R.drawable.ic_wizard1);
		view3.setBackgroundResource(R.drawable.ic_wizard1);
		view4.setBackgroundResource(R.drawable.ic_wizard1);
		// 为第四个图像设定一个点击事件，点击它跳转到MainActivity上面
		view4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent.setClass(WizardActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
		mImageViews.add(view1);
		mImageViews.add(view2);
		mImageViews.add(view3);
		mImageViews.add(view4);
	}

	// 初始化展示的视图，需要的是ViewPage使用的Adapter
	private void initView() {
		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		MyPagerViewAdapter adapter = new MyPagerViewAdapter(mImageViews);
		mViewPager.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Written on any destroy, including leaving with the back key, so the guide shows once
		// even if the last page is never tapped. commit() writes synchronously.
		SharedPreferences sp = getSharedPreferences(WelcomeActivity.INFORMATION_FOR_USE, MODE_PRIVATE);	
		sp.edit().putBoolean(WelcomeActivity.IF_FIRST_TIME_ACCESS, false).commit();	
	}

}
