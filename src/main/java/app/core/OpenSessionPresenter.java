/*
 * Presenter for the open-session screen: getId supplies the layout to inflate and getStatus the
 * fragment container id, while its show and hide hooks do nothing.
 */
package app.core;

import kam.android.ids.R;
public class OpenSessionPresenter extends ViewPresenter<BaseActivity> implements OpenSessionView {

    public OpenSessionPresenter(BaseActivity presenter) {
        super(presenter);
    }

    @Override
    public int getStatus() {
        return R.id.open_session_cntFragment;
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public int getId() {
        return R.layout.open_session_container_layout;
    }
}
