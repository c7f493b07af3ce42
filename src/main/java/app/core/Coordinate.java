/*
 * Splits a decimal-degree value into whole degrees, whole minutes and fractional seconds. For
 * example, -48.1173 gives -48 degrees, 7 minutes and about 2.28 seconds.
 */
package app.core;

public class Coordinate {
    final int degrees;
    final double seconds;
    final int minutes;

    public int getDegrees() {
        return this.degrees;
    }

    public int getMinutes() {
        return this.minutes;
    }

    public double getSeconds() {
        return this.seconds;
    }

    // degrees keep the sign of the coordinate, minutes and seconds are unsigned
    public Coordinate(double coordinate) {
        // The int cast truncates toward zero, so the fraction is dropped for both signs.
        this.degrees = (int) coordinate;
        double minutes2 = (Math.abs(coordinate) - Math.abs((double) this.degrees)) * 60.0d;
        this.minutes = (int) minutes2;
        this.seconds = (minutes2 - ((double) this.minutes)) * 60.0d;
    }

    @Override
    public String toString() {
        return this.degrees + "d " + this.minutes + "' " + this.seconds + "\"";
    }
}
