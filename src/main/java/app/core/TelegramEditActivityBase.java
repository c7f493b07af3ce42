/*
 * Dashboard activity whose view and presenter both come from createModule. It builds an
 * AnticipativeClosureScreen over a PreferenceBase on the shared store and configured API, with
 * task providers.
 */
package app.core;

import android.os.Bundle;

public class TelegramEditActivityBase extends DashboardActivity {

    @Override
    protected DashboardView applyEnterTransition(Bundle savedInstanceState) {
        // Each hook builds its own screen instance; the view and presenter are not the same
        // object.
        return createModule(savedInstanceState);
    }

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        return createModule(savedInstanceState);
    }

    protected AnticipativeClosureScreen createModule(Bundle savedInstanceState) {
        GlobalTaskProvider resourceProvider = new GlobalTaskProvider();
        DefaultTaskProvider schedulerProvider = new DefaultTaskProvider();
        PreferenceBase dataProvider = new PreferenceBase(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi());
        return new AnticipativeClosureScreen(this, dataProvider, resourceProvider, schedulerProvider);
    }

    @Override
    public void showActionDialog(String title, ResultListener actionTitle, ResultCallback callback) {
        // Only forwards to the base dialog.
        super.showActionDialog(title, actionTitle, callback);
    }
}
