package app.scanner;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Resumes the suspended scanFile caller with a status string.
 */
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
        // Resumes only while the continuation is still active, so a second close or failure
        // message after the first is ignored.
        if (this.outer.continuation.isActive()) {
            try {
                Continuation continuation = this.outer.continuation;
                Result.Companion resultCompanion = Result.Companion;
                continuation.resumeWith(message);
            } catch (Throwable failure) {
                Continuation continuation2 = this.outer.continuation;
                Result.Companion resultCompanion2 = Result.Companion;
                Object failed = ResultKt.createFailure(failure);
                continuation2.resumeWith(failed);
            }
        }
    }
}
