/*
 * Drives the FleetManager held in OrbitMain.fm one update at a time and checks when a battle
 * counts as over and when a fresh one replaces it. The first test ends a battle in two ways: by
 * setting theta to 0.5 on every ship of side A's first fleet, and by emptying side B. The second
 * test runs full frames until OrbitMain.fm changes and checks that both sides fired and lost
 * ships.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BattleTest extends GameTest {

	@Test
	public void battleEndsOncePassedAndRestartsAfter900Updates() {
		FleetManager fm = OrbitMain.fm;
		fm.update();
		assertFalse(fm.isRestarting);
		for (SpaceShip s : fm.sideA.get(0).ships)
			s.theta = 0.5;
		fm.update();
		assertTrue(fm.isRestarting);

		// The game is rebuilt so the second case starts from full fleets, and fm is read again
		// below.
		OrbitMain.init();
		fm = OrbitMain.fm;
		fm.sideB.get(0).ships.clear();
		fm.update();
		assertEquals(OrbitMain.FLEETSIZE, fm.sideACount);
		assertEquals(0, fm.sideBCount);
		assertTrue(fm.isRestarting);
		// The update above plus these 899 make 900, and the manager must stay the same through all
		// of them.
		for (int n = 1; n < 900; n++) {
			assertSame(fm, OrbitMain.fm);
			fm.update();
		}
		assertNotSame(fm, OrbitMain.fm);
		assertEquals(OrbitMain.FLEETSIZE, OrbitMain.fm.sideA.get(0).ships.size());
		assertEquals(OrbitMain.FLEETSIZE, OrbitMain.fm.sideB.get(0).ships.size());
	}

	@Test
	public void wholeBattleCostsBothSidesShips() {
		FleetManager fm = OrbitMain.fm;
		boolean[] fired = new boolean[2];
		// The loop stops as soon as OrbitMain.fm no longer holds the captured manager, which marks
		// a restart, and 20000 frames caps the run.
		for (int frame = 0; frame < 20000 && OrbitMain.fm == fm; frame++) {
			OrbitMain.background.updateStars();
			OrbitMain.background.updatePlanet();
			fm.update();
			OrbitMain.foreground.updateExplosion();
			for (Missile m : fm.missiles)
				fired[m.isLeft ? 0 : 1] = true;
		}
		assertNotSame(fm, OrbitMain.fm);
		assertTrue(fired[0] && fired[1]);
		assertTrue(fm.sideACount < OrbitMain.FLEETSIZE && fm.sideBCount < OrbitMain.FLEETSIZE);
	}
}
