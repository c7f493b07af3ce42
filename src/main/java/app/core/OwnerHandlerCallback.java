/*
 * Handler callback that acts only on message code 0, whose payload is a weak listener holder.
 * Under the manager's lock, when the holder is present and its listener is still referenced, it
 * removes all callbacks and messages tokened with that holder. Other codes return false, so the
 * Handler's own handling runs.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

final class OwnerHandlerCallback implements Handler.Callback {
  final AnimationManager owner;

  OwnerHandlerCallback(AnimationManager manager) {
    owner = manager;
  }

  @Override
  public final boolean handleMessage(Message message) {
    switch (message.what) {
      case 0:
        AnimationManager ownerClass = owner;
        AnimationManager.WeakListenerHolder holder = (AnimationManager.WeakListenerHolder) message.obj;
        synchronized (ownerClass.lock) {
          if (holder != null && holder.listenerRef.get() != null) {
            ownerClass.handler.removeCallbacksAndMessages(holder);
          }
        }
        return true;
      default:
        return false;
    }
  }
}
