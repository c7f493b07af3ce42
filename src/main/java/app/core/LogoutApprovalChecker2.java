/*
 * Decides whether logout may proceed. check loads a count from a freshly created cache and maps it
 * through LogoutApprovalMapper2, which calls back into buildResult when override is allowed.
 * buildResult counts the stops on its own and denies with the unprocessed-stops message when any
 * are found.
 */
package app.core;

import android.content.Context;

import kam.android.ids.R;

class LogoutApprovalChecker2 implements LogoutApprovalChecker {
    private final StopCountRepository repository = new StopCountModule(DataProviderLocator.Instance.getDataProvider());
    final boolean allowOverride;


    LogoutApprovalChecker2(boolean allowOverride) {
        this.allowOverride = allowOverride;
    }

    @Override
    public Single<LogoutApprovalResult> check(Context context) {
        Single countSource = new AppDataProvider(StoreHolder2.Instance.getStore(),
                ConfigHolder2.Instance.getApi()).createCache().load();
        LogoutApprovalMapper2 mapper = new LogoutApprovalMapper2(this, context);
        return Single.create(new SingleOnSubscribeMap(countSource, mapper));
    }

    final LogoutApprovalResult buildResult(Context context) {
        // This count is taken independently of the cached count given to the mapper. Any positive
        // count, for example 2, denies; 0 approves.
        int count = repository.createCounter().countStops(1, 2);

        if(count > 0) {
            ReplyReason reason = new ReplyReason(context.getString(R.string.pud_logout_approval_unprocessed_stops), false);
            return new DeniedResult(reason);
        } else {
            return new ApprovedResult();
        }
    }
}
