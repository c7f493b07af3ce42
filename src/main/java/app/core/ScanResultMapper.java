/*
 * Runs on each lookup result before the observer sees it. A category-0 code is checked against the
 * damage service and recorded through the validator, and the same result object is returned,
 * possibly recategorised; other categories pass through untouched.
 */
package app.core;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class ScanResultMapper implements Func1<LookupResult, LookupResult> {

    final SwapBodyPresenter2 presenter;

    @Override public LookupResult call(LookupResult result) {
        if(result.getCategory() == 0) {
            boolean unknownSwapBody = !presenter.damageService.exists(result.getValue());
            CheckRecord record = presenter.validator.checkCode(result.getValue(), unknownSwapBody?true:false);
            // a check count of 5 switches the result to category 2
            if(record.getCount() == 5) {
                result.setCategory(2);
            }
        }
        return result;
    }

}
