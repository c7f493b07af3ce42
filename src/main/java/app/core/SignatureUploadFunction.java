/*
 * Maps the saved signature file path to the gateway's submit call, together with the mode,
 * records, remark and signer captured when the export started.
 */
package app.core;

import java.util.List;

class SignatureUploadFunction implements Func1 {

	final boolean startMode;
	final List items;
	final String remark;
	final String signerName;
	final LoadingEquipmentConfirmationPresenter presenter;

	SignatureUploadFunction(LoadingEquipmentConfirmationPresenter presenter, boolean startMode,
	                        List items, String remark, String signerName) {
		this.presenter = presenter;
		this.startMode = startMode;
		this.items = items;
		this.remark = remark;
		this.signerName = signerName;
	}

	@Override

	public Object call(Object o) {
		return uploadSignature((String) o);
	}

	/**
	 * The remark and signer are fixed at construction, so edits made after the export starts do
	 * not reach this upload.
	 */
	public Observable<? extends Void> uploadSignature(String signaturePath) {
		return presenter.uploader.submitItems(startMode, items, remark, signaturePath, signerName);
	}
}
