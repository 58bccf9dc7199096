/*
 * Decrypts an AES/CTR encrypted local file while the player reads it. open positions a
 * CipherInputStream at the requested byte, read hands out decrypted bytes up to the requested
 * length, and close ends the stream. The single Cipher is initialised again on each open, so an
 * open and its reads must finish before the next open.
 */
package app.crypto;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.datasink.DataSink;

/**
 * Plays a downloaded file that was stored encrypted with AES/CTR: the data source that MultiTypeHolder (kind 3) makes
 * for the player. A read from any position decrypts from there, as CTR allows: the counter of that block is set in the
 * IV, and the bytes before the position within the block are dropped.
 */
public final class EncryptedDataSink implements DataSink {
    private final Cipher cipher;
    private final SecretKeySpec secretKey;
    /**
     * The starting IV of the file. counterIv adds a block count to it on each open, and the field
     * itself is never changed.
     */
    private final IvParameterSpec iv;
    private final TransferListener listener;
    private DataSpec dataSpec;
    private InputStream input;
    private long bytesRemaining;

    public EncryptedDataSink(Cipher cipher, SecretKeySpec secretKey, IvParameterSpec iv, TransferListener listener) {
        this.cipher = cipher;
        this.secretKey = secretKey;
        this.iv = iv;
        this.listener = listener;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        this.dataSpec = dataSpec;
        File file = new File(dataSpec.uri.getPath());
        if (listener != null) {
            listener.onTransferInitializing(this, dataSpec, false);
        }
        FileInputStream fileInput = new FileInputStream(file);
        long position = dataSpec.position;
        // Example: position 100 gives block 6, so 96 bytes are skipped, the counter is advanced by
        // 6, and 4 decrypted bytes are dropped below.
        long blockStart = position / 16;
        // A file shorter than the block start cannot be read from there and ends in EOFException.
        if (fileInput.skip(blockStart * 16) != blockStart * 16) {
            fileInput.close();
            throw new EOFException();
        }
        try {
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(counterIv(blockStart)));
        } catch (Exception e) {
            fileInput.close();
            throw new IOException(e);
        }
        input = new CipherInputStream(fileInput, cipher);
        int partial = (int) (position % 16);
        for (int skipped = 0; skipped < partial; skipped++) {
            if (input.read() == -1) {
                throw new EOFException();
            }
        }
        // The file length is taken as the playable length, so a request past the end gives a
        // negative count and fails.
        long available = file.length() - position;
        bytesRemaining = dataSpec.length != C.LENGTH_UNSET ? Math.min(dataSpec.length, available) : available;
        if (bytesRemaining < 0) {
            throw new EOFException();
        }
        if (listener != null) {
            listener.onTransferStart(this, dataSpec, false);
        }
        return bytesRemaining;
    }

    /** The IV whose counter is advanced by the given number of blocks. */
    private byte[] counterIv(long blocks) {
        byte[] start = iv.getIV();
        // The IV is read as an unsigned big-endian number, so the carry runs across bytes. For
        // example, a last byte of 0xFF plus one becomes 0x00 and raises the byte before it.
        byte[] sum = new BigInteger(1, start).add(BigInteger.valueOf(blocks)).toByteArray();
        byte[] counter = new byte[start.length];
        int copy = Math.min(sum.length, counter.length);
        // toByteArray can be shorter than the IV, or one byte longer from a sign byte or a carry
        // past the top. Copying the low bytes right-aligned zero-fills the front and drops that
        // extra byte, so the counter wraps.
        System.arraycopy(sum, sum.length - copy, counter, counter.length - copy, copy);
        return counter;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        if (bytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        // Reads never ask for more than bytesRemaining, so a bounded DataSpec stops at its length.
        int read = input.read(buffer, offset, (int) Math.min(length, bytesRemaining));
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        bytesRemaining -= read;
        if (listener != null) {
            listener.onBytesTransferred(this, dataSpec, false, read);
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return dataSpec != null ? dataSpec.uri : null;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public void close() throws IOException {
        try {
            if (input != null) {
                input.close();
            }
        } finally {
            // The finally block clears the stream and reports the end even if closing throws.
            // Clearing dataSpec keeps a second close from reporting twice.
            input = null;
            if (dataSpec != null && listener != null) {
                listener.onTransferEnd(this, dataSpec, false);
            }
            dataSpec = null;
        }
    }
}
