package app.core;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * Class for managing Geofences. This class inherits ArrayList&lt;GPSPosition&gt;.
 * With one or two markers the geofence is a circle around the first marker; the
 * radius is either set with setRadius() or, with two markers, calculated as the
 * distance between them. With three or more markers the geofence is a polygon.
 * An empty geofence is considered outside.
 * </p>
 * <p>
 * For polygons the rectangular bounds are computed and checked first; only
 * if the position is inside the bounds the polygon itself is checked.
 * </p>
 * <p>
 * A tolerance in meters is extra leeway for accuracy of the actual GPS
 * reading when checking if a position is outside.
 * </p>
 */
@SuppressWarnings("javadoc")
public class Geofence extends ArrayList<GpsPosition>
{
	private static final Logger log = LoggerFactory
			.getLogger(Geofence.class.getName());

	/**
	 * The Geofence State (bounds computed or not) only used in Geofence that
	 * has more then two points.
	 */
	private boolean 		boundsComputed  = false;
	/**
	 * Rectangle built by computeBounds; it is rebuilt on each polygon check in isInside, so
	 * markers added or removed later are reflected.
	 */
	private List<GpsPosition> bounds          = new ArrayList<GpsPosition>();
	/**
	 * Zero means unset: with two markers, the first check replaces it with their distance.
	 */
	private double radius                      = 0.0;
	/**
	 * Default tolerance in meters, used by isOutside().
	 */
	private double tolerance					= 10.0;

	/**
	 * Great-circle distance between two points on the surface of a sphere,
	 * calculated with the spherical law of cosines (in meters).
	 * @param startPos The start position
	 * @param endPos the end position
	 * @return great-circle distance between the two points (in meters)
	 */
	public static double greatCircleDistance( GpsPosition startPos, GpsPosition endPos ) {
		
		// Cosine of the central angle between the two points, by the spherical law of cosines.
		double hCalc = Math.sin( startPos.getLatitudeRadians() ) * Math.sin( endPos.getLatitudeRadians() )
					+
					Math.cos( startPos.getLatitudeRadians() ) * Math.cos( endPos.getLatitudeRadians() )
					* Math.cos( endPos.getLongitudeRadians() - startPos.getLongitudeRadians() );		
		
		double acosically;
		
		// Rounding can push the value just past ±1, where Math.acos returns NaN; clamping keeps
		// equal or antipodal points finite.
		if ( hCalc > 1.0) {
			acosically = 1.0;
		} else if ( hCalc < -1.0 ) {
			acosically = -1.0;
		} else{
			acosically = hCalc;
		}
		
		// Angle times mean Earth radius in meters: one degree of latitude is 0.017453 × 6371000 ≈
		// 111195 m.
		return (Math.acos( acosically ) * 6371000);
	}
		
	/**
	 * Computes the distance between two points (meters) on the surface of a
	 * sphere using the equirectangular approximation: <br/>
	 * sqrt(deltax*deltax+deltay*deltay).
	 * <br/>
	 * The approximation is valid only for small distances.
	 * @param startPos the start position
	 * @param endPos the end position
	 * @return distance equirectangular distance between the two points (in meters)
	 */
	public static double equirectangularDistance( GpsPosition startPos, GpsPosition endPos) {
		
		// The longitude difference shrinks with the cosine of the mean latitude; at 60° one degree
		// of longitude is about 55.6 km.
		double deltaX = ( endPos.getLongitudeRadians() - startPos.getLongitudeRadians() )
							*
							Math.cos( ( startPos.getLatitudeRadians() + endPos.getLatitudeRadians() ) / 2 );

		double deltaY = endPos.getLatitudeRadians() - startPos.getLatitudeRadians();
		
		// Flat Pythagoras on the scaled angles, times the Earth radius.
		double distance = Math.sqrt( deltaX * deltaX + deltaY * deltaY ) * 6371000;
		
		return distance;
	}

	/**
	 * Returns the distance (in degrees) between a line segment and an arbitrary point.
	 * @param pt the arbitrary point
	 * @param p1 the start of the segment
	 * @param p2 the end of the segment
	 * @param closest The closest point of the line segment to the arbitrary
	 *            point
	 */
	private static double distanceToSegment( GpsPosition pt, 
			GpsPosition p1, GpsPosition p2, GpsPosition closest) {

		// Works in raw degrees, with latitude as x and longitude as y; the result is in degrees,
		// not meters, and closest is overwritten.
		double dx = p2.getLatitude() - p1.getLatitude();
		double dy = p2.getLongitude() - p1.getLongitude();
		
		double u;
		
		// Zero-length segment: the projection is skipped to avoid dividing by zero.
		if (dx == 0 && dy == 0) {
			
			// It's a point not a line segment.
			closest.setLatitude(p1.getLatitude());
			closest.setLongitude(p1.getLongitude());
			dx = pt.getLatitude() - p1.getLatitude();
			dy = pt.getLongitude() - p1.getLongitude();
			return Math.sqrt(dx * dx + dy * dy);
		}

		// Calculate the u that minimizes the distance.
		u = ((pt.getLatitude() - p1.getLatitude()) * dx + (pt.getLongitude() - p1.getLongitude()) * dy)
				/ (dx * dx + dy * dy);

		// Clamp the projection to the segment
		if (u < 0)
		{
			// The foot of the perpendicular falls before p1, so p1 is nearest.
			closest.setLatitude(p1.getLatitude());
			closest.setLongitude(p1.getLongitude());
			dx = pt.getLatitude() - p1.getLatitude();
			dy = pt.getLongitude() - p1.getLongitude();
		} 
		else if (u > 1)
		{
			// The foot falls past p2, so p2 is nearest.
			closest.setLatitude(p2.getLatitude());
			closest.setLongitude(p2.getLongitude());
			dx = pt.getLatitude() - p2.getLatitude();
			dy = pt.getLongitude() - p2.getLongitude();
		} 
		else
		{
			// Projection inside the segment, e.g. p1=(0,0), p2=(0,2), pt=(1,1): u=0.5,
			// closest=(0,1), distance 1 degree.
			closest.setLatitude(p1.getLatitude() + u * dx);
			closest.setLongitude(p1.getLongitude() + u * dy);
			dx = pt.getLatitude() - closest.getLatitude();
			dy = pt.getLongitude() - closest.getLongitude();
		}

		return Math.sqrt(dx * dx + dy * dy);
	}
	
	/**
	 * 
	 * isInsidePolygon: A Gps Position is inside a polygon if the winding number
	 * of the polygon around that position is not zero.
	 */
	public static boolean isInsidePolygon( GpsPosition[] p, GpsPosition gpsPosition ) {

		// Edges are taken pairwise, with the last vertex joined to the first; an empty array gives
		// winding number 0, so false.
		int polyCorners = p.length;
		int currentPoint = 0;

		int nZero = 0;

		for (currentPoint = 0; currentPoint < polyCorners; currentPoint++) {
			
			// Longitude is the vertical axis: an upward edge crossing with the point on its left
			// adds one, and a downward crossing with the point on its right subtracts one.
			if (p[currentPoint].getLongitude() <= gpsPosition.getLongitude()) {
				
				if ((p[(currentPoint + 1) % polyCorners]).getLongitude() > gpsPosition.getLongitude()) {
					// A positive cross product means the point lies counterclockwise of the edge
					// in the latitude-longitude plane.
					if ( crossProduct(p[currentPoint], 
									  p[(currentPoint + 1) % polyCorners], 
									  gpsPosition) 
									  > 0 ) {
						nZero++;
					}
				}
			} else if ((p[(currentPoint + 1) % polyCorners]).getLongitude() <= gpsPosition.getLongitude()) {
				if (crossProduct(p[currentPoint], 
								 p[(currentPoint + 1) % polyCorners], 
								 gpsPosition) < 0) {
					nZero--;
				}
			}
		}

		if (nZero != 0) {
			log.debug("GPSPosition:<Lat:{} Long:{}> is Inside",
					gpsPosition.getLatitude(), gpsPosition.getLongitude());
			return true;
		} else {
			log.debug("GPSPosition:<Lat:{} Long:{}> is NOT Inside",
					gpsPosition.getLatitude(), gpsPosition.getLongitude());
			return false;
		}
	}

	/**
	 * crossProduct: used by isInsidePolygon.
	 * @param p0 The first GeoReference Point
	 * @param p1 The second GeoReference Point 
	 * @param q the final point 
	 */
	private static double crossProduct( GpsPosition p0, GpsPosition p1, GpsPosition q) {
		
		// A flat Latitude-Longitude Cross Product.
		
		return ((p1.getLatitude() - p0.getLatitude()) * (q.getLongitude() - p0.getLongitude()))
				- ((q.getLatitude() - p0.getLatitude()) * (p1.getLongitude() - p0.getLongitude()));
	}
	
	/**
	 * Sets a radius associated with this Geofence.
	 * @param meters the meters to set
	 * @return this Geofence object
	 */
	public Geofence setRadius(double meters){
		
		// A value of 0 or less lets a two-marker fence derive its radius on the next check; with
		// one marker, a radius of 0 matches only the exact centre.
		this.radius = meters;
		
		return this;
	}
	
	/** 
	 * Calculates the distance from a location to the nearest edge of the geofence
	 * and stores the nearest point in closest. If pointOnly is set, closest is set
	 * to the location itself and 0 is returned.
	 * 
	 * @param newLocation The new location
	 * @param closest receives the closest point
	 * @param pointOnly whether only the location itself is used
	 * @return the distance in meters
	 */
	public double getDistance( GpsPosition newLocation, GpsPosition closest, boolean pointOnly ) {
		
		double distance = 0;
		
		log.debug("Try to Calculate Distance to GPSPosition:<Lat:{} Long:{}>",
				newLocation.getLatitude(), newLocation.getLongitude());
		
		// Empty fence: returns 0 and leaves closest untouched.
		if (this.size() == 0) return 0.0;

		if (!pointOnly) {
			
			// 1 % size turns a single marker into a zero-length segment; the loop below closes the
			// ring from last to first through the modulo.
			double dist = Geofence.distanceToSegment(newLocation, this
					.get(0), this.get(1 % this.size()), closest); 
			
			double tmp;

			for (int i = 1; i < this.size(); i++) {
				
				// A scratch point, so closest changes only when a nearer edge is found.
				GpsPosition nearPoint = new GpsPosition(0, 0);
				
				if ((tmp = Geofence.distanceToSegment(newLocation, this.get(i), this.get(((i + 1) % this.size())), nearPoint)) < dist){
					
					closest.setLatitude(nearPoint.getLatitude());
					closest.setLongitude(nearPoint.getLongitude());
					
					dist = tmp;
				}
			}
			
			// Small distances (in degrees) use the equirectangular
			// approximation, larger ones the great-circle distance.

			if (((((dist) * 100) < 30))) {
				
				// dist is in degrees; under 0.3 degrees, about 33 km of latitude, the flat
				// approximation is used.
				distance = Geofence.equirectangularDistance(newLocation, closest);
			} 
			else{

				distance = Geofence.greatCircleDistance(newLocation, closest);
			}
		} 
		else{

			// Distance stays 0 in this case.
			closest.setLatitude(newLocation.getLatitude());
			closest.setLongitude(newLocation.getLongitude());
		}

		log.debug("Distance to GPSPosition:<Lat:{} Long:{}> -> {} m",
				newLocation.getLatitude(), newLocation.getLongitude(),
				distance);

		return distance;
	}

	/**
	 * Unlike isOutside(), no tolerance is applied, and an empty fence counts as not inside.
	 */
	public boolean isInside(GpsPosition location, boolean debug) {
		
		if ( this.size() <= 0 ) {
			
			log.warn("Can't check if GPSPosition:<Lat:{} Long:{}> is inside geofence because there is no Geofence! (0 Points) Result:<Outside>", location.getLatitude(), location.getLongitude());
			return false;
		}

		if (debug)
		{
			log.debug("Checking GPSPosition:<Lat:{} Long:{}> if is inside of geofence ...",
				location.getLatitude(), location.getLongitude());
		}

		// The derived radius is stored in the field, so later checks reuse it even if the markers
		// change.
		if (this.size() == 2 && radius <= 0.0)
		{
			radius = Geofence.greatCircleDistance(this.get(0), this.get(1));
			log.info(
					"Radius calculated from GPSPosition:<Lat:{} Long:{}> and GPSPosition:<Lat:{} Long:{}> Result:<{}>",
					this.get(0).getLatitude(), this.get(0).getLongitude(), this.get(1).getLatitude(), this
							.get(1).getLongitude(), radius);
		}

		// One or two markers give a circle around the first marker; the boundary counts as inside.
		if ( this.size() <= 2 ) {
					
			double distance;
			
			if ((distance = Geofence.greatCircleDistance(this.get(0), location)) <= radius)
			{
				log.debug("GPSPosition:<Lat:{} Long:{}> is inside Circle ( <Lat:{} Long:{}> Radius:<{} m> ) Distance:<{} m>...",
					location.getLatitude(), location.getLongitude(), this.get(0).getLatitude(),
					this.get(0).getLongitude(), radius, distance);
				return true;

			}
			else
			{
				if (debug)
				{
					log.debug("GPSPosition:<Lat:{} Long:{}> is NOT inside Circle ( <Lat:{} Long:{}> Radius:<{} m> ) Distance:<{} m>...",
						location.getLatitude(), location.getLongitude(), this.get(0).getLatitude(),
						this.get(0).getLongitude(), radius, distance);                          
				}
				return false;
			}

		}
		else
		{
			// Then it is a Polygon or better..
			 // Bounds are rebuilt on every check so that changed markers are reflected. They are
			 // built with zero tolerance; with three or more markers this always sets boundsComputed.
			computeBounds(0);

			if (this.boundsComputed == true)
			{
				// The rectangle test rejects far positions cheaply before the full polygon test.
				if (Geofence.isInsidePolygon(this.bounds.toArray(new GpsPosition[this.bounds.size()]), location))
				{																	
					log.debug("GPSPosition:<Lat:{} Long:{}> is inside Bound...",
						location.getLatitude(), location.getLongitude());
				}
				else
				{
					if (debug)
					{
						log.debug("GPSPosition:<Lat:{} Long:{}> is NOT inside Bound...",
							location.getLatitude(), location.getLongitude());
					}
					return false;
				}

				if ( Geofence.isInsidePolygon(this.toArray( new GpsPosition[this.size()] ), location) )
				{
					log.debug("GPSPosition:<Lat:{} Long:{}> is inside Geofence-Polygon...",
							location.getLatitude(), location.getLongitude());
					return true;
				}
				else
				{
					if (debug)
					{
						log.debug("GPSPosition:<Lat:{} Long:{}> is NOT inside Geofence-Polygon...",
							location.getLatitude(), location.getLongitude());
					}
					return false;                               
				}                           
					
			}
			else
			{
				if (debug)
				{
					log.debug("GPSPosition:<Lat:{} Long:{}> is NOT inside Bound...",
						location.getLatitude(), location.getLongitude());
				}
				return false;
			}
		}
	}

	/**
	 * Circle: outside when distance ≥ radius + tol, so radius 100 m and tol 10 m put 110 m outside
	 * and 109 m not. Polygon: outside only if not inside and farther than tol from every edge; a
	 * tol of 0 or less drops that margin, and the bounds are not used.
	 */
	public boolean isOutsideWithTolerance(GpsPosition location, double tol,
			boolean debug)
	{
		
		if ( this.size() <= 0 ) {
			
			log.warn("Can't check if GPSPosition:<Lat:{} Long:{}> is outside geofence because there is no Geofence! (0 Points) Result:<Outside>",
				location.getLatitude(), location.getLongitude());
			// An empty fence counts as outside, the opposite of isInside().
			return true;
		}

		if (debug)
		{
			log.debug("Checking GPSPosition:<Lat:{} Long:{}> if is outside of geofence with Tolerance:<{} m> ...",
				location.getLatitude(), location.getLongitude(), tol);
		}

		if (this.size() == 2 && radius <= 0.0)
		{
			radius = Geofence.greatCircleDistance(this.get(0), this.get(1));
			log.info("Radius calculated from GPSPosition:<Lat:{} Long:{}> and GPSPosition:<Lat:{} Long:{}> -> Result:<{}>",
					this.get(0).getLatitude(), this.get(0).getLongitude(), this.get(1).getLatitude(), this
							.get(1).getLongitude(), radius);
		}

		if (this.size() <= 2)
		{
			// then it is a circle around the first point
			double distance;
			
			if ((distance = Geofence.greatCircleDistance(this.get(0), location)) >= (radius + tol))
			{
				log.debug("GPSPosition:<Lat:{} Long:{}> is outside Circle ( <Lat:{} Long:{}> Radius:<{} m> Tolerance:<{} m> ) Distance:<{} m>...",
					location.getLatitude(), location.getLongitude(), this.get(0).getLatitude(),
					this.get(0).getLongitude(), radius, tol, distance);
				return true;
			}
			else
			{
				if (debug)
				{
					log.debug("GPSPosition:<Lat:{} Long:{}> is NOT outside Circle ( <Lat:{} Long:{}> Radius:<{} m> Tolerance:<{} m> ) Distance:<{} m>...",
						location.getLatitude(), location.getLongitude(), this.get(0).getLatitude(),
						this.get(0).getLongitude(), radius, tol, distance);

				}
				return false;
			}

		}
		else
		{
			double result = 0.0;
			GpsPosition closept = new GpsPosition();

			// Then it is a Polygon or better..
			if ( !Geofence.isInsidePolygon(this.toArray( new GpsPosition[this.size()] ), location) )
			{

				if (tol > 0.0)
				{
					// The distance is in meters, measured to the nearest edge including the
					// closing one.
					if ((result = getDistance(location, closept, false)) > tol )
					{
						log.debug("GPSPosition:<Lat:{} Long:{}> is outside Geofenc-Polygon with Tolerance:<{} m>...",
							location.getLatitude(), location.getLongitude(), tol);
						return true;
					}
					else
					{
						if (debug)
						{
							log.debug("IsNOTOutside: GPSPosition:<Lat:{} Long:{}> is Outside of Geofence, but Distance:<{}> is smaller then Tolerance:<{} m>...",
								location.getLatitude(), location.getLongitude(), result, tol);                           
						}
						return false;
					}                       
				}
				else
				{
					log.debug("IsOutside: GPSPosition:<Lat:{} Long:{}>...",
						location.getLatitude(), location.getLongitude());
					return true;
				}
			}
			else
			{
				if (debug)
				{
					log.debug("IsNOTOutside: GPSPosition:<Lat:{} Long:{}> of Geofence...",
						location.getLatitude(), location.getLongitude());
				}
				return false;
			}
		}
	}
	
	public boolean isOutside(GpsPosition location, boolean debug) {
		
		// Uses the stored tolerance field, initially 10 m.
		return isOutsideWithTolerance( location, this.tolerance, debug );
	}	

	/**
	 * This method computes the rectangular bounds of the polygon, so that
	 * a simple check on the rectangle can be made before checking the polygon.
	 * The tolerance is added to each border.
	 */
	private void computeBounds( double tol )
	{
		// then it is not even a triangle.. so we need the triangle first.
		if (this.size() < 3) return;

		// Latitude is named X and longitude Z; all extremes start at the first marker, so no value
		// can exceed the maximum and undercut the minimum at once, which the else-if relies on.
		double RightX = this.get(0).getLatitude();
		double LeftX = this.get(0).getLatitude();
		double TopZ = this.get(0).getLongitude();
		double BottomZ = this.get(0).getLongitude();

		for ( GpsPosition location : this ) {

			if (location.getLatitude() > RightX) {

				RightX = location.getLatitude();
			} 
			else if (location.getLatitude() < LeftX) {

				LeftX = location.getLatitude();
			}

			if (location.getLongitude() > TopZ) {

				TopZ = location.getLongitude();
			}
			else if (location.getLongitude() < BottomZ) {

				BottomZ = location.getLongitude();
			}

		}

		// tol is added directly to the degree coordinates without any conversion from meters; the
		// only caller passes 0.
		RightX += tol;
		LeftX -= tol;
		TopZ += tol;
		BottomZ -= tol;

		this.bounds = new ArrayList<GpsPosition>();

		// Corners go around the rectangle in order, so isInsidePolygon sees a closed ring.
		this.bounds.add( new GpsPosition( RightX, BottomZ ) );
		this.bounds.add( new GpsPosition( RightX, TopZ ) );
		this.bounds.add( new GpsPosition( LeftX, TopZ ) );
		this.bounds.add( new GpsPosition( LeftX, BottomZ ) );

		this.boundsComputed = true;

		log.debug(
				"Rectangle of Geofence is -> Top: <{}> Right: <{}> Bottom: <{}> Left: <{}> (Inclusive Tolerance:<{} m>)",
				RightX, TopZ, LeftX, BottomZ, tol);
	}
}
