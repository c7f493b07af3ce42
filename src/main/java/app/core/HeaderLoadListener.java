/*
 * Success side effect of PhoneAvisPresenterImpl's header load. It casts the emitted value to
 * AvisHeader and gives it to the presenter's view for display.
 */
package app.core;

class HeaderLoadListener implements Action1 {
    final PhoneAvisPresenterImpl presenter;

    HeaderLoadListener(PhoneAvisPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object header) {
        showHeader((AvisHeader) header);
    }

    public void showHeader(AvisHeader header) {
        presenter.view.showHeader(header);
    }
}
