/*
 * Declares what a remark screen view offers its controller: enabled, loading and command bar
 * state, kind and position options whose labels are already strings, title, position, entry and
 * header display, and closing.
 */
package app.core;

import android.util.Pair;

import java.util.List;

interface RemarkScreenState extends ActivityView {
    void setEnabled(boolean enabled);

    void setLoading(boolean state);

    void setState(CommandBarItem item);

    void showKinds(List<Pair<Integer, String>> options);

    void showPositions(List<Pair<Integer, String>> options);

    void setTitleRes(Integer titleRes);

    void setPosition(Integer position);

    void showEntry(RemarkEntry entry);

    void showRemark(TaskHeader header);

    CommandBarItem getNavigator();

    void close();

    ScanCallbacks getRouter();

    void getActionState();

    /** TaskFlowController's names: the busy indicator, and the command bar state it sets. */
    default void setProgressVisible(boolean visible) {
        // Delegates to setBusy, which is declared in a supertype rather than here.
        setBusy(visible);
    }

    /**
     * Shows the error only by applying the given item as command bar state.
     */
    default void showError(CommandBarItem item) {
        setState(item);
    }
}
