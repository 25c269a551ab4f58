/*
 * Shows a recharge screen: the account balance arrives as the string extra "Account_balance" and
 * is displayed, and the user types an amount to add. initView wires the swipe-to-close layout, the
 * back button and the confirm button, and both buttons route through onClick. On confirm, an
 * amount of at least 50 opens a confirmation dialog naming the amount and the account stored in
 * LandTable. An empty or smaller amount shows a toast instead.
 */
package com.example.e_yuan_loan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.example.e_yuan_loan.uitl.sql.LandTable;
import com.example.e_yuan_loan.view.CustomDialog;
import com.example.e_yuan_loan.view.IphoneAlertDialog;
import com.example.e_yuan_loan.view.SildingFinishLayout;
import com.example.e_yuan_loan.view.SildingFinishLayout.OnSildingFinishListener;

public class RechargeActivity extends Activity implements OnClickListener{

   private Button title_left;
   private EditText recharge_edit_Top_Up_;
   private Button recharge_button_Confirm_prepaid_phone;
   private String mEdit_Top_Up_;
   private TextView recharge_text_balance_of_account;
   private String intent_balance_of_account;
   private Dialog dialog=null;
   /**
    * Stays an empty Intent with no component set, and onDestroy passes it to stopService.
    */
   private Intent intent=new Intent();
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_recharge);
	  // Read before initView so the balance TextView can be filled there.
	  this.intent_balance_of_account=this.getIntent().getStringExtra("Account_balance");
      initView();
   }
   
   @Override
   protected void onResume() {
	   super.onResume();
   }
   
   private void initView(){
	   LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.sindingLinearLayout);       
	   SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) this.findViewById(R.id.sidingfinishlayout);  
	   mSildingFinishLayout.setOnSildingFinishListener(new OnSildingFinishListener() {
	      @Override
	      public void onSildingFinish() {
		     RechargeActivity.this.finish();
	      }
	    });
	    // The listener above finishes this screen when the layout reports a completed slide, and
	    // linearLayout is the view it watches.
	    mSildingFinishLayout.setTouchView(linearLayout); 
	    
	    ((TextView)this.findViewById(R.id.title_text)).setText("充值");
	    this.title_left=(Button)this.findViewById(R.id.title_left);
	    this.title_left.setText("返回");
	    this.title_left.setOnClickListener(this);
	    
	    this.recharge_text_balance_of_account=(TextView)this.findViewById(R.id.recharge_text_balance_of_account);
	    this.recharge_text_balance_of_account.setText(intent_balance_of_account);
	    this.recharge_edit_Top_Up_=(EditText)this.findViewById(R.id.recharge_edit_Top_Up_);
	    this.recharge_button_Confirm_prepaid_phone=(Button)this.findViewById(R.id.recharge_button_Confirm_prepaid_phone);
	    this.recharge_button_Confirm_prepaid_phone.setOnClickListener(this);
	    
   }
   
   /**
    * Builds a CustomDialog around the given view, keeps it in the dialog field and also returns
    * it.
    */
   public Dialog onCreateDialog(View view) {//创建一个对话框
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		dialog = customBuilder.create(view);
		return dialog;
	}
   
   @Override
   protected void onDestroy() {
	   super.onDestroy();
	   this.stopService(intent);
   }
   
   
   @Override
   public void onClick(View v) {
	   switch (v.getId()) {
	   case R.id.title_left:
		    this.finish();
			break;
	   case R.id.recharge_button_Confirm_prepaid_phone:
		 // Example: "60" is parsed as "060", which is 60 and at least 50, so the dialog opens.
		 // "49.9" becomes 49.9, and the toast shows.
		 this.mEdit_Top_Up_=this.recharge_edit_Top_Up_.getText().toString().trim();
		 // The field takes digits and one point; the leading "0" also reads a lone "." as 0.
		 if (!TextUtils.isEmpty(mEdit_Top_Up_) && Float.parseFloat("0" + mEdit_Top_Up_) >= 50) {
			 IphoneAlertDialog dialog=new IphoneAlertDialog(this);

			 // The message is HTML with font tags, and the amount is re-read from the EditText
			 // untrimmed. The user name comes from the row LandTable.select returns.
			 dialog.builder().setTitle("充值确认").setMsg("充值 <font color='#d71345'>"+this.recharge_edit_Top_Up_.getText().toString()+"</font> RMB 至 "+LandTable.instance(this).select().getUser_account()+" 用户  <br>  点击确定至 <font color='#d71345'>微信支付</font> 进行充值")
		     .setPositiveButton("确认", new OnClickListener() {
		    	  
		         @Override
		         public void onClick(View v)
		         {

		         }
		     }).setNegativeButton("取消", new OnClickListener() {
		         @Override
		         public void onClick(View v) {

		         }
		     }).show();
		 }else {
			// Reached for empty input and for any amount below 50.
			Toast.makeText(this, "充值金额最低为 50 元", Toast.LENGTH_LONG).show();
		 }
		break;
	   default:
		break;
	   }
   }
}
