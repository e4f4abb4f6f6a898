/*
 * Sets star, planet and explosion state by hand on the decorators that OrbitMain.init() builds,
 * runs one update method, and checks the result.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class DecoratorTest extends GameTest {

	@Test
	public void starsTurnAtTheirLimitsAndJumpWhenInvisible() {
		BGDecorator.Star bright = OrbitMain.background.stars.get(0);
		// An alpha just above 1 while fading to white must reverse the fade, and an alpha just
		// below 0 must reverse it again and move the star onto the 1280x800 screen.
		bright.fadingToWhite = true;
		bright.alpha = 1.001;
		BGDecorator.Star faded = OrbitMain.background.stars.get(1);
		faded.fadingToWhite = false;
		faded.alpha = -0.001;
		faded.x = -10;
		faded.y = -10;

		OrbitMain.background.updateStars();

		assertFalse(bright.fadingToWhite);
		assertTrue(faded.fadingToWhite);
		assertTrue(faded.x >= 0 && faded.x < 1280);
		assertTrue(faded.y >= 0 && faded.y < 800);
	}

	@Test
	public void laterPlanetLayersTurnFaster() {
		ArrayList<Double> before = new ArrayList<Double>(OrbitMain.background.plnt.rots);
		OrbitMain.background.updatePlanet();
		double lastTurn = 0;
		// The turn of each of the first eight layers must be strictly larger than the turn of the
		// layer before it.
		for (int n = 0; n < 8; n++) {
			double turn = OrbitMain.background.plnt.rots.get(n) - before.get(n);
			assertTrue(turn > lastTurn);
			lastTurn = turn;
		}
	}

	@Test
	public void explosionIsRemovedOnceItsLifePassesMaxLife() {
		OrbitMain.foreground.createMissileExplosion(new Missile(1500, 1, 0.001, true));
		FGDecorator.Explosion e = OrbitMain.foreground.explosions.get(0);
		// After three updates the explosion is still there and the fourth removes it, so it goes
		// only once its life exceeds maxLife.
		e.maxLife = 3;
		for (int n = 0; n < 3; n++)
			OrbitMain.foreground.updateExplosion();
		assertEquals(1, OrbitMain.foreground.explosions.size());
		OrbitMain.foreground.updateExplosion();
		assertEquals(0, OrbitMain.foreground.explosions.size());
	}
}
