/*
 * Starts one appScanner coroutine per app in scope, all sharing one socket, without waiting for
 * any of them.
 */
package app.scanner

import android.content.pm.ApplicationInfo
import kotlinx.coroutines.launch
import okhttp3.WebSocket

internal suspend fun ScanClient.appScanLauncher(
    mSocket: WebSocket?,
    apps: List<ApplicationInfo>
) {
    apps.forEach {
        val appInfo = it
        scope?.launch { appScanner(appInfo, mSocket) }
    }
}
