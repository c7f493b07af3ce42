/*
 * Turns a deviation into a pair of its type and the description text that EquipmentTexts gives for
 * that type, using the loader's context.
 */
package app.core;

import android.util.Pair;

class DisplayNameMapper implements Func1<LoadingDeviation, Pair<String, String>> {

    final SignatureLoader loader;

    DisplayNameMapper(SignatureLoader loader) {
        this.loader = loader;
    }

    @Override
    public Pair<String, String> call(LoadingDeviation deviation) {
        String description = EquipmentTexts.getDescription(loader.context, deviation.getType());
        return new Pair<>(deviation.getType(), description);
    }
}
