/*
 * Runs a login exchange over telegrams. sendAuth writes an AUTH_R telegram carrying a fresh
 * request id and a SHA-1 hex of the password. onMessage accepts a reply only if its id equals the
 * one stored by the latest sendAuth, maps the reply's result field, and reports to the subscriber
 * held in callback. waitForAuth wraps that subscription with an error mapper and a five-second
 * timeout whose fallback unregisters handler and fails with 2010.
 */
package app.core;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import app.core.Observable;
import app.core.Subscriber;
import app.core.ErrorReturnFunction;
import app.core.OperatorOnErrorResumeNextViaFunction;
import app.core.OperatorTimeout;
import app.core.OnSubscribeFromCallable;
import app.core.OnSubscribeLift;
import app.core.Schedulers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Scheduler;

public class AuthResponseHandler implements TelegramReceiver.MessageCallback
{

   /**
    * Codes produced by mapResult; onMessage wraps every non-zero code in an ErrorCodeException.
    */
   public static final int AUTH_FAILED_LOGIN = 1523;
   public static final int AUTH_FAILED = 1524;
   public static final int AUTH_BLOCKED = 1525;
   static final Logger log = LoggerFactory.getLogger(AuthResponseHandler.class.getSimpleName());

   /**
    * Registration with TelegramReceiver; it is removed when a matching reply arrives or the
    * timeout fallback runs.
    */
   StatusCode handler;
   private String requestId;
   Subscriber<? super AuthResponse> callback;

   /**
    * Creates an observable that emits when a successful auth response arrives,
    * otherwise fails with the mapped error code.
    * Without a response within 5 seconds it fails with 2010 (timeout).
    *
    * @param loginConfig authentication request specs
    * @return observable of the auth response
    */
   public Observable<AuthResponse> waitForAuth(LoginConfig loginConfig)
   {
      Observable response = Observable.create(new LoginSubscriber(this, loginConfig));
      LoginErrorMapper errorMapper = new LoginErrorMapper(this);
      // The error mapping is lifted onto the raw login observable first and the timeout over the
      // result, so the 2010 raised by the fallback does not pass through the mapper.
      OperatorOnErrorResumeNextViaFunction errorOperator = new OperatorOnErrorResumeNextViaFunction<>(new ErrorReturnFunction(errorMapper));
      Observable mapped = Observable.create(new OnSubscribeLift(response.onSubscribe, errorOperator));
      TimeUnit unit = TimeUnit.SECONDS;
      ForcedTimeoutTask timeoutTask = new ForcedTimeoutTask(this);
      Observable fallback = Observable.create(new OnSubscribeFromCallable(timeoutTask));
      Scheduler scheduler = Schedulers.computation();
      // If nothing is emitted within 5 seconds on the computation scheduler, the subscription
      // switches to the fallback, which runs ForcedTimeoutTask.
      OperatorTimeout timeoutOperator = new OperatorTimeout<>(5L, unit, fallback, scheduler);
      return Observable.create(new OnSubscribeLift(mapped.onSubscribe, timeoutOperator));
   }

   /**
    * Emits a successful response or the mapped error code.
    *
    * @param node line to be read
    */
   @Override
   public void onMessage(ParsedNode node)
   {
      ParsedLine parsedLine = (ParsedLine)node;
      // Field 1 of the reply holds the request id written by sendAuth, and field 2 holds the
      // result code.
      String requestId = parsedLine.getField(1);
      if (requestId.equals(this.requestId))
      {
         TelegramReceiver.INSTANCE.removeHandler(this.handler);
         // 2000 stays in place when reading or parsing field 2 throws, for example when the value
         // is not numeric.
         int resultCode = 2000;
         try
         {
            resultCode = mapResult(Integer.valueOf(parsedLine.getField(2)));
         }
         catch (Exception e)
         {}

         if (callback != null && !callback.isUnsubscribed())
         {
            // Only a mapped code of 0 emits an AuthResponse; any other code is passed to onError
            // as an ErrorCodeException.
            if (resultCode == 0)
               callback.onNext(new AuthResponse());
            else
               callback.onError(new ErrorCodeException(resultCode));

            callback.onCompleted();
         }
      }
      else
         log.debug("Expired requestId {} received.", requestId);
   }

   /**
    * Also replaces requestId, so replies to any earlier request are logged as expired. Any failure
    * is rethrown as ErrorCodeException 2000 with the cause attached.
    */
   final Message3 sendAuth(LoginConfig loginConfig)
   {
      try
      {
         File tempFile = TempFiles.createTempFile("AUTH_R", "TGM");
         requestId = TempFiles.nextRequestId();
         FileOutputStream outputStream = new FileOutputStream(tempFile);
         OutputStreamWriter writer = new OutputStreamWriter(outputStream);

         String timestamp = DateFormats2
               .compactDateTimeFormat()
               .format(CadisTime.INSTANCE.now());

         // Field positions matter: header, request id, client id, username, password hash,
         // timestamp, region, vehicle.
         writer.write(TextUtils.join("|", new String[]{
               "AUTH_R", // header
               requestId, // requestId
               loginConfig.getClientId(),
               loginConfig.getUsername(),
               sha1Hex(loginConfig.getPassword()),
               timestamp,
               loginConfig.getRegion(),
               loginConfig.getVehicle(),
         }));

         writer.flush();
         writer.close();
         outputStream.close();

         Message3 message = new EncodedMessage();
         message.setBody(tempFile.getPath());
         message.getHeaders().put("D", "TGM");
         message.getHeaders().put("X-CONTEXT", "LOGIN");
         message.getHeaders().put("T", IdGeneratorProvider.getIdGenerator().nextId("AUTH_R"));

         return message;
      }
      catch (Exception e)
      {
         throw new ErrorCodeException(2000).withCause(e);
      }
   }

   /**
    * Hashes the password's bytes in the default charset and hex-encodes them with
    * StringUtils.toHex; returns null when SHA-1 is unavailable.
    */
   private String sha1Hex(String password)
   {
      try
      {
         byte[] bytes = password.getBytes();
         MessageDigest digest = MessageDigest.getInstance("SHA-1");
         digest.update(bytes);
         byte[] messageDigest = digest.digest();
         return StringUtils.toHex(messageDigest);
      }
      catch (NoSuchAlgorithmException e)
      {
         log.warn("No algorithm found for sha-1.");
         return null;
      }
   }

   /**
    * Maps result codes.
    *
    * @param parsedResult result code of the auth response
    * @return app specific result code
    */
   private int mapResult(int parsedResult)
   {
      // Example: a reply result of 2 maps to AUTH_FAILED (1524), while any value outside 0 to 3
      // maps to 1000.
      switch (parsedResult)
      {
         case 0:
            return 0;
         case 1:
            return AUTH_BLOCKED;
         case 2:
            return AUTH_FAILED;
         case 3:
            return AUTH_FAILED_LOGIN;
         default:
            return 1000;
      }
   }

}
