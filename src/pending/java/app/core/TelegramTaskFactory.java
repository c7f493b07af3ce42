package app.core;

/**
 * Pairs LoadingEquipmentTelegramBuilder for records with LoadingEquipmentTask for loading
 * equipment.
 */
public class TelegramTaskFactory extends TelegramExporter2 {
    @Override
    protected TelegramBuilder3 createRecordBuilder() {
        return new LoadingEquipmentTelegramBuilder();
    }

    @Override
    protected TelegramBuilder3 createEquipmentBuilder() {
        return new LoadingEquipmentTask();
    }
}
