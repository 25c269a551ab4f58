package com.example.e_yuan_loan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpCenterActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetDatabase();
    }

    /** Clicks the entry and returns the intent it starts. */
    private static Intent open(Activity activity, int entry) {
        activity.findViewById(entry).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachHelpEntryOpensItsDocument() {
        Activity centre = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        Intent account = open(centre, R.id.help_Account_problem);
        assertEquals(AccountSettingsActivity.class.getName(), account.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(AccountSettingsActivity.class, account).setup().get();

        Object[][] entries = {
                {centre, R.id.help_about_prep_e}, {centre, R.id.help_about_prep_e_client},
                {centre, R.id.help_client_invest}, {settings, R.id.account_Login_related},
                {settings, R.id.account_Registration_and_login}, {settings, R.id.account_forget_the_password},
        };
        for (Object[] entry : entries) {
            Intent intent = open((Activity) entry[0], (Integer) entry[1]);
            assertEquals(HelpViewActivity.class.getName(), intent.getComponent().getClassName());
            Activity view = Robolectric.buildActivity(HelpViewActivity.class, intent).setup().get();
            assertEquals(intent.getStringExtra("title"),
                    ((TextView) view.findViewById(R.id.title_text)).getText().toString());
            String page = shadowOf((WebView) view.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
            assertTrue(intent.getStringExtra("path"), page.contains("<body>"));
        }
    }
}
