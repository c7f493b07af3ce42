/*
 * View contract the phone AVIS presenter drives: it shows the header, returns the input text,
 * reports a successful send and finishes the screen.
 */
package app.core;

interface PhoneAvisView extends ActivityView, ScanView {

    void showHeader(AvisHeader stop);
    String readInput();

    void onSendSuccess();

    void finishWithResult();
}
