/*
 * Robolectric tests that call MainActivity's method channel through the stub messenger, then check
 * the replies and the services and notifications those calls trigger. Each test gets a fresh
 * activity, and send stores whatever reply arrives in answer.
 */
package com.drarenia.popo

import android.app.*
import io.flutter.others.*
import io.flutter.plugin.common.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.*
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * setup runs create, start and resume, so configureFlutterEngine has already registered the
     * channel handler.
     */
    private val main = buildActivity(MainActivity::class.java).setup()
    /**
     * Starts at 0, not null, so a later assertNull shows the handler replied with success(null).
     */
    private var answer: Any? = 0

    private fun send(method: String) = main.get().flutterEngine.dartExecutor.binaryMessenger.send(
        "com.cry.icyuyin.channel", MethodCall(method), object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun notImplemented() { answer = "notImplemented" }
        })

    @Test
    fun channelAnswers() {
        send("getChannel")
        assertEquals("1001", answer)
        send("getVersion")
        assertEquals("notImplemented", answer)
        main.destroy()
        send("getChannel")
        assertEquals("notImplemented", answer)
    }

    @Test
    fun roomKeepLife() {
        send("joinRoom")
        assertNull(answer)
        val app = shadowOf(main.get().application)
        // nextStartedService takes the intent that joinRoom passed to startService, and
        // startCommand runs onStartCommand with flags 0 and start id 1.
        val service = buildService(RoomKeepLifeService::class.java, app.nextStartedService).create().startCommand(0, 1).get()
        assertTrue(shadowOf(service).isLastForegroundNotificationAttached)
        // Reset to 0 so the next assertNull depends on leaveRoom's reply alone.
        answer = 0
        send("leaveRoom")
        assertNull(answer)
        // leaveRoom's intent is delivered by hand to the same instance, which must then have
        // stopped itself.
        service.onStartCommand(app.nextStartedService, 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun screenCaptureRequest() {
        val request = buildActivity(ScreenCaptureRequestActivity::class.java).setup().get()
        // The base activity posts its notification in onCreate, so it is listed after setup even
        // though the activity finished.
        val shown = shadowOf(request.getSystemService(NotificationManager::class.java)).allNotifications[0]
        assertEquals("正在投射您的屏幕", shown.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(MainActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component?.className)
    }
}
