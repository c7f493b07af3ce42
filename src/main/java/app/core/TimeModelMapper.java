package app.core;

import app.core.Func1;

/**
 * Maps ScheduledJob to Subscription3 through EntityMapper.toSubscription; c forwards to convert.
 */
final class TimeModelMapper implements Func1<ScheduledJob, Subscription3> {
    @Override
    public final Subscription3 call(ScheduledJob source) {
        return convert(source);
    }

    public final Subscription3 convert(ScheduledJob source) {
        return EntityMapper.toSubscription(source);
    }
}
