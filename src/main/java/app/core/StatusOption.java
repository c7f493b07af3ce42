/*
 * Immutable entry in the status list. The id is what click handlers send to the presenter, and the
 * name is what StatusOptionAdapter displays. It can be written to a Parcel and read back.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusOption implements Parcelable {
    private final String optionId;
    private final String optionName;
    public static final Parcelable.Creator<StatusOption> CREATOR = new OptionCreator();

    protected StatusOption(Parcel parcel) {
        // Reads in the same order writeToParcel writes, id then name. Changing only one of the two
        // orders would swap the fields.
        this.optionId = parcel.readString();
        this.optionName = parcel.readString();
    }

    public StatusOption(String optionId, String optionName) {
        this.optionId = optionId;
        this.optionName = optionName;
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special contents are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.optionId);
        parcel.writeString(this.optionName);
    }

    public String getOptionId() {
        return this.optionId;
    }

    public String getOptionName() {
        return this.optionName;
    }
}
