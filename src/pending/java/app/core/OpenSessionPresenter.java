package app.core;

public class OpenSessionPresenter extends ViewPresenter<TaskRunnerActivity> implements OpenSessionView {

    public OpenSessionPresenter(TaskRunnerActivity presenter) {
        super(presenter);
    }

    /**
     * Returns the id of the fragment container view, not a status code.
     */
    @Override
    public int getStatus() {
        return AppResources.Ids.open_session_cntFragment;
    }

    @Override
    public void bindViews() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutIds.open_session_container_layout;
    }
}
