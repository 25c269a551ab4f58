/*
 * Checks the countdown on the registration screen's code button. Once started, it disables the
 * button, shows the seconds left as they pass, then restores the original text and the enabled
 * state when time runs out. Time moves only when Robolectric's paused main looper is advanced, so
 * no real waiting happens.
 */
package com.example.e_yuan_loan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.TestSupport;
import com.example.e_yuan_loan.activity.RigistationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountDownButtonHelperTest {

    @Before
    public void setUp() {
        TestSupport.resetDatabase();
    }

    @Test
    public void countsDownThenRestoresButton() {
        RigistationActivity activity = Robolectric.buildActivity(RigistationActivity.class).setup().get();
        Button button = (Button) activity.findViewById(R.id.rigistation_button_code);
        // As the screen does after the code request succeeds.
        new CountDownButtonHelper(button, "发送验证码", 60, 1).start();

        assertFalse(button.isEnabled());
        // The first label is posted to the main looper, so it appears only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60秒", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("45秒", button.getText().toString());
        assertFalse(button.isEnabled());

        // 15 plus 46 seconds passes the 60-second total by one, leaving room for the final tick
        // that restores the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        assertEquals("发送验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }
}
