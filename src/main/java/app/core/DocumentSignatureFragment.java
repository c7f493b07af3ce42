/*
 * Signature panel that captures no drawing: it builds a DocumentSignaturePresenter from the ids
 * and item type in its arguments and, once the panel is shown, starts saving an on-document
 * signature marker.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;

public class DocumentSignatureFragment extends BaseSignaturePanel
    implements DocumentSignatureView {

  @Override
  protected ScanPresenter2 createPresenter(final Bundle savedInstanceState) {
    return onCreatePresenter(savedInstanceState);
  }

  public DocumentSignatureFragment() {
    super(DocumentSignatureFragment.class.getSimpleName());
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.signature_on_document_layout;
  }

  protected DocumentSignaturePresenter onCreatePresenter(final Bundle savedInstanceState) {
    final long[] ids = getArgs().getLongArray("ids");
    final int type = getArgs().getInt("itemType");
    StringSink source = null;

    // Item type 2 wraps the ids in a BatchSender and type 4 in an IdBatch; any other type leaves
    // the source null.
    switch (type) {
      case 2:
        source = new BatchSender(PrimitiveListUtils.toLongList(ids));
        break;
      case 4:
        source = new IdBatch(PrimitiveListUtils.toLongList(ids));
        break;
    }

    return new DocumentSignaturePresenter(
        this,           //callback
        source,
        new GlobalTaskProvider(),
        new DefaultTaskProvider());
  }

  @Override
  public void setCallback(final SignatureListener listener) {
    // Reports a signature change as soon as the listener is set, without any user input.
    listener.onSignatureChanged();
  }

  @Override
  public boolean isPanelVisible() {
    // Always passes because there is nothing to validate, unlike the on-display panel, which
    // rejects a too-short signature.
    return true;
  }

  @Override
  public boolean isRotatable() {
    return false;
  }

  @Override
  public void onPanelShown() {
    ((DocumentSignaturePresenter) presenter).saveDocumentSignature();
  }
}
