/*
 * Builds lookup results. lookup wraps its arguments in a LookupCallable so that resolve runs on
 * subscription, and resolve chooses the coded or plain form of the result by codeDefined.
 */
package app.core;

import java.util.regex.Pattern;

public class TaskLookupImpl implements TaskLookup
{
    @Override
    public Observable<LookupResult> lookup(
        final String value,
        final boolean allowed,
        final boolean codeDefined)
    {
        return Observable
            .create(
                new OnSubscribeFromCallable(
                    new LookupCallable(
                        this,
                        value,
                        allowed,
                        codeDefined)));
    }

    final LookupResult resolve(
        final String value,
        final boolean allowed,
        final boolean codeDefined)
    {
        if (codeDefined)
        {
            return buildResult(value, allowed);
        }
        else
        {
            return buildPlainResult(value);
        }
    }

    private LookupResult buildResult(final String value, final boolean allowed)
    {
        // Category 0 when the whole value is 1 to 35 ASCII letters or digits, otherwise 1. For
        // example "AB12" gives 0, while "AB-12", an empty string or 36 characters give 1. A null
        // value makes matcher throw NullPointerException.
        if (Pattern.compile("^[0-9A-Za-z]{1,35}$").matcher(value).matches())
        {
            return new LookupResult()
                .setCategory(0)
                .setValue(value)
                .setName(value)
                .setEnabled(allowed);
        }
        else
        {
            return new LookupResult()
                .setCategory(1)
                .setValue(value)
                .setName(value)
                .setEnabled(allowed);
        }
    }

    /**
     * enabled is never set here, so a plain result stays false whatever allowed was.
     */
    private LookupResult buildPlainResult(final String value)
    {
        return new LookupResult()
            .setCategory(0)
            .setValue(value)
            .setName(value);
    }
}
