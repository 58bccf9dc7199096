/*
 * Runs one of many small deferred jobs, chosen by taskType, against a single target object
 * supplied at construction. Each branch casts target to the type it expects, so pairing a taskType
 * with the wrong target throws ClassCastException when run() executes. Most branches forward to
 * one method on the target; others poll download progress, start the next queued download over
 * HTTP, load filter pages, or start a network speed test. Several activity branches check
 * isFinishing first, so nothing starts on an activity that is closing.
 */
package app.tasks

import app.requests.ActionCallback

import android.app.Activity
import android.os.HandlerThread
import android.view.View
import android.widget.LinearLayout

import androidx.nemosofts.material.Toasty
import androidx.nemosofts.utils.NetworkUtils
import androidx.room.k
import app.work.ConstraintTrackingWorker

import com.google.android.material.carousel.CarouselLayoutManager
import com.lantabex.R
import com.lantabex.activity.AddPlaylistActivity
import com.lantabex.activity.DetailsMovieActivity
import com.lantabex.activity.DetailsSeriesActivity
import com.lantabex.activity.DownloadService
import com.lantabex.activity.EPGOneActivity
import com.lantabex.activity.ExoPlayerActivity
import com.lantabex.activity.ExoPlayerLiveActivity
import com.lantabex.activity.FilterActivity
import com.lantabex.activity.FilterPlaylistActivity
import com.lantabex.activity.LocalStorageActivity
import com.lantabex.activity.MultipleScreenActivity
import com.lantabex.activity.NetworkSpeedActivity
import com.lantabex.activity.PlaylistActivity

import app.speedtest.CustomBandwidthMeter

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import app.holder.ActivityHolder

import app.actions.QueuedAction

import app.connection.ConnectionState

import app.flags.DualFlag

import app.session.SessionController
import app.session.SessionListener
import app.session.SessionTask

import app.playback.PlaybackEngine
import app.playback.PlaybackQueue
import app.playback.PlaybackTracker

import app.render.RenderController

import app.callbacks.PlayerListener
import app.callbacks.MultiScreenPlayerListener
import app.callbacks.PaginationScrollListener

import app.http.HttpClient
import app.http.HttpClientBuilder
import app.http.call.HttpCall
import app.http.util.Durations
import app.headers.HeaderList
import app.request.HttpRequest
import app.handlers.ResponseHandler

import app.catalog.CategoryLoadTask

import app.dialog.DialogHelper

import model.DownloadItem

/**
 * Runnable that dispatches by taskType in run().
 */
class TaskRunnable(
    @JvmField val target: Any?,
    @JvmField val taskType: Int,
) : java.lang.Runnable {

    override fun run() {
        // Values 0 to 28 have their own branch; any other value falls to the else branch, which
        // expects a PlaylistActivity.
        when (taskType) {
            0 -> (target as CarouselLayoutManager).o0()
            1 -> {
                val state = target as DualFlag
                val enabled = state.primary
                // The new primary equals primary && !secondary: true with secondary true becomes
                // false, true with secondary false stays true, and false stays false.
                state.primary = if (enabled && state.secondary || !enabled) false else true
            }

            2 -> QueuedAction.process(target as QueuedAction)
            3 -> {
                val controller = target as SessionController
                val handle = controller.connection
                if (handle != null) {
                    val state = handle.state as ConnectionState
                    // release() is skipped when the connection's state is already released or
                    // stopped.
                    if (!state.released && !state.stopped) handle.release()
                }
                // The pending task is cleared even when there was no connection.
                controller.pendingTask = null
            }

            4 -> (target as SessionTask).execute()
            5 -> {
                val owner = (target as SessionListener).owner
                // The work is handed to the owner's executor instead of running on the current
                // thread.
                owner.executor.execute(k(owner, 24))
            }

            6 -> (target as HandlerThread).quit()
            7 -> (target as PlaybackEngine).refresh()
            8 -> {
                (target as PlaybackTracker).pendingIndex = -1
            }

            9 -> (target as PlaybackQueue).flush()
            10 -> (target as RenderController).invalidate()
            11 -> ConstraintTrackingWorker.a(target as ConstraintTrackingWorker)
            12 -> {
                val activity = target as AddPlaylistActivity
                Toasty.makeText(activity, activity.getString(R.string.err_file_invalid), 0)
            }

            13 -> (target as DetailsMovieActivity).pollDownloadProgress()
            // TaskRunnable for DetailsSeriesActivity
            14 -> {
                val activity = target as DetailsSeriesActivity
                // Adapter updates are skipped once the activity is finishing, when it has no
                // adapter, or when progressActive is false.
                if (!activity.isFinishing) {
                    val adapter = activity.episodesAdapter
                    if (adapter != null && activity.progressActive) {
                        // The adapter receives a fresh ArrayList copy of the shared downloadItems
                        // list rather than the list itself.
                        adapter.updateDownloadProgress(ArrayList(DownloadService.downloadItems))
                    }
                }
                // The repost sits outside the isFinishing check, so this branch schedules itself
                // again every 1000 ms in every case.
                activity.progressHandler.postDelayed(activity.progressRunnable, 1000L)
            }

            // TaskRunnable for DownloadService
            15 -> {
                val service = target as DownloadService
                // isStopped is reset before a new client is built and the next download starts.
                service.isStopped = false
                val clientBuilder = HttpClientBuilder()
                // Connect timeout is 30 s and read timeout 3 min; the write and call timeouts go
                // through Durations.toMillis with 3 minutes and 0 milliseconds, and failed
                // connections are retried.
                clientBuilder.connectTimeout(30L, TimeUnit.SECONDS)
                val unit = TimeUnit.MINUTES
                clientBuilder.readTimeout(3L, unit)
                clientBuilder.writeTimeout = Durations.toMillis(3L, unit)
                val unit1 = TimeUnit.MILLISECONDS
                clientBuilder.callTimeout = Durations.toMillis(0L, unit1)
                clientBuilder.retryOnConnectionFailure = true
                // A new client replaces any previous one on each run of this branch.
                service.httpClient = HttpClient(clientBuilder)
                // Takes the first queued download, if every queue has an entry
                val next: ActionCallback? = synchronized(service) {
                    var found: ActionCallback? = null
                    val items = DownloadService.downloadItems
                    if (items.isNotEmpty()) {
                        val titles = DownloadService.downloadTitles
                        if (titles.isNotEmpty()) {
                            val paths = DownloadService.downloadPaths
                            if (paths.isNotEmpty()) {
                                val urls = DownloadService.downloadUrls
                                if (urls.isNotEmpty()) {
                                    // All four lists must be non-empty; only the item is checked
                                    // for null, while index 0 of the other lists is cast straight
                                    // to String.
                                    val item = items[0] as DownloadItem?
                                    if (item != null) {
                                        val url = urls[0] as String
                                        val path = paths[0] as String
                                        val title = titles[0] as String
                                        val holder = ActionCallback(0)
                                        holder.item = item
                                        holder.url = url
                                        holder.data = path
                                        holder.title = title
                                        // extras carries the item's streamId alongside the url,
                                        // path and title.
                                        holder.extras = item.streamId
                                        found = holder
                                    }
                                }
                            }
                        }
                    }
                    found
                }
                // With nothing queued, the client is built but no request is made.
                if (next != null) {
                    val requestBuilder = ActionCallback()
                    requestBuilder.setUrl(next.url as String)
                    val headers = requestBuilder.data as HeaderList
                    com.bumptech.glide.e_2.y("Accept-Encoding")
                    com.bumptech.glide.e_2.z("identity", "Accept-Encoding")
                    com.bumptech.glide.e_2.h(headers, "Accept-Encoding", "identity")
                    requestBuilder.setMethod("GET", null)
                    requestBuilder.extras = (requestBuilder.extras as com.bumptech.glide.c_2).r(Any::class, "c_tag")
                    val client = service.httpClient!!
                    val request = HttpRequest(requestBuilder)
                    val call = HttpCall(client, request)
                    // The call is stored on the service before enqueue, so the service holds it
                    // while the request is in flight.
                    service.activeCall = call
                    // The response goes to a ResponseHandler given the service and the chosen
                    // queue entry.
                    call.enqueue(ResponseHandler(4, service, next))
                }
            }

            16 -> (target as EPGOneActivity).loadGuide()

            // TaskRunnable for ExoPlayerActivity
            17 -> {
                val activity = (target as PlayerListener).host as ExoPlayerActivity
                if (!activity.isFinishing) activity.preparePlayer()
            }

            // TaskRunnable for ExoPlayerLiveActivity
            18 -> {
                val activity = (target as PlayerListener).host as ExoPlayerLiveActivity
                if (!activity.isFinishing) activity.playCurrentChannel()
            }

            // TaskRunnable for FilterActivity
            19 -> {
                val activity = target as FilterActivity
                // Category loading is started through a CategoryLoadTask built with the activity
                // and an ActivityHolder around it.
                val holder = ActivityHolder(activity, 25)
                CategoryLoadTask(activity, 1, holder).execute()
            }

            20 -> {
                val activity = (target as PaginationScrollListener).host as FilterActivity
                // isLoading is set before loadNextPage runs, so it is already true during the page
                // load.
                activity.isLoading = true
                activity.loadNextPage()
            }

            21 -> {
                val activity = (target as PaginationScrollListener).host as FilterPlaylistActivity
                // Same order as the branch above, for the playlist filter screen.
                activity.isLoading = true
                activity.loadNextPage()
            }

            22 -> {
                val activity: Activity = target as LocalStorageActivity
                if (!activity.isFinishing) DialogHelper.show(activity)
            }

            23 -> {
                val activity = (target as MultiScreenPlayerListener).activity
                // Branches 23 to 26 each restart one of the four multi-screen streams with the
                // stream stored on the activity.
                if (!activity.isFinishing) activity.playStreamOne(activity.streamOne)
            }

            24 -> {
                val activity = (target as MultiScreenPlayerListener).activity
                if (!activity.isFinishing) activity.playStreamTwo(activity.streamTwo)
            }

            25 -> {
                val activity = (target as MultiScreenPlayerListener).activity
                if (!activity.isFinishing) activity.playStreamThree(activity.streamThree)
            }

            26 -> {
                val activity = (target as MultiScreenPlayerListener).activity
                if (!activity.isFinishing) activity.playStreamFour(activity.streamFour)
            }

            27 -> {
                val activity = target as NetworkSpeedActivity
                if (!activity.isFinishing) {
                    // Without a connection the user gets a toast and state 5, and no meter is
                    // created.
                    if (!NetworkUtils.isConnected(activity)) {
                        Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0)
                        activity.setState(5)
                    } else {
                        // The meter is created once and reused on later runs; its mode 3 is
                        // overwritten with 1 just before start().
                        if (activity.speedMeter == null) {
                            val newMeter = CustomBandwidthMeter(0)
                            newMeter.activity = activity
                            newMeter.mode = 3
                            activity.speedMeter = newMeter
                            // meterListener must already be set, or the !! throws
                            // NullPointerException.
                            val listener = activity.meterListener!!
                            newMeter.listener = listener
                        }
                        // Both views are shown and state 3 is set before the test starts.
                        activity.loadingView.visibility = View.VISIBLE
                        activity.statusView.visibility = View.VISIBLE
                        activity.setState(3)
                        val meter = activity.speedMeter!!
                        meter.url = "https://speedtest.example/uploads/1Mo.dat"
                        meter.mode = 1
                        meter.start()
                    }
                }
            }

            28 -> (target as LinearLayout).requestFocus()
            else -> {
                // Shows the dialog only while the activity is not finishing, as branch 22 does for
                // LocalStorageActivity.
                val activity: Activity = target as PlaylistActivity
                if (!activity.isFinishing) DialogHelper.show(activity)
            }
        }
    }
}
