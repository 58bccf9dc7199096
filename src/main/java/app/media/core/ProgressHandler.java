package app.media.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.callbacks.DownloadProgressListener;

import com.lantabex.activity.DownloadService;

/**
 * Brings the download progress that DownloadProgressListener posts from a worker thread (kind 12) to the main
 * thread: message 1 (started) becomes the service's message 0, message 2 (progress) its percent, message 3
 * (finished) a full percent.
 */
public final class ProgressHandler extends Handler {
    public final DownloadProgressListener listener;
    public final int kind;

    public ProgressHandler(DownloadProgressListener listener, Looper looper, int kind) {
        super(looper);
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                Handler serviceHandler = ((DownloadService) listener.target).handler;
                serviceHandler.sendMessage(serviceHandler.obtainMessage(0));
                break;
            }
            case 2:
                listener.sendPercent(msg.getData().getFloat("percent"));
                break;
            case 3:
                listener.sendPercent(1f);
                break;
            default:
                break;
        }
    }
}
