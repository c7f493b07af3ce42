/*
 * Filters the activity's adapter by each text it receives and passes the activity as the second
 * filter argument.
 */
package app.core;

class FilterTextListener implements Action1<String> {

    final StopProcessActivity presenter;

    FilterTextListener(StopProcessActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(String text) {
        presenter.adapter.getFilter().filter(text, presenter);
    }
}
