/*
 * Captures the arguments of one TaskLookupImpl.lookup call and resolves them only when called, so
 * the work runs when the Observable built from it is subscribed.
 */
package app.core;

import java.util.concurrent.Callable;

class LookupCallable implements Callable<LookupResult>
{
    final TaskLookupImpl lookup;
    final String query;
    final boolean enabled;
    final boolean useCode;

    LookupCallable(
        final TaskLookupImpl lookup,
        final String query,
        final boolean enabled,
        final boolean useCode)
    {
        this.lookup = lookup;
        this.query = query;
        this.enabled = enabled;
        this.useCode = useCode;
    }

    @Override
    public LookupResult call()
    {
        return resolve();
    }

    public LookupResult resolve()
    {
        return lookup.resolve(query, enabled, useCode);
    }
}
