/*
 * Imports attribute lines of order messages, adding display fields for three attribute values and
 * at most one paid package processing receipt flow per handler instance.
 */
package app.core;

/**
 * Handles the ZAUF messages
 */
class PackageProcessingHandler extends OrderMessageImporter {
	
	/**
	 * Set on the first matching attribute, so later matches in the same handler add no further
	 * receipt; ActionRouter creates a new handler for each dispatch.
	 */
	private boolean packageProcessingSent;
	
	@Override
	protected void recordPackageCount(OrderSession session) {
		// deliberately left empty
	}
	
	@Override
	protected void importAttributes(ParsedLine fields, OrderSession session) {
		String content = fields.getField(1);
		if (!StringUtils.isEmpty(content)) {
			if (content.equalsIgnoreCase("LUFTFRACHT") || content.equalsIgnoreCase("HIGHVALUE")) {
				if (!packageProcessingSent) {
					packageProcessingSent = true;
					Receipt flow = new Receipt();
					flow.setDescription("PACKAGE_PROCESSING_REQUIRED");
					flow.setPaid(true);
					session.addFlow(flow);
				}
				OrderTelegramBuilder.addDisplayField(session, content);
			} else if (content.equalsIgnoreCase("FAHRERAVIS")) {
				OrderTelegramBuilder.addDisplayField(session, content);
			}
		}
		// Runs for every line, after any additions above.
		super.importAttributes(fields, session);
	}
	
}
