/*
 * Status whose isEnabled check reports true on every call.
 */
package app.core;

public class AlwaysEnabled implements ServiceApi.Status {

    @Override
    public boolean isEnabled() {
        return true;
    }
}
