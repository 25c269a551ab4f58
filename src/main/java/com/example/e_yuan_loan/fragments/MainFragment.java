/*
 * Shows a home screen with a three-image carousel that advances on its own, plus a single project
 * summary loaded from the network. onCreate hides the summary block, builds the images, binds the
 * views and then the listeners, in that order because each step uses fields set by the one before.
 * onStart fetches the summary with MyAsyncTask and starts a single-thread timer. The timer's
 * scrollTask posts to the handler, which moves the pager on the UI thread, and onStop shuts that
 * timer down. currentItem is shared by the timer, the handler and the page-change listener, and
 * pressing back twice within two seconds ends the process.
 */
package com.example.e_yuan_loan.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.activity.ProjectDetailsActivity;
import com.example.e_yuan_loan.httpuitl.HttpKit;
import com.example.e_yuan_loan.uitl.E_yuand_JSON;
import com.example.e_yuan_loan.uitl.MyPagerViewAdapter;
import com.example.e_yuan_loan.view.IphonegProgressbarDialog;
import com.example.e_yuan_loan.view.SpringProgressView;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressLint("UseValueOf")
public class MainFragment extends Activity
{
	//ViewPager对象
	private ViewPager mPViewPager;

	// 定时轮播的图片
	private ArrayList<View> imageViews;
	private ImageView view1;
	private ImageView view2;
	private ImageView view3;
	private TextView mText_company_name;   // 公司名称
	private TextView mText_brief; // 简介
	private TextView mText_income; // 预期收益
	private TextView mText_tiemlimit; // 可投期限
	private TextView mText_fund; // 可投本金
	private SpringProgressView mProgressBar;
	private TextView mText_ProgressBar; 
	private Button mButton;
	
	/**
	 * Container for the project summary; it stays hidden until a non-null result arrives in
	 * onPostExecute.
	 */
	private LinearLayout _id_Display;

	// 图片轮换的定时器
	private ScheduledExecutorService scheduledExecutorService;
	// 轮换到第几个图片了
	private int currentItem = 0;
	/**
	 * Time of the last back press that showed the exit hint; starting at 0 makes the first press
	 * always show it.
	 */
	private long exitTime = 0;


	/**
	 * Created on the UI thread along with the activity, so messages sent from the timer thread run
	 * handleMessage there, where the ViewPager may be touched.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Shows the page at currentItem, then advances the counter: 0 shows page 0 and leaves
			// 1. After page 2 the counter is 3, which scrollTask resets to 0 before sending the
			// next message.
			mPViewPager.setCurrentItem(currentItem++);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_main);

		_id_Display = (LinearLayout) findViewById(R.id._id_Display);
		_id_Display.setVisibility(View.GONE);

		initData();
		initView();
		onListener();
	}

	// 添加监听器
	private void onListener()
	{
		mPViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				// Points the counter at the page after the one now shown, so the carousel
				// continues from a manual swipe: landing on page 1 makes the next tick show page
				// 2.
				currentItem = position + 1;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
			}
		});

		view1.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
			}
		});
		view2.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
			}
		});
		view3.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
			}
		});
		
		mButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Opens the project details screen with a fixed id of 0, not an id taken from the
				// loaded result.
				Intent intent = new Intent(MainFragment.this,ProjectDetailsActivity.class);
				intent.putExtra("id", 0);
				startActivity(intent);
				overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			}
		});
	}

	/**
	 * Creates the three carousel images in display order; this must run before initView, whose
	 * adapter takes this list.
	 */
	private void initData()
	{
		imageViews = new ArrayList<View>();
		view1 = new ImageView(this);
		view1.setBackgroundResource(R.drawable.ic_two);
		view2 = new ImageView(this);
		view2.setBackgroundResource(R.drawable.ic_one);
		view3 = new ImageView(this);
		view3.setBackgroundResource(R.drawable.ic_three);
		imageViews.add(view1);
		imageViews.add(view2);
		imageViews.add(view3);
	}

	// 初始化Vew视图
	private void initView()
	{
		mPViewPager = (ViewPager) this.findViewById(R.id.viewPager);
		mPViewPager.setAdapter(new MyPagerViewAdapter(imageViews));

		mText_company_name = (TextView) findViewById(R.id.main_text_company_name);
		mText_brief = (TextView) findViewById(R.id.main_text_brief);
		mText_income = (TextView) findViewById(R.id.main_text_income);
		mText_tiemlimit = (TextView) findViewById(R.id.main_text_tiemlimit);
		mText_fund = (TextView) findViewById(R.id.main_text_fund);
		mProgressBar = (SpringProgressView) findViewById(R.id.main_progressBar);
		// A scale of 0 to 100 matches the percentage range that onPostExecute accepts.
		mProgressBar.setMaxCount(100);
		mText_ProgressBar = (TextView) findViewById(R.id.main_text_progressBar);
		mButton = (Button) findViewById(R.id.main_button_immediataly);
		
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Runs on every start, so the summary is reloaded each time the screen becomes visible.
		new MyAsyncTask().execute();
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// The first tick comes after 1 s, then one every 2 s; a new executor is made on each start
		// because onStop shut the previous one down.
		scheduledExecutorService.scheduleAtFixedRate(new scrollTask(), 1, 2, TimeUnit.SECONDS);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Stops further scheduled ticks while the screen is not visible.
		scheduledExecutorService.shutdown();
	}

	// 定时轮播图片的类
	protected class scrollTask implements Runnable
	{
		@Override
		public void run()
		{
			// Resets once the counter reaches the image count.
			if (currentItem >= imageViews.size())
			{
				currentItem = 0;
			}
			// 将handler绑定到主线程发送的消息
			handler.obtainMessage().sendToTarget();
		}
	}

	/**
	 * Loads the project summary off the UI thread and fills the summary views; a null map is
	 * reported to the user as a network error by a toast.
	 */
	private class MyAsyncTask extends AsyncTask<String, String, Map<String, Object>>
	{
		private IphonegProgressbarDialog mProgressbarDialog;
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mProgressbarDialog = new IphonegProgressbarDialog(MainFragment.this);
			// Shown before the request and dismissed at the end of onPostExecute on both the
			// success and the failure path.
			mProgressbarDialog.dialogShow();
		}
		
		@Override
		protected Map<String, Object> doInBackground(String... params)
		{
			// Fetches JSON with the argument "-" and parses it into a map keyed by the field names
			// read in onPostExecute.
			String json = HttpKit.instance().getMainFragmentJSON("-");
			return E_yuand_JSON.instance().getMainFragment(json);
		}

		@Override
		protected void onPostExecute(Map<String, Object> result)
		{
			super.onPostExecute(result);
			if (result != null)
			{
				_id_Display.setVisibility(View.VISIBLE);
				
				// Parsed from the string form of the map value; a value that is not an integer
				// string throws NumberFormatException here.
				Integer progressBar = new Integer(result.get("progressBar").toString());
				mText_company_name.setText(result.get("company_name").toString());
				mText_brief.setText(result.get("brief").toString());
				mText_income.setText(result.get("income").toString());
				mText_tiemlimit.setText(result.get("tiemlimit").toString());
				mText_fund.setText(result.get("fund").toString());
				mButton.setEnabled(true);
				
				// Values outside 0..100 are shown as zero: 120 or -5 set the bar to 0 and the
				// label to 0.0%.
				if (progressBar > 100 || progressBar < 0)
				{
					mProgressBar.setCurrentCount(0);
					mText_ProgressBar.setText("0.0%");
				}else { 
					mProgressBar.setCurrentCount(progressBar);
					// Converting to float gives the same one-decimal form as the fallback: 45
					// prints as 45.0%.
					float progress = progressBar;
					mText_ProgressBar.setText(progress + "%");
				}
			}else{
				Toast.makeText(MainFragment.this, "网络异常", Toast.LENGTH_LONG).show();
			}
			mProgressbarDialog.dialogDismiss();
		}
	}
	
	
	// 设置系统返回键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is handled only by exit(); super is not called for it, so the default back handling
		// does not close the screen on a single press.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			exit();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void exit()
	{
		// A press more than 2000 ms after the last hint shows the hint again and restarts the
		// window: presses at t and t+1500 exit, while presses at t and t+2500 show the hint twice.
		if ((System.currentTimeMillis() - exitTime) > 2000)
		{
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		}
		else
		{
			finish();
			// Ends the whole process, not only this activity.
			System.exit(0);
		}
	}

}
