/*
 * Turns a value and two flags into an Observable lookup result.
 */
package app.core;

public interface TaskLookup
{
    Observable<LookupResult> lookup(
        final String value,
        final boolean allowed,
        final boolean codeDefined);
}
