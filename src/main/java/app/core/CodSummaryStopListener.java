/*
 * Add-click listener that tells the host activity's presenter, cast to LoadingEquipmentView4, to
 * show its no-results state.
 */
package app.core;

class CodSummaryStopListener implements LoadingEquipmentAdapter3.AddListener {
    final LoadingClosureActivity host;
    CodSummaryStopListener(LoadingClosureActivity host) {
        this.host = host;
    }
    @Override
    public void onAddClick() { ((LoadingEquipmentView4)host.presenter).showNoResults();
    }
}
