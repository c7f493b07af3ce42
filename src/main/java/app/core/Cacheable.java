/*
 * Marker for parcelable request handles that stand for cached data.
 */
package app.core;

import android.os.Parcelable;

public interface Cacheable<DATA> extends Parcelable {
}
