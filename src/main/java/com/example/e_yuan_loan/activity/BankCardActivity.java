/*
 * Form for adding a quick-pay bank card: holder name, card number, a password entered twice, a
 * phone number and an SMS code. Both buttons run the same background task, BankCardAsk, which
 * reads the activity's fields and uses mMark to tell a code request from a card submit. On a "200"
 * reply, a code request starts a countdown on the code button. A submit stores the card number,
 * and the password hash if none is saved yet, in the local user record keyed by the "user" extra,
 * then closes the screen.
 */
package com.example.e_yuan_loan.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.httpuitl.HttpKit;
import com.example.e_yuan_loan.uitl.AppUtil;
import com.example.e_yuan_loan.uitl.sql.UserInformationsMsg;
import com.example.e_yuan_loan.uitl.sql.UserInformationsTable;
import com.example.e_yuan_loan.view.CountDownButtonHelper;
import com.example.e_yuan_loan.view.SildingFinishLayout;

/**
 * 添加银行卡界面
 */
public class BankCardActivity extends Activity implements View.OnClickListener {
	private EditText bank_card_name;
	private EditText bank_card_number;
	private EditText bank_card_password;
	/**
	 * Repeat entry that must equal bank_card_password before a submit goes out.
	 */
	private EditText bank_card_password_;
	private EditText bank_card_phone;
	private EditText rifistation_edit_code;
	private Button bank_card_button;
	private Button rigistation_button_code;
	/**
	 * Records which button started the request. It is set before each execute() and read both in
	 * the background call and in onPostExecute, so its value when the reply arrives decides the
	 * branch taken.
	 */
	private String mMark;
	private String mName;
	private String mNumber;
	private String mPassword;
	private String mPassword_;
	private String mPhone;
	private String mCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card);
		initView();
	}

	private void initView() {
		LinearLayout view = (LinearLayout) findViewById(R.id.sindingLinearLayout);
		SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sidingfinishlayout);
		mSildingFinishLayout
				.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {
					@Override
					public void onSildingFinish() {
						BankCardActivity.this.finish();
					}
				});
		mSildingFinishLayout.setTouchView(view);
		TextView title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("添加快捷卡");
		Button title_left = (Button) findViewById(R.id.title_left);
		title_left.setText("返回");
		title_left.setOnClickListener(this);

		bank_card_name = (EditText) findViewById(R.id.bank_card_name);
		// The "name" extra is the holder name required later. It is only shown as a hint, not
		// filled in.
		String st = getIntent().getStringExtra("name");
		bank_card_name.setHint("开户人必须为：" + st);
		bank_card_number = (EditText) findViewById(R.id.bank_card_number);
		bank_card_password_ = (EditText) findViewById(R.id.bank_card_password_);
		bank_card_password = (EditText) findViewById(R.id.bank_card_password);
		bank_card_phone = (EditText) findViewById(R.id.bank_card_phone);
		rifistation_edit_code = (EditText) findViewById(R.id.rifistation_edit_code);

		bank_card_button = (Button) findViewById(R.id.bank_card_button);
		bank_card_button.setOnClickListener(this);
		rigistation_button_code = (Button) findViewById(R.id.rigistation_button_code);
		rigistation_button_code.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.bank_card_button:
			mMark = "bank_card_button";
			mName = bank_card_name.getText().toString().trim();
			mNumber = bank_card_number.getText().toString().trim();
			mPassword = bank_card_password.getText().toString().trim();
			mPassword_ = bank_card_password_.getText().toString().trim();
			mPhone = bank_card_phone.getText().toString().trim();
			mCode = rifistation_edit_code.getText().toString().trim();
			// The trimmed input must equal the "name" extra exactly, and the extra is not trimmed.
			// A missing extra never matches, so the mismatch toast shows.
			if (mName.equals(getIntent().getStringExtra("name"))) {
				// Every field must be non-empty and both passwords equal after trimming. For
				// example, "1234" and "1234 " pass, while "1234" and "1235" fail.
				if (!TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mNumber)
						&& !TextUtils.isEmpty(mPassword)
						&& mPassword.equals(mPassword_)
						&& !TextUtils.isEmpty(mPhone)
						&& !TextUtils.isEmpty(mCode)) {
					new BankCardAsk().execute();
				} else {
					Toast.makeText(this, "请检查填写信息是否完整", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "请检查姓名是否和身份认证姓名一致",
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.rigistation_button_code:
			mMark = "rigistation_button_code";
			mPhone = bank_card_phone.getText().toString().trim();
			// An empty phone does nothing. Otherwise submit stays disabled until the reply
			// re-enables it, whether the request succeeds or fails.
			if (!TextUtils.isEmpty(mPhone)) {
				rigistation_button_code.setText("正在发送验证");
				bank_card_button.setEnabled(false);
				new BankCardAsk().execute();
			}
			break;
		default:
			break;
		}
	}

	private class BankCardAsk extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// A fixed two-second pause on the background thread before every request.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// For a code request only mPhone was refreshed. The other fields hold what the last
			// submit read, or null if there was none.
			return HttpKit.instance().setBankCard(mMark, mName, mNumber, mPassword,
					mPassword_, mPhone, mCode);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Only the exact string "200" counts as success. Any other reply to a submit leaves
			// the form open with no message.
			if (result.equals("200")) {
				if (mMark.equals("rigistation_button_code")) {
					// The countdown helper gets the code button, its reset text and the values 60
					// and 1. The submit button comes back at the same time.
					CountDownButtonHelper mCountDownButtonHelper = new CountDownButtonHelper(
							rigistation_button_code, "发送验证码", 60, 1);
					mCountDownButtonHelper.start();
					bank_card_button.setEnabled(true);
				} else if (mMark.equals("bank_card_button")) {
					ContentValues values = new ContentValues();
					values.put("bank_card", mNumber);
					// The record is looked up by the "user" extra. Hashing mPassword_ gives the
					// same result as mPassword, since both matched before sending.
					UserInformationsMsg msg = UserInformationsTable.instance(
							BankCardActivity.this).select(
							getIntent().getStringExtra("user"));
					// 仅在尚未设置支付密码时保存
					if (TextUtils.isEmpty(msg.getPayment_password())) {
						values.put("payment_password", AppUtil.getPasswordHash(mPassword_));
					}
					// Only the keys put into values are updated for that user, so an existing
					// payment password stays untouched.
					UserInformationsTable.instance(BankCardActivity.this)
							.update(getIntent().getStringExtra("user"), values);
					finish();
				}
			} else if (mMark.equals("rigistation_button_code")) {
				// The code was not sent: the buttons come back so that the user can try again.
				rigistation_button_code.setText("发送验证码");
				bank_card_button.setEnabled(true);
			}
		}
	}
}
