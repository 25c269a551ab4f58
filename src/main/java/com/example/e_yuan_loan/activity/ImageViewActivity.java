package com.example.e_yuan_loan.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.uitl.AppUtil;
import com.example.e_yuan_loan.uitl.ImageDownloadTask;
import com.example.e_yuan_loan.uitl.MyPagerViewAdapter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 查看项目图片：左右翻页，从点击的那张开始
 */
public class ImageViewActivity extends Activity
{

	// 图片地址，由 ProjectDetailsActivity 打开前设置
	public static ArrayList<String> images;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager);
		int[] screen = AppUtil.getScreenDispaly(ImageViewActivity.this);
		ArrayList<View> views = new ArrayList<View>();
		for (String url : images)
		{
			View view = getLayoutInflater().inflate(R.layout.imagebitmap, null);
			// 下载失败时保留布局里的占位图
			new ImageAsyncTask((ImageView) view.findViewById(R.id.imageViewbitmap),
					screen[0] * screen[1]).execute(url);
			views.add(view);
		}
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(new MyPagerViewAdapter(views));
		viewPager.setCurrentItem(getIntent().getIntExtra("imagesint", 0));
	}

	/**
	 * 后台下载一张图片，缩小到不超过屏幕像素数，成功后显示
	 */
	private class ImageAsyncTask extends AsyncTask<String, String, Bitmap>
	{
		private ImageView imageView;
		private int pixels;

		public ImageAsyncTask(ImageView imageView, int pixels)
		{
			this.imageView = imageView;
			this.pixels = pixels;
		}

		@Override
		protected Bitmap doInBackground(String... params)
		{
			try
			{
				return new ImageDownloadTask().getBitmap(params[0], pixels, true);
			} catch (IOException e)
			{
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap result)
		{
			super.onPostExecute(result);
			if (result != null)
			{
				imageView.setImageBitmap(result);
			}
		}
	}
}
