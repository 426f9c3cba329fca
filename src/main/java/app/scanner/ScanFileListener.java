/*
 * Callbacks for file scans: each received file, the result list, or an error code with a message.
 */
package app.scanner;

import java.io.File;
import java.util.List;

public interface ScanFileListener {
    void onFileReceived(File file);

    void onResults(List<ApkScanResult> list);

    void onError(int error, String message);
}
