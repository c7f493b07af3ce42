package app.core;

/**
 * Filter function for inspections.
 */
public interface PredicateFilter
{
    /**
     * Returns whether the given inspection passes this filter.
     */
    boolean matches(Inspection inspectionModel);
}
