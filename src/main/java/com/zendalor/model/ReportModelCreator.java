/*
 * Rebuilds ReportModel objects from a Parcel through its Parcel constructor, and makes typed
 * arrays for the Parcelable machinery.
 */
package com.zendalor.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ReportModelCreator implements Parcelable.Creator<ReportModel> {

    @Override
    public ReportModel createFromParcel(Parcel in) {
        return new ReportModel(in);
    }

    @Override
    public ReportModel[] newArray(int size) {
        return new ReportModel[size];
    }
}
