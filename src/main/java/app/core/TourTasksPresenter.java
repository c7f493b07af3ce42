/*
 * Presenter contract for the task list: setting the listener, handling activity results and
 * handling command-bar commands.
 */
package app.core;

import android.content.Intent;

public interface TourTasksPresenter extends ScanPresenter2 {

    void setPresenter(LogoutApprovalListener2 presenter);

    void handleResult(int requestCode, int resultCode, Intent data);

    void onStateChanged(CommandBarItem command);
}
