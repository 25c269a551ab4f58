/*
 * Shows one loan project's details, loaded by the "id" extra of the launching Intent. onCreate
 * builds a two-page vertical pager with a summary page and a tabbed bottom page, and keeps it
 * hidden. onStart starts ProjectDetailAsyncTask, which downloads and parses the project off the UI
 * thread into the shared fields images, mImageBitmap and mList_Investment_records. Its
 * onPostExecute then fills the text views, shows the pager, animates the circular progress and
 * refreshes both ListViewAdapter instances. The invest button sends the user to login, real-name
 * verification or the invest screen, depending on locally stored account data.
 */
package com.example.e_yuan_loan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.httpuitl.HttpKit;
import com.example.e_yuan_loan.uitl.AppUtil;
import com.example.e_yuan_loan.uitl.E_yuand_JSON;
import com.example.e_yuan_loan.uitl.ImageDownloadTask;
import com.example.e_yuan_loan.uitl.MyPagerViewAdapter;
import com.example.e_yuan_loan.uitl.itme.ProjectDetailItem;
import com.example.e_yuan_loan.uitl.sql.LandTable;
import com.example.e_yuan_loan.uitl.sql.LandTableMsg;
import com.example.e_yuan_loan.uitl.sql.UserInformationsMsg;
import com.example.e_yuan_loan.uitl.sql.UserInformationsTable;
import com.example.e_yuan_loan.view.CircleProgressBar;
import com.example.e_yuan_loan.view.CustomDialog;
import com.example.e_yuan_loan.view.HorizontalListView;
import com.example.e_yuan_loan.view.IphoneAlertDialog;
import com.example.e_yuan_loan.view.IphonegProgressbarDialog;
import com.example.e_yuan_loan.view.MyViewPager;
import com.example.e_yuan_loan.view.SildingFinishLayout;
import com.example.e_yuan_loan.view.VerticalPagerAdapter;
import com.example.e_yuan_loan.view.VerticalViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class ProjectDetailsActivity extends Activity implements View.OnClickListener
{

	private Button title_left;
	private TextView title_text;

	private Button project_details_invest;

	private RadioGroup project_details_RG;

	private CircleProgressBar project_details_progressBar;// 进度条

	private TextView project_details_text_income,// 预计年收益
			project_details_text_tiemlimit,// 借款期限
			project_details_institution, project_details_type,// 借款方，借款类型
			project_details_way, project_details_date,// 还款方式，收款日期
			project_details_detailed, project_details_surplus,// 借款总金额，剩余可投金额
			project_details_throw;// 投资截至

	private HorizontalListView project_details_HorizontalListView;

	/**
	 * Set only by onCreateDialog(View), which stores the dialog it builds here.
	 */
	private Dialog dialog = null;

	private MyViewPager mViewPager;

	/**
	 * Pages of the horizontal mViewPager, rebuilt on every onStart.
	 */
	private ArrayList<View> mViews;

	private VerticalViewPager view;

	private ArrayList<View> mVerticalViewPagerViews;
	private View mViewTop;
	private View mViewBottom;

	/**
	 * Image URLs that the JSON parser fills; also handed to ImageViewActivity through its static
	 * field when a thumbnail is tapped.
	 */
	private ArrayList<String> images;

	private ArrayList<ProjectDetailItem> mList_Investment_records;
	
	/**
	 * Thumbnails in the same order as images, so index i of both lists refers to the same picture.
	 */
	private ArrayList<Bitmap> mImageBitmap;

	/**
	 * Base size in pixels for the circular progress bar, set once in onCreate.
	 */
	private int	width	= 0;
	
	/**
	 * Locally stored login record; a null value means no account is signed in.
	 */
	private LandTableMsg msg = null;
	
	private UserInformationsMsg usermsg = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_details);
		// For example, if the first value returned is 1080, width becomes 720, and the progress
		// bar later gets 360 by 360.
		width = (int) (AppUtil.getScreenDispaly(ProjectDetailsActivity.this)[0] / 1.5);
		// initTopBottomView must run first because initView looks up its widgets inside mViewTop
		// and mViewBottom.
		initTopBottomView();
		initView();
		
	}
	
	private void initTopBottomView()
	{
		mVerticalViewPagerViews = new ArrayList<View>();
		mViewTop = getLayoutInflater().inflate(
				R.layout.project_details_top, null);
		mViewBottom = getLayoutInflater().inflate(
				R.layout.project_details_bottom, null);
		mVerticalViewPagerViews.add(mViewTop);
		mVerticalViewPagerViews.add(mViewBottom);
		view = (VerticalViewPager) this.findViewById(R.id.view);
		// Stays hidden until the task gets a non-null result, so a failed load never shows empty
		// pages.
		view.setVisibility(View.GONE);
		view.setAdapter(new VerticalPagerAdapter()
		{

			@Override
			public int getCount()
			{
				return mVerticalViewPagerViews.size();
			}

			@Override
			public boolean isViewFromObject(View pageView, Object object)
			{
				return pageView == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position)
			{
				// Each page is a single pre-inflated View, so the object returned here is the same
				// one isViewFromObject compares by identity.
				container.addView(mVerticalViewPagerViews.get(position));
				return mVerticalViewPagerViews.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object)
			{
				container.removeView((View) object);
			}
		});
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		
		// Runs on every onStart, so coming back to this screen reloads the project; onPreExecute
		// replaces the shared lists each time.
		new ProjectDetailAsyncTask().execute();
		
		// view1 and view2 assign the adapter fields that onPostExecute later notifies; this is
		// safe because onPostExecute only runs on the UI thread after onStart returns.
		mViews = new ArrayList<View>();
		mViews.add(view1());
		mViews.add(view2());
		mViewPager.setAdapter(new MyPagerViewAdapter(mViews));
		
		project_details_RG = (RadioGroup) mViewBottom.findViewById(R.id.project_details_RG);
		project_details_RG
			.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
			{
				public void onCheckedChanged(RadioGroup group, int checkedId)
				{
					// The radio buttons pick the page here, and onPageSelected below checks the
					// matching button, so the tabs and the pages mirror each other.
					switch (checkedId)
					{
					case R.id.project_details_RB00:
						mViewPager.setCurrentItem(0);
						break;
					case R.id.project_details_RB01:
						mViewPager.setCurrentItem(1);
						break;
					default:
						break;
					}
				}
			});
		mViewPager
		.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			public void onPageSelected(int position)
			{
				switch (position)
				{
				case 0:
					project_details_RG
							.check(R.id.project_details_RB00);
					break;
				case 1:
					project_details_RG
							.check(R.id.project_details_RB01);
					break;
				default:
					break;
				}
			}

			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels)
			{
			}

			public void onPageScrollStateChanged(int state)
			{
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/**
	 * 初始化数据
	 */
	private void initView()
	{

		// 侧滑关闭当前页面
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.sindingLinearLayout);
		SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sidingfinishlayout);
		mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener()
		{
			@Override
			public void onSildingFinish()
			{
				ProjectDetailsActivity.this.finish();
			}
		});
		mSildingFinishLayout.setTouchView(linearLayout);

		title_left = (Button) this.findViewById(R.id.title_left);
		title_left.setText("返回");
		title_left.setOnClickListener(this);

		title_text = (TextView) this.findViewById(R.id.title_text);
		title_text.setText("详情");

		project_details_progressBar = (CircleProgressBar) mViewTop
				.findViewById(R.id.project_details_progressBar);// 进度条
		ViewGroup.LayoutParams params = project_details_progressBar
				.getLayoutParams();
		// The bar is a square of half of width, for example 720 gives 360 by 360.
		params.height = width / 2;
		params.width = width / 2;
		project_details_progressBar.setLayoutParams(params);

		project_details_text_income = (TextView) mViewTop
				.findViewById(R.id.project_details_text_income);
		

		project_details_text_tiemlimit = (TextView) mViewTop
				.findViewById(R.id.project_details_text_tiemlimit);

		project_details_institution = (TextView) mViewTop
				.findViewById(R.id.project_details_institution);

		project_details_type = (TextView) mViewTop
				.findViewById(R.id.project_details_type);

		project_details_way = (TextView) mViewTop
				.findViewById(R.id.project_details_way);

		project_details_date = (TextView) mViewTop
				.findViewById(R.id.project_details_date);

		project_details_invest = (Button) mViewTop
				.findViewById(R.id.project_details_invest);
		project_details_invest.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{
				// A target of 100 percent means the project is fully funded, so the user only gets
				// a notice and does not move on.
				if(targetProgress == 100)
				{
					new IphoneAlertDialog(ProjectDetailsActivity.this).builder().setMsg("已投满了哦！").setNegativeButton("确定",
		        			new View.OnClickListener() {@Override public void onClick(View v) {}})
		        	.show();
				}
				else
				{
					// With no stored login the user goes to LandActivity; otherwise the local user
					// record decides between verification and investing.
					msg = LandTable.instance(ProjectDetailsActivity.this).select();
					Intent intent = new Intent();
					if(msg != null)
					{
						usermsg = UserInformationsTable.instance(ProjectDetailsActivity.this).select(msg.getUser_account());
						// An empty ID number means the user is not verified; "yes" is set to false
						// so RealNameActivity shows its input form.
						if(usermsg.getId_number() == null || TextUtils.isEmpty(usermsg.getId_number()))
						{
							new IphoneAlertDialog(ProjectDetailsActivity.this).builder().setMsg("检测到您还未实名认证<br>请点击确定 进行实名认证").setPositiveButton("确认",
		        			new View.OnClickListener() {@Override public void onClick(View v) {
		        				
		        				Intent intent = new Intent();
		        				intent.setClass(ProjectDetailsActivity.this, RealNameActivity.class);
		        				intent.putExtra("user", msg.getUser_account());
		        				intent.putExtra("yes", false);
								startActivity(intent);
								overridePendingTransition(R.anim.base_slide_right_in,
										R.anim.base_slide_remain);
		        				
		        			}}).setNegativeButton("取消",
		        			new View.OnClickListener() {@Override public void onClick(View v) {
		        			}})
		        	.show();
						}else
						{
							intent.setClass(ProjectDetailsActivity.this, InvestActivity.class);
							intent.putExtra("User_account", msg.getUser_account());
							startActivity(intent);
						}
					}else
					{
						intent.setClass(ProjectDetailsActivity.this, LandActivity.class);
						startActivity(intent);
					}
					overridePendingTransition(R.anim.base_slide_right_in,
							R.anim.base_slide_remain);
				}
			}
		});

		mViewPager = (MyViewPager) mViewBottom.findViewById(R.id.viewPager);

	}

	/**
	 * Builds a CustomDialog around the given layout and keeps it in the dialog field as well as
	 * returning it.
	 */
	public Dialog onCreateDialog(View layout)
	{
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(
				ProjectDetailsActivity.this);
		dialog = customBuilder.create(layout);
		return dialog;
	}

	private View view1()
	{
		View view = getLayoutInflater().inflate(
				R.layout.view_project_details01, null);

		project_details_HorizontalListView = (HorizontalListView) view
				.findViewById(R.id.project_details_gridView);
		// The mode string must match one of the strings that ListViewAdapter compares against; for
		// any other string the list shows nothing.
		adapter_HorizontalListView = new ListViewAdapter(
				"HorizontalListView");
		project_details_HorizontalListView
				.setAdapter(adapter_HorizontalListView);
		
		project_details_detailed = (TextView) view.findViewById(R.id.project_details_detailed);// 借款总金额
		project_details_throw = (TextView) view.findViewById(R.id.project_details_throw);// 投资截至
		project_details_surplus = (TextView) view.findViewById(R.id.project_details_surplus);// 剩余可投
		
		project_details_HorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id)
			{
				Intent intent = new Intent();
				intent.setClass(ProjectDetailsActivity.this, ImageViewActivity.class);
				// The URL list is passed through a static field, and only the tapped index goes
				// into the Intent as "imagesint".
				ImageViewActivity.images = images;
				intent.putExtra("imagesint", position);
				startActivity(intent);
			}
			
		});

		return view;
	}

	private ListViewAdapter adapter_HorizontalListView;
	private ListViewAdapter adapter_ListView;

	private View view2()
	{
		View view = getLayoutInflater().inflate(
				R.layout.view_project_details02, null);
		ListView listview = (ListView) view.findViewById(R.id.listview);
		adapter_ListView = new ListViewAdapter("ListView");
		listview.setAdapter(adapter_ListView);
		return view;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.title_left:
			this.finish();
			break;
		default:
			break;
		}

	}

	/**
	 * One adapter class serves two lists, chosen by mMode. getCount returns 0 while the backing list
	 * is still null, and also for any other mode string.
	 */
	private class ListViewAdapter extends BaseAdapter
	{

		/**
		 * Fixed at construction; it picks which shared list each method reads.
		 */
		private String	mMode		= null;

		public ListViewAdapter(String mode)
		{
			mMode = mode;
		}

		@Override
		public int getCount()
		{
			if (mMode.equals("HorizontalListView"))
			{
				if (mImageBitmap != null)
					return mImageBitmap.size();
			} else if (mMode.equals("ListView"))
			{
				if (mList_Investment_records != null)
					return mList_Investment_records.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position)
		{
			if (mMode.equals("HorizontalListView"))
			{
				return mImageBitmap.get(position);
			} else if (mMode.equals("ListView"))
			{
				return mList_Investment_records.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			if (mMode.equals("HorizontalListView"))
			{
				if (convertView == null)
				{
					convertView = getLayoutInflater().inflate(
							R.layout.images, null);
				}
				// The item container is made visible on every bind, including for recycled views.
				convertView
						.findViewById(R.id.project_details_images_item_linear)
						.setVisibility(View.VISIBLE);
				ImageView imageView = (ImageView) convertView
						.findViewById(R.id.project_details_images_item);
				// A failed download stored null at this index, which leaves the ImageView empty.
				imageView
						.setImageBitmap(mImageBitmap
								.get(position));
			} else if (mMode.equals("ListView"))
			{
				// The row's investor, investment time and amount come from the record at the same
				// position.
				ProjectDetailItem itme = mList_Investment_records
						.get(position);
				if (convertView == null)
				{
					convertView = getLayoutInflater().inflate(
							R.layout.project_details_list, null);
				}
				TextView 
				project_details_list_name = (TextView) convertView
						.findViewById(R.id.project_details_list_name),
						project_details_list_data = (TextView) convertView
								.findViewById(R.id.project_details_list_data),
								project_details_list_money = (TextView) convertView
						.findViewById(R.id.project_details_list_money);
				project_details_list_name.setText(itme.getInvestor());
				project_details_list_data.setText(itme
						.getInvestment_of_time());
				project_details_list_money.setText(itme
						.getAmount_of_investment());
			}
			return convertView;
		}
	}

	/**
	 * targetProgress is the percentage from the loaded result; progress is the next value the
	 * animation thread draws, starting at 1.
	 */
	private Integer targetProgress;
	private int progress = 1;
	
	private class ProjectDetailAsyncTask extends
			AsyncTask<String, String, Map<String, Object>>
	{
		private IphonegProgressbarDialog dialog;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Fresh lists are created before doInBackground, which the parser and the image loop
			// then fill.
			images = new ArrayList<String>();
			mImageBitmap = new ArrayList<Bitmap>();
			mList_Investment_records = new ArrayList<ProjectDetailItem>();
			dialog = new IphonegProgressbarDialog(ProjectDetailsActivity.this);
			dialog.dialogShow();
		}

		@Override
		protected Map<String, Object> doInBackground(String... params)
		{
			// Both calls read the same "id" extra, with 0 as the default when the extra is
			// missing.
			String json = HttpKit
					.instance()
					.getProjectDetailsActivity(
							"---",
							getIntent().getIntExtra("id",
									0));
			// The parser fills mList_Investment_records and images as a side effect and returns
			// the display strings by key; onPostExecute treats a null map as a network error.
			Map<String, Object> map = E_yuand_JSON
					.instance()
					.getProjectDetailsActivity(
							getIntent().getIntExtra("id",
									0), json,
							mList_Investment_records,
							images);
			for (String url : images)
			{
				int w = 100;
				int h = 300;
				// A budget of 100 × 300 = 30000 pixels is passed to getBitmap for each thumbnail.
				int pixels = w * h;
				ImageDownloadTask idt = new ImageDownloadTask();
				try
				{
					mImageBitmap.add(idt.getBitmap(url, pixels,
							true));
				} catch (IOException e)
				{
					e.printStackTrace();
					// An empty thumbnail keeps each position in step with its URL.
					mImageBitmap.add(null);
				}
			}
			return map;
		}

		@SuppressLint("UseValueOf")
		@Override
		protected void onPostExecute(final Map<String, Object> result)
		{
			super.onPostExecute(result);
			// The loading dialog is dismissed before either branch, so it closes on both success
			// and failure.
			dialog.dialogDismiss();
			
			if (result != null)
			{
				view.setVisibility(View.VISIBLE);
				// The map value is turned into text and parsed, so something like "60" becomes 60.
				targetProgress  = new Integer(result.get("project_details_progressBar").toString());
				
				// 逐步推进圆形进度条直到目标值
				new Thread(new Runnable() {
					
					@Override
					public void run()
					{
						for(;progress <= targetProgress;)
						{
							project_details_progressBar
							.setProgressNotInUiThread(progress++);
							try
							{
								Thread.sleep(25);
							} catch (InterruptedException e)
							{
								e.printStackTrace();
							}
						}
					}
				}).start();
				
				project_details_text_income
				.setText(result.get("project_details_text_income")
										.toString());// 期望收益
				project_details_text_tiemlimit
				.setText(result.get("project_details_text_tiemlimit")
						.toString());// 借款期限
				
				project_details_institution
						.setText(result.get("project_details_institution")
								.toString());// 借款方
				project_details_type.setText(result.get("project_details_type")
						.toString());// 借款类型
				project_details_way.setText(result.get("project_details_way")
						.toString());// 还款方式
				project_details_date.setText(result.get("project_details_date")
						.toString());// 收款日期
				
				project_details_detailed
				.setText(result.get("project_details_detailed")
						.toString());// 借款总金额
				project_details_throw
				.setText(result.get("project_details_throw")
						.toString());// 投资截至
				project_details_surplus
				.setText(result.get("project_details_surplus")
						.toString());// 剩余可投
				
				// Both lists redraw from the lists that doInBackground filled.
				adapter_HorizontalListView.notifyDataSetInvalidated();
				adapter_ListView.notifyDataSetInvalidated();
				
				project_details_invest.setEnabled(true);
			}else
			{
				// On failure, confirming the alert closes the screen, because nothing useful can
				// be shown.
				new IphoneAlertDialog(ProjectDetailsActivity.this).builder().setMsg("网络加载错误<br>请检查网络").setNegativeButton("确定",
	        			new View.OnClickListener() {@Override public void onClick(View v) {
	        				ProjectDetailsActivity.this.finish();
	        			}})
	        	.show();
			}
		}
	}
}
