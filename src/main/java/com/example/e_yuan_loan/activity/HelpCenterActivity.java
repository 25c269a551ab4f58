/*
 * Shows a help menu whose entries open other screens. Three entries start HelpViewActivity with a
 * title and an asset file name in the extras, and the account entry starts
 * AccountSettingsActivity. One click handler serves the back button and all four entries, and each
 * launch uses the same slide-in animation.
 */
package com.example.e_yuan_loan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.view.SildingFinishLayout;

public class HelpCenterActivity extends Activity implements View.OnClickListener  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        initView();
    }


    private void initView(){
        LinearLayout mSindingLinearLayout = (LinearLayout) findViewById(R.id.sindingLinearLayout);
        // Swiping over the touch view closes this screen, like the back button.
        SildingFinishLayout mSidingFinishLayout = (SildingFinishLayout) findViewById(R.id.sidingfinishlayout);
        mSidingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                HelpCenterActivity.this.finish();
            }
        });
        mSidingFinishLayout.setTouchView(mSindingLinearLayout);

        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("帮助中心");
        Button title_left = (Button) findViewById(R.id.title_left);
        title_left.setText("返回");
        // The activity itself is the listener for the back button and the four entries, so every
        // click is routed through the id switch in onClick.
        title_left.setOnClickListener(this);
        findViewById(R.id.help_about_prep_e).setOnClickListener(this);
        findViewById(R.id.help_Account_problem).setOnClickListener(this);
        findViewById(R.id.help_about_prep_e_client).setOnClickListener(this);
        findViewById(R.id.help_client_invest).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A new Intent is built for each click; the back case never uses it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.help_about_prep_e:
                // HelpViewActivity shows "title" as its header and opens "path" as a file name
                // under the help_document asset folder, so each path must match an asset file name
                // exactly.
                intent.setClass(this, HelpViewActivity.class);
                intent.putExtra("title", "关于e 元贷");
                intent.putExtra("path","about_prep_e_yuand.xml");
                startActivity(intent);
                // The new screen slides in from the right while this one stays in place. The call
                // must come right after startActivity to apply to that launch.
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.help_Account_problem:
                // This entry passes no extras, unlike the three help pages.
                intent.setClass(this, AccountSettingsActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.help_about_prep_e_client:
                intent.setClass(this, HelpViewActivity.class);
                intent.putExtra("title", "关于e元贷客户端");
                intent.putExtra("path","About_Us.xml");
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.help_client_invest:
                intent.setClass(this, HelpViewActivity.class);
                intent.putExtra("title", "客户端如何充值、投资");
                intent.putExtra("path","Top-up_and_investment.xml");
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            default:
                break;
        }
    }
}
