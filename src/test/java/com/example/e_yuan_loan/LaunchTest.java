package com.example.e_yuan_loan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.RadioGroup;

import com.example.e_yuan_loan.activity.LandActivity;
import com.example.e_yuan_loan.fragments.MainFragment;
import com.example.e_yuan_loan.fragments.MoreFragment;
import com.example.e_yuan_loan.fragments.PersonalFragment;
import com.example.e_yuan_loan.fragments.ProjectFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Application app;

    @Before
    public void setUp() {
        TestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens the splash screen and waits for its timer to start the next screen. */
    private Intent launch() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        final Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 5000);
        return next[0];
    }

    /** The activity class the current tab shows. */
    private static String currentTab(MainActivity main) {
        return shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent()
                .getComponent().getClassName();
    }

    @Test
    public void aLaunchAfterTheGuideWasClosedGoesStraightToMain() throws Exception {
        Robolectric.buildActivity(WizardActivity.class).setup().pause().stop().destroy();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void eachRadioButtonSelectsItsTabAndThePersonalTabNeedsALogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup group = (RadioGroup) main.findViewById(R.id.radioGroup);
        assertEquals(R.id.radioButton01, group.getCheckedRadioButtonId());
        assertEquals(MainFragment.class.getName(), currentTab(main));

        main.findViewById(R.id.radioButton02).performClick();
        assertEquals(ProjectFragment.class.getName(), currentTab(main));
        main.findViewById(R.id.radioButton04).performClick();
        assertEquals(MoreFragment.class.getName(), currentTab(main));

        main.findViewById(R.id.radioButton03).performClick();
        assertEquals(LandActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.id.radioButton04, group.getCheckedRadioButtonId());
        assertEquals(MoreFragment.class.getName(), currentTab(main));

        TestSupport.login(main, "u1");
        main.findViewById(R.id.radioButton03).performClick();
        assertEquals(PersonalFragment.class.getName(), currentTab(main));
        main.findViewById(R.id.radioButton01).performClick();
        assertEquals(MainFragment.class.getName(), currentTab(main));
    }
}
