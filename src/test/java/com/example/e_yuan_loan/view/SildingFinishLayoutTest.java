/*
 * Tests the layout that closes its screen on a sideways swipe, hosted on the help center screen.
 * drag sends a down, two moves and an up along one horizontal line, then runs the scroll to its
 * end. A drag of half the width closes the screen; a drag of about a quarter lets the content
 * spring back.
 */
package com.example.e_yuan_loan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.TestSupport;
import com.example.e_yuan_loan.activity.HelpCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SildingFinishLayoutTest {

    private HelpCenterActivity activity;
    private SildingFinishLayout layout;
    private View touchView;

    @Before
    public void setUp() {
        TestSupport.resetDatabase();
        activity = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        layout = (SildingFinishLayout) activity.findViewById(R.id.sidingfinishlayout);
        touchView = activity.findViewById(R.id.sindingLinearLayout);
    }

    /**
     * Drags the finger from x=10 to toX along one line near the bottom, below the clickable items
     * (which keep their own touches), then lets the scroll run to its end.
     */
    private void drag(int toX) {
        long t = SystemClock.uptimeMillis();
        // All four events carry the same event time t.
        send(t, MotionEvent.ACTION_DOWN, 10);
        send(t, MotionEvent.ACTION_MOVE, (10 + toX) / 2);
        send(t, MotionEvent.ACTION_MOVE, toX);
        send(t, MotionEvent.ACTION_UP, toX);
        // One second of looper time lets the scroller's animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The framework calls computeScroll while drawing; Robolectric does not draw.
        layout.computeScroll();
    }

    private void send(long t, int action, int x) {
        MotionEvent event = MotionEvent.obtain(t, t, action, x, touchView.getHeight() - 10, 0);
        touchView.dispatchTouchEvent(event);
        // recycle returns the event to MotionEvent's pool once dispatched, so it must not be
        // touched afterwards.
        event.recycle();
    }

    @Test
    public void longDragClosesScreen() {
        // From x=10 to half the width plus 10, the finger travels exactly half the width.
        drag(layout.getWidth() / 2 + 10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortDragSpringsBack() {
        // From x=10 to a quarter of the width, the travel is a quarter minus ten pixels; the
        // content returns to scrollX 0 and the screen stays open.
        drag(layout.getWidth() / 4);
        assertEquals(0, layout.getScrollX());
        assertFalse(activity.isFinishing());
    }
}
