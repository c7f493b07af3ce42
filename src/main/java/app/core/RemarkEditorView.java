package app.core;

/**
 * The presenter reads getRemarkText to validate and to save, so it has to return the live editor
 * contents.
 */
public interface RemarkEditorView extends ScanView2, RemarkDisplay {
 /**
  * Shows a remark in the editor
  * @param remark the remark text
  * @param minCharacters the min characters bound
  * @param maxCharacters the max characters bound
  */
 void showEditor(String remark, int minCharacters, int maxCharacters);

 /**
  * Sets an editor error with the message given
  * @param message the message to show
  */
 void showError(String message);

 /**
  * @return the user input into the editor
  */
 String getRemarkText();
}
