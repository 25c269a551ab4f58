/*
 * Drives ProjectDetailsActivity for projects 1 and 2 from the data the app loads for them. It
 * checks the detail fields, the investment record list, the progress ring, the link between the
 * tabs and the pager, and the gating of the invest button. Every test opens the screen through
 * open, which takes an enabled invest button as the sign that loading has finished. The invest
 * checks run in order: with no login the click starts LandActivity. A logged-in user without an id
 * number first gets a confirmation dialog that leads to RealNameActivity, and once an id number is
 * stored the click starts InvestActivity. A full project only shows a message.
 */
package com.example.e_yuan_loan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.TestSupport;
import com.example.e_yuan_loan.uitl.sql.UserInformationsTable;
import com.example.e_yuan_loan.view.CircleProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ProjectDetailsActivityTest {

    /**
     * Set in setUp and used to build intents and to reach the database tables.
     */
    private Context context;

    @Before
    public void setUp() {
        TestSupport.resetDatabase();
        context = RuntimeEnvironment.getApplication();
    }

    /** Opens the details of a project and waits until they are loaded (the invest button is enabled). */
    private ProjectDetailsActivity open(int id) throws Exception {
        // The id extra selects the project: in these tests project 1 still has room to invest, and
        // project 2 is full.
        Intent intent = new Intent(context, ProjectDetailsActivity.class).putExtra("id", id);
        ProjectDetailsActivity activity = Robolectric.buildActivity(ProjectDetailsActivity.class, intent).setup().get();
        View invest = activity.findViewById(R.id.project_details_invest);
        // The invest button stays disabled until the details have loaded, so waiting on it also
        // covers the record list.
        TestSupport.waitFor(invest::isEnabled, 10000);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        // Running pending main-looper work first makes sure the dialog raised by the click is
        // shown before its txt_msg view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString();
    }

    @Test
    public void detailsAndFourRecordsOfProject1ShowAndTabsFollowThePager() throws Exception {
        ProjectDetailsActivity activity = open(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view).getVisibility());
        assertEquals("18", text(activity, R.id.project_details_text_income));
        assertEquals("3个月", text(activity, R.id.project_details_text_tiemlimit));
        assertEquals("借款购买IPHONE", text(activity, R.id.project_details_institution));
        assertEquals("快速消费", text(activity, R.id.project_details_type));
        assertEquals("等额本息", text(activity, R.id.project_details_way));
        assertEquals("每月28号", text(activity, R.id.project_details_date));
        assertEquals("3500", text(activity, R.id.project_details_throw));
        assertEquals("1500", text(activity, R.id.project_details_surplus));
        assertTrue(text(activity, R.id.project_details_detailed).startsWith("手机坏了"));

        ListView records = activity.findViewById(R.id.listview);
        ListAdapter adapter = records.getAdapter();
        // Project 1 has four records, and index 3 is the last one; its investor name arrives
        // already masked with asterisks.
        assertEquals(4, adapter.getCount());
        View row = adapter.getView(3, null, records);
        assertEquals("inv12**", ((TextView) row.findViewById(R.id.project_details_list_name)).getText().toString());
        assertEquals("2015-05-27 12:35:17", ((TextView) row.findViewById(R.id.project_details_list_data)).getText().toString());
        assertEquals("400.00元", ((TextView) row.findViewById(R.id.project_details_list_money)).getText().toString());

        // The ring climbs to the project's progress from its own thread.
        CircleProgressBar ring = activity.findViewById(R.id.project_details_progressBar);
        // progress is a private field of CircleProgressBar, read by reflection. The ring moves
        // toward 60 step by step, so a single read could see a smaller value; the test has to wait
        // for equality.
        TestSupport.waitFor(() -> (Integer) ReflectionHelpers.getField(ring, "progress") == 60, 5000);

        ViewPager pager = activity.findViewById(R.id.viewPager);
        RadioGroup tabs = activity.findViewById(R.id.project_details_RG);
        // The link works both ways: checking RB01 moves the pager to page 1, and moving the pager
        // back to page 0 checks RB00.
        tabs.check(R.id.project_details_RB01);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(R.id.project_details_RB00, tabs.getCheckedRadioButtonId());
    }

    @Test
    public void fullProjectOnlySaysSo() throws Exception {
        ProjectDetailsActivity activity = open(2);
        activity.findViewById(R.id.project_details_invest).performClick();
        assertEquals("已投满了哦！", dialogMessage());
        // Null means the click on a full project started no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void investGoesToLoginThenRealNameThenInvest() throws Exception {
        ProjectDetailsActivity activity = open(1);
        View invest = activity.findViewById(R.id.project_details_invest);

        // No one is logged in yet, so the click starts the login screen instead of the invest
        // flow.
        invest.performClick();
        assertEquals(LandActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TestSupport.login(context, "u1");
        invest.performClick();
        // Once logged in but without an id number, the click opens a dialog and starts nothing by
        // itself.
        assertTrue(dialogMessage().startsWith("检测到您还未实名认证"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's positive button is what starts RealNameActivity, carrying the account in
        // the user extra.
        dialog.findViewById(R.id.btn_pos).performClick();
        Intent realName = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealNameActivity.class.getName(), realName.getComponent().getClassName());
        assertEquals("u1", realName.getStringExtra("user"));
        // The default passed here is true, so reading false shows the extra was set to false
        // rather than left out.
        assertFalse(realName.getBooleanExtra("yes", true));

        ContentValues values = new ContentValues();
        values.put("id_number", "110101199001011234");
        // Storing an id number in u1's row is enough for the next click to skip the dialog and
        // start InvestActivity directly.
        UserInformationsTable.instance(context).update("u1", values);
        invest.performClick();
        Intent investIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(InvestActivity.class.getName(), investIntent.getComponent().getClassName());
        assertEquals("u1", investIntent.getStringExtra("User_account"));
    }
}
