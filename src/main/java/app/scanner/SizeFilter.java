package app.scanner;

import java.io.File;

/**
 * Predicate true for files strictly smaller than maxSize bytes.
 */
final class SizeFilter extends g.f.b.h_2 implements g.f.a.b_2 {
    final int maxSize;

    SizeFilter(int maxSize) {
        super(1);
        this.maxSize = maxSize;
    }

    @Override // g.f.a.b_2
    public Object a(Object obj) {
        return Boolean.valueOf(isSmallerThan((File) obj));
    }

    public final boolean isSmallerThan(File file) {
        g.f.b.g_2.b(file, "it");
        // Equality fails: a file of exactly maxSize bytes is rejected.
        return file.length() < ((long) this.maxSize);
    }
}
