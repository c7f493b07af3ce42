/*
 * View calls that lookup results drive: name messages, loading and code display, and the second
 * edit mode.
 */
package app.core;

public interface SwapBodyView2 extends LoadableView<Session4> {
	void showMessage(String value);
    void setLoading(boolean value);
    void setEditable2(boolean value);
    boolean isEditing();
    void setDisplayCode(String value, boolean wasFound);
}
