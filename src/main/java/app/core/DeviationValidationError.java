/*
 * Holds an error code and message; the setters return this so they can be chained, and toString
 * shows both values.
 */
package app.core;

public class DeviationValidationError {

    private int errorCode;

    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public DeviationValidationError setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public DeviationValidationError setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    @Override
    public String toString() {
        // For code 4 and message "late" this gives DeviationValidationError{errorCode=4,
        // errorMsg='late'}; a null message prints as 'null'.
        return "DeviationValidationError{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
