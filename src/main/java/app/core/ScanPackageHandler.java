/*
 * Imports order attribute lines, adding a display field for one value and, when the package scan
 * toggle is on, a paid PACKAGE_SCAN_REQUIRED receipt flow for another.
 */
package app.core;

/**
 * Handles the order messages of type 2
 */
class ScanPackageHandler extends OrderImporter {
	
	@Override
	protected void ensurePickupFlow(OrderSession session) {
		// Replaces the inherited pickup flow step with adding display flags.
		OrderTelegramBuilder.addDisplayFlags(session);
	}
	
	@Override
	protected void recordOrderCount(OrderSession session) {
		// deliberately left empty
	}
	
	@Override
	protected void importAttribute(ParsedLine fields, OrderSession session) {
		String content = fields.getField(1);
		if (!StringUtils.isEmpty(content)) {
			if (content.equalsIgnoreCase("FAHRERAVIS")) {
				OrderTelegramBuilder.addDisplayField(session, content);
			} else if (content.equalsIgnoreCase("TCHIBO") && PackageScanToggle.isEnabled()) {
				Receipt flow = new Receipt();
				flow.setDescription("PACKAGE_SCAN_REQUIRED");
				flow.setPaid(true);
				session.addFlow(flow);
			}
		}
		// Runs for every line, after any additions above.
		super.importAttribute(fields, session);
	}
	
}
