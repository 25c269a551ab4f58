/*
 * Login screen: the user types an account and password, and LandTask queries the server through
 * HttpKit behind a progress dialog and parses the reply with E_yuand_JSON. On success it saves the
 * user's profile to UserInformationsTable and the login pair to LandTable, then closes. The
 * title's right button switches to RigistationActivity, while the left button and the swipe close
 * the screen. The login button is disabled while a task runs and re-enabled when it ends.
 */
package com.example.e_yuan_loan.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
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
import com.example.e_yuan_loan.uitl.E_yuand_JSON;
import com.example.e_yuan_loan.uitl.sql.LandTable;
import com.example.e_yuan_loan.uitl.sql.UserInformationsTable;
import com.example.e_yuan_loan.view.IphonegProgressbarDialog;
import com.example.e_yuan_loan.view.SildingFinishLayout;

import java.util.Map;

/**
 * 登陆界面
 */

public class LandActivity extends Activity implements View.OnClickListener {
	private EditText land_edit_user, land_edit_pass;
	private Button land_button_land;
	private Button title_left, title_right;
	private TextView title_text;
	/**
	 * A single Intent is reused for navigation clicks.
	 */
	private Intent intent = new Intent();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_land);
		initView();
	}

	private void initView() {
		/*** 侧滑退出 */
		LinearLayout mSindingLinearLayout = (LinearLayout) findViewById(R.id.sindingLinearLayout);
		SildingFinishLayout mSidingFinishLayout = (SildingFinishLayout) findViewById(R.id.sidingfinishlayout);
		mSidingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

			@Override
			public void onSildingFinish() {
				LandActivity.this.finish();
			}
		});
		mSidingFinishLayout.setTouchView(mSindingLinearLayout);

		land_edit_user = (EditText) findViewById(R.id.land_edit_user);
		land_edit_pass = (EditText) findViewById(R.id.land_edit_pass);
		
		title_right = (Button) findViewById(R.id.title_right);
		title_right.setText("注册");
		title_right.setOnClickListener(this);

		title_left = (Button) findViewById(R.id.title_left);
		title_left.setText("返回");
		title_left.setOnClickListener(this);

		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("登录");

		land_button_land = (Button) findViewById(R.id.land_button_land);
		land_button_land.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.title_right:
			intent.setClass(this, RigistationActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.base_slide_right_in,
					R.anim.base_slide_remain);
			// Finishing here replaces the login screen with registration instead of stacking
			// registration on top of it.
			finish();
			break;
		case R.id.land_button_land:
			// Stays disabled until onPostExecute re-enables it, so repeated taps cannot start
			// logins in parallel.
			land_button_land.setEnabled(false);
			new LandTask().execute("效验");
			break;
		}
	}

    private class LandTask extends AsyncTask<String,String,Map<String,Object>>{
        private String user,pass;
        private IphonegProgressbarDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new IphonegProgressbarDialog(LandActivity.this);
            dialog.dialogShow();
        }

        @Override
        protected Map<String, Object> doInBackground(String... params) {
            // The EditTexts are read on the background thread. user is kept for onPostExecute,
            // where it becomes the row id.
            user = land_edit_user.getText().toString().trim();
            pass = land_edit_pass.getText().toString().trim();
            // An empty account or password returns null without any request, and onPostExecute
            // reports that the same way as wrong credentials.
            if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pass)) {
                String json = HttpKit.instance().getLandActivity(pass);
                // onPostExecute treats a null map as a failed login.
                return E_yuand_JSON.instance().getLandActivity(json);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Map<String, Object> result) {
            super.onPostExecute(result);
            land_button_land.setEnabled(true);
            if (null != result) {
                // toString() is called on every expected key, so each key must be present in the
                // map. The account typed by the user becomes the _id key of the stored row.
                ContentValues values = new ContentValues();
                values.put("_id",user);
                values.put("user_name",result.get("USER_NAME").toString());
                values.put("phone",result.get("PHONE").toString());
                values.put("account_balance",result.get("ACCOUNT_BALANCE").toString());
                values.put("user_rating",result.get("USER_RATING").toString());
                values.put("id_name",result.get("ID_NAME").toString());
                values.put("id_number",result.get("ID_NUMBER").toString());
                values.put("head_path",result.get("HEAD_PATH").toString());
                // The payment password is hashed with AppUtil.getPasswordHash before storage;
                // ChangePasswordActivity writes this column the same way.
                values.put("payment_password",AppUtil.getPasswordHash(result.get("PAYMENT_PASSWORD").toString()));
                values.put("bank_card",result.get("BANK_CARD").toString());
                /** 将用户信息添加进数据库 */
                UserInformationsTable.instance(LandActivity.this).add(values);
                /** 将用户登录信息添加讲数据库 */
                LandTable.instance(LandActivity.this).add(user,pass);
                // Runs only after both local writes have been made.
                LandActivity.this.finish();
            } else {
                Toast.makeText(LandActivity.this, "账号或密码不正确！",Toast.LENGTH_SHORT).show();
            }
            // Dismissed on both outcomes. On failure the toast appears and the screen stays open
            // for another try.
            dialog.dialogDismiss();
        }

    }
}
