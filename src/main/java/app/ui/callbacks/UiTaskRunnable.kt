/*
 * Dispatches one Runnable body per integer kind, casting target to the type that kind expects, so
 * a mismatched target throws ClassCastException. Kinds 0 to 4 step a progress counter by one
 * toward 50 and repost themselves on the activity's handler every 20 ms, so each run draws one
 * animation step. Kinds 5 and 6 scale a speed test rate, post it to the UI thread and hand a fresh
 * report to the listener holder. Kind 7 reposts itself on every animation frame while it keeps
 * scrolling. Kind 8 runs tasks in a loop on the current thread, and kind 10 blocks on a reference
 * queue until the thread is interrupted.
 */
package app.ui.callbacks

import android.os.SystemClock
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import app.ads.AdCallback
import app.dispatch3.MultiTypeHolder as ReferenceTracker
import app.callbacks.SpeedUpdateRunnable
import app.holder.ActivityHolder
import app.imagecache.ResourceWeakReference as TrackedReference
import app.speed.SpeedTest
import app.speedtest.SpeedCallback
import app.speedtest.SpeedTask
import app.tasks.DeferredAction
import com.lantabex.activity.NetworkSpeedActivity
import java.lang.ref.ReferenceQueue
import java.util.logging.Level

/**
 * A single source Runnable covering several tasks.
 * The task is selected by the integer tag given at construction time.
 */
class UiTaskRunnable(val target: Any, val kind: Int) : Runnable {
    /**
     * kind is fixed at construction, so a reposted instance keeps running the same branch.
     */
    override fun run() {
        when (kind) {

            // ── Runnable 1: SportsActivity live progress animation ─────────
            0 -> {
                val callback = target as SportsCallback
                // Reposting stops once the counter reaches 50; starting from 0, that takes 50 runs
                // of at least 20 ms each, about one second.
                if (callback.activity.liveProgressValue < 50) {
                    callback.activity.liveProgressValue++
                    callback.activity.liveProgress.progress = callback.activity.liveProgressValue
                    // Reposting this same instance keeps the same kind; without it the bar would
                    // move by only one step.
                    callback.activity.liveHandler.postDelayed(this, 20)
                }
            }

            // ── Runnable 2: SportsActivity serials progress animation ──────
            1 -> {
                val callback = target as SportsListener
                if (callback.activity.serialsProgressValue < 50) {
                    callback.activity.serialsProgressValue++
                    callback.activity.serialsProgress.progress = callback.activity.serialsProgressValue
                    callback.activity.serialsHandler.postDelayed(this, 20)
                }
            }

            // ── Runnable 3: VUIActivity live progress animation ────────────
            2 -> {
                val callback = target as VUiResponseListener
                if (callback.activity.liveProgressCount < 50) {
                    callback.activity.liveProgressCount++
                    callback.activity.liveProgress.progress = callback.activity.liveProgressCount
                    callback.activity.liveHandler.postDelayed(this, 20)
                }
            }

            // ── Runnable 4: VUIActivity serials progress animation ─────────
            3 -> {
                // Uses the same listener type as kind 2 but a separate counter, bar and handler,
                // so both animations advance independently.
                val callback = target as VUiResponseListener
                if (callback.activity.serialsProgressCount < 50) {
                    callback.activity.serialsProgressCount++
                    callback.activity.serialsProgress.progress = callback.activity.serialsProgressCount
                    callback.activity.serialsHandler.postDelayed(this, 20)
                }
            }

            // ── Runnable 5: VUIActivity movie progress animation ───────────
            4 -> {
                val callback = target as VibeMovieCallback
                if (callback.activity.movieProgressCount < 50) {
                    callback.activity.movieProgressCount++
                    callback.activity.movieProgress.progress = callback.activity.movieProgressCount
                    callback.activity.movieHandler.postDelayed(this, 20)
                }
            }

            // ── Runnable 6: NetworkSpeedActivity speed test result ─────────
            5 -> {
                // target must be a SpeedTask whose callback is a SpeedCallback; any other type
                // throws ClassCastException here.
                val callback = (target as SpeedTask).callback as SpeedCallback
                val speedTest = callback.speedTest
                val holder = speedTest.javaListener as ActivityHolder
                val doubleValue = SpeedTest.report(speedTest).totalRate.toDouble()
                NetworkSpeedActivity.speedFormat
                // Divides the rate by 1,000,000; for example, a totalRate of 25,000,000 gives
                // 25.0.
                val speed = doubleValue / 1000000.0
                val activity = holder.owner as NetworkSpeedActivity
                // lastSpeed is set on this thread, while the view update goes through
                // runOnUiThread, which runs it at once only when already on the UI thread.
                activity.lastSpeed = speed
                activity.runOnUiThread(SpeedUpdateRunnable(holder, speed, 0))
                // speedTest is read again from the callback instead of reusing the earlier local,
                // so the report comes from whatever test the callback holds now.
                val latest = callback.speedTest
                val holder2 = latest.javaListener as ActivityHolder
                holder2.onReport(SpeedTest.report(latest))
            }

            // ── Runnable 7: NetworkSpeedActivity speed test progress ───────
            6 -> {
                val callback = (target as SpeedTask).callback as SpeedCallback
                val speedTest = callback.speedTest
                // Progress is reported only while step is below stepCount; once they are equal,
                // this run does nothing.
                if (speedTest.step < speedTest.stepCount) {
                    val holder = speedTest.javaListener as ActivityHolder
                    // Uses currentRate instead of totalRate, and does not store lastSpeed.
                    val doubleValue = SpeedTest.report(speedTest).currentRate.toDouble()
                    NetworkSpeedActivity.speedFormat
                    val speed = doubleValue / 1000000.0
                    val activity = holder.owner as NetworkSpeedActivity
                    activity.runOnUiThread(SpeedUpdateRunnable(holder, speed, 1))
                    val latest = callback.speedTest
                    val holder2 = latest.javaListener as ActivityHolder
                    holder2.onReport(SpeedTest.report(latest))
                }
            }

            // ── Runnable 8: list auto-scroll animation ────────────────────
            7 -> {
                val helper = target as v0.c_2
                val view   = helper.u
                val scroller = helper.s
                // When G is false the run returns without reposting, which ends the chain of
                // postOnAnimation calls.
                if (!helper.G) {
                    return
                }

                // On the first run after E is set, the scroller's times are reset to now, g to -1
                // and h to 0.5, so the delta below is measured from this frame.
                if (helper.E) {
                    helper.E = false
                    scroller.e = AnimationUtils.currentAnimationTimeMillis()
                    scroller.g = -1L
                    scroller.f = scroller.e
                    scroller.h = 0.5f
                }

                // With g positive, the animation stops once the current time passes g plus i; the
                // -1 set by the reset above never triggers this.
                if (scroller.g > 0 &&
                    AnimationUtils.currentAnimationTimeMillis() >
                    scroller.g + scroller.i) {
                    helper.G = false
                    return
                }

                // When e() returns false, G is cleared and no further frame is posted.
                if (!helper.e()) {
                    helper.G = false
                    return
                }

                // F is cleared first, so the synthetic ACTION_CANCEL reaches the view only once
                // until F is set again.
                if (helper.F) {
                    helper.F = false
                    val now = SystemClock.uptimeMillis()
                    val cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                    view.onTouchEvent(cancel)
                    cancel.recycle()
                }

                // f is nonzero after the reset block; a zero f takes the error path and posts no
                // further frame.
                if (scroller.f != 0L) {
                    val currentTime = AnimationUtils.currentAnimationTimeMillis()
                    val t = scroller.a(currentTime)
                    val elapsed = currentTime - scroller.f
                    scroller.f = currentTime
                    // 4t - 4t² peaks at 1 when t is 0.5; for example, elapsed 16, t 0.5 and d 10
                    // give 16 * 1 * 10 = 160.
                    val distance = (elapsed * (t * 4.0f + -4.0f * t * t) * scroller.d).toInt()
                    helper.I.scrollListBy(distance)
                    r0.w0_2.a
                    // Reposting on the next animation frame continues the scroll until one of the
                    // checks above clears G.
                    view.postOnAnimation(this)
                } else {
                    AdCallback.reportError("Cannot compute scroll delta before calling start()")
                }
            }

            // ── Runnable 9: task runner loop ──────────────────────────────
            8 -> {
                val taskRunner = target as wk.c_2

                // g is incremented and a task is taken under the runner's lock; a null task ends
                // this run at once.
                var task: wk.a_2 = synchronized(taskRunner) {
                    taskRunner.g++
                    taskRunner.b()
                } ?: return
                val currentThread = Thread.currentThread()
                // The thread's name is saved so the finally block can restore it after each task
                // renames the thread.
                val threadName = currentThread.name

                try {
                    while (true) {
                        currentThread.name = task.a
                        val logger = taskRunner.b
                        // c must be non-null here; a null throws NullPointerException, which the
                        // outer catch handles.
                        val queue = task.c!!
                        val loggingEnabled = logger.isLoggable(Level.FINE)
                        var startedNs = -1L

                        if (loggingEnabled) {
                            // Timing is taken only when FINE logging is on, so startedNs stays -1
                            // otherwise.
                            startedNs = System.nanoTime()
                            m8.b_2.a(logger, task, queue, "starting")
                        }

                        val delayNanos: Long
                        try {
                            delayNanos = task.a()
                        } catch (t: Throwable) {
                            if (loggingEnabled) {
                                val tookMs = m8.b_2.k(System.nanoTime() - startedNs)
                                m8.b_2.a(logger, task, queue, "failed a run in $tookMs")
                            }
                            // The exception is rethrown to the outer catch, which passes the task
                            // back with -1 and false.
                            throw t
                        }

                        if (loggingEnabled) {
                            val tookMs = m8.b_2.k(System.nanoTime() - startedNs)
                            m8.b_2.a(logger, task, queue, "finished run in $tookMs")
                        }

                        // Passes the finished task back with the delay its run returned and true,
                        // then takes the next task under the same lock; null exits the loop.
                        task = synchronized(taskRunner) {
                            wk.c_2.a(taskRunner, task, delayNanos, true)
                            taskRunner.b()
                        } ?: break
                    }
                } catch (e: Throwable) {
                    // The failed task is reported without a reschedule
                    synchronized(taskRunner) {
                        wk.c_2.a(taskRunner, task, -1L, false)
                    }
                    // Other throwables propagate after the cleanup; an interrupt is swallowed, but
                    // the interrupt flag is set again so callers can still see it.
                    if (e !is InterruptedException) {
                        throw e
                    }
                    Thread.currentThread().interrupt()
                } finally {
                    // Runs on every exit path, including the break and the rethrow.
                    currentThread.name = threadName
                }
            }

            // ── Runnable 10: deferred action ─────────────────────────────
            9 -> {
                val action = target as DeferredAction
                action.execute()
            }

            // ── Runnable 11: reference queue drain loop ──────────────────
            10 -> {
                val tracker = target as ReferenceTracker
                while (true) {
                    try {
                        // remove() blocks until a reference is enqueued, and this loop returns
                        // only when the thread is interrupted.
                        val reference = (tracker.tertiary as ReferenceQueue<*>).remove() as TrackedReference
                        // The dequeued object is cast to TrackedReference; any other type throws
                        // ClassCastException, which this loop does not catch.
                        tracker.onRequestFinished(reference)
                    } catch (e: InterruptedException) {
                        // Restores the interrupt flag that the interrupted remove() cleared before
                        // leaving the loop.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }

            // ── Default: calls i(0) on the target ────────────────────────
            else -> {
                val helper = target as y0.b_2
                // Any kind outside 0 to 10 reaches here, so target must be a y0.b_2.
                helper.i(0)
            }
        }
    }
}
