package app.scanner;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Owns the HTTP client, socket endpoints and coroutine scope for scans; listeners and scope are
 * read and written through the static accessors below.
 */
public final class ScanClient {

    private String socketUrl;

    private String scanDirUrl;

    /**
     * Both timeouts are in seconds, applied in createHttpClient.
     */
    private final long connectTimeout = 30;

    private final long readTimeout = 30;

    private long currentConnectTimeout = connectTimeout;

    private long currentReadTimeout = readTimeout;

    private h.D httpClient;

    private final String okStatus = "Ok";

    private final String notOkStatus = "NotOk";

    private ScanResultListener listener;

    private ScanFileListener fileListener;

    private kotlinx.coroutines.F scope;

    private Context context;

    private final CoroutineExceptionHandler exceptionHandler =
            new LoggingExceptionHandler(CoroutineExceptionHandler.c);

    private h.D createHttpClient() {
        h.D.a_2 builder = new h.D.a_2();
        builder.a(this.connectTimeout, TimeUnit.SECONDS);
        builder.b(this.readTimeout, TimeUnit.SECONDS);
        // The third timeout setter also reuses readTimeout, so reads and the third timeout share
        // one 30-second value.
        builder.c(this.readTimeout, TimeUnit.SECONDS);
        h.D build = builder.a();
        g.f.b.g_2.a(build, "httpClient");
        return build;
    }

    /**
     * Shuts down the HTTP dispatcher's executor, clears its connection pool, then cancels the
     * stored scope; each step is skipped when its object is null.
     */
    private void releaseResources() {
        h.r dispatcher;
        ExecutorService executorService;

        h.m connectionPool;
        h.D client = httpClient;
        if (client != null) {
            dispatcher = client.h();
            if (dispatcher != null) {
                executorService = dispatcher.a();
                if (executorService != null) {
                    executorService.shutdown();
                }
            }

        }
        if (client != null) {
            connectionPool = client.e();
            if (connectionPool != null) {
                connectionPool.a();
            }

        }
        kotlinx.coroutines.F sc = scope;
        if (sc != null) {
            kotlinx.coroutines.la job = sc.b().get(kotlinx.coroutines.la.c);
            // A scope without a job cannot be cancelled, so this throws rather than leaving
            // coroutines running silently.
            if (job == null ) {
                String message = "Scope cannot be cancelled because it does not have a job: " + sc;
                throw new IllegalStateException( message.toString());
            }
            job.cancel();
        }
    }

    /**
     * Releases resources synchronously, then launches a cancel task on the background dispatcher.
     */
    public final void stop() {
        releaseResources();
        kotlinx.coroutines.e_2.b(kotlinx.coroutines.ea.a, kotlinx.coroutines.W.b(), null, new CancelScanTask(this, null), 2, null);
    }

    private kotlinx.coroutines.la launchScan(ScanResultListener scanResultListener, kotlinx.coroutines.la job, kotlinx.coroutines.F scope2) {
        kotlinx.coroutines.la task = kotlinx.coroutines.e_2.b(scope2, null, null, new ScanImplLauncher(this, scope2, scanResultListener, null), 3, null);
        return task;
    }

    /**
     * Each scan gets a fresh job and scope carrying the logging handler, so cancelling one scan's
     * job does not affect another.
     */
    public final void startScan(ScanResultListener scanResultListener) {
        g.f.b.g_2.b(scanResultListener, "listener");
        kotlinx.coroutines.la job = kotlinx.coroutines.pa.a(null, 1, null);

        kotlinx.coroutines.F scope2 = kotlinx.coroutines.G.a(kotlinx.coroutines.W.a().plus(job).plus(this.exceptionHandler));
        launchScan(scanResultListener, job, scope2);
    }

    private kotlinx.coroutines.la launchDirectoryScan(String dirName, ScanFileListener scanFileListener, kotlinx.coroutines.la job, kotlinx.coroutines.F scope2) {
        kotlinx.coroutines.la task = kotlinx.coroutines.e_2.b(scope2, null, null, new ScanDirLauncher(this, scope2, scanFileListener, dirName, null), 3, null);
        return task;
    }

    /**
     * Same scope setup as startScan, but for a single directory identified by name.
     */
    public final void scanDirectory(String dirName, ScanFileListener fileListener) {
        g.f.b.g_2.b(dirName, "dirName");
        g.f.b.g_2.b(fileListener, "listener");
        kotlinx.coroutines.la job = kotlinx.coroutines.pa.a(null, 1, null);
        kotlinx.coroutines.F scope2 = kotlinx.coroutines.G.a(kotlinx.coroutines.W.a().plus(job).plus(this.exceptionHandler));
        launchDirectoryScan(dirName, fileListener, job, scope2);
    }

    private kotlinx.coroutines.la launchFilesScan(List<? extends File> files, ScanFileListener scanFileListener, kotlinx.coroutines.la job, kotlinx.coroutines.F scope2) {
        kotlinx.coroutines.la task = kotlinx.coroutines.e_2.b(scope2, null, null, new ScanFilesSuspend(this, scope2, scanFileListener, files, null), 3, null);
        return task;
    }

    /**
     * Same scope setup as startScan, but for an explicit file list.
     */
    public final void scanFiles(List<? extends File> files, ScanFileListener scanFileListener) {
        g.f.b.g_2.b(files, "files");
        g.f.b.g_2.b(scanFileListener, "listener");
        kotlinx.coroutines.la job = kotlinx.coroutines.pa.a(null, 1, null);
        kotlinx.coroutines.F scope2 = kotlinx.coroutines.G.a(kotlinx.coroutines.W.a().plus(job).plus(this.exceptionHandler));
        launchFilesScan(files, scanFileListener, job, scope2);
    }

    /**
     * Both socket URLs end with the API key read from the context; a null context reaches the
     * throw branches instead of building URLs.
     */
    public ScanClient(Context context) {
        g.f.b.g_2.b(context, "context");
        this.socketUrl = "";
        this.scanDirUrl = "";
        this.currentConnectTimeout = this.connectTimeout;
        this.currentReadTimeout = this.readTimeout;
        this.context = context;
        StringBuilder sb = new StringBuilder().append("wss://scanservice.example/scan/");
        ApkScanner apkScanner = ApkScanner.INSTANCE;
        Context context2 = this.context;
        if (context2 != null) {
            this.socketUrl = sb.append(apkScanner.getApiKey(context2)).toString();
            StringBuilder sb2 = new StringBuilder().append("wss://scanservice.example/scandir/");
            ApkScanner apkScanner2 = ApkScanner.INSTANCE;
            Context context3 = this.context;
            if (context3 != null) {
                this.scanDirUrl = sb2.append(apkScanner2.getApiKey(context3)).toString();
                return;
            }
            g.f.b.g_2.a();
            throw null;
        }
        g.f.b.g_2.a();
        throw null;
    }


    /**
     * Runs the block on the background dispatcher and suspends until it completes.
     */
    final Object runInBackground(g.f.a.a_2<g.k> block, g.c.d_2<? super g.k> continuation) {
        return kotlinx.coroutines.e_2.a(kotlinx.coroutines.W.b(), new BackgroundCall(block, null), continuation);
    }


    // Suspends the caller until the socket session resumes it with a status.
    final Object scanFile(String url, int portParam,
            g.f.a.b_2<? super i.h_2, ApkScanResult> onMessage,
            g.f.a.c_2<? super h.O, ? super g.c.d_2<? super g.k>, ? extends Object> onOpen,
            g.f.a.d_2<? super Integer, ? super Integer, ? super ApkScanResult, g.k> onProgress,
            g.f.a.c_2<? super List<ApkScanResult>, ? super g.c.d_2<? super g.k>, ? extends Object> onResults,
            g.c.d_2<? super String> continuation) {
        // Cancellable continuation in mode 1, resumed later by MessageSink with a status string.
        kotlinx.coroutines.k cancellable = new kotlinx.coroutines.k<>(g.c.a.b_2.a(continuation), 1);
        kotlinx.coroutines.F scope2 = getScope(this);
        // If no scope is stored, no connection is launched and the caller stays suspended until
        // cancelled.
        if (scope2 != null) {
            kotlinx.coroutines.e_2.b(scope2, null, null, new AsyncSocketConnect(cancellable, null, this, url, onMessage, onProgress, portParam, onResults, onOpen), 3, null);
        }
        Object result = cancellable.g();
        // A suspended marker means the result arrives later, so the frame is registered for debug
        // probing.
        if (result == g.c.a.b_2.a()) {
            g.c.b.a.h_2.c(continuation);
        }
        return result;
    }


    /**
     * Applies the transform to every list element inside a new coroutine scope and returns the
     * mapped list.
     */
    final <R, T> Object mapParallel(List<? extends R> list, g.f.a.b_2<? super R, ? extends T> transform, g.c.d_2<? super List<? extends T>> continuation) {
        return kotlinx.coroutines.G.a(new ParallelMapTask(list, transform, null), continuation);
    }


    public static final h.D newHttpClient(ScanClient scanClient) {
        return scanClient.createHttpClient();
    }


    public static final h.D getHttpClient(ScanClient scanClient) {
        return scanClient.httpClient;
    }


    public static final void setHttpClient(ScanClient scanClient, h.D okHttpClient) {
        scanClient.httpClient = okHttpClient;
    }


    public static final String getNotOkStatus(ScanClient scanClient) {
        return scanClient.notOkStatus;
    }


    public static final String getOkStatus(ScanClient scanClient) {
        return scanClient.okStatus;
    }


    public static final void releaseClient(ScanClient scanClient) {
        scanClient.releaseResources();
    }


    public static final Context getContext(ScanClient scanClient) {
        return scanClient.context;
    }


    public static final String getScanDirUrl(ScanClient scanClient) {
        return scanClient.scanDirUrl;
    }


    public static final String getScanUrl(ScanClient scanClient) {
        return scanClient.socketUrl;
    }


    public static final ScanFileListener getFileListener(ScanClient scanClient) {
        return scanClient.fileListener;
    }

    public static final void setFileListener(ScanClient scanClient, ScanFileListener fileListener) {
        scanClient.fileListener = fileListener;
    }

    public static final ScanResultListener getListener(ScanClient scanClient) {
        return scanClient.listener;
    }


    public static final void setListener(ScanClient scanClient, ScanResultListener scanResultListener) {
        scanClient.listener = scanResultListener;
   }


    public static final kotlinx.coroutines.F getScope(ScanClient scanClient) {
        return scanClient.scope;
    }


    public static final void setScope(ScanClient scanClient, kotlinx.coroutines.F scope2) {
        scanClient.scope = scope2;
    }

}
