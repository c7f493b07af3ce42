package app.core;

/**
 * The presenter relies on these codes: 0 means valid, and 1 means a remark is required but
 * missing.
 */
public interface RemarkRules2 {
 /**
  * Validates the remark text
  * @param remark
  * @return 0 when valid, 1 when a remark is required but missing
  */
 int validateRemark(String remark);

 /**
  * Observes the saved remark text
  */
 Observable<String> observeSavedRemark();

 /**
  * Persists the remark
  * @param remark the text to persist
  */
 void saveRemark(String remark);

 /**
  * @return the min character requirement for a remark
  */
 int getMinLength();

 /**
  * @return the max character requirement for a remark
  */
 int getMaxLength();
}
