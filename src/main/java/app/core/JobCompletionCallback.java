/*
 * Callback that, when invoked with its ignored result, clears the reboot-pending state of the
 * RebootEventExporter it was given.
 */
package app.core;

import app.core.Action1;

class JobCompletionCallback implements Action1<Void> {
  final RebootEventExporter owner;

  JobCompletionCallback(RebootEventExporter owner) {
    this.owner = owner;
  }

  @Override
  public void call(Void result) {
    owner.clearRebootPending();
  }
}
