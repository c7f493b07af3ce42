/*
 * Decides synchronously whether logout may go ahead and wraps the verdict in an already-completed
 * Single.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;

public class LogoutApprovalCheckerProvider implements LogoutApprovalChecker {

    @Override
    public Single<LogoutApprovalResult> check(Context context) {

        LogoutApprovalResult result;
        // Logout is approved when either a session is active or communication is connected; a
        // denial with a cancellable reason is built only when both fail.
        if (SessionManager.Instance.getSessionSnapshot().isActive() || CommunicationManager.INSTANCE.isConnected()) {

            result = new ApprovedResult();
        }
        else if (!Bootstrap.isReady()) {

            // When Bootstrap is not ready, the no-network text is used; otherwise the
            // no-communication text is used.
            result = new DeniedResult(new ReplyReason(context.getString(R.string.infrastructure_logout_approval_no_network),
                    true));
        }
        else {

            result = new DeniedResult(new ReplyReason(context.getString(R.string.infrastructure_logout_approval_no_communication),
                    true));
        }

        return new ScalarSynchronousSingle<>(result);
    }
}
