package app.core;

import app.core.aVV;

public interface ItemProvider {
    /**
     * Itineraries of the given page; each call builds a new aVV stream.
     */
    aVV<Itinerary> loadItems(long pageId);
}
