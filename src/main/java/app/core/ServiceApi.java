package app.core;

import java.util.List;

/**
 * Service entry points. The accessor names do not match their return types, so go by the types.
 */
public interface ServiceApi extends StatusHookProvider {

    WorkStatusListener getPrimary();

    /** The order status factory's name for the listener it lets adjust each new status. */
    @Override
    default WorkStatusListener getListener() {
        return getPrimary();
    }

    Validator getSecondary();

    Lookup getTertiary();

    Status getStatus();

    Events getSettings();

    interface Lookup {

        int idOf(String id);

        NameLookup getNameLookup();

        int indexOf(String id);

        boolean contains(String name);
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
    }
}
