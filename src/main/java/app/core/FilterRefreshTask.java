/*
 * On each event, reruns the activity adapter's filter with a null constraint and passes the
 * activity as the second argument.
 */
package app.core;

class FilterRefreshTask implements SimpleCallback {

    final StopProcessActivity presenter;

    FilterRefreshTask(StopProcessActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent() {
        presenter.adapter.getFilter().filter(null, presenter);
    }
}
