/*
 * Immutable value holding an MD5 string, a package name, a size and a version code, with equality,
 * hashing and a text form over all four fields. Both strings are rejected when null at
 * construction, while size and versionCode accept any value, including zero or negative.
 */
package app.scanner;

import kotlin.jvm.internal.Intrinsics;

public final class AppScanRequest {

    private final String md5;

    private final String packageName;

    private final long size;

    private final int versionCode;

    public AppScanRequest(String md5, String packageName, long size, int versionCode) {
        Intrinsics.checkParameterIsNotNull(md5, "md5");
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        this.md5 = md5;
        this.packageName = packageName;
        this.size = size;
        this.versionCode = versionCode;
    }

    public final String getMd5() {
        return this.md5;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof AppScanRequest) {
            AppScanRequest req = (AppScanRequest) other;
            if (!Intrinsics.areEqual(this.md5, req.md5) || !Intrinsics.areEqual(this.packageName, req.packageName)) {
                return false;
            }
            if (this.size == req.size) {
                if (this.versionCode == req.versionCode) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String md5Val = this.md5;
        int md5Hash = md5Val != null ? md5Val.hashCode() : 0;
        String packageName = this.packageName;
        long fileSize = this.size;
        // The fields are combined with a multiplier of 31 in field order, and the long size is
        // folded to an int by XORing its high and low 32 bits. Size 5 contributes 5, and size
        // 4294967296 (2^32) contributes 1.
        return (((((md5Hash * 31) + (packageName != null ? packageName.hashCode() : 0)) * 31) + ((int) ((fileSize >>> 32) ^ fileSize))) * 31) + this.versionCode;
    }

    @Override
    public String toString() {
        return "Req(md5=" + this.md5 + ", packageName=" + this.packageName + ", size=" + this.size + ", versionCode=" + this.versionCode + ")";
    }
}
