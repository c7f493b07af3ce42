package app.core;

/**
 * Event passed to terminated listeners when a sequence has terminated.
 */
public class TerminatedEvent extends Event2
{
    /**
     * Create an exit event.
     */
    public TerminatedEvent()
    {
        // Has a fixed name. Because equals compares class names, it never equals a plain Event2.
        super("SequenceTerminated");
    }
}
