package app.core;

/**
 * Rejects every payload; all arguments are ignored.
 */
public class NoopValidator implements ServiceApi.Validator {
    @Override
    public boolean validate(String targetId, String payload, ValidationContext context) {
        return false;
    }
}
