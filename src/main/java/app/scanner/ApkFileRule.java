/*
 * Kotlin one-argument lambda that takes a File, runs the wrapped block on it through ApkFileCheck,
 * and returns the APK check's Boolean; a null file fails the Intrinsics check.
 */
package app.scanner;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument predicate that wraps a file in an ApkFileCheck and returns its result.
 */
final class ApkFileRule extends Lambda implements Function1 {
    final Function1 block;

    ApkFileRule(Function1 block) {
        super(1);
        this.block = block;
    }

    @Override 
    public Object invoke(Object obj) {
        return Boolean.valueOf(accept((File) obj));
    }

    public final boolean accept(File file) {
        Intrinsics.checkParameterIsNotNull(file, "f");
        return ((Boolean) new ApkFileCheck(this, file).invoke()).booleanValue();
    }
}
