/*
 * Presenter for the pickup detail screen that passes the view, data source, both scheduler
 * providers and loading operations unchanged to LoadingEquipmentPresenter3 and adds nothing of its
 * own.
 */
package app.core;

public class LoadingEquipmentDetailLoader extends LoadingEquipmentPresenter3 {

    LoadingEquipmentDetailLoader(LoadingEquipmentDeviationView view, DataProvider dataSource,
                                 SubscribeSchedulerProvider subscribeScheduler,
                                 ObserveSchedulerProvider observeScheduler,
                                 LoadingOperations operations) {
        super(view, dataSource, subscribeScheduler, observeScheduler, operations);
    }
}
