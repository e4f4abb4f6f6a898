/*
 * Keeps a list of short-lived explosion bursts and draws the end-of-battle overlays. An explosion
 * is spawned from a missile or ship, copying its color, orbital radius, angle and angular
 * velocity. updateExplosion advances and prunes the list each step, and renderExplosion then draws
 * each burst as dots around the planet center that spread out and fade with age. renderShipCount
 * draws one bar per side from the remaining counts, and renderVictor picks a symbol per side from
 * those counts and draws it through renderType.
 */
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.opengl.GL11;

//Explosions of both the Ships and the Missiles
//Have stored values that need to be updated before they are rendered

public class FGDecorator {
	
	public Random ran = new Random();
	
	public ArrayList<Explosion> explosions;
	private void setupExplosion() {
		explosions = new ArrayList<Explosion>();
		
	}
	
	
	public FGDecorator(){
		setupExplosion();
	}



	public void createMissileExplosion(Missile m) {
		Explosion e = new Explosion();
		e.r = m.r; e.g = m.g; e.b = m.b;
		e.radius = m.radius;
		e.theta = m.theta;
		// Sources on the left side hand over their angular velocity negated, so the stored sign
		// differs from the source's for them.
		e.thetaVel = (m.isLeft?-1:1) * m.thetaVel;
		e.life =0;
		// Lifetime is 30 to 90 update steps: nextDouble in [0,1) plus 0.5, times 60.
		e.maxLife = (ran.nextDouble()+.5)*60.0;
		e.points = genPoints(5);
		
		explosions.add(e);
	}
	public void createShipExplosion(SpaceShip s){
		Explosion e = new Explosion();
		e.r =s.r; e.g =s.g; e.b = s.b;
		e.radius = s.radius;
		e.theta = s.theta;
		e.thetaVel = (s.isLeft?-1:1)*s.thetaVel;
		e.life = 0;
		
		// Ship bursts last 60 to 180 steps and use 100 dots, against 30 to 90 steps and 5 dots for
		// missiles.
		e.maxLife =(ran.nextDouble()+.5)*120.0;
		e.points = genPoints(100);
		explosions.add(e);
	}
	
	/**
	 * Each point has a random magnitude in [0.1, 1.1) at a whole-degree angle. renderExplosion
	 * multiplies it by life, so every dot moves outward linearly with age.
	 */
	private ArrayList<Point2D.Double> genPoints(int num) {
		ArrayList<Point2D.Double> points = new ArrayList<Point2D.Double>();
		for(int n = 0; n<num; n++){
		
			points.add(OrbitMath.cartesianForPolarCoordinates(ran.nextDouble()+.1,Math.toRadians(ran.nextInt(360))));
		}
		return points;
	}



	public void updateExplosion() {
		// Walks backwards so that removing index n does not shift the entries not yet visited.
		for(int n = explosions.size()-1; n>=0; n--){
			Explosion e = explosions.get(n);
			e.theta += e.thetaVel;
			// The drift decays to a tenth each step, so the total turn is about 1.11 times the
			// first velocity: 0.01, then 0.001, then 0.0001.
			e.thetaVel*=.1;
			e.life++;
			
			if(e.life > e.maxLife){
				explosions.remove(n);
			}
		}
		
	}



	public void renderExplosion() {
		
		// The outer translate puts the origin at the planet center, which is what the polar radius
		// and theta are measured from.
		GL11.glPushMatrix();
        GL11.glTranslated(OrbitMain.planetCenter.x, OrbitMain.planetCenter.y, 0);

		for(Explosion e: explosions){
			Point2D.Double p = OrbitMath.cartesianForPolarCoordinates(e.radius, e.theta);
			GL11.glPushMatrix();
			GL11.glTranslated(p.x, p.y, 0);

			// Rotating by theta minus a quarter turn points the burst's local y axis outward along
			// the radius through its position.
			GL11.glRotated(Math.toDegrees(e.theta-Math.PI/2),0,0,1);
			
			GL11.glBegin(GL11.GL_POINTS);
	        
			// Alpha falls linearly from 1 at life 0 toward 0 at maxLife, so a burst is nearly
			// transparent when it is removed.
			GL11.glColor4d(e.r, e.g, e.b, 1.0-e.life/e.maxLife);
			for(Point2D.Double dot: e.points){
				GL11.glVertex2d(dot.x * e.life, dot.y* e.life);
			}
			GL11.glEnd();
			GL11.glPopMatrix();;
		}
		GL11.glPopMatrix();
		
	}

	public class Explosion{
		double radius, theta, thetaVel, life, maxLife, r,g,b;
		ArrayList<Point2D.Double> points;
	}



	public void renderShipCount( int sideACount, int sideBCount) {
		double sw = OrbitMain.SCREENWIDTH;
		double sh = OrbitMain.SCREENHEIGHT;
		double maxShips = OrbitMain.FLEETSIZE;
		// Each bar grows from the screen center toward x = 50 (side A) or sw - 50 (side B) in
		// proportion to the count. For example, sw 1000, FLEETSIZE 100 and a count of 50 give
		// sideAX = (50 - 500) / 100 * 50 + 500 = 275.
		double sideAX = ((50.0-sw/2.0)/maxShips)*sideACount + sw/2.0;
		double sideBX = ((sw/2.0-50.0)/maxShips)*sideBCount + sw/2.0;
		
		GL11.glColor4d(1, .4, 0, .5);
		GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
		GL11.glVertex2d(sw/2.0, sh-50);
		GL11.glVertex2d(sw/2.0, sh-80);
		GL11.glVertex2d(sideAX, sh-50);
		GL11.glVertex2d(sideAX, sh-80);
		GL11.glEnd();
		
		GL11.glColor4d(0, 0, 1, .5);
		GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
		GL11.glVertex2d(sw/2.0, sh-50);
		GL11.glVertex2d(sw/2.0, sh-80);
		GL11.glVertex2d(sideBX, sh-50);
		GL11.glVertex2d(sideBX, sh-80);
		GL11.glEnd();
	}



	public void renderVictor(int sideACount, int sideBCount) {
		
		// Code 1 (ring) goes to the side with more ships, 2 (square frame) to the side with fewer,
		// and 3 (grey bar) to both on a tie. Every branch below overwrites the 0 default.
		int sideARenderType = 0;
		int sideBRenderType = 0;
		if(sideACount == sideBCount){
			sideARenderType = 3;
			sideBRenderType = 3;
		}else if (sideACount > sideBCount){
			sideARenderType = 1;
			sideBRenderType = 2;
		}else{
			sideARenderType = 2;
			sideBRenderType = 1;
		}
		
		double sw = OrbitMain.SCREENWIDTH;
		double sh = OrbitMain.SCREENHEIGHT;
		
		double lX = sw/4.0;
		double lY = sh/2.0;
		
		double rX = sw*3.0/4.0;
		double rY = sh/2.0;
		
		GL11.glPushMatrix();
        GL11.glTranslated(lX, lY,0);
		// Both symbols get radius sw/8, centered at one quarter and three quarters of the screen
		// width.
		renderType(sideARenderType,sw/8.0);
		GL11.glPopMatrix();
		GL11.glPushMatrix();
        GL11.glTranslated(rX, rY, 0);
		renderType(sideBRenderType,sw/8.0);
		GL11.glPopMatrix();
		
	}



	private void renderType(int renderType, double scale) {
		double x,y;
		switch(renderType){
		case 0:
			System.out.println("Error, no rendor type for post game results. FBDECORATOR");
			break;
		case 1:
			//circles
			GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
			GL11.glColor4d(0, 1, 0, .5);
			// There are 361 steps so that the 360-degree pair lands on the 0-degree pair and
			// closes the ring between scale and 0.75 scale.
			for(int n = 0; n<361; n++){
				x = Math.cos(Math.toRadians(n));
				y = Math.sin(Math.toRadians(n));
				
				GL11.glVertex2d(x*scale, y*scale);
				GL11.glVertex2d(x*scale*.75, y*scale*.75);
			}
			GL11.glEnd();
			break;
		case 2:
			//Rectangles
			double iScale = scale * .75;
			// The strip alternates outer and inner corners around the square and repeats the first
			// pair to close the frame.
			GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
			GL11.glColor4d(1, 0, 0, .5);
			GL11.glVertex2d(-scale, -scale);
			GL11.glVertex2d(-iScale, -iScale);
			
			GL11.glVertex2d(scale, -scale);
			GL11.glVertex2d(iScale, -iScale);
			
			GL11.glVertex2d(scale, scale);
			GL11.glVertex2d(iScale, iScale);
			
			GL11.glVertex2d(-scale, scale);
			GL11.glVertex2d(-iScale, iScale);
			
			GL11.glVertex2d(-scale, -scale);
			GL11.glVertex2d(-iScale, -iScale);
			
			GL11.glEnd();
			break;
		case 3:
			//horizontal Line
			iScale = scale*.2;
			GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
			GL11.glColor4d(.75, .75, .75, .5);
			GL11.glVertex2d(-scale, -iScale);
			GL11.glVertex2d(scale,-iScale);
			
			GL11.glVertex2d(-scale, iScale);
			GL11.glVertex2d(scale, iScale);
			
			GL11.glEnd();
			break;
		}
		
	}
}
