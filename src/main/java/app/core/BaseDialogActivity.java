/*
 * Dialog-styled activity that inflates the subclass content into a fixed dialog frame, optionally
 * adds a button bar named by the intent's "menuResId" extra, and sends button clicks to
 * bindButtons. onCreate builds the frame, then calls createPresenter and initViews, then tells the
 * presenter through onToggle whether the screen is being recreated. Each lifecycle callback is
 * forwarded to one DialogEvents method on the presenter, which is cleared in onDestroy.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseDialogActivity<P extends DialogEvents> extends AppCompatActivity
{
  protected final Logger logger;
  protected P presenter;
  /**
   * Read from the intent in onCreate; 0 or an absent extra means no button bar is inflated.
   */
  private int menuResId = 0;
  private DialogManager dialogs = null;

  public BaseDialogActivity(String loggerName)
  {
    this.logger = LoggerFactory.getLogger(loggerName);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The dialog theme is set before setContentView so the frame is inflated with it; the window
    // is then stretched to full width and height, since -1 is MATCH_PARENT.
    setTheme(R.style.RioDialogTheme);
    this.dialogs = DialogManager.create(this);
    setContentView(R.layout.detail_dialog_layout);
    getWindow().setLayout(-1, -1);

    ViewGroup cntView = (ViewGroup)findViewById(R.id.detail_dialog_cntView);
    // The content layout is attached directly into detail_dialog_cntView, as attachToRoot is true.
    getLayoutInflater().inflate(getContentLayoutResId(), cntView, true);

    ViewGroup cntButtonBar = (ViewGroup)findViewById(R.id.detail_dialog_cntButtonBar);
    this.menuResId = getIntent().getIntExtra("menuResId", 0);

    // Only Buttons that are direct children of LinearLayout rows in the bar get a listener; a
    // button placed straight in the bar or nested deeper gets none.
    if (this.menuResId > 0)
    {
      getLayoutInflater().inflate(this.menuResId, cntButtonBar, true);

      // Route clicks of every button in the inflated button rows to bindButtons.
      for (int i = 0; i < cntButtonBar.getChildCount(); i++)
        if ((cntButtonBar.getChildAt(i) instanceof LinearLayout))
          for (int j = 0; j < ((LinearLayout)cntButtonBar.getChildAt(i)).getChildCount(); j++)
            if ((((LinearLayout)cntButtonBar.getChildAt(i)).getChildAt(j) instanceof Button))
              ((Button)((LinearLayout)cntButtonBar.getChildAt(i)).getChildAt(j)).setOnClickListener(new DialogButtonClickListener(this));
    }
    this.presenter = createPresenter();
    initViews();

    // true when the activity is being recreated from saved state, false on a first start.
    this.presenter.onToggle(savedInstanceState != null);
    // A touch outside the dialog window finishes the activity.
    setFinishOnTouchOutside(true);
  }

  @Override
  public void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // Dimming is applied once the window is attached, here at 0.3 strength.
    applyDimAmount();
  }

  protected abstract int getContentLayoutResId();

  protected abstract P createPresenter();

  protected abstract void initViews();

  /**
   * Receives the view id of the tapped bar button, through DialogButtonClickListener.
   */
  protected abstract void bindButtons(int buttonId);

  @Override
  protected void onResume()
  {
    this.logger.debug("Resuming activity");
    super.onResume();
    this.presenter.onDismiss();
  }

  @Override
  protected void onPause()
  {
    this.logger.debug("Pausing activity");
    super.onPause();
    this.presenter.onConfirm();
  }

  @Override
  protected void onDestroy()
  {
    this.logger.debug("Destroying activity");
    this.presenter.onClose();
    // onDestroy is the last lifecycle callback, so the presenter is used for the last time in
    // onClose just above.
    this.presenter = null;
    super.onDestroy();
  }

  @Override
  protected void onStart()
  {
    this.logger.debug("Starting activity");
    super.onStart();
    this.presenter.onCancel();
  }

  @Override
  protected void onStop()
  {
    this.logger.debug("Stopping activity");
    this.presenter.onOpen();
    super.onStop();
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState)
  {
    this.logger.debug("Restoring instance state.");
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    this.logger.debug("Saving instance state.");
    super.onSaveInstanceState(outState);
  }

  public void showDialog(String title, String message, ResultListener result, ResultCallback negative)
  {
    this.dialogs.showInfo(title, message, result, negative);
  }

  private void applyDimAmount() {
    Window window = getWindow();
    if (window != null) {
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.dimAmount = 0.3F;
      window.setAttributes(layoutParams);
      window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
  }
}
