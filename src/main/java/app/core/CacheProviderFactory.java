/*
 * Maps any context to a new ApprovedResult without reading it; CacheModule uses it as the mapping
 * step of its logout check.
 */
package app.core;

import android.content.Context;

class CacheProviderFactory implements Func1<Context, LogoutApprovalResult> {
    final CacheModule factory;

    CacheProviderFactory(CacheModule cacheModule) {
        factory = cacheModule;
    }

    @Override
    public LogoutApprovalResult call(Context context) {


        return new ApprovedResult();
    }
}
