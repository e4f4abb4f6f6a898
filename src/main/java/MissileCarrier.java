/*
 * A SpaceShip that fires missiles: attack scans enemy ships for one ahead of it, within a radius
 * band and within fireRange, then paces launches with fireTimer and ammo, queuing each Missile in
 * the parent fleet's missilesToAdd; shipRenderCalls draws the hull mirrored by direction.
 */
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Random;

import static org.lwjgl.opengl.GL11.*;

public class MissileCarrier extends SpaceShip {
	public int fireTimer;
	public int timerReset;
	public int ammo;
	public double fireRange;

	public MissileCarrier(double radius, double theta, double thetaVel,
			boolean isLeft) {
		super(radius, theta, thetaVel, isLeft);
		hitDistance = 4;
		r = 1;
		g = 1;
		b = 0;
	}

	public void attack(Fleet parentFleet, ArrayList<SpaceShip> enemyShips) {
		boolean isInRange = false;
		for (SpaceShip t : enemyShips) {

			// The band equals the angular gap divided by thetaVel, so a farther target allows more
			// radius difference; thetaVel 0.01 and gap 0.05 give a band of 5.
			double maxRadiusRange = 1 / (thetaVel / Math.abs(theta - t.theta)); // we
																				// only
																				// want
																				// to
																				// turn
																				// at
																				// full
																				// speed
																				// plus
																				// a
																				// little
																				// extra
			boolean canSee = false;
			if (isLeft)
				canSee = theta > t.theta;
			else
				canSee = theta < t.theta;

			if (canSee && Math.abs(radius - t.radius) <= maxRadiusRange) {
				Point2D.Double p1 = OrbitMath.cartesianForPolarCoordinates(
						radius, theta);
				Point2D.Double p2 = OrbitMath.cartesianForPolarCoordinates(
						t.radius, t.theta);
				double dist = Math.sqrt(Math.pow(p1.x - p2.x, 2)
						+ Math.pow(p1.y - p2.y, 2));

				if (dist < fireRange) {
					isInRange = true;
				}
			}
		}

		// The timer counts down only on frames where a target is in range.
		if (isInRange) {
			if (fireTimer == 0 && ammo > 0) {
				Missile m = new Missile(radius, theta, thetaVel, isLeft);
				// Overrides the missile's idle lifetime to 60 to 89 updates.
				m.deathCounter = 60 + new Random().nextInt(30);
				parentFleet.missilesToAdd.add(m);
				fireTimer = timerReset;
				ammo--;
			} else {
				fireTimer--;
			}
		}
	}

	/** draws the MissileCarrier from the ship's own local space */
	public void shipRenderCalls() {
		// z mirrors x so the nose vertex at 12 points along the travel direction.
		int z = (isLeft) ? 1 : -1;

		glBegin(GL_LINE_LOOP);
		glColor4d(r, g, b, 1);
		glVertex2d(-5 * z, 2);
		glVertex2d(5 * z, 2);
		glVertex2d(12 * z, 0);
		glVertex2d(5 * z, -2);
		glVertex2d(-5 * z, -2);
		glEnd();
	}
}
