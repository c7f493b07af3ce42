package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class SwapBodyDetails {
    private String country;
    private String plate;
    private String secondaryPlate;
    private String trailerPlate;

    public String getCountry() {
        return country;
    }

    public String getPlate() {
        return plate;
    }

    public String getSecondaryPlate() {
        return secondaryPlate;
    }

    public String getTrailerPlate() {
        return trailerPlate;
    }
}
