// Stand-in for the RTC plug-in's screen-capture request.
package com.ss.bytertc.engine.flutter.screencapture

import android.app.*
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Bundle

abstract class BaseScreenCaptureRequestActivity : Activity() {
    abstract fun getLargeIcon(): Int
    abstract fun getSmallIcon(): Int
    abstract fun getLaunchActivity(): Class<out Activity>
    abstract fun getContextText(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tap = PendingIntent.getActivity(this, 0, Intent(this, getLaunchActivity()), PendingIntent.FLAG_IMMUTABLE)
        getSystemService(NotificationManager::class.java)!!.notify(1, Notification.Builder(this, "capture")
            .setSmallIcon(getSmallIcon()).setLargeIcon(Icon.createWithResource(this, getLargeIcon()))
            .setContentText(getContextText()).setContentIntent(tap).build())
        finish()
    }
}
