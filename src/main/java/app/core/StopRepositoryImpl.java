package app.core;

/**
 * The orders' cache for the stop status flow: StopDetailsPresenter3 hands it the row ids of the
 * stop's orders (its model's ids), the pages ItemRepository3 caches.
 */
public class StopRepositoryImpl extends ItemRepository3 {
}
