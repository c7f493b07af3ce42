/*
 * Forwards each command-bar command from TourSummaryActivity to its presenter's onCommandBarItem,
 * after casting the presenter to ResultListener3.
 */
package app.core;

class TourSummaryActivityCallback implements CommandBar.CommandListener {

   final TourSummaryActivity activity;

   TourSummaryActivityCallback(TourSummaryActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCommand(CommandBarItem command) {
      ((ResultListener3)this.activity.presenter).onCommandBarItem(command);
   }
}
