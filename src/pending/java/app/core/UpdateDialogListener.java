package app.core;

import android.os.Bundle;

class UpdateDialogListener implements ResultListener {
  final UpdateScreen owner;

  UpdateDialogListener(UpdateScreen owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(int resultCode, Bundle resultData) {
    ((UpdateActions) owner.presenter).dismiss();
  }
}
