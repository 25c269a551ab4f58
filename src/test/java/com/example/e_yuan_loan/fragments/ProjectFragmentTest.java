/*
 * Checks the paged project list screen: the first load fills eight rows, a tapped row opens its
 * details, and upward pulls at the bottom append eight rows per page until a final toast. A
 * restart reloads only the first page. setUp resets the database and waits for the first load, so
 * every test starts from eight rows. pullUp is the shared gesture that asks for the next page.
 */
package com.example.e_yuan_loan.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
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
public class ProjectFragmentTest {

    private ActivityController<ProjectFragment> controller;
    private ProjectFragment activity;
    private ListView listView;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        controller = Robolectric.buildActivity(ProjectFragment.class).setup();
        activity = controller.get();
        listView = activity.findViewById(R.id.listview);
        // The first page loads off the UI thread, so the count is polled for up to five seconds
        // instead of read at once.
        TestSupport.waitFor(() -> listView.getCount() == 8, 5000);
    }

    /** Scrolls to the last row, then drags a finger upwards across the refresh view. */
    private void pullUp() {
        // Selecting the last row puts the list at its bottom, and idling the main looper applies
        // that before the touch arrives, so the drag counts as a pull from the bottom.
        listView.setSelection(listView.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = activity.findViewById(R.id.top_bottom);
        long now = SystemClock.uptimeMillis();
        // The finger goes down at y=300 and lifts at y=100, an upward move of 200 pixels; all
        // three events share one event time.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void firstPageShowsEightRowsAndARowOpensItsProject() {
        assertEquals("借款买个三星手机",
                ((TextView) listView.getChildAt(0).findViewById(R.id.project_title_name)).getText().toString());
        // Position 5 must arrive as the "id" extra; -1 is only the fallback when the extra is
        // absent.
        shadowOf(listView).performItemClick(5);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("id", -1));
    }

    @Test
    public void pullsFromTheBottomAppendPagesUntilAllAreLoaded() throws Exception {
        // Runs for 16, 24 and 32, so three pulls each add eight rows; expected is copied into a
        // final local because the lambda can only capture effectively final values.
        for (int rows = 16; rows <= 32; rows += 8) {
            pullUp();
            final int expected = rows;
            TestSupport.waitFor(() -> listView.getCount() == expected, 5000);
        }
        // A fourth pull finds no further page: it must raise the toast and leave the count at 32.
        pullUp();
        TestSupport.waitFor(() -> "已加载所有".equals(ShadowToast.getTextOfLatestToast()), 1000);
        assertEquals(32, listView.getCount());
    }

    @Test
    public void aPageIsShownOnceAndComingBackReloadsTheFirstPage() throws Exception {
        pullUp();
        shadowOf(Looper.getMainLooper()).idle();
        // the page is parsed into the load's own rows; the list takes them on the UI thread
        TestSupport.finishBackgroundWork();
        // Eight, not sixteen: finishing the background work alone does not change the adapter's
        // count.
        assertEquals(8, listView.getAdapter().getCount());
        TestSupport.waitFor(() -> listView.getCount() == 16, 5000);

        // back from a project's details: the first page replaces the list, nothing is appended
        controller.pause().stop().start().resume();
        TestSupport.finishBackgroundWork();
        // The loading image is hidden once the reload is done, so its GONE state marks the moment
        // to count rows.
        TestSupport.waitFor(() -> activity.findViewById(R.id.myloading_image_id).getVisibility() == View.GONE, 5000);
        assertEquals(8, listView.getCount());
    }
}
