/*
 * Checks that lists of ReportModel and AppInfoParcel written into one Android Parcel read back
 * field by field through each class's CREATOR. It also checks that ReportModel equality ignores
 * the count. Robolectric supplies a working Parcel on the JVM.
 */
package com.zendalor.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.zendalor.wrapper.model.AppInfoParcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The report and the scan results cross a Parcel (intent extras) and come back whole. */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    @Test
    public void reportAndResultsComeBackThroughTheirCreators() {
        // The constructor takes a category, a count and a severity, and the count is kept as
        // formatted text: 1234 reads back as "1,234" and 0.5d as "0.5".
        List<ReportModel> report = new ArrayList<>();
        report.add(new ReportModel(1, 1234, 2));
        report.add(new ReportModel(3, 0.5d, 0));
        List<AppInfoParcel> results = new ArrayList<>();
        results.add(new AppInfoParcel(0, "com.example.trojan", "", "Android.Trojan.SmsSender", 8));
        results.add(new AppInfoParcel(0, "", "/sdcard/Download/eicar.com", "Eicar", 8));

        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(report);
        parcel.writeTypedList(results);
        // Writing leaves the position at the end of the data, so it must be rewound before
        // reading. The two lists are then read in the order they were written, because a Parcel is
        // one flat sequence.
        parcel.setDataPosition(0);
        List<ReportModel> reportBack = parcel.createTypedArrayList(ReportModel.CREATOR);
        List<AppInfoParcel> resultsBack = parcel.createTypedArrayList(AppInfoParcel.CREATOR);
        // The lists read back are already built, so asserting on them after the parcel is recycled
        // is fine.
        parcel.recycle();

        assertEquals(1, reportBack.get(0).category);
        assertEquals("1,234", reportBack.get(0).formattedCount);
        assertEquals(2, reportBack.get(0).severity);
        assertEquals(3, reportBack.get(1).category);
        assertEquals("0.5", reportBack.get(1).formattedCount);

        assertEquals("com.example.trojan", resultsBack.get(0).getPackageName());
        assertEquals("Android.Trojan.SmsSender", resultsBack.get(0).getVirusName());
        assertEquals(8, resultsBack.get(0).getRiskLevel());
        // A file result has no label: its path stands in for the name.
        assertEquals("/sdcard/Download/eicar.com", resultsBack.get(1).getPackageName());
        assertEquals("Eicar", resultsBack.get(1).getVirusName());
        // Comparing toString output covers fields that the getters above do not reach.
        assertEquals(results.get(1).toString(), resultsBack.get(1).toString());
    }

    /**
     * HashSet merges the two only if their hashCode values also agree, so hashCode has to ignore
     * the count as well.
     */
    @Test
    public void equalReportsAreOneInASet() {
        // Equal by category and severity, whatever the count.
        assertEquals(1, new HashSet<>(Arrays.asList(new ReportModel(1, 5, 2), new ReportModel(1, 7, 2))).size());
    }
}
