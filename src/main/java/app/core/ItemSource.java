package app.core;

import java.util.List;

/**
 * Supplies SessionInfo4 items as a list.
 */
public interface ItemSource {
	List<SessionInfo4> getItems();
}
