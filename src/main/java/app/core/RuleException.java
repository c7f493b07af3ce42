/*
 * Unchecked failure of a rule; both collectors catch it around createOrder and log it.
 */
package app.core;

public class RuleException extends RuntimeException {

    public RuleException(String message){
        super(message);
    }

    public RuleException(String message, Throwable cause){
        super(message, cause);
    }
}
