/*
 * Loads an update-check result for a query string; MessageLoader implements it.
 */
package app.core;

import app.core.Observable;

public interface MessageSource {

    Observable<UpdateResult> load(String q);
}
