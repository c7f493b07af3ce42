/*
 * Supplies the remark's length limits, its validation, storage and suggestions.
 */
package app.core;

public interface RemarkRules {

    int getMinLength();

    int getMaxLength();

    void saveRemark(String remark);

    int validateRemark(String remark);

    Observable<String> getSuggestions();
}
