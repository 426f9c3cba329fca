/*
 * Rebuilds AppInfoParcel objects from a Parcel and allocates typed arrays for Android's Parcelable
 * machinery.
 */
package com.zendalor.wrapper.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AppInfoParcelCreator implements Parcelable.Creator<AppInfoParcel>{
	
	public AppInfoParcel createFromParcel(Parcel in){
		return new AppInfoParcel(in);
	}
	
	public AppInfoParcel[] newArray(int size){
		return new AppInfoParcel[size];
	}
}
