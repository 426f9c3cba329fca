package app.scanner;

import java.io.File;

/**
 * One-argument predicate that wraps a file in a DeleteFileAction and returns its result.
 */
final class DeleteFileFunction extends g.f.b.h_2 implements g.f.a.b_2 {
    final g.f.a.b_2 filter;

    DeleteFileFunction(g.f.a.b_2 filter) {
        super(1);
        this.filter = filter;
    }

    @Override 
    public Object a(Object obj) {
        return Boolean.valueOf(deleteIfMatches((File) obj));
    }

    public final boolean deleteIfMatches(File file) {
        g.f.b.g_2.b(file, "f");
        // The action runs immediately on the calling thread.
        return ((Boolean) new DeleteFileAction(this, file).a()).booleanValue();
    }
}
