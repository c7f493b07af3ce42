/*
 * Parcelable creator behind SignaturePanel.CREATOR. createFromParcel rebuilds a panel through
 * SignaturePanel's parcel constructor, and newArray returns a SignaturePanel array of the
 * requested length whose slots are all null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

final class PanelCreator implements Parcelable.Creator {


    @Override
    public final Object createFromParcel(Parcel parcel) {
        return createPanel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return createPanels(i);
    }

    public final SignaturePanel createPanel(Parcel parcel) {
        return new SignaturePanel(parcel);
    }

    public final SignaturePanel[] createPanels(int i) {
        return new SignaturePanel[i];
    }
}
