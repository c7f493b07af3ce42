/*
 * Supplies the loading-equipment builders, LoadingEquipmentTelegramBuilder as primary and
 * LoadingEquipmentTask as secondary, each new per call.
 */
package app.core;

public class TelegramTaskFactory extends TelegramExporter2 {
    @Override
    public TelegramExporter3 createPrimaryBuilder() {
        return new LoadingEquipmentTelegramBuilder();
    }

    @Override
    public TelegramExporter3 createSecondaryBuilder() {
        return new LoadingEquipmentTask();
    }
}
