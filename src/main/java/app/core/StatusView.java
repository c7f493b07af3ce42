/*
 * Screen the signature presenter drives: it shows task counts and exposes the signature drawing as
 * a bitmap provider.
 */
package app.core;

interface StatusView extends ScanView2, ScanView
{
	void showStatus (TaskCounts summary);
	
	SignatureBitmapProvider getSignatureImage ();
}
