/*
 * Subscriber that stores the latest emitted training list and passes it to the owner's view on
 * completion or error.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class TrainingListCallback extends Subscriber {
    public List<TrainingItem> items;
    final TrainingSelectionPresenter owner;

    TrainingListCallback(TrainingSelectionPresenter owner)
    {
        super();
        // Starting with an empty list means an error before any value still shows an empty list,
        // not null.
        this.items = new ArrayList<TrainingItem>();
        this.owner = owner;
    }

    @Override
    public void onNext(Object value) {
            setItems((List<TrainingItem>) value);
    }

    @Override
    public void onError(Throwable e) {
        // On error, the view shows the last list received, or the empty starting list.
        owner.view.showItems(this.items);
    }

    @Override
    public void onCompleted() {
        owner.view.showItems(this.items);
    }

    public void setItems(List<TrainingItem> items) {
        this.items = items;
    }
}
