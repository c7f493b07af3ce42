/*
 * A mutable holder for an Android NetworkInfo, or null, whose fluent setter returns the same
 * instance for chaining.
 */
package app.core;

import android.net.NetworkInfo;

/**
 * A network information holder.
 * 
 */
public class NetworkInfoHolder {


  private NetworkInfo networkInfo;

  public NetworkInfoHolder withNetworkInfo(NetworkInfo information) {
    networkInfo = information;
    return this;
  }

  public NetworkInfo getNetworkInfo() {
    return networkInfo;
  }

}
