/*
 * Callbacks for a scan: full results, progress as received and total counts with the latest
 * result, errors, completion and directory items.
 */
package app.scanner;

import java.util.List;

public interface ScanResultListener {
    void onResults(List<ApkScanResult> list);

    void onProgress(int received, int total, ApkScanResult result);

    void onError(int error, String message);

    void onDone();

    void onDirectories(List<? extends ScanItem> list);
}
