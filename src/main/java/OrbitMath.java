import java.awt.geom.Point2D;

/** Conversions and distances for positions in polar form around the planet centre. */
public class OrbitMath {

	/** the point at this radius and angle around the origin */
	public static Point2D.Double cartesianForPolarCoordinates(double radius, double theta) {
		return new Point2D.Double(radius * Math.cos(theta), radius * Math.sin(theta));
	}

	/** the radius in x and the angle in y */
	public static Point2D.Double polarForCartesianCoordinates(double x, double y) {
		return new Point2D.Double(distance(x, y), Math.atan2(y, x));
	}

	public static double distFromPoints(Point2D.Double a, Point2D.Double b) {
		return distance(a.x - b.x, a.y - b.y);
	}

	public static double arcLengthForThetaAndRadius(double theta, double radius) {
		return theta * radius;
	}

	public static double distance(double dx, double dy) {
		return Math.sqrt(dx * dx + dy * dy);
	}
}
