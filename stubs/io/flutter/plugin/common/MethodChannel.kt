// Stand-in for Flutter's method channels.
package io.flutter.plugin.common

class BinaryMessenger {
    val handlers = HashMap<String, MethodChannel.MethodCallHandler?>()

    /**
     * With no handler, result is never called, whereas Flutter answers notImplemented.
     */
    fun send(channel: String, call: MethodCall, result: MethodChannel.Result) =
        handlers[channel]?.onMethodCall(call, result)
}

class MethodCall(val method: String)

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
    fun interface MethodCallHandler { fun onMethodCall(call: MethodCall, result: Result) }

    interface Result { fun success(result: Any?); fun notImplemented() }

    fun setMethodCallHandler(handler: MethodCallHandler?) { messenger.handlers[name] = handler }
}
