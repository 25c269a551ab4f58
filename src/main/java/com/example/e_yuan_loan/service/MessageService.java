package com.example.e_yuan_loan.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.example.e_yuan_loan.MainActivity;
import com.example.e_yuan_loan.R;
import com.example.e_yuan_loan.activity.NoticetActivity;
import com.example.e_yuan_loan.activity.ProjectDetailsActivity;
import com.example.e_yuan_loan.httpuitl.HttpKit;
import com.example.e_yuan_loan.uitl.E_yuand_JSON;
import com.example.e_yuan_loan.uitl.sql.NoticeTable;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 服务后台消息推送服务
 */
public class MessageService extends Service {

    private NotificationManager mNM;
    /**
     * Incremented after every tick, whether or not a notification was posted.
     */
    private long mRequestIndex = 0;
    /**
     * Cycles 1, 2, 3, 1, ... The parser maps 1 to an investment message and 2 and 3 to notices.
     */
    int mTurn = 0;
    /**
     * The one polling timer, from the first onStart until onDestroy.
     */
    private Timer mTimer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onStart(Intent intent, int startId) {
        // Only the first call to onStart schedules the timer, so a second start does not add a
        // second poller on the same counters. Its first run is after 1 s, then it repeats every
        // 10 s.
        if (mTimer != null) {
            return;
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                String data = HttpKit.instance().getMessageService(mRequestIndex);
                if (mTurn >= 3) {
                    mTurn = 0;
                }
                mTurn += 1;
                Map<String, Object> map = E_yuand_JSON.instance().getMessageService(data, mTurn);
                if (map != null) {
                    if (mNM != null) {
                        // All messages share notification id 110, so the previous one is removed
                        // before the next is posted. mNM is null until the first postNotification call.
                        mNM.cancel(110);
                    }
                    postNotification(map);
                }
                mRequestIndex += 1;
            }
        }, 1000, 10000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The service has ended: no more polling or notifications.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private void postNotification(Map<String, Object> map) {
        mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.ic_icon);

        Intent notificationIntent = new Intent(this, MainActivity.class);
        // A ticker other than "Investment" or "Notice" leaves the intent opening MainActivity.
        String ticker = map.get("ticker").toString();
        if (ticker.equals("Investment")) {
            builder.setTicker("有新投资上线了快去查看");
            notificationIntent.setClass(this, ProjectDetailsActivity.class);
        } else if (ticker.equals("Notice")) {
            builder.setTicker("有新的公告发出请查看");
            ContentValues values = new ContentValues();
            values.put("notice_title", map.get("title").toString());
            values.put("notice_content", map.get("content").toString());
            // Stores the time the notice was received, in milliseconds, not a time taken from the
            // message.
            values.put("notice_data", System.currentTimeMillis());
            NoticeTable.instance(this).add(values);
            notificationIntent.setClass(this, NoticetActivity.class);
        }
        builder.setContentTitle(map.get("title").toString());
        builder.setContentText(map.get("content").toString());
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(Notification.DEFAULT_ALL);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent that already exists,
        // rather than keeping the old ones.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pIntent);
        builder.setAutoCancel(true);
        Notification notification = builder.build();
        mNM.notify(110, notification);
    }
}
