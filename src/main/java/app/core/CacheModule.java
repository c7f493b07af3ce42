/*
 * Answers a logout approval check by wrapping the context in a single-value source and mapping it
 * through CacheProviderFactory, whose result is always an approval.
 */
package app.core;

import android.content.Context;

class CacheModule implements LogoutApprovalChecker {
    @Override
    public Single<LogoutApprovalResult> check(Context context) {
        ScalarSynchronousSingle<Context> wrapper = new ScalarSynchronousSingle<Context>(context);
        CacheProviderFactory provider = new CacheProviderFactory(this);
        SingleOnSubscribeMap childTask = new SingleOnSubscribeMap(wrapper, provider);
        return Single.<LogoutApprovalResult>create(childTask);
    }
}
