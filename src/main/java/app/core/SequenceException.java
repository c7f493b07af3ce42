package app.core;

/**
 * A state sequence exception.
 */
public class SequenceException extends RuntimeException
{
    /**
     * Create an exception.
     *
     * @param string describes an error.
     */
    public SequenceException(String string)
    {
        // Unchecked, so state machine rule violations propagate without being declared.
        super(string);
    }
}
