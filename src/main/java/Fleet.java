/*
 * Builds one side's ships as a cluster on its own side of the battle and moves them each step. The
 * constructor places FLEETSIZE ships at jittered polar positions around a start angle that isLeft
 * mirrors, making about 94% missile carriers and the rest shield generators. Each step, moveShips
 * steers ships toward a live friendly shield and nudges them off enemies sharing their orbit;
 * update then lets each ship attack and advance. missilesToAdd is the queue FleetManager drains
 * into its shared missile list.
 */
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Random;

public class Fleet {
		
	public boolean isLeft;
	public double radius,theta,thetaVel;

	public ArrayList<SpaceShip> ships;
	public ArrayList<Missile> missilesToAdd;
	
	public Fleet(boolean isLeft) {
		this.isLeft = isLeft;
		radius = OrbitMain.SCREENWIDTH;
		Random ran = new Random();
	
		
		ships = new ArrayList<SpaceShip>();
		missilesToAdd = new ArrayList<Missile>();
		
		
		
		
		int fleetSize = OrbitMain.FLEETSIZE;
		
		
		// The angular spread grows with fleet size: 70 ships give 1/6 radian.
		double maxThetaVar = fleetSize/70.0/6.0;
		double startRadius = -1.0* OrbitMain.planetCenter.y*1.65;
		// The left fleet starts pi/6 plus half the spread above pi/2 and the right fleet the same
		// amount below, so they begin on opposite sides of pi/2.
		double startTheta =Math.PI/2 + ((isLeft?1:-1)* (Math.PI/6 + maxThetaVar/2.0));
		// At this speed a full revolution takes 28,800 updates (60 * 60 * 8).
		double speed = (2*Math.PI)/(60*60*8);
		double toRadius,toTheta,varRadius,varTheta;
		
		ShieldGenerator ship2;
		MissileCarrier ship;
		
		
		for(int n = 0; n<fleetSize; n++){
			
			
			// Radius jitter reaches startRadius/8 either way, and angle jitter reaches maxThetaVar
			// either way.
			varRadius = (ran.nextBoolean()?-1:1)*ran.nextInt((int)(startRadius/8.0));
			varTheta = (maxThetaVar)*(ran.nextBoolean()?-1:1)*ran.nextDouble();
			toRadius = startRadius+varRadius;
			toTheta = startTheta + varTheta;
			
			// Draws from 0 to 999; values below 940 make a missile carrier, so about 94% of ships
			// are carriers.
			int shipTypeProbability = ran.nextInt(1000);
			if(shipTypeProbability <940) {
					
			ship = new MissileCarrier(toRadius, toTheta,speed, isLeft);
			ship.fireRange = OrbitMain.SCREENWIDTH/3.0;
					
			ship.timerReset = 20;
			// The first shot is staggered over 1 to 20 updates so that carriers don't all fire on
			// the same step.
			ship.fireTimer = 1+ ran.nextInt(Math.max(1, ship.timerReset));
					
			ship.ammo = 250+ran.nextInt(500);
					
			ships.add(ship);
					
			}else{
						
			ship2 = new ShieldGenerator(toRadius,toTheta, speed,isLeft);
						
			ship2.shieldHealth = 5000.0;
			ship2.shieldRadius = 50 + ran.nextInt(50);
						
			ships.add(ship2);
					
			}
		}	
	}

	public void update(ArrayList<SpaceShip> enemyShips) {
		for(SpaceShip s:ships){
			s.attack(this, enemyShips);
			s.update();
		}
		
		
	}


	public void moveShips(ArrayList<SpaceShip> friendly, ArrayList<SpaceShip> enemies){
		for(SpaceShip sMine:ships){
			// A generator with shield left only avoids enemies. Every other ship first heads for
			// cover and avoids enemies only once it is covered.
			boolean shouldSeekShield = true;
			if(sMine instanceof ShieldGenerator && ((ShieldGenerator)sMine).shieldHealth>0){
				shouldSeekShield = false;
			}
			if(shouldSeekShield){
				boolean isInShield = seekShield(sMine,friendly);
				if(isInShield){
					avoidFleet(sMine,enemies);
				}
			}else {
				avoidFleet(sMine,enemies);
			}
			
		}
	}

	

	public boolean seekShield(SpaceShip sMine, ArrayList<SpaceShip> friendly) {
		double shieldOffsetRatio = .65;
		boolean isInShield = false;
		Point2D.Double myCoord = OrbitMath.cartesianForPolarCoordinates(sMine.radius, sMine.theta);
		ShieldGenerator nearestShip = null;
		Point2D.Double nearestShipCoord = null;
		double nearestShipDistance =Double.MAX_VALUE;
		for(SpaceShip sFriend: friendly){
			// Finds the nearest live generator, stopping early at the first one closer than 0.65
			// of its shield radius.
			if(sFriend==sMine||isInShield){
				continue;
			}
			if(sFriend instanceof ShieldGenerator && ((ShieldGenerator)sFriend).shieldHealth>0){
				Point2D.Double shieldCoord = OrbitMath.cartesianForPolarCoordinates(sFriend.radius, sFriend.theta);
				double dist = OrbitMath.distFromPoints(myCoord, shieldCoord);
				if(dist<nearestShipDistance){
					nearestShip = (ShieldGenerator)sFriend;
					nearestShipCoord = shieldCoord;
					nearestShipDistance = dist;
					if(dist<nearestShip.shieldRadius*shieldOffsetRatio){
						isInShield = true;
						break;
					} 
				}
			}
		}
		if(!isInShield&&nearestShip!=null){
			// moveShip aims at a point intendedDistance from the generator on the line toward the
			// ship. Here that distance is the current distance minus 0.65 of the radius: 100 and
			// radius 80 give a target 48 from the generator.
			double intendedDistance = nearestShipDistance - nearestShip.shieldRadius*shieldOffsetRatio;
			moveShip(sMine,intendedDistance,nearestShipDistance,myCoord, nearestShipCoord);
			
		}else if (isInShield && nearestShip !=null){ 
			//maintain distance
		
			double intendedDistance = nearestShip.shieldRadius*shieldOffsetRatio;
			// Inside cover, a correction happens only when the ship is more than 3 units off the
			// 0.65-radius ring, which avoids constant small moves.
			if(Math.abs(intendedDistance-nearestShipDistance)>3){
				moveShip(sMine,intendedDistance,nearestShipDistance,myCoord, nearestShipCoord);
			}
		}else if (nearestShip==null){
			// When no live generator exists, the ship counts as covered and goes straight to enemy
			// avoidance.
			isInShield = true; //counts as protected since no shield generators are around
		}
		
		return isInShield;
	}
	
	
	public void moveShip(SpaceShip sMine, double intendedDistance,double nearestShipDistance,Point2D.Double myCoord, Point2D.Double nearestShipCoord){
		double dx= myCoord.x-nearestShipCoord.x;
		double dy = myCoord.y-nearestShipCoord.y;
		
		// Scales the unit vector from the generator toward the ship by intendedDistance to get the
		// target point.
		double intendedX = intendedDistance*dx/nearestShipDistance + nearestShipCoord.x;
		double intendedY = intendedDistance*dy/nearestShipDistance + nearestShipCoord.y;
		
		Point2D.Double radTheta = OrbitMath.polarForCartesianCoordinates(intendedX, intendedY);
		double dr = radTheta.x - sMine.radius;
		double dt = radTheta.y - sMine.theta;
		// Converts the angle difference to arc length at the current radius, so both components
		// are distances before they are normalized into a direction.
		double dradial = OrbitMath.arcLengthForThetaAndRadius(dt,sMine.radius);
		double mag = OrbitMath.distance(dr, dradial);
		
		double radiusRatio = dr/mag;
		double radialRatio = dradial/mag;
		
		// The step is fixed at 2*pi/72000 radians per update, with the same speed turned into a
		// distance for the radial part. The two ratios split this step between radius and angle.
		double thetaMoveVel = (2*Math.PI/72000.0);
		double radiusVel = OrbitMath.arcLengthForThetaAndRadius(thetaMoveVel, sMine.radius);
		
		sMine.radius += radiusVel*radiusRatio;
		sMine.theta +=thetaMoveVel*radialRatio;
		
	}
	
	public void avoidFleet(SpaceShip sMine, ArrayList<SpaceShip> enemies){
		boolean shouldMove = false;
		double moveWeight = 0;
		for(SpaceShip sThem: enemies){
			// Enemies within 10 units of radius push the ship. The sum of signed differences picks
			// the direction: a positive net moves it out 0.05, otherwise it moves in 0.05.
			double diff = sMine.radius-sThem.radius;
			if(Math.abs(diff)<10){
				shouldMove = true;
				moveWeight+=diff;
			}
		}
		
		if(shouldMove){
			sMine.radius+=(moveWeight>0?.05:-.05);
		}
	}

	public void render() {
		for(SpaceShip s:ships){
			s.render();
		}
		
	}
	


}
