package com.lantabex.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.lantabex.R;

import java.util.ArrayList;

import app.http.HttpClient;
import app.http.call.HttpCall;
import app.net.AndroidCompat;
import app.tasks.TaskRunnable;
import app.util.AppUtils;
import model.DownloadItem;

/**
 * Foreground service that downloads movies and episodes one after the other. START and ADD queue a file (extras
 * downloadUrl, file_path, file_name, file_container, item); CANCEL_SINGLE drops the download of a stream_id.
 * TaskRunnable kind 15 requests the head of the queue, and ResponseHandler kind 4 writes it (encrypted as the player
 * decrypts it), reports the progress through the handler, stores the row and moves on to the next.
 */
public final class DownloadService extends Service {

    public static DownloadService instance;
    /** The queue, head first: items with their progress, and for each the file name, folder and address. */
    public static final ArrayList<DownloadItem> downloadItems = new ArrayList<>();
    public static final ArrayList<String> downloadTitles = new ArrayList<>();
    public static final ArrayList<String> downloadPaths = new ArrayList<>();
    public static final ArrayList<String> downloadUrls = new ArrayList<>();
    /** The screens read the same queue under these names: empty means nothing runs or waits. */
    public static final ArrayList<DownloadItem> downloadQueue = downloadItems;
    public static final ArrayList<DownloadItem> downloadList = downloadItems;
    public static final ArrayList<DownloadItem> activeIds = downloadItems;

    private static final String CHANNEL_ID = "downloads";
    private static final int NOTIFICATION_ID = 1101;

    public boolean isStopped;
    public Boolean cancelled = Boolean.FALSE;
    public HttpClient httpClient;
    public HttpCall activeCall;
    /** Message 0: a download started; message 1: its percent (obj, text). */
    public Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper(), this::onProgressMessage);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("com.mydownload.action.START".equals(action) || "com.mydownload.action.ADD".equals(action)) {
            startForeground(NOTIFICATION_ID, notification(getString(R.string.downloading), 0));
            boolean idle;
            synchronized (this) {
                idle = downloadItems.isEmpty();
                downloadItems.add((DownloadItem) intent.getSerializableExtra("item"));
                downloadTitles.add(intent.getStringExtra("file_name"));
                downloadPaths.add(intent.getStringExtra("file_path"));
                downloadUrls.add(AppUtils.stubHost(intent.getStringExtra("downloadUrl")));
            }
            if (idle) {
                handler.post(new TaskRunnable(this, 15));
            }
        } else if ("com.mydownload.action.CANCEL_SINGLE".equals(action)) {
            cancel(intent.getStringExtra("stream_id"));
        }
        return START_NOT_STICKY;
    }

    /** A running download is stopped (its response handler drops the file); a waiting one leaves the queue. */
    private void cancel(String streamId) {
        synchronized (this) {
            for (int i = 0; i < downloadItems.size(); i++) {
                if (downloadItems.get(i) != null && downloadItems.get(i).streamId.equals(streamId)) {
                    if (i == 0 && activeCall != null) {
                        cancelled = Boolean.TRUE;
                        activeCall.cancel();
                    } else {
                        removeAt(i);
                    }
                    return;
                }
            }
        }
    }

    private void removeAt(int index) {
        downloadItems.remove(index);
        downloadTitles.remove(index);
        downloadPaths.remove(index);
        downloadUrls.remove(index);
    }

    /** Called by the response handler when the head download ended, stored or not: the next one starts. */
    public void finishCurrent() {
        boolean more;
        synchronized (this) {
            if (!downloadItems.isEmpty()) {
                removeAt(0);
            }
            activeCall = null;
            cancelled = Boolean.FALSE;
            more = !downloadItems.isEmpty();
        }
        if (more && !isStopped) {
            handler.post(new TaskRunnable(this, 15));
        } else {
            handler.post(this::stopDownloads);
        }
    }

    private void stopDownloads() {
        AndroidCompat.stopForegroundNotification(this);
        stopSelf();
    }

    private boolean onProgressMessage(Message msg) {
        DownloadItem item;
        synchronized (this) {
            item = downloadItems.isEmpty() ? null : downloadItems.get(0);
        }
        if (item == null) {
            return true;
        }
        if (msg.what == 1) {
            item.progress = Integer.parseInt((String) msg.obj);
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, notification(item.name, item.progress));
        return true;
    }

    private Notification notification(String title, int progress) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string._downloads),
                    NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_file_download)
                .setContentTitle(title)
                .setContentText(progress + "%")
                .setProgress(100, progress, false)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        isStopped = true;
        if (activeCall != null) {
            activeCall.cancel();
        }
        synchronized (this) {
            downloadItems.clear();
            downloadTitles.clear();
            downloadPaths.clear();
            downloadUrls.clear();
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
