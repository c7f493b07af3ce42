/*
 * Serializable value object that holds an inspection code, a list of damage entries, a list of
 * sides with unknown state and a validity flag. Setters return this so calls can be chained.
 * Equality and hashing cover all four fields and treat a null field as equal only to null. The
 * label shown for a report comes from the inspection code's driver name.
 */
package app.core;

import java.io.Serializable;
import java.util.List;

/**
 * Данные повреждений на карте
 */
public class DamageReport implements Serializable, Labeled {

    /**
     * код осмотра
     */
    private YardInventoryRecord damageType;

    /**
     * список существующих повреждений
     */
    private List<DamageRecord> damageEntries;

    /**
     * перечисление сторон с неизвестным состоянием
     */
    private List<StopRecord> sideDamages;

    /**
     * status validation
     */
    private Boolean valid;

    public Boolean getValid() {
        return valid;
    }

    public DamageReport setValid(Boolean valid) {
        this.valid = valid;
        return this;
    }

    public YardInventoryRecord getDamageType() {
        return damageType;
    }

    public DamageReport setDamageType(YardInventoryRecord code) {
        this.damageType = code;
        return this;
    }

    public List<DamageRecord> getDamageEntries() {
        return damageEntries;
    }

    public DamageReport setDamageEntries(List<DamageRecord> damages) {
        this.damageEntries = damages;
        return this;
    }

    public List<StopRecord> getSideDamages() {
        return sideDamages;
    }

    public DamageReport setSideDamages(List<StopRecord> unknownSides) {
        this.sideDamages = unknownSides;
        return this;
    }

    /**
     * Two reports are equal only if they are of exactly the same class and all four fields match;
     * the lists are compared with their own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DamageReport that = (DamageReport) o;

        if (damageType != null ? !damageType.equals(that.damageType) : that.damageType != null) return false;
        if (damageEntries != null ? !damageEntries.equals(that.damageEntries) : that.damageEntries != null)
            return false;
        if (sideDamages != null ? !sideDamages.equals(that.sideDamages) : that.sideDamages != null) return false;
        return valid != null ? valid.equals(that.valid) : that.valid == null;

    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold in the same field order as equals. With every field null the
        // result is 0. With only valid set to TRUE it is 1231, which is Boolean.TRUE's hash.
        int result = damageType != null ? damageType.hashCode() : 0;
        result = 31 * result + (damageEntries != null ? damageEntries.hashCode() : 0);
        result = 31 * result + (sideDamages != null ? sideDamages.hashCode() : 0);
        result = 31 * result + (valid != null ? valid.hashCode() : 0);
        return result;
    }

    @Override
    public String getLabel() {
        // Fails on null when no inspection code has been set.
        return this.damageType.getDriverName();
    }
}
