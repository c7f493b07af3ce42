package app.core;

import java.util.List;

/**
 * Service entry points. The accessor names do not match their return types, so go by the types.
 */
public interface ServiceApi {

    WorkStatusListener getPrimary();

    Validator getSecondary();

    Lookup getTertiary();

    /** OrderChecks' name for getTertiary. */
    default Lookup lookup() {
        return getTertiary();
    }

    Status getStatus();

    Events getSettings();

    /** The order status writers' name for the work status listener. */
    default WorkStatusListener getListener() {
        return getPrimary();
    }

    /** The stop assignment's name for the package status rules. */
    default Validator getRules() {
        return getSecondary();
    }

    interface Lookup {

        int minimum(String id);

        NameLookup getNameLookup();

        int swapLimit(String id);

        boolean allowsAdditional(String name);

        /** OrderChecks' name for getNameLookup. */
        default NameLookup nameLookup() {
            return getNameLookup();
        }

        /**
         * The route repositories' names (BaseRouteRepo): the loader mode is the minimum of no
         * terms, a value is supported when it allows additional equipment.
         */
        default int idOf(String id) {
            return minimum(id);
        }

        default boolean contains(String name) {
            return allowsAdditional(name);
        }
    }

    interface Events {

        String getLabel(int id);

        int size();

        List<ReservationAction> itemsFor(Reservation id);

        boolean accept(Integer id, String name, String value);
    }

    interface Status {

        boolean isEnabled();
    }

    interface Validator {

        boolean tryLock(String id, String name, Subscription3 value);

        default boolean matches(String id, String name, Subscription3 value) {
            return tryLock(id, name, value);
        }
    }
}
