package com.zendalor.utils;

import static com.zendalor.utils.ProtectionStatus.ThreatLevel.IN_DANGER;
import static com.zendalor.utils.ProtectionStatus.ThreatLevel.SAFE;
import static com.zendalor.utils.ProtectionStatus.ThreatLevel.SUSPICIOUS;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The result screen's overall status: the worst level still held. */
public class ProtectionStatusTest {

    @Test
    public void overallLevelIsTheWorstLevelStillHeld() {
        ProtectionStatus status = new ProtectionStatus();
        // With no levels added, the status is SAFE.
        assertEquals(SAFE, status.getOverallLevel());

        // SAFE is held like any other level and counts toward getCount().
        status.addLevel(SAFE);
        status.addLevel(SUSPICIOUS);
        assertEquals(SUSPICIOUS, status.getOverallLevel());
        // A danger outranks a suspicion that comes before or after it.
        status.addLevel(IN_DANGER);
        status.addLevel(IN_DANGER);
        status.addLevel(SUSPICIOUS);
        assertEquals(IN_DANGER, status.getOverallLevel());
        // 5 = SAFE, SUSPICIOUS, IN_DANGER, IN_DANGER, SUSPICIOUS.
        assertEquals(5, status.getCount());

        // Removing a card removes one occurrence: one danger is still held.
        status.removeLevel(IN_DANGER);
        assertEquals(IN_DANGER, status.getOverallLevel());
        status.removeLevel(IN_DANGER);
        assertEquals(SUSPICIOUS, status.getOverallLevel());
        status.removeLevel(SUSPICIOUS);
        status.removeLevel(SUSPICIOUS);
        assertEquals(SAFE, status.getOverallLevel());
        // The one left is the SAFE added first.
        assertEquals(1, status.getCount());
    }
}
