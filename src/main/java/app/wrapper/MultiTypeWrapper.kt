/*
 * Bundles many unrelated roles into one object: the constructor picks an integer kind and stores a
 * matching helper in value, and the methods cast value to the type their role expects. One
 * instance can act as a counter, an RTSP-style header list, a varint byte writer, a
 * content-provider query client, a WebView provider factory adapter, a ContentInfo view, a toolbar
 * menu callback, a flow of values, or a callback into one of several activities for login, EPG and
 * download events. Apart from the kind switches in onStart, updateEpgInfo and toString, no method
 * checks kind before casting. A method must therefore only be called on an instance whose
 * constructor stored the type it expects, or the cast throws ClassCastException.
 */
package app.wrapper

import android.Manifest
import android.content.ClipData
import android.content.ComponentName
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import appbar.ActionMenuView
import appbar.Toolbar
import androidx.nemosofts.material.Toasty
import androidx.nemosofts.utils.DeviceUtils
import androidx.nemosofts.utils.EncrypterUtils
import androidx.nemosofts.utils.FormatUtils
import androidx.nemosofts.utils.NetworkUtils
import appbar.ToolbarMenuCallback
import boundary.BoundaryCast
import capacity.CapacityHolder
import collector.SafeValueCollector
import com.lantabex.R
import com.lantabex.activity.AddPlaylistActivity
import com.lantabex.activity.DetailsSeriesActivity
import com.lantabex.activity.EPGTwoActivity
import com.lantabex.activity.ExoPlayerLiveActivity
import com.lantabex.activity.PlaylistActivity
import compat.ContentInfoAccess
import compat.InsetsControllerApi30
import epg.EpgCallback
import helper.LoginListener
import insets.InsetsControllerBase
import model.DownloadItem
import model.EpgListing as EpgItem
import model.EpisodeItem
import model.PlaylistItem
import json.JsonBuilder
import json.JsonConverter
import lambda.BinaryFunction
import menu.MenuCallback
import app.view.menu.MenuBuilder as MenuModel
import multimap.HeaderListBuilder
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONObject
import androidx.core.content.ContextCompat
import provider.ContentQuery
import rtsp.HeaderNames
import sink.ByteChunk
import sink.ByteSink
import stream.ValueCollector
import stream.ValueStream
import app.util.AppUtils
import webkit.FeatureSupport
import webkit.ProviderFactory
import widget.MenuItemClickHandler
import widget.ToolbarMenuListener
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The interfaces are implemented side by side; any given instance supports only the ones whose
 * cast target matches value.
 */
class MultiTypeWrapper : ValueStream, ContentQuery, EpgCallback, MenuCallback,
    MenuItemClickHandler, LoginListener, ContentInfoAccess,
    ProviderFactory, FeatureSupport {

    // Selects which of the wrapped roles this instance plays.
    @JvmField
    var kind = 0
    /**
     * Holds the role object chosen by the constructor; it is null after the (Char, Int)
     * constructor and may be null for kind 4 when no provider client could be acquired.
     */
    @JvmField
    var value: Any? = null

    /**
     * The marker argument is never read; it only selects this overload. Kind 12 gets a header list
     * builder for addHeader, and every other kind gets an AtomicLong for increment.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        this.value = when (kind) {
            12 -> HeaderListBuilder(14, false)
            else -> AtomicLong()
        }
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Leaves value null, so only methods that do not cast value, such as the kind 28 branch of
     * onStart, are usable on such an instance.
     */
    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    constructor(capacity: Int) {
        this.kind = 6
        this.value = CapacityHolder(capacity)
    }

    constructor(contentInfo: ContentInfo) {
        this.kind = 22
        this.value = contentInfo
    }
    /**
     * acquireUnstableContentProviderClient returns null when no provider serves the uri; query and
     * close both handle that null.
     */
    constructor(context: Context, uri: Uri) {
        this.kind = 4
        value = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }
    constructor(view: View) {
        this.kind = 23
        // On API 30 and above, the newer insets controller is used and told its host view; older
        // releases fall back to the base controller with the same view.
        if (Build.VERSION.SDK_INT >= 30) {
            val g = InsetsControllerApi30(view, 19)
            g.hostView = view
            this.value = g
        } else {
            this.value = InsetsControllerBase(view, 19)
        }
    }
    constructor(byteWriteChannel: ByteSink) {
        this.kind = 14
        this.value = byteWriteChannel
    }
    /**
     * Delegating to this(12, 0) first is what puts the HeaderListBuilder into value, so the
     * addHeader calls below have a list to write to. Session is added only when non-null; for
     * example, ("ua", null, 3) yields just User-Agent and CSeq "3".
     */
    constructor(userAgent: String, session: String?, cSeq: Int) : this(12, 0.toByte()) {
        addHeader("User-Agent", userAgent)
        addHeader("CSeq", cSeq.toString())
        session?.let {
            addHeader("Session", it)
        }
    }
    constructor(classTokenFactory: BinaryFunction) {
        this.kind = 2
        this.value = classTokenFactory
    }

    /**
     * Requires value to be the BinaryFunction from the kind 2 constructor; the function receives
     * the wrapped collector and the continuation.
     */
    override suspend fun collect(collector: ValueCollector) {
        // Wrapping the collector with the current coroutine context lets emissions be checked
        // against the collecting context.
        val safeCollector = SafeValueCollector(collector, coroutineContext)
        try {
            // Runs the block with the current continuation so it may suspend.
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                (this.value as BinaryFunction).invoke(safeCollector, continuation)
            }
        } finally {
            // Runs whether the block returns, suspends and resumes, or throws, so the wrapper's
            // intercepted state is always released.
            safeCollector.releaseIntercepted()
        }
    }
    /**
     * Only valid on instances built by the (Int, Byte) constructor with a kind other than 12;
     * getAndAdd makes concurrent increments from several threads not lose counts.
     */
    override fun increment() {
        (this.value as AtomicLong).getAndAdd(1)
    }
    /**
     * Passes the values array as arguments for the single "query = ?" placeholder, with no sort
     * order and no cancellation signal. A RemoteException from the provider process is logged and
     * turned into a null cursor, as is a missing client.
     */
    override fun query(uri: Uri?, projection: Array<String?>?, values: Array<String?>?): Cursor? {
        val client = this.value as ContentProviderClient?
        if (client == null) {
            return null
        }
        try {
            // A null uri makes the !! throw NullPointerException before any provider call.
            return client.query(uri!!, projection, "query = ?", values, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }
    /**
     * A null client (no provider found) makes this a no-op, so close can be called regardless of
     * whether acquisition succeeded.
     */
    override fun close() {
        val client = this.value as ContentProviderClient?
        if (client != null) {
            if (client is AutoCloseable) {
                client.close()
            } else {
                if (client is ExecutorService) {
                    com.google.android.gms.internal.measurement.b_2.x(client as ExecutorService)
                    return
                }
                client.release()
            }
        }
    }
    /**
     * Requires a non-null WebView; the raw object returned by the factory is converted to the
     * typed boundary interface by BoundaryCast.
     */
    override fun createWebView(view: WebView?): WebViewProviderBoundaryInterface {
        return BoundaryCast.cast(
            WebViewProviderBoundaryInterface::class.java,
            (this.value as WebViewProviderFactoryBoundaryInterface).createWebView(view!!)
        ) as WebViewProviderBoundaryInterface
    }
    override fun getSupportedFeatures2(): Array<String?>? {
        return (this.value as WebViewProviderFactoryBoundaryInterface).supportedFeatures as Array<String?>
    }
    override fun getStatics(): StaticsBoundaryInterface? {
        return BoundaryCast.cast(
            StaticsBoundaryInterface::class.java,
            (this.value as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }
    /**
     * These ContentInfo accessors all require the kind 22 constructor and read straight from the
     * stored ContentInfo.
     */
    override fun getContentInfo(): ContentInfo {
        return this.value as ContentInfo
    }
    override fun getFlags2(): Int {
        return (this.value as ContentInfo).flags
    }
    override fun getSource2(): Int {
        return (this.value as ContentInfo).source
    }
    override fun getClip2(): ClipData {
        return (this.value as ContentInfo).clip
    }
    /**
     * Trims every character at or below the space character, which covers spaces and control
     * characters such as CR and LF, from both ends of name and value. The name is then passed
     * through HeaderNames.toStandardName before being stored.
     */
    fun addHeader(name: String, value: String) {
        (this.value as HeaderListBuilder).put(
            HeaderNames.toStandardName(name.trim { it <= ' ' }),
            value.trim { it <= ' ' }
        )
    }
    private fun clearState() {}

    /**
     * Expects value to be an ActionMenuView whose linked object is another MultiTypeWrapper
     * holding a Toolbar. The item is offered first to the toolbar's own handler. Only if that
     * declines does it go to the window callback of the listener's action bar, with feature id 0.
     * Without a linked object it returns false.
     */
    override fun onMenuItemSelected(menuModel: MenuModel, item: MenuItem): Boolean {
        val menu = this.value as ActionMenuView
        if (menu.S != null) {
            val toolbar =
                (menu.S as MultiTypeWrapper).value as Toolbar
            var onMenuItemClick = false
            if (toolbar.b0.a(item)) {
                onMenuItemClick = true
            } else {
                val listener: ToolbarMenuListener? = toolbar.d0
                if (listener != null) {
                    onMenuItemClick =
                        (listener as ToolbarMenuCallback).actionBar.windowCallback.onMenuItemSelected(0, item)
                }
            }
            if (onMenuItemClick) {
                return true
            }
        }
        return false
    }

    /**
     * Each element must be a String; a non-String element throws ClassCastException at the cast.
     */
    fun addHeaders(splitInput: MutableList<*>) {
        for (i in splitInput.indices) {
            val header: String = splitInput.get(i) as String
            // The limit of 2 splits only at the first colon, so "Session: abc:def" gives name
            // "Session" and value "abc:def". A line with no colon yields one section and is
            // skipped.
            val sections = header.split(Regex(":\\s?"), 2)
            if (sections.size == 2) {
                addHeader(sections[0], sections[1])
            }
        }
    }

    override fun updateMenu(menu: MenuModel) {
        // The presenter may be absent, in which case the menu update is silently dropped.
        val menuPresenter = (this.value as ActionMenuView).N
        menuPresenter?.updateMenu(menu)
    }

    fun writeMessage(value: ByteChunk) {
        (this.value as ByteSink).write(value)
    }

    /**
     * Write uint32.
     *
     *
     * If number is negative, 5 bytes are used.
     *
     *
     */
    fun writeVarInt32(value: Int) {
        // Worked example: 300 has low seven bits 44, so the loop writes 44 or 128 = 172, shifts to
        // 2, then exits because 2 and -128 is 0, and writes 2. The result is the two bytes 172, 2,
        // least significant group first.
        var value = value
        while ((value and -128) != 0) {
            (this.value as ByteSink).writeByte((value and 127) or 128)
            value = value ushr 7
        }
        (this.value as ByteSink).writeByte(value)
    }

    /**
     * Write uint64.
     *
     *
     * If number is negative, 10 bytes are used.
     *
     *
     */
    fun writeVarInt64(value: Long) {
        // The mask 127.inv() keeps every bit above the low seven. The loop uses ushr, so the sign
        // bit shifts down as well and a negative value terminates after ten bytes.
        var value = value
        while ((value and 127.inv().toLong()) != 0L) {
            (this.value as ByteSink).writeByte(((value and 127L) or 128L).toInt())
            value = value ushr 7
        }
        (this.value as ByteSink).writeByte(value.toInt())
    }

    /**
     * Requires value to be an AddPlaylistActivity; a finishing activity ignores the result
     * entirely so no UI or prefs are touched.
     */
    override fun onLoginResult(status: String?, message: String?, playlists: ArrayList<*>) {
        val t = this.value as AddPlaylistActivity

        if (t.isFinishing) {
            return
        }

        // The dismiss happens before the status check, so the progress dialog is closed on both
        // success and failure.
        if (t.progressDialog != null && t.progressDialog!!.isShowing) {
            try {
                t.progressDialog!!.dismiss()
            } catch (e: IllegalArgumentException) {
                // The dialog may already be detached from its window.
            }
        }

        // Only the exact status "1" counts as success; null or any other string takes the error
        // branch and shows message.
        if ("1" == status) {
            if (playlists.isEmpty()) {
                t.showAddProgress(true)
                Toasty.makeText(t, t.getString(R.string.err_no_data_found), 0)
            } else {
                val builder = JsonBuilder()
                builder.configure()
                // The playlists list is serialized with a configured JsonBuilder and stored under
                // "json_playlist" before the account is saved or the next screen is opened.
                t.sessionHelper.putStringPref("json_playlist", JsonConverter(builder).toJson(playlists))
                // Comparing with Boolean.FALSE means a null browseMode is treated like true, so no
                // new account is added and no user id is set.
                if (java.lang.Boolean.FALSE == t.browseMode) {
                    // The text of the name field is used for three of the PlaylistItem fields; the
                    // URL field supplies the fifth.
                    val playlist = t.playlistHelper.addUserAccount(
                        PlaylistItem(
                            "",
                            t.nameInput.text.toString(),
                            t.nameInput.text.toString(),
                            t.nameInput.text.toString(),
                            t.urlInput.text.toString(),
                            "playlist"
                        )
                    )
                    t.prefsHelper.setUserId(playlist)
                }
                t.prefsHelper.setLoginType("playlist")
                t.prefsHelper.setProfileName(t.nameInput.text.toString())
                Toast.makeText(t, "Login successfully.", Toast.LENGTH_SHORT).show()
                // FLAG_ACTIVITY_CLEAR_TOP together with finish() leaves PlaylistActivity without
                // this add screen beneath it.
                t.startActivity(Intent(t, PlaylistActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                t.finish()
            }
        } else {
            t.showAddProgress(true)
            Toasty.makeText(t, message, 0)
        }
    }

    override fun onStart() {
        // Kind 24 expects AddPlaylistActivity, kind 28 does nothing, and every other kind assumes
        // value is an ExoPlayerLiveActivity.
        when (this.kind) {
            24 -> {
                val t = this.value as AddPlaylistActivity
                t.showAddProgress(false)
                if (!t.isFinishing) {
                    if (t.progressDialog != null && !t.progressDialog!!.isShowing) {
                        t.progressDialog!!.show()
                    }
                }
            }
            28 -> {
            }
            else -> {
                // Hides and blanks the EPG panel so stale programme text does not show while new
                // data loads; updateEpgInfo makes it visible again.
                val t = this.value as ExoPlayerLiveActivity
                t.epgLayout.visibility = View.GONE
                t.epgTitle.text = ""
                t.epgTime.text = ""
            }
        }
    }

    /**
     * A null episode does nothing, and so does a missing download helper, database helper or
     * shared preference object, without any message. Each later guard shows a toast and stops:
     * features disabled, no connection, download network restriction, already downloading, or
     * already downloaded.
     */
    fun downloadEpisode(episode: EpisodeItem?) {
        val t = this.value as DetailsSeriesActivity

        episode?.let {
            var containerExt = episode.container
            val episodeId = episode.id
            if (t.downloadHelper != null && t.dbHelper != null && t.sharedPref != null) {
                if (!t.canUseFeatures) {
                    Toasty.makeText(t, t.getString(R.string.err_cannot_use_features), 2)
                    return
                }
                if (!NetworkUtils.isConnected(t)) {
                    Toasty.makeText(t, t.getString(R.string.err_internet_not_connected), 0)
                    return
                }
                if (!com.bumptech.glide.c_2.b(t, t.sharedPref)) {
                    Toasty.makeText(t, t.getString(R.string.err_download_network_restricted), 2)
                    return
                }
                // The permission to check depends on the release: READ_MEDIA_VIDEO from API 33,
                // READ_EXTERNAL_STORAGE from API 29, WRITE_EXTERNAL_STORAGE before that.
                val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_VIDEO
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                } else {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
                // A result of 0 is PERMISSION_GRANTED. When the permission is not granted, the
                // request is launched and this call ends without downloading, so the user must
                // start the download again after granting.
                val permission: Boolean = ContextCompat.checkSelfPermission(t, storagePermission) == 0 || run {
                    t.permissionLauncher.launch(storagePermission)
                    false
                }

                if (permission) {
                    // TV boxes and releases before API 33 skip the notification permission;
                    // otherwise it is checked and requested the same way as storage.
                    val postNotificationPermission = if (DeviceUtils.isTvBox(t) || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        true
                    } else {
                        ContextCompat.checkSelfPermission(t, Manifest.permission.POST_NOTIFICATIONS) == 0 || run {
                            t.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            false
                        }
                    }

                    if (postNotificationPermission) {
                        if (DetailsSeriesActivity.isDownloading(episodeId)) {
                            Toasty.makeText(t, t.getString(R.string.downloading), 2)
                            return
                        }
                        if (t.dbHelper!!.hasDownloadedFile("download_episode", episodeId, AppUtils.toFileExtension(containerExt))) {
                            Toasty.makeText(t, t.getString(R.string.already_download), 2)
                            return
                        }

                        var movieName = episode.movieName
                        if (movieName.isNullOrEmpty()) movieName = t.seriesName ?: ""
                        // The extension defaults to "mp4", and a leading dot is stripped, so
                        // ".mkv" becomes "mkv".
                        if (containerExt.isNullOrEmpty()) containerExt = "mp4"
                        val extension = if (containerExt.startsWith(".")) containerExt.substring(1) else containerExt
                        val fileType = extension
                        // Example: with episode id 42 and extension mkv, the path is the API URL
                        // followed by "series/", user name, "/", password, "/" and "42.mkv".
                        val filePath = t.sharedPref!!.getApiUrl("") + "series/" + t.sharedPref!!.getUserName() + "/" + t.sharedPref!!.getPassword() + "/" + episodeId + "." + extension

                        val modTask: DownloadItem = DownloadItem(episode.title, episode.id, movieName, filePath, fileType)
                        // The type is set to the same "download_episode" key that is passed to
                        // startDownload and used by the duplicate check above.
                        modTask.type = "download_episode"
                        t.downloadHelper!!.startDownload("download_episode", modTask)
                    }
                }
            }
        }
    }

    /**
     * Only the first listing is shown. Its title is base64-decoded and its start and end are
     * formatted with the user's 12/24-hour setting as "start - end".
     */
    override fun updateEpgInfo(epgItems: ArrayList<*>) {
        when(this.kind) {
            28 -> {
                val t = this.value as EPGTwoActivity

                if (t.isFinishing) {
                    return
                }

                // The EPG screen (kind 28) shows an explicit no-data message and "-" for an empty
                // list. The live player instead leaves its panel as onStart left it, hidden.
                if (epgItems.isEmpty()) {
                    t.epgTitle.setText(R.string.err_no_data_found)
                    t.epgTime.text = "-"
                } else {
                    t.epgTitle.text = EncrypterUtils.decodeBase64((epgItems[0] as EpgItem).title)
                    t.epgTime.text = FormatUtils.getTimestamp((epgItems[0] as EpgItem).start, t.sharedPref.is24HourFormat()) + " - " + FormatUtils.getTimestamp((epgItems[0] as EpgItem).end, t.sharedPref.is24HourFormat())
                }
            }
            else -> {
                val t = this.value as ExoPlayerLiveActivity

                if (t.isFinishing) {
                    return
                }

                if (epgItems.isNotEmpty()) {
                    t.epgTitle.text = EncrypterUtils.decodeBase64((epgItems[0] as EpgItem).title)
                    t.epgTime.text = FormatUtils.getTimestamp((epgItems[0] as EpgItem).start, t.userPrefs.is24HourFormat()) + " - " + FormatUtils.getTimestamp((epgItems[0] as EpgItem).end, t.userPrefs.is24HourFormat())
                    t.epgLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun toString(): String {
        // Kind 0 prints the JSON text, 17 the short flattened component name, 22 the wrapped
        // ContentInfo, and any other kind the default object string.
        return when (this.kind) {
            0 -> (this.value as JSONObject).toString()
            17 -> "ProviderMetadata{ componentName=" + (this.value as ComponentName).flattenToShortString() + " }"
            22 -> "ContentInfoCompat{" + (this.value as ContentInfo) + "}"
            else -> super.toString()
        }
    }
}
