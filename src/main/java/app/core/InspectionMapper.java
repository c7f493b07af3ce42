/*
 * Turns an inspection item into a column spec: the value type comes from the runtime class of the
 * item's rule, and image rules also get their path, label and image data.
 */
package app.core;

final class InspectionMapper {

	static ColumnSpec toView(final InspectionItem item) {
		final ColumnSpec.ValueType vt = resolveType(item);
		final ColumnSpec spec = new ColumnSpec(vt)
				.setDescription(item.getNotes())
				.setPlaceholder(item.getRule().getKey());
		// The cast relies on resolveType choosing image, which happens only for ImageInspection,
		// an ImageValue.
		if (spec.getType() == ColumnSpec.ValueType.image) {
			final ImageValue iv = (ImageValue) item.getRule();
			spec.setTitle(iv.getPath())
					.setName(iv.getLabel())
					.setFormat(iv.getImageData());
		}
		return spec;
	}

	private static ColumnSpec.ValueType resolveType(final InspectionItem item) {
		final ValueHolder value = item.getRule();
		if (value instanceof BoolInspection) {
			return ColumnSpec.ValueType.bool;
		}
		if (value instanceof ImageInspection) {
			return ColumnSpec.ValueType.image;
		}
		if (value instanceof DateInspection) {
			return ColumnSpec.ValueType.date;
		}
		// Any other rule class, and also a null rule, ends in error code 2000 before the spec is
		// built.
		throw new ErrorCodeException(2000, new Throwable("Unknown inspection value type!"));
	}
}
