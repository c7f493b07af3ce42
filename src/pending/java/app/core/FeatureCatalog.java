package app.core;

/**
 * super.registerFeatures() runs first, so an entry put here under a key the base class also uses
 * replaces the base entry.
 */
class FeatureCatalog extends DefaultAdditionalFeatures {

	@Override
	protected void registerFeatures(){
		super.registerFeatures();
		DisplayFeature luftfrachtFeature = new DisplayFeature("LUFTFRACHT")
				.setVisibility(1).setStatus(1).setIconName("ic_feature_air_cargo").setOrder(0)
				.setDescriptionKey("feature_air_cargo_long");
		this.features.put("LUFTFRACHT", luftfrachtFeature);
		
		DisplayFeature highValueFeature = new DisplayFeature("HIGHVALUE")
				.setVisibility(1).setStatus(1).setIconName("ic_feature_high_value").setOrder(1)
				.setDescriptionKey("feature_high_value_long");
		this.features.put("HIGHVALUE", highValueFeature);	
		
		DisplayFeature fahrerAvisFeature = new DisplayFeature("FAHRERAVIS")
				.setVisibility(1).setStatus(1).setIconName("ic_feature_driver_avis").setOrder(2)
				.setDescriptionKey("feature_driver_avis_long");
		this.features.put("FAHRERAVIS", fahrerAvisFeature);
		
		// This is a separate key from FAHRERAVIS and shares its order 2 and description key,
		// differing only in the icon.
		DisplayFeature fahrerAvisDoneFeature = new DisplayFeature("DRIVER_AVIS_DONE")
				.setVisibility(1).setStatus(1).setIconName("ic_action_call").setOrder(2)
				.setDescriptionKey("feature_driver_avis_long");
		this.features.put("DRIVER_AVIS_DONE", fahrerAvisDoneFeature);
	}

}
