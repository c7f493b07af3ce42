package app.core;

/**
 * Provides check results both for approval and if denied, the reply reason.
 */
public interface LogoutApprovalResult {

    boolean isApproved();

    /**
     * May be null for approved results, and is never null for DeniedResult.
     */
    ReplyReason getReplyReason();
}
