/*
 * Screen for choosing a deviation. It reads an array of ids from the intent extras under "ids" and
 * builds a presenter from an equipment catalog, a search source seeded with those ids, and a
 * signature loader, all backed by the shared service store.
 */
package app.core;

import android.os.Bundle;

public class DeviationSelectionActivity extends StatusAssignmentActivity implements DeviationSelectionView {

    @Override
    protected FlowPresenter createPresenter(Bundle savedInstanceState) {
        return applyEnterTransition(savedInstanceState);
    }

    /**
     * Despite its name, this only builds the presenter. The intent must carry extras that include
     * the "ids" long array.
     */
    protected DeviationSelectionPresenter applyEnterTransition(Bundle savedInstanceState) {
        DataStore store = ContextHolder2.Instance.getService();

        Bundle operandBundle = getIntent().getExtras();
        long[] selections = operandBundle.getLongArray("ids");

        // The selected ids go to the search source together with the context and the value 0.
        EquipmentSearchSource searchSource = new EquipmentSearchSource(getContext(), 0, selections);
        EquipmentCatalog catalog = new EquipmentCatalog(this, new ItemListLoader(store));
        SignatureLoader signatureService = new SignatureLoader(this, DataProviderLocator.Instance.getDataProvider(),
                                                               new OrderStopRepository(store));

        // Argument positions map the catalog to the status source, the search source to the task
        // repository and the signature loader to the status repository; receiverId and tag are
        // passed as null.
        return new DeviationSelectionPresenterImpl(this, catalog, new GlobalTaskProvider(),
                                                   new DefaultTaskProvider(), searchSource, signatureService, null, null);
    }

    @Override
    public void showFailure(Throwable throwable) {
    }
}
