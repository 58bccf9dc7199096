package app.callbacks

import app.ui.list.CategoryAdapter
import app.ui.list.MediaCardAdapter
import app.ui.list.ItemClickListener
import android.content.ClipDescription
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.nemosofts.material.Toasty
import androidx.nemosofts.utils.NetworkUtils
import app.util.AppUtils
import app.util.SearchWatcher
import buffer.DataBuffer
import buffers.Deadline
import buffers.StreamSink
import caches.SizedCache
import cancellation.CancellableHelper
import checks.Checks
import com.lantabex.R
import com.lantabex.activity.SearchActivity
import com.lantabex.activity.SeriesActivity
import com.lantabex.activity.SettingMultiScreenActivity
import com.lantabex.activity.SignInCodeActivity
import com.lantabex.activity.TrialAccountActivity
import com.lantabex.utils.helper.SearchCollector
import connection.Connection
import connection.ConnectionFinder
import connection.ConnectionPool
import connection.RoutePlanner
import content.ContentInfoV25
import app.stream.parser.StreamAdapter
import disposal.Cancellable
import dispatch.ResultHandler
import engine.EngineTask
import engine.JobListener
import errors.IoErrors
import events.EventHandler
import executors.TaskExecutor
import failures.ParserFailure
import app.ui.fragments.ContentFragment as CategoryFragment
import app.ui.fragments.CategoryItemHandler
import app.ui.fragments.MoviesFragment as MovieFragment
import holders.ValueHolder
import model.CategoryItem as Category
import model.PlaylistAccount
import java.io.FileOutputStream
import java.io.IOException
import java.util.Arrays
import java.util.ConcurrentModificationException
import java.util.MissingFormatArgumentException
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import jobs.PendingJob
import callbacks.DataCallback as ListLoadListener
import listeners.RequestListener
import listeners.SeriesCategoryCallback
import listeners.ScreenSelectListener
import app.interfaces.ConfigCallback as TrialLoadListener
import loaders.LoadState
import loaders.ProgressCallback
import loading.Loadable
import loading.Loader
import loading.LoaderCallback
import loading.ReleaseListener
import manifest.Manifest
import manifest.ManifestReader
import media.ManifestRefresher
import observers.ObserverHolder
import org.json.JSONArray
import org.json.JSONException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import parsing.StreamParser
import pools.ObjectFactory
import proto.SizedMessage
import reactive.CompletionObserver
import reactive.OptionalResultObserver
import retry.RetryAction
import scheduling.TaskRunner
import scroll.FlingTarget
import shared.ArgsHolder
import sockets.Sockets
import sources.CompletionSource
import state.AtomicState
import status.IdleStatus
import status.RankedStatus
import status.Status
import status.StatusDefaults
import status.TerminalStatus
import datasource.SourceInputStream
import symbols.NullSymbols
import sync.ClockSync
import app.catalog.RequestTask as LoginTask
import varint.VarInts
import wire.ReverseWriter

/**
 * Holds one of several callback targets; [kind] selects which role an instance plays.
 */
class DispatchHolder : ListLoadListener, ProgressCallback, TrialLoadListener, RequestListener, LoaderCallback,
    EventHandler, FlingTarget, StreamParser, CompletionObserver, ObjectFactory, ScreenSelectListener,
    ConnectionFinder, ReleaseListener, OptionalResultObserver, SeriesCategoryCallback {

    /**
     * Selects the role this instance plays. Each method casts payload to the type its role needs,
     * so calling a method meant for another kind fails with a ClassCastException.
     */
    val kind: Int
    /**
     * Exposed as a plain Java field. Its runtime type is fixed by whichever constructor ran (for
     * example Random for kind 8, AtomicState for 25, Bundle for 28, ConnectionPool for 10), and it
     * is never reassigned.
     */
    @JvmField val payload: Any

    /**
     * Builds the payload from kind alone: 6 gets an XML pull parser factory, 8 a time-seeded
     * Random, 12 a SizedCache(12), 16 an empty CopyOnWriteArrayList, 24 an AtomicInteger at 0, 25
     * an AtomicState at StatusDefaults.INITIAL, and any other kind a new SizedMessage.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        payload = when (kind) {
            6 -> try {
                XmlPullParserFactory.newInstance()
            } catch (e: XmlPullParserException) {
                Checks.fail("Couldn't create XmlPullParserFactory instance", e)
                throw NullPointerException()
            }
            // Source of randomness for boundedGaussian and randomInRange.
            8 -> Random(System.currentTimeMillis())
            12 -> SizedCache(12)
            16 -> CopyOnWriteArrayList<Any>()
            24 -> AtomicInteger(0)
            25 -> AtomicState(StatusDefaults.INITIAL)
            else -> SizedMessage()
        }
    }

    /**
     * Wraps an existing target as is. The caller must pass the kind that matches payload's type,
     * since nothing here checks it.
     */
    constructor(payload: Any, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Only the observer is kept. onSubscribe, onComplete and onError forward to it when kind is
     * 15.
     */
    constructor(source: CompletionSource, observer: CompletionObserver) {
        kind = 15
        payload = observer
    }

    /**
     * Works on its own copy of the bundle, so later puts or removes on the caller's bundle are not
     * seen by the lookups below.
     */
    constructor(bundle: Bundle) {
        kind = 28
        payload = Bundle(bundle)
    }

    /**
     * Kind 10: a connection pool driven by the shared TaskRunner instance, which evictAll operates
     * on.
     */
    constructor(poolSize: Int) {
        kind = 10
        val runner = TaskRunner.INSTANCE
        payload = ConnectionPool(runner, poolSize)
    }

    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) {
        kind = 7
        // From API level 25 the three values go into ContentInfoV25; on older releases they are
        // kept together in an ArgsHolder.
        payload = if (Build.VERSION.SDK_INT >= 25) {
            ContentInfoV25(contentUri, description, linkUri)
        } else {
            ArgsHolder(contentUri, description, linkUri, 9)
        }
    }

    companion object {
        @JvmStatic
        fun stripNotificationPrefix(key: String): String {
            // "gcm.n." is six characters long, so the substring drops exactly the prefix:
            // "gcm.n.title" becomes "title". Any other key is returned unchanged. Used to shorten
            // keys in log messages.
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }

        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean {
            // True only when the value is the string "1" under either "gcm.n.e" or its long form
            // "gcm.notification.e". A missing key or any other value gives false.
            return "1" == bundle.getString("gcm.n.e") ||
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }
    }

    private fun noOp() {}

    /** Gaussian sample scaled into the open interval (-1, 1); out-of-range samples are redrawn. */
    fun boundedGaussian(): Double {
        // Dividing by 3 rescales the standard normal so nearly all samples fall inside (-1, 1). A
        // sample at or beyond the bounds is redrawn by the recursive call below, so the result is
        // never exactly -1 or 1.
        val value = (payload as Random).nextGaussian() / 3.0
        if (value > -1.0 && value < 1.0) {
            return value
        }
        return boundedGaussian()
    }

    /**
     * Returns a value in [min, max] inclusive. span is incremented so that max is reachable: min 2
     * and max 5 give span 4 and offsets 0..3. In the gaussian branch the absolute sample is below
     * 1, so the offset is at most span - 1 and values cluster near min.
     */
    fun randomInRange(min: Int, max: Int, gaussian: Boolean): Int {
        var span = max - min
        val offset: Int
        if (gaussian) {
            val abs = Math.abs(boundedGaussian())
            span++
            offset = (abs * span).toInt()
        } else {
            val random = payload as Random
            span++
            offset = random.nextInt(span)
        }
        return offset + min
    }

    /** Atomically replaces the held status, keeping a ranked status unless the new one ranks higher. */
    fun updateStatus(status: Status) {
        // Compare-and-set retry loop: the next value is computed from the value just read, and the
        // loop repeats until no other thread has changed the state in between.
        val state = payload as AtomicState
        var current: Any?
        var next: Any?
        do {
            current = state.value()
            next = current as Status?
            if (next !is IdleStatus && next != StatusDefaults.INITIAL) {
                if (next !is RankedStatus) {
                    if (next !is TerminalStatus) {
                        throw androidx.fragment.app.d0_2(7)
                    }
                } else if (status.rank > next.rank) {
                    next = status
                }
            } else {
                next = status
            }
            // Nulls on either side are swapped for NullSymbols.NULL before compareAndSet, so both
            // the comparison and the stored value use that symbol rather than null.
            val nullSymbol = NullSymbols.NULL
            if (current == null) {
                current = nullSymbol
            }
            if (next == null) {
                next = nullSymbol
            }
        } while (!state.compareAndSet(current, next))
    }

    /**
     * Reports the error to the refresher's callback and tells the loader not to retry, so one
     * failed manifest load ends that attempt.
     */
    override fun onLoadError(
        loadable: Loadable,
        elapsedMs: Long,
        durationMs: Long,
        error: IOException,
        retryCount: Int
    ): RetryAction {
        (payload as ManifestRefresher).callback.onManifestError(error)
        return Loader.NO_RETRY
    }

    /** Writes the message size as a varint prefix, then the message itself. */
    fun writeDelimitedTo(stream: FileOutputStream) {
        // The size is written before the message, so a reader knows how many bytes belong to this
        // message.
        val message = payload as SizedMessage
        val size = message.size
        val sink = StreamSink(stream, Deadline())
        val buffer = DataBuffer()
        val writer = ReverseWriter()
        var intValue = size
        // Non-negative sizes take the int path. The masks pick the varint length: below 128 one
        // byte, below 16384 two, below 2097152 three, below 2^28 four, otherwise five.
        if (intValue >= 0) {
            val byteCount: Int
            if ((intValue and 0x7f.inv()) == 0) {
                byteCount = 1
            } else if ((intValue and 0x3fff.inv()) == 0) {
                byteCount = 2
            } else if ((0x1fffff.inv() and intValue) == 0) {
                byteCount = 3
            } else if ((0xf0000000.toInt() and intValue) == 0) {
                byteCount = 4
            } else {
                byteCount = 5
            }
            // Reserves byteCount bytes and moves position back to their start, so the loop below
            // fills them front to back.
            writer.reserve(byteCount)
            var index = writer.position - byteCount
            writer.position = index
            var bytes: ByteArray
            while (true) {
                // Each pass emits the low seven bits with the continuation bit 0x80 set, then
                // shifts right by seven. The final byte carries no continuation bit. Example: 300
                // is written as 0xAC then 0x02.
                val high = intValue and 0x7f.inv()
                bytes = writer.bytes
                if (high == 0) {
                    break
                }
                bytes[index] = (intValue and 0x7f or 0x80).toByte()
                intValue = intValue ushr 7
                index++
            }
            bytes[index] = intValue.toByte()
        } else {
            // A negative size is widened to a long with its sign kept and encoded on the long
            // path, with the byte count taken from VarInts.sizeOf.
            var longValue = intValue.toLong()
            val byteCount = VarInts.sizeOf(longValue)
            writer.reserve(byteCount)
            var index = writer.position - byteCount
            writer.position = index
            var bytes: ByteArray
            while (true) {
                bytes = writer.bytes
                if ((0x7fL.inv() and longValue) == 0L) {
                    break
                }
                bytes[index] = (0x7fL and longValue or 0x80L).toInt().toByte()
                longValue = longValue ushr 7
                index++
            }
            bytes[index] = longValue.toInt().toByte()
        }
        // Moves the encoded prefix from the writer's buffer to the sink in reads of up to 8192
        // bytes, writing only the complete bytes each time.
        writer.flush()
        val source = writer.buffer
        while (source.read(8192L, buffer) != -1L) {
            val count = buffer.completeByteCount()
            if (count > 0L) {
                sink.write(count, buffer)
            }
        }
        // Bytes still held in the transfer buffer after the source is exhausted are written here,
        // so the end of the prefix is not dropped.
        val remaining = buffer.size
        if (remaining > 0L) {
            sink.write(remaining, buffer)
        }
        // The message body follows the prefix on the same stream.
        message.writeTo(stream)
    }

    override fun parse(uri: Uri, input: SourceInputStream): Any {
        try {
            // Creates a fresh parser per call from the shared factory. A null encoding lets the
            // parser detect it from the input.
            val parser: XmlPullParser = (payload as XmlPullParserFactory).newPullParser()
            parser.setInput(input, null)
            return ManifestReader(uri.toString()).read(parser) as Manifest
        } catch (e: XmlPullParserException) {
            // An I/O failure wrapped inside the XML exception is rethrown as that IOException, so
            // callers see the underlying read error. Any other XML error is reported as malformed
            // content.
            if (e.getDetail() is IOException) {
                throw e.getDetail() as IOException
            }
            throw ParserFailure.malformed(null, e)
        }
    }

    override fun onSubscribe(cancellable: Cancellable) {
        // Kind 15 forwards to the wrapped observer. Other kinds hand the cancellable to
        // CancellableHelper together with the ObserverHolder payload.
        when (kind) {
            15 -> (payload as CompletionObserver).onSubscribe(cancellable)
            else -> CancellableHelper.attach(payload as ObserverHolder, cancellable)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onLoadResult(list: ArrayList<*>, status: String) {
        val target = payload
        when (kind) {
            0 -> {
                val activity = target as SearchActivity
                // The callback can arrive after the screen is closing, so the UI is touched only
                // while it is still alive.
                if (!activity.isFinishing) {
                    activity.progressBar.setVisibility(View.GONE)
                    // The empty state appears both for an empty successful result and for a failed
                    // one, each with the same no-data toast.
                    if (status == "1") {
                        if (list.isEmpty()) {
                            activity.updateEmptyView(true)
                            Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0)
                        } else {
                            val adapter = MediaCardAdapter(activity, list, SearchResultClickListener(activity, list, 0) as ItemClickListener)
                            activity.recyclerView.setAdapter(adapter)
                            activity.updateEmptyView(false)
                        }
                    } else {
                        Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0)
                        activity.updateEmptyView(true)
                    }
                }
            }
            1 -> {
                val activity = target as SeriesActivity
                if (!activity.isFinishing) {
                    activity.progressDialog.dismiss()
                    // Clearing first keeps repeated loads from duplicating categories.
                    if (status == "1" && !list.isEmpty()) {
                        if (!activity.categories.isEmpty()) {
                            activity.categories.clear()
                        }
                        // A categoryId of "0" means nothing has been chosen yet, so the first
                        // loaded category becomes the current one.
                        if (activity.categoryId == "0") {
                            activity.categoryId = (list[0] as Category).id
                        }
                        // Four fixed entries with ids "01" to "04" always come first, so loaded
                        // categories start at position 4.
                        activity.categories.add(Category("01", activity.getString(R.string.favourite)))
                        activity.categories.add(Category("02", activity.getString(R.string.recently)))
                        activity.categories.add(Category("03", activity.getString(R.string.recently_add)))
                        activity.categories.add(Category("04", activity.getString(R.string.ai_recommend)))
                        activity.categories.addAll(list as Collection<Category>)
                        val adapter = CategoryAdapter(activity, activity.categories, SeriesCallbacks(activity, 2))
                        activity.categoryAdapter = adapter
                        activity.categoryRecyclerView.setAdapter(adapter)
                        // categoryId was replaced by the first loaded id above, so position 4 is
                        // selected here only when that loaded id is itself "0". Otherwise the
                        // adapter looks the id up.
                        val noneSelected = activity.categoryId == "0"
                        val categoryAdapter = activity.categoryAdapter
                        if (noneSelected) {
                            categoryAdapter.setSelectedPosition(4)
                        } else {
                            categoryAdapter.selectCategory(activity.categoryId)
                        }
                        // Set to 4 in both cases: the index of the first loaded category.
                        activity.selectedCategoryIndex = 4
                        activity.categoryProgressBar.setVisibility(View.GONE)
                        activity.loadedCount = 0
                        // For content type 0, loadedCount becomes the number of entries
                        // readSeriesStreams collects for the current category. A read that throws
                        // leaves whatever was collected up to that point. Other content types keep
                        // 0.
                        if (activity.contentType == 0) {
                            val dbHelper = StreamAdapter(activity, 6)
                            val id = activity.categoryId
                            val favourites = ArrayList<Any>()
                            if (id != null && !id.isEmpty()) {
                                try {
                                    dbHelper.readSeriesStreams(SearchCollector(3, id, favourites))
                                } catch (e: Exception) {
                                }
                            }
                            activity.loadedCount = favourites.size
                        }
                        activity.updateFooter(false)
                        activity.openSelectedCategory()
                        // The search field's editor action and text watcher are wired only after a
                        // successful category load.
                        val view: TextView = activity.findViewById<EditText>(R.id.edt_search)!!
                        view.setOnEditorActionListener(HideKeyboardOnDoneListener(activity, 8))
                        view.addTextChangedListener(SearchWatcher(activity, 7))
                    } else {
                        activity.categoryProgressBar.setVisibility(View.GONE)
                        activity.updateEmptyState()
                    }
                }
            }
            3 -> {
                val activity = target as SignInCodeActivity
                if (!activity.isFinishing) {
                    activity.progressDialog.dismiss()
                    if (status == "1") {
                        if (list.isEmpty()) {
                            Toasty.makeText(activity, activity.getString(R.string.err_activation_code_incorrect), 0)
                        } else {
                            // Only the first account in the list is used.
                            val account = list[0] as PlaylistAccount
                            // Without a network connection, a short toast is shown and no login
                            // request starts.
                            if (!NetworkUtils.isConnected(activity)) {
                                Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT)
                                    .show()
                            } else {
                                // Starts a login against the account's host with credentials
                                // encoded from its username and token. A ResultHandler holding the
                                // activity and the account receives the outcome.
                                LoginTask(
                                    ResultHandler(7, activity, account),
                                    account.host,
                                    AppUtils.encodeCredentials(account.username, account.token)
                                ).execute()
                            }
                        }
                    } else {
                        // Any status other than "1" is reported as a server connection error.
                        Toasty.makeText(activity, activity.getString(R.string.err_server_not_connected), 0)
                    }
                }
            }
            else -> {
                val fragment = target as CategoryFragment
                // A fragment that is no longer attached returns null here, so late results are
                // ignored.
                if (fragment.activity != null) {
                    fragment.progressDialog.dismiss()
                    if (status == "1" && !list.isEmpty()) {
                        if (!fragment.categories.isEmpty()) {
                            fragment.categories.clear()
                        }
                        // Unlike the series screen, the first loaded id is always taken as
                        // selected, even if another one was set before.
                        fragment.selectedCategoryId = (list[0] as Category).id
                        // Three fixed entries precede the loaded categories, so position 3 is the
                        // first loaded one.
                        fragment.categories.add(Category("01", fragment.getString(R.string.favourite)))
                        fragment.categories.add(Category("02", fragment.getString(R.string.recently)))
                        fragment.categories.add(Category("03", fragment.getString(R.string.recently_add)))
                        fragment.categories.addAll(list as Collection<Category>)
                        val adapter = CategoryAdapter(
                            fragment.requireContext(),
                            fragment.categories,
                            CategoryItemHandler(fragment, 1)
                        )
                        fragment.categoryAdapter = adapter
                        fragment.categoryRecycler.setAdapter(adapter)
                        fragment.categoryAdapter.setSelectedPosition(3)
                        fragment.selectedPosition = 3
                        fragment.showContent()
                        val view: TextView = fragment.rootView.findViewById<EditText>(R.id.edt_search)!!
                        view.setOnEditorActionListener(HideKeyboardOnDoneListener(fragment, 9))
                        val categoryAdapter = fragment.categoryAdapter
                        view.addTextChangedListener(SearchWatcher(categoryAdapter, 0))
                        // Records whether the category list is usable. An empty or failed result
                        // sets it to false and shows the empty view.
                        fragment.loaded = true
                    } else {
                        fragment.loaded = false
                        fragment.showEmpty()
                    }
                }
            }
        }
    }

    override fun create(): Any {
        // Unpacks seven values in fixed order: four executors, two listeners, then the args
        // holder. The holder must be filled in exactly that order or the casts fail.
        val holder = payload as ValueHolder
        return EngineTask(
            holder.first as TaskExecutor,
            holder.second as TaskExecutor,
            holder.third as TaskExecutor,
            holder.fourth as TaskExecutor,
            holder.fifth as JobListener,
            holder.sixth as JobListener,
            holder.seventh as ArgsHolder
        )
    }

    override fun find(): Connection? {
        // Keeps the first failure and attaches later ones as suppressed, so the thrown exception
        // carries every attempt.
        var firstException: IOException? = null
        while (!(payload as RoutePlanner).call.canceled) {
            try {
                val plan = (payload as RoutePlanner).plan()
                // A plan that is already ready skips connecting and goes straight to
                // handleSuccess.
                if (!plan.isReady()) {
                    var result = plan.connectTcp()
                    // TLS is attempted only when the TCP step produced neither a follow-up plan
                    // nor an error.
                    if (result.nextPlan == null && result.throwable == null) {
                        result = plan.connectTls()
                    }
                    val nextPlan = result.nextPlan
                    val failure = result.throwable
                    if (failure != null) {
                        throw failure
                    }
                    // A follow-up plan is pushed to the front of the deferred queue, so the next
                    // pass tries it before any other route.
                    if (nextPlan != null) {
                        (payload as RoutePlanner).deferredPlans.addFirst(nextPlan)
                        continue
                    }
                }
                return plan.handleSuccess()
            } catch (e: IOException) {
                if (firstException == null) {
                    firstException = e
                } else {
                    firstException.addSuppressed(e)
                }
                // Gives up only when the planner reports no further route; otherwise the loop
                // tries again.
                if (!(payload as RoutePlanner).hasNext(null)) {
                    throw firstException
                }
            }
        }
        // Reached only once the call has been canceled.
        IoErrors.raise("Canceled")
        return null
    }

    override fun routePlanner(): RoutePlanner {
        return payload as RoutePlanner
    }

    override fun onDone() {
        when (kind) {
            // Kind 9 runs the pending job. Other kinds hide the progress bar and reset LoadState.
            9 -> (payload as PendingJob).run()
            else -> {
                (payload as ProgressBar).setVisibility(View.GONE)
                LoadState.reset()
            }
        }
    }

    override fun onFling(velocityY: Float): Boolean {
        // A zero velocity returns false. Any other velocity stops the running fling before a new
        // one starts with the velocity truncated to an int.
        if (velocityY == 0.0f) {
            return false
        }
        stopFling()
        (payload as NestedScrollView).j(velocityY.toInt())
        return true
    }

    override fun onRequestDone(loadable: Loadable, elapsedMs: Long, durationMs: Long) {
        val refresher = payload as ManifestRefresher
        // The synced flag is read under ClockSync.lock. While clock sync is incomplete, the load
        // is reported as an error wrapping ConcurrentModificationException instead of being
        // applied.
        val synced = synchronized(ClockSync.lock) {
            ClockSync.synced
        }
        if (!synced) {
            val e = IOException(ConcurrentModificationException())
            refresher.callback.onManifestError(e)
            return
        }
        refresher.onLoaded()
    }

    override fun onEnd(status: String, trialType: String, message: String) {
        val activity = payload as TrialAccountActivity
        // Once the activity is finishing nothing is touched, not even the progress dialog.
        if (activity.isFinishing) {
            return
        }
        activity.progressDialog.dismiss()
        // trialType "1" and "2" both show the trial account (with false and true respectively) and
        // use colour 5. Any other type clears the login text, hides the add button and shows the
        // stored "trial_note" text with colour 1. The message text is set in all three cases.
        if (status == "1") {
            if (trialType != "1") {
                if (trialType != "2") {
                    activity.loginText.setText("")
                    activity.addButtonLayout.setVisibility(View.GONE)
                    activity.noteText.setVisibility(View.VISIBLE)
                    activity.noteText.setText(
                        activity.dbHelper.sharedPreferences.getString("trial_note", "")
                    )
                    activity.messageText.setTextColor(activity.getColor(R.color.color_setting_1))
                } else {
                    TrialAccountActivity.showTrialAccount(activity, true)
                    activity.messageText.setTextColor(activity.getColor(R.color.color_setting_5))
                }
            } else {
                TrialAccountActivity.showTrialAccount(activity, false)
                activity.messageText.setTextColor(activity.getColor(R.color.color_setting_5))
            }
            activity.messageText.setText(message)
            return
        }
        // A status other than "1" shows only a connection-error toast, and the message is not
        // displayed.
        Toasty.makeText(activity, activity.getString(R.string.err_server_not_connected), 0)
    }

    override fun hideLoading() {
        // Kind 9 ignores this call. Other kinds hide the progress bar without resetting LoadState,
        // unlike onDone.
        when (kind) {
            9 -> {
            }
            else -> (payload as ProgressBar).setVisibility(View.GONE)
        }
    }

    override fun getFlingFactor(): Float {
        return -(payload as NestedScrollView).getVerticalScrollFactorCompat()
    }

    override fun stopFling() {
        (payload as NestedScrollView).v.abortAnimation()
    }

    /** Closes every connection without active calls and drops it from the pool. */
    fun evictAll() {
        val pool = payload as ConnectionPool
        // Each connection is examined under its own lock, so its calls list cannot change
        // mid-decision. The socket is closed only after the lock is released.
        val iterator = pool.connections.iterator()
        while (iterator.hasNext()) {
            val connection = iterator.next() as Connection
            val socket = synchronized(connection) {
                if (connection.calls.isEmpty()) {
                    iterator.remove()
                    // Set while still locked, so no new exchange can start on a connection that is
                    // leaving the pool.
                    connection.noNewExchanges = true
                    connection.socket
                } else {
                    null
                }
            }
            if (socket != null) {
                Sockets.closeQuietly(socket)
            }
        }
        // Once the pool is empty, its pending cleanup tasks are cancelled.
        if (pool.connections.isEmpty()) {
            pool.cleanupQueue.cancelAll()
        }
    }

    override fun onRequestEnd(status: String, message: String) {
        val fragment = payload as MovieFragment
        // Results that arrive after the fragment has lost its activity are ignored.
        if (fragment.activity == null) {
            return
        }
        fragment.progressDialog.dismiss()
        if (status == "1") {
            // On success, loading is switched off, the "date_movies" date is saved, a new
            // DataLoadTask reloads the data, and a success toast is shown.
            MovieFragment.setLoading(fragment, false)
            fragment.sharedPref.saveDate("date_movies")
            DataLoadTask(fragment).execute()
            Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.added_success), Toast.LENGTH_SHORT).show()
            return
        }
        Toasty.makeText(fragment.requireActivity(), fragment.getString(R.string.err_server_not_connected), 0)
    }

    fun getBoolean(key: String): Boolean {
        val value = getString(key)
        // Accepts "1" or any casing of "true". A missing key gives null, which parseBoolean treats
        // as false.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    override fun onCancel() {
        val activity = payload as SettingMultiScreenActivity
        // Shows the label, hides the spinner and redraws the screen image, undoing what onSelected
        // displayed.
        activity.findViewById<View>(R.id.tv_select)!!.setVisibility(View.VISIBLE)
        activity.findViewById<View>(R.id.pb_select)!!.setVisibility(View.GONE)
        SettingMultiScreenActivity.screenMode
        activity.updateScreenImage()
    }

    override fun onComplete() {
        when (kind) {
            // Kind 15 forwards to the wrapped observer; others forward to the downstream observer
            // held by the ObserverHolder.
            15 -> (payload as CompletionObserver).onComplete()
            else -> ((payload as ObserverHolder).downstream as OptionalResultObserver).onComplete()
        }
    }

    override fun onError(e: Throwable) {
        when (kind) {
            15 -> (payload as CompletionObserver).onComplete()
            else -> ((payload as ObserverHolder).downstream as OptionalResultObserver).onError(e)
        }
    }

    override fun onStart() {
        // Shows the loading UI for each kind. The search screen hides its results and empty view
        // behind the progress bar, and kinds 1, 3, 4 and 18 show their progress dialog. Any other
        // kind is treated as the movies fragment, which also marks itself loading.
        when (kind) {
            0 -> {
                val activity = payload as SearchActivity
                activity.progressBar.setVisibility(View.VISIBLE)
                activity.emptyContainer.setVisibility(View.GONE)
                activity.recyclerView.setVisibility(View.GONE)
            }
            1 -> (payload as SeriesActivity).progressDialog.show()
            3 -> (payload as SignInCodeActivity).progressDialog.show()
            4 -> (payload as TrialAccountActivity).progressDialog.show()
            18 -> (payload as CategoryFragment).progressDialog.show()
            else -> {
                val fragment = payload as MovieFragment
                fragment.progressDialog.show()
                MovieFragment.setLoading(fragment, true)
            }
        }
    }

    /**
     * Passes the result, which may be null, to the downstream observer.
     */
    override fun onSuccess(value: Any?) {
        ((payload as ObserverHolder).downstream as OptionalResultObserver).onSuccess(value)
    }

    override fun onSelected(screen: Int) {
        val activity = payload as SettingMultiScreenActivity
        // Stores the selected screen under "screen_data" with apply, which writes asynchronously.
        // It then swaps the label for a spinner and posts DispatchRunnable after 500 ms on the
        // current thread's looper.
        val editor = activity.prefs.editor as SharedPreferences.Editor
        editor.putInt("screen_data", screen)
        editor.apply()
        activity.findViewById<View>(R.id.tv_select)!!.setVisibility(View.GONE)
        activity.findViewById<View>(R.id.pb_select)!!.setVisibility(View.VISIBLE)
        Handler().postDelayed(DispatchRunnable(this, 6), 500L)
    }

    fun currentStatus(): Status {
        // An unlocked read whose value may change right after. Changes based on it belong in
        // updateStatus.
        return (payload as AtomicState).value() as Status
    }

    /**
     * Transfer-end notifications are ignored.
     */
    override fun onTransferEnd(loadable: Loadable, elapsedMs: Long, durationMs: Long, streaming: Boolean) {}

    fun getInteger(key: String): Int? {
        val value = getString(key)
        // Missing, empty and unparseable values all give null. Only a parse failure is logged, so
        // "abc" logs a warning and returns null.
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripNotificationPrefix(key) + "(" + value + ") into an int"
                )
                return null
            }
        }
        return null
    }

    fun getJSONArray(key: String): JSONArray? {
        // Follows getInteger's contract: null for missing, empty or malformed JSON, with only the
        // malformed case logged.
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + stripNotificationPrefix(key) + ": " + value + ", falling back to default"
                )
                return null
            }
        }
        return null
    }

    override fun onTransferProgress(loadable: Loadable, elapsedMs: Long, durationMs: Long, payloadSize: Int) {}

    /** Returns the literal value of [key], or the string resource named by its "_loc_key" entry. */
    fun getLocalizedString(packageName: String, resources: Resources, key: String): String? {
        val value = getString(key)
        // A non-empty literal value takes precedence over any localized resource.
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        // For key "gcm.n.title", the resource name is read from "gcm.n.title_loc_key" and the
        // format arguments from "gcm.n.title_loc_args".
        val resourceName = getString(key + "_loc_key")
        if (TextUtils.isEmpty(resourceName)) {
            return null
        }
        val identifier = resources.getIdentifier(resourceName, "string", packageName)
        // getIdentifier returns 0 when no string resource has that name, and null is returned so
        // the caller's default applies.
        if (identifier == 0) {
            Log.w(
                "NotificationParams",
                stripNotificationPrefix(key + "_loc_key") + " resource not found: " + key + " Default value will be used."
            )
            return null
        }
        val array = getJSONArray(key + "_loc_args")
        val args: Array<String?>?
        if (array == null) {
            args = null
        } else {
            val length = array.length()
            val values = arrayOfNulls<String>(length)
            for (i in 0 until length) {
                // optString turns each element into text, so numbers in the JSON array are passed
                // in their string form.
                values[i] = array.optString(i)
            }
            args = values
        }
        if (args == null) {
            // Without arguments, the resource is returned unformatted.
            return resources.getString(identifier)
        }
        try {
            // A format string that needs more arguments than were supplied throws here. The error
            // is logged and null is returned.
            return resources.getString(identifier, *args)
        } catch (e: MissingFormatArgumentException) {
            Log.w(
                "NotificationParams",
                "Missing format argument for " + stripNotificationPrefix(key) + ": " + Arrays.toString(args) +
                    " Default value will be used.",
                e
            )
            return null
        }
    }

    /** Reads [key], falling back to the "gcm.notification." spelling of a "gcm.n." key. */
    fun getString(key: String): String? {
        val bundle: BaseBundle = payload as Bundle
        var lookupKey = key
        // A missing "gcm.n.body" is looked up as "gcm.notification.body". If neither key exists,
        // the original key is read and yields null.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val alternateKey: String
            if (!key.startsWith("gcm.n.")) {
                alternateKey = key
            } else {
                alternateKey = key.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(alternateKey)) {
                lookupKey = alternateKey
            }
        }
        return bundle.getString(lookupKey)
    }

    /** Copy of the bundle keeping only analytics keys and "from". */
    fun analyticsParams(): Bundle {
        val source = payload as Bundle
        val bundle = Bundle(source)
        // Iterates the original's keys while removing from the copy, so the set being iterated is
        // never modified.
        for (key in source.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }
}
