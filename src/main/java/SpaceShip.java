import java.awt.geom.Point2D;
import java.util.ArrayList;

import static org.lwjgl.opengl.GL11.*;

/**
 * Position is polar around the planet centre. isLeft ships move toward smaller theta.
 */
public class SpaceShip {
	/** the radius of the position on its space stream */
	public double radius;
	public double theta;
	public double thetaVel;

	public double health;
	/**
	 * A missile closer than this counts as a hit.
	 */
	public double hitDistance;
	public double r;
	public double g;
	public double b;
	public boolean isLeft;

	public SpaceShip(double radius, double theta, double thetaVel,
			boolean isLeft) {
		this.radius = radius;
		this.theta = theta;
		this.thetaVel = thetaVel;
		this.isLeft = isLeft;
		health = 100;
		hitDistance = 4;
	}

	public void update() {
		// move the ship along its orbit in its direction of travel
		theta += ((isLeft) ? -1 : 1) * thetaVel;
	}

	/**
	 * No attack by default. Subclasses override to fire.
	 */
	public void attack(Fleet parentFleet, ArrayList<SpaceShip> enemyShips) {
	}

	/** draws the SpaceShip from its own local space */
	public void shipRenderCalls() {
		// do nothing in base class
	}

	/** sets up the ship to be drawn from the center of the planet */
	public void render() {
		// p = position converted from polar form to cartesian
		Point2D.Double p = OrbitMath.cartesianForPolarCoordinates(radius, theta);

		// Push and pop keep each ship's translation and rotation from leaking into the next draw.
		glPushMatrix();
		glTranslated(p.x, p.y, 0);
		// Turning with theta keeps the shape oriented the same way relative to its orbit at every
		// angle.
		glRotated(Math.toDegrees(theta - Math.PI / 2), 0, 0, 1);

		shipRenderCalls();

		glPopMatrix();
	}
}
