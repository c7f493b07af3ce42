/*
 * Presenter contract for the counting list screen, combining navigation and documentation row
 * callbacks with save, cancel, submit, result and resume hooks.
 */
package app.core;

import android.content.Intent;

interface LoadingEquipmentPresenter2
extends NavigationPresenter,
DocumentationAdapter.DocumentationRowListener {
    public void confirmSave();

    public void cancel();

    public boolean hasItems();

    public void onActivityResultHandled(int requestCode, int resultCode, Intent data);

    public void onResume();

    public void showNoItems();

    public void submit();
}
