package app.core;

/**
 * Implements a result for unsuccessful check.
 */
public class DeniedResult implements LogoutApprovalResult {

    private ReplyReason reason;

    /**
     * Constructor.
     * @param replyReason the reason of the denial
     * @throws IllegalArgumentException if replyReason is null .
     */
    public DeniedResult(final ReplyReason replyReason){

        // A denial always carries a reason, so getReplyReason never returns null here.
        if (replyReason == null){

            throw new IllegalArgumentException("replyReason must not be null");
        }
        this.reason = replyReason;
    }

    @Override
    public final boolean isApproved(){
        return false;
    }

    @Override
    public ReplyReason getReplyReason() {
        return reason;
    }
}
