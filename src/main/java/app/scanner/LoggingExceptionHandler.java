package app.scanner;

import android.util.Log;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Coroutine exception handler that only logs the message, so failures in scan coroutines are
 * swallowed rather than rethrown.
 */
public final class LoggingExceptionHandler extends g.c.a_2 implements CoroutineExceptionHandler {
    @Override 
    public void handleException(g.c.g_2 context, Throwable exception) {
        g.f.b.g_2.b(context, "context");
        g.f.b.g_2.b(exception, "exception");
        Log.d("@@@", "exception " + exception.getMessage());
    }

    public LoggingExceptionHandler(g.c.g_2.c_2 key) {
        super(key);
    }
}
