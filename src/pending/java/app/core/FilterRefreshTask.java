package app.core;

class FilterRefreshTask implements SimpleCallback {

    final StopContentPresenter presenter;

    FilterRefreshTask(StopContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent() {
        // Re-filters with a null constraint and reports completion to the presenter.
        presenter.adapter.getFilter().filter(null, presenter);
    }
}
