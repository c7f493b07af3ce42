package app.core;

import java.util.ArrayList;

/**
 * Class responsible for generating a login session.
 */
class LoginResultMapper implements
        Func1 {

    final MockAuthSessionFactory owner;

    final LoginConfig request;

    LoginResultMapper(
            MockAuthSessionFactory authSessionFactory, LoginConfig loginConfig) {
        this.owner = authSessionFactory;
        this.request = loginConfig;
    }

    @Override
    public Object call(Object from) {
        return authenticate((Integer) from);
    }

    /**
     * Accepts only when both user name and password are exactly "cadis"; null or anything else
     * throws ErrorCodeException 1525. The emitted value is ignored. The token is fixed and the
     * permission list is empty.
     */
    public AuthResponse authenticate(Integer event) {
        // Check password and user name to be cadis.
        if (request.getPassword() == null || !request.getPassword().equals
                ("cadis") || request.getUsername() == null ||
                !request.getUsername().equals("cadis")) {
            throw new ErrorCodeException(1525);
        }
        // Create session object.
        AuthResponse session = new AuthResponse()
                .setSessionToken("12345")
                .setPermissions(new ArrayList(0));
        return session;
    }
}
