/*
 * Maps one stock record to the pick batches fetched for its destination id, keeping those the
 * StopKeyFilter passes; toList gathers them so each record yields one list.
 */
package app.core;

import java.util.List;

class EquipmentGroupMapper implements Func1<StockRecord, Observable<List<PickBatch>>> {

    final LoadingEquipmentPresenter presenter;

    EquipmentGroupMapper(LoadingEquipmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<List<PickBatch>> call(StockRecord stockRecord) {
        return (Observable<List<PickBatch>>) presenter.dataSource.fetchStop(stockRecord.getToId())
                .filter(new StopKeyFilter(this))
                .toList()
                ;
    }
}
