/*
 * Signature panel where the signer draws on screen. It builds a SignaturePresenter3 from its
 * arguments: ids, item type, image format and resolution. Drawing-view events go to whichever
 * SignatureListener is registered. The panel shows the watermark labels the presenter supplies and
 * renders the drawing to a bitmap when the presenter saves. isPanelVisible rejects a drawing the
 * view reports as too short, showing a dialog.
 */
package app.core;

import kam.android.ids.R;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

public class SignatureOnDisplayFragment extends BaseSignaturePanel
    implements SignerDataView {
  private SignatureView signaturePanel;
  /**
   * Set through setCallback and read by SignaturePanelListener at each event; while null, drawing
   * events are dropped.
   */
  SignatureListener callback = null;

  @Override
  protected ScanPresenter2 createPresenter(final Bundle savedInstanceState) {
    return onCreatePresenter(savedInstanceState);
  }

  public SignatureOnDisplayFragment() {
    super(SignatureOnDisplayFragment.class.getSimpleName());
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The view is looked up only here, once the layout exists; setLabels and getBitmap depend on
    // it and fail if called earlier.
    signaturePanel = (SignatureView) findView(R.id.signature_on_display_pnlInput);
    signaturePanel.setOnSignatureChangedListener(new SignaturePanelListener(this));
  }

  @Override
  public void setLabels(ResourceLabels res) {
    signaturePanel.setWatermarks(res.getLabels());
  }

  @Override
  public Bitmap getBitmap(final int bitmapSize) {
    return signaturePanel.toBitmap(bitmapSize);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.signature_on_display_layout;
  }

  protected SignaturePresenter3 onCreatePresenter(final Bundle savedInstanceState) {
    final long[] ids = getArgs().getLongArray("ids");
    final int type = getArgs().getInt("itemType");
    OrderBatchSource source = null;

    // Type 2 uses OrderBatchSourceImpl and type 4 OrderBatch2; any other type hands the presenter
    // a null source.
    switch (type) {
      case 2:
        source = new OrderBatchSourceImpl(PrimitiveListUtils.toLongList(ids));
        break;
      case 4:
        source = new OrderBatch2(PrimitiveListUtils.toLongList(ids));
        break;
    }

    return new SignaturePresenter3(
        this,           //callback
        readSignatureOptions(),
        source,
        new GlobalTaskProvider(),
        new DefaultTaskProvider());
  }

  private SignatureHint readSignatureOptions() {
    // Missing arguments default to PNG and 600; the size is stored as maxCharacters and later
    // passed to getBitmap as the bitmap size.
    final String label = getArgs().getString("format", "PNG");
    final int maxSize = getArgs().getInt("resolution", 600);

    return new SignatureHint()
        .setLabel(label)
        .setMaxCharacters(maxSize);
  }

  @Override
  public void setCallback(final SignatureListener listener) {
    callback = listener;
  }

  @Override
  public boolean isPanelVisible() {
    if (signaturePanel.isTooShort()) {
      String title = getString(R.string.signature_title);
      String tooShortMessage = getString(R.string.signature_display_error_no_signature_obtained);
      // Shows a dialog and returns false so the caller does not go on with an insufficient
      // signature.
      showDialogWithBody(title, tooShortMessage, null, null);
      return false;
    }

    return true;
  }

  @Override
  public boolean isRotatable() {
    return true;
  }

  @Override
  public void onPanelShown() {
    ((SignaturePresenter3) presenter).saveSignature();
  }
}
