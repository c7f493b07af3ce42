package app.core;

import java.util.List;

/** The orders a driver AVIS is sent for. */
public interface AvisOrderSource {
    List<MediaItem> getOrders();
}
