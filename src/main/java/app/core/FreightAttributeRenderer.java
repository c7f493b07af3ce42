/*
 * Renderer variant that takes each feature's kind from its badge value.
 */
package app.core;

public class FreightAttributeRenderer extends AttributeRenderer {

	public FreightAttributeRenderer() {
		// empty constructor
	}

	@Override
	public int getAttributeKind(DisplayFeature feature) {
		return feature.getBadge();
	}

}
