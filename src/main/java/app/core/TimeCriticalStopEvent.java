/*
 * Event carrying counts of warning and critical stops, with chained setters and a toString that
 * prints both, e.g. TimeCriticalStopEvent{numWarnings=2, numCritical=1}.
 */
package app.core;

public class TimeCriticalStopEvent {

    private int numWarnings;
    private int numCritical;

    public TimeCriticalStopEvent setNumWarnings(int numWarnings) {
        this.numWarnings = numWarnings;
        return this;
    }

    public TimeCriticalStopEvent setNumCritical(int numCritical) {
        this.numCritical = numCritical;
        return this;
    }

    @Override
    public String toString() {
        return "TimeCriticalStopEvent{" +
                "numWarnings=" + numWarnings +
                ", numCritical=" + numCritical +
                '}';
    }
}
