/*
 * Rebuilds a ScannerMessage from a parcel by reading the name and then the properties map, the
 * same order in which ScannerMessage.writeToParcel writes them.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

final class MessageCreator
implements Parcelable.Creator {
	
   public final Object createFromParcel(Parcel p) {
      ScannerMessage message = new ScannerMessage();
      message.name = (String)p.readValue(MessageCreator.this.getClass().getClassLoader());
      message.properties = (Map)p.readValue(MessageCreator.this.getClass().getClassLoader());
      return message;
   }


   public final Object[] newArray(int size) {
      return new ScannerMessage[size];
   }
}
