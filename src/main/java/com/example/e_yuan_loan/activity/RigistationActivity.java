/*
 * Registers a new user. One AsyncTask serves two requests, chosen by the mark field: "code" asks
 * the server for a verification code for the entered phone, and "rigistation" submits all five
 * fields. onClick copies the trimmed field text into string fields before starting the task, and
 * doInBackground reads those fields on its worker thread. On a "200" reply, a code request starts
 * a countdown on the code button. A registration stores the login in LandTable and a default
 * profile in UserInformationsTable, then closes the screen. Any other reply shows a toast.
 */
package com.example.e_yuan_loan.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.httpuitl.HttpKit;
import com.example.e_yuan_loan.uitl.sql.LandTable;
import com.example.e_yuan_loan.uitl.sql.UserInformationsTable;
import com.example.e_yuan_loan.view.CountDownButtonHelper;
import com.example.e_yuan_loan.view.IphonegProgressbarDialog;
import com.example.e_yuan_loan.view.SildingFinishLayout;
import com.example.e_yuan_loan.view.SildingFinishLayout.OnSildingFinishListener;

public class RigistationActivity extends Activity implements OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rigistation);
		this.initView();
	}
	
	/**
	 * Phone, password, code and invite inputs; rigistation_edit_user holds the phone number.
	 */
	private EditText rigistation_edit_username,rigistation_edit_user,rifistation_edit_pass,rifistation_edit_code,rifistation_edit_inivite;
	private Button title_right,title_left;
	private TextView title_text;
	private Button rigistation_button_code,rigistation_button_rigistation;
	private Intent intent;
	/**
	 * Trimmed copies of the inputs, filled by onClick and read by the task.
	 */
	private String edit_username,edit_user,edit_pass,edit_code,edit_inivite;
	/**
	 * Both doInBackground and onPostExecute read its current value, so it must stay the same while
	 * a task runs.
	 */
	private String mark="";
	
	
	private void initView(){
		  LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.sindingLinearLayout);       
	      SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) this.findViewById(R.id.sidingfinishlayout);  
	      mSildingFinishLayout.setOnSildingFinishListener(new OnSildingFinishListener() {
	         @Override
	         public void onSildingFinish() {
	        	 RigistationActivity.this.finish();
	         }
	       });
	       mSildingFinishLayout.setTouchView(linearLayout);       
		
		this.rigistation_edit_username=(EditText)this.findViewById(R.id.rigistation_edit_username);
		this.rigistation_edit_user=(EditText)this.findViewById(R.id.rigistation_edit_user);
		this.rifistation_edit_pass=(EditText)this.findViewById(R.id.rifistation_edit_pass);
		this.rifistation_edit_code=(EditText)this.findViewById(R.id.rifistation_edit_code);
		this.rifistation_edit_inivite=(EditText)this.findViewById(R.id.rifistation_edit_inivite);
		
		this.title_right=(Button)this.findViewById(R.id.title_right);
		this.title_right.setText("登录");
		this.title_right.setOnClickListener(this);
		this.title_left=(Button)this.findViewById(R.id.title_left);
		this.title_left.setText("返回");
		this.title_left.setOnClickListener(this);
		this.title_text=(TextView)this.findViewById(R.id.title_text);
		this.title_text.setText("注册");
		
		this.rigistation_button_code=(Button)this.findViewById(R.id.rigistation_button_code);
		this.rigistation_button_code.setOnClickListener(this);
		this.rigistation_button_rigistation=(Button)this.findViewById(R.id.rigistation_button_rigistation);
		this.rigistation_button_rigistation.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// A fresh Intent on every click, used only by the login branch.
		this.intent=new Intent();
		switch (v.getId()) {
		case R.id.title_left:
			this.finish();
			break;
		case R.id.title_right:
			this.intent.setClass(this, LandActivity.class);
			this.startActivity(intent);
			// overridePendingTransition must follow startActivity to apply to this switch.
			// finish() then drops registration from the back stack.
			RigistationActivity.this.overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
			this.finish();
			break;
		case R.id.rigistation_button_code:
			this.mark="code";
			edit_user=this.rigistation_edit_user.getText().toString().trim();
			// Only the phone is checked before requesting a code. The registration branch sends
			// its fields as they are, and the server's reply decides.
			if (!TextUtils.isEmpty(edit_user)) {
				new RigistationTask().execute();
			}else {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.rigistation_button_rigistation:
			this.mark="rigistation";
			edit_username=this.rigistation_edit_username.getText().toString().trim();
			edit_user=this.rigistation_edit_user.getText().toString().trim();
			edit_pass=this.rifistation_edit_pass.getText().toString().trim();
			edit_code=this.rifistation_edit_code.getText().toString().trim();
			edit_inivite=this.rifistation_edit_inivite.getText().toString().trim();
			new RigistationTask().execute();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private class RigistationTask extends AsyncTask<String, String, String>{
		private IphonegProgressbarDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			this.dialog=new IphonegProgressbarDialog(RigistationActivity.this);
			dialog.dialogShow();
		}
		
		@Override
		protected String doInBackground(String... params) {
			// The execute() params are ignored, and all values come from the outer fields, with
			// mark sent first to select the request.
			return HttpKit.instance().setRigistation(mark, edit_user,
					edit_username, edit_pass, edit_code, edit_inivite);
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// "200" is the only reply treated as success, for either mark.
			if (result.equals("200")) {
				if (mark.equals("code")) {
					 // Hands the code button to CountDownButtonHelper with its label and the
					 // values 60 and 1, then starts it.
					 CountDownButtonHelper helper=new CountDownButtonHelper(rigistation_button_code, "发送验证码", 60, 1);
					 helper.start();
				}else if (mark.equals("rigistation")) {
					// The phone number doubles as the stored login name.
					LandTable.instance(RigistationActivity.this).add(edit_user, edit_pass);
					ContentValues values=new ContentValues();
					// The phone is both the row key and the phone column. A new profile starts
					// with balance "0", rating "HR" and a default avatar address.
					values.put("_id", edit_user);
					values.put("user_name", edit_username);
					values.put("phone", edit_user);
					values.put("account_balance", "0");
					values.put("user_rating", "HR");
					values.put("head_path", "http://www.lending.example/data/images/avatar/noavatar_middle.gif");
					UserInformationsTable.instance(RigistationActivity.this).add(values);
					RigistationActivity.this.finish();
				}
			}else {
				Toast.makeText(RigistationActivity.this, "您的输入有误，请检查您的输入内容", Toast.LENGTH_LONG).show();
			}
			// Dismissed on both success and failure, after the result is handled.
			dialog.dialogDismiss();
		}
	}
}
