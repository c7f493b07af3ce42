package app.core;

import app.core.aWx;

/**
 * Clears the owner's pending reboot state each time c is called.
 */
class JobCompletionCallback implements aWx<Void> {
  final RebootEventExporter owner;

  JobCompletionCallback(RebootEventExporter owner) {
    this.owner = owner;
  }

  @Override
  public void c(Void result) {
    owner.clearRebootPending();
  }
}
