/*
 * Holds a category and severity pair, plus a count already rendered as locale-formatted text, and
 * moves through a Parcel in the order category, text, severity. Two models count as equal when
 * category and severity match, whatever their text.
 */
package com.zendalor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.NumberFormat;

public class ReportModel  implements Parcelable {

    public int category;
    public String formattedCount;
    public int severity;

    public ReportModel(int category, int count, int severity){
        this.category = category;
        // Uses the default locale at construction time, so 1234 may become "1,234" or "1.234"; the
        // text is never reformatted later.
        NumberFormat numberFormat = NumberFormat.getInstance();
        this.formattedCount = numberFormat.format(count);
        this.severity = severity;
    }
    public ReportModel(int category, Double count, int severity){
        this.category = category;
        NumberFormat numberFormat = NumberFormat.getInstance();
        this.formattedCount = numberFormat.format(count);
        this.severity = severity;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side alone
     * shifts every later value.
     */
    protected ReportModel(Parcel in) {
        category = in.readInt();
        formattedCount = in.readString();
        severity = in.readInt();
    }

    public static final Creator<ReportModel> CREATOR = new ReportModelCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj != null) {
            ReportModel model = (ReportModel) obj;
            return model.severity == severity && model.category == category;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal models share a hash; for example,
        // category 2 and severity 3 give 31 * 2 + 3 = 65.
        return 31 * category + severity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(category);
        dest.writeString(formattedCount);
        dest.writeInt(severity);
    }

}
