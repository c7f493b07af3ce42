/*
 * SignatureView reports changes on touches once its strokes reach minimum length, and reports
 * clearing after the delete button empties it.
 */
package app.core;

public interface SignatureListener
{

	void onSignatureChanged();

	void onSignatureCleared();
}
