/*
 * Shows whether each security setting of a user is set and opens the screen that edits it. The
 * user key comes from the "User" extra. onResume reloads that user's row from
 * UserInformationsTable each time the screen returns, so changes made in child screens show up. It
 * caches the ID number, phone and payment password in fields that onClick later reads. onClick
 * uses them to choose the extras for MobilePhoneActivity, RealNameActivity or
 * ChangePasswordActivity.
 */
package com.example.e_yuan_loan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.uitl.sql.UserInformationsMsg;
import com.example.e_yuan_loan.uitl.sql.UserInformationsTable;
import com.example.e_yuan_loan.view.SildingFinishLayout;
import com.example.e_yuan_loan.view.SildingFinishLayout.OnSildingFinishListener;

public class SecuritCenterActivity extends Activity implements OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_security_center);
		// Kept for onClick, which forwards it as the "user" extra. onResume reads the extra
		// directly.
		this.mUser=this.getIntent().getStringExtra("User");
		initView();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the labels and cached fields reflect edits made in the child
		// screens. The row for this user is assumed to exist.
		UserInformationsMsg msg=UserInformationsTable.instance(this).select(this.getIntent().getStringExtra("User"));
		mCertification=msg.getId_number();
		phone_authenticated=msg.getPhone();
		payment_code=msg.getPayment_password();
		// Always labelled as set; no stored value is checked for the login password.
		this.security_center_text_login_password.setText(R.string.security_center_Have_Set);
		
		// A value counts as not set when it is null, empty, or the literal text "null". For
		// example, a stored "null" shows Not_Set.
		if (mCertification==null||mCertification.equals("null")||TextUtils.isEmpty(mCertification)) {
			this.security_center_text_Certification.setText(R.string.security_center_Not_Set);
		} else {
			this.security_center_text_Certification.setText(R.string.security_center_Have_Set);
		}
		if (phone_authenticated==null||phone_authenticated.equals("null")||TextUtils.isEmpty(phone_authenticated)) {
			this.security_center_text_phone_authenticated.setText(R.string.security_center_Not_Set);
		} else {
			this.security_center_text_phone_authenticated.setText(R.string.security_center_Have_Set);
		}
		if (payment_code==null||payment_code.equals("null")||TextUtils.isEmpty(payment_code)) {
			this.security_center_text_payment_code.setText(R.string.security_center_Not_Set);
		} else {
			this.security_center_text_payment_code.setText(R.string.security_center_Have_Set);
		}
	}
	
	/**
	 * Filled by initView (the views) and onResume (the strings), and read in onClick.
	 */
	private TextView security_center_text_Certification;
	private TextView security_center_text_phone_authenticated;
	private TextView security_center_text_payment_code;
	private TextView security_center_text_login_password;
	private String mCertification;
	private String mUser;
	private String phone_authenticated;
	private String payment_code;
	
	private void initView() {
		LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.sindingLinearLayout);
	    SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) this.findViewById(R.id.sidingfinishlayout);
	    mSildingFinishLayout.setOnSildingFinishListener(new OnSildingFinishListener() {
	      /**
	       * 触发关闭Activity
	       */
	      @Override
	      public void onSildingFinish() {
	    	  SecuritCenterActivity.this.finish();
	      }
	    });
	    mSildingFinishLayout.setTouchView(linearLayout);
	    ((TextView)this.findViewById(R.id.title_text)).setText("安全中心");
	    Button title_left=(Button)this.findViewById(R.id.title_left);
	    title_left.setText("返回");
	    title_left.setOnClickListener(this);
	    
	    this.security_center_text_Certification=(TextView)this.findViewById(R.id.security_center_text_Certification);
	    this.security_center_text_phone_authenticated=(TextView)this.findViewById(R.id.security_center_text_phone_authenticated);
	    this.security_center_text_payment_code=(TextView)this.findViewById(R.id.security_center_text_payment_code);
	    this.security_center_text_login_password=(TextView)this.findViewById(R.id.security_center_text_login_password);
	    
	    this.findViewById(R.id.security_center_Certification).setOnClickListener(this);
	    this.findViewById(R.id.security_center_phone_authenticated).setOnClickListener(this);
	    this.findViewById(R.id.security_center_payment_code).setOnClickListener(this);
	    this.findViewById(R.id.security_center_login_password).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.title_left:
			this.finish();
			break;
		case R.id.security_center_phone_authenticated:
			intent.setClass(this, MobilePhoneActivity.class);
			// Without a phone, the user key and yes=false are passed. With one, the phone and
			// yes=true are passed instead, and no user key.
			if (phone_authenticated==null||phone_authenticated.equals("null")||TextUtils.isEmpty(phone_authenticated)) {
				intent.putExtra("user", mUser);
				intent.putExtra("yes", false);
				this.startActivity(intent);
			}else {
				intent.putExtra("phone", phone_authenticated);
				intent.putExtra("yes", true);
				this.startActivity(intent);
			}
			// Placed after startActivity so the slide animation applies to the new screen.
			SecuritCenterActivity.this.overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
			break;
		case R.id.security_center_Certification:
			intent.setClass(this, RealNameActivity.class);
			if (mCertification==null||mCertification.equals("null")||TextUtils.isEmpty(mCertification)) {
				intent.putExtra("user", mUser);
				intent.putExtra("yes", false);
				this.startActivity(intent);
			}else {
				// When already certified, only yes=true is sent, with no user key.
				intent.putExtra("yes", true);
				this.startActivity(intent);
			}
			SecuritCenterActivity.this.overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
			break;
		case R.id.security_center_payment_code:
			intent.setClass(this, ChangePasswordActivity.class);
			// "class" tells ChangePasswordActivity which password to change. Only the payment
			// branch also sends yes=false.
			intent.putExtra("class", "payment_code");
			intent.putExtra("user", mUser);
			intent.putExtra("yes", false);
			this.startActivity(intent);
			SecuritCenterActivity.this.overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
			break;
		case R.id.security_center_login_password:
			intent.setClass(this, ChangePasswordActivity.class);
			intent.putExtra("class", "landPassword");
			intent.putExtra("user", mUser);
			this.startActivity(intent);
			SecuritCenterActivity.this.overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
			break;
		default:
			break;
		}
	}

}
