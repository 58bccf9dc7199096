package app.handlers;

import com.lantabex.activity.DownloadService;
import com.lantabex.utils.helper.AppDatabaseHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.callbacks.DownloadProgressListener;
import app.requests.ActionCallback;
import app.util.AppUtils;
import model.DownloadItem;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Kind 4: the answer to DownloadService's request for the head of its queue (second, the queued entry: item, url,
 * data the folder, title the file name). The file is written AES/CTR-encrypted with the key and iv that
 * ExoPlayerActivity decrypts downloads with; the progress goes through DownloadProgressListener to the service. A
 * finished file is stored in the item's download table (temp_name: the file name without its extension) with its
 * poster saved beside it; a failed or cancelled one is deleted. Either way the service moves on.
 */
public final class ResponseHandler implements Callback {
    public final int kind;
    public final Object first;
    public final Object second;

    public ResponseHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ((DownloadService) first).finishCurrent();
    }

    @Override
    public void onResponse(Call call, Response response) {
        DownloadService service = (DownloadService) first;
        ActionCallback entry = (ActionCallback) second;
        DownloadItem item = (DownloadItem) entry.item;
        File file = new File((String) entry.data, (String) entry.title);
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("REPLACE_KEY_16B_".getBytes(), "AES"),
                    new IvParameterSpec("REPLACE_IV_16B__".getBytes()));
            DownloadProgressListener progress = new DownloadProgressListener();
            progress.target = service;
            long total = body.contentLength();
            long written = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new CipherOutputStream(new FileOutputStream(file), cipher)) {
                for (int read; (read = in.read(buffer)) != -1; ) {
                    if (!Boolean.FALSE.equals(service.cancelled) || service.isStopped) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, read);
                    written += read;
                    if (total > 0) {
                        progress.onProgress(written, total, (float) written / total);
                    }
                }
            }
            store(service, item, file);
        } catch (Exception e) {
            file.delete();
        }
        service.finishCurrent();
    }

    private static void store(DownloadService service, DownloadItem item, File file) {
        String extension = AppUtils.toFileExtension(item.container);
        String name = file.getName();
        String tempName = name.endsWith(extension) ? name.substring(0, name.length() - extension.length()) : name;
        String icon = "";
        if (item.streamIcon != null && !item.streamIcon.isEmpty()) {
            File poster = new File(file.getParentFile(), tempName + ".jpg");
            // An episode's icon field holds its series name, no address: then there is no poster.
            try (Response answer = service.httpClient.client.newCall(new Request.Builder().url(AppUtils.stubHost(item.streamIcon)).build()).execute();
                 OutputStream out = new FileOutputStream(poster)) {
                if (answer.isSuccessful()) {
                    out.write(answer.body().bytes());
                    icon = poster.getAbsolutePath();
                }
            } catch (Exception e) {
                poster.delete();
            }
        }
        DownloadItem stored = new DownloadItem(item.name, item.streamId, icon, item.videoUrl, item.container);
        stored.tempName = tempName;
        AppDatabaseHelper database = new AppDatabaseHelper(service);
        database.addDownloadItem(item.helperName, stored);
        database.close();
    }
}
