/*
 * For a string from the presenter's pipeline, emits the loading equipment types the repository
 * returns for it.
 */
package app.core;

class EquipmentQuery implements Func1<String, Observable<LoadingEquipmentType>> {

    final LoadingEquipmentPresenter4 presenter;

    EquipmentQuery(LoadingEquipmentPresenter4 presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<LoadingEquipmentType> call(String str) {
        return this.presenter.repository.loadingEquipment().types(str);
    }
}
