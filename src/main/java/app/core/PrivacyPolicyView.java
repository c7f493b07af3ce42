package app.core;

/**
 * View contract for the privacy policy screen that adds nothing.
 */
interface PrivacyPolicyView extends ActivityView {
}
