/*
 * Navigation presenter that also receives activity results and command bar item selections.
 */
package app.core;

import android.content.Intent;

public interface ResultListener3 extends NavigationPresenter {

    public void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data);

    public void onCommandBarItem(CommandBarItem item);

}
