/*
 * Keeps the process in the foreground while a room is open: every start command creates the
 * low-importance "room" channel and posts an ongoing notification under id 1. A start whose
 * "command" extra is "stop" then removes that notification and stops the service. Nothing can bind
 * to it.
 */
package io.flutter.others;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.cry.icyuyin.R;

public class RoomKeepLifeService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManagerCompat.from(this).createNotificationChannel(new NotificationChannelCompat.Builder(
                "room", NotificationManagerCompat.IMPORTANCE_LOW).setName("房间保活").build());
        startForeground(1, new NotificationCompat.Builder(this, "room")
                .setSmallIcon(R.mipmap.ic_launcher).setOngoing(true).build());
        if ("stop".equals(intent.getStringExtra("command"))) {
            stopForeground(true);
            stopSelf();
        }
        // Not sticky, so Android does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
