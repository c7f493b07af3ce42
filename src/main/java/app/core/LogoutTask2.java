package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * LogoutTask that supports additional parameters for their execution.
 */
public class LogoutTask2 implements Parcelable {
	/**
	 * Android looks up this static field by name to rebuild tasks from a parcel, as with the
	 * taskParameter list in the activity intent.
	 */
	public static final Creator<LogoutTask2> CREATOR = new LogoutTaskParcelCreator();
	/** Name of the Plugin */
	private final String name;
	/** Plugin-id, identifying the task */
	private final String id;
	/** List of parameters of this plugin */
	private List<String> extras = new ArrayList<>();

	/**
	 * Fields are read in the order writeToParcel writes them: id, name, then extras. Changing one
	 * order without the other swaps id and name.
	 */
	protected LogoutTask2(Parcel in) {
		id = in.readString();
		name = in.readString();
		extras = in.createStringArrayList();
	}

	/**
	 * Creates a new LogoutTask
	 *
	 * @param name of the new LogoutTask
	 * @param id   of the new LogoutTask
	 */
	public LogoutTask2(String name, String id) {
		this.name = name;
		this.id = id;
	}

	/**
	 * @return the name of this task
	 */
	public String getName() {
		return name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeStringList(extras);
	}
}
