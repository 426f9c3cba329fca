/*
 * One-argument callback that hands a string to the coroutine suspended in the owning
 * AsyncSocketConnect by resuming its continuation.
 */
package app.scanner;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MessageSink extends Lambda implements Function1 {
    final AsyncSocketConnect outer;

    MessageSink(AsyncSocketConnect asyncSocketConnect) {
        super(1);
        this.outer = asyncSocketConnect;
    }

    @Override
    public Object invoke(Object obj) {
        deliverMessage((String) obj);
        return Unit.INSTANCE;
    }

    public final void deliverMessage(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        // Once the continuation is no longer active, later strings are dropped, so a close status
        // arriving after a failure status has no effect.
        if (this.outer.continuation.isActive()) {
            try {
                // Passing the plain string is how a successful Kotlin Result is represented; if
                // resuming throws, the continuation is resumed with a failure result instead.
                this.outer.continuation.resumeWith(message);
            } catch (Throwable failure) {
                this.outer.continuation.resumeWith(ResultKt.createFailure(failure));
            }
        }
    }
}
