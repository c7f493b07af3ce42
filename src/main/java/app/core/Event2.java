package app.core;

/**
 * An event which can be processed by a state sequence.
 */
public class Event2
{
    private String name;

    /**
     * Create an event.
     *
     * @param name is the name of the event.
     */
    public Event2(String name)
    {
        this.name = name;
    }

    public String getName2()
    {
        return (this.name);
    }

    @Override
    public boolean equals(Object o)
    {
        // Equal only when the runtime class names and the event names match. A TerminatedEvent
        // therefore never equals a plain Event2. A null name throws.
        if ((o == null)
                || !(getClass().getName().equals(o.getClass().getName()))
                || !(this.name.equals(((Event2)o).name)))
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        return name.hashCode();
    }
}
