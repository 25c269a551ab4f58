package com.example.e_yuan_loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.e_yuan_loan.service.MessageService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: launches the manifest's launcher activity as Android would, follows the
 * screens that it opens and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private Application app;

    @Before
    public void setUp() {
        TestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void appStartsFromItsLauncher() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = open(launch);
        assertTrue(print(welcome).contains(app.getString(R.string.app_name)));
        assertEquals(MessageService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        Activity guide = open(next());
        print(guide);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        // as a person would: swipe to the last guide page and tap it
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }

        MainActivity main = (MainActivity) open(next());
        assertTrue(print(main).containsAll(List.of("首页", "理财项目", "个人中心", "更多")));
        // the tab host shows the current tab's activity inside it, as Android's tab host would
        Intent tab = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        Activity home = open(tab);
        TestSupport.waitFor(() -> home.findViewById(R.id._id_Display).getVisibility() == View.VISIBLE, 10000);
        assertTrue(print(home).contains("借款买个三星手机"));
    }

    private Intent next() throws Exception {
        final Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 5000);
        return next[0];
    }

    private Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static List<String> print(Activity activity) {
        List<String> texts = shows(activity);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        for (String text : texts) {
            System.out.println("   " + text);
        }
        return texts;
    }

    /** The texts that the screen shows, top to bottom, and the page count of each pager. */
    private static List<String> shows(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            texts.add("[" + ((ViewPager) view).getAdapter().getCount() + " pages]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
