/*
 * Exposes a method channel through which the Dart side reads a channel ID from the manifest's
 * meta-data and starts or stops a room keep-alive service. The handler picks an action by method
 * name and replies on the result. Joining and leaving a room each send an Intent to
 * RoomKeepLifeService, and the two intents differ only in their "command" extra. The handler is
 * attached when the engine is configured and removed on detach.
 */
package com.drarenia.popo

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.others.RoomKeepLifeService
import io.flutter.plugin.common.MethodChannel

class MainActivity : FlutterActivity() {
    /**
     * Set in configureFlutterEngine, so detachFromFlutterEngine expects configuration to have run
     * first, or reading it throws.
     */
    private lateinit var methodChannel: MethodChannel

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        // 设置平台通道，与Flutter代码中的相同
        methodChannel = MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "com.cry.icyuyin.channel"
        ).apply {
            setMethodCallHandler { call, result ->
                when (call.method) {
                    "getChannel" -> {
                        // 获取渠道ID
                        result.success(getChannel())
                    }
                    "joinRoom" -> {
                        // 开启房间保活
                        joinRoom()
                        // The reply is sent once the intent has been dispatched, not once the
                        // service confirms it is running.
                        result.success(null)
                    }
                    "leaveRoom" -> {
                        // 关闭房间保活
                        leaveRoom()
                        result.success(null)
                    }
                    else -> {
                        // 如果方法名称不是以上几个，返回未实现的错误
                        result.notImplemented()
                    }
                }
            }
        }
    }

    // 获取渠道ID
    private fun getChannel(): String {
        // 获取应用程序的Manifest文件中的元数据
        val appInfo = packageManager.getApplicationInfo(
            packageName, PackageManager.GET_META_DATA
        )
        // 读取渠道ID字段的值
        val metaData = appInfo.metaData
        // A manifest value written as digits is stored as an integer, so getString returns null
        // and the int is converted, e.g. 1001 becomes "1001"; if neither type matches, getInt
        // gives 0 and the result is "0".
        return metaData.getString("appChannel") ?: metaData.getInt("appChannel").toString()
    }

    // 开启房间保活
    private fun joinRoom() {
        startRoomKeepLifeService()
    }

    // 关闭房间保活
    private fun leaveRoom() {
        stopRoomKeepLifeService()
    }

    // 开启房间保活：向保活服务发送启动命令
    private fun startRoomKeepLifeService() {
        val intent = Intent(applicationContext, RoomKeepLifeService::class.java)
        intent.putExtra("command", "start")
        // From API 26, startForegroundService is used, and the platform expects the started
        // service to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(applicationContext, intent)
        } else {
            startService(intent)
        }
    }

    // 关闭房间保活：向保活服务发送停止命令
    private fun stopRoomKeepLifeService() {
        val intent = Intent(applicationContext, RoomKeepLifeService::class.java)
        intent.putExtra("command", "stop")
        // Stopping is sent as another start request carrying "stop", not through stopService, so
        // the service itself acts on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(applicationContext, intent)
        } else {
            startService(intent)
        }
    }

    override fun detachFromFlutterEngine() {
        super.detachFromFlutterEngine()
        // Runs after the parent detach so later calls from Dart no longer reach this activity.
        methodChannel.setMethodCallHandler(null)
    }

}
