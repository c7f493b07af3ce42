/*
 * Builds display texts for loading-equipment types and deviation codes. Each method looks the code
 * up in the repository from DataProviderLocator and resolves the stored names through
 * ResourceUtils. All type formatters return the raw code when the type is unknown or when both
 * names resolve empty. They return the short name alone when only the long name is empty. They
 * differ in how the long and short names are joined and in whether a count is prefixed.
 */
package app.core;

import app.core.DataProvider.LoadingEquipmentRepository;
import android.content.Context;
import android.text.TextUtils;

public class EquipmentTexts {
    /**
     * A count of 0 is resolved as quantity 1 but gets no number prefix, and a negative count gets
     * no prefix either. For long name X and short name Y, count 3 gives "3 X (Y)" and count 0
     * gives "X (Y)". The short-name lookup is passed value as its last argument and the long-name
     * lookup null.
     */
    public static String formatWithQuantity(Context context, String value, int count) {
        LoadingEquipmentRepository repository = DataProviderLocator.Instance.getDataProvider().getRepository();
        LoadingEquipmentType type = repository.getEquipmentType(value);
        if (type == null) {
            return value;
        }
        String shortName = ResourceUtils.getPluralResource(context, type.getShortName(), count == 0 ? 1 : count, value);
        String longName = ResourceUtils.getPluralResource(context, type.getLongName(), count == 0 ? 1 : count, null);
        if (TextUtils.isEmpty(longName) && TextUtils.isEmpty(shortName)) {
            return value;
        }
        if (TextUtils.isEmpty(longName)) {
            return shortName;
        }
        StringBuilder sb = new StringBuilder();
        if (count > 0) {
            sb.append(count).append(" ");
        }
        sb.append(longName).append(" (").append(shortName).append(")");
        return sb.toString();
    }

    /**
     * Names are always resolved for quantity 1 and joined short first, so short name Y and long
     * name X give "Y - X".
     */
    public static String formatDetailed(Context context, String value) {
        LoadingEquipmentRepository repository = DataProviderLocator.Instance.getDataProvider().getRepository();
        LoadingEquipmentType type = repository.getEquipmentType(value);
        if (type == null) {
            return value;
        }
        String shortName = ResourceUtils.getPluralResource(context, type.getShortName(), 1, value);
        String longName = ResourceUtils.getPluralResource(context, type.getLongName(), 1, null);
        if (TextUtils.isEmpty(longName) && TextUtils.isEmpty(shortName)) {
            return value;
        }
        if (TextUtils.isEmpty(longName)) {
            return shortName;
        }
        return shortName + " - " + longName;
    }

    /**
     * Uses the same lookups and fallbacks as formatWithQuantity but never prefixes the count, so
     * count 3 still gives "X (Y)".
     */
    public static String formatReversed(Context context, String value, int count) {
        LoadingEquipmentRepository repository = DataProviderLocator.Instance.getDataProvider().getRepository();
        LoadingEquipmentType type = repository.getEquipmentType(value);
        if (type == null) {
            return value;
        }
        String shortName = ResourceUtils.getPluralResource(context, type.getShortName(), count == 0 ? 1 : count, value);
        String longName = ResourceUtils.getPluralResource(context, type.getLongName(), count == 0 ? 1 : count, null);
        if (TextUtils.isEmpty(longName) && TextUtils.isEmpty(shortName)) {
            return value;
        }
        if (TextUtils.isEmpty(longName)) {
            return shortName;
        }
        return longName + " (" + shortName + ")";
    }

    /**
     * Returns the resolved deviation text, or the code itself when the code has no deviation entry
     * or its text resolves empty.
     */
    public static String getDescription(Context context, String deviationCode) {
        LoadingEquipmentRepository repository = DataProviderLocator.Instance.getDataProvider().getRepository();
        LoadingDeviation deviationWord = repository.getDeviation(deviationCode);
        String deviation = String.valueOf(deviationCode);
        if (deviationWord == null) {
            return deviation;
        }
        String deviationText = ResourceUtils.getStringResource(context, deviationWord.getText(), deviation);
        if (TextUtils.isEmpty(deviationText)) {
            return deviation;
        }
        return deviationText;
    }
}
