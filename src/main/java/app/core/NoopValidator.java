/*
 * Validator whose tryLock never succeeds and returns false for any input.
 */
package app.core;

public class NoopValidator implements ServiceApi.Validator {
    @Override
    public boolean tryLock(String targetId, String payload, Subscription3 context) {
        return false;
    }
}
