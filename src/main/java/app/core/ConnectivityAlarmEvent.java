/*
 * EventBus message that names the action of a wakeup that fired; ConnectivityAlarmJob posts it
 * with the action taken from the job's extras.
 */
package app.core;

public class ConnectivityAlarmEvent {
    private String action;

    public ConnectivityAlarmEvent() {
    }

    public String getAction() {
        return action;
    }

    public ConnectivityAlarmEvent setAction(String action) {
        this.action = action;
        return this;
    }

    @Override
    public String toString() {
        return "ConnectivityAlarmEvent{action='" + action + '\'' + '}';
    }
}
