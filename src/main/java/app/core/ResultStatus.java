package app.core;

/**
 * The finding of a loading equipment check: its code (e.g. 2014, a deviation without a reason)
 * and the validation step it failed at.
 */
public class ResultStatus {
    private int code;
    private int step;

    public int getCode() {
        return code;
    }

    public int getStep() {
        return step;
    }
}
