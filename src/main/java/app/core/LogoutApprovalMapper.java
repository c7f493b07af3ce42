/*
 * Turns a count of open stops into a logout decision; the context supplies the reason text.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;

import app.core.Func1;

class LogoutApprovalMapper implements Func1<Integer, LogoutApprovalResult> {
    final LogoutApprovalFactory factory;
    final Context context;

    LogoutApprovalMapper(LogoutApprovalFactory logoutApprovalFactory, Context context) {
        factory = logoutApprovalFactory;
        this.context = context;
    }

    @Override
    public LogoutApprovalResult call(Integer numOpen) {
        // Zero or a negative count approves with no reason. A positive count is denied when the
        // session is not subscribed, and otherwise approved with the same reason attached. A null
        // Integer throws on unboxing.
        if (numOpen > 0) {
            boolean offline = !SessionManager.Instance.getSessionSnapshot().isSubscribed();
            ReplyReason reason = new ReplyReason(context.getString(R.string.pud_logout_approval_unprocessed_stops), false);
            return offline ? new DeniedResult(reason) : new ApprovedResult(reason);
        } else
            return new ApprovedResult();
    }

}
