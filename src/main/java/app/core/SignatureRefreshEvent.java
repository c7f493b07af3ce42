/*
 * Empty event type; while the signature presenter is registered, posting it makes the presenter
 * dismiss its view.
 */
package app.core;

public class SignatureRefreshEvent {
}
