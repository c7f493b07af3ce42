package app.core;

/**
 * Sends a login request and registers for the AUTH_A reply.
 */
class LoginSubscriber implements Observable.OnSubscribe<AuthResponse> {

    final AuthResponseHandler owner;

    final LoginConfig request;

    LoginSubscriber(AuthResponseHandler authResponseHandler, LoginConfig loginConfig) {
        this.owner = authResponseHandler;
        this.request = loginConfig;
    }

    /**
     * The callback and reply handler are set before the request goes out, so an AUTH_A reply
     * arriving right after sending finds them.
     */
    @Override
    public void call(Subscriber<? super AuthResponse> wr) {
        owner.callback = wr;
        AuthResponseHandler.log.info("Send login request.");
        // Register for the reply.
        owner.handler = TelegramReceiver.INSTANCE.addHandler(new
                LiteralParser("AUTH_A"), owner);
        // Send authentication.
        CommunicationManager.INSTANCE.getFileStore().save(
                owner.sendAuth(request));
    }
}
