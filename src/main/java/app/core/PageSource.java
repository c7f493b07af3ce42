/*
 * Source of page entities, produced as an observable.
 */
package app.core;

import app.core.Observable;

public interface PageSource {

    Observable<PageEntity> loadPages();
}
