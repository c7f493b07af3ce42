/*
 * Holds the start and end of a waiting period stored on the current session's route leg, with
 * guarded transitions: start only when not started, complete only when started and not yet
 * completed, and delete only when started. Each successful transition writes both times back to
 * the session, while a rejected one only logs a warning and changes nothing. load builds a fresh
 * instance from the session on every call, so instances held elsewhere go stale after another one
 * persists.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WaitingPeriod {

    private static final Logger logger = LoggerFactory.getLogger(WaitingPeriod.class.getSimpleName());

    private DateTime startTime;
    private DateTime endTime;

    private WaitingPeriod(DateTime start, DateTime end) {
        this.startTime = start;
        this.endTime = end;

        // Rejects an end time without a start time, which is the one state the transitions never
        // produce.
        if (isCompleted() && !isStarted()) {
            throw new IllegalArgumentException("Waiting period cannot be completed without being started");
        }
    }

    public static WaitingPeriod load() {
        RouteLeg session = SessionUtils.getSession();

        // The start time comes from the session's end point and the end time from its start point.
        // persist writes them the same way, so the two must change together.
        return new WaitingPeriod(
                session.getEndPoint(),
                session.getStartPoint());
    }

    public void startNow() {
        start(CadisTime.INSTANCE.now().toDateTime());
    }


    public void start(DateTime start) {
        if (isStarted()) {
            logger.warn("Cannot start waiting period since it has already been started at {}", startTime);
            return;
        }

        logger.info("Start waiting period at {}", start);
        this.startTime = start;
        persist();
    }

    public void completeNow() {
        complete(CadisTime.INSTANCE.now().toDateTime());
    }

    public void complete(DateTime end) {
        if (!isStarted()) {
            logger.warn("Cannot complete waiting period since it has not been started yet");
            return;
        } else if (isCompleted()) {
            logger.warn("Cannot complete waiting period  since it has already been completed at {}", endTime);
            return;
        }

        logger.info("Complete waiting period at {}", end);
        this.endTime = end;
        persist();
    }

    public void delete() {
        if (!isStarted()) {
            logger.warn("Cannot delete waiting period since it has not been started yet");
            return;
        }

        logger.info("Delete waiting period at");
        this.startTime = null;
        this.endTime = null;
        persist();
    }

    public boolean isStarted() {
        return startTime != null;
    }

    public boolean isCompleted() {
        return endTime != null;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    /**
     * Returns null before the start. While the period is running it measures up to now, so
     * repeated calls return a growing period.
     */
    public Period getInterval() {
        if (isCompleted()) return new Period(startTime, endTime);

        if (isStarted()) return new Period(startTime, CadisTime.INSTANCE.now());

        return null;
    }

    private void persist() {
        RouteLeg session = SessionUtils.getSession();
        session.setEndPoint(startTime);
        session.setStartPoint(endTime);
        SessionUtils.setSession(session);
    }

}
