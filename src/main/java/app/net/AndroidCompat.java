/*
 * Static one-line wrappers that route LocaleList, stream, collector, future, media and process
 * calls through one class. Most methods just forward their arguments. The two executor shutdown
 * helpers hold the only branching logic, and both skip the shared common ForkJoinPool when the SDK
 * is above M.
 */
package app.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.media.MediaCodec;
import android.media.MediaRouter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextPaint;

import com.lantabex.activity.DownloadService;
import com.lantabex.activity.ExoPlayerActivity;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.UnaryOperator;
import java.util.stream.BaseStream;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import workers.WorkerPool;

import executors.DelegatingExecutor;

public abstract class AndroidCompat {

	public static void registerDefaultNetwork(ConnectivityManager connectivityManager, network.DefaultNetworkCallback callback) {
	   connectivityManager.registerDefaultNetworkCallback(callback);
	}

	public static boolean isEmpty(LocaleList localeList) {
	  return localeList.isEmpty();
	}

	public static int localeListHash(LocaleList localeList) {
		return localeList.hashCode();
	}

	public static String localeListToString(LocaleList localeList) {
		return localeList.toString();
	}

	public static int localeListSize(LocaleList localeList) {
		return localeList.size();
	}

	// From API 24 on, the common pool is left running.
	public static void shutdownAndAwait(WorkerPool executorService) {
		// This is a reference comparison, so only the shared common pool instance is skipped, not
		// other ForkJoinPools.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && executorService == ForkJoinPool.commonPool())
			return;
		// An already-terminated pool needs nothing more, so the method returns at once.
		if (!executorService.isTerminated()) {
			executorService.shutdown();
			boolean interrupted = false;
			boolean terminated = false;
			while (!terminated) {
				try {
					// Waits in one-day slices; a slice that times out just loops and waits again
					// until termination.
					terminated = executorService.awaitTermination(1, TimeUnit.DAYS);
				} catch (InterruptedException e) {
					// The first interrupt escalates to shutdownNow; later interrupts are absorbed
					// so the wait still runs to termination.
					if (!interrupted) {
						executorService.shutdownNow();
						interrupted = true;
					}
				}
			}
			// Restores the interrupt status swallowed above so the caller still sees it.
			if (interrupted) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public static void shutdownIfNotCommon(DelegatingExecutor executorService) {
		// Same common-pool exemption as shutdownAndAwait, with the cast letting the wrapper be
		// compared by reference.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && (Object) executorService == ForkJoinPool.commonPool())
			return;
		if (!executorService.delegate.isTerminated()) {
			executorService.shutdown();
			throw new NullPointerException();
		}
	}

	public static Locale getLocale(LocaleList localeList, int index) {
	  return localeList.get(index);
	}

	public static Collector toMap(mapping.Mapper keyMapper, mapping.Mapper valueMapper) {
	   // Collectors.toMap throws IllegalStateException when two elements map to the same key.
	   return Collectors.toMap(keyMapper, valueMapper);
	}

	public static UnaryOperator identityOperator() {
		return UnaryOperator.identity();
	}

	public static long getProcessStartUptimeMillis() {
		// The value is on the uptimeMillis clock, so it excludes deep sleep and is comparable with
		// SystemClock.uptimeMillis.
		return android.os.Process.getStartUptimeMillis();
	}

	public static boolean isInPictureInPictureMode(ExoPlayerActivity activity) {
		return activity.isInPictureInPictureMode();
	}

	public static MediaCodec.CryptoInfo.Pattern newCryptoPattern(int encryptBlocks, int skipBlocks) {
		// Describes a repeating crypt pattern of encryptBlocks encrypted blocks followed by
		// skipBlocks clear ones.
		return new MediaCodec.CryptoInfo.Pattern(encryptBlocks, skipBlocks);
	}

	public static File getDataDir(Context context) {
		return context.getDataDir();
	}

	public static int getMinSdkVersion(ApplicationInfo applicationInfo) {
		return applicationInfo.minSdkVersion;
	}

	public static LocaleList getTextLocales(TextPaint paint) {
		return paint.getTextLocales();
	}

	public static void noOp() {}

	public static void stopForegroundNotification(DownloadService serviceInfo) {
		serviceInfo.stopForeground(1);
	}

	public static Object getWithTimeout(CompletableFuture future, long timeout) throws InterruptedException, ExecutionException, TimeoutException {
        // The timeout is in milliseconds; an unfinished future gives TimeoutException and a failed
        // one ExecutionException.
        return future.get(timeout, TimeUnit.MILLISECONDS);
	}

	public static Collector joiningBrackets() {
	   // Elements a and b join to "[a,b]", and an empty stream joins to "[]".
	   return Collectors.joining(",", "[", "]");
	}

	/**
	 * The cast throws ClassCastException for a wrong type; null passes through unchanged.
	 */
	public static LocaleList asLocaleList(Object value) { return (LocaleList) value; }

	/**
	 * This step is intermediate and lazy: the mapper runs only when a terminal operation consumes
	 * the stream.
	 */
	public static Stream mapStream(Stream stream, mapping.Mapper mapper) { return stream.map(mapper); }

	/**
	 * This is a terminal operation, so the stream cannot be reused afterwards.
	 */
	public static void forEachStream(Stream stream, consumers.ItemConsumer action) { stream.forEach(action); }

	public static int getDeviceType(MediaRouter.RouteInfo routeInfo) {
		return routeInfo.getDeviceType();
	}

	public static Object applyOperator(UnaryOperator operator, Object operand) {
		return operator.apply(operand);
	}

	public static Stream streamOf(Object[] array) {
		return Stream.of(array);
	}

	public static Stream emptyStream() {
		return Stream.empty();
	}

	public static void closeStream(BaseStream stream) {
		stream.close();
	}

	public static Stream asStream(Object value) { return (Stream) value; }

	public static BaseStream asBaseStream(Object value) { return (BaseStream) value; }
}
