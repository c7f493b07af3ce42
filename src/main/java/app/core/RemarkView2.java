/*
 * Remark screen view that holds a handler and gets and sets the remark text.
 */
package app.core;

public interface RemarkView2 extends ScanView2, StatusListener4 {
	void setRemarkHandler(RemarkDraft handler);

	void setRemarkText(String remark);

	String getRemarkText();
}
