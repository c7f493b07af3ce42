package app.core;

/**
 * A row of GEFAHRGUT, read and written by GefahrgutDao. copy() gives a shallow copy.
 */
public class Gefahrgut implements Cloneable {

    private Long id;
    private long orderId;
    private String unNr;
    private String stoffBezeichnung;
    private String verpackungsGruppe;
    private String gefahrZettelMusterNr;

    public Gefahrgut() {
    }

    public Gefahrgut(Long id, long orderId, String unNr, String stoffBezeichnung, String verpackungsGruppe, String gefahrZettelMusterNr) {
        this.id = id;
        this.orderId = orderId;
        this.unNr = unNr;
        this.stoffBezeichnung = stoffBezeichnung;
        this.verpackungsGruppe = verpackungsGruppe;
        this.gefahrZettelMusterNr = gefahrZettelMusterNr;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getUnNr() {
        return unNr;
    }

    public void setUnNr(String unNr) {
        this.unNr = unNr;
    }

    public String getStoffBezeichnung() {
        return stoffBezeichnung;
    }

    public void setStoffBezeichnung(String stoffBezeichnung) {
        this.stoffBezeichnung = stoffBezeichnung;
    }

    public String getVerpackungsGruppe() {
        return verpackungsGruppe;
    }

    public void setVerpackungsGruppe(String verpackungsGruppe) {
        this.verpackungsGruppe = verpackungsGruppe;
    }

    public String getGefahrZettelMusterNr() {
        return gefahrZettelMusterNr;
    }

    public void setGefahrZettelMusterNr(String gefahrZettelMusterNr) {
        this.gefahrZettelMusterNr = gefahrZettelMusterNr;
    }

    public Gefahrgut copy() {
        try {
            return (Gefahrgut) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cloneable is implemented, so Object.clone does not throw.
            throw new AssertionError(e);
        }
    }
}
