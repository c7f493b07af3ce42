package app.core;

import java.util.ArrayList;
import java.util.List;

class TileDescriptionsSubscriber extends Subscriber<NavigationItem> {

  final TrainingSelectionRootFragment owner;
  /**
   * Items are collected here and handed to the view in one showItems call. On error, only a log
   * entry is written.
   */
  public final List<NavigationItem> descriptions = new ArrayList<>();

  TileDescriptionsSubscriber(final TrainingSelectionRootFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onCompleted() {
    owner.view.showItems(descriptions);
  }

  @Override
  public void onError(final Throwable throwable) {
    owner.logger.error("Failed to set tile descriptions.", throwable);
  }

  @Override
  public void onNext(final NavigationItem navigationItem) {
    descriptions.add(navigationItem);
  }
}
