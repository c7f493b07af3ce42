package app.core;

import java.util.List;

/** What the phone AVIS screen heads with: the stop and its orders. */
public interface AvisHeaderSource {
    List<MediaItem> getItems();

    Stop getInfo();
}
