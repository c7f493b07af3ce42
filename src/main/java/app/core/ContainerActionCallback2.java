/*
 * Receives the container lookup outcome for one barcode and replies with a tone plus the matching
 * presenter step: an unknown barcode is shown as a message, several matches open container
 * selection, and one match is selected directly.
 */
package app.core;

import app.core.ContainerFinder.ContainerCallback;

import java.util.List;

class ContainerActionCallback2 implements ContainerCallback {
    final BarcodeScanPresenter owner;
    final String barcode;

    ContainerActionCallback2(BarcodeScanPresenter owner, String barcode) {
        this.owner = owner;
        this.barcode = barcode;
    }

    @Override
    public void onNotFound() {
        owner.playNegativeSound3();
        owner.view.showMessage(barcode);
    }

    @Override
    public void onMultipleFound(List<Long> items) {
        owner.playWarningSound3();
        owner.launchContainerSelection(barcode, items);
    }

    @Override
    public void onSingleFound(long id) {
        owner.playPositiveSound3();
        owner.selectContainer(barcode, id);
    }
}
