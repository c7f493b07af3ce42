/*
 * Callbacks SignerPresenterImpl drives: header and list display, field errors, and reading or
 * prefilling the entered signer.
 */
package app.core;

import java.util.List;

public interface SignerView extends ScanView2 {
    void showHeader(SignerHeader info);

    void showSigners(List<Signer> signers);

    void showNameError(String value);

    Signer getSigner();

    void setSigner(Signer signer);

    void showIdentificationError(String value);
}
