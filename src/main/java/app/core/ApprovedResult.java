package app.core;

/**
 * Implements a successful (approved) check result.
 */
public class ApprovedResult implements LogoutApprovalResult {

    /**
     * Stays null when the default constructor is used, so callers must allow a null reason.
     */
    private ReplyReason reason;

    /**
     * Default constructor, no reason.
     */
    public ApprovedResult(){
    }

    /**
     * Constructor for successful check reasons.
     * @param replyReason the reason of the result
     */
    public ApprovedResult(ReplyReason replyReason){

        this.reason = replyReason;
    }

    @Override
    public final boolean isApproved(){
        return true;
    }

    @Override
    public ReplyReason getReplyReason() {
        return reason;
    }
}
