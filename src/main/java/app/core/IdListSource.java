/*
 * Contract for anything that can supply a list of string ids.
 */
package app.core;

import java.util.List;

public interface IdListSource {
	List<String> getIds();
}
