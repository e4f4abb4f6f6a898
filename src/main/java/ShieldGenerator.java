import java.awt.geom.Point2D;

import static org.lwjgl.opengl.GL11.*;

public class ShieldGenerator extends SpaceShip {
	public double shieldHealth;
	public double shieldRadius;

	public ShieldGenerator(double radius, double theta, double thetaVel,
			boolean isLeft) {
		super(radius, theta, thetaVel, isLeft);
		// Lower hull than the base ship's 100.
		health = 50;
		hitDistance = 5;
		r = .6;
		g = .6;
		b = 1;
	}

	/** draws the ShieldGenerator from the ship's own local space */
	public void shipRenderCalls() {
		// rectangular body
		glBegin(GL_LINE_LOOP);
		glColor4d(r, g, b, 1);
		glVertex2d(-6, 4);
		glVertex2d(6, 4);
		glVertex2d(6, -4);
		glVertex2d(-6, -4);
		glEnd();

		// this next part spawns if there's remaining shield health
		if (shieldHealth > 0) {
			double angle;

			// shield as a ring fading towards the inside
			glBegin(GL_TRIANGLE_STRIP);
			// 37 vertices step 0..360 degrees by 10, and the last one repeats the first to close
			// the ring.
			for (int n = 0; n < 37; n++) {
				angle = Math.toRadians(n * 10);
				// The ring spans the outer fifth of the radius, e.g. 40..50 for radius 50. Inner
				// vertices have alpha 0, outer 0.6.
				double thickness = shieldRadius / 5;
				Point2D.Double in = OrbitMath.cartesianForPolarCoordinates(
						shieldRadius - thickness, angle);
				Point2D.Double out = OrbitMath.cartesianForPolarCoordinates(
						shieldRadius, angle);
				glColor4d(.65, .65, 1, 0);
				glVertex2d(in.x, in.y);
				glColor4d(.3, .3, 1, .6);
				glVertex2d(out.x, out.y);
			}
			glEnd();
		}
	}
}
