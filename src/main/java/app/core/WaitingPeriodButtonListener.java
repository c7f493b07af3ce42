/*
 * Forwards each onClicked call to the owner's handleButton with the clicked view's id.
 */
package app.core;

import android.view.View;

class WaitingPeriodButtonListener extends ThrottledClickListener {
 final WaitingPeriodView owner;

 WaitingPeriodButtonListener(WaitingPeriodView owner) {
  this.owner = owner;
 }

 @Override
 public void onClicked(View v) {
  owner.handleButton(v.getId());
 }
}
