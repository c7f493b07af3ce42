/*
 * Clears the presenter's selection on any command bar command, ignoring which command arrived.
 */
package app.core;

class RemarkDialogListener implements CommandBar.CommandListener {
 final DamageAssignmentActivity2 owner;

 RemarkDialogListener(DamageAssignmentActivity2 owner) {
  this.owner = owner;
 }

 @Override
 public void onCommand(CommandBarItem command) {
  ((DamagePresenter2)owner.presenter).clearSelection();
 }
}
