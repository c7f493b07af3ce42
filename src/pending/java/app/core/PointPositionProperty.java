/*
 * Animation property that writes a PointF into a PointAnimator state. It rounds x and y to whole
 * numbers, so 12.5 becomes 13, and counts each write as one step of progress. get returns null.
 */
package app.core;

import android.graphics.PointF;
import android.util.Property;

final class PointPositionProperty extends Property<PointAnimator.State, PointF> {
 PointPositionProperty(Class<PointF> t, String name) {
  super(t, name);
 }

 @Override
 public final PointF get(PointAnimator.State object) {
  return null;
 }

 @Override
 public final void set(PointAnimator.State object, PointF value) {
  object.x = Math.round(value.x);
  object.y = Math.round(value.y);
  object.progress++;
  // finish runs on the write where progress equals total. For example, with total 3 and progress
  // starting at 0, the third set call finishes.
  if(object.total == object.progress) {
   object.finish();
  }
 }
}
