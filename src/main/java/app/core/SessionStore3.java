/*
 * Contract for session state: check parameters, a token, and clearing.
 */
package app.core;

public interface SessionStore3 {

    CheckParams getParams();

    void setParams(CheckParams params);

    void setToken(String token);

    void clear();

    String getToken();
}
