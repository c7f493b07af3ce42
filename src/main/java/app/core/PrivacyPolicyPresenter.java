/*
 * Presenter contract for the privacy policy screen that adds nothing.
 */
package app.core;

public interface PrivacyPolicyPresenter extends NavigationPresenter
{
}
