/*
 * Timeout fallback for AuthResponseHandler.waitForAuth: unregisters the handler from
 * TelegramReceiver and throws ErrorCodeException 2010, so it never returns a value.
 */
package app.core;

import java.util.concurrent.Callable;

class ForcedTimeoutTask implements Callable
{
   final AuthResponseHandler authHandler;

   ForcedTimeoutTask(AuthResponseHandler authResponseHandler)
   {
      this.authHandler = authResponseHandler;
   }

   @Override
   public Object call()
   {
      return awaitTimeout();
   }

   public AuthResponse awaitTimeout()
   {
      TelegramReceiver.INSTANCE.removeHandler(authHandler.handler);
      throw new ErrorCodeException(2010);
   }
}
