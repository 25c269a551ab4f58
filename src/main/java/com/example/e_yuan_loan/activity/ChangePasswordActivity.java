/*
 * Lets the user change either the payment password or the login password, with the mode chosen by
 * the "class" intent extra. initView shows one of two input blocks, binds the three EditText
 * fields to it and wires that block's confirm button to this listener. onClick checks that the new
 * entry and its confirmation match, records which password is changing in mark, and starts
 * ChangePasswordTask. The task sends mark and both passwords through HttpKit on a background
 * thread. On a non-empty reply it writes the new value to local storage for the user named by the
 * "user" extra and closes the screen.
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
import com.example.e_yuan_loan.uitl.sql.LandTable;
import com.example.e_yuan_loan.uitl.sql.UserInformationsTable;
import com.example.e_yuan_loan.view.SildingFinishLayout;

public class ChangePasswordActivity extends Activity implements View.OnClickListener {

    /**
     * Bound in initView to either the payment-password inputs or the login-password inputs,
     * depending on the mode; onClick reads whichever set was bound.
     */
    private EditText mThe_original_password;
    private EditText mThe_new_password;
    private EditText mThe_Confirmation_password;
    /**
     * Set by onClick before the task starts, and read by both doInBackground and onPostExecute to
     * choose the request and the local update.
     */
    private String mark = "";
    /**
     * The original and new passwords are captured on the UI thread in onClick, and the background
     * task reads these fields instead of the views.
     */
    private String mPass = "";
    private String mNewPass = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initView();
    }

    private void initView() {


        LinearLayout mSindingLinearLayout = (LinearLayout) findViewById(R.id.sindingLinearLayout);
        // Swiping across the touch view finishes the screen, the same as the back button.
        SildingFinishLayout mSidingFinishLayout = (SildingFinishLayout) findViewById(R.id.sidingfinishlayout);
        mSidingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                finish();
            }
        });
        mSidingFinishLayout.setTouchView(mSindingLinearLayout);

        LinearLayout linear_Login_Password = (LinearLayout) findViewById(R.id.linear_Login_Password);
        LinearLayout linear_Confirm_payment_password = (LinearLayout) findViewById(R.id.linear_Confirm_payment_password);

        Button title_left = (Button) findViewById(R.id.title_left);
        title_left.setText("返回");
        title_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title_text = (TextView) findViewById(R.id.title_text);

        // A "payment_code" extra edits the payment password and "landPassword" edits the login
        // password. Any other value leaves the three EditText fields unbound and wires no confirm
        // button.
        if (getIntent().getStringExtra("class").equals("payment_code")) {
            title_text.setText("修改支付密码");
            linear_Login_Password.setVisibility(View.GONE);
            linear_Confirm_payment_password.setVisibility(View.VISIBLE);
            mThe_original_password = (EditText) findViewById(R.id.original_payment_password);
            mThe_new_password = (EditText) findViewById(R.id.new_payment_password);
            mThe_Confirmation_password = (EditText) findViewById(R.id.Confirm_payment_password);
            findViewById(R.id.button_Confirm_payment_password).setOnClickListener(this);
        } else if (getIntent().getStringExtra("class").equals("landPassword")) {
            title_text.setText("修改登录密码");
            linear_Login_Password.setVisibility(View.VISIBLE);
            linear_Confirm_payment_password.setVisibility(View.GONE);
            mThe_original_password = (EditText) findViewById(R.id.Login_password);
            mThe_new_password = (EditText) findViewById(R.id.new_land_password);
            mThe_Confirmation_password = (EditText) findViewById(R.id.Confirm_Login_Password);
            findViewById(R.id.button_Confirm_Login_Password).setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        // Both values are trimmed, so leading or trailing spaces are dropped before they are
        // compared and sent.
        mNewPass = mThe_new_password.getText().toString().trim();
        mPass = mThe_original_password.getText().toString().trim();
        // Only the new entry and its confirmation are compared here. The original password is not
        // checked locally; it is sent with the request.
        if (mNewPass.equals(mThe_Confirmation_password.getText().toString().trim())) {
            // The button id decides the mark string, which is passed to HttpKit.setPassword and
            // later selects which local table is updated.
            switch (v.getId()) {
                case R.id.button_Confirm_payment_password:
                    mark = "Confirm_payment_password";
                    new ChangePasswordTask().execute();
                    break;
                case R.id.button_Confirm_Login_Password:
                    mark = "Confirm_Login_password";
                    new ChangePasswordTask().execute();
                    break;
            }
        } else {
            Toast.makeText(ChangePasswordActivity.this, "两次密码输入不一致", Toast.LENGTH_LONG).show();
        }
    }

    private class ChangePasswordTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            // Runs off the UI thread, using the outer fields that onClick set just before
            // execute().
            return HttpKit.instance().setPassword(mark, mPass, mNewPass);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Any non-empty reply counts as success. A null or empty reply shows an error toast
            // and keeps the screen open so the user can try again.
            if (!TextUtils.isEmpty(result)) {
                if (mark.equals("Confirm_payment_password")) {
                    ContentValues values = new ContentValues();
                    // The payment password is stored locally as a hash from
                    // AppUtil.getPasswordHash, the same way LandActivity stores it at login. The
                    // login password in the branch below is handed to LandTable as entered.
                    values.put("payment_password",AppUtil.getPasswordHash(mNewPass));
                    UserInformationsTable.instance(ChangePasswordActivity.this).update(getIntent().getStringExtra("user"), values);
                    finish();
                } else if (mark.equals("Confirm_Login_password")) {
                    LandTable.instance(ChangePasswordActivity.this).updata(getIntent().getStringExtra("user"), mNewPass);
                    finish();
                }
            } else {
                Toast.makeText(ChangePasswordActivity.this, "密码输入有误,请重新输入", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
