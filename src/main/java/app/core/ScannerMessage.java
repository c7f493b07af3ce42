/*
 * Holds a request or response exchanged with the scanner service, a name and a properties map,
 * written to a parcel in that order and read back by MessageCreator.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public final class ScannerMessage
implements Parcelable {
	public static Parcelable.Creator<ScannerMessage> CREATOR = new MessageCreator();
   public String name = null;
   public Map<String, Object> properties = null;

   public ScannerMessage() {}

   public ScannerMessage(String name) {
      this.name = name;
   }
   
   public final int describeContents() {
      return 0;
   }
   
   public final void writeToParcel(Parcel p, int f) {
      p.writeValue(this.name);
      p.writeValue(this.properties);
   }
}
