package app.core;

/**
 * The finding of a loading equipment check: its code (2014: pieces not swapped one to one that no
 * reason explains; 2005: reasons counting more pieces than are not swapped) and the validation
 * step it failed at (1: the pieces out of and into the truck, 2: the reasons).
 */
public class ResultStatus {
    private int code;
    private int step;

    public int getCode() {
        return code;
    }

    public ResultStatus setCode(int code) {
        this.code = code;
        return this;
    }

    public int getStep() {
        return step;
    }

    public ResultStatus setStep(int step) {
        this.step = step;
        return this;
    }

    @Override
    public String toString() {
        return "ResultStatus{code=" + code + ", step=" + step + '}';
    }
}
