/*
 * Rating with two float scores and two comments, given once through the constructor and read
 * through getters; getWaitingTime and getFriendliness return the same values as the longer-named
 * getters.
 */
package app.core;

public class Rating {
    /**
     * uniqueNumber has no getter; it appears only in toString.
     */
    int uniqueNumber;
    float friendlinessRating;
    float waitingTimeRating;
    String friendlinessComment;
    String waitingTimeComment;

    /**
     * Comments come before ratings in the argument list, the reverse of the field order. Arguments
     * are stored as given, so a null comment stays null.
     */
    public Rating(int uniqueNumber, String friendlinessComment, String waitingTimeComment, float friendlinessRating, float waitingTimeRating) {
        this.uniqueNumber = 0;
        this.friendlinessRating = 0.0f;
        this.waitingTimeRating = 0.0f;
        this.friendlinessComment = "";
        this.waitingTimeComment = "";
        this.uniqueNumber = uniqueNumber;
        this.friendlinessComment = friendlinessComment;
        this.waitingTimeComment = waitingTimeComment;
        this.friendlinessRating = friendlinessRating;
        this.waitingTimeRating = waitingTimeRating;
    }

    public float getFriendlinessRating() {
        return this.friendlinessRating;
    }

    public String getFriendlinessComment() {
        return this.friendlinessComment;
    }

    public float getWaitingTimeRating() {
        return this.waitingTimeRating;
    }

    public String getWaitingTimeComment() {
        return this.waitingTimeComment;
    }

    @Override
    public String toString() {
        // For Rating(3, "ok", "slow", 4.0f, 2.5f) this gives Rating{uniqueNumber=3,
        // ratingFriendliness=4.0, ratingWaitingTime=2.5, commentFriendliness='ok',
        // commentWaitingTime='slow'}.
        return "Rating{uniqueNumber=" + this.uniqueNumber + ", ratingFriendliness=" + this.friendlinessRating + ", ratingWaitingTime=" + this.waitingTimeRating + ", commentFriendliness='" + this.friendlinessComment + "', commentWaitingTime='" + this.waitingTimeComment + "'}";
    }

    /** The RATING row's waiting time (see getWaitingTimeRating). */
    public float getWaitingTime() {
        return getWaitingTimeRating();
    }

    /** The RATING row's friendliness (see getFriendlinessRating). */
    public float getFriendliness() {
        return getFriendlinessRating();
    }
}
