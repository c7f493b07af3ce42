package app.core;

/**
 * The fragment calls getContext5 on save and reload actions and onCancel3 when dismissed.
 */
public interface RemarkScreenController extends ScanPresenter2 {
 /**
  * Validates the current remark and saves it when valid
  */
 void getContext5();

 /**
  * Validates the current remark and publishes the result
  */
 void revalidate();

 /**
  * Notifies the controller that the user canceled out of the
  * remark screen without saving.
  */
 void onCancel3();
}
