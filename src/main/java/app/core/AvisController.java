/*
 * Start and stop contract for an AVIS poller; start supplies the Context the poller works with.
 */
package app.core;

import android.content.Context;

public interface AvisController {

    void start(Context ctx);
    void stop();

}
