package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Parcelable holder of a timestamp, a map of photo ids to their files and a set of photo ids.
 */
public class PhotoSelection implements Parcelable {

	/**
	 * Timestamp of the selection
	 */
	private long timestamp = 0;

	/**
	 * Maps photo ids to their files
	 */
	private final Map<Long, File> files = new HashMap<>();

	/**
	 * Photo ids
	 */
	private final Set<Long> ids = new HashSet<>();

    /**
	 * Creator class that allows Parcels to be read into PhotoSelection objects
	 */
    public static final Parcelable.Creator<PhotoSelection> CREATOR = new PhotoSelectionCreator();

	public PhotoSelection() {
		super();
	}

	/**
	 * Reads in exactly the order writeToParcel writes: timestamp, file count, id/path pairs, id
	 * count, ids. Both sides must change together.
	 */
	protected PhotoSelection(Parcel p) {
		this.timestamp = p.readLong();
		int size = p.readInt();
		for (int i = 0; i < size; i++) {
			Long id = p.readLong();
			String path = p.readString();
			// The path is not null here, because it was written from File.getPath.
			files.put(id, new File(path));
		}
		size = p.readInt();
		for (int i = 0; i < size; i++) {
			ids.add(p.readLong());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.timestamp);
		dest.writeInt(this.files.size());
		for (Map.Entry<Long, File> entry : files.entrySet()) {
			dest.writeLong(entry.getKey());
			dest.writeString(entry.getValue().getPath());
		}
		dest.writeInt(this.ids.size());
		for (Long id : ids) {
			dest.writeLong(id);
		}
	}

	/**
	 * Getter for the timestamp
	 * @return The timestamp
	 */
	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * Sets the timestamp
	 * @param timestamp The timestamp
	 * @return The PhotoSelection object
	 */
	public PhotoSelection setTimestamp(long timestamp) {
		this.timestamp = timestamp;
		return this;
	}

	/**
	 * Getter for the files map
	 * @return The map
	 */
	public Map<Long, File> getFiles() {
		// Returns the live map, so changes to it are parcelled too.
		return files;
	}

	/**
	 * Put files into the files map
	 * @param newFiles The files
	 * @return The PhotoSelection object
	 */
	public PhotoSelection putFiles(Map<Long, File> newFiles) {
		// Ids already present are replaced by the entries in newFiles.
		this.files.putAll(newFiles);
		return this;
	}

	/**
	 * Getter for the ids set.
	 * @return The ids
	 */
	public Set<Long> getIds() {
		return ids;
	}

	/**
	 * Add new ids to the set
	 * @param builder The ids to add
	 * @return The PhotoSelection object
	 */
	public PhotoSelection addIds(Set<Long> builder) {
		// Duplicate ids are ignored by the set.
		this.ids.addAll(builder);
		return this;
	}

}
