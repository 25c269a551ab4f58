/*
 * Shows the logged-in user's account screen: the name, balance, rating and avatar, and a two-page
 * pager with the current debt and a profit summary, whose pages open repayment, trading-record and
 * investment dialogs. onCreate builds the layout and both pages only when a stored login record
 * exists, and onStart then starts PersonalTask for that account. PersonalTask fetches and parses
 * the data off the main thread, then on the main thread swaps in the record lists, saves the
 * profile values to the local user table and fills the views. Every dialog goes through
 * onCreateDialog into the one shared dialog field, and its contents come from whatever the last
 * finished load left in the fields. Back must be pressed twice within two seconds to leave.
 */
package com.example.e_yuan_loan.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.httpuitl.HttpKit;
import com.example.e_yuan_loan.uitl.AppUtil;
import com.example.e_yuan_loan.uitl.E_yuand_JSON;
import com.example.e_yuan_loan.uitl.ImgUtil;
import com.example.e_yuan_loan.uitl.MyPagerViewAdapter;
import com.example.e_yuan_loan.uitl.itme.My_invest_item;
import com.example.e_yuan_loan.uitl.itme.Trading_record_item;
import com.example.e_yuan_loan.uitl.sql.LandTable;
import com.example.e_yuan_loan.uitl.sql.LandTableMsg;
import com.example.e_yuan_loan.uitl.sql.UserInformationsMsg;
import com.example.e_yuan_loan.uitl.sql.UserInformationsTable;
import com.example.e_yuan_loan.view.CustomDialog;
import com.example.e_yuan_loan.view.IphoneAlertDialog;
import com.example.e_yuan_loan.view.IphonegProgressbarDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * View fields are filled in two stages: initData and initView bind them, and PersonalTask later
 * writes into them, so a load must not finish before onCreate has inflated the layout.
 */
@SuppressLint("InlinedApi")
public class PersonalFragment extends Activity implements OnClickListener {
	
	/**
	 * Dialog size in pixels, set in onCreate: the first screen value divided by 1.5 and the second
	 * halved, so 1080 and 1920 give 720 and 960.
	 */
	private int width=0,height=0;
	/**
	 * Login record read once in onCreate; when it is null no layout is set and onStart starts no
	 * load, so the fields below stay unbound.
	 */
	private LandTableMsg msg;
	private UserInformationsMsg userMsg;
	private Intent intent;
	HashMap<String, Object> mMap;
	private TextView personal_text_name,personal_text_balance,personal_text_HR;
	private ImageView personal_text_image;
	private RadioGroup mRadioGroup;
	private ViewPager mViewPager;
	private ArrayList<View> mViews;
	private Button personal_button_recharge,personal_button_withdraw;
	private MyPagerViewAdapter pagerAdapter;
	private TextView person_be_headline,personal_be_periods,
		personal_be_refund_data,personal_be_principal_and_interest,
		personal_be_repay_accrual,personal_be_Overdue_days,
		personal_be_Payment_status;
	private Button personal_be_Immediate_repayment;
	
	private TextView rembursement_Borrowing_the_title,rembursement_Borrowing_the_Principal,
		rembursement_management_cost,rembursement_management_penalty,rembursement_aggregate_amount,
		rembursement_aggregate_avail;
	private EditText rembursement_payment_code;
	
	private TextView personal_profit_The_perincipal,personal_profit_The_collection,
		personal_profit_To_earn_interest,personal_profit_To_earn_rewards,
		personal_profit_Spending_the_principal,personal_profit_accrual,
		personal_profit_The_total_number_of_spending;
	
	private TextView not_trading_record;
	private TextView not_my_invest;
	
	private String user;
	/**
	 * Filled by the parser on the background thread during each load and read by rembursement()
	 * through fixed keys; a key that is absent passes null to setText.
	 */
	private Map<String, String> mRembursement=new HashMap<String, String>();
	/**
	 * Both lists stay null until the first load finishes, and getCount reports 0 for a null list.
	 */
	private ArrayList<My_invest_item> mMy_invest;
	private ArrayList<Trading_record_item> mTrading_records;
	/**
	 * Holds only the most recently built dialog; the back, close and successful-repayment clicks
	 * dismiss whichever one this points to.
	 */
	private Dialog dialog = null;
	// The list of the records dialog opened last, told when a load replaces its rows.
	private MyinvestAdapter recordsAdapter;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The values are computed here, before any dialog can exist, because rembursement,
		// trading_record and my_invest copy them into the dialog window.
		width=(int) (AppUtil.getScreenDispaly(this)[0]/1.5);
		height=AppUtil.getScreenDispaly(PersonalFragment.this)[1]/2;
		msg = LandTable.instance(this).select();
		if(msg!=null){
		setContentView(R.layout.fragment_personal);
		// initData must run first, because initView builds the pager adapter from mViews, which
		// must already hold both pages.
		initData();
		initView();
		}
		
	}
	
	/**
	 * The order of the two adds fixes the page indexes: 0 is the debt page and 1 is the profit
	 * page, matching the personal_RB00 and personal_RB01 cases in both listeners below.
	 */
	private void initData() {
		mMap=new HashMap<String, Object>();
		mViews=new ArrayList<View>();
		mViews.add(personal_be_in_debt());
		mViews.add(personal_profit());
	}

	private void initView() {
		TextView headline=(TextView) findViewById(R.id.title_text);
		headline.setText("个人");
		personal_text_name = (TextView) findViewById(R.id.personal_text_name);
		personal_text_balance = (TextView) findViewById(R.id.personal_text_balance);
		personal_text_image = (ImageView) findViewById(R.id.personal_text_image);
		
		personal_button_recharge = (Button) findViewById(R.id.personal_button_recharge);
		personal_button_recharge.setOnClickListener(this);
		personal_button_withdraw = (Button) findViewById(R.id.personal_button_withdraw);
		personal_button_withdraw.setOnClickListener(this);
		
		personal_text_HR = (TextView) findViewById(R.id.personal_text_HR);
		
		mRadioGroup = (RadioGroup) findViewById(R.id.personal_RG);
		// mViewPager is only assigned after this listener is registered; that works because the
		// listener dereferences it only when a button is checked later.
		mRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int id) {
				
				switch (id) {
				case R.id.personal_RB00:
					mViewPager.setCurrentItem(0);
					break;
				case R.id.personal_RB01:
					mViewPager.setCurrentItem(1);
					break;
				default:
					break;
				}
			}

		});
		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		pagerAdapter = new MyPagerViewAdapter(mViews);
		mViewPager.setAdapter(pagerAdapter);
		// Mirrors the radio-group listener, so a swipe and a tap leave the checked button and the
		// shown page in agreement.
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {

				switch (position) {
				case 0:
					mRadioGroup.check(R.id.personal_RB00);
					break;
				case 1:
					mRadioGroup.check(R.id.personal_RB01);
					break;
				default:
					break;
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}
	@Override
	protected void onStart() {
		super.onStart();
		if(msg!=null){
		// The account is kept in user so that onPostExecute updates the local user row under that
		// key.
		user = msg.getUser_account();
		new PersonalTask().execute();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();		
	}
	/**
	 * The debt-page views are kept in fields for PersonalTask to fill, and the repayment button
	 * routes to the shared onClick.
	 */
	private View personal_be_in_debt(){
		View view=getLayoutInflater().inflate(R.layout.personal_be_in_debt, null);
		person_be_headline = (TextView) view.findViewById(R.id.person_be_headline);
		personal_be_periods = (TextView) view.findViewById(R.id.personal_be_periods);
		personal_be_refund_data = (TextView) view.findViewById(R.id.personal_be_refund_data);
		personal_be_principal_and_interest = (TextView) view.findViewById(R.id.personal_be_principal_and_interest);
		personal_be_repay_accrual = (TextView) view.findViewById(R.id.personal_be_repay_accrual);
		personal_be_Overdue_days = (TextView) view.findViewById(R.id.personal_be_Overdue_days);
		personal_be_Payment_status = (TextView) view.findViewById(R.id.personal_be_Payment_status);
		
		personal_be_Immediate_repayment = (Button) view.findViewById(R.id.personal_be_Immediate_repayment);
		personal_be_Immediate_repayment.setOnClickListener(this);
		
		return view;
	}
	/**
	 * The three tappable rows on this page are not kept; their clicks only open dialogs or notices
	 * through onClick.
	 */
	private View personal_profit(){
		View view=getLayoutInflater().inflate(R.layout.personal_profit, null);
		
		personal_profit_The_perincipal = (TextView) view.findViewById(R.id.personal_profit_The_perincipal);
		personal_profit_The_collection = (TextView) view.findViewById(R.id.personal_profit_The_collection);
		personal_profit_To_earn_interest = (TextView) view.findViewById(R.id.personal_profit_To_earn_interest);
		personal_profit_To_earn_rewards = (TextView) view.findViewById(R.id.personal_profit_To_earn_rewards);
		personal_profit_Spending_the_principal = (TextView) view.findViewById(R.id.personal_profit_Spending_the_principal);
		personal_profit_accrual = (TextView) view.findViewById(R.id.personal_profit_accrual);
		personal_profit_The_total_number_of_spending = (TextView) view.findViewById(R.id.personal_profit_The_total_number_of_spending);
		
		view.findViewById(R.id.personal_profit_transaction_record).setOnClickListener(this);
		view.findViewById(R.id.personal_profit_My_invest).setOnClickListener(this);
		view.findViewById(R.id.bank_card).setOnClickListener(this);
		return view;
	}
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		intent=new Intent();
		switch (v.getId()) {
		case R.id.button_back:
			dialog.dismiss();
			break;
		case R.id.personal_button_recharge:
			userMsg = UserInformationsTable.instance(this).select(msg.getUser_account());
			new IphoneAlertDialog(this).builder().setMsg("非常抱歉,此功能暂未开放,请在PC端操作!")
				.setNegativeButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
					}
				}).show();
			break;
		case R.id.personal_button_withdraw:
			
			new IphoneAlertDialog(this).builder().setMsg("非常抱歉,此功能暂未开放,请在PC端操作!")
				.setNegativeButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
					}
				}).show();
			break;
		case R.id.personal_be_Immediate_repayment:
			rembursement();
			break;
		case R.id.personal_profit_transaction_record:
			trading_record();
			break;
		case R.id.personal_profit_My_invest:
			my_invest();
			break;
		case R.id.bank_card:
			new IphoneAlertDialog(this).builder().setMsg("本应用充值功能暂不支持使用<br>")
				.setNegativeButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
					}
				}).show();
			break;
		// The code is trimmed first, so input made only of spaces counts as empty; non-empty input
		// shows the success toast and closes the dialog, while empty input keeps the dialog open
		// and turns the hint red.
		case R.id.rembursement_button_rembursement:
			if(!rembursement_payment_code.getText().toString().trim().equals("")){
				Toast.makeText(this, "还款成功", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			}else{
				rembursement_payment_code.setHint(Html.fromHtml("<font color='#FD4A2E'>请输入密码</font>"));
			}
			break;
		case R.id.rembursement_button_close:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}
	/**
	 * Fills the repayment dialog from mRembursement as the last finished load left it; before any
	 * load finishes, the map is empty and every field gets null.
	 */
	private void rembursement(){
		View view=getLayoutInflater().inflate(R.layout.rembursement_activity, null);
		view.findViewById(R.id.rembursement_button_rembursement).setOnClickListener(this);
		view.findViewById(R.id.rembursement_button_close).setOnClickListener(this);
		rembursement_Borrowing_the_title = (TextView) view.findViewById(R.id.rembursement_Borrowing_the_title);
		rembursement_Borrowing_the_title.setText(mRembursement.get("rembursement_Borrowing_the_title"));
		rembursement_Borrowing_the_Principal = (TextView) view.findViewById(R.id.rembursement_Borrowing_the_Principal);
		rembursement_Borrowing_the_Principal.setText(mRembursement.get("rembursement_Borrowing_the_Principal"));
		rembursement_management_cost = (TextView) view.findViewById(R.id.rembursement_management_cost);
		rembursement_management_cost.setText(mRembursement.get("rembursement_management_cost"));
		rembursement_management_penalty = (TextView) view.findViewById(R.id.rembursement_management_penalty);
		rembursement_management_penalty.setText(mRembursement.get("rembursement_management_penalty"));
		rembursement_aggregate_amount = (TextView) view.findViewById(R.id.rembursement_aggregate_amount);
		rembursement_aggregate_amount.setText(mRembursement.get("rembursement_aggregate_amount"));
		rembursement_aggregate_avail = (TextView) view.findViewById(R.id.rembursement_aggregate_avail);
		rembursement_aggregate_avail.setText(mRembursement.get("rembursement_aggregate_avail"));
		rembursement_payment_code = (EditText) view.findViewById(R.id.rembursement_payment_code);
		
		// show() comes before the sizing below, and the size is written through the dialog field
		// that onCreateDialog has just set.
		onCreateDialog(view).show();

		android.view.WindowManager.LayoutParams params =dialog.getWindow().getAttributes();
		params.width=width;
		params.height=height;
		dialog.getWindow().setAttributes(params);
	}
	/**
	 * The new adapter is stored in recordsAdapter so that a load finishing while this dialog is
	 * open refreshes its list.
	 */
	private void trading_record(){
		View view=getLayoutInflater().inflate(R.layout.trading_record_activity, null);
		ListView listView = (ListView) view.findViewById(R.id.listview);
		listView.setAdapter(recordsAdapter = new MyinvestAdapter("trading_record"));
		
		not_trading_record = (TextView) view.findViewById(R.id.not_trading_record);
		// The placeholder stays visible until the adapter draws a first row, because
		// view_trading_record hides it there.
		not_trading_record.setText("无记录");
		
		onCreateDialog(view).show();
		
		android.view.WindowManager.LayoutParams params =dialog.getWindow().getAttributes();
		params.width=width;
		params.height=height;
		dialog.getWindow().setAttributes(params);
	}
	private void my_invest(){
		View view=getLayoutInflater().inflate(R.layout.my_invest_activity, null);
		ListView listView=(ListView) view.findViewById(R.id.listview);
		// Like trading_record, this replaces recordsAdapter, so only the dialog opened last is
		// told about new data.
		listView.setAdapter(recordsAdapter = new MyinvestAdapter("my_invest"));
		
		not_my_invest = (TextView) view.findViewById(R.id.not_my_invest);
		not_my_invest.setText("无记录");
		
		onCreateDialog(view).show();

		android.view.WindowManager.LayoutParams params =dialog.getWindow().getAttributes();
		params.width=width;
		params.height=height;
		dialog.getWindow().setAttributes(params);
	}
	/**
	 * Each call builds a new dialog and overwrites the shared field, and callers use the returned
	 * value and the field interchangeably.
	 */
	public Dialog onCreateDialog(View view) {
 		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
 		dialog=customBuilder.create(view);
 		return dialog;
 	}
	/**
	 * The sign string chooses which shared list backs the adapter; only "my_invest" and
	 * "trading_record" are recognised, and any other value gives a count of 0 and null rows.
	 */
	private class MyinvestAdapter extends BaseAdapter{

		private String mSign;
		public MyinvestAdapter(String sign) {
			mSign=sign;
		}
		@Override
		public int getCount() {
			// A null list counts as empty, so the list asks for no rows before the first load has
			// finished.
			int number=0;
			if(mSign.equals("my_invest")){
				if(mMy_invest!=null){
					number=mMy_invest.size();
				}
			}else if(mSign.equals("trading_record")){
				if(mTrading_records!=null){
					number=mTrading_records.size();
				}
			}
			return number;
		}

		@Override
		public Object getItem(int position) {
			// The list is read directly with no null check; positions come from getCount, which is
			// 0 while the list is null.
			if(mSign.equals("my_invest")){
				
				return mMy_invest.get(position);
			}else if(mSign.equals("trading_record")){
				
				return mTrading_records.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// The list-specific helpers below do the row work; an unknown sign returns the
			// recycled view untouched.
			if(mSign.equals("my_invest")){
				convertView=view_my_invest(convertView, position);
			}else if(mSign.equals("trading_record")){
				convertView=view_trading_record(convertView, position);
			}
			return convertView;
		}
		//交易记录
		private View view_trading_record(View convertView, int position) {
			// Drawing any row hides the empty-list placeholder, which onPostExecute never touches.
			not_trading_record.setVisibility(View.GONE);
			Trading_record_item item=mTrading_records.get(position);
			if(item.getDate()!=null&&item.getHeadline_date()==null){
				convertView=getLayoutInflater().inflate(R.layout.trading_record_itme_data, null);
				// Only in the first row is the view with id view hidden; date rows further down
				// keep it.
				if(position==0){
					View view=convertView.findViewById(R.id.view);
					view.setVisibility(View.GONE);
				}
				TextView my_invest_date = (TextView) convertView.findViewById(R.id.trading_record_text_date);
				my_invest_date.setText(item.getDate());
			}else if(item.getDate()==null&&item.getHeadline_date()!=null){
				convertView=getLayoutInflater().inflate(R.layout.trading_record_itme, null);
				convertView.findViewById(R.id.trading_record_content).setVisibility(View.VISIBLE);
				TextView invest_headline = (TextView) convertView.findViewById(R.id.trading_record_headline);
				invest_headline.setText(item.getHeadline());
				TextView invest_headline_date = (TextView) convertView.findViewById(R.id.trading_record_headline_date);
				invest_headline_date.setText(item.getHeadline_date());
				TextView invest_sumo = (TextView) convertView.findViewById(R.id.trading_record_sumo);
				invest_sumo.setText(item.getSumo());
				TextView invest_difference = (TextView) convertView.findViewById(R.id.trading_record_difference);
				invest_difference.setText(item.getDifference());
			}
			return convertView;
		}
		//我的投资
		private View view_my_invest(View convertView, int position) {
			if(convertView==null)
				convertView=getLayoutInflater().inflate(R.layout.my_invest_itme, null);
			not_my_invest.setVisibility(View.GONE);
			My_invest_item item=mMy_invest.get(position);
			TextView my_invest_borrower = (TextView) convertView.findViewById(R.id.my_invest_borrower);
			my_invest_borrower.setText(item.getBorrower());
			TextView my_invest_headline = (TextView) convertView.findViewById(R.id.my_invest_headline);
			my_invest_headline.setText(item.getHeadline());
			TextView my_invest_rate = (TextView) convertView.findViewById(R.id.my_invest_rate);
			my_invest_rate.setText(item.getRate());
			TextView my_invest_money = (TextView) convertView.findViewById(R.id.my_invest_money);
			my_invest_money.setText(item.getMoney());
			TextView my_invest_principal_interest = (TextView) convertView.findViewById(R.id.my_invest_principal_interest);
			my_invest_principal_interest.setText(item.getPricipal_interest());
			TextView my_invest_time = (TextView) convertView.findViewById(R.id.my_invest_time);
			my_invest_time.setText(item.getTime());
			
			return convertView;
		}
		
	}
	/**
	 * One load of the screen: onPreExecute shows progress and makes empty lists, doInBackground
	 * fills them and returns the summary map, and onPostExecute publishes everything on the main
	 * thread.
	 */
	private class PersonalTask extends AsyncTask<String, String, Map<String, Object>>{
		/**
		 * The avatar is decoded and compressed in the background, so onPostExecute only sets it on
		 * the image view.
		 */
		private Bitmap bm;
		// Each load shows and dismisses its own progress dialog, so a restart during a load
		// leaves none behind.
		private IphonegProgressbarDialog mProgressbarDialog;
		// This load's own lists: the adapters keep reading the shown ones until onPostExecute.
		private ArrayList<Trading_record_item> records;
		private ArrayList<My_invest_item> invests;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressbarDialog=new IphonegProgressbarDialog(PersonalFragment.this);
			mProgressbarDialog.dialogShow();
			
			// Fresh lists are created on every onStart run before doInBackground fills them.
			// onPostExecute puts them in the fields, so dialogs opened later see the newest data.
			records=new ArrayList<Trading_record_item>();
			invests = new ArrayList<My_invest_item>();
		}

		@Override
		protected Map<String, Object> doInBackground(String... params) {
			String json = HttpKit.instance().getPersonalFragment("-");
			// This fills mRembursement and this load's lists from the background thread as a side
			// effect; the returned map holds only the summary and page values.
			Map<String, Object> map=E_yuand_JSON.instance().getPersonalFragment(json, mRembursement,
					records,invests);
			if(map!=null){
				// The avatar is fetched only when parsing gave a map, using its image value as the
				// address, and ImgUtil.comp shrinks it before display.
				bm = ImgUtil.comp(ImgUtil.getUrlImage(map.get("image").toString()));
			}
			return map;
		}

		@Override
		protected void onPostExecute(Map<String, Object> result) {
			super.onPostExecute(result);
			// The lists are swapped in on the main thread before the adapter is notified, so an
			// open dialog never sees a list that is only half filled.
			mTrading_records=records;
			mMy_invest=invests;
			if(recordsAdapter!=null)
				recordsAdapter.notifyDataSetChanged();
			// The bitmap is applied even when result is null, although in that case doInBackground
			// never fetched it and it stays null.
			if(bm!=null)
				personal_text_image.setImageBitmap(bm);
			// When parsing failed, only the lists are swapped, and the progress dialog is still
			// dismissed at the end.
			if(result!=null){
				userMsg = UserInformationsTable.instance(PersonalFragment.this).select(msg.getUser_account());
				ContentValues values = new ContentValues();
			    values.put("user_name", result.get("name").toString() );//姓名
			    values.put("account_balance", result.get("balance").toString());//账户余额
			    values.put("user_rating",result.get("hr").toString());//用户评级
			    values.put("head_path",result.get("image").toString());//头像URL
			    // The profile values are stored under the account from onStart, so the local row
			    // follows the newest server values.
			    UserInformationsTable.instance(PersonalFragment.this).update(user, values);
			    
				personal_text_name.setText(result.get("name").toString());
				personal_text_balance.setText(result.get("balance").toString()+"元");
				// The rating is shown in upper case but matched in lower case; for example, "Aa"
				// is shown as "AA" and picks hr_aa. A value outside the seven listed keeps
				// whatever background the view had before.
				personal_text_HR.setText(result.get("hr").toString().toUpperCase());
				String hr=result.get("hr").toString().toLowerCase();
				if("hr".equals(hr)){
					personal_text_HR.setBackgroundResource(R.drawable.hr_hr);
				}else if("e".equals(hr)){
					personal_text_HR.setBackgroundResource(R.drawable.hr_e);
				}else if("d".equals(hr)){
					personal_text_HR.setBackgroundResource(R.drawable.hr_d);
				}else if("c".equals(hr)){
					personal_text_HR.setBackgroundResource(R.drawable.hr_c);
				}else if("b".equals(hr)){
					personal_text_HR.setBackgroundResource(R.drawable.hr_b);
				}else if("a".equals(hr)){
					personal_text_HR.setBackgroundResource(R.drawable.hr_a);
				}else if("aa".equals(hr)){
					personal_text_HR.setBackgroundResource(R.drawable.hr_aa);
				}
				
				pagerAdapter.notifyDataSetChanged();
				
				person_be_headline.setText(result.get("person_be_headline").toString());
				personal_be_periods.setText(result.get("personal_be_periods").toString());
				personal_be_refund_data.setText(result.get("personal_be_refund_data").toString());
				personal_be_principal_and_interest.setText(result.get("personal_be_principal_and_interest").toString());
				personal_be_repay_accrual.setText(result.get("personal_be_repay_accrual").toString());
				personal_be_Overdue_days.setText(result.get("personal_be_Overdue_days").toString());
				personal_be_Payment_status.setText(result.get("personal_be_Payment_status").toString());
				// The repayment button is enabled whenever the headline is not "无", and nothing in
				// this class disables it again, so it stays enabled across later loads.
				if(!"无".equals(result.get("person_be_headline").toString())){
					personal_be_Immediate_repayment.setEnabled(true);
				}
				
				personal_profit_The_perincipal.setText(result.get("personal_profit_The_perincipal").toString());
				personal_profit_The_collection.setText(result.get("personal_profit_The_collection").toString());
				personal_profit_To_earn_interest.setText(result.get("personal_profit_To_earn_interest").toString());
				personal_profit_To_earn_rewards.setText(result.get("personal_profit_To_earn_rewards").toString());
				personal_profit_Spending_the_principal.setText(result.get("personal_profit_Spending_the_principal").toString());
				personal_profit_accrual.setText(result.get("personal_profit_accrual").toString());
				personal_profit_The_total_number_of_spending.setText(result.get("personal_profit_The_total_number_of_spending").toString());
			}
			// Dismissal comes last, after all view updates, and happens on both the null and the
			// non-null path.
			mProgressbarDialog.dialogDismiss();
		}
		
	}
	/**
	 * Starts at 0, so the first back press always finds more than 2000 ms passed and only shows
	 * the toast.
	 */
	private long exitTime = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For back, the superclass handler is not called and the key goes to exit(); every other
		// key keeps the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		} else{
			return super.onKeyDown(keyCode, event);
		}
	}
	public void exit() {
		// For example, presses at 10000 and 11500 ms are 1500 apart, so the second one finishes
		// the activity and ends the process. A press at 12500 instead would be 2500 apart, so it
		// shows the toast again and restarts the window.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
					.show();
			exitTime = System.currentTimeMillis();
		} else {
			finish();
			System.exit(0);
		}
	}
	
}
