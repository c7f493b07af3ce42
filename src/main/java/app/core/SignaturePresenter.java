/*
 * Contract the signature screen uses to drive its presenter: attaching the args view, refreshing,
 * confirming, clearing, and the unsaved-changes query.
 */
package app.core;

public interface SignaturePresenter extends ScanPresenter2
{
	void map (final SignatureView2 view);
	
	void onRefresh ();
	
	boolean hasPendingChanges ();
	
	void onConfirm ();
	
	void onSignatureCleared ();
}
