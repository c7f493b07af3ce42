/*
 * Maps an Integer to a logout approval result. Zero or less gives a plain ApprovedResult. A
 * positive value gives an ApprovedResult carrying the denied message while the session snapshot is
 * active, and a DeniedResult with that message otherwise.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;

class ApprovalResultMapper implements Func1 {
    final TaskProvider context;
    final Context owner;

    ApprovalResultMapper(TaskProvider provider, Context owner) {
        this.context = provider;
        this.owner = owner;
    }

    @Override
    public Object call(Object value) {
        return mapApproval((Integer) value);
    }

    public LogoutApprovalResult mapApproval(Integer value) {
        // Example: 0 yields ApprovedResult(), and 2 with an inactive session yields DeniedResult.
        // A null value throws on intValue().
        return value.intValue() > 0
                ? SessionManager.Instance.getSessionSnapshot().isActive() ? new ApprovedResult(new ReplyReason(owner.getString(R.string.swapbody_logout_approval_denied), false))
                : new DeniedResult(new ReplyReason(owner.getString(R.string.swapbody_logout_approval_denied), false, null)) : new ApprovedResult();
    }
}
