/*
 * Receives connectivity-change broadcasts and republishes the network info carried in the intent
 * as a sticky event, so subscribers that register later still get the latest state. Any other
 * action is only logged as an error.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


/**
 * Forwards connectivity broadcasts, wrapped in a NetworkInfoHolder, to EventBus.getDefault().postSticky.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
  private static final Logger logger = LoggerFactory.getLogger(ConnectivityReceiver.class.getName());

  @Override
  public void onReceive(Context context, Intent intent) {
    logger.debug("connectivity changed {}", intent);
    String action = intent.getAction();
    switch (action) {
      case ConnectivityManager.CONNECTIVITY_ACTION:
        // The network info comes from the broadcast's extra rather than from a fresh
        // ConnectivityManager query.
        dispatchNetworkChange((NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO));
        break;
      default:
        logger.error("Intent action '{}' not supported!", action);
        break;
    }
  }

  private void dispatchNetworkChange(NetworkInfo networkInfo) {
    // A sticky post replaces the previously kept event of the same type.
    EventBus.getDefault().postSticky(new NetworkInfoHolder().withNetworkInfo(networkInfo));
  }
}
