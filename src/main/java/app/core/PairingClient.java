/*
 * Pairs a device with the server and returns the parsed reply, either directly or through an
 * observable. pair wraps a PairingTask whose call runs pairSync. pairSync tries the provider's
 * PAIRING URLs in turn, sending a GET that carries the pairing token in the query string and in a
 * header, and on HTTP 200 it parses the JSON body. I/O failures move on to the next URL. A null
 * request, an empty token, no URL left, an SSL handshake failure or a status other than 200 ends
 * the call with an ErrorCodeException.
 */
package app.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;

import javax.net.ssl.SSLHandshakeException;

import com.google.gson.Gson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Scheduler;

public class PairingClient {

    private static final Logger logger = LoggerFactory.getLogger(PairingClient.class.getSimpleName());

    public Observable<Serializable> pair(final PairingRequest request) {
        Observable observable = Observable.create(new PairingTask(this, request));
        // Same io scheduling as authenticate: a scalar observable uses scalarScheduleOn, and any
        // other is wrapped by OperatorSubscribeOn.
        Scheduler scheduler = Schedulers.io();
        if (observable instanceof ScalarSynchronousObservable) {
            return ((ScalarSynchronousObservable) observable).scalarScheduleOn(scheduler);
        }
        return Observable.create(new OperatorSubscribeOn(observable, scheduler));
    }

    Serializable pairSync(final PairingRequest request) {
        if(request == null) {
            throw new ErrorCodeException(2000)
                    .withDetail("Request data must not be null.");
        }
        String pairingToken = request.getPairingToken();
        if(pairingToken == null || pairingToken.length() == 0) {
            throw new ErrorCodeException(2000)
                    .withDetail("Pairing token must not be null or empty.");
        }

        UrlProvider provider = request.getUrlProvider();
        // Reset before the loop, which takes one URL per attempt; the medium is read once for all
        // attempts.
        provider.resetIterators();
        MediumType medium = MediumType.fromCode(NetworkMonitor.INSTANCE.getNetworkState().getState());

        for ( ; ; ) {
            HttpURLConnection connection = null;
            try {
                String url = null;
                try {
                    // The provider is asked whether a URL remains before one is taken. If none
                    // does, the loop ends with 2210, which is the only way out while every attempt
                    // fails with an I/O error.
                    if (!provider.hasNextUrl(UrlType.PAIRING, medium)) {
                        throw new ErrorCodeException(2210);
                    }
                    url = provider.nextUrl(UrlType.PAIRING, medium);
                    // The token goes into the query string exactly as given, and again into the
                    // pairingtoken header below. Only the bare URL is logged.
                    String registerUrl = appendPairingToken(url, pairingToken);
                    logger.debug("Connecting to url={}.", url);
                    connection = (HttpURLConnection) new URL(registerUrl).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setDoInput(true);
                    // The Content-Type names the platform default charset; no request body is
                    // written.
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" +
                            Charset.defaultCharset().name());
                    connection.setRequestProperty("X-CADIS-CLIENT-ID", request.getDeviceName());
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestProperty("pairingtoken", pairingToken);

                    int response = connection.getResponseCode();
                    if (response == HttpURLConnection.HTTP_OK) {
                        // Recorded before the body is read or parsed, so a later parse failure
                        // still leaves this URL saved.
                        provider.saveLastSuccessful(medium);

                        BufferedReader reader = new
                                BufferedReader(new InputStreamReader(connection.getInputStream()));
                        StringBuilder builder = new StringBuilder();
                        String inputLine;
                        while ((inputLine = reader.readLine()) != null) {
                            builder.append(inputLine).append("\n");
                        }
                        reader.close();

                        String data = builder.toString();
                        logger.trace("Response data={} .", data.trim());

                        // Gson fills an instance of the class that ClassResolver.resolve returns,
                        // and the cast needs that class to be Serializable. No session cookie is
                        // read during pairing.
                        Serializable pairingSuccess = (Serializable)new Gson()
                                        .fromJson(data, (Class) ClassResolver.resolve(0, 4, '\0'));
                        logger.info("Device registered successful.");
                        return pairingSuccess;
                    }
                    else if (response == 401 || response == 500) {
                        String engineStatus = connection.getHeaderField("X-CADIS-ERROR-CODE");
                        throw new ErrorCodeException(ErrorIds.parseId(engineStatus))
                                .withDetail(String.format("Registration failed with code %s.", engineStatus));
                    }
                    else {
                        // Other statuses end the call with 1000 instead of trying another URL.
                        throw new ErrorCodeException(1000).withDetail(
                                String.format("Registration failed with http status %d.", response));
                    }
                }
                catch (MalformedURLException | UnsupportedEncodingException e) {
                    throw new ErrorCodeException(2000, e);
                }
                catch (SSLHandshakeException e) {
                    // Caught ahead of IOException, its superclass, so a handshake failure stops
                    // with 2311 instead of being retried.
                    throw new ErrorCodeException(2311, e);
                }
                catch (IOException e) {
                    // Only the message is logged, not the stack trace. After the finally block
                    // disconnects, the loop tries the next URL.
                    logger.warn("device registration against {} failed, reason {}, retrying",
                            url, e.getMessage());
                }
            }
            finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    /**
     * Appends the token unencoded after a question mark, so the URL passed in is expected to have
     * no query of its own. For base u and token abc, the result is u?PAIRING-TOKEN=abc.
     */
    private static String appendPairingToken(String registerUrl, String pairingToken) {
        return registerUrl + "?PAIRING-TOKEN=" + pairingToken;
    }
}
