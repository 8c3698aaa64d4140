/*
 * Runs one of several unrelated deferred jobs, chosen by kind, and casts the untyped first and
 * second values to whatever that branch needs. Kind 0 requeues failed event batches held in
 * EventBatcher. Kinds 3 and 4 drive a FileIndexer's repeating timer and its hash-checked saves.
 * The last branch writes a crash event through a CrashTask's controller. A wrong pairing of kind
 * and values fails with ClassCastException.
 */
package app.events

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.media3.ui.PlayerView
import app.analytics.EventAction
import app.auth.TokenProvider
import app.codeless.EventLogger
import app.codeless.FileIndexer
import app.crash.CrashController
import app.crash.CrashTask
import app.crashshield.ExceptionGuard
import app.media.DispatchPayload
import app.media.DispatchTask
import app.media.EventDispatcher
import app.media.MediaRenderer
import app.media.PlayerListener
import com.facebook.internal.E_2
import com.facebook.s_2
import java.util.Timer
import java.util.TimerTask

class DispatchRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 expects first to be the response status and second to be the events that
                // were sent.
                val processedEvents = second as List<Any>
                val statusCode = first as Int?
                if (statusCode !in EventBatcher.successCodes && statusCode in EventBatcher.retryCodes) {
                    // After five requeues the whole queue is dropped and counting restarts. For
                    // example, with sendCount at 2, a 503 puts the events back at the front and
                    // sendCount becomes 3.
                    if (EventBatcher.sendCount >= 5) {
                        EventBatcher.transformedEvents.clear()
                        EventBatcher.sendCount = 0
                    } else {
                        EventBatcher.transformedEvents.addAll(0, processedEvents)
                        EventBatcher.sendCount++
                    }
                }
            }
            1 -> {
                val receiver = first as PlayerView
                val bitmap = second as Bitmap
                PlayerView.a(receiver, bitmap)
            }
            2 -> {
                val eventName = first as String
                val parameters = second as Bundle
                // When EventLogger is disabled the event is dropped. Otherwise any throwable goes
                // to ExceptionGuard instead of propagating.
                if (ExceptionGuard.isDisabled(EventLogger::class.java)) return
                try {
                    val context = s_2.a()
                    com.facebook.appevents.l_2(context, null).d(parameters, eventName)
                } catch (t: Throwable) {
                    ExceptionGuard.handle(EventLogger::class.java, t)
                }
            }
            3 -> {
                val receiver = first as FileIndexer
                val task = second as TimerTask
                if (ExceptionGuard.isDisabled(FileIndexer::class.java)) return
                try {
                    // The inner catch swallows any Exception from the timer setup, so only other
                    // throwables reach ExceptionGuard.
                    try {
                        // Cancelling the previous timer keeps only one running per indexer.
                        // Clearing lastHash lets the next kind 4 run save whatever it hashes.
                        receiver.timer?.cancel()
                        receiver.lastHash = null
                        // The task runs at once and then every 1000 ms.
                        Timer().also { t ->
                            t.scheduleAtFixedRate(task, 0L, 1000L)
                            receiver.timer = t
                        }
                    } catch (e: Exception) {}
                } catch (t: Throwable) {
                    ExceptionGuard.handle(FileIndexer::class.java, t)
                }
            }
            4 -> {
                val data = first as String
                val receiver = second as FileIndexer
                if (ExceptionGuard.isDisabled(FileIndexer::class.java)) return
                try {
                    val hash = E_2.w("MD5", data.toByteArray(Charsets.UTF_8))
                    val token = TokenProvider.currentToken()
                    // Saves when the hash differs from the one last recorded, or when no hash
                    // could be computed.
                    if (hash == null || hash != receiver.lastHash) {
                        receiver.saveTree(com.bumptech.glide.e_2.d(data, token, s_2.b()), hash)
                    }
                } catch (t: Throwable) {
                    ExceptionGuard.handle(FileIndexer::class.java, t)
                }
            }
            5 -> {
                val receiver = first as EventDispatcher
                // Requires the dispatcher's listener to be a PlayerListener. The value of second
                // is the optional string carried by the EventAction.
                val collector = (receiver.listener as PlayerListener).owner.analyticsCollector
                val eventTime = collector.currentEventTime()
                collector.sendEvent(eventTime, 1012, EventAction(eventTime, second as String?, 16))
            }
            6 -> {
                val dispatcher = ((first as com.facebook.login.v_2).u as MediaRenderer).eventDispatcher
                // If the dispatcher has no handler, the payload is not posted.
                val queue = dispatcher.handler as Handler?
                queue?.post(DispatchTask(dispatcher, second as DispatchPayload?, 1))
            }
            7 -> {
                (first as CrashController).setValue(second as String?, false)
            }
            else -> {
                // Any kind above 7 ends up here and needs first to be a CrashTask.
                val receiver = first as CrashTask
                val error = second as Throwable?
                val controller = receiver.controller
                val thread = Thread.currentThread()
                val currentTime = System.currentTimeMillis()
                val crashHandler = controller.crashHandler
                // A crash event is written only when there is no crash handler or it is not
                // already handling a crash, and only when a session is open.
                if (crashHandler == null || !crashHandler.isHandling.get()) {
                    // The division truncates, so 12999 ms gives 12 s.
                    val timestampSecs = currentTime / 1000
                    val sessionId = controller.currentSessionId()
                    if (sessionId != null) {
                        val writer = controller.reportWriter
                        Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
                        writer.writeEvent(error, thread, sessionId, "error", timestampSecs, false)
                    }
                }
            }
        }
    }
}
