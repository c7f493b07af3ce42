/*
 * Remark rules with fixed length limits that store a valid remark on the current DamageInfo.
 */
package app.core;

public class RemarkValidator implements RemarkRules {

    private final int minLength;
    private final int maxLength;

    public RemarkValidator(int minLength, int maxLength) {
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    @Override
    public int getMinLength() {
        return minLength;
    }

    @Override
    public int getMaxLength() {
        return maxLength;
    }

    @Override
        public Observable<String> getSuggestions() {
            // fromCallable delays the loader until subscription and emits its single result.
            return Observable.fromCallable(new CustomerNameLoader(this));
        }

    /**
     * @return 1 if a remark is required but empty, otherwise 0
     */
    @Override
    public int validateRemark(String remark) {
        int errorCode = 0;
        // Only emptiness is checked, and only when minLength is above 0; maxLength is never used
        // here. Example: with minLength 3, "ab" gives 0 and an empty string gives 1.
        if (minLength > 0 && StringUtils.isEmpty(remark)) {

            errorCode = 1;
        }
        return errorCode;
    }

    @Override
    public void saveRemark(String remark) {
        // Validates again, so a direct call cannot store a remark that fails validation; the
        // detail carries the error code.
        int errorCode = validateRemark(remark);
        if (errorCode != 0) {
            throw new ErrorCodeException(2000)
                    .withDetail("Remark not valid: " + errorCode);
        }
        persistRemark(remark);
    }

    private void persistRemark(String remark) {
        DamageInfoHolder.getCurrent().setRemark(remark);
    }
}
