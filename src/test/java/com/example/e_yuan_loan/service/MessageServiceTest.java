/*
 * Drives the background polling service, calling onStartCommand directly and reading what it posts
 * through Robolectric's notification manager shadow. One test checks the investment notification
 * of the first tick. Another counts java.util.Timer threads to prove that a repeated start keeps a
 * single poller and that onDestroy ends it. The last forces the notice turn through private fields
 * and checks both the notification and the stored notice.
 */
package com.example.e_yuan_loan.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.example.e_yuan_loan.TestSupport;
import com.example.e_yuan_loan.activity.NoticetActivity;
import com.example.e_yuan_loan.activity.ProjectDetailsActivity;
import com.example.e_yuan_loan.uitl.sql.NoticeTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {

    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        TestSupport.resetDatabase();
        Context context = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Waits until any notification is posted, then returns the one posted under id 110; if a
     * different id was used this returns null and the caller fails on it.
     */
    private Notification startAndWaitForNotification(MessageService service) throws Exception {
        service.onStartCommand(new Intent(), 0, 1);
        TestSupport.waitFor(() -> notifications.size() > 0, 5000);
        return notifications.getNotification(110);
    }

    @Test
    public void firstTickPostsTheInvestmentAndOpensTheDetails() throws Exception {
        Notification notification = startAndWaitForNotification(Robolectric.setupService(MessageService.class));
        assertEquals("有新投资上线了快去查看", notification.tickerText.toString());
        assertEquals("买个新手机", shadowOf(notification).getContentTitle().toString());
        // The saved intent of the content PendingIntent is the screen a tap on the notification
        // would open.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ProjectDetailsActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** The live threads of java.util.Timer, which names them "Timer-N". */
    private static Set<Thread> timerThreads() {
        Set<Thread> threads = new HashSet<>();
        // Thread.getAllStackTraces covers the threads alive at the call; the isAlive check drops
        // any that ended since.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                threads.add(thread);
            }
        }
        return threads;
    }

    @Test
    public void aSecondStartKeepsOnePollerAndDestroyEndsIt() throws Exception {
        // Timer threads left from earlier tests are recorded first and removed from the later set,
        // so only threads this service started are counted.
        Set<Thread> before = timerThreads();
        MessageService service = Robolectric.setupService(MessageService.class);
        // Two starts, with start ids 1 and 2, must still leave exactly one new timer thread.
        service.onStartCommand(new Intent(), 0, 1);
        service.onStartCommand(new Intent(), 0, 2);
        Set<Thread> pollers = timerThreads();
        pollers.removeAll(before);
        assertEquals(1, pollers.size());

        service.onDestroy();
        Thread poller = pollers.iterator().next();
        // join waits at most five seconds for the timer thread to end after onDestroy, so a thread
        // that keeps running fails the test instead of hanging it.
        poller.join(5000);
        assertFalse(poller.isAlive());
    }

    @Test
    public void noticeTurnStoresItsRowAndOpensTheNotices() throws Exception {
        MessageService service = Robolectric.setupService(MessageService.class);
        // The tick that HttpKit answers with news on its tenth request, on the parser's notice turn.
        ReflectionHelpers.setField(service, "mRequestIndex", 10L);
        // The values must fit the field types, 10L for the long and 1 for the int; Field.set
        // rejects a boxed Long for an int field.
        ReflectionHelpers.setField(service, "mTurn", 1);
        Notification notification = startAndWaitForNotification(service);
        assertEquals("有新的公告发出请查看", notification.tickerText.toString());
        assertEquals(NoticetActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The notice is also stored: the first row of the notice table carries its title.
        assertEquals("服务公告", NoticeTable.instance(service).select().get(0).getTitle());
    }
}
