/*
 * Holds the from and to states of one change; null marks start or stop.
 */
package app.core;

/**
 * Represents a transition.
 */
public class StateTransition
{
    private final State from;
    private final State to;

    public StateTransition(State from, State to)
    {
        this.from = from;
        this.to = to;
    }
}
