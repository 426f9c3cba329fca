/*
 * Defines the operations on stored virus rows keyed by package name. The one concrete method,
 * isIgnored, looks up a single row and answers false when no row exists for that package.
 */
package com.zendalor.persistence;

import java.util.List;

public abstract class VirusDao {


    public boolean isIgnored(String packageName) {
        VirusItem item = getVirusByPackage(packageName);

        if (item != null) {
            return item.isIgnored();
        }
        return false;
    }

    public abstract List<VirusItem> getIgnoredViruses();

    public abstract void insertVirus(VirusItem virus);

    public abstract void deleteVirus(String packageName);

    public abstract void setIgnored(boolean shouldIgnore,String packageName);

    public abstract VirusItem getVirusByPackage(String packageName);


    public abstract List<VirusItem> getNonIgnoredViruses();

}
