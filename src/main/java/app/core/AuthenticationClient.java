/*
 * Logs a user in over HTTP and returns the parsed reply, either directly or through an observable.
 * authenticate wraps an AuthenticationTask, whose call runs authenticateSync. authenticateSync
 * takes the provider's AUTH URLs one at a time and POSTs the form body from buildRequestBody to
 * each. On HTTP 200 it gets the session id from readSessionCookie, parses the JSON body, sets the
 * id on the result and stores it in SessionStore. I/O failures move on to the next URL, while
 * setup errors and status errors end the call with an ErrorCodeException.
 */
package app.core;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import com.google.gson.Gson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Scheduler;

public class AuthenticationClient {

	private static final Logger logger = LoggerFactory.getLogger(AuthenticationClient.class.getName());
	/**
	 * Charset for the Accept-Charset and Content-Type headers, the URL encoding of each form value
	 * and the request body bytes; the response reader does not use it.
	 */
	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * Asynchronous authentication.
	 *
	 * @param loginSpec a user provided information for authentication.
	 *
	 * @return an observable containing the result of authentication.
	 */
	public Observable<Object> authenticate(final LoginSpec loginSpec) {
		// The task holds this client and the spec, and its call method is what runs
		// authenticateSync.
		Observable observable = Observable.create(new AuthenticationTask(this, loginSpec));
		Scheduler scheduler = Schedulers.io();
		// Both branches bind the observable to the io scheduler from Schedulers.io(): a scalar
		// observable uses its own scalarScheduleOn, and any other is wrapped by
		// OperatorSubscribeOn.
		if (observable instanceof ScalarSynchronousObservable) {
			return ((ScalarSynchronousObservable) observable).scalarScheduleOn(scheduler);
		}
		return Observable.create(new OperatorSubscribeOn(observable, scheduler));
	}

	/**
	 * Blocking core of authentication. The loop below has no break, so it ends only by returning
	 * the parsed result or by throwing.
	 */
	Object authenticateSync(LoginSpec loginSpec) {
		logger.info("Start authentication process for {}.", loginSpec);
		// TextUtils.isEmpty covers both null and the empty string, so either one stops the call
		// with 2000 before any URL is used.
		if (TextUtils.isEmpty(loginSpec.getLoginToken())) {
			throw new ErrorCodeException(2000)
				.withDetail("Login token must not be null.");
		}

		UrlProvider provider = loginSpec.getUrlProvider();
		// Reset before the loop, because the loop takes one URL from the provider for each
		// attempt.
		provider.resetIterators();
		// The medium is read once, so a network change during the retries changes neither the URL
		// list asked for nor the entry that saveLastSuccessful records.
		MediumType medium = MediumType.fromCode(NetworkMonitor.INSTANCE.getNetworkState().getState());

		for ( ; ; ) {
			HttpURLConnection connection = null;
			try {
				// Declared outside the inner try so the IOException handler can name the URL in
				// its warning.
				String url = null;
				try {
					url = provider.nextUrl(UrlType.AUTH, medium);
					// An empty or null URL ends the loop with 2210. While every attempt fails with
					// an I/O error, this is the only way the loop ends.
					if (TextUtils.isEmpty(url)) {
						throw new ErrorCodeException(2210);
					}
					connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestProperty("Accept-Charset", UTF8.name());
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + UTF8.name());
					connection.setRequestProperty("X-CADIS-CLIENT-ID", loginSpec.getClientId());
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					// Ten-second connect and read limits turn a hung server into an IOException,
					// which sends the loop on to the next URL.
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);

					BufferedOutputStream outputStream = new BufferedOutputStream(connection.getOutputStream());
					outputStream.write(buildRequestBody(loginSpec.getLoginToken(), loginSpec.getOrgUnit(), loginSpec.getUsername(), loginSpec.getPassword()).getBytes(UTF8));
					// Closing flushes the buffered body before getResponseCode reads the reply.
					outputStream.close();

					int status = connection.getResponseCode();
					if (status == HttpURLConnection.HTTP_OK) {
						// Recorded as soon as the status is 200 and before the cookie check, so a
						// reply with no session cookie still counts as a success for the provider.
						provider.saveLastSuccessful(medium);
						String sessionId = readSessionCookie(connection);
						if (sessionId == null || sessionId.length() == 0) {
							throw new ErrorCodeException(2000)
								.withDetail("No session cookie returned from authentication spec.");
						}
						logger.info("Authentication succeeded.");
						// The body is read with the platform default charset, one line at a time
						// with a newline appended to each; trim is applied only to the logged
						// copy.
						BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
						StringBuilder builder = new StringBuilder();
						String inputLine;
						while ((inputLine = reader.readLine()) != null) {
							builder.append(inputLine).append("\n");
						}
						reader.close();

						String data = builder.toString();
						logger.trace("Response data={} .", data.trim());

						// the result class is resolved at runtime; its method "b" receives the session id
						Object authResult = new Gson().fromJson(data, (Class) ClassResolver.resolve(4, 4, '\u6d40'));
						// If this call fails, nothing is stored, because SessionStore receives the
						// token only after the id is set on the result.
						try {
							((Class) ClassResolver.resolve(4, 4, '\u6d40')).getMethod("b", String.class).invoke(authResult, sessionId);
						}
						catch (Throwable e) {
							// Reflection wraps the invoked method's own exception, so its cause is
							// rethrown unchanged; a throwable with no cause is rethrown itself.
							Throwable cause = e.getCause();
							throw AuthenticationClient.<RuntimeException>sneakyThrow(cause != null ? cause : e);
						}
						// The shared token is set only once the result holds the session id, and
						// just before returning.
						SessionStore.INSTANCE.setToken(sessionId);

						return authResult;
					}
					else if (status == 401 || status == 500) {
						// For 401 and 500, the server's X-CADIS-ERROR-CODE header chooses the
						// error id through ErrorIds.parseId and is quoted in the detail.
						String engineStatus = connection.getHeaderField("X-CADIS-ERROR-CODE");
						throw new ErrorCodeException(ErrorIds.parseId(engineStatus))
							.withDetail(String.format("Registration failed with code %s.", engineStatus));
					}
					else {
						// Any other status, for example 404, ends the call with 1000 and the
						// status in the detail, without trying another URL.
						throw new ErrorCodeException(1000).withDetail(
							String.format("Registration failed with http status %d.", status));
					}
				}
				catch (MalformedURLException | UnsupportedEncodingException e) {
					// Setup errors are not retried. A bad URL, or an encoding failure from
					// buildRequestBody, ends the call with 2000.
					throw new ErrorCodeException(2000, e);
				}
				catch (SSLHandshakeException e) {
					// SSLHandshakeException is a subclass of IOException, so it has to be caught
					// before the IOException clause. A handshake failure ends the call with 2311
					// instead of trying another URL.
					throw new ErrorCodeException(2311, e);
				}
				catch (IOException e) {
					// Other I/O failures, timeouts included, are only logged, and then the loop
					// asks the provider for the next URL. ErrorCodeException is unchecked, because
					// this method declares no throws clause, so it passes this handler by.
					logger.warn("authentication against {} failed, retrying {}", url, e);
				}
			}
			finally {
				if (connection != null) {
					// Runs on every path, retries included, so each attempt releases its
					// connection before the next one opens.
					connection.disconnect();
				}
			}
		}
	}

	/**
	 * Only username and password are optional; logintoken and orgUnit are always encoded, so both
	 * must be set. For token a b, orgUnit x and no username or password, the result is
	 * logintoken=a+b&orgUnit=x, since URLEncoder turns a space into +.
	 */
	String buildRequestBody(String loginToken, String orgUnit, String username, String password) throws
		UnsupportedEncodingException {
		String request = "logintoken=" + URLEncoder.encode(loginToken, UTF8.name());
		if (null != username) {
			request += "&accountId=" + URLEncoder.encode(username, UTF8.name());
		}
		if (null != password) {
			request += "&password=" + URLEncoder.encode(password, UTF8.name());
		}
		request += "&orgUnit=" + URLEncoder.encode(orgUnit, UTF8.name());

		return request;
	}

	private String readSessionCookie(HttpURLConnection connection) {
		// Returns the first cookie named cadisSession, matched case-insensitively. Returns null
		// once the header fields run out (field 0 may be the status line, with no key).
		for(int i=0; ; i++) {
			String headerKey = connection.getHeaderFieldKey(i);
			if(connection.getHeaderField(i) == null) {
				break;
			}
			// One Set-Cookie header can carry several cookies, so each parsed cookie is checked.
			// HttpCookie.parse throws IllegalArgumentException on a malformed header, and
			// authenticateSync does not catch it.
			if("Set-Cookie".equalsIgnoreCase(headerKey)) {
				List<HttpCookie> cookies = HttpCookie.parse(connection.getHeaderField(i));
				for (HttpCookie cookie : cookies) {
					if (cookie.getName().equalsIgnoreCase("cadisSession")) {
						return cookie.getValue();
					}
				}
			}
		}

		return null;
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so nothing is checked at run time. The caller
		// chooses RuntimeException as T, so no throws clause is required, and the RuntimeException
		// return type lets the caller write throw before the call.
		throw (T) thrown;
	}
}
