/*
 * Checks that the polar and cartesian conversions undo each other at radius 1500, and tests the
 * distance helpers on a 3-4-5 triangle.
 */
import static org.junit.Assert.assertEquals;

import java.awt.geom.Point2D;

import org.junit.Test;

public class OrbitMathTest {

	@Test
	public void polarAndCartesianRoundTripAndDistances() {
		// Both angles lie between -π and π, so atan2 returns them unchanged.
		for (double theta : new double[] { 1.0, 2.5 }) {
			Point2D.Double p = OrbitMath.cartesianForPolarCoordinates(1500, theta);
			assertEquals(1500 * Math.cos(theta), p.x, 1e-9);
			Point2D.Double back = OrbitMath.polarForCartesianCoordinates(p.x, p.y);
			assertEquals(1500, back.x, 1e-9);
			assertEquals(theta, back.y, 1e-12);
		}
		assertEquals(5, OrbitMath.distance(-3, 4), 1e-12);
		assertEquals(5, OrbitMath.distFromPoints(new Point2D.Double(1, 1), new Point2D.Double(4, 5)), 1e-12);
		// 0.2 radians at radius 1500 gives an arc of 300.
		assertEquals(300, OrbitMath.arcLengthForThetaAndRadius(0.2, 1500), 1e-9);
	}
}
