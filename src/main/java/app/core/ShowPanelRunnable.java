/*
 * Runnable that SignatureFragment2.showDelayed posts on its handler; when it runs, it calls
 * dismissKeyboard on that fragment.
 */
package app.core;

class ShowPanelRunnable implements Runnable {

    final SignatureFragment2 host;

    ShowPanelRunnable(SignatureFragment2 host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.dismissKeyboard();
    }
}
