/*
 * Rebuilds ExplanationModel objects from a Parcel through its Parcel constructor, and makes typed
 * arrays for the Parcelable machinery.
 */
package com.zendalor.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ExplanationModelCreator implements Parcelable.Creator<ExplanationModel> {

	@Override
	public ExplanationModel createFromParcel(Parcel in) {
		return new ExplanationModel(in);
	}

	@Override
	public ExplanationModel[] newArray(int size) {
		return new ExplanationModel[size];
	}
}
