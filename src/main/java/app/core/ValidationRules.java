package app.core;

/**
 * Input rules of a yard inventory plugin: the remark length check and its maximum, as
 * LimitPolicy gives them.
 */
public interface ValidationRules {

    ValidationResult checkLength(String input);

    ValidationResult validate(String input, boolean valid);

    int getMaxLength();

    int getWarnLevel();

    int getMinLevel();

    /** The inventory list's name for validate (ResultMapperImpl: code 5 moves an option). */
    default ValidationResult lookupStatus(String input, boolean valid) {
        return validate(input, valid);
    }
}
