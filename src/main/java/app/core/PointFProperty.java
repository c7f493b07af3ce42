/*
 * Animatable view property that moves a view's right and bottom edges to a point's rounded
 * coordinates, keeping left and top fixed.
 */
package app.core;

import android.graphics.PointF;
import android.util.Property;
import android.view.View;

final class PointFProperty extends Property
{
	PointFProperty(Class type, String name)
	{
		super(type, name);
	}
  
	/**
	 * Reading is not supported and always yields null.
	 */
	public final Object get(Object target){ return null; }
  
	public final void set(Object target, Object value)
	{
		View view = (View)target;
		PointF point = (PointF)value;
		// Example: a point (120.6, 40.4) sets the right edge to 121 and the bottom edge to 40.
		view.layout(view.getLeft(), view.getTop(), Math.round(point.x), Math.round(point.y));
	}
}
