/*
 * Checks that UserFeedbackActivity stays open when the feedback is only spaces, and finishes once
 * real text is submitted.
 */
package com.example.e_yuan_loan.activity;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserFeedbackActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetDatabase();
    }

    @Test
    public void emptyFeedbackStaysAndTextIsSentThenCloses() throws Exception {
        final UserFeedbackActivity activity = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.user_feedback_content)).setText("   ");
        activity.findViewById(R.id.user_feedback_button).performClick();
        // Sleeping and then idling the main looper gives any work started by the click time to
        // run. That way, staying open cannot just come from checking too early.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.user_feedback_content)).setText("希望增加更多项目");
        activity.findViewById(R.id.user_feedback_button).performClick();
        // Finishing is the only sign checked that the text was accepted and sent.
        TestSupport.waitFor(() -> activity.isFinishing(), 5000);
    }
}
