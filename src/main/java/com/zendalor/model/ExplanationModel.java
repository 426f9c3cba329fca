package com.zendalor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One explanation row: an icon and a string resource id.
 */
public class ExplanationModel implements Parcelable {

    public int iconRes;
    /**
     * A string resource id, not the text itself.
     */
    public int name;

    public ExplanationModel(int iconRes, int name) {
        this.iconRes = iconRes;
        this.name = name;
    }

    /**
     * Must read fields in the same order writeToParcel writes them: icon, name.
     */
    protected ExplanationModel(Parcel in) {
        iconRes = in.readInt();
        name = in.readInt();
    }

    /**
     * Parcelable looks this up as a public static field named CREATOR, so the name must stay.
     */
    public static final Creator<ExplanationModel> CREATOR = new ExplanationModelCreator();

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iconRes);
        dest.writeInt(name);
    }

}
