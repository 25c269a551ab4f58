/*
 * Lets a logged-in user invest part of the account balance stored locally. onResume reloads the
 * user's record from UserInformationsTable using the "User_account" extra, and allows the invest
 * button only when a balance is present. The recharge button only shows a notice. On invest, the
 * amount is checked against a minimum and the balance, then InvestTask sends it with the payment
 * password through HttpKit behind a progress dialog. When the reply is "200", the task writes the
 * reduced balance back to the local table and closes the screen.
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
import com.example.e_yuan_loan.uitl.sql.UserInformationsMsg;
import com.example.e_yuan_loan.uitl.sql.UserInformationsTable;
import com.example.e_yuan_loan.view.IphoneAlertDialog;
import com.example.e_yuan_loan.view.IphonegProgressbarDialog;
import com.example.e_yuan_loan.view.SildingFinishLayout;

/**
 * 投资界面
 */
public class InvestActivity extends Activity implements View.OnClickListener {


    private Button title_left;
    private EditText invest_text_account, invest_edit_into, invest_edit_pass;
    private Button invest_button_rechatge, invest_button_invest;
    private UserInformationsMsg msg;
    /**
     * account_balance and mPhone come from onResume. into, pass and user are captured in onClick
     * for the background task to read.
     */
    private String account_balance, mPhone, into, pass, user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume rather than onCreate refreshes the shown balance each time the
        // screen comes back to the front.
        msg = UserInformationsTable.instance(this).select(getIntent().getStringExtra("User_account"));
        account_balance = msg.getAccount_balance();
        mPhone = msg.getPhone();

        // The balance is kept as a string, so null, the text "null" and "0" are all treated as no
        // balance. For example, "1200" shows "1200元" and makes the invest button clickable.
        if (null != account_balance && !account_balance.equals("null") && !account_balance.equals("0")) {
            invest_text_account.setText(account_balance + "元");
            invest_button_invest.setClickable(true);
        } else {
            invest_text_account.setText("您的帐户余额不足 ，请充值");
            invest_button_invest.setClickable(false);
        }
    }


    private void initView() {

        LinearLayout mSindingLinearLayout = (LinearLayout) findViewById(R.id.sindingLinearLayout);
        SildingFinishLayout mSidingFinishLayout = (SildingFinishLayout) findViewById(R.id.sidingfinishlayout);
        mSidingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                InvestActivity.this.finish();
            }
        });
        mSidingFinishLayout.setTouchView(mSindingLinearLayout);

        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("立即投资");

        title_left = (Button) findViewById(R.id.title_left);
        title_left.setText("返回");
        title_left.setOnClickListener(this);
        invest_text_account = (EditText) findViewById(R.id.invest_text_account);
        invest_button_rechatge = (Button) findViewById(R.id.invest_button_rechatge);
        invest_button_rechatge.setOnClickListener(this);
        invest_edit_into = (EditText) findViewById(R.id.invest_edit_into);
        invest_edit_pass = (EditText) findViewById(R.id.invest_edit_pass);
        invest_button_invest = (Button) findViewById(R.id.invest_button_invest);
        invest_button_invest.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.invest_button_rechatge:
                // Recharge is not offered here; this only shows a notice whose button listener
                // does nothing further.
                new IphoneAlertDialog(this).builder()
                        .setMsg("本应用充值功能暂未开通")
                        .setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                break;
            case R.id.invest_button_invest:
                into = invest_edit_into.getText().toString().trim();
                pass = invest_edit_pass.getText().toString().trim();
                user = getIntent().getStringExtra("User_account");

                // An empty amount or an empty password does nothing and shows no message.
                if (!TextUtils.isEmpty(into) && !TextUtils.isEmpty(pass)) {
                    float amount = Float.parseFloat(into);
                    // The minimum investment is 50 and the maximum is the current balance. With a
                    // balance of 1200, entering 30 or 1500 shows the toast, while 800 starts the
                    // task; the same toast text is used for the below-minimum case.
                    if (amount >= 50 && amount <= Float.parseFloat(account_balance)) {
                        new InvestTask().execute();
                    } else {
                        Toast.makeText(this, "您的投资金额超出了你的余额", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }


    private class InvestTask extends AsyncTask<String, String, String> {

        private IphonegProgressbarDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new IphonegProgressbarDialog(InvestActivity.this);
            dialog.dialogShow();
        }

        @Override
        protected String doInBackground(String... params) {
            // Sends the password, the amount and the account id; onPostExecute compares the reply
            // with the status string "200".
            return HttpKit.instance().setInvest(pass, into, user);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Only "200" counts as success, and any other reply leaves the screen open with no
            // message. For a balance of "1200" and an amount of "800", the stored balance becomes
            // 400.0, written as a float instead of the string form it was read in.
            if (result.equals("200")){
                ContentValues values = new ContentValues();
                values.put("account_balance",Float.parseFloat(account_balance)-Float.parseFloat(into));
                UserInformationsTable.instance(InvestActivity.this).update(user, values);
                finish();
            }
            // The progress dialog is dismissed in both outcomes; on success this happens after
            // finish() has already been called.
            dialog.dialogDismiss();
        }
    }
}
