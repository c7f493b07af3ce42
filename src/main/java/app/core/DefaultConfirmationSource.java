/*
 * Hands out a new DefaultConfirmationProvider on each provider call.
 */
package app.core;

public class DefaultConfirmationSource implements ConfirmationSource {

    @Override
    public ConfirmationProvider provider() {
        return new DefaultConfirmationProvider();
    }
}
