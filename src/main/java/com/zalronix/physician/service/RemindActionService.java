/*
 * Posts one notification for each start command, taking its title and text from the "title" and
 * "contentText" extras of the incoming intent. Tapping the notification opens MainActivity with
 * the extra page set to 2, and the notification then dismisses itself. onCreate prepares the
 * notification manager and a single builder that every start command reuses. A running counter
 * gives each posted notification its own id.
 */
package com.zalronix.physician.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.zalronix.physician.MainActivity;
import com.zalronix.physician.R;

public class RemindActionService extends Service {
    private Context context;
    private NotificationManager notificationManager;
    private Notification.Builder notificationBuilder;
    /**
     * Incremented after each notify call, so successive reminders get ids 0, 1, 2 and so on, and
     * none replaces an earlier one.
     */
    private int notificationId = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // This one builder is reused for every notification; each start command overwrites its
        // title, text and content intent before build().
        notificationBuilder = new Notification.Builder(context);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent startIntent = new Intent();
        startIntent.setClass(this, MainActivity.class);
        startIntent.putExtra("page", 2);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, whose extras are refreshed on each call.
        PendingIntent intentPending = PendingIntent.getActivity(context, 0, startIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // getStringExtra returns null when an extra is absent, so the notification can be built
        // with a null title or text.
        String title = intent.getStringExtra("title");
        String contentText = intent.getStringExtra("contentText");
        Notification notification = notificationBuilder
                .setContentTitle(title)
                .setContentText(contentText)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(intentPending)
                .setDefaults(Notification.DEFAULT_SOUND)//使用默认的声音
                .build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;//点击后自动消失
        notificationManager.notify(notificationId++, notification);
        // If the process is killed, the system restarts the service with the last delivered intent
        // rather than null, so the extras are available again.
        return Service.START_REDELIVER_INTENT;
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
