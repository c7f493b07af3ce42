/*
 * Parcelable description of one signature input panel: title and subtitle resource ids, the class
 * name of the fragment to instantiate, and its arguments. SignatureFragment2 lists these as menu
 * items and saves the selected one across recreation; PanelCreator rebuilds instances from a
 * parcel.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class SignaturePanel implements Parcelable {
    public static final Parcelable.Creator<SignaturePanel> CREATOR = new PanelCreator();
    private int titleResId;
    private int subTitleResId;
    private String panelType;
    private Bundle panelArgs;

    public SignaturePanel() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; the bundle uses this class's
     * loader so that Parcelable values inside it can be restored.
     */
    SignaturePanel(Parcel parcel) {
        titleResId = parcel.readInt();
        subTitleResId = parcel.readInt();
        panelType = parcel.readString();
        panelArgs = parcel.readBundle(getClass().getClassLoader());

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SignaturePanel)) return false;

        SignaturePanel that = (SignaturePanel) o;
        if (titleResId != that.titleResId)
            return false;
        return panelType.equals(that.panelType);
    }

    @Override
    public int hashCode() {
        int result = titleResId;
        result = 31 * result + panelType.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(titleResId);
        dest.writeInt(subTitleResId);
        dest.writeString(panelType);
        dest.writeBundle(panelArgs);
    }


    public int getTitleResId() {
        return titleResId;
    }

    public SignaturePanel setTitleResId(int titleResId) {
        this.titleResId = titleResId;
        return this;
    }

    public int getSubTitleResId() {
        return subTitleResId;
    }

    public SignaturePanel setSubTitleResId(int subTitleResId) {
        this.subTitleResId = subTitleResId;
        return this;
    }

    public String getPanelType() {
        return panelType;
    }

    public SignaturePanel setPanelType(String panelType) {
        this.panelType = panelType;
        return this;
    }

    /**
     * Creates an empty bundle on first use and returns the stored bundle itself, so values a
     * caller puts in it, as showPanel does, stay with this panel.
     */
    public Bundle getPanelArgs() {
        if(panelArgs == null)
            panelArgs = new Bundle();
        return panelArgs;
    }

    public SignaturePanel setPanelArgs(Bundle panelArgs) {
        this.panelArgs = panelArgs;
        return this;
    }
}
