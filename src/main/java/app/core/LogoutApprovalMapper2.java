/*
 * Maps the stop count emitted by LogoutApprovalChecker2's source to a logout decision.
 */
package app.core;

import android.content.Context;

import kam.android.ids.R;

class LogoutApprovalMapper2 implements Func1 {
    final LogoutApprovalChecker2 checker;
    final Context context;

    LogoutApprovalMapper2(LogoutApprovalChecker2 checker, Context context) {
        this.checker = checker;
        this.context = context;
    }

    @Override
    public Object call(Object count) {
        return toApprovalResult((Integer) count);
    }

    /**
     * For a positive count, a subscribed session approves but carries the unprocessed-stops
     * reason. Otherwise, override hands the decision to buildResult's fresh count, and without
     * override logout is denied. Zero or less approves with no reason, and a null count throws on
     * unboxing.
     */
    public LogoutApprovalResult toApprovalResult(Integer count) {
        if(count > 0) {
            ReplyReason reason;
            if(SessionManager.Instance.getSessionSnapshot().isSubscribed()){
                reason = new ReplyReason(context.getString(R.string.pud_logout_approval_unprocessed_stops), false);
                return new ApprovedResult(reason);
            }else{
                if(checker.allowOverride) {
                    return checker.buildResult(context);
                } else {
                    reason = new ReplyReason(context.getString(R.string.pud_logout_approval_unprocessed_stops), false);
                    return new DeniedResult(reason);
                }
            }
        } else {
            return new ApprovedResult();
        }
    }
}
