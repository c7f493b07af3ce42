/*
 * Func1 adapter that turns a text input into a signature submission on the presenter's store.
 */
package app.core;

import app.core.Observable;
import app.core.Func1;

class QueryRequester implements Func1 {
    final SignaturePresenterImpl owner;

    QueryRequester(SignaturePresenterImpl presenter) {
        owner = presenter;
    }

    @Override
    public Object call(Object input) {
        // The input is cast to String, so callers must pass text.
        return requestQuery((String) input);
    }

    public Observable<? extends Void> requestQuery(String text) {
        // Builds the signature from the view's current data and sends it with the header, the text
        // and the completion flag from signatureState.
        return owner.store.submit(owner.buildSignature(owner.view3.getData()), owner.view3.getHeader(), text, owner.signatureState.isComplete());
    }
}
