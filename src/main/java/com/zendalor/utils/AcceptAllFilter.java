/*
 * File predicate that StorageScanTask hands to ApkScanner; it returns true for every path, so it
 * excludes nothing.
 */
package com.zendalor.utils;

import java.io.File;

import kotlin.jvm.functions.Function1;

class AcceptAllFilter implements Function1<File, Boolean>
{
    final StorageScanTask outer;

    AcceptAllFilter(StorageScanTask outer)
    {
        this.outer = outer;
    }

    @Override
    public Boolean invoke(File pathname)
    {
        return true;
    }
}
