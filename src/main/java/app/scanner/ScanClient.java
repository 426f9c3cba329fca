/*
 * Entry point for scans, holding the scan and directory-scan socket URLs built from the service
 * address and API key, plus an OkHttp client, two listeners and a coroutine scope. Each of
 * startScan, scanDirectory and scanFiles creates a fresh parentless Job and a scope on the Default
 * dispatcher that carries that job and a logging exception handler, then hands the work to a
 * launcher object. Launchers and callbacks read and write the client, listeners and scope through
 * the accessors. stop and releaseClient tear down only the HTTP client and scope previously stored
 * through setHttpClient and setScope.
 */
package app.scanner;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Owns the HTTP client, socket endpoints and coroutine scope for scans; listeners and scope are
 * read and written through the static accessors below (Java callers) and the instance accessors
 * (the Kotlin scan steps; their suspend helpers are in ScanClientHelpers.kt).
 */
public final class ScanClient {

    /**
     * Socket endpoint for app scans, formed as the service address plus "scan/" plus the API key;
     * it stays empty until the constructor finishes.
     */
    private String socketUrl;

    /**
     * Same form as socketUrl, with "scandir/" in place of "scan/".
     */
    private String scanDirUrl;

    /**
     * Seconds, used for the connect timeout.
     */
    private final long connectTimeout = 30;

    /**
     * Seconds, used for both the read timeout and the write timeout.
     */
    private final long readTimeout = 30;

    /**
     * Only the client stored here is shut down by releaseResources; newHttpClient does not set it.
     */
    private OkHttpClient httpClient;

    /**
     * Status string the socket listener delivers when the socket closes normally.
     */
    private final String okStatus = "Ok";

    /**
     * Status string the socket listener delivers when the socket fails.
     */
    private final String notOkStatus = "NotOk";

    private ScanResultListener listener;

    private ScanFileListener fileListener;

    /**
     * This is the scope that releaseResources cancels. The scan methods below do not store the
     * scopes they create, so it is set only through setScope.
     */
    private CoroutineScope scope;

    private Context context;

    private final CoroutineExceptionHandler exceptionHandler =
            new LoggingExceptionHandler(CoroutineExceptionHandler.Key);

    /**
     * Builds a new client with 30-second connect, read and write timeouts; each call returns a
     * separate instance.
     */
    private OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(this.connectTimeout, TimeUnit.SECONDS);
        builder.readTimeout(this.readTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(this.readTimeout, TimeUnit.SECONDS);
        OkHttpClient build = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(build, "httpClient");
        return build;
    }

    /**
     * Teardown runs in this order: the dispatcher executor is shut down so new HTTP calls are
     * refused, idle pooled connections are evicted, and then the scope's job is cancelled. A null
     * client or scope is skipped, but a scope without a Job throws IllegalStateException after the
     * HTTP steps have already run.
     */
    private void releaseResources() {
        Dispatcher dispatcher;
        ExecutorService executorService;

        ConnectionPool connectionPool;
        OkHttpClient client = httpClient;
        if (client != null) {
            dispatcher = client.dispatcher();
            if (dispatcher != null) {
                executorService = dispatcher.executorService();
                if (executorService != null) {
                    // ExecutorService.shutdown lets already submitted tasks finish but rejects new
                    // ones.
                    executorService.shutdown();
                }
            }

        }
        if (client != null) {
            connectionPool = client.connectionPool();
            if (connectionPool != null) {
                connectionPool.evictAll();
            }

        }
        CoroutineScope sc = scope;
        if (sc != null) {
            Job job = sc.getCoroutineContext().get(Job.Key);
            if (job == null ) {
                String message = "Scope cannot be cancelled because it does not have a job: " + sc;
                throw new IllegalStateException(message);
            }
            // Cancelling the job cancels every coroutine launched in this scope; the null argument
            // means no specific cause is given.
            job.cancel((CancellationException) null);
        }
    }

    public final void stop() {
        releaseResources();
        new CancelScanTask(this).start();
    }

    private Job launchScan(ScanResultListener scanResultListener, Job job, CoroutineScope scope2) {
        return new ScanImplLauncher(this).start(scope2, scanResultListener);
    }

    public final void startScan(ScanResultListener scanResultListener) {
        Intrinsics.checkParameterIsNotNull(scanResultListener, "listener");
        // The job has no parent, so cancelling it affects only this scan's coroutines.
        Job job = JobKt.Job((Job) null);

        // Work runs on the Default dispatcher, and uncaught exceptions go to the logging handler.
        CoroutineScope scope2 = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(job).plus(this.exceptionHandler));
        launchScan(scanResultListener, job, scope2);
    }

    private Job launchDirectoryScan(String dirName, ScanFileListener scanFileListener, Job job, CoroutineScope scope2) {
        return new ScanDirLauncher(this, scope2, scanFileListener, dirName).start();
    }

    public final void scanDirectory(String dirName, ScanFileListener fileListener) {
        Intrinsics.checkParameterIsNotNull(dirName, "dirName");
        Intrinsics.checkParameterIsNotNull(fileListener, "listener");
        Job job = JobKt.Job((Job) null);
        CoroutineScope scope2 = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(job).plus(this.exceptionHandler));
        launchDirectoryScan(dirName, fileListener, job, scope2);
    }

    private Job launchFilesScan(List<? extends File> files, ScanFileListener scanFileListener, Job job, CoroutineScope scope2) {
        return new ScanFilesSuspend(this, scope2, scanFileListener, files).start();
    }

    public final void scanFiles(List<? extends File> files, ScanFileListener scanFileListener) {
        Intrinsics.checkParameterIsNotNull(files, "files");
        Intrinsics.checkParameterIsNotNull(scanFileListener, "listener");
        Job job = JobKt.Job((Job) null);
        CoroutineScope scope2 = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(job).plus(this.exceptionHandler));
        launchFilesScan(files, scanFileListener, job, scope2);
    }

    /**
     * Both socket URLs are the service address from the manifest (ApkScanner.getServiceUrl) plus a
     * path ending with the API key read from the context; a null context reaches the throw branches
     * instead of building URLs.
     */
    public ScanClient(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.socketUrl = "";
        this.scanDirUrl = "";
        this.context = context;
        // Example: with service address S and key K, socketUrl becomes S + "scan/" + K and
        // scanDirUrl becomes S + "scandir/" + K.
        StringBuilder sb = new StringBuilder().append(ApkScanner.INSTANCE.getServiceUrl(context)).append("scan/");
        ApkScanner apkScanner = ApkScanner.INSTANCE;
        Context context2 = this.context;
        if (context2 != null) {
            this.socketUrl = sb.append(apkScanner.getApiKey(context2)).toString();
            StringBuilder sb2 = new StringBuilder().append(ApkScanner.INSTANCE.getServiceUrl(context)).append("scandir/");
            ApkScanner apkScanner2 = ApkScanner.INSTANCE;
            Context context3 = this.context;
            if (context3 != null) {
                this.scanDirUrl = sb2.append(apkScanner2.getApiKey(context3)).toString();
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }


    /**
     * Returns a new client on each call without storing it; pass it to setHttpClient so that stop
     * can shut it down.
     */
    public final OkHttpClient newHttpClient() {
        return this.createHttpClient();
    }


    public final OkHttpClient getHttpClient() {
        return this.httpClient;
    }


    public final void setHttpClient(OkHttpClient okHttpClient) {
        this.httpClient = okHttpClient;
    }


    /**
     * These static accessors take the client explicitly, which lets other classes read its private
     * fields.
     */
    public static final String getNotOkStatus(ScanClient scanClient) {
        return scanClient.notOkStatus;
    }


    public static final String getOkStatus(ScanClient scanClient) {
        return scanClient.okStatus;
    }


    /**
     * Called by ErrorAndReleaseAction after it closes the socket; it has the same effect as stop
     * without starting a CancelScanTask.
     */
    public static final void releaseClient(ScanClient scanClient) {
        scanClient.releaseResources();
    }


    public final Context getContext() {
        return this.context;
    }


    public final String getScanDirUrl() {
        return this.scanDirUrl;
    }


    public final String getScanUrl() {
        return this.socketUrl;
    }


    public static final ScanFileListener getFileListener(ScanClient scanClient) {
        return scanClient.fileListener;
    }

    public final void setFileListener(ScanFileListener fileListener) {
        this.fileListener = fileListener;
    }

    public static final ScanResultListener getListener(ScanClient scanClient) {
        return scanClient.listener;
    }


    /**
     * ScanListenerCallback reads the listener when it runs, so replacing the listener here changes
     * who receives later results.
     */
    public final void setListener(ScanResultListener scanResultListener) {
        this.listener = scanResultListener;
   }


    public static final CoroutineScope getScope(ScanClient scanClient) {
        return scanClient.scope;
    }


    public final void setScope(CoroutineScope scope2) {
        this.scope = scope2;
    }

    /**
     * Instance getters of the values read statically above, for the Kotlin scan steps (Kotlin reads
     * them as properties: scope, fileListener, listener, okStatus, notOkStatus).
     */
    public final CoroutineScope getScope() {
        return this.scope;
    }

    public final ScanFileListener getFileListener() {
        return this.fileListener;
    }

    public final ScanResultListener getListener() {
        return this.listener;
    }

    public final String getOkStatus() {
        return this.okStatus;
    }

    public final String getNotOkStatus() {
        return this.notOkStatus;
    }
}
