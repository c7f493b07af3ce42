/*
 * Shows a signature pad and exposes it through SignatureBitmapProvider: whether enough was drawn,
 * and a scaled bitmap of the drawing. SignatureForwarder relays the pad's change events to
 * whichever listener is set at that moment, so setSignatureListener can be called before or after
 * the view exists.
 */
package app.core;

import kam.android.ids.R;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

public class SignatureDisplayFragment extends BaseScanFragment implements SignatureBitmapProvider
{
    SignatureListener signatureListener = null;
    private SignatureView signaturePad;

    @Override
    protected ScanPresenter2 createPresenter(Bundle savedInstanceState) {
        return onCreatePresenter(savedInstanceState);
    }
    
    public SignatureDisplayFragment() {
        super(SignatureDisplayFragment.class.getName());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.signature_on_display_layout;
    }

    protected SignatureImagePresenter onCreatePresenter(Bundle savedState) {
        // Each call builds a new presenter.
        return new SignatureImagePresenter(this, new GlobalTaskProvider(), new DefaultTaskProvider());
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.signaturePad = (SignatureView) findViewById2(R.id.signature_on_display_pnlInput);
        this.signaturePad.setOnSignatureChangedListener(new SignatureForwarder(this));
    }
    
    public void setSignatureListener(SignatureListener listener) {
        this.signatureListener = listener;
    }

    /**
     * The pad is assigned in onViewCreated, so this method and renderBitmap need the view to
     * exist.
     */
    @Override
    public boolean hasSignature() {
        return !signaturePad.isTooShort();
    }

    @Override
    public Bitmap renderBitmap(int scale) {
        return signaturePad.toBitmap(scale);
    }
}
