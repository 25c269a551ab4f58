/*
 * Shows one help page. It reads an HTML document from the app assets, named by the "path" extra,
 * and loads it into a WebView under the header text from the "title" extra. The swipe gesture, the
 * title's back button and the system back key all close the screen.
 */
package com.example.e_yuan_loan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.view.SildingFinishLayout;

import java.io.IOException;
import java.io.InputStream;

public class HelpViewActivity extends Activity {
    private WebView mWV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanyu);
        LinearLayout mSindingLinearLayout = (LinearLayout) findViewById(R.id.sindingLinearLayou);
        SildingFinishLayout mSidingFinishLayout = (SildingFinishLayout) findViewById(R.id.sidingfinishlayou);
        mSidingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                HelpViewActivity.this.finish();
            }
        });
        mSidingFinishLayout.setTouchView(mSindingLinearLayout);
        Button title_left = (Button) findViewById(R.id.title_left);
        title_left.setText("返回");
        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpViewActivity.this.finish();
            }
        });
        Intent intent = getIntent();
        // The whole document is read on the UI thread before the view is filled.
        String content = readHelpDocument(intent.getStringExtra("path"));
        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText(intent.getStringExtra("title"));
        mWV = (WebView) findViewById(R.id.webView1);
        WebSettings settings = mWV.getSettings();
        // JavaScript and zoom are turned off, and the page is laid out in a single column so the
        // help text wraps to the screen width.
        settings.setJavaScriptEnabled(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The asset text is handed over as UTF-8 HTML data rather than loaded by file URL.
        mWV.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    private String readHelpDocument(String pathName) {
        try {
            // available() is taken as the full size of the asset, and a single read() fills the
            // buffer before the bytes are decoded as UTF-8.
            InputStream is = getAssets().open("help_document/" + pathName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            // A missing or unreadable asset is rethrown unchecked, so onCreate fails instead of
            // showing an empty page.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out-to-the-right exit, the counterpart of the slide-in used by
        // HelpCenterActivity. It applies only to the system back key, not to the swipe or the
        // title button.
        overridePendingTransition(0, R.anim.base_slide_right_out);

    }
}
