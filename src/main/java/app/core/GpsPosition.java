package app.core;

/**
 * Class for handling GPS Positions
 */
public class GpsPosition {
	
	/** Latitude */
	private double latitude;
	
	/** Longitude */
	private double longitude;
	
	/**
	 * Constructor
	 */
	public GpsPosition() {
	
	}
	
	/**
	 * Constructor
	 * @param lat Latitude
	 * @param lon Longitude
	 */
	public GpsPosition(double lat, double lon) {
		// No range check; values are stored as given, in degrees.
		latitude = lat;
		longitude = lon;
	}

	/**
	 * Get Longitude
	 * @return Longitude
	 */
	public double getLongitude() {
		return longitude;
	}

	/**
	 * Set Longitude
	 * @param longitude the Longitude to set
	 * @return GpsPosition Object
	 */
	public GpsPosition setLongitude(double longitude) {
		this.longitude = longitude;
		return this;
	}

	/**
	 * Get Latitude
	 * @return Latitude
	 */
	public double getLatitude() {
		return latitude;
	}

	/**
	 * Set Latitude
	 * @param latitude the Latitude to set
	 * @return GpsPosition Object
	 */
	public GpsPosition setLatitude(double latitude) {
		this.latitude = latitude;
		return this;
	}
	
    /**
     * Get Lat in Radians
     * @return GpsPosition in Radians
     */
    public double getLatitudeRadians(){
        // Degrees to radians: 180 maps to π, so 90 gives about 1.5708.
        return (latitude * Math.PI) / 180 ;
    }

	/**
     * Get Long in Radians
	 * @return GpsPosition in Radians
	 */
	public double getLongitudeRadians() {
        // Same conversion as latitude; -180 gives -π.
        return (longitude * Math.PI) / 180 ;
	}
}
