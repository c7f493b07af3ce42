/*
 * Adapts EntityMapper.toReceipt as a Func1 from TrackedItem to Receipt; call forwards to convert.
 */
package app.core;

import app.core.Func1;

final class StopModelMapper implements Func1<TrackedItem, Receipt> {
    @Override
    public final Receipt call(TrackedItem input) {
        return convert(input);
    }

    public final Receipt convert(TrackedItem record) {
        return EntityMapper.toReceipt(record);
    }
}
