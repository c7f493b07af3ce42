/*
 * Callable that runs one lookup on a CheckDigitCodeBuilder; the key and both flags are captured at
 * construction and passed unchanged to resolve on every call, with nothing cached between calls.
 */
package app.core;

import java.util.concurrent.Callable;

class LoadCallable implements Callable<LookupResult>
{
    LoadCallable(CheckDigitCodeBuilder dataSource,
                 String key,
                 boolean archived,
                 boolean codesAllowed)
    {
        this.dataSource = dataSource;
        this.key = key;
        // archived is kept as flagA and codesAllowed as flagB, and resolve receives them in that
        // order.
        this.flagA = archived;
        this.flagB = codesAllowed;
    }

    @Override
    public LookupResult call()
    {
        return loadData();
    }

    public LookupResult loadData()
    {
        return dataSource.resolve(key,
                flagA,
                flagB);
    }

    private final String key;
    private final boolean flagA;
    private final boolean flagB;
    private final CheckDigitCodeBuilder dataSource;
}
