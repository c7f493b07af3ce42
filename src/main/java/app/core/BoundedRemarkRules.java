/*
 * Applies length-bounded remark rules and keeps the remark as the code of DamageHolder's current
 * damage, which SavedRemarkCallable later reads back for observeSavedRemark. saveRemark runs
 * validateRemark first and writes the remark only when the result is 0. Code 1 comes only when the
 * min length is positive and the remark counts as empty under StringUtils.isEmpty.
 */
package app.core;

public class BoundedRemarkRules implements RemarkRules2 {
 private final int minLength;
 private final int maxLength;

 public BoundedRemarkRules(int minLength, int maxLength) {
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
 public Observable<String> observeSavedRemark() {
  return Observable
      .create(new OnSubscribeFromCallable(new SavedRemarkCallable(this)));
 }

 @Override
 public int validateRemark(String remark) {
  int result;
  if(minLength > 0 && StringUtils.isEmpty(remark)) {
   result = 1;
  } else {
   result = 0;
  }
  return result;
 }

 @Override
 public void saveRemark(String remark) {
  int error;
  if((error = validateRemark(remark)) == 0) {
   persistRemark(remark);
  } else {
   // The validation code ends up in the detail, so a rejected remark gives error 2000 with "Remark
   // not valid: 1".
   throw new ErrorCodeException(2000).withDetail("Remark not valid: " + error);
  }
 }

 private void persistRemark(String text) {
  DamageHolder.getCurrentDamage().setCode(text);
 }
}
