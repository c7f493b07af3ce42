/*
 * Source of the itineraries belonging to one page id.
 */
package app.core;

import app.core.Observable;

public interface ItemProvider {
    Observable<Itinerary> loadItems(long pageId);
}
