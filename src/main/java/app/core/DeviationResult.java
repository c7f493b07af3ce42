package app.core;

/**
 * The check of one deviation reason (a LoadingDeviationItem) of an equipment line: the reason
 * itself, the finding when it is not valid, and whether it is.
 */
public class DeviationResult {
    private LoadingDeviationItem detail;
    private ResultStatus deviation;
    private boolean valid;

    public LoadingDeviationItem getDetail() {
        return detail;
    }

    public DeviationResult setDetail(LoadingDeviationItem detail) {
        this.detail = detail;
        return this;
    }

    public ResultStatus getDeviation() {
        return deviation;
    }

    public DeviationResult setDeviation(ResultStatus deviation) {
        this.deviation = deviation;
        return this;
    }

    public boolean isValid() {
        return valid;
    }

    public DeviationResult setValid(boolean valid) {
        this.valid = valid;
        return this;
    }
}
