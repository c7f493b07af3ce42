/*
 * Mutable pair of ok and damaged counts, both 0 by default; the setters return this, so calls
 * chain, as in setOk(3).setDamaged(1).
 */
package app.core;

class PickupCounts
{

    public int getOk()
    {
        return this.ok;
    }

    public PickupCounts setOk(int ok)
    {
        this.ok = ok;
        return this;
    }


    int getDamaged()
    {
        return this.damaged;
    }

    PickupCounts setDamaged(int damaged)
    {

        this.damaged = damaged;
        return this;
    }

    private int damaged;
    private int ok;
}
