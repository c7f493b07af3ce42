/*
 * Builds the signature header for a stop snapshot by delegating to the presenter's buildHeader.
 */
package app.core;

class HeaderMapper2 implements Func1<StopSnapshot, SignatureHeader> {

    final SignaturePresenter2 presenter;

    HeaderMapper2(SignaturePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public SignatureHeader call(StopSnapshot snapshot) {
        return presenter.buildHeader(snapshot);
    }
}
