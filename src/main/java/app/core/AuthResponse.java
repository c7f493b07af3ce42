/*
 * Holds the result of a sign-in: account id and name, organisation unit, session token and a
 * permission list. Every setter returns the same instance, so calls chain. The static from method
 * fills a new instance by calling five no-argument methods of a class that ClassResolver returns
 * at runtime on the given object. Any failure, checked or not, escapes it unchecked.
 */
package app.core;

import java.util.List;

public class AuthResponse {

    private String accountId;
    private String accountName;
    private List<String> permissions;
    private String orgUnit;
    private String sessionToken;

    public AuthResponse setOrgUnit(String orgUnit) {
        this.orgUnit = orgUnit;
        return this;
    }

    public AuthResponse setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public AuthResponse setAccountName(String accountName) {
        this.accountName = accountName;
        return this;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public AuthResponse setPermissions(List<String> permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * The parameter is named sessionId but the value goes into sessionToken; from passes the
     * result of method d here.
     */
    public AuthResponse setSessionToken(String sessionId) {
        this.sessionToken = sessionId;
        return this;
    }

    @Override
    public String toString() {
        // Prints all five fields under the label AuthResponseData, strings in single quotes and
        // the permission list in its own toString form.
        return "AuthResponseData{" +
                "orgUnit='" + orgUnit + '\'' +
                ", accountId='" + accountId + '\'' +
                ", accountName='" + accountName + '\'' +
                ", permissions=" + permissions +
                ", sessionToken='" + sessionToken + '\'' +
                '}';
    }

    // Reads the values by reflection from an object whose class is resolved at runtime
    public static AuthResponse from(Object reflected) {
        try {
            AuthResponse response = new AuthResponse();
            String sessionToken;
            try {
                // The class is resolved again for each of the five calls, and the null
                // parameter-type and argument arrays mean a no-argument method; method d gives the
                // session token.
                sessionToken = (String) ((Class) ClassResolver.resolve(4, 4, '\u6d40')).getMethod("d", null).invoke(reflected, null);
            } catch (Throwable e) {
                // When the invoked method itself throws, reflection wraps that exception and
                // getCause recovers it; a failure with no cause is rethrown as it is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Every setter returns this, so withToken, withAccountId and the later names are one
            // object; the reads run in a fixed order and the first failure leaves the later fields
            // unread.
            AuthResponse withToken = response.setSessionToken(sessionToken);
            String accountId;
            try {
                accountId = (String) ((Class) ClassResolver.resolve(4, 4, '\u6d40')).getMethod("b", null).invoke(reflected, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AuthResponse withAccountId = withToken.setAccountId(accountId);
            String accountName;
            try {
                accountName = (String) ((Class) ClassResolver.resolve(4, 4, '\u6d40')).getMethod("c", null).invoke(reflected, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AuthResponse withAccountName = withAccountId.setAccountName(accountName);
            String orgUnit;
            try {
                orgUnit = (String) ((Class) ClassResolver.resolve(4, 4, '\u6d40')).getMethod("a", null).invoke(reflected, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AuthResponse withOrgUnit = withAccountName.setOrgUnit(orgUnit);
            List<String> permissions;
            try {
                // The result of method e is cast unchecked to a list of strings, so wrong element
                // types only surface when an element is read.
                permissions = (List<String>) ((Class) ClassResolver.resolve(4, 4, '\u6d40')).getMethod("e", null).invoke(reflected, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return withOrgUnit.setPermissions(permissions);
        } catch (Throwable undeclared) {
            // rethrow never returns normally; its return type only lets this line be written as a
            // throw so the compiler sees the method end.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so no check runs and the throwable leaves
        // without a throws clause, checked or not.
        throw (T) thrown;
    }
}
