/*
 * Owns both sides' fleets and the live missiles, and runs one battle step per update. Each update
 * snapshots each side's ships, moves and then updates every fleet against the opposing snapshot,
 * and moves queued missiles into the shared list. Each missile then processes the opposing side,
 * the counts are recorded, and a reset countdown runs once the sides separate or one is empty.
 * render draws all fleets and missiles around the planet center.
 */
import java.util.ArrayList;
import java.util.Iterator;

import org.lwjgl.opengl.GL11;

public class FleetManager {

		public ArrayList<Fleet> sideA;
		public ArrayList<Fleet> sideB;
		public ArrayList<Fleet> bothSides;
		public ArrayList<Missile> missiles;
		
		public int restartCounter;
		public boolean isRestarting;
	
	public FleetManager(){
		sideA = new ArrayList<Fleet>();
		sideB = new ArrayList<Fleet>();
		bothSides = new ArrayList<Fleet>();
		missiles = new ArrayList<Missile>();
		// Number of updates the countdown runs before the whole scene is reset.
		restartCounter = 60 * 15;
		
		isRestarting = false;
		
		Fleet f1;
		Fleet f2;
		
		// Runs once, so there is one fleet per side. bothSides holds them in update order: side A
		// first, then side B.
		for(int n = 0; n<1; n++){
		f1= new Fleet(true);
		f2= new Fleet(false);
		sideA.add(f1);
		sideB.add(f2);
		
		bothSides.add(f1);
		bothSides.add(f2);
		}
		
	}
	
	
	public int sideACount = 0;
	public int sideBCount = 0;
	public void update() {
		Fleet fMe;
		// The snapshots are taken before any movement, so every fleet sees the same lists this
		// step and the counts reflect the ships present at its start.
		ArrayList<SpaceShip> sideAShips = new ArrayList<SpaceShip>();
		for(Iterator <Fleet> iterator = sideA.iterator(); iterator.hasNext();){
			fMe = iterator.next();
			for(Iterator <SpaceShip> it2 = fMe.ships.iterator(); it2.hasNext();){
				sideAShips.add(it2.next());
			}
		}
		ArrayList<SpaceShip> sideBShips = new ArrayList<SpaceShip>();;
		for(Iterator <Fleet> iterator = sideB.iterator(); iterator.hasNext();){
			fMe = iterator.next();
			for(Iterator <SpaceShip> it2 = fMe.ships.iterator(); it2.hasNext();){
				sideBShips.add(it2.next());
			}
		}
		
		for(Iterator <Fleet> iterator = sideA.iterator(); iterator.hasNext();){
			fMe = iterator.next();
			fMe.moveShips(sideAShips, sideBShips);
		}
		for(Iterator <Fleet> iterator = sideB.iterator(); iterator.hasNext();){
			fMe = iterator.next();
			fMe.moveShips(sideBShips, sideAShips);
		}
		
		Fleet f;
		Missile m;
		for(Iterator<Fleet> iterator = bothSides.iterator(); iterator.hasNext(); ) {
			f= iterator.next();
			if(f.isLeft){
				f.update(sideBShips);
			}else{
				f.update(sideAShips);
			}
			
			// Drains the fleet's queue from the end into the shared missile list.
			for(int n = f.missilesToAdd.size()-1; n>=0; n--){
				m = f.missilesToAdd.get(n);
				f.missilesToAdd.remove(n);
				missiles.add(m);
			}
			
		}
		for(int n = missiles.size()-1; n>=0; n--){
			m = missiles.get(n);
			// Left-side missiles are checked against side B's fleets, and all others against side
			// A's.
			if(m.isLeft){
				m.processFleets(sideB);
			}else{
				m.processFleets(sideA);
			}
		}
	
		
		sideACount = sideAShips.size();
		sideBCount = sideBShips.size();
		
		
		// The countdown runs while the largest side A angle is below the smallest side B angle,
		// meaning the fleets no longer overlap in angle. It also runs when either side is empty.
		// If they overlap again, the counter is not restored and later continues from where it
		// stopped.
		double maxLeftTheta = 0;
		double minRightTheta = 1000000;
		if(sideAShips.size() != 0 && sideBShips.size()!=0){
		
		for(SpaceShip s: sideAShips){
			
			if(s.theta>maxLeftTheta){maxLeftTheta = s.theta;}
		}
		for(SpaceShip s:sideBShips){
			if(s.theta<minRightTheta){minRightTheta = s.theta;}
		}
		if(maxLeftTheta < minRightTheta){
			restartCounter--;
			isRestarting = true;
		}
			
		}else{
			restartCounter--;
			isRestarting = true;
		}
	if(restartCounter<=0){
		isRestarting = false;
		OrbitMain.resetEverything();
		}
	}


	/**
	 * Returns the opposing side's fleet list for the given fleet.
	 */
	public ArrayList<Fleet> getFleetsForFleet(Fleet me) {
		if(me.isLeft){
			return sideB;
		} else{
			return sideA;
		}
	}


	public void render() {
		
		// Ships and missiles render relative to the origin set here, the planet center.
		GL11.glPushMatrix();
        GL11.glTranslated(OrbitMain.planetCenter.x, OrbitMain.planetCenter.y, 0);

        for(Iterator<Fleet> iterator = bothSides.iterator(); iterator.hasNext();){
			iterator.next().render();
		}
		for(Iterator<Missile> iterator = missiles.iterator(); iterator.hasNext();){
			iterator.next().render();
		}
		GL11.glPopMatrix();
		
	}
	
	
	
}
