/*
 * Gson model whose positions list is read from the JSON key "Positions".
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PositionList
{
    @SerializedName("Positions")
    private List<LoadingEquipmentData> positions;

    List<LoadingEquipmentData> getPositions()
    {
        return positions;
    }


    /**
     * Equality requires exactly the same class and equal position lists; two instances whose lists
     * are both null are equal and both hash to 0, matching hashCode.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        PositionList that = (PositionList) o;

        return positions != null ? positions.equals(that.positions) : that.positions == null;

    }

    @Override
    public int hashCode()
    {
        return positions != null ? positions.hashCode() : 0;
    }
}
