/*
 * Contract for session settings: reading session info, logging in for a profile, storing an auth
 * response, and clearing the session either directly or as a Single.
 */
package app.core;

public interface ConfigService {

    void clear();

    Observable<SessionInfo2> getInfo();

    Observable<AuthResponse> fetchProfile(String token, String email);

    Observable<Void> uploadItem(AuthResponse item);

    void setToken(String token);

    Single<Void> clearAsync();
}
