/*
 * Predicate over files that accepts a file only when its length in bytes is strictly below
 * maxSize.
 */
package app.scanner;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SizeFilter extends Lambda implements Function1 {
    final int maxSize;

    SizeFilter(int maxSize) {
        super(1);
        this.maxSize = maxSize;
    }

    @Override
    public Object invoke(Object obj) {
        return Boolean.valueOf(isSmallerThan((File) obj));
    }

    public final boolean isSmallerThan(File file) {
        Intrinsics.checkParameterIsNotNull(file, "it");
        // Example: with maxSize 1000, a 999-byte file passes and a 1000-byte file does not; a
        // missing file reports length 0 and passes for any positive maxSize.
        return file.length() < ((long) this.maxSize);
    }
}
