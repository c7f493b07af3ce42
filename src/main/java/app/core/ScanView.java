/*
 * Lets a caller set and read a CommandBarItem state and switch visibility and the enabled flag.
 */
package app.core;

public interface ScanView {

    void setState(CommandBarItem button);

    void setVisible(boolean visible);

    void setEnabled(boolean enabled);

    CommandBarItem getState();
}
