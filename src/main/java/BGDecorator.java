import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.opengl.GL11;

//Star and Planet Arrays for the Background of the Battle Space Scene
public class BGDecorator {
	
	public ArrayList<Star> stars;
	public Planet plnt;
	
	public Random ran = new Random();


	
	//Creates all the Star and Planet Objects that we need to create the Background
	
	public BGDecorator(){
		setupStars();
		setupPlanet();
	}

	private void setupStars() {
		//Stars are small vertexes that fade in and out
		stars =  new ArrayList<Star>();
		
		int numStars = 1000;
		for(int n = 0; n<numStars;n++){
			Star s = new Star();
			// Each coordinate is a whole pixel plus a random fraction, so stars fall anywhere in
			// [0, SCREENWIDTH) by [0, SCREENHEIGHT).
			s.x = ran.nextDouble() + ran.nextInt(OrbitMain.SCREENWIDTH);
			s.y = ran.nextDouble() + ran.nextInt(OrbitMain.SCREENHEIGHT);
			s.alpha = ran.nextDouble();
			s.fadingToWhite = ran.nextBoolean();
			stars.add(s);
		}
	}
	
		// The planet is one large object made of randomly rotated, jagged layers
		public class Planet{
			double x,y;
			double radius;
			int segments;
			ArrayList<Double> rots;
			ArrayList<Double> offsets;
		}
		
		public class Star{
			double x;
			double y;
			double alpha;
			boolean fadingToWhite;
		}



	private void setupPlanet() {
		plnt = new Planet();
		
		plnt.segments = 900;
		// The radius is three quarters of the screen width, so only part of the planet is visible
		// on screen.
		plnt.radius = OrbitMain.SCREENWIDTH * 3.0/4.0;
		plnt.x = OrbitMain.planetCenter.x;
		plnt.y = OrbitMain.planetCenter.y;
		
		plnt.rots = new ArrayList<Double>();
		for(int n = 0; n<8; n++){
			plnt.rots.add(Math.toRadians(ran.nextInt(360)));
		}
		
		plnt.offsets = new ArrayList<Double>();
		for(int n = 0 ; n  < plnt.segments; n++){
			// Each offset lies in [0, 5) and makes the layer edges jagged.
			plnt.offsets.add(ran.nextDouble()+ ran.nextInt(5));
		}
		// The extra copy of the first offset gives segments + 1 entries. renderPlanet reads index
		// segments, and this closes each ring without a seam. Without it the render throws
		// IndexOutOfBoundsException.
		plnt.offsets.add(plnt.offsets.get(0));
		
		
	}	
	
	
	//All the Background Items need to be updated before they can be rendered
	
	public void updateStars(){
		//Stars fade in and out and jump to a new spot once fully faded
		double starFadeSpeed = 1/600.0;
		for(Star s: stars){
			if(s.fadingToWhite){
				// The flip is checked before stepping, so alpha can overshoot 1 or dip below 0 by
				// one step. At 1/600 per update, a full fade takes about 600 updates.
				if(s.alpha > 1){
					s.fadingToWhite = false;
				} else {
					s.alpha += starFadeSpeed;
				}
			} else {
				if(s.alpha < 0){
					s.fadingToWhite = true;
					// The star only moves once it is fully transparent, so the jump is never
					// visible.
					s.x = ran.nextDouble() + ran.nextInt(OrbitMain.SCREENWIDTH);
					s.y = ran.nextDouble() + ran.nextInt(OrbitMain.SCREENHEIGHT);
				} else {
					s.alpha-= starFadeSpeed;
				}
			}
		}
	}
	
	public void updatePlanet(){
		for(int n = 0; n<plnt.rots.size();n++){
			double rot = plnt.rots.get(n);
			
			// Later layers turn faster. Layer 0 gains 2*PI/36000 per update, one turn per 36000
			// updates. Layer 7 gains 6.375*PI/36000.
			rot+= (2.0 + 5*n/(double)plnt.rots.size())* Math.PI/(36000.0);
			
			plnt.rots.set(n, rot);
		}
	}
	//Renders the Stars
	//Creates the Stars onto the screen
	public void renderStars(){
		GL11.glBegin(GL11.GL_POINTS);
		for(Star s: stars){
			GL11.glColor4d(1, 1, 1, s.alpha);
			
			GL11.glVertex2d(s.x, s.y);
		}
		GL11.glEnd();
	}
	
	
	
	public void renderPlanet(){
		//Outside gas layers
		
		GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
	    // Using <= repeats angle 0 at 2*PI, so the strip closes.
	    for(int n = 0;n<=plnt.segments; n++){
	    	double angle = (n/(double)plnt.segments)* 2.0 * Math.PI;
	    	double xScale = Math.cos(angle);
	    	double yScale = Math.sin(angle);
	    	
	    	// The outer ring is transparent and the inner one opaque, so the halo fades out over
	    	// 30 units.
	    	GL11.glColor4d(1, 1, 1, 0);
	    	GL11.glVertex2d(plnt.x + xScale * (plnt.radius+30), plnt.y + yScale*(plnt.radius+30));
	    	
	    	GL11.glColor4d(.6, .6, .95, 1);
	    	
	    	GL11.glVertex2d(plnt.x + xScale * plnt.radius, plnt.y + yScale*plnt.radius);
	    }
	    GL11.glEnd();
	    
		for(int i = 0; i<plnt.rots.size(); i++){
			double rot = plnt.rots.get(i);
			// With 8 layers the offset runs from 0 to 0.7875, so each layer is darker than the one
			// before.
			double colorOffset = 0.9*i/(double)plnt.rots.size();
			GL11.glBegin(GL11.GL_TRIANGLE_FAN);
			
			GL11.glColor4d(.3- colorOffset, .7-colorOffset, .9-colorOffset, 1);
			GL11.glVertex2d(plnt.x, plnt.y);

			
			GL11.glColor4d(.1- colorOffset, .4-colorOffset, 1.0-colorOffset, 1);
			
			
			for(int n = 0; n<=plnt.segments; n++){
				double angle = rot + (n/(double)plnt.segments)* 2.0 * Math.PI;
				double xScale = Math.cos(angle);
		    	double yScale = Math.sin(angle);
		    	
		    	// Each layer is 40 units smaller and drawn after the larger ones, so it sits on
		    	// top. All layers share the same offsets but have different rotations.
		    	double mag = plnt.radius + plnt.offsets.get(n) - i*40;
		    	GL11.glVertex2d(plnt.x + xScale *mag, plnt.y+yScale*mag);
			}
			
			GL11.glEnd();
			
		}
	}

}
