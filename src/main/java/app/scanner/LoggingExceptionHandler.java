/*
 * Coroutine context element that receives exceptions not caught inside coroutines and only logs
 * their message under the tag "@@@".
 */
package app.scanner;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override 
    public void handleException(CoroutineContext context, Throwable exception) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        Log.d("@@@", "exception " + exception.getMessage());
    }

    /**
     * The key must be CoroutineExceptionHandler.Key for coroutines to find this element, and
     * ScanClient passes exactly that.
     */
    public LoggingExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }
}
