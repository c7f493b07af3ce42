package app.core;

import java.util.List;

/**
 * The driver AVIS screen's route source (RoutePresenter2): the route's stop entries, loaded once per
 * call.
 */
public interface AvisRouteRepository {

    Single<List<ItemInfo>> getRoutes();
}
