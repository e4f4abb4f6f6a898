import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Random;

import static org.lwjgl.opengl.GL11.*;

/**
 * A missile flying in polar coordinates (radius, theta), like the ships. isLeft missiles move
 * toward smaller theta, the others toward larger theta.
 */
public class Missile {
	public double radius;
	public double theta;
	public double velocityAngle;
	public double thetaVel;
	public double radiusVel;
	public double r;
	public double g;
	public double b;
	public int deathCounter;
	public boolean isLeft;

	public Missile(double radius, double theta, double thetaVel, boolean isLeft) {
		this.radius = radius;
		this.theta = theta;
		this.thetaVel = thetaVel;
		this.isLeft = isLeft;
		// Default lifetime in frames while nothing is being tracked. MissileCarrier overrides it
		// right after construction.
		deathCounter = 100000;
		r = 1;
		g = .5;
		b = 0;

		Random ran = new Random();
		// Whole degrees 0..179 converted to radians. At 90° sin is 1, so thetaVel gains PI/288
		// (about 0.0109) and radiusVel is 0. At 0° the missile gets no extra angular speed and
		// moves outward at 0.5.
		velocityAngle = Math.PI * ran.nextInt(180) / 180; // between 0 and 180
															// degrees out
		this.thetaVel += Math.sin(velocityAngle) * Math.PI / 288.0;
		radiusVel = Math.cos(velocityAngle) / 2;
	}

	public void processFleets(ArrayList<Fleet> fleets) {
		Point2D.Double p = null;
		boolean foundShip = false; // should the missile track something?
		SpaceShip hitShipObject = null;
		Fleet hitFleetObject = null;
		boolean shouldDie = false;
		double distance = 1E10;

		// turn into a wrapper class because ships themselves have no reference
		// to their fleets
		ArrayList<SpaceShipAndFleet> enemyShips = new ArrayList<SpaceShipAndFleet>();
		for (Fleet f : fleets)
			for (SpaceShip s : f.ships)
				enemyShips.add(new SpaceShipAndFleet(s, f));

		// A shield hit breaks out of the loop and clears any hit picked from ships visited
		// earlier, so a shield in range always absorbs the missile.
		for (int n = enemyShips.size() - 1; n >= 0; n--) {
			SpaceShipAndFleet ssaf = enemyShips.get(n);
			SpaceShip s = ssaf.ship;

			boolean canPass = false;
			if (isLeft)
				canPass = theta > s.theta;
			else
				canPass = theta < s.theta;

			// find dist of closest object not behind the missile
			Point2D.Double p1 = OrbitMath.cartesianForPolarCoordinates(radius,
					theta);
			Point2D.Double p2 = OrbitMath.cartesianForPolarCoordinates(
					s.radius, s.theta);
			double dist = OrbitMath.distFromPoints(p1, p2);

			boolean runGeneralTests = true;
			if (s instanceof ShieldGenerator) {
				ShieldGenerator sg = (ShieldGenerator) s;
				if (dist < sg.shieldRadius && sg.shieldHealth > 0) {
					hitShipObject = null; // null these indicating shot on
											// ship in case one is set from an
											// earlier run
					hitFleetObject = null;
					shouldDie = true;
					foundShip = false;
					runGeneralTests = false;

					// Each missile that enters the shield radius drains 10 shield health.
					int indexInParent = ssaf.parentFleet.ships.indexOf(s); // get
																			// the
																			// corresponding
																			// spaceship
																			// in
																			// parentfleet
					((ShieldGenerator) ssaf.parentFleet.ships.get(indexInParent)).shieldHealth -= 10;

					// hitting a shield gen ends the loop and nothing else
					// matters
					break;
				}
			}

			if (runGeneralTests) {
				// Once a hit is chosen no later ship replaces it. Otherwise the nearest ship ahead
				// in the direction of travel becomes the target.
				if (canPass && hitShipObject == null && !shouldDie
						&& dist < distance) {
					distance = dist;
					// Stored as (radius, theta), not cartesian. Later code reads p.x as the target
					// radius.
					p = new Point2D.Double(s.radius, s.theta);

					if (distance < s.hitDistance) {
						foundShip = false;
						hitShipObject = s; // reference the ship, to be
											// decreased in health above
						hitFleetObject = ssaf.parentFleet; // reference the
															// fleet, check for
															// removal of
															// shipObj
					} else {
						// don't track shit that's on another stream
						double thetaDist = Math.abs(theta - s.theta);
						// when thetaDist is larger the maxRadiusRange
						// increases, and we can turn more easily
						double maxRadiusRange = 0.75 / (thetaVel / thetaDist);
						if (Math.abs(radius - s.radius) <= maxRadiusRange)
							foundShip = true;
					}
				}
			}
		}

		if (hitShipObject != null) {
			hitShipObject.health -= 10;
			if (hitShipObject.health <= 0) {
				hitFleetObject.ships.remove(hitShipObject);
				OrbitMain.foreground.createShipExplosion(hitShipObject);
			}
			shouldDie = true;
		}

		if (foundShip) {
			// Tracking refreshes the lifetime to 60..119 frames.
			deathCounter = 60 + OrbitMain.background.ran.nextInt(60);

			// radiusVel is increased just enough so it ends up on the same
			// radius as theShip
			double moveDist = Math.min(.01, Math.abs(p.x - radius));
			radiusVel += (p.x > radius) ? moveDist : -moveDist;

			// if travelling away
			if (radiusVel > 0)
				radiusVel = Math.min(1, radiusVel); // caps velocity away
			else
				radiusVel = Math.max(-1, radiusVel); // caps velocity towards
			radius += radiusVel;

			// TODO maybe tie thetaVel? or is it ok as is
			thetaVel += Math.PI / 144000.0;
			theta += (isLeft ? -1 : 1) * thetaVel;
		} else if (deathCounter > 0) {
			deathCounter--;
			// Untracked radial drift decays geometrically, e.g. 0.5, 0.375, 0.28.
			radiusVel *= .75; // dampen movement of missile
			radius += radiusVel;

			// theta is moving based on thetaVel
			theta += (isLeft ? -1 : 1) * thetaVel;
		} else {
			shouldDie = true;
		}

		if (shouldDie) {
			OrbitMain.fm.missiles.remove(this);
			OrbitMain.foreground.createMissileExplosion(this);
		}
	}

	/** wrapper class to link spaceships to their fleets so ships can work with parent fleets */
	private class SpaceShipAndFleet {
		SpaceShip ship;
		Fleet parentFleet;

		public SpaceShipAndFleet(SpaceShip s, Fleet f) {
			ship = s;
			parentFleet = f;
		}
	}

	public void render() {
		Point2D.Double p = OrbitMath.cartesianForPolarCoordinates(radius, theta);

		glPushMatrix();
		glTranslated(p.x, p.y, 0);
		glRotated(Math.toDegrees(theta - Math.PI / 2), 0, 0, 1);
		glBegin(GL_LINE_LOOP);
		glColor4d(r, g, b, 1);
		glVertex2d(0, 1);
		glVertex2d(isLeft ? 2 : -2, 0);
		glVertex2d(0, -1);
		glEnd();

		glPopMatrix();
	}
}
