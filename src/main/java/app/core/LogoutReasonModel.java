/*
 * Supplies the plugins to cancel and learns when cancelling is done.
 */
package app.core;

import java.util.List;

public interface LogoutReasonModel extends FilterValue{

    void onCancelled();

    List<LogoutPlugin> getPlugins();
}
