/*
 * Collects a real name and an ID number and submits them for identity verification. The boolean
 * "yes" extra, which defaults to true, decides which panel is shown, and only the false branch
 * wires up the form. RealnameTask sends the trimmed fields off the UI thread. On a "200" reply it
 * saves them into the local user record named by the "user" extra and closes the screen.
 */
package com.example.e_yuan_loan.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.httpuitl.HttpKit;
import com.example.e_yuan_loan.uitl.sql.UserInformationsTable;
import com.example.e_yuan_loan.view.SildingFinishLayout;

public class RealNameActivity extends Activity implements View.OnClickListener
{

	/**
	 * Assigned only when the form panel is shown, which is also the only case where the submit
	 * button has a listener.
	 */
	private EditText mName,mID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_real_name);
		initView();
	}

	private void initView()
	{
		// 侧滑关闭当前页面
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.sindingLinearLayout);
		SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sidingfinishlayout);
		mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener()
		{
			@Override
			public void onSildingFinish()
			{
				RealNameActivity.this.finish();
			}
		});
		mSildingFinishLayout.setTouchView(linearLayout);
		((TextView)findViewById(R.id.title_text)).setText("身份认证");
		Button title_left = ((Button)findViewById(R.id.title_left));
		title_left.setText("返回");
		title_left.setOnClickListener(this);
		
		LinearLayout real_name_not = (LinearLayout)findViewById(R.id.real_name_not);
		LinearLayout real_name_yes = (LinearLayout)findViewById(R.id.real_name_yes);
		
		// ProjectDetailsActivity passes false, which shows the input form; a missing extra shows
		// the already-verified panel.
		if(getIntent().getBooleanExtra("yes", true))
		{
			real_name_yes.setVisibility(View.VISIBLE);
			real_name_not.setVisibility(View.GONE);
		}
		else
		{
			real_name_yes.setVisibility(View.GONE);
			real_name_not.setVisibility(View.VISIBLE);
			
			mName = (EditText)findViewById(R.id.real_name_Name);
			mID = (EditText)findViewById(R.id.real_name_id);
			
			findViewById(R.id.real_name_button).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.real_name_button:
			new RealnameTask().execute();
			break;
			
		case R.id.title_left:
			this.finish();
			break;
		default:
			break;
		}
		
	}

	private class RealnameTask extends AsyncTask<String, String, String>
	{

		@Override
		protected String doInBackground(String... params)
		{
			// Runs off the UI thread and returns the server's reply code as a string.
			return HttpKit.instance().setRealNameActivity(mName.getText().toString().trim(), mID.getText().toString().trim());
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// Only the exact reply "200" counts as success; any other reply keeps the form open
			// and shows a toast.
			if(result.equals("200"))
			{
				ContentValues values= new ContentValues();
				values.put("id_number", mID.getText().toString().trim());
				values.put("id_name", mName.getText().toString().trim());
				// Stores the same trimmed values that were sent, so the ID-number check in
				// ProjectDetailsActivity passes next time.
				UserInformationsTable.instance(RealNameActivity.this).update(getIntent().getStringExtra("user"), values);
				RealNameActivity.this.finish();
			}else
			{
				Toast.makeText(RealNameActivity.this, "认证未通过", Toast.LENGTH_LONG).show();
			}
		}
	}
	
}
