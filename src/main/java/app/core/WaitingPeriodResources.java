package app.core;

import kam.android.ids.R;
/**
 * Maps a waiting period's state to resource ids. Completed is always checked before started, so a
 * completed period gets the completed resources whatever its started flag says.
 */
public class WaitingPeriodResources {
 /**
  * Gets the resource associated with a small status icon
  */
 public static int getSmallIcon(WaitingPeriod waitingPeriod) {
  int res;
  if (waitingPeriod.isCompleted() == true) {
   res = R.drawable.ic_waiting_completed_small;
  } else if (waitingPeriod.isStarted() == true) {
   res = R.drawable.ic_waiting_start_small;
  } else {
   // Zero means no small icon, for a period that is neither started nor completed.
   res = 0;
  }
  return res;
 }

 /**
  * Gets the resource associated with a large status icon
  */
 public static int getLargeIcon(WaitingPeriod waitingPeriod) {
  // Anything not completed, including a period never started, gets the start icon.
  return waitingPeriod.isCompleted() == true ?
      R.drawable.ic_waiting_completed_large :
      R.drawable.ic_waiting_start_large;
 }

 /**
  * Gets the resource associated with a header text
  */
 public static int getHeaderText(WaitingPeriod waitingPeriod) {
  return waitingPeriod.isStarted() == true ?
      R.string.waiting_period_show_header_text :
      R.string.waiting_period_start_header_text;
 }

 /**
  * @param waitingPeriod
  * @return the resource representing the layout for the button bar
  * when viewing a specific waiting period.
  */
 public static int getButtonBarLayout(WaitingPeriod waitingPeriod) {
  // Completed periods only offer delete, running ones delete and complete, and unstarted ones
  // start.
  if (waitingPeriod.isCompleted() == true) {
   return R.layout.waiting_period_button_bar_delete_layout;
  } else if (waitingPeriod.isStarted() == true) {
   return R.layout.waiting_period_button_bar_delete_complete_layout;
  } else {
   return R.layout.waiting_period_button_bar_start_layout;
  }
 }

 /**
  * @param waitingPeriod
  * @return the resource representing the string to confirm deletion
  * of a particular waiting period start/complete
  */
 public static int getDeleteQuestion(WaitingPeriod waitingPeriod) {
  return waitingPeriod.isCompleted() == true ?
      R.string.waiting_period_question_delete_completed :
      R.string.waiting_period_question_delete_running;
 }
}
