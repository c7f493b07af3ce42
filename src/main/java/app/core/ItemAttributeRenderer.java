/*
 * Renderer variant that takes each feature's kind from its sort order.
 */
package app.core;

public class ItemAttributeRenderer extends AttributeRenderer {

	public ItemAttributeRenderer() {
		// empty constructor
	}

	@Override
	public int getAttributeKind(DisplayFeature feature) {
		return feature.getSortOrder();
	}

}
