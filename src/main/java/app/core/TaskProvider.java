/*
 * Answers a logout approval check by counting the entries in the store returned by the first
 * registered FeatureFactory's getDeviceInfo. The count Single is then mapped through
 * ApprovalResultMapper.
 */
package app.core;

import android.content.Context;

class TaskProvider implements LogoutApprovalChecker
{
    private Single<Integer> countObservable(final SwapBodyStore database)
    {
        return Single.create(new CountSource(this, database));
    }

    @Override
    public Single<LogoutApprovalResult> check(final Context context)
    {
        // Only the first registered FeatureFactory is consulted, so at least one must be
        // registered before check is called.
        final Single<Integer> count = countObservable(PluginRegistry.INSTANCE
            .getInstances(FeatureFactory.class)
            .get(0)
            .getDeviceInfo());
        final ApprovalResultMapper mapper = new ApprovalResultMapper(this, context);
        return Single.create(new SingleOnSubscribeMap(count, mapper));
    }
}
