package app.scanner;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument predicate that wraps a file in a DeleteFileAction and returns its result.
 */
final class DeleteFileFunction extends Lambda implements Function1 {
    final Function1 filter;

    DeleteFileFunction(Function1 filter) {
        super(1);
        this.filter = filter;
    }

    @Override 
    public Object invoke(Object obj) {
        return Boolean.valueOf(deleteIfMatches((File) obj));
    }

    public final boolean deleteIfMatches(File file) {
        Intrinsics.checkParameterIsNotNull(file, "f");
        // The action runs immediately on the calling thread.
        return ((Boolean) new DeleteFileAction(this, file).invoke()).booleanValue();
    }
}
