package app.core;

/**
 * The remark a remark screen edits, with the length bounds it was opened with. validate answers 1
 * when a remark is required (minimum above 0) and the text is empty, else 0, as the other remark
 * rules do; the editor itself keeps the text within the maximum.
 */
public abstract class RemarkRepository {
    private int minLength;
    private int maxLength;

    public RemarkRepository setMinLength(int minLength) {
        this.minLength = minLength;
        return this;
    }

    public RemarkRepository setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int validate(String remark) {
        return minLength > 0 && StringUtils.isEmpty(remark) ? 1 : 0;
    }

    /** The stored remark, read when subscribed. */
    public abstract Observable<String> observeRemark();

    public abstract void save(String remark);
}
