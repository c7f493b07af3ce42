/*
 * Click listener that sends the tapped button's view id to its dialog activity's bindButtons.
 */
package app.core;

import android.view.View;

class DialogButtonClickListener extends ThrottledClickListener
{
  final BaseDialogActivity dialog;

  DialogButtonClickListener(BaseDialogActivity dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onClicked(View view) {
    this.dialog.bindButtons(view.getId());
  }
}
