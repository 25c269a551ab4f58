/*
 * Lets a user send written feedback. The button reads the trimmed text into mContent, and
 * UserFeedbackTask posts it through HttpKit.setUserFeedback on a worker thread. A "200" reply
 * closes the screen, any other non-null reply shows a toast, and a null reply does nothing. The
 * back button and a completed slide also close the screen.
 */
package com.example.e_yuan_loan.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.httpuitl.HttpKit;
import com.example.e_yuan_loan.view.SildingFinishLayout;
import com.example.e_yuan_loan.view.SildingFinishLayout.OnSildingFinishListener;

public class UserFeedbackActivity extends Activity implements OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_feedback);
		initView();
	}
	
	private void initView(){
		  LinearLayout linearLayout = (LinearLayout) findViewById(R.id.sindingLinearLayout);       
	      SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sidingfinishlayout);  
	      mSildingFinishLayout.setOnSildingFinishListener(new OnSildingFinishListener() {
	         @Override
	         public void onSildingFinish() {
	        	 UserFeedbackActivity.this.finish();
	         }
	       });
	       mSildingFinishLayout.setTouchView(linearLayout);
	       ((TextView)this.findViewById(R.id.title_text)).setText("用户反馈");
	       Button title_left=(Button)this.findViewById(R.id.title_left);
	       title_left.setText("返回");
	       title_left.setOnClickListener(this);
	       
	       this.user_feedback_content=(EditText)this.findViewById(R.id.user_feedback_content);
	       this.findViewById(R.id.user_feedback_button).setOnClickListener(this);
	}
	
	/**
	 * Set in onClick before the task starts and read by doInBackground.
	 */
	private String mContent;
	private EditText user_feedback_content;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			this.finish();
			break;
		case R.id.user_feedback_button:
			mContent=this.user_feedback_content.getText().toString().trim();
			// Empty or whitespace-only text sends nothing and shows no message.
			if (!mContent.equals("")) {
				new UserFeedbackTask().execute();
			}
			break;
		default:
			break;
		}
	}
	
	private class UserFeedbackTask extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(String... params) {
			return HttpKit.instance().setUserFeedback(mContent);
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null result leaves the screen as it is, with no toast.
			if (result!=null) {
				if (result.equals("200")) {
					UserFeedbackActivity.this.finish();
				} else {
					// The screen stays open with the text typed, so it can be sent again.
					Toast.makeText(UserFeedbackActivity.this, "反馈提交失败,请重试", Toast.LENGTH_SHORT).show();
				}
			}
		}
		
		
	}

}
