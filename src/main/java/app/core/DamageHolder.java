package app.core;

/**
 * Класс-контейнер для хранения инфорации о текущем повреждении.
 */
public class DamageHolder {

    /**
     * Текущая информация о повреждении.
     */
    private static VehicleTypeInfo currentDamage;

    /**
     * Инициализация информации о повреждении.
     * @param damage текущее повреждение
     */
    public static void setCurrentDamage(VehicleTypeInfo damage) {
        // This is one static slot shared by the whole process. Setting it replaces any earlier
        // damage.
        currentDamage = damage;
    }

    /**
     * Получение информации о текущем повреждении.
     * @return информация о текущем повреждении
     */
    public static VehicleTypeInfo getCurrentDamage() {
        // Returns null before the first set and after clear.
        return currentDamage;
    }

    /**
     * Обнуление информации о текущем повреждении.
     */
    public static void clearCurrentDamage() {
        currentDamage = null;
    }
}
