/*
 * Runnable that SignatureFragment2.hideDelayed posts on its handler; when it runs, it calls
 * finishActivity on that fragment.
 */
package app.core;

class HidePanelRunnable implements Runnable {

    final SignatureFragment2 panel;

    HidePanelRunnable(SignatureFragment2 panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.finishActivity();
    }
}
