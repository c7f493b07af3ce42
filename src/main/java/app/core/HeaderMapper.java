/*
 * Turns one collected TaskData list into a header, flagging whether all items share the first
 * item's status; the list must be non-empty, since get(0) throws otherwise.
 */
package app.core;

import android.text.TextUtils;

import java.util.List;

class HeaderMapper implements Func1 {
	final RemoteHeaderProvider owner;

	HeaderMapper(RemoteHeaderProvider remoteHeaderProvider) {
		this.owner = remoteHeaderProvider;
	}

	public TaskHeader2 mapToHeader(List<TaskData> list) {
		String status = list.get(0).getStatus();
		boolean sameStatus = true;
		int i = 1;
		// Exits at the first mismatch: statuses 2, 2, 3 give false at index 2.
		while (i < list.size() && sameStatus) {
			sameStatus = TextUtils.equals(list.get(i).getStatus(), status) ? sameStatus : false;
			i++;
		}
		return this.owner.buildHeader(list, sameStatus);
	}

	@Override
	public Object call(Object obj) {
		return mapToHeader((List) obj);
	}
}
