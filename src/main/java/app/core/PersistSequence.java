/*
 * State sequence whose persist call hands a payload to the current state as a PayloadEvent named
 * PERSIST_REQUEST.
 */
package app.core;

public class PersistSequence<S extends PersistPayload> extends StateSequence
{
    public PersistSequence(String name)
    {
        super(name);
    }

    public void persist(S payload)
    {
        processEvent(new PayloadEvent(StateSequence.EVENT_PERSIST, payload));
    }
}
