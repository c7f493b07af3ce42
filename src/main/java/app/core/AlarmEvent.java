package app.core;

/**
 * Timer event posted on the event bus when a scheduled timer job runs.
 */
public class AlarmEvent {
    private String action;
    private TimedWakeLock job;

    public String getAction() {
        return action;
    }

    public AlarmEvent setAction(String action) {
        this.action = action;
        return this;
    }

    public AlarmEvent setJob(TimedWakeLock job) {
        this.job = job;
        return this;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "action='" + action + '\'' +
                '}';
    }

    /**
     * Releases the wake lock acquired by the job that posted this event. Does nothing when no lock
     * was set.
     */
    public void run() {
        if (job != null) {
            job.release();
        }
    }
}
