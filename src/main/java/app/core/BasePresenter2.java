package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All lifecycle callbacks are no-ops by default, except onClose, which drops the view.
 */
public abstract class BasePresenter2<V extends ViewHost> implements DialogEvents { protected final Logger logger;
  protected V view;
  protected ObserveSchedulerProvider router;
  protected SubscribeSchedulerProvider interactor;

  protected BasePresenter2(String loggerName, V v) {
    this.logger = LoggerFactory.getLogger(loggerName);
    this.view = v;
  }

  @Override
  public void onCancel() {
    onStart();
  }

  @Override
  public void onDismiss() {
    onResume();
  }

  /**
   * After this, view is null, and getString or any other use of view throws.
   */
  @Override
  public void onClose() {
    onDestroy();
    this.view = null;
  }

  @Override
  public void onToggle(boolean isPreviouslyBackgrounded) {
  }

  /** The stop detail screen's name for getString. */
  protected String title(int stringResId) {
    return getString(stringResId);
  }

  protected String getString(int stringResId) {
    return this.view.getContext().getString(stringResId);
  }

  @Override
  public void onOpen() {
    onStop();
  }

  @Override
  public void onConfirm() {
    onPause();
  }

  /*
   * The host screen's lifecycle under its own names, as the subclasses override it:
   * BaseDialogActivity reports its onStart as onCancel, onResume as onDismiss, onPause as
   * onConfirm, onStop as onOpen and onDestroy as onClose.
   */
  protected void onStart() {
  }

  protected void onResume() {
  }

  protected void onPause() {
  }

  protected void onStop() {
  }

  protected void onDestroy() {
  } }
