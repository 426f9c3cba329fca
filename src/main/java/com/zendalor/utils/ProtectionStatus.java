package com.zendalor.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the threat levels of scan results; the overall level is the worst one seen.
 */
public class ProtectionStatus
{
    /**
     * Duplicates are kept, one entry per added result.
     */
    private List<ThreatLevel> levels;

    public ProtectionStatus()
    {
        this.levels = new ArrayList<>();
    }

    /**
     * Priority runs IN_DANGER, then SUSPICIOUS, then SAFE; an empty list gives SAFE. The list is
     * read here under the lock used by addLevel and removeLevel.
     */
    public synchronized ThreatLevel getOverallLevel()
    {
        ThreatLevel level = ThreatLevel.SAFE;
        for (ThreatLevel l : levels)
        {
            if (l == ThreatLevel.SUSPICIOUS)
            {
                level = ThreatLevel.SUSPICIOUS;
            }
            else if (l == ThreatLevel.IN_DANGER)
            {
                level = ThreatLevel.IN_DANGER;
                // IN_DANGER ends the loop early since nothing ranks above it; SUSPICIOUS keeps
                // looking.
                break;
            }
        }
        return level;
    }

    public synchronized void addLevel(ThreatLevel level)
    {
        this.levels.add(level);
    }


    public synchronized int getCount()
    {
        return this.levels.size();
    }

    /**
     * Removes a single occurrence only.
     */
    public synchronized void removeLevel(ThreatLevel level)
    {
        // A level that is not in the list is ignored.
        this.levels.remove(level);
    }

    /**
     * The declaration order is not the priority; getOverallLevel decides that.
     */
    public enum ThreatLevel {
        SAFE,
        IN_DANGER,
        SUSPICIOUS
    }
}
