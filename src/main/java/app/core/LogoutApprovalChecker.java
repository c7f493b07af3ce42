package app.core;

import android.content.Context;

/**
 * Checks whether the logout may proceed.
 */
public interface LogoutApprovalChecker {

    /**
     * LogoutApprovalCheckerProvider uses the context only to load the reason texts.
     */
    Single<LogoutApprovalResult> check(Context context);
}
