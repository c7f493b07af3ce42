/*
 * Validation rules with a 50-character limit. checkLength gives code 0 for 50 characters or fewer
 * and 2 for 51 or more. validate maps the given flag to 0 or 5.
 */
package app.core;

public class LimitPolicy implements ValidationRules {

    @Override
    public ValidationResult checkLength(String input) {
        return new ValidationResult(input.length() <= 50 ? 0 : 2, null);
    }

    @Override
    public ValidationResult validate(String input, boolean valid) {
        return new ValidationResult(valid ? 0 : 5, null);
    }

    @Override
    public int getMaxLength() {
        return 50;
    }

    @Override
    public int getWarnLevel() {
        return 7;
    }

    @Override
    public int getMinLevel() {
        return 7;
    }
}
