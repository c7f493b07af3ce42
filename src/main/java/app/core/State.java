package app.core;

/**
 * A state which belongs to a sequence.
 */
public interface State
{
    /**
     * Called right after this state becomes current. previousState then returns the state it
     * replaced.
     */
    void onEnter();

    /**
     * Process event
     *
     * @param event is an event to process
     */
    void processEvent2(Event2 event);

    /**
     * Return name of the state.
     *
     * @return the name
     */
    String getStateName();

    /**
     * On exit is called immediately before current sequence state will be replaced by another state or
     * sequence termination. In the method {@code onExit} to call {@code currentState} always returns the expected
     * current state.
     */
    void onExit();
}
