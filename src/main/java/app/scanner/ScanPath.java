/*
 * Scan item naming a filesystem path, with equality, hashing and text form based only on that
 * path.
 */
package app.scanner;

import kotlin.jvm.internal.Intrinsics;

public final class ScanPath extends ScanItem {

    private final String path;

    public ScanPath(String path) {
        // super must be the first statement, so the path reaches ScanItem before the null check
        // below runs.
        super(path);
        Intrinsics.checkParameterIsNotNull(path, "path");
        this.path = path;
    }

    public final String getPath() {
        return this.path;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // ScanPath.equals returns false for any object that is not a ScanPath, even one built from
        // the same path.
        if (other instanceof ScanPath) {
            ScanPath otherPath = (ScanPath) other;
            if (!Intrinsics.areEqual(this.path, otherPath.path)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String absPath = this.path;
        return absPath != null ? absPath.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Path(path=" + this.path + ")";
    }

}
