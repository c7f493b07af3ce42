/*
 * Extends the inherited feature set with four display features, each keyed by its own id, all with
 * badge 1 and sort order 1.
 */
package app.core;

class FeatureCatalog extends DefaultAdditionalFeatures {

	@Override
	public void populate(){
		// Runs first so the base features exist before these four are added.
		super.populate();
		DisplayFeature luftfrachtFeature = new DisplayFeature("LUFTFRACHT")
				.setBadge(1).setSortOrder(1).setIcon("ic_feature_air_cargo").setPosition(0)
				.setDescription("feature_air_cargo_long");
		this.features.put("LUFTFRACHT", luftfrachtFeature);
		
		DisplayFeature highValueFeature = new DisplayFeature("HIGHVALUE")
				.setBadge(1).setSortOrder(1).setIcon("ic_feature_high_value").setPosition(1)
				.setDescription("feature_high_value_long");
		this.features.put("HIGHVALUE", highValueFeature);	
		
		DisplayFeature fahrerAvisFeature = new DisplayFeature("FAHRERAVIS")
				.setBadge(1).setSortOrder(1).setIcon("ic_feature_driver_avis").setPosition(2)
				.setDescription("feature_driver_avis_long");
		this.features.put("FAHRERAVIS", fahrerAvisFeature);
		
		// Shares position 2 and the long description key with FAHRERAVIS but uses a different
		// icon.
		DisplayFeature fahrerAvisDoneFeature = new DisplayFeature("DRIVER_AVIS_DONE")
				.setBadge(1).setSortOrder(1).setIcon("ic_action_call").setPosition(2)
				.setDescription("feature_driver_avis_long");
		this.features.put("DRIVER_AVIS_DONE", fahrerAvisDoneFeature);
	}

}
