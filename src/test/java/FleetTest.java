/*
 * Checks how fleets move and fire and how missiles hit, using side A's first fleet and side B's
 * first fleet from a freshly initialised game. Most tests clear those fleets and place ships at
 * chosen radius and theta values, then run either one FleetManager update, Fleet.moveShips or
 * Missile.processFleets directly. Missiles are put into OrbitMain.fm.missiles through launch, and
 * that list shows whether a missile still exists.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

public class FleetTest extends GameTest {
	/**
	 * This is 2π divided by 28800, about 0.000218 radians per step.
	 */
	static final double SPEED = 2 * Math.PI / (60 * 60 * 8);
	Fleet a;
	Fleet b;

	@Before
	public void setUp() {
		a = OrbitMain.fm.sideA.get(0);
		b = OrbitMain.fm.sideB.get(0);
	}

	@Test
	public void newFleetsHoldCarriersAndShieldGenerators() {
		int shields = 0;
		for (Fleet f : OrbitMain.fm.bothSides) {
			assertEquals(OrbitMain.FLEETSIZE, f.ships.size());
			for (SpaceShip s : f.ships) {
				assertTrue(s instanceof MissileCarrier || s instanceof ShieldGenerator);
				if (s instanceof ShieldGenerator)
					shields++;
			}
		}
		assertTrue(shields > 0 && shields < 40);
	}

	@Test
	public void shipsCloseOnTheirShieldAndMoveAwayFromEnemies() {
		a.ships.clear();
		MissileCarrier carrier = new MissileCarrier(1500, Math.PI / 2, SPEED, true);
		ShieldGenerator shield = new ShieldGenerator(1400, Math.PI / 2 + 0.1, SPEED, true);
		shield.shieldHealth = 5000;
		shield.shieldRadius = 50;
		a.ships.add(carrier);
		a.ships.add(shield);
		a.moveShips(a.ships, new ArrayList<SpaceShip>());
		// the shield lies below and at a larger theta
		assertTrue(carrier.radius < 1500 && carrier.theta > Math.PI / 2);

		a.ships.remove(shield);
		ArrayList<SpaceShip> enemies = new ArrayList<SpaceShip>();
		// The enemy sits 5 below the carrier at the same theta, and with the shield gone the
		// carrier should rise by exactly 0.05.
		enemies.add(new SpaceShip(carrier.radius - 5, Math.PI / 2, SPEED, false));
		double before = carrier.radius;
		a.moveShips(a.ships, enemies);
		assertEquals(before + 0.05, carrier.radius, 1e-9);
	}

	@Test
	public void carrierFiresOnlyAtAnEnemyAheadInRange() {
		a.ships.clear();
		b.ships.clear();
		MissileCarrier carrier = new MissileCarrier(1500, Math.PI / 2, SPEED, true);
		carrier.fireRange = OrbitMain.SCREENWIDTH / 3.0;
		carrier.timerReset = 20;
		carrier.ammo = 5;
		a.ships.add(carrier);
		// This enemy is at a larger theta than the carrier, so no missile is fired and ammo stays
		// at 5.
		SpaceShip behind = new SpaceShip(1500, Math.PI / 2 + 0.1, SPEED, false);
		b.ships.add(behind);
		OrbitMain.fm.update();
		assertTrue(OrbitMain.fm.missiles.isEmpty());
		assertEquals(5, carrier.ammo);

		// Moving the enemy to a smaller theta puts it ahead of the carrier, so the next update
		// fires once and spends one ammo.
		behind.theta = Math.PI / 2 - 0.1;
		OrbitMain.fm.update();
		assertEquals(1, OrbitMain.fm.missiles.size());
		// Within the same update the missile has moved from the fleet's missilesToAdd into the
		// manager's list.
		assertTrue(a.missilesToAdd.isEmpty());
		assertEquals(4, carrier.ammo);
		assertEquals(20, carrier.fireTimer);
	}

	@Test
	public void missileDamagesShipAndShieldOnHit() {
		b.ships.clear();
		// The target is 2 above the missile's radius and slightly behind it, close enough to be
		// hit.
		SpaceShip target = new SpaceShip(1502, Math.PI / 2 - 0.0001, SPEED, false);
		target.health = 20;
		b.ships.add(target);
		launch(true).processFleets(OrbitMain.fm.sideB);
		// Each hit takes 10 health, so two hits bring 20 down to zero and remove the ship.
		assertEquals(10, target.health, 0);
		assertTrue(b.ships.contains(target));
		launch(true).processFleets(OrbitMain.fm.sideB);
		assertFalse(b.ships.contains(target));
		assertTrue(OrbitMain.fm.missiles.isEmpty());
		// one missile explosion each and one ship explosion
		assertEquals(3, OrbitMain.foreground.explosions.size());

		// The gap is 0.02 radians at radius 1500, an arc of 30, which lies inside the 50 shield
		// radius, so the shield takes the hit and health stays at 50.
		ShieldGenerator shield = new ShieldGenerator(1500, Math.PI / 2 - 0.02, SPEED, false);
		shield.shieldHealth = 100;
		shield.shieldRadius = 50;
		b.ships.add(shield);
		launch(true).processFleets(OrbitMain.fm.sideB);
		assertEquals(90, shield.shieldHealth, 0);
		assertEquals(50, shield.health, 0);
		assertTrue(OrbitMain.fm.missiles.isEmpty());
	}

	@Test
	public void untrackedMissilesFlyAheadUntilTheirLifetimeRunsOut() {
		ArrayList<Fleet> none = new ArrayList<Fleet>();
		for (int n = 0; n < 200; n++) {
			Missile left = launch(true);
			left.processFleets(none);
			// With no fleets to track, a left missile moves to a smaller theta and a right missile
			// to a larger one.
			assertTrue(left.theta < Math.PI / 2);
			Missile right = launch(false);
			right.processFleets(none);
			assertTrue(right.theta > Math.PI / 2);
		}
		OrbitMain.fm.missiles.clear();

		Missile m = launch(true);
		// With deathCounter at 1, the missile survives one call and is removed on the second.
		m.deathCounter = 1;
		m.processFleets(none);
		assertTrue(OrbitMain.fm.missiles.contains(m));
		m.processFleets(none);
		assertFalse(OrbitMain.fm.missiles.contains(m));
	}

	/**
	 * The missile is added to the manager's list so that the hit and lifetime logic can remove it
	 * again.
	 */
	Missile launch(boolean isLeft) {
		Missile m = new Missile(1500, Math.PI / 2, SPEED, isLeft);
		OrbitMain.fm.missiles.add(m);
		return m;
	}
}
