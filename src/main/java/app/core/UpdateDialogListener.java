/*
 * Dialog result callback that dismisses the update through the owner's presenter, whatever the
 * result code.
 */
package app.core;

import android.os.Bundle;

class UpdateDialogListener implements ResultListener {
  final UpdateTaskFragment owner;

  UpdateDialogListener(UpdateTaskFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(int resultCode, Bundle resultData) {
    owner.presenter.dismiss();
  }
}
