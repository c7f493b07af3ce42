package app.core;

import rx.functions.Func0;

class TileDescriptionsCallable implements Func0 {

  final TrainingSelectionRootFragment owner;

  TileDescriptionsCallable(final TrainingSelectionRootFragment owner) {
    this.owner = owner;
  }

  @Override
  public Object call() {
    return loadTileDescriptions();
  }

  /**
   * Combines the default and custom training tabs into one Observable.
   */
  public Observable<NavigationItem> loadTileDescriptions() {
    return Observable.just(owner.defaultTrainingTab(), owner.customTrainingTab());
  }

}
