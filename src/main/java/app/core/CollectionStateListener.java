/*
 * Answers any command from the documentation screen's command bar by asking its presenter, cast to
 * LoadingEquipmentPresenter2, to confirm the save.
 */
package app.core;

class CollectionStateListener implements CommandBar.CommandListener {
    final DocumentationCollectionActivity activity;

    CollectionStateListener(DocumentationCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommand(CommandBarItem command) {
        ((LoadingEquipmentPresenter2) activity.presenter).confirmSave();
    }
}
