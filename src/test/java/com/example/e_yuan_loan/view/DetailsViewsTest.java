/*
 * Tests two custom scrolling views with synthetic touch events: the vertical pager on the project
 * details screen and a horizontal list built on a bare activity. drag produces slow moves that do
 * not fling, so results depend on distance alone. settle runs the pager's snap animation to its
 * end. The pager test checks that a short drag snaps back and a long one turns the page; the list
 * test checks sideways scrolling, its end limit and which row a tap reports.
 */
package com.example.e_yuan_loan.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.TestSupport;
import com.example.e_yuan_loan.activity.ProjectDetailsActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailsViewsTest {

    @Before
    public void setUp() {
        TestSupport.resetDatabase();
    }

    /** A slow drag (no fling) from (x1, y1) to (x2, y2) in three moves. */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 3; i++) {
            // Moves are one second apart and the release comes at four seconds, so the measured
            // speed stays low; each step covers a third of the path.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 1000, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 3, y1 + (y2 - y1) * i / 3, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 4000, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at one point, 50 ms apart, count as a click rather than a move.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Lets the pager's snap animation run out and draws the screen, which moves the pager. */
    private static void settle(Activity activity) {
        // Advancing the clock by one second lets the snap animation reach its end time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = activity.getWindow().getDecorView();
        // Drawing calls computeScroll, which applies the scroller's position; Robolectric never
        // draws by itself.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void verticalPagerSnapsBackOnAShortDragAndPagesOnALongOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class).putExtra("id", 1);
        ProjectDetailsActivity activity = Robolectric.buildActivity(ProjectDetailsActivity.class, intent).setup().get();
        View invest = activity.findViewById(R.id.project_details_invest);
        // The invest button turns enabled once the details have loaded, which serves here as the
        // sign that the pager is ready.
        TestSupport.waitFor(invest::isEnabled, 10000);
        VerticalViewPager pager = activity.findViewById(R.id.view);
        int h = pager.getHeight();

        // Starts ten pixels above the bottom and moves up a fifth of the height; with a height of
        // 800 that is 160 pixels, too little to change page.
        drag(pager, 50, h - 10, 50, h - 10 - h / 5);
        settle(activity);
        assertEquals(0, pager.getScrollY());

        // Half the height, 400 of 800, is enough to reach the second page, whose top sits at
        // scrollY = h.
        drag(pager, 50, h - 10, 50, h - 10 - h / 2);
        settle(activity);
        assertEquals(h, pager.getScrollY());
    }

    @Test
    public void horizontalListScrollsSidewaysAndReportsTheTappedRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> rows = new ArrayList<String>();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, 0, new String[] {"a", "b", "c", "d", "e"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = new TextView(getContext());
                // Every row is 100 pixels wide, so the five rows span 500 pixels inside a
                // 250-pixel list.
                row.setWidth(100);
                row.setText(getItem(position));
                return row;
            }
        };
        HorizontalListView list = new HorizontalListView(activity, null);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> rows.add(((TextView) view).getText() + "" + position));
        list.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 250, 100);

        // x=120 lies in the second row (100 to 200), so "b1" is recorded.
        tap(list, 120, 50);
        // Dragging left 200 pixels scrolls the content by 200; the tap at 120 then hits content
        // x=320, inside the fourth row.
        drag(list, 200, 50, 0, 50);
        tap(list, 120, 50);
        // A second 200-pixel drag would reach 400 but stops at 500 - 250 = 250, the end of the
        // content; the tap at 240 then hits content x=490, inside the fifth row.
        drag(list, 200, 50, 0, 50);
        tap(list, 240, 50);
        assertEquals("[b1, d3, e4]", rows.toString());
        assertEquals(250, list.getScrollX());
    }
}
