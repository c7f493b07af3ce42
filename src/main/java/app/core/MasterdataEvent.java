/*
 * Carries a MasterdataResult from MasterdataLoader to its subscriber on the event bus.
 */
package app.core;

public class MasterdataEvent {

    private MasterdataResult result;

    public MasterdataResult getResult() {
        return result;
    }

    public MasterdataEvent setResult(final MasterdataResult result) {
        this.result = result;
        return this;
    }
}
