/*
 * Second stage of the authentication chain. It records the entered username as the current
 * session, then returns the upload of the fetched response, whose completion carries the chain on
 * to the next mapper.
 */
package app.core;

class AuthenticationMapper implements Func1 {
    final LoginPresenterImpl presenter;

    AuthenticationMapper(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(final Object arg) {
        return authenticate((AuthResponse) arg);
    }

    public Observable<Void> authenticate(final AuthResponse response) {
        presenter.logger.info("Authentication completed.");
        AppContext.setCurrentSession(presenter.view.getMessage());
        return presenter.configService.uploadItem(response);
    }
}
