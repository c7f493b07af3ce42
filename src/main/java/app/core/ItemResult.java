/*
 * Holder that pairs a media item with its list of tracks; the setters return this so values can be
 * chained.
 */
package app.core;

import java.util.List;

public class ItemResult {

    private List<Track> details;

    private MediaItem item;

    public List<Track> getDetails() {
        return details;
    }

    public ItemResult setDetails(List<Track> details) {
        this.details = details;
        return this;
    }

    public MediaItem getItem() {
        return item;
    }

    public ItemResult setItem(MediaItem item) {
        this.item = item;
        return this;
    }
}
