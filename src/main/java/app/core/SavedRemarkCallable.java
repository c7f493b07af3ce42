/*
 * Reads the remark back as the current damage's code, the same field that BoundedRemarkRules
 * writes when it saves.
 */
package app.core;

import java.util.concurrent.Callable;

class SavedRemarkCallable implements Callable {
 final BoundedRemarkRules rules;

 SavedRemarkCallable(BoundedRemarkRules rules) {
  this.rules = rules;
 }

 @Override
 public Object call() {
  return readSavedRemark();
 }

 public String readSavedRemark() {
  return DamageHolder.getCurrentDamage().getCode();
 }
}
