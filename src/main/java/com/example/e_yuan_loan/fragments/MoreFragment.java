/*
 * Builds a settings-style screen with links to help, security, notices, feedback, about and
 * gesture-password pages, plus a service call, a version line, WeChat sharing and a login/logout
 * button. A single onClick dispatches on the view id, both for the screen's rows and for the
 * share-dialog buttons that more_linear_change builds, which route back into the same method.
 * onResume reads the stored login from LandTable to set the button label and user_account. The
 * label text then decides whether a click opens login or deletes the stored records. The WeChat
 * API is registered in onCreate, before any share can be sent.
 */
package com.example.e_yuan_loan.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.activity.About_us_Activity;
import com.example.e_yuan_loan.activity.HelpCenterActivity;
import com.example.e_yuan_loan.activity.LandActivity;
import com.example.e_yuan_loan.activity.NoticetActivity;
import com.example.e_yuan_loan.activity.SecuritCenterActivity;
import com.example.e_yuan_loan.activity.UserFeedbackActivity;
import com.example.e_yuan_loan.uitl.sql.GesturePasswordTable;
import com.example.e_yuan_loan.uitl.sql.LandTable;
import com.example.e_yuan_loan.uitl.sql.LandTableMsg;
import com.example.e_yuan_loan.uitl.sql.UserInformationsTable;
import com.example.e_yuan_loan.view.IphoneAlertDialog;
import com.example.e_yuan_loan.view.deblocking.GestureEditActivity;
import com.example.e_yuan_loan.view.deblocking.GestureVerifyActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class MoreFragment extends Activity implements View.OnClickListener
{
	private TextView more_text_update;
	/**
	 * Replaced at the start of each onClick; the call dialog's confirm listener reads this field
	 * when pressed, so it uses the intent made by the latest click.
	 */
	private Intent intent;
	private Button more_button;
	/**
	 * The same id is passed to both createWXAPI and registerApp in regToWx.
	 */
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	public IWXAPI api;
	/**
	 * Share dialog built by more_linear_change; the share-button cases dismiss it, and those
	 * buttons can only fire after it exists because their listeners are set there.
	 */
	private AlertDialog imagedialog;
	/**
	 * Account of the stored login, set in onResume only when a login exists and used as the key
	 * for the logout deletes.
	 */
	private String user_account;
	private long exitTime = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_more);
		initView();
		regToWx();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Runs on every resume, so the label reflects a login or logout done on another screen.
		LandTableMsg user = LandTable.instance(MoreFragment.this).select();
		if (user == null)
		{
			more_button.setText("登录/注册");
		}else {
			user_account = user.getUser_account();
			more_button.setText("退出");	
		}
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
	}

	private void initView()
	{
		((TextView) findViewById(R.id.title_text)).setText(R.string.radioButton04);
		findViewById(R.id.more_liner_GesturePass).setOnClickListener(this);
		findViewById(R.id.more_linear_help).setOnClickListener(this);
		findViewById(R.id.more_linear_safe).setOnClickListener(this);
		findViewById(R.id.more_linear_change).setOnClickListener(this);
		findViewById(R.id.more_linear_service).setOnClickListener(this);
		findViewById(R.id.more_linear_user).setOnClickListener(this);
		findViewById(R.id.more_linear_eyuand).setOnClickListener(this);
		findViewById(R.id.more_linear_phone).setOnClickListener(this);
		findViewById(R.id.more_linear_update).setOnClickListener(this);
		more_text_update = (TextView) findViewById(R.id.more_text_update);
		// getVersionName may return null, which string concatenation prints as null.
		more_text_update.setText("当前版本  " + getVersionName());
		more_button = (Button) findViewById(R.id.more_button);
		more_button.setOnClickListener(this);
		
	}
	
	/**
	 * 获取版本名称
	 * 
	 * @return 当前应用的版本名称
	 */
	private String getVersionName()
	{
		PackageManager pm = this.getPackageManager();
		PackageInfo packInfo;
		// Stays null when the package lookup fails.
		String versionName = null;
		try
		{
			// Flags of 0 ask for basic package info, which is enough for versionName.
			packInfo = pm.getPackageInfo(this.getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return versionName;
	}

	@Override
	public void onClick(View v)
	{
		intent = new Intent();
		switch (v.getId())
		{
		case R.id.more_liner_GesturePass:
			// With no stored gesture password the row opens the screen that creates one; otherwise
			// the verify screen gets the stored password and a Mark extra of MainActivity.
			String gesturePassWord = new GesturePasswordTable(this).select();
			if (gesturePassWord == null)
			{
				intent.setClass(MoreFragment.this, GestureEditActivity.class);
			}else {
				intent.setClass(MoreFragment.this, GestureVerifyActivity.class);  
				intent.putExtra("gesturePassWord", gesturePassWord);
				intent.putExtra("Mark", "MainActivity");
			}
			startActivity(intent);
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			break;
		case R.id.more_linear_help:
			intent.setClass(MoreFragment.this, HelpCenterActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			break;
		case R.id.more_linear_safe:
			// Without a stored login the security row opens the login screen; with one it opens
			// the security center for that account.
			LandTableMsg user = LandTable.instance(MoreFragment.this).select();
			if (user == null)
			{
				intent.setClass(MoreFragment.this, LandActivity.class);
				startActivity(intent);
			}else {
				intent.setClass(MoreFragment.this, SecuritCenterActivity.class);
				intent.putExtra("User", user.getUser_account());
				startActivity(intent);
			}
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			break;
		case R.id.more_linear_change:
			more_linear_change();
			break;
		case R.id.more_linear_service:
			intent.setClass(MoreFragment.this, NoticetActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			break;
		case R.id.more_linear_user:
			intent.setClass(MoreFragment.this, UserFeedbackActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			break;
		case R.id.more_linear_eyuand:
			intent.setClass(MoreFragment.this, About_us_Activity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			break;
		case R.id.more_linear_phone:
			// Asks for confirmation before dialing; only the positive button starts the call, and
			// the negative button's listener does nothing itself.
			new IphoneAlertDialog(this).builder()
					.setMsg("400000000").setPositiveButton("确认", new View.OnClickListener() {
						@Override
						public void onClick(View v)
						{
							// ACTION_CALL places the call directly instead of only opening the
							// dialer.
							intent.setAction(Intent.ACTION_CALL);  
							intent.setData(Uri.parse("tel:" + "400000000"));  
							startActivity(intent);
						}
					}).setNegativeButton("取消", new View.OnClickListener() {
						@Override
						public void onClick(View v)
						{
						}
					}).show();
			break;
		case R.id.more_linear_update:
			Toast.makeText(MoreFragment.this, "已是最新版本", Toast.LENGTH_SHORT).show();
			break;
		case R.id.more_button:
			// The label set by onResume or by logout stands for the login state here; any other
			// label does nothing.
			String button = more_button.getText().toString().trim();
			if (button.equals("登录/注册"))
			{
				intent.setClass(MoreFragment.this, LandActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			}else if(button.equals("退出")){
				// Deletes the login and user-info rows keyed by the account read in the last
				// onResume, then resets the label without re-reading the table.
				LandTable.instance(MoreFragment.this).delete(user_account);
				UserInformationsTable.instance(MoreFragment.this).delete(user_account);
				more_button.setText("登录/注册");
			}
			break;
		case R.id.imageButton1:
			// 0 shares to a chat session and 1 to the timeline; see wechatShare.
			wechatShare(0);
			imagedialog.dismiss();
			break;
		case R.id.imageButton2:
			wechatShare(1);
			imagedialog.dismiss();
			break;
		case R.id.imageButton3:
			// The third button and the outer layout only close the dialog.
			imagedialog.dismiss();
			break;
		case R.id.linear_but:
			imagedialog.dismiss();
			break;

		default:
			break;
		}

	}

	/**
	 * Inflated with no parent, which the lint suppression covers, because the view is set straight
	 * onto the dialog's window.
	 */
	@SuppressLint("InflateParams")
	private void more_linear_change()
	{
		View view = getLayoutInflater().inflate(R.layout.more_linear_change_view, null);
		view.findViewById(R.id.imageButton1).setOnClickListener(this);
		view.findViewById(R.id.imageButton2).setOnClickListener(this);
		view.findViewById(R.id.imageButton3).setOnClickListener(this);
		view.findViewById(R.id.linear_but).setOnClickListener(this);
		// Shown before its window content is replaced, since showing an AlertDialog installs its
		// own content and would overwrite an earlier setContentView.
		imagedialog = new AlertDialog.Builder(this).create();
		imagedialog.show();
		Window window = imagedialog.getWindow();
		window.setContentView(view);
		// The dialog fills the screen and uses the bottom animation style.
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		window.setWindowAnimations(R.style.AnimBottom);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	private void regToWx()
	{
		//初始化
		api = WXAPIFactory.createWXAPI(this, APP_ID);
		// Registration lets the WeChat app accept requests from this app id; wechatShare relies on
		// api being set here.
		api.registerApp(APP_ID);
	}
	
	/**
	 * Sends one webpage message with a fixed link, title, description and thumbnail; flag 0
	 * targets a chat session and any other value the timeline.
	 */
	private void wechatShare(int flag)
	{
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://share.example/article";
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "示例平台跨界合作示例餐饮PS：最后有惊喜 ☆〜（ゝ。∂）";
		msg.description = " 西北最大的云餐饮服务商\"示例餐饮\"与P2P行业领跑者\"示例平台\"达成战略合作伙伴。\"示例平台\"为示例餐饮用户...";
		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_xiaochudai);
		msg.setThumbImage(thumb);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction id that identifies this
		// request.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}
	
	// 设置系统返回键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The same double-press exit as the home screen: back goes to exit() and skips the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			exit();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void exit()
	{
		// A press more than 2000 ms after the last hint shows the hint again; a second press
		// within that window finishes the activity and ends the process.
		if ((System.currentTimeMillis() - exitTime) > 2000)
		{
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else
		{
			finish();
			System.exit(0);
		}
	}

}
