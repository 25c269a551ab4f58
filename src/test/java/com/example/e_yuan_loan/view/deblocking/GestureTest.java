/*
 * Tests the gesture lock flow: setting a gesture, checking it at launch, and the lock that opens
 * when the app is left. draw turns a string of grid points into one continuous touch on the lock
 * view, and tip reads the hint text each screen shows. The stored gesture lives in the gesture
 * table, which setUp empties by resetting the database. The Mark extra decides where a right
 * gesture leads.
 */
package com.example.e_yuan_loan.view.deblocking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.e_yuan_loan.MainActivity;
import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.TestSupport;
import com.example.e_yuan_loan.WelcomeActivity;
import com.example.e_yuan_loan.uitl.sql.GesturePasswordTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    private Application app;

    @Before
    public void setUp() {
        TestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
    }

    /** Drags a finger through the centres of the given points (0 to 8, row by row) of the screen's grid. */
    private static void draw(Activity activity, String points) {
        // The first child of the container is the view that takes the drawing.
        View view = ((ViewGroup) activity.findViewById(R.id.gesture_container)).getChildAt(0);
        long time = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < points.length(); i++) {
            // Each character is a digit 0 to 8; point 5 gives column 2 and row 1, so its centre is
            // x = 2.5 * width / 3 and y = 1.5 * height / 3.
            int point = points.charAt(i) - '0';
            x = (point % 3 + 0.5f) * view.getWidth() / 3;
            y = (point / 3 + 0.5f) * view.getHeight() / 3;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time,
                    i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The finger lifts at the last point; an empty string sends only an up at (0, 0).
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static TextView tip(Activity activity) {
        return (TextView) activity.findViewById(R.id.text_tip);
    }

    @Test
    public void aGestureDrawnTwiceAlikeReplacesTheStoredOne() {
        // A gesture is already stored, so the test shows that a new one replaces it rather than
        // being refused.
        new GesturePasswordTable(app).add("345");
        GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class).setup().get();
        draw(edit, "0125");
        // The second drawing differs in its last point, so the hint reports the mismatch and the
        // screen stays open.
        draw(edit, "0124");
        assertEquals("与上一次绘制不一致，请重新绘制", tip(edit).getText().toString());
        assertFalse(edit.isFinishing());

        // After the mismatch, two matching drawings are needed again before the screen finishes.
        draw(edit, "0124");
        draw(edit, "0124");
        assertTrue(edit.isFinishing());
        // Only the gesture drawn twice alike remains stored.
        assertEquals("0124", new GesturePasswordTable(app).select());
    }

    @Test
    public void aLaunchWithAGestureOpensMainOnlyAfterTheRightOne() throws Exception {
        new GesturePasswordTable(app).add("0124");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        final Intent[] next = new Intent[1];
        // The welcome screen starts the next screen after a delay, so the started intent is
        // polled; the array holds it because a lambda cannot assign a local variable.
        TestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 5000);
        assertEquals(GestureVerifyActivity.class.getName(), next[0].getComponent().getClassName());

        // The verify screen is built from the very intent the welcome screen sent, so it receives
        // the same extras.
        GestureVerifyActivity verify = Robolectric.buildActivity(GestureVerifyActivity.class, next[0]).setup().get();
        draw(verify, "0125");
        assertEquals("手势密码错误，请重新绘制", tip(verify).getText().toString());
        // A wrong gesture also starts an animation on the hint.
        assertNotNull(tip(verify).getAnimation());
        assertFalse(verify.isFinishing());
        // Nothing is started after a wrong gesture.
        assertNull(shadowOf(app).getNextStartedActivity());

        draw(verify, "0124");
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(verify.isFinishing());
    }

    @Test
    public void aRightGestureGoesOnByTheMark() {
        // from More: checked against the given gesture, then a new one is set
        Intent fromMore = new Intent(app, GestureVerifyActivity.class)
                .putExtra("gesturePassWord", "0124").putExtra("Mark", "MainActivity");
        // The drawing is checked against the gesturePassWord extra: the table is empty here, yet
        // the gesture is accepted.
        GestureVerifyActivity verify = Robolectric.buildActivity(GestureVerifyActivity.class, fromMore).setup().get();
        draw(verify, "0124");
        assertEquals(GestureEditActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(verify.isFinishing());

        // from the lock: Back leaves the app locked, the right gesture goes back to the screen left
        new GesturePasswordTable(app).add("678");
        // With the lock mark, the stored gesture is the one checked.
        Intent fromLock = new Intent(app, GestureVerifyActivity.class).putExtra("Mark", "BaseActivity");
        verify = Robolectric.buildActivity(GestureVerifyActivity.class, fromLock).setup().get();
        verify.onBackPressed();
        // Back sends the whole task to the background and leaves this screen open.
        assertTrue(shadowOf(verify).isTaskMovedToBack());
        assertFalse(verify.isFinishing());
        draw(verify, "678");
        // A right gesture from the lock only closes it, uncovering the screen beneath; no new
        // screen is started.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(verify.isFinishing());

        // from More, Back still closes the screen
        verify = Robolectric.buildActivity(GestureVerifyActivity.class, fromMore).setup().get();
        verify.onBackPressed();
        // With the More mark, Back finishes the screen as usual.
        assertTrue(verify.isFinishing());
    }

    @Test
    public void mainActivityAsksForTheGestureOnlyWhenTheAppIsLeft() {
        new GesturePasswordTable(app).add("0124");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // a screen of the app opens over it: it resumes before MainActivity stops
        main.pause();
        // The other screen resumes while MainActivity is only paused, so the stop that follows is
        // not a departure from the app.
        ActivityController<GestureEditActivity> other = Robolectric.buildActivity(GestureEditActivity.class).setup();
        main.stop();
        assertNull(shadowOf(app).getNextStartedActivity());

        // back to MainActivity, then the app goes to the background
        other.pause();
        // MainActivity resumes before the other screen stops, the order the platform uses when
        // going back.
        main.restart().resume();
        other.stop().destroy();
        // This time no screen of the app is resumed when MainActivity stops, so the lock screen is
        // started with Mark "BaseActivity".
        main.pause().stop();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(GestureVerifyActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("BaseActivity", lock.getStringExtra("Mark"));
    }
}
