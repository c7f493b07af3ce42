/*
 * Static helpers for the route session kept in the store's settings. They read, save and clear it,
 * and fill in a missing token, a missing waypoint and recent pricing.
 */
package app.core;

public class SessionUtils {
    /**
     * A missing session yields a new empty RouteLeg, which is not saved.
     */
    public static RouteLeg getSession() {
        RouteLeg route = StoreHolder2.Instance.getStore().getSettingsApi().getRoute();
        if (route == null) {
            return new RouteLeg();
        }
        return route;
    }

    public static void setSession(RouteLeg session) {
        StoreHolder2.Instance.getStore().getSettingsApi().saveRoute(session);
    }

    public static void ensureSession() {
        DataStore2.SettingsApi localStore = StoreHolder2.Instance.getStore().getSettingsApi();
        if (getSession().getToken() == null) {
            SyncRequest token = new SyncRequest(3);
            localStore.setToken(token.getValue());
            AppConfigProvider.Instance.getComponents().getRegistry().register(token);
        }
        // The session is read again after the token may have been stored through the settings.
        RouteLeg route = getSession();
        if (route.getWaypoint() == null) {
            route.setWaypoint(CadisTime.INSTANCE.now().toDateTime());
        }
        PricingInfo latest = StoreHolder2.Instance.getStore().getQueueRepository().createItem();
        // values older than five minutes are not carried into the session
        if (latest == null || new Duration(latest.getRate(), CadisTime.INSTANCE.now().toDateTime()).iMillis / 60000 > 5) {
            latest = null;
        }
        route.setPricing(latest);
        setSession(route);
    }

    /**
     * Returns true and completes the waiting period only when it was started and not yet
     * completed.
     */
    public static boolean resumeIfPaused() {
        WaitingPeriod period = WaitingPeriod.load();
        if (!period.isStarted() || period.isCompleted()) {
            return false;
        }
        period.completeNow();
        return true;
    }

    /**
     * Only the waypoint, the end and start points and the pricing are cleared; the token stays.
     */
    public static void clearSession() {
        RouteLeg route = getSession();
        route.setWaypoint((DateTime) null);
        route.setEndPoint(null);
        route.setStartPoint(null);
        route.setPricing(null);
        setSession(route);
    }
}
