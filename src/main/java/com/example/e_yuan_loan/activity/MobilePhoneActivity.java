/*
 * Lets the user bind a phone number with a verification code, or shows the already bound number
 * masked when the starting intent's "yes" extra is true. initView picks one of the two panels.
 * Only the unbound panel wires the code and submit buttons and looks up the two input fields, so
 * onClick reaches those fields only in that mode. Both buttons start a MobileTask, which sends the
 * trimmed phone and code through HttpKit off the UI thread. On a "200" reply it either starts the
 * countdown on the code button or stores the phone for the intent's "user" and closes the screen.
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
import com.example.e_yuan_loan.uitl.sql.UserInformationsTable;
import com.example.e_yuan_loan.view.CountDownButtonHelper;
import com.example.e_yuan_loan.view.SildingFinishLayout;

/**
 * 手机认证界面
 */
public class MobilePhoneActivity extends Activity implements View.OnClickListener {
    /**
     * 手机号
     */
    private EditText mobilephone_phone;
    /**
     * 验证码
     */
    private EditText mobilephone_verification;
    /**
     * 计时器
     */
    private Button rigistation_button_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobilephone);
        initView();
    }

    /**
     * Sets up the swipe-to-close layout, which finishes the activity when the slide completes and
     * gets linearLayout as its touch view, then the title bar, then either the bound or the
     * unbound panel.
     */
    private void initView() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.sindingLinearLayout);
        SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sidingfinishlayout);
        mSildingFinishLayout
                .setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

                    @Override
                    public void onSildingFinish() {
                        finish();
                    }
                });
        mSildingFinishLayout.setTouchView(linearLayout);
        ((TextView) findViewById(R.id.title_text)).setText("手机认证");
        Button title_left = (Button) findViewById(R.id.title_left);
        title_left.setText("返回");
        title_left.setOnClickListener(this);

        LinearLayout mobilephone_Yes = (LinearLayout) findViewById(R.id.mobilephone_Yes_);
        LinearLayout mobilephone_not = (LinearLayout) findViewById(R.id.mobilephone_not_);

        // The "yes" extra defaults to false, so an intent without it shows the input panel.
        if (getIntent().getBooleanExtra("yes", false)) {
            mobilephone_Yes.setVisibility(View.VISIBLE);
            mobilephone_not.setVisibility(View.GONE);
            TextView mobilephone_phone_text = (TextView) findViewById(R.id.mobilephone_phone_text);
            // The stored phone from the "phone" extra goes through AppUtil.getMaskedPhone
            // before it is displayed.
            mobilephone_phone_text.setText(AppUtil
                    .getMaskedPhone(getIntent().getStringExtra("phone")));
        } else {
            mobilephone_Yes.setVisibility(View.GONE);
            mobilephone_not.setVisibility(View.VISIBLE);
            // These lookups only happen in this branch; in the bound mode the input fields and the
            // code button stay null and no click on them is wired.
            rigistation_button_code = (Button) findViewById(R.id.rigistation_button_code);
            rigistation_button_code.setOnClickListener(this);
            findViewById(R.id.mobilephone_button).setOnClickListener(this);
            mobilephone_phone = (EditText) findViewById(R.id.mobilephone_phone);
            mobilephone_verification = (EditText) findViewById(R.id.mobilephone_verification);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            // Asking for a code needs a phone number and an empty code field, because the same
            // request carries both values; for example, a filled phone and a blank code start a
            // "verification" task.
            case R.id.rigistation_button_code:
                if (!TextUtils.isEmpty(mobilephone_phone.getText().toString()
                        .trim())) {
                    if (TextUtils.isEmpty(mobilephone_verification.getText().toString().trim())) {
                        new MobileTask("verification").execute();
                    } else {
                        Toast.makeText(MobilePhoneActivity.this, "请求验证码时，验证码栏不可填写",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MobilePhoneActivity.this, "手机号未输入",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            // Submitting only checks the code field; the phone field is not checked here and is
            // sent as typed, after trimming.
            case R.id.mobilephone_button:
                if (!TextUtils.isEmpty(mobilephone_verification.getText().toString().trim())) {
                    new MobileTask("phone").execute();
                } else {
                    Toast.makeText(MobilePhoneActivity.this, "验证码未输入",
                            Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }

    }

    /**
     * The mode only decides what a "200" result does; the request sent is the same in both modes.
     */
    private class MobileTask extends AsyncTask<String, String, String> {
        private String mMode;

        public MobileTask(String mode) {
            mMode = mode;
        }

        @Override
        protected String doInBackground(String... params) {
            // Reads both fields when the request is sent, so in "verification" mode the code part
            // is the empty string that the click handler required.
            return HttpKit
                    .instance()
                    .setMobilePhone(mobilephone_phone.getText().toString().trim(),
                            mobilephone_verification.getText().toString().trim());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Any reply other than "200" shows the same failure toast in both modes.
            if (result.equals("200")) {
                if (mMode.equals("phone")) {
                    ContentValues values = new ContentValues();
                    values.put("phone", mobilephone_phone.getText().toString().trim());
                    // Saves the trimmed number under the user key from the starting intent before
                    // closing, so the local record holds the number that was just accepted.
                    UserInformationsTable.instance(MobilePhoneActivity.this)
                            .update(getIntent().getStringExtra("user"), values);
                    finish();
                } else if (mMode.equals("verification")) {
                    // The countdown starts only after the server accepted the request, on the same
                    // code button, with the label "发送验证码" and the values 60 and 1 passed through.
                    CountDownButtonHelper helper = new CountDownButtonHelper(
                            rigistation_button_code, "发送验证码", 60, 1);
                    helper.start();
                }

            } else {
                Toast.makeText(MobilePhoneActivity.this, "验证失败，请检查手机号码和验证码",
                        Toast.LENGTH_SHORT).show();
            }
        }

    }
}
