package app.core;

/**
 * Supplied by the service capabilities through getNameLookup in BaseRouteRepo.
 */
public interface NameLookup {
    String nameOf(long id);

    /** The DM closure's name for nameOf. */
    default String findCode(long id) {
        return nameOf(id);
    }

    /** OrderChecks' name for nameOf. */
    default String keyFor(long id) {
        return nameOf(id);
    }
}
