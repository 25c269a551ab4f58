/*
 * Checks that NoticetActivity shows each notice written to NoticeTable as a group of its
 * ExpandableListView, with the notice body as the group's single child. Each test starts from a
 * reset database and writes two notices. A blocking task then holds the AsyncTask serial executor
 * while the activity is built, so the adapter can be captured before any load runs. Releasing the
 * latch lets the load proceed, and the test then checks that the adapter stays empty until the UI
 * thread applies the result.
 */
package com.example.e_yuan_loan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.TestSupport;
import com.example.e_yuan_loan.uitl.sql.NoticeTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class NoticetActivityTest {

    @Before
    public void setUp() {
        // Resetting the database means the group count reflects only the two notices this test
        // writes.
        TestSupport.resetDatabase();
    }

    /**
     * The keys are NoticeTable column names; the date string goes into the column named
     * notice_data.
     */
    private static void notice(Context context, String title, String date, String content) {
        ContentValues values = new ContentValues();
        values.put("notice_title", title);
        values.put("notice_data", date);
        values.put("notice_content", content);
        NoticeTable.instance(context).add(values);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void noticesAreListedAsGroupsWithTheirContent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        notice(context, "系统维护通知", "2015-06-01", "本周六凌晨系统维护");
        notice(context, "新项目上线", "2015-06-02", "新的借款项目已上线");

        // the load waits behind this task until the screen is up
        CountDownLatch hold = new CountDownLatch(1);
        // This task is queued on the serial executor before the activity exists, so it blocks
        // every later AsyncTask, the activity's load included, until the latch drops to zero.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        NoticetActivity activity = Robolectric.buildActivity(NoticetActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.expendlist);
        final ExpandableListAdapter adapter = list.getExpandableListAdapter();
        hold.countDown();
        // the load fills lists of its own: the shown ones change on the UI thread alone
        TestSupport.finishBackgroundWork();
        // This count is read before any waiting, so a load that filled the adapter's data from the
        // worker thread would fail here.
        assertEquals(0, adapter.getGroupCount());
        TestSupport.waitFor(() -> adapter.getGroupCount() == 2, 5000);

        // Groups are expected in the order the notices were written, so index 0 is the first
        // notice.
        View first = adapter.getGroupView(0, false, null, list);
        assertEquals("系统维护通知", text(first, R.id.announcement_title));
        assertEquals("2015-06-01", text(first, R.id.announcement_date));
        View second = adapter.getGroupView(1, true, null, list);
        assertEquals("新项目上线", text(second, R.id.announcement_title));
        // Each notice yields exactly one child, and that child is a TextView carrying the notice
        // content.
        assertEquals(1, adapter.getChildrenCount(1));
        assertTrue(((TextView) adapter.getChildView(1, 0, true, null, list)).getText().toString()
                .contains("新的借款项目"));
    }
}
