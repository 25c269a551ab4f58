/*
 * Tests MainFragment, which is built as an activity, for its recommended-project card and its
 * banner. The card's button starts disabled and becomes enabled once the project data has loaded.
 * After that the card's fields are filled, and a click opens ProjectDetailsActivity with id 0. The
 * banner test waits for the pager to reach page 2 and then wrap around to page 0. Each test ends
 * by pausing and stopping the controller.
 */
package com.example.e_yuan_loan.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.TestSupport;
import com.example.e_yuan_loan.activity.ProjectDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @Before
    public void setUp() {
        TestSupport.resetDatabase();
    }

    private static String text(MainFragment activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void recommendedProjectLoadsAndOpensItsDetails() throws Exception {
        ActivityController<MainFragment> controller = Robolectric.buildActivity(MainFragment.class).setup();
        MainFragment activity = controller.get();
        Button button = activity.findViewById(R.id.main_button_immediataly);
        // Read straight after setup, before any waiting, so a button enabled before the load would
        // fail here.
        assertFalse(button.isEnabled());
        TestSupport.waitFor(button::isEnabled, 5000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id._id_Display).getVisibility());
        assertEquals("借款买个三星手机", text(activity, R.id.main_text_company_name));
        assertEquals("20.0", text(activity, R.id.main_text_income));
        assertEquals("10个月", text(activity, R.id.main_text_tiemlimit));
        assertEquals("7500元", text(activity, R.id.main_text_fund));
        // Progress is shown as a percentage with one decimal place.
        assertEquals("40.0%", text(activity, R.id.main_text_progressBar));

        button.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from the expected id 0.
        assertEquals(0, intent.getIntExtra("id", -1));

        // A first back press only shows a toast asking for a second press; it does not finish the
        // screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Stops the banner timer.
        controller.pause().stop();
    }

    @Test
    public void bannerTurnsEveryTwoSecondsAndWrapsToTheFirstImage() throws Exception {
        ActivityController<MainFragment> controller = Robolectric.buildActivity(MainFragment.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.viewPager);
        // Reaching page 2 may take several turns, hence the longer limit. The 3.5-second limit for
        // the next check leaves room for a single two-second turn, which has to land on page 0 and
        // not on a page 3.
        TestSupport.waitFor(() -> pager.getCurrentItem() == 2, 8000);
        TestSupport.waitFor(() -> pager.getCurrentItem() == 0, 3500);
        controller.pause().stop();
    }
}
