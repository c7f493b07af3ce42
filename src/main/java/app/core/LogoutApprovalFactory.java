/*
 * Decides whether logout may proceed. It loads an Integer from AppDataProvider's cache, built from
 * the shared store and API holders, and maps it through LogoutApprovalMapper with the caller's
 * context.
 */
package app.core;

import android.content.Context;

import app.core.Single;
import app.core.SingleOnSubscribeMap;

public class LogoutApprovalFactory implements LogoutApprovalChecker {
    @Override
    public Single<LogoutApprovalResult> check(Context context) {
        AppDataProvider dataProvider = new AppDataProvider(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi());
        Single source = dataProvider.createCache().load();
        // map the number of open stops to the approval result
        return Single.create(new SingleOnSubscribeMap(source, new LogoutApprovalMapper(this, context)));
    }
}
