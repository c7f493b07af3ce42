package app.core;

import app.core.Func1;

/**
 * Maps PackageStatus to Subscription3 through EntityMapper.toSubscription; c forwards to convert.
 */
final class TimeModelMapper implements Func1<PackageStatus, Subscription3> {
    @Override
    public final Subscription3 call(PackageStatus source) {
        return convert(source);
    }

    public final Subscription3 convert(PackageStatus source) {
        return EntityMapper.toSubscription(source);
    }
}
