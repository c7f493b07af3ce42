/*
 * Receives the finished signature header on the scheduler the presenter chose with observeOn, and
 * passes it to the view's showHeader.
 */
package app.core;

class HeaderSubscriber implements Action1<SignatureHeader> {

    final SignaturePresenter2 presenter;

    HeaderSubscriber(SignaturePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(SignatureHeader signatureHeader) {
        onHeaderLoaded(signatureHeader);
    }

    public void onHeaderLoaded(SignatureHeader signatureHeader) {
        presenter.view.showHeader(signatureHeader);
    }
}
