/*
 * Command bar listener for DamageAssignmentActivity: every command, whichever item was clicked,
 * makes the presenter reload its damage.
 */
package app.core;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class ItemSelectListener implements CommandBar.CommandListener {
    final DamageAssignmentActivity activity;
    @Override public void onCommand(CommandBarItem clicked) {
        ((DamagePresenter) activity.presenter).reloadDamage();
    }
}
