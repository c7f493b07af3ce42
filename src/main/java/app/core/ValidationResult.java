/*
 * Immutable check result: an int code plus per-field flags, which InputValidator leaves null for
 * code lookups and fills for address checks.
 */
package app.core;

public class ValidationResult extends CheckRecord {
    public ValidationResult(int code, ValidationResult.ValidationFlags validation) {
        this.code = code;
        this.validation = validation;
    }

    public int getCode() {
        return code;
    }

    public ValidationFlags getValidation() {
        return validation;
    }

    /**
     * The four error fields start at 0, and InputValidator sets one to 4 for each missing address
     * part. The length, count and value bounds are final and always 0.
     */
    public static class ValidationFlags {
        public int plateError = 0;
        public int secondaryPlateError = 0;
        public int trailerError = 0;
        public int countryError = 0;

        public final int minLength = 0;
        public final int maxLength = 0;

        public final int minCount = 0;
        public final int maxCount = 0;
        public final int minValue = 0;
        public final int maxValue = 0;
    }

    private final int code;
    private final ValidationFlags validation;
}
